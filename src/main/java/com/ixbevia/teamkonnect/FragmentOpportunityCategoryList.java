/*
 * Shows a list of opportunity categories loaded from the local AppCallStages store, and lets the
 * user change which query fills it, open a category, or add an opportunity. onStart resets state,
 * starts a background load, builds the five-entry More menu and wires the click listeners. A menu
 * tap sets mFilterSelect. That shared field decides both which AppCallStages query doInBackground
 * runs and which adapter Type LoadItems uses to draw the rows. The worker thread replaces objLst,
 * and the UI thread reads it in onPostExecute through LoadItems. Tapping a row replaces the
 * content frame with FragmentOpportunityList and passes the row's stage, year, month and the
 * current filter.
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
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.OpportunityCategoryListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.pojo.CallStages;

import java.util.ArrayList;

/**
 * Implements AdapterView.OnItemClickListener so the fragment itself receives row taps from
 * mListViewOpportunity through onItemClick.
 */
public class FragmentOpportunityCategoryList extends Fragment implements AdapterView.OnItemClickListener{

    /**
     * Constant tag for every Log call; TAG below only adds the name of the current method.
     */
    public static final String MODULE = "FragOpportunityCategory";
    /**
     * Static, so all instances share it; each method overwrites it on entry, and exception
     * handlers log whatever value was set last.
     */
    public static String TAG = "";

    /**
     * Each navigation method sets this, then uses it as both the fragment tag and the back stack
     * entry name.
     */
    public static String FRAGMENT_TITLE = "";
    Thread t;

    /**
     * Bundle keys for the fragments opened from here; the receiving fragment must read the same
     * strings.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    static final String ARG_CALL_STAGENAME = "ARG_CALL_STAGENAME";
    static final String ARG_CALL_STAGEID = "ARG_CALL_STAGEID";
    static final String ARG_FILTER = "ARG_FILTER";
    static final String ARG_MONTH = "ARG_MONTH";
    static final String ARG_YEAR = "ARG_YEAR";
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    private FragmentManager mManager;
    Context mContext;
    ActionBarActivity mActivity;
    Bundle Args;
    /**
     * Replaced wholesale in doInBackground on a worker thread, then read by LoadItems on the UI
     * thread after onPostExecute.
     */
    ArrayList<CallStages> objLst = new ArrayList<>();
    private ProgressDialog pDialog = null;
    /**
     * onStart resets this to 1 and LastListSize to 0 on each start.
     */
    private int LastRecordNo = 1;
    private int LastListSize = 0;
    Button BtnLoadMore;
    /**
     * onStart sets this to false; the Load More click sets it to true.
     */
    boolean lst_upflag = false;
    /**
     * 0 selects the default query; values 1 to 5 come from More menu positions 0 to 4 plus one.
     */
    int mFilterSelect = 0;

    PopupWindow popupWindow;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    private TextView lblHeader;
    private ListView mListViewOpportunity;
    private TextView mTextViewEmpty;
    Button Btn_More;
    private OpportunityCategoryListAdapter mAdapter;
    private Typeface tf_dosis_book;
    boolean isRegistered = false;
    private ImageView chatAnim;
    private FloatingActionButton fab;

    public FragmentOpportunityCategoryList() {
        // Required empty public constructor
    }

