/*
 * Shows a dialog that lets the user search business listings page by page and hands the chosen
 * business back to the fragment that opened it. A search or a Load More tap either starts an
 * asynchronous LoadBusinessList request, whose result comes back through onBusListLoaded, or, when
 * offline, reads the same page straight from the local company tables. Both paths append the page
 * to the adapter through LoadItems and move LastRecordNo past it, and AddLoadMoreButton shows the
 * footer button only after a full page of 20. The scroll position, page counters and accumulated
 * rows are put into a bundle and restored by PerformOnStartOperation during onCreate and onStart.
 * Tapping a row calls the target fragment's SelectBusinessDialogListener and closes the dialog.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.BusinessListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements BusLstListener so LoadBusinessList can report its results back; of the four
 * callbacks, only onBusListLoaded does any work here.
 */
public class DialogFragmentBusinessList extends DialogFragment implements BusLstListener {

    //region Variables
    public static final String MODULE = "DiaFragBusinessList";
    /**
     * Static, so it is shared by every instance; each method overwrites it with its own name
     * before logging, so it names whichever method ran last.
     */
    public static String TAG = "";
    /**
     * Static tag and back-stack name, set by GotoSearchBusinessListing.
     */
    public static String FRAGMENT_TITLE = "";

    ActionBarActivity mActivity;
    /**
     * Target fragment set by the caller; onCreate casts it to SelectBusinessDialogListener to get
     * mCallBack.
     */
    Fragment thisFragment;
    // Target fragment must implement this interface
    SelectBusinessDialogListener mCallBack;
    /**
     * Assigned in onStart; GotoSearchBusinessListing depends on it, so that method must not run
     * before onStart.
     */
    private FragmentManager mManager;
    Context mContext;
    /**
     * Updated on every scroll callback, saved with the state, and used by LoadItems to scroll back
     * to the same row.
     */
    int mSelectedPosition;//For screen orientation
    /**
     * Non-null once state has come from the system bundle or from the ARG_SAVED_STATE argument, or
     * after onSaveInstanceState; onStart rebuilds the list only when it is set.
     */
    Bundle mSavedInstanceState;
    Bundle Args;
    int ListViewPosition;
    //endregion

    //region Argument keys
    static final String ARG_BS_LIST = "d_BusinessList";
    static final String ARG_BS_LIST_POSITION = "d_bsPosition";
    static final String ARG_CATEGORY_ID = "d_CategoryId";
    static final String ARG_LAST_LIST_SIZE = "d_lastListSize";
    static final String ARG_LAST_REC_NO = "d_lastRecordNo";
    static final String ARG_MY_ACCOUNT = "d_BusinessListMyAccount";
    static final String ARG_SAVED_STATE = "d_BusinessListSavedState";
    //For load more
    private int LastRecordNo = 1;
    /**
     * Size of the most recent page; a value of 20 or more keeps the Load More footer in place.
     */
    private int LastListSize = 0;
    //endregion

    //region UI Controls
    ListView LV_BusinessList;
    TextView lbl_Empty;
    ListView LV_Alphabets;
    Button BtnLoadMore;
    EditText Txt_Search;
    //endregion

    //region Classes ,interfaces and adapters
    BusinessListAdapter _AdapterBsList;
    AsyncTask<Void, Void, Integer> _LoadBusinessList;
    /**
     * Holds only the page fetched or restored most recently; LoadItems appends it to the adapter,
     * and the adapter keeps the accumulated rows.
     */
    ArrayList<BusinessListClass> Lst_Business;
    /**
     * Snapshot of the adapter rows made by SetTotalBusinessList for saving; it is also the list
     * that is read back from a bundle.
     */
    ArrayList<BusinessListClass> Lst_TotalBusiness;
    //endregion


    //region String variables
    String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "ListParentCompanies";
    /**
     * Last non-empty term accepted by Search; it is sent to the server and used in the offline
     * LIKE filter, including for Load More.
     */
    String Str_SearchTerm = "";
    String Str_BusinessId = "";

    //endregion


