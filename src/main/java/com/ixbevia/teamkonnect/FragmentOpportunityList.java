/*
 * Shows a list of opportunities from the local database, filtered by the stage, filter mode, month
 * and year in the fragment arguments and, for some user types, by rep and stage spinners. onCreate
 * copies the arguments into fields, and onCreateView builds the views and the action bar title.
 * onStart fills the spinners, chooses which spinners are visible, starts the first load and then
 * wires the listeners. Each load goes through loadListData: it reads the spinner selections on the
 * UI thread, queries AppCompanyCall on a pool thread into objLst, and then calls LoadItems to
 * rebuild the adapter or show the empty label. Tapping a row opens the edit screen for that row's
 * company call id, and the floating button opens the add screen; both replace content_frame and
 * join the back stack.
 */
package com.ixbevia.teamkonnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.OpportunityListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.pojo.OpportunityList;

import java.util.ArrayList;

/**
 * This is the Class for List of Projects & Opportunity
 *
 */
public class FragmentOpportunityList extends Fragment implements AdapterView.OnItemClickListener{

    /**
     * Keys for argument Bundles. onCreate reads the stage id, stage name, filter, month and year
     * keys, and the navigation methods write the project id and company call id keys into the
     * Bundles they pass on.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    static final String ARG_CALL_STAGEID = "ARG_CALL_STAGEID";
    static final String ARG_CALL_STAGENAME = "ARG_CALL_STAGENAME";
    static final String ARG_FILTER = "ARG_FILTER";
    static final String ARG_MONTH = "ARG_MONTH";
    static final String ARG_YEAR = "ARG_YEAR";
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    static final String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";

    public static final String MODULE = "FragmentOpportunityList";
    /**
     * Both fields are static and most methods overwrite TAG first, so log lines and error reports
     * carry the name of whichever method last set it, across all instances. FRAGMENT_TITLE holds
     * the tag of the last fragment transaction begun.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    PopupWindow popupWindow;
    private ListView mListViewOpportunity;
    private TextView lblHeader,mTextViewEmpty;
    private OpportunityListAdapter mAdapter;

    Thread t;
    Context mContext;
    ActionBarActivity mActivity;
    /**
     * Rows shown in the list. Each finished load replaces this list with its query result, and
     * LoadItems wraps it in a new adapter.
     */
    ArrayList<OpportunityList> objLst = new ArrayList<OpportunityList>();
    /**
     * Starts empty, like mLstRep, so the position checks in loadListData give a null selection
     * until loadSpinners fills the lists.
     */
    ArrayList<CommonClass> mLstStage = new ArrayList<>();
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    private ProgressDialog pDialog = null;

    private Typeface tf_dosis_book;
    private FragmentManager mManager;
    MoreMenuAdapter _AdapterMoreMenu;
    Button Btn_More;
    Button BtnLoadMore;
    /**
     * Paging state. onStart resets these three fields, and the Load More click sets lst_upflag
     * before reloading.
     */
    private int LastRecordNo = 1;
    private int LastListSize = 0;
    boolean lst_upflag = false;
    private ImageView chatAnim;
    private FloatingActionButton fab;
    /**
     * Defaults kept when an argument is absent: an empty stage id, name, month and year, and
     * filter mode 0.
     */
    String Str_StageId = "";
    String Str_StageName = "";
    int mFilter = 0;
    String mMonth = "";
    String mYear = "";
    Bundle Args;
    boolean isRegistered = false;
    private Spinner spin_FilterRep;
    private Spinner spin_FilterStage;
    ArrayList<CommonClass> mLstRep = new ArrayList<>();

