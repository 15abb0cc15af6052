/*
 * Shows the details of one video assist call, chosen by the call ID passed in the fragment
 * arguments. onCreate reads that ID, onCreateView inflates the layout, styles its text views and
 * shows the More button in the activity's action bar, and onStart loads the call from the local
 * database, builds the two-item More menu and attaches the button listener. The More popup leads
 * to the edit screen or the comments list, and the floating button opens FragmentVideoAssistCall.
 * Each of these moves replaces content_frame and adds itself to the back stack. TAG and
 * FRAGMENT_TITLE are static, so every instance overwrites the same values.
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
public class FragmentViewVideoCall extends Fragment {
    /**
     * Argument key for the call ID. The same key is passed on to FragmentEditVideoCall, so both
     * screens read the ID under one name.
     */
    static final String ARG_CALL_ID = "arg_CallID";
    public static final String MODULE = "FragmentViewVideoCall";
    /**
     * Overwritten at the start of most methods so that log lines and error reports name the
     * current step; being static, it is shared with any other instance.
     */
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    /**
     * Stays null until loadCallData finds a record; the Comments menu item checks it before
     * opening.
     */
    VideoAssistSupport objCall = null;
    PopupWindow popupWindow;
    TextView lblEngineer, lblCustomerNotes, txtCallDate, txtCallDuration, txtCallTitle, txtEngineer, txtCustomerNotes;
    Button Btn_More;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    private FloatingActionButton fab;
    Bundle Args;
    /**
     * Stays empty when the arguments are missing or lack ARG_CALL_ID, and is then looked up as it
     * stands.
     */
    private String Str_CallID = "";

    /**
     * Fragment Overrides *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = this.getActivity();
            // The host must be an ActionBarActivity; otherwise the cast throws, the catch below
            // reports it, and mManager stays null, so later navigation fails inside its own catch.
            mActivity = (ActionBarActivity) this.getActivity();
            mManager = mActivity.getSupportFragmentManager();

            Args = getArguments();
            // The call ID is read from the arguments, which are kept when the fragment is
            // recreated from saved state.
            if (Args != null) {
                if (Args.containsKey(ARG_CALL_ID)) {
                    Str_CallID = Args.getString(ARG_CALL_ID);
                }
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
        View rootView = inflater.inflate(
                R.layout.fragment_view_videocall, container, false);
        TAG = "onCreateView:";
        try {
            // Loaded before initUI because initUI applies this typeface to every text view; if
            // mContext is null, the exception skips initUI and the view is returned with its
            // fields unset.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (rootView != null) {
                initUI(rootView);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return rootView;
    }

    private void initUI(View rootView) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            /**
             * Text-View Variable Initialize *
             */
            lblEngineer = (TextView) rootView.findViewById(R.id.label_engineer);
            lblCustomerNotes = (TextView) rootView.findViewById(R.id.label_customernotes);
            txtEngineer = (TextView) rootView.findViewById(R.id.txt_engineer);
            txtCallTitle = (TextView) rootView.findViewById(R.id.txt_calltitle);
            txtCallDate = (TextView) rootView.findViewById(R.id.tv_call_date);
            txtCallDuration = (TextView) rootView.findViewById(R.id.tv_call_duration);
            txtCustomerNotes = (TextView) rootView.findViewById(R.id.txt_customernotes);

            /**
             * Set Font Type face*
             */
            lblEngineer.setTypeface(tf_dosis_book);
            lblCustomerNotes.setTypeface(tf_dosis_book);
            txtEngineer.setTypeface(tf_dosis_book);
            txtCallTitle.setTypeface(tf_dosis_book);
            txtCallDate.setTypeface(tf_dosis_book);
            txtCallDuration.setTypeface(tf_dosis_book);
            txtCustomerNotes.setTypeface(tf_dosis_book);

            fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    GotoFragmentVideoAssistCall();
                }

            });

            // The More button belongs to the activity's action bar custom view, not to this
            // layout, so this fragment makes it visible and later sets its click listener.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView()
                    .findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);

            setAppTitle();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            TextView title = (TextView) mActivity.getSupportActionBar().getCustomView()
                    .findViewById(R.id.textViewAppTitle);
            title.setTypeface(Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Light.ttf"));
            title.setText("Video Assist");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Fragment Override Method *
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        try {
            Log.d(MODULE, TAG);
            // Load data to UI
            loadCallData();
            LoadMoreMenu();
            SetListeners();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Fragment Request Change Listeners *
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClickListener";
            Log.d(MODULE, TAG);
            try {
                // Only btnMore is handled; clicks from any other view do nothing.
                switch (v.getId()) {
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
    }

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                // popupWindow is always set here, because this list exists only inside the popup
                // that ShowMoreMenu built; it is closed before navigating away.
                if (popupWindow.isShowing()) popupWindow.dismiss();
                // Positions follow the order in LoadMoreMenu: 0 is Edit Call and 1 is Comments.
                // Reordering that list needs the same change here.
                switch (position) {
                    case 0:
                        GotoFragmentEditVideoCall();
                        break;
                    case 1:
                        if (objCall != null)
                            GotoJobCommentsView(objCall);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            // Rebuilt on each start, and a new adapter replaces the old one; ShowMoreMenu needs
            // this adapter to exist before it runs.
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Edit Call", R.drawable.ic_menu_videocall_edit));
            Lst_MoreMenu.add(new MoreMenuModel("Comments", R.drawable.ic_menu_comments));

            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    public void GotoFragmentVideoAssistCall() {
        TAG = "GotoFragmentVideoAssistCall";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentVideoAssistCall";
            FragmentVideoAssistCall fragment = new FragmentVideoAssistCall();
            Bundle args = new Bundle();
            // The call screen gets an empty argument bundle, unlike the edit screen, which gets
            // the call ID.
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            // Adding to the back stack makes Back return to this fragment, and its onStart then
            // reloads the call.
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    public void GotoFragmentEditVideoCall() {
        TAG = "GotoFragmentEditVideoCall";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentEditVideoCall";
            FragmentEditVideoCall fragment = new FragmentEditVideoCall();
            Bundle args = new Bundle();
            // Passes the current call ID on, so the edit screen opens the same record that is
            // shown here.
            args.putString(ARG_CALL_ID, Str_CallID);
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    public void GotoJobCommentsView(VideoAssistSupport call) {
        TAG = "GotoJobCommentsView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "Task Comments";
            FragmentJobHistoryWallList fragment = new FragmentJobHistoryWallList();
            Bundle args = new Bundle();
            // The comments list is keyed by the call's ID and title, together with the fixed
            // entity, source and flag values set below.
            args.putString("TaskId", call.getCallID());
            args.putString("JobTitle", call.getCallTitle());
            args.putString("EntityId", "15");
            args.putString("TaskFrom", "Video Assist");
            args.putBoolean("IsFromTaskManager", false);
            args.putBoolean("isAllAccount", false);
            fragment.setArguments(args);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        // A new popup is built on every click. There is no local try block, so an exception here
        // reaches the catch in _OnClickListener, for example when _AdapterMoreMenu is still null.
        popupWindow = new PopupWindow(mActivity);
        Drawable    bkgd   = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(bkgd);
        ListView listview = new ListView(mActivity);
        listview.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // Makes the popup focusable, so its list can take focus and item clicks.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listview);
        listview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measures the list without limits before showing; the popup width then comes from the
        // more_menu_width dimension and its height wraps its content.
        listview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listview.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listview.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView() is null before onCreateView or after the view is destroyed; the
            // NullPointerException is then caught and only printed.
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCallData() {
        TAG = "loadCallData:";
        Log.d(MODULE, TAG);
        try {
            // Reads a fresh record from the local database helper on each call. A null result
            // leaves every text field as it was.
            objCall = new AppVideoAssistSupportHelper(mContext).getCallDetail(Str_CallID);
            if (objCall != null) {
                txtCallTitle.setText(objCall.getCallTitle());
                txtEngineer.setText(objCall.getEngineerName());
                txtCustomerNotes.setText(objCall.getCustomerComments());
                if (objCall.getCallEstablishedOn() != null && !objCall.getCallEstablishedOn().isEmpty()) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // The stored value drops its first five characters and its last one, and
                        // the rest is parsed as epoch milliseconds. For example, "Date(60000)"
                        // gives 60000, shown in GMT as "01/01/1970 00:01". A value that is too
                        // short or not numeric is caught below, and the date is left unset.
                        long dateTimestamp = Long.parseLong(objCall.getCallEstablishedOn().substring(
                                5, objCall.getCallEstablishedOn().length() - 1));
                        String strDate = "";
                        strDate = sdf.format(new Date(dateTimestamp));
                        txtCallDate.setText(strDate);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                try {
                    long sTime = Long.parseLong(objCall.getCallConnectedOn().substring(
                            5, objCall.getCallConnectedOn().length() - 1));
                    long eTime = Long.parseLong(objCall.getCallEndedOn().substring(
                            5, objCall.getCallEndedOn().length() - 1));
                    // The duration is the ended time minus the connected time, both parsed the
                    // same way as the date. Hours are dropped by the modulo: 3,725,000 ms gives 62
                    // % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as "02 Minutes 05
                    // Seconds".
                    long mTime = eTime - sTime;
                    String callDuration = String.format("%02d Minutes %02d Seconds",
                            TimeUnit.MILLISECONDS.toMinutes(mTime) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(mTime) % TimeUnit.MINUTES.toSeconds(1)
                    );
                    txtCallDuration.setText(callDuration);
                } catch (Exception e) {
                    // A null or malformed connected or ended time lands here, and the duration
                    // text stays unchanged.
                    e.printStackTrace();
                }

            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + " Exception aquirers - " + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