    // The target fragment must implement this interface so the dialog can deliver the selection
    public interface SelectBusinessDialogListener {
        /**
         * Called by the dialog when a business is selected from the list
         */
        void onFinishSelectBusiness(BusinessListClass selectedItem);
    }

    //region onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {

            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            thisFragment = this.getTargetFragment();
            // The cast throws if the target fragment does not implement
            // SelectBusinessDialogListener. The catch below then logs and reports the error, and
            // the rest of this block is skipped.
            mCallBack = (SelectBusinessDialogListener) thisFragment;

            mSavedInstanceState = savedInstanceState;

            _AdapterBsList = new BusinessListAdapter(mActivity);

            Lst_Business = new ArrayList<BusinessListClass>();

            Args = getArguments();

            // On recreation, the saved list and counters are restored from the saved bundle or the
            // arguments right away; onStart restores them again.
            if (savedInstanceState != null) {
                if (mSavedInstanceState != null) {
                    // Restores the counters and the saved list early; onStart calls the same
                    // method again.
                    PerformOnStartOperation();
                }
            }

        } catch (Exception ex) {
            //region Error Logging and Reporting


            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            // Reports the exception through BugUtils, passing whether an activity is currently
            // visible.
            BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
            //endregion
        }
    }
    //endregion

    //region OnAttach
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }
    //endregion

    //region onCreateView (initUI called)

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_businesslist, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);


        try {
            setHasOptionsMenu(false);

            if (view != null) {
                // initUI must run before onStart, which uses the views it finds.
                initUI(view);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
        }

        return view;
    }

    //endregion

    //region initUI
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            LV_BusinessList = (ListView) view.findViewById(R.id.lvInDialogBusinessList);
            lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInDialogBusinessList);
            Txt_Search = (EditText) view.findViewById(R.id.txtSearchInDialogFragment);

            // The Load More button is built in code rather than inflated; AddLoadMoreButton
            // attaches it to the list as a footer.
            BtnLoadMore = new Button(mActivity);

            setAppTitle();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
    }
    //endregion

    //region setAppTitle
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            ActionBarActivity activity = mActivity;
            // Expects the activity's action bar to have a custom view containing textViewAppTitle;
            // if it does not, the exception is only logged and the title is left unchanged.
            android.support.v7.app.ActionBar mActionBar = activity.getSupportActionBar();

            View v = mActionBar.getCustomView();
            TextView mTitleTextView = (TextView) v.findViewById(R.id.textViewAppTitle);
            String Str = "font/Dosis-Light.ttf";
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), Str);
            String Str_AppTitle = "Business Listings";
            mTitleTextView.setTypeface(tf);
            mTitleTextView.setText(Str_AppTitle);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
    }
    //endregion

    //region OnStart
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        // Stored here for use by GotoSearchBusinessListing.
        mManager = mActivity.getSupportFragmentManager();

        // Runs again even if onCreate already restored state, so the counters and
        // Lst_TotalBusiness reflect whichever bundle is current.
        PerformOnStartOperation();

        //region LV_BusinessList !=null
        if (LV_BusinessList != null) {
            // Lst_Business takes the restored full list. When saved state exists, LoadItems below
            // refills a fresh adapter with every saved row instead of a single page.
            Lst_Business = Lst_TotalBusiness;
            if (mSavedInstanceState != null) {
                // A fresh adapter stops the restored rows from being appended on top of rows it
                // already holds.
                _AdapterBsList = new BusinessListAdapter(mActivity);
                // LastListSize is the size of the last page before saving, so the footer comes
                // back only if that page was full.
                AddLoadMoreButton(LastListSize);
                LoadItems();
            }
        }
        //endregion

        Txt_Search.setText("");
        // The box was just cleared; focus moves to it, but the keyboard stays hidden until the
        // user taps it.
        Txt_Search.requestFocus();
        HideKeyBoard();
        SetListeners();


    }
    //endregion

    //region SetListeners
    public void SetListeners() {
        LV_BusinessList.setOnItemClickListener(_OnItemClickListener);

        LV_BusinessList.setOnScrollListener(_OnScrollListener);

        // Searching is triggered from the keyboard's search action through _onSearchTextEdit.
        Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
    }
    //endregion

    //region PerformOnStartOperation
    public void PerformOnStartOperation() {
        TAG = "PerformOnStartOperation";
        Log.d(MODULE, TAG);
        //region Restore any saved state values
        Args = getArguments();

        Log.d(MODULE, TAG + "Saved Instance State is " + Args);

        if (Args != null || mSavedInstanceState != null) {

            // The system bundle takes priority; the ARG_SAVED_STATE bundle inside the arguments is
            // used only when there is no saved instance state.
            if (mSavedInstanceState == null) {
                mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
            }

            if (mSavedInstanceState != null) {

                mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
                LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
                LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);
                Log.d(MODULE, TAG + " Selected Business List Position " + mSelectedPosition);
                Log.d(MODULE, TAG + " Last List Size " + LastListSize);


                // Replaces Lst_TotalBusiness with the saved list, which is null if the bundle has
                // no ARG_BS_LIST entry.
                Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);

            }

        }
        //endregion
    }
    //endregion

    //region GotoSearchBusinessListing
    public void GotoSearchBusinessListing() {
        TAG = "GotoSearchBusinessListing";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "SearchBusinessList";
            // Passes the current term to FragmentSearchBusinessList as a plain search rather than
            // an advanced one.
            FragmentSearchBusinessList fragmentSearchBusiness = new FragmentSearchBusinessList();

            Bundle args = new Bundle();
            args.putString("B_SearchTerm", Str_SearchTerm);
            args.putBoolean("B_IsAdvancedSearch", false);//Adv setting for change ui accordingly

            Log.d(MODULE, TAG + " Search Term is " + Str_SearchTerm);

            fragmentSearchBusiness.setArguments(args);
            // Uses mManager from onStart. Replacing content_frame and adding the transaction to
            // the back stack lets Back return to the previous screen.
            FragmentTransaction fragmentTransaction = mManager.beginTransaction();

            fragmentTransaction.replace(R.id.content_frame, fragmentSearchBusiness, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            TAG = "GotoSearchBusinessListing";
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }
    //endregion

    //region Search
    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);

        try {
            HideKeyBoard();
            // The term is trimmed, so input made only of spaces counts as empty and shows the
            // toast instead of searching.
            String SearchTerm = Txt_Search.getText().toString().trim();
            if (SearchTerm.length()>0)
            {
                Str_SearchTerm = SearchTerm;
                //region Cancel Async task
                if (_LoadBusinessList != null) {
                    // Stops an older request before a new one is started for the new term.
                    _LoadBusinessList.cancel(true);
                }
                //endregion
                //region Check Network Connection

                if (AppUtils.isOnline(mContext)) {
                    // Requests the page that starts at LastRecordNo; the result arrives later in
                    // onBusListLoaded. The callers in this file call ReInitializeValues first, so
                    // a new search starts again at record 1.
                    _LoadBusinessList = new LoadBusinessList(mActivity, this, false, FormParentCompanyUrl(LastRecordNo), Str_Url);
                    // Runs on the thread pool, so it is not queued behind other AsyncTasks on the
                    // default serial executor.
                    _LoadBusinessList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } else {
                    //Perform select box operation to fetch records.
                    AppCompanyHelper Helper_Company = new AppCompanyHelper(mContext);
                    // Offline fallback: SQLite "limit offset,count" reads up to 20 rows starting
                    // at offset LastRecordNo - 1, so the page size of 20 here must match the threshold
                    // in AddLoadMoreButton. Single quotes in the term are doubled so they stay
                    // inside the LIKE string literal.
                    ArrayList<BusinessListClass> BusinessList = Helper_Company.getCompanyListByQuery("Select distinct C.CompanyID,C.CompanyName,C.UserID from Company C " +
                            "Left Join CompanyCategory CC on C.CompanyId = CC.CompanyId " +
                            "Left Join Category IC on IC.CategoryID = CC.CategoryID " +
                            "Where C.CompanyID in (Select CompanyID from Company where  AccountManagerID='" + AppUtils.G_USERID + "' and DeletedFlag=0)  " +
                            "and C.CompanyName like '%" + Str_SearchTerm.replace("'", "''") + "%' limit " + (LastRecordNo - 1) + ",20");
                    if (BusinessList != null && BusinessList.size() > 0) {
                        LastListSize = BusinessList.size();
                        if (LV_BusinessList != null) {
                            AddLoadMoreButton(LastListSize);
                            Lst_Business = BusinessList;
                            // Moves LastRecordNo past this page, for example from 1 to 21 after 20
                            // rows, so the next Load More reads from offset 20.
                            LastRecordNo = LastRecordNo + LastListSize;
                            LoadItems();
                        }
                    } else {
                        // No offline match: the empty label replaces the list and the footer is
                        // removed.
                        lbl_Empty.setVisibility(View.VISIBLE);
                        LV_BusinessList.setVisibility(View.GONE);

                        if (LV_BusinessList.getFooterViewsCount() > 0) {

                            Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
                            LV_BusinessList.removeFooterView(BtnLoadMore);

                        }
                    }
                }
                //endregion
            }
            else
            {
                Toast.makeText(mActivity,"Please enter search term ",Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }
    }
    //endregion

    //region CloseThis
    public void CloseThis() {
        // Dismisses the dialog and also pops the top entry of the activity's fragment back stack.
        dismiss();
        mActivity.getSupportFragmentManager().popBackStack();
    }
    //endregion

    //region ReInitializeValues
    public void ReInitializeValues() {
        TAG = "ReInitializeValues";
        Log.d(MODULE, TAG);
        try {
            _AdapterBsList = null;
            // A new, empty adapter discards every row shown so far, and the list view is detached
            // until LoadItems sets an adapter again.
            _AdapterBsList = new BusinessListAdapter(mActivity);
            LV_BusinessList.setAdapter(null);
            // Restarts paging at the first record.
            LastRecordNo = 1;
            Lst_Business.clear();
            Lst_Business = null;
            Lst_Business = new ArrayList<>();

            // With no rows to add, LoadItems finds the adapter empty and shows the empty label
            // until results arrive.
            LoadItems();
        } catch (Exception e) {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }

    }
    //endregion

    //region LoadMoreButton
    public void AddLoadMoreButton(final int items) {
        TAG = "LoadMoreButton";
        Log.d(MODULE, TAG);
        BtnLoadMore.setText("Load More");

        // A page of 20 or more counts as full, meaning more rows may exist. For example, 20 adds
        // the footer and 7 removes it.
        if (items >= 20) {
            Log.d(MODULE, TAG + " Items are greater than  >>> " + items);

            if (LV_BusinessList.getFooterViewsCount() == 0) {
                Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + LV_BusinessList.getFooterViewsCount());
                LV_BusinessList.addFooterView(BtnLoadMore);
            } else if (LV_BusinessList.getFooterViewsCount() > 0) {
                Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + LV_BusinessList.getFooterViewsCount());
                // Removing before adding keeps exactly one footer and puts it back at the end of
                // the list.
                LV_BusinessList.removeFooterView(BtnLoadMore);
                LV_BusinessList.addFooterView(BtnLoadMore);
            }
        }
        else if (items < 20) {
            if (LV_BusinessList.getFooterViewsCount() > 0) {

                Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
                LV_BusinessList.removeFooterView(BtnLoadMore);

            }
        }

        // Styling and the click listener are applied again on every call, whether or not the
        // button is attached.
        BtnLoadMore.setBackgroundResource(R.drawable.btn_background);

        BtnLoadMore.setTextColor(Color.WHITE);
        BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
    }
    //endregion

    //region Event Listeners
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Online: load the next page from the server; offline: read it from the local database
            HideKeyBoard();

            // Sends the same term with the current LastRecordNo, so the next page is requested,
            // and onBusListLoaded appends it.
            if (AppUtils.isOnline(mContext)) {

                new LoadBusinessList(mActivity, DialogFragmentBusinessList.this, false, FormParentCompanyUrl(LastRecordNo), Str_Url)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {


                //Perform select box operation to fetch records.
                AppCompanyHelper Helper_Company = new AppCompanyHelper(mContext);
                // Same query as the offline branch of Search; it reads the next 20 rows after
                // those already shown.
                ArrayList<BusinessListClass> BusinessList = Helper_Company.getCompanyListByQuery("Select distinct C.CompanyID,C.CompanyName,C.UserID from Company C " +
                        "Left Join CompanyCategory CC on C.CompanyId = CC.CompanyId " +
                        "Left Join Category IC on IC.CategoryID = CC.CategoryID " +
                        "Where C.CompanyID in (Select CompanyID from Company where  AccountManagerID='" + AppUtils.G_USERID + "' and DeletedFlag=0)  " +
                        "and C.CompanyName like '%" + Str_SearchTerm.replace("'", "''") + "%' limit " + (LastRecordNo - 1) + ",20");
                if (BusinessList != null && BusinessList.size() > 0) {
                    LastListSize = BusinessList.size();
                    if (LV_BusinessList != null) {

                        AddLoadMoreButton(LastListSize);
                        Lst_Business = BusinessList;
                        LastRecordNo = LastRecordNo + LastListSize;

                        LoadItems();

                    }
                } else {
                    // The empty label appears only if nothing was loaded earlier; otherwise the
                    // earlier rows stay, and only the footer is removed.
                    if (_AdapterBsList.getCount() == 0) {
                        lbl_Empty.setVisibility(View.VISIBLE);
                        LV_BusinessList.setVisibility(View.GONE);
                    }

                    if (LV_BusinessList.getFooterViewsCount() > 0) {

                        Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
                        LV_BusinessList.removeFooterView(BtnLoadMore);
                    }

                }

            }

        }
    };

    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

        //region onItemClick
        @Override
        public void onItemClick(AdapterView<?> parent, View v,
                                int position, long id) {

            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);

            try {

                // Reads the item through the ListView's own adapter, so the position maps directly
                // to the row that was tapped.
                BusinessListClass Bl_item = (BusinessListClass) parent.getAdapter().getItem(position);
                // Delivers the selection to the target fragment before the dialog closes.
                mCallBack.onFinishSelectBusiness(Bl_item);

                //--close this calling fragment/activity
                CloseThis();
            }
            catch (Exception e)
            {
                Log.d(MODULE, TAG + " Exception Occurs");
            }


        }
        //endregion
    };

    /**
     * Tracks only the first visible row, which onSaveInstanceState stores and LoadItems scrolls
     * back to after new rows are added.
     */
    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
        //region onScrollStateChanged
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
        //endregion

        //region onScroll
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Remember the first visible item
            mSelectedPosition = firstVisibleItem;
        }
        //endregion
    };
    long startTime = System.currentTimeMillis();

    //endregion

    //region GetDrawable
    public Drawable GetDrawable(int resDrawable) {

        TAG = "GetDrawable";
        Log.d(MODULE, TAG);
        // Decodes the resource into a bitmap and wraps it with this fragment's resources, so the
        // drawable takes the device density.
        Bitmap aBitmap = BitmapFactory.decodeResource(getResources(), resDrawable);
        @SuppressWarnings("deprecation")
        BitmapDrawable aResMapDrawable = new BitmapDrawable(getResources(), aBitmap);
        return aResMapDrawable;
    }
    //endregion

    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only the search action resets the list and searches. Returning false lets the
            // default handling of the action run as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ReInitializeValues();
                Search();
            }

            return false;
        }
    };

    /**
     * Time of the latest keystroke, read by the delayed check below.
     */
    private Date _lastTypeTime = null;
    TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Each text change schedules its own one-shot check, one second later, on the Timer's
            // background thread.
            Timer timer = new Timer();
            final long DELAY = 1000; // milliseconds

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 1 second has passed; if no key was typed meanwhile,
                    // the user has stopped typing the search item
                    Date typeCheckTime = new Date();

                    // Search runs only if no key was pressed during the last second. Keys at 0 ms
                    // and 600 ms schedule checks at 1000 ms and 1600 ms. The first check fails
                    // because 600 + 1000 > 1000; the second passes because 1600 <= 1600.
                    if ((_lastTypeTime.getTime() + DELAY) <= typeCheckTime.getTime()) {
                        // Do the search here:

                        mActivity.runOnUiThread(new Runnable() {
                            // Search touches views, so it is posted to the UI thread instead of
                            // running on the Timer thread.
                            public void run() {
                                Log.d("<tag>", "typing finished!!!");
                                ReInitializeValues();
                                Search();
                            }
                        });

                    } else {
                        Log.d("<tag>", "Canceled");
                        // A newer keystroke arrived, so any running request is cancelled and
                        // cleared; the later check will start the new search.
                        if (_LoadBusinessList != null) {
                            _LoadBusinessList.cancel(true);
                            _LoadBusinessList = null;
                        }
                    }
                }
            }, DELAY);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // user is typing: record the time of the last keystroke
            _lastTypeTime = new Date();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // nothing to do here
        }
    };

    //region LoadItems
    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);

        //Set List View position
        ListViewPosition = LV_BusinessList.getFirstVisiblePosition();

        // Appends rather than replaces: the adapter keeps earlier pages, and Lst_Business holds
        // only the new page.
        for (int i = 0; i < Lst_Business.size(); i++) {

            _AdapterBsList.addItem(Lst_Business.get(i));
        }

        //region adapterbslist.getCount() == 0

        if (_AdapterBsList.getCount() == 0) {
            // An empty adapter hides the list and shows the empty label instead.
            lbl_Empty.setVisibility(View.VISIBLE);
            LV_BusinessList.setVisibility(View.GONE);

        } else if (_AdapterBsList.getCount() > 0) {

            // The adapter is set again on every call, and setSelectionFromTop then returns to the
            // row remembered from scrolling or from saved state.
            LV_BusinessList.setAdapter(_AdapterBsList);

            Log.d(MODULE, TAG + " Selected Business List Position >>>> " + mSelectedPosition);

            LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0);

            lbl_Empty.setVisibility(View.GONE);
            LV_BusinessList.setVisibility(View.VISIBLE);
        }
        //endregion
    }
    //endregion

    //region GetStartsWith
    public ArrayList<BusinessListClass> GetStartsWith(String prefix, ArrayList<BusinessListClass> arr) {
        TAG = "GetStartsWith";
        Log.d(MODULE, TAG);

        // Keeps matches in their input order using a case-sensitive prefix test. Prefix "Ab" keeps
        // "Abc Ltd" but not "abc Ltd", and an empty prefix keeps every item.
        ArrayList<BusinessListClass> arr1 = new ArrayList<BusinessListClass>();


        for (int i = 0; i < arr.size(); i++) {

            if (arr.get(i).getCompanyName().startsWith(prefix)) {
                arr1.add(arr.get(i));
            }
        }

        return arr1;
    }
    //endregion

    //region FormParentCompanyUrl
    public List<Pair<String, String>> FormParentCompanyUrl(final int RecordNumber) {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        // The form carries the search term and the one-based starting record number; for the
        // second page of 20 these are the term and "21".
        List<Pair<String, String>> _form = new ArrayList<Pair<String, String>>(2);

        try {
            _form.add(new Pair<String, String>("SearchText",  Str_SearchTerm));
            _form.add(new Pair<String, String>("RecordNumber", Integer.toString(RecordNumber)));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }

        return _form;
    }
    //endregion

    //region HideKeyBoard
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);

        InputMethodManager inputManager = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The fragment's view must exist, because the window token comes from getView().
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    //endregion

    //region SetTotalBusinessList
    public void SetTotalBusinessList() {
        TAG = "SetTotalBusinessList";
        Log.d(MODULE, TAG);

        // Rebuilt from the adapter on every call, so it holds every row loaded so far across all
        // pages; rows whose view type is not 0 are left out.
        Lst_TotalBusiness = new ArrayList<>();

        for (int a = 0; a < _AdapterBsList.getCount(); a++) {
            if (_AdapterBsList.getItemViewType(a) == 0) {
                Lst_TotalBusiness.add((BusinessListClass) _AdapterBsList.getItem(a));
            }
        }
    }
    //endregion


    //region onCreateOptionsMenu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the app's main menu into the options menu.
        inflater.inflate(R.menu.main, menu);
    }
    //endregion

    //region onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every menu item as handled.
        item.getItemId();

        return true;
    }
    //endregion

    //region onSaveInstanceState
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);

        // These keys are the ones PerformOnStartOperation reads back.
        outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
        outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
        outState.putInt(ARG_LAST_REC_NO, LastRecordNo);

        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        Log.d(MODULE, TAG + " Last List Size Saved " + LastListSize);
        Log.d(MODULE, TAG + " Last Record No Saved " + LastRecordNo);

        // SetTotalBusinessList gathers all rows loaded so far, so a restore can show them without
        // fetching them again.
        this.SetTotalBusinessList();
        outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);

        // Keeping this bundle makes the next onStart take the rebuild path, even without the
        // fragment being recreated.
        this.mSavedInstanceState = outState;
    }
    //endregion

    //region getSavedState
    public Bundle getSavedState() {

        // Builds the same bundle as onSaveInstanceState outside the lifecycle, using the keys
        // PerformOnStartOperation reads, including when the bundle is supplied as ARG_SAVED_STATE
        // in the arguments.
        Bundle outState = new Bundle();

        TAG = "getSavedState";
        Log.d(MODULE, TAG);

        outState.putInt(ARG_BS_LIST_POSITION, mSelectedPosition);
        outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
        outState.putInt(ARG_LAST_REC_NO, LastRecordNo);

        Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);
        Log.d(MODULE, TAG + " Last List Size Saved " + LastListSize);
        Log.d(MODULE, TAG + " Last Record No Saved " + LastRecordNo);

        this.SetTotalBusinessList();
        outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);

        return outState;
    }
    //endregion

    //region OnLoadListener
    @Override
    public void onBusListLoaded(boolean success, ArrayList<BusinessListClass> _lstresults, int intresult) {
        TAG = "onBusListLoaded";
        Log.d(MODULE, TAG);
        //region success = true and intresult = 1
        if (success && intresult == 1) {

            Log.d(MODULE, TAG + " Successfully loaded the business list size is - " + _lstresults.size());

            LastListSize = _lstresults.size();

            if (LV_BusinessList != null) {
                AddLoadMoreButton(LastListSize);
                Lst_Business = _lstresults;
                LastRecordNo = LastRecordNo + LastListSize;

                LoadItems();
            }

        } else if (intresult == 2) {
            // Code 2 appends whatever came back without advancing LastRecordNo and removes the
            // footer, so no further page is offered.
            Log.d(MODULE, TAG + " Successfully loaded the business list but size is - " + _lstresults.size());

            Lst_Business = _lstresults;
            LoadItems();
            if (LV_BusinessList.getFooterViewsCount() > 0) {

                Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
                LV_BusinessList.removeFooterView(BtnLoadMore);

            }
        }
        //endregion
        //region intresult = 3 or 4
        else if (intresult == 3 || intresult == 4) {

            // Codes 3 and 4 show a network toast, and codes 5 and 6 a load-failure toast; neither
            // changes the list, and any other code is ignored.
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();

        }//endregion
        //region intresult = 5 or 6
        else if (intresult == 5 || intresult == 6) {

            Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();

        }
        //endregion
    }
    //endregion

    //region Ignored ones
    @Override
    public void onBusDetailLoaded(boolean success, BusinessListClass _Bcresults, int intresult) {

    }

    @Override
    public void onCatListLoaded(boolean success, ArrayList<CategoryClass> _Catlresults, int intresult) {

    }

    @Override
    public void onContListLoaded(boolean success, ArrayList<MyContactClass> _Contlresults, int intresult) {

    }
    //endregion
}