    /**
     * Fragment Lifecycle - onCreate
     * for initializing variables and getting values from arguments
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = ((ActionBarActivity) getActivity());
            mManager = mActivity.getSupportFragmentManager();
            Args = this.getArguments();
            // Arguments are null when the fragment was created without a Bundle; every field then
            // keeps its default.
            if (Args != null) {
                if (Args.containsKey(ARG_CALL_STAGEID)) {
                    Str_StageId = Args.getString(ARG_CALL_STAGEID);
                }
                if (Args.containsKey(ARG_CALL_STAGENAME)) {
                    Str_StageName = Args.getString(ARG_CALL_STAGENAME);
                }
                if (Args.containsKey(ARG_FILTER)) {
                    // Bundle.getInt returns 0 when the value is missing or not an int, which is
                    // the same as the field default.
                    mFilter = Args.getInt(ARG_FILTER,0);
                }
                if (Args.containsKey(ARG_MONTH)) {
                    mMonth = Args.getString(ARG_MONTH);
                }
                if (Args.containsKey(ARG_YEAR)) {
                    mYear = Args.getString(ARG_YEAR);
                }
                Log.d(MODULE, TAG + " StageId - " + Str_StageId);
                Log.d(MODULE, TAG + " StageName - " + Str_StageName);
                Log.d(MODULE, TAG + " mFilter - " + mFilter);
                Log.d(MODULE, TAG + " mMonth - " + mMonth);
                Log.d(MODULE, TAG + " mYear - " + mYear);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            // If anything here throws, the fields keep whatever was set before the failure, and
            // the error is logged and sent through BugUtils with the activity's visibility.
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Fragment Lifecycle - onCreateView - For initializing UI,load font,set title,action bar
     * inflate the layout for this fragment
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_opportunity_list, container, false);
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);

        try {
            // The font has to be loaded before initUI, because initUI applies it to the header,
            // the empty label and the Load More button.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if(v!=null) {
                initUI(v);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return v;
    }

    /**
     * Initialize UI
     * @param v
     */
    private void initUI(View v) {

        TAG="initUI";
        Log.d(MODULE,TAG);
        try
        {
            mListViewOpportunity = (ListView) v.findViewById(R.id.listView_Opportunity);
            lblHeader = (TextView) v.findViewById(R.id.lblHeader);
            mTextViewEmpty = (TextView) v.findViewById(R.id.lbl_empty);
            spin_FilterStage = (Spinner)v.findViewById(R.id.spin_FilterStage);
            spin_FilterRep= (Spinner)v.findViewById(R.id.spin_FilterRep);

                lblHeader.setTypeface(tf_dosis_book);
                mTextViewEmpty.setTypeface(tf_dosis_book);

                fab = (FloatingActionButton) v.findViewById(R.id.fab);
                // The floating button always opens the add screen, with an empty argument Bundle.
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GotoFragmentAddOpportunity();
                    }
                });
                // Btn_More and chatAnim are found in the activity's custom action bar view, not in
                // this fragment's layout. Here the More button is made invisible, and the
                // animation is started and then hidden at once.
                View Chat_Actionbar_view = mActivity.getSupportActionBar().getCustomView();
                Btn_More = (Button) Chat_Actionbar_view.findViewById(R.id.btnMore);
                Btn_More.setVisibility(View.INVISIBLE);
                chatAnim = (ImageView) Chat_Actionbar_view.findViewById(R.id.chatAnim);
                chatAnim.setImageResource(R.drawable.chat_anim);
                AnimationDrawable frameAnimation = (AnimationDrawable)chatAnim.getDrawable();
                frameAnimation.start();
                chatAnim.setVisibility(View.GONE);
                // The Load More button is built in code. It only appears in the list when
                // AddLoadMoreButton attaches it as a footer.
                BtnLoadMore=new Button(mActivity);
                BtnLoadMore.setTypeface(tf_dosis_book);
                // The header shows the stage name from the arguments, or stays blank when none was
                // passed.
                lblHeader.setText(Str_StageName);

                setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**Loads filter spinner
     *
     */
    private void loadSpinners()
    {
        AppCallStages objCallStage = new AppCallStages(mContext);
        AppAllUsersHelper objAllUsers=new AppAllUsersHelper(mContext);
        // Offers only stages not flagged deleted whose StageID is 7, 8, 9 or 10. The list order
        // fixes the spinner positions that loadListData maps back through mLstStage.
        mLstStage = objCallStage.getSpinnerListByQuery("SELECT * FROM CallStages WHERE DeletedFlag='0' AND StageID IN ('7','8','9','10')");
        spin_FilterStage.setAdapter(AppUtils.SetFilterSpinnerCommonClass(mActivity,mLstStage));
        // The rep list order likewise fixes the rep spinner positions read in loadListData.
        mLstRep=objAllUsers.getAllRepsForSpinner();
        spin_FilterRep.setAdapter(AppUtils.SetFilterSpinnerCommonClass(mActivity,mLstRep));

    }

    /**
     *  This method sets the title in the action bar header
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            View actionBarView = mActivity.getSupportActionBar().getCustomView();
            Typeface tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            TextView mAppTitle = (TextView) actionBarView.findViewById(R.id.textViewAppTitle);
            mAppTitle.setTypeface(tf_dosis_light);
            mAppTitle.setText("Opportunity Listing");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Fragment Life Cycle - onStart
     * This method load list from db
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG="onStart";
        Log.d(MODULE,TAG);
        try
        {
            // The spinner lists are filled before loadListData is called, since each load looks
            // up the selected rep and stage by position in these lists.
            loadSpinners();
            try{HideKeyBoard();}catch(Exception e){e.printStackTrace();}

            // Only user types "1" and "5" get spinners, and then by filter mode: 0 or 1 shows
            // neither, 2, 4 or 5 shows the rep spinner, and 3 shows the stage spinner. Any other
            // mode leaves both as the layout set them. For example, mFilter 4 with user type "5"
            // shows only the rep spinner, and every other user type sees neither spinner.
            if(AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {

                if(mFilter==0 || mFilter==1)
                {
                    spin_FilterStage.setVisibility(View.GONE);
                    spin_FilterRep.setVisibility(View.GONE);
                }
                else if(mFilter==2 || mFilter==4 || mFilter==5)
                {
                    spin_FilterStage.setVisibility(View.GONE);
                    spin_FilterRep.setVisibility(View.VISIBLE);
                }
                else if(mFilter==3)
                {
                    spin_FilterStage.setVisibility(View.VISIBLE);
                    spin_FilterRep.setVisibility(View.GONE);
                }
            }
            else
            {
                spin_FilterStage.setVisibility(View.GONE);
                spin_FilterRep.setVisibility(View.GONE);
            }
            // Paging state goes back to its first-page values each time the fragment starts,
            // before the load begins.
            lst_upflag = false;
            LastRecordNo = 1;
            LastListSize = 0;
            Log.d(MODULE, TAG + "  loadListData");
            loadListData();
            // SetListeners runs after loadSpinners so that the spinner adapters are already set.
            // LoadMoreMenu runs first so that the More menu adapter exists before the More button
            // can open it.
            LoadMoreMenu();
            SetListeners();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Fragment Lifecycle
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        TAG = "onAttach:\t";
        Log.d(MODULE, TAG);
        super.onAttach(context);
    }

    /**
     * Fragment Lifecycle
     */
    @Override
    public void onResume() {
        TAG = "onResume:\t";
        Log.d(MODULE, TAG);
        super.onResume();
    }

    /**
     * Fragment Lifecycle
     */
    @Override
    public void onPause() {
        TAG = "onPause:\t";
        Log.d(MODULE, TAG);
        super.onPause();
    }

    /**
     * Fragment Lifecycle
     */
    @Override
    public void onStop() {
        TAG = "onStop:\t";
        Log.d(MODULE, TAG);
        super.onStop();
    }

    /**
     * Fragment Lifecycle
     */
    @Override
    public void onDetach() {
        TAG = "onDetach:\t";
        Log.d(MODULE, TAG);
        super.onDetach();
    }

    /**
     * Fragment Lifecycle
     */
    @Override
    public void onDestroyView() {
        TAG = "onDestroyView:\t";
        Log.d(MODULE, TAG);
        super.onDestroyView();
    }

    /**
     * Fragment Lifecycle
     */
    @Override
    public void onDestroy() {
        TAG = "onDestroy:\t";
        Log.d(MODULE, TAG);
        super.onDestroy();
    }

    /**This method sets the listeners
     *
     */
    public void SetListeners()
    {
        Btn_More.setOnClickListener(_OnClickListener);
        mListViewOpportunity.setOnItemClickListener(this);
        // A new selection in either spinner reloads the whole list with the current filter values.
        // onNothingSelected leaves the shown list unchanged.
        spin_FilterRep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadListData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spin_FilterStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadListData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        HideKeyBoard();
    }

    /**
     * This method creates the (empty) More menu list and its adapter
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);

        try {
            // Recreated on every onStart, so entries never build up across starts. The list starts
            // empty, and nothing in this class adds items to it.
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }

    }

    /**
     * Shows the Load More footer only when recCount is 20 or more. With 25, the footer is added,
     * and any footer already there is removed first so the list keeps a single copy. With 12, any
     * existing footer is removed. The text, background, colour and click handler are set on every
     * call, whichever branch ran.
     */
    public void AddLoadMoreButton(int recCount) {
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);

        BtnLoadMore.setText("Load More");
        if (recCount >= 20) {
            Log.d(MODULE, TAG + " Items are greater than  >>> " + recCount);
            if (mListViewOpportunity.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + mListViewOpportunity.getFooterViewsCount());
                mListViewOpportunity.addFooterView(BtnLoadMore);
            } else {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed." + "Footer View Count Is  >>> " + mListViewOpportunity.getFooterViewsCount());
                mListViewOpportunity.removeFooterView(BtnLoadMore);
                mListViewOpportunity.addFooterView(BtnLoadMore);
            }

        } else if (recCount < 20) {
            if (mListViewOpportunity.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Footer view count >>> " + mListViewOpportunity.getFooterViewsCount());
                mListViewOpportunity.removeFooterView(BtnLoadMore);

            }
        }
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        // A click sets lst_upflag and then reloads through loadListData.
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
        try {
            HideKeyBoard();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Goto FragmentProjectView for the given project
     *
     * @param mProjectId
     */
    public void GotoFragmentProjectHome(String mProjectId) {
        TAG = "GotoFragmentProjectHome";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "GotoFragmentProjectHome";
            // The project id travels under ARG_PROJECT_ID. Because the transaction is added to the
            // back stack, Back returns to this list: its view is rebuilt and onStart reloads the
            // data.
            FragmentProjectView objFragmentProjectView = new FragmentProjectView();
            Bundle objArgs = new Bundle();
            objArgs.putString(ARG_PROJECT_ID, mProjectId);
            objFragmentProjectView.setArguments(objArgs);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragmentProjectView, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch(OutOfMemoryError e) {
        }

    }

    /**
     * Goto FragmentAddOpportunity on plus button event
     *
     */
    public void GotoFragmentAddOpportunity() {
        TAG = "GotoFragmentAddOpportunity";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "FragmentAddOpportunity";
            FragmentAddOpportunity objFragmentAddOpportunity = new FragmentAddOpportunity();
            Bundle objArgs = new Bundle();
            // The add screen receives an empty argument Bundle.
            objFragmentAddOpportunity.setArguments(objArgs);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragmentAddOpportunity, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch(OutOfMemoryError e) {
        }

    }

    /**
     * Goto FragmentEditOpportunity on list item click event
     * @param mCompanycallId
     */
    public void GotoFragmentEditOpportunity(String mCompanycallId) {
        TAG = "GotoFragmentEditOpportunity";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "FragmentEditOpportunity";
            FragmentEditOpportunity objFragmentEditOpportunity = new FragmentEditOpportunity();
            Bundle objArgs = new Bundle();
            // The id comes from the row tapped in onItemClick.
            objArgs.putString(ARG_COMPANYCALL_ID, mCompanycallId);
            objFragmentEditOpportunity.setArguments(objArgs);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragmentEditOpportunity, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch(OutOfMemoryError e) {
        }

    }

    /**
     * This method is for showing more menu option from listview
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        // A new popup is built on each call. It lists _AdapterMoreMenu, which LoadMoreMenu created
        // over an empty list.
        popupWindow = new PopupWindow(mActivity);
        Drawable mBackground = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(mBackground);
        ListView list = new ListView(mActivity);
        list.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // A focusable popup with a background drawable closes on Back or on a touch outside it.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(list);

        list.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measuring with unspecified specs lets the list size itself to its content. The popup
        // width comes from the more_menu_width dimension.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        list.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        list.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        // The popup is anchored below Btn_More. INVISIBLE keeps that button in the layout, so it
        // still has a position to anchor to.
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * This method is used to hide a soft Keyboard
     */
    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView() is null before onCreateView returns and after the view is destroyed. The
            // resulting exception is caught and printed, so an early call does nothing.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                int mViewId = v.getId();
                // Only the btnMore id opens the menu; a click from any other view is ignored.
                if (mViewId == R.id.btnMore) {
                    ShowMoreMenu();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };
    /**
     * This method is for getting event while selecting  option from more menu listview
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            try {
                Log.d(MODULE, TAG + "More item Selected");
                // Choosing any item only closes the popup.
                if (popupWindow.isShowing())
                    popupWindow.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }

        }
    };
    /**
     * This method is for getting event while selecting Load More button from List view*
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HideKeyBoard();
            try {
                lst_upflag = true;
                TAG = "_OnLoadMoreClickListener";
                Log.d(MODULE, TAG + "  loadListData");
                loadListData();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * This method is for Loading Opportunity Datas Asynchronously from the local database
     */
    private void loadListData() {
        TAG = "loadListData";
        Log.d(MODULE, TAG);
        try {
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog progressDialog = null;
                CommonClass mSelRep = null;
                CommonClass mSelStage = null;

                @Override
                protected void onPreExecute() {
                    // A spinner with nothing selected reports -1. The range checks turn that, or a
                    // position past the end of a list, into a null selection.
                    int repPos = spin_FilterRep.getSelectedItemPosition();
                    int stagePos = spin_FilterStage.getSelectedItemPosition();
                    if (repPos >= 0 && repPos < mLstRep.size()) {
                        mSelRep = mLstRep.get(repPos);
                    }
                    if (stagePos >= 0 && stagePos < mLstStage.size()) {
                        mSelStage = mLstStage.get(stagePos);
                    }
                    // Each load opens its own indeterminate dialog, and onPostExecute dismisses
                    // that same dialog.
                    progressDialog = ProgressDialog.show(mContext, "", "Loading...Please wait...", true);
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    dismissLoadProject(progressDialog);
                    // Runs on the UI thread after objLst has been replaced, so LoadItems sees the
                    // new result.
                    LoadItems();
                }

                @Override
                protected Void doInBackground(Void... params) {
                AppCompanyCall objCompanyCall = new AppCompanyCall(mContext);
                // The selected rep and stage are read on the UI thread in onPreExecute; a spinner
                // with no selection passes "", which filters by nothing. This runs on a pool
                // thread and replaces objLst wholesale rather than appending to it.
                objLst=objCompanyCall.getCompanyCallListByStage(Str_StageId,mFilter,mMonth,mYear,mSelRep == null ? "" : mSelRep.getObjectId(),mSelStage == null ? "" : mSelStage.getObjectId());
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This Method loads items from the opportunity list To List view
     */
    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);

        // A fresh adapter is built on every load instead of updating the current one.
        mAdapter = new OpportunityListAdapter(mActivity, objLst);
        mAdapter.notifyDataSetChanged();

        // An empty result hides the list and shows the empty label, while the previous adapter
        // stays set on the hidden list. Otherwise the new adapter is set and the list is shown.
        if (mAdapter.getCount() == 0) {
            mListViewOpportunity.setVisibility(View.GONE);
            mTextViewEmpty.setVisibility(View.VISIBLE);
        } else if (mAdapter.getCount() > 0) {
            mListViewOpportunity.setAdapter(mAdapter);
            mTextViewEmpty.setVisibility(View.GONE);
            mListViewOpportunity.setVisibility(View.VISIBLE);
            mListViewOpportunity.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent.getAdapter() because ListView wraps its adapter once a
        // footer is added, and the wrapper maps positions correctly.
        OpportunityList objLstSubCall = (OpportunityList) parent.getAdapter().getItem(position);
        GotoFragmentEditOpportunity(objLstSubCall.getCompanyCallID());
    }

    /**
     *  This method for dismissing progress dialog
     */
    private void dismissDialog() {
        try {
            // Acts only on the pDialog field, not on the dialog each load creates. A null or
            // already closed dialog is left alone.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method to dismiss dialog after load project
     * @param progressDialog
     */
    private void dismissLoadProject(ProgressDialog progressDialog) {
        // Called from onPostExecute with that load's own dialog. A null or already dismissed
        // dialog is skipped, and any error is printed rather than thrown.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
