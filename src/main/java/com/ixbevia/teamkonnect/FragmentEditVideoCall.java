/*
 * Shows one stored video-assist call, looked up by the call ID passed in the fragment arguments,
 * and lets the user edit its title and customer notes and save them back through
 * AppVideoAssistSupportHelper. The lifecycle sets things up in order: onCreate reads the ID,
 * onCreateView inflates the layout and binds views, and onStart loads the record, builds the
 * more-menu adapter and attaches click listeners. The More button in the activity's action bar
 * opens a popup whose single entry opens the call's comment wall. The floating button opens
 * FragmentVideoAssistCall. The comment and edit-screen navigation methods work the same way: each
 * replaces content_frame and records the step on the back stack.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@SuppressLint("SimpleDateFormat")
public class FragmentEditVideoCall extends Fragment {

    public static final String MODULE = "FragmentEditVideoCall";
    /**
     * Static and rewritten at the top of most methods, so it holds the name of the last method
     * entered by any instance, and a log line can carry another method's name if calls interleave.
     */
    public static String TAG = "";
    /**
     * Set just before each fragment transaction and used both as the fragment tag and as the back
     * stack entry name.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Bundle key for the call ID; GotoFragmentEditVideoCall builds its arguments with it, and
     * onCreate reads it back.
     */
    static final String ARG_CALL_ID = "arg_CallID";

    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    Bundle Args;

    Button Btn_More;
    PopupWindow popupWindow;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;

    private Typeface tf_dosis_book;

    TextView lblCallTitle, txtEngineer, lblEngineer, lblCustomerNotes, txtCallDate, txtCallDuration;
    EditText txtCallTitle, txtCustomerNotes;
    Button btnSave;
    private FloatingActionButton fab;
    /**
     * Stays null until loadCallData finds a record; the Comments menu item checks it before
     * navigating.
     */
    VideoAssistSupport objCall = null;

    /**
     * Stays empty when no ID argument is supplied, and the save branch does nothing while it is
     * empty.
     */
    private String Str_CallID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {

            mContext = getActivity();
            // The host must be an ActionBarActivity; otherwise the cast throws, the catch below
            // reports it, and mManager stays null, so later navigation fails inside its own catch.
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();

            Args = this.getArguments();
            // Arguments are kept when the fragment is rebuilt from saved state, so they are read
            // on every create.
            if (Args != null) {

                if (Args.containsKey(FragmentEditVideoCall.ARG_CALL_ID))
                    Str_CallID = Args.getString(FragmentEditVideoCall.ARG_CALL_ID);

                Log.d(MODULE, TAG + " Bundle Args : " + Str_CallID);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /** Inflating the layout for this fragment **/
        View fragmentLayout = inflater.inflate(R.layout.fragment_edit_videocall, container, false);
        TAG = "onCreateView:";
        try {

            // mContext comes from onCreate, which the fragment lifecycle runs before onCreateView;
            // the font is reloaded from assets each time the view is created.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            // This fragment adds no options menu items; its extra actions go through the More
            // button in the action bar's custom view.
            setHasOptionsMenu(false);

            if (null != fragmentLayout) {
                initUI(fragmentLayout);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

        return fragmentLayout;

    }

    private void initUI(View fragmentLayout) {

        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {

            // Get the text view
            lblCallTitle = (TextView) fragmentLayout.findViewById(R.id.label_calltitle);
            lblEngineer = (TextView) fragmentLayout.findViewById(R.id.label_engineer);
            lblCustomerNotes = (TextView) fragmentLayout.findViewById(R.id.label_customernotes);
            txtEngineer = (TextView) fragmentLayout.findViewById(R.id.txt_engineer);
            txtCallDate = (TextView) fragmentLayout.findViewById(R.id.txt_call_date);
            txtCallDuration = (TextView) fragmentLayout.findViewById(R.id.txt_call_duration);
            txtCallTitle = (EditText) fragmentLayout.findViewById(R.id.txt_calltitle);
            txtCustomerNotes = (EditText) fragmentLayout.findViewById(R.id.txt_customernotes);
            btnSave = (Button) fragmentLayout.findViewById(R.id.btn_save);

            // Assign the typeface
            lblCallTitle.setTypeface(tf_dosis_book);
            lblEngineer.setTypeface(tf_dosis_book);
            lblCustomerNotes.setTypeface(tf_dosis_book);
            txtEngineer.setTypeface(tf_dosis_book);
            txtCallDate.setTypeface(tf_dosis_book);
            txtCallDuration.setTypeface(tf_dosis_book);
            txtCallTitle.setTypeface(tf_dosis_book);
            txtCustomerNotes.setTypeface(tf_dosis_book);
            btnSave.setTypeface(tf_dosis_book);

            fab = (FloatingActionButton) fragmentLayout.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GotoFragmentVideoAssistCall();
                }
            });

            // The More button belongs to the activity's action bar custom view, not this layout,
            // so it is looked up there and made visible. If any lookup above throws, the catch
            // only logs, and SetListeners later fails on the unbound buttons inside onStart's
            // catch.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);
            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    /**
     * Sets the shared action bar title text and its light font each time the view is built,
     * because the custom view is shared with other screens.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView txtView_Title = ((TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle));
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            txtView_Title.setTypeface(font);
            txtView_Title.setText("Video Assist");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {

            // Order matters: loadCallData fills views bound in initUI, LoadMoreMenu must create
            // the adapter before ShowMoreMenu uses it, and listeners go on last. onStart also runs
            // on return from the back stack or background, so the fields are reloaded from the
            // database and unsaved edits are replaced.
            loadCallData();
            LoadMoreMenu();
            SetListeners();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    } // End of onStart

    public void SetListeners() {

        Btn_More.setOnClickListener(_OnClickListener);
        btnSave.setOnClickListener(_OnClickListener);
    }

    /**
     * One listener serves both the More button and the Save button and picks the action by view
     * ID.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TAG = "onClickListener";
            Log.d(MODULE, TAG);
            try {
                switch (v.getId()) {
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;
                    case R.id.btn_save: // save the call details
                        // IsValid runs first and shows its own alert for an empty field. With both
                        // fields filled but Str_CallID empty, nothing is saved and no message
                        // appears.
                        if (IsValid() && !Str_CallID.isEmpty()) {
                            AppVideoAssistSupportHelper helper = new AppVideoAssistSupportHelper(mContext);
                            // Stores the edited title and notes together with the current user ID
                            // and the timestamp returned by AppUtils.GetDateTime_Sqlite.
                            helper.updateCallDetail(Str_CallID, txtCallTitle.getText().toString(), txtCustomerNotes.getText().toString(), AppUtils.G_USERID, AppUtils.GetDateTime_Sqlite());
                            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Call details saved successfully!", 2);
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

    };

    /**
     * Rebuilt on every onStart, so the list and adapter are fresh instances each time the fragment
     * starts.
     */
    public void LoadMoreMenu() {

        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {

            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            // This single entry sits at position 0, which the item click handler maps to the
            // comments view; adding entries here needs matching branches there.
            Lst_MoreMenu.add(new MoreMenuModel("Comments", R.drawable.ic_menu_comments));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }

    }

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");

            try {

                // popupWindow was created by ShowMoreMenu, the only place that shows this list, so
                // it is set by the time an item can be tapped.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // Loading the selected option
                if (position == 0) {
                    // With no record loaded, tapping Comments only dismisses the popup.
                    if (objCall != null)
                        GotoJobCommentsView(objCall);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }

        }
    };

    /**
     * Checks the title before the notes and stops at the first empty one, showing an alert and
     * moving focus to it. isEmpty does not trim, so a title of a single space passes.
     */
    public boolean IsValid() {
        boolean isValid = true;
        if (txtCallTitle.getText().toString().isEmpty()) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter the call title.", 0);
            txtCallTitle.requestFocus();
            isValid = false;
        } else if (txtCustomerNotes.getText().toString().isEmpty()) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please enter the customer notes.", 0);
            txtCustomerNotes.requestFocus();
            isValid = false;
        }

        return isValid;
    }


    /**
     * Opens FragmentVideoAssistCall with an empty argument bundle. Because the transaction is
     * added to the back stack, Back returns to this screen, which onStart then reloads.
     */
    public void GotoFragmentVideoAssistCall() {

        TAG = "GotoFragmentVideoAssistCall";
        Log.d(MODULE, TAG);

        try {
            /*
             * Invoke the fragment class
             */

            FRAGMENT_TITLE = "FragmentVideoAssistCall";
            Fragment fragment = new FragmentVideoAssistCall();
            Bundle args = new Bundle();
            fragment.setArguments(args);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            // An OutOfMemoryError during navigation is caught without logging, so the screen just
            // stays as it is.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }


    /**
     * Opens a new instance of this screen for the same call ID by passing Str_CallID under
     * ARG_CALL_ID.
     */
    public void GotoFragmentEditVideoCall() {

        TAG = "GotoFragmentEditVideoCall";
        Log.d(MODULE, TAG);

        try {
            /*
             * Invoke the fragment class
             */

            FRAGMENT_TITLE = "FragmentEditVideoCall";
            Fragment fragment = new FragmentEditVideoCall();
            Bundle args = new Bundle();
            args.putString(FragmentEditVideoCall.ARG_CALL_ID, Str_CallID);
            fragment.setArguments(args);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * The parameter shadows the objCall field. The call's ID and title go to
     * FragmentJobHistoryWallList under the TaskId and JobTitle keys, along with the fixed entity
     * and source values below.
     */
    public void GotoJobCommentsView(VideoAssistSupport objCall) {

        TAG = "GotoJobCommentsView";
        Log.d(MODULE, TAG);

        try {
            /*
             * Invoke the fragment class
             */

            FRAGMENT_TITLE = "Task Comments";
            Fragment fragment = new FragmentJobHistoryWallList();
            Bundle args = new Bundle();
            args.putString("TaskId", objCall.getCallID());
            args.putString("JobTitle", objCall.getCallTitle());
            args.putString("EntityId", "15");
            args.putString("TaskFrom", "Video Assist");
            args.putBoolean("IsFromTaskManager", false);
            args.putBoolean("isAllAccount", false);
            fragment.setArguments(args);

            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Builds a new popup on every tap from the adapter made in LoadMoreMenu; being focusable lets
     * it take key input while it is shown.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable dr = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(dr);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        // Measures the list before showing the popup; the popup's width then comes from the
        // more_menu_width dimension and its height wraps the list.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listView.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        // Anchors the popup directly below the More button in the action bar.
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * Uses the window token of this fragment's root view; before the view exists getView returns
     * null, and the resulting exception is caught and printed.
     */
    public void HideKeyBoard() {
        try {
            InputMethodManager inputMgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMgr.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCallData() {
        TAG = "loadCallData:";
        Log.d(MODULE, TAG);
        try {

            AppVideoAssistSupportHelper helper = new AppVideoAssistSupportHelper(mContext);
            // When the helper returns null, the fields keep their layout defaults and objCall
            // stays null.
            objCall = helper.getCallDetail(Str_CallID);

            if (objCall != null) {
                txtCallTitle.setText(objCall.getCallTitle());
                txtEngineer.setText(objCall.getEngineerName());
                txtCustomerNotes.setText(objCall.getCustomerComments());

                if(objCall.getCallEstablishedOn() != null && !objCall.getCallEstablishedOn().isEmpty()){
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // The stored value is cut to the text between its first five characters
                        // and its last character, which must parse as epoch milliseconds. For a
                        // 19-character string, indexes 5 to 17 are parsed. The date is shown in
                        // GMT as day/month/year hours:minutes. A parse failure leaves the date
                        // blank but still lets the duration be computed.
                        long stdt = Long.parseLong(objCall.getCallEstablishedOn().substring(5, objCall.getCallEstablishedOn().length() - 1));
                        String dt = sdf.format(new Date(stdt));
                        txtCallDate.setText(dt);
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                try {

                    // The connected and ended times use the same cut. A null or malformed value
                    // throws inside this try, so the duration stays blank without affecting the
                    // fields already filled.
                    long stdt = Long.parseLong(objCall.getCallConnectedOn().substring(5, objCall.getCallConnectedOn().length() - 1));
                    long edt = Long.parseLong(objCall.getCallEndedOn().substring(5, objCall.getCallEndedOn().length() - 1));

                    long ticks = edt - stdt;

                    // The minutes and seconds are each taken modulo 60, so whole hours are
                    // dropped. For example, 3,725,000 ms is 62 minutes and 5 seconds, which shows
                    // as "02 Minutes 05 Seconds".
                    String str = String.format("%02d Minutes %02d Seconds",
                            TimeUnit.MILLISECONDS.toMinutes(ticks) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(ticks) % TimeUnit.MINUTES.toSeconds(1));

                    txtCallDuration.setText(str);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        } catch (Exception ex) {
            // An exception from the helper lookup lands here, so none of the fields are filled.
            Log.e(MODULE, TAG + " Exception aquirers - " + ex.getMessage());
            ex.printStackTrace();
        }
    }

}