    /**
     * Caches the host activity as both Context and ActionBarActivity, plus its support fragment
     * manager and the arguments. A host that isn't an ActionBarActivity makes the cast throw; the
     * catch reports it, but mManager then stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            if (savedInstanceState == null) {
            }
            // A new instance always starts on the default, unfiltered query.
            mFilterSelect = 0;
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            // Sends the error through BugUtils and passes along whether the app's activity is
            // currently visible.
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Inflates the layout, then sets up the views. An exception during setup is reported, but the
     * inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_opportunity_category_list, container, false);
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);
        try {
            // The font must be loaded before initUI, because initUI applies tf_dosis_book to the
            // header, the empty label and the Load More button.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false); // MENU ITEM FUNCTION CALL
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
            mListViewOpportunity = (ListView) rootView.findViewById(R.id.listView_Opportunity);
            lblHeader = (TextView) rootView.findViewById(R.id.lblHeader);
            mTextViewEmpty = (TextView) rootView.findViewById(R.id.lbl_empty);
            lblHeader.setTypeface(tf_dosis_book);
            mTextViewEmpty.setTypeface(tf_dosis_book);

            fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GotoFragmentAddOpportunity();
                }
            });


            // Btn_More and chatAnim sit in the host activity's action bar custom view, not in this
            // fragment's layout. The host must therefore have set a custom view that holds these
            // ids.
            View mCustomView = mActivity.getSupportActionBar().getCustomView();
            Btn_More = (Button) mCustomView.findViewById(R.id.btnMore);
            // Set UserType wise limits
            if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                Btn_More.setVisibility(View.VISIBLE);
            } else {
                Btn_More.setVisibility(View.INVISIBLE);
            }

            chatAnim = (ImageView) mCustomView.findViewById(R.id.chatAnim);
            chatAnim.setImageResource(R.drawable.chat_anim);
            AnimationDrawable frameAnimation = (AnimationDrawable) chatAnim.getDrawable();
            // The frame animation is started and then hidden at once with GONE, so it takes no
            // space until something else shows it.
            frameAnimation.start();
            chatAnim.setVisibility(View.GONE);

            // Made in code rather than in the layout; AddLoadMoreButton attaches it as a list
            // footer when needed.
            BtnLoadMore = new Button(mActivity);
            BtnLoadMore.setTypeface(tf_dosis_book);

            setAppTitle();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Sets the shared action bar title text to a fixed label in the lighter Dosis font.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {

            View mCustomView = mActivity.getSupportActionBar().getCustomView();
            TextView mtitleTextView = (TextView) mCustomView.findViewById(R.id.textViewAppTitle);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            mtitleTextView.setTypeface(tf);
            mtitleTextView.setText("Opportunity Listing");

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Runs each time the fragment starts, including on return from the back stack, so the list is
     * always reloaded with the current mFilterSelect. Hiding the keyboard has its own try, so a
     * failure there can't stop the load.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            HideKeyBoard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lst_upflag = false;
            LastRecordNo = 1;
            LastListSize = 0;

            // Returns at once because the query runs on a worker thread. LoadMoreMenu and
            // SetListeners therefore run before any rows arrive.
            loadListData();
            LoadMoreMenu();
            SetListeners();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    /**
     * Each of the following lifecycle overrides only sets TAG, logs it and delegates to super.
     */
    @Override
    public void onAttach(Context context) {
        TAG = "onAttach:\t";
        Log.d(MODULE, TAG);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        TAG = "onResume:\t";
        Log.d(MODULE, TAG);
        super.onResume();
    }

    @Override
    public void onPause() {
        TAG = "onPause:\t";
        Log.d(MODULE, TAG);
        super.onPause();
    }

    @Override
    public void onStop() {
        TAG = "onStop:\t";
        Log.d(MODULE, TAG);
        super.onStop();
    }

    @Override
    public void onDetach() {
        TAG = "onDetach:\t";
        Log.d(MODULE, TAG);
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        TAG = "onDestroyView:\t";
        Log.d(MODULE, TAG);
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        TAG = "onDestroy:\t";
        Log.d(MODULE, TAG);
        super.onDestroy();
    }

    /*==========================
      END LIFECYCLE CALLBACK
    ==========================*/

    public void SetListeners() {
        // Btn_More clicks go to _OnClickListener, which checks the view id. The row listener is
        // registered here and again in LoadItems once data exists.
        Btn_More.setOnClickListener(_OnClickListener);
        mListViewOpportunity.setOnItemClickListener(this);
        HideKeyBoard();
    }

    /*
        BUILD ACTIVITY MORE MENU (BTN MORE)
    */
    public void LoadMoreMenu() {
        // The order of these entries matters: _OnMoreItemClickListener turns the tapped position p
        // into mFilterSelect = p + 1. That value picks the query in doInBackground and the adapter
        // Type in LoadItems.
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Opportunity Stage Only", -1));
            Lst_MoreMenu.add(new MoreMenuModel("All Active Opportunities (Stage)", -1));
            Lst_MoreMenu.add(new MoreMenuModel("All Active Opportunities (Rep)", -1));
            Lst_MoreMenu.add(new MoreMenuModel("All Closed Opportunities (Won)", -1));
            Lst_MoreMenu.add(new MoreMenuModel("All Closed Opportunities (Lost)", -1));

            // ShowMoreMenu reads this adapter, so this method must have run before the More button
            // is first clicked.
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /*
        AddLoadMoreButton METHOD
        ADD LOAD MORE BUTTON IN LIST FOOTER
    */
    public void AddLoadMoreButton(int listSize) {
        // Treats 20 rows as the threshold for paging. For example, with listSize 25 the footer is
        // added, or removed and re-added if present; with listSize 12 any footer is removed.
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);
        BtnLoadMore.setText("Load More");

        if (listSize >= 20) {
            Log.d(MODULE, TAG + " Items are greater than  >>> " + listSize);
            // AddFooterViewHere Check if already added
            if (mListViewOpportunity.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + mListViewOpportunity.getFooterViewsCount());
                mListViewOpportunity.addFooterView(BtnLoadMore); // ADD BTNLoadMore
            } else if (mListViewOpportunity.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + mListViewOpportunity.getFooterViewsCount());
                mListViewOpportunity.removeFooterView(BtnLoadMore);
                mListViewOpportunity.addFooterView(BtnLoadMore);
            }
        } else if (listSize < 20) {
            // Remove footer if less than 20
            if (mListViewOpportunity.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Footer view count >>> " + mListViewOpportunity.getFooterViewsCount());
                mListViewOpportunity.removeFooterView(BtnLoadMore); // REMOVE BTNLoadMore
            }
        }
        // Styling and the click listener are applied again on every call, whichever branch ran.
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
        try {
            HideKeyBoard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
           Go To Fragment Project Information
    */
    public void GotoFragmentProjectHome(String projectId) {
        // Replaces content_frame with FragmentProjectView and passes projectId under
        // ARG_PROJECT_ID. Because it is added to the back stack, Back returns to this list and
        // onStart reloads it.
        TAG = "GotoFragmentProjectHome";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "GotoFragmentProjectHome";
            FragmentProjectView mFragment = new FragmentProjectView();
            Bundle mArgs = new Bundle();
            mArgs.putString(ARG_PROJECT_ID, projectId);
            mFragment.setArguments(mArgs);
            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            // Exceptions are logged; an OutOfMemoryError in the next catch is swallowed without
            // any log.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }


    /*
          Go To Fragment Add Opportunity
   */
    public void GotoFragmentAddOpportunity() {
        // Opens FragmentAddOpportunity with an empty argument bundle, on the back stack like the
        // other navigation methods.
        TAG = "GotoFragmentAddOpportunity";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentAddOpportunity";
            FragmentAddOpportunity mFragment = new FragmentAddOpportunity();
            Bundle mArgs = new Bundle();
            mFragment.setArguments(mArgs);
            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }



    /**
     * Hands the tapped row's stage id, stage name, year and month to FragmentOpportunityList, with
     * the active filter, so that fragment knows which set the row came from.
     */
    public void GotoOpportunityList(CallStages mCallStages) {
        TAG = "GotoOpportunityList";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentOpportunityList";
            FragmentOpportunityList mFragment = new FragmentOpportunityList();
            Bundle mArgs = new Bundle();
            mArgs.putString(ARG_CALL_STAGEID, mCallStages.getStageID());
            mArgs.putString(ARG_CALL_STAGENAME, mCallStages.getStageName());
            mArgs.putInt(ARG_FILTER, mFilterSelect);
            mArgs.putString(ARG_YEAR, mCallStages.getYear());
            mArgs.putString(ARG_MONTH, mCallStages.getMonth());
            mFragment.setArguments(mArgs);
            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError ex) {
        }
    }

    //==============================BTN MORE CLICK ===========================================*
    /*
     CLICK LISTENERS LIKE CLICK HANDLER FOR BUTTONS ETC...
    */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Only the btnMore id is acted on; a click from any other view passed to this
                // listener does nothing.
                if (v.getId() == R.id.btnMore) {
                    //click Event handler for Show Dropdown
                    ShowMoreMenu();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /*
        ShowMoreMenu METHOD
    */
    public void ShowMoreMenu() {
        // Builds a new PopupWindow on each click around the shared _AdapterMoreMenu. There is no
        // try here, so an exception rises to the _OnClickListener catch that called it.
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        /* Parameter 1 = Resource Identifier , Parameter2 = Activity Instance */
        final Drawable mDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(mDrawable);
        ListView mListView = new ListView(mActivity);
        mListView.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // A focusable popup takes input focus from the fragment while it is open.
        popupWindow.setFocusable(true);// To handle Key board Entry
        popupWindow.setContentView(mListView);
        mListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mListView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mListView.setOnItemClickListener(_OnMoreItemClickListener);  // SetListener CallBack Handler
        // Width comes from a dimension resource, height wraps the list, and the popup opens
        // anchored below Btn_More.
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }


    /*
           More menu item click handler: sets the filter and reloads the list
    */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            try {
                Log.d(MODULE, TAG + "More item Selected");
                // The popup is closed before the reload, so the progress dialog isn't shown under
                // it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Example: tapping "All Closed Opportunities (Won)" at position 3 sets
                // mFilterSelect to 4. That runs getOpportunityCategoryList_AllClosedWon and draws
                // rows with Type.MONTH. A position outside 0 to 4 changes nothing and starts no
                // reload.
                switch (position) {
                    case 0:
                        mFilterSelect = 1;
                        loadListData();
                        break;
                    case 1:
                        mFilterSelect = 2;
                        loadListData();
                        break;
                    case 2:
                        mFilterSelect = 3;
                        loadListData();
                        break;
                    case 3:
                        mFilterSelect = 4;
                        loadListData();
                        break;
                    case 4:
                        mFilterSelect = 5;
                        loadListData();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    // HIDE KEY BOARD
    public void HideKeyBoard() {
        // getView() is null before onCreateView and after the view is destroyed. The resulting
        // NullPointerException is caught and printed, so callers can use this at any point.
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0); // Hide Keyboard
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
           Load More Click handler
    */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HideKeyBoard();
            try {
                // Marks the request as a Load More, then reloads through loadListData with the
                // current mFilterSelect, the same path as a filter change.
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
     * Runs the query on AsyncTask.THREAD_POOL_EXECUTOR, so a second request can run alongside the
     * first. mFilterSelect is read when doInBackground runs, not when this method is called.
     * Whichever task finishes last decides what the list shows.
     */
    private void loadListData() {
        TAG = "loadListData";
        Log.d(MODULE, TAG);
        try {
            new AsyncTask<Void, Void, Void>() {

                // Each task holds its own dialog reference, so overlapping loads each dismiss only
                // the dialog they opened.
                ProgressDialog progressDialog = null;

                protected void onPreExecute() {
                    // An indeterminate dialog with an empty title, created on the UI thread before
                    // the worker starts.
                    progressDialog = ProgressDialog.show(mContext, "", "Loading...Please wait...", true);
                    super.onPreExecute();
                }

                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    dismissLoadProject(progressDialog);
                    // Runs on the UI thread after the dialog is closed, so LoadItems can touch the
                    // views.
                    LoadItems();
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    // A new AppCallStages is made for each load; the whole result list replaces
                    // objLst instead of being appended to it.
                    AppCallStages objCallInfo = new AppCallStages(mContext);
                    switch (mFilterSelect) {
                        case 1:
                            objLst = objCallInfo.getOpportunityCategoryList_OpportunityStageOnly();// Opportunity stage only
                            break;

                        case 2:
                            objLst = objCallInfo.getOpportunityCategoryList_AllActiveOpportunity();
                            break;

                        case 3:
                            objLst = objCallInfo.getOpportunityCategoryList_AllActiveOpportunityRep();
                            break;

                        case 4:
                            objLst = objCallInfo.getOpportunityCategoryList_AllClosedWon();
                            break;

                        case 5:
                            objLst = objCallInfo.getOpportunityCategoryList_AllClosedLost();
                            break;

                        // Covers the initial value 0 and any value other than 1 to 5.
                        default:
                            objLst = objCallInfo.getOpportunityCategoryList();
                            break;
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    Load And display items to List
*/
    public void LoadItems() {
        // Maps the filter to an adapter Type: 0, 1 and 2 give OPPORTUNITY, 3 gives REP, 4 and 5
        // give MONTH. A new adapter is built on the current objLst each time.
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        OpportunityCategoryListAdapter.Type type = OpportunityCategoryListAdapter.Type.OPPORTUNITY;

        if (mFilterSelect == 1) {
            type = OpportunityCategoryListAdapter.Type.OPPORTUNITY;
        } else if (mFilterSelect == 2) {
            type = OpportunityCategoryListAdapter.Type.OPPORTUNITY;
        } else if (mFilterSelect == 3) {
            type = OpportunityCategoryListAdapter.Type.REP;
        } else if (mFilterSelect == 4 || mFilterSelect == 5) {
            type = OpportunityCategoryListAdapter.Type.MONTH;
        }

        mAdapter = new OpportunityCategoryListAdapter(mActivity, objLst,type);
        mAdapter.notifyDataSetChanged();

        // When the result is empty, no new adapter is set; the list is only hidden and the empty
        // label shown in its place.
        if (mAdapter.getCount() == 0) {
            mListViewOpportunity.setVisibility(View.GONE);
            mTextViewEmpty.setVisibility(View.VISIBLE);
        } else if (mAdapter.getCount() > 0) {
            mListViewOpportunity.setAdapter(mAdapter);
            mTextViewEmpty.setVisibility(View.GONE);
            mListViewOpportunity.setVisibility(View.VISIBLE);
            // Registers the row listener again alongside SetListeners; setting the same listener
            // twice has no extra effect.
            mListViewOpportunity.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the parent's adapter, so the position is resolved by the adapter
        // the ListView actually holds, then opens that row's opportunity list.
        CallStages obj = (CallStages) parent.getAdapter().getItem(position);
        GotoOpportunityList(obj);
    }

    /*--- Dismiss Dialog Method ----*/
    private void dismissDialog() {
        try {
            // Only dismisses when pDialog exists and is showing; any exception from dismiss is
            // printed and ignored.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the per-task dialog from loadListData. The null and isShowing checks, plus the catch,
     * mean a task that finishes after the screen has gone only prints the error instead of
     * crashing onPostExecute.
     */
    private void dismissLoadProject(ProgressDialog progressDialog){
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
