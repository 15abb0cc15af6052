/*
 * Shows a dialog for picking one checklist record, filtered by a category spinner and a search
 * box, and hands the choice back to the fragment that opened it. Setup runs in three steps:
 * onCreate reads the target fragment and the EntityId argument, onCreateView binds the views, and
 * onStart requests the category list (list id 17) through LoadCommonList. Loaded lists come back
 * through onCommontListLoaded. The category result fills the spinner and sets its selection, and a
 * category change or a search action requests checklists (list id 15) using the parameters from
 * FormSearchParam. Tapping a row closes the dialog and passes the row's id and name to the target
 * fragment.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.CommonListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogFragmentChecklistList extends DialogFragment implements CommonListListener {


    /**
     * Contract the target fragment must implement; onCreate casts getTargetFragment() to it.
     */
    public interface SelectChecklistRecordDialogListener {
        /**
         * Called once per tap, after the dialog has already been dismissed, with the tapped row's
         * object id and name.
         */
        void onChecklistFinishSelect(String clObjectId, String clObjectName);
    }

    //global declarations
    public static final String MODULE = "DialogFragmentCheckList";
    /**
     * Static, so every instance shares it; each method overwrites it with its own name before
     * logging, and the catch blocks print whichever name was written last.
     */
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    Context mContext;
    Bundle Args;
    Bundle mSavedInstanceState;
    ArrayList<CommonClass> Lst_TotalBusiness;
    ListView LV_CheckList;
    Spinner Spinner_CLCategory;
    TextView lbl_Empty, lbl_category;
    /**
     * ListViewPosition is written by LoadItems. mSelectedPosition is the first visible row
     * reported by the scroll listener, and LoadItems scrolls back to it after rebuilding the
     * adapter.
     */
    int ListViewPosition, mSelectedPosition;
    /**
     * Lst_ChecklistCategory backs the spinner, so a spinner position indexes straight into it;
     * Lst_Checklist holds the rows currently shown in the list.
     */
    ArrayList<CommonClass> Lst_ChecklistCategory, Lst_Checklist;
    CommonListAdapter _AdapterBsList;
    SelectChecklistRecordDialogListener mCallBack; //this variable containes the access of the calling fragment
    Fragment thisFragment;//calling fragment instance
    EditText Txt_Search;
    AsyncTask<Void, Void, Integer> _LoadBusinessList;
    String Str_SearchTerm = "", Str_EntityId = "", Str_ClCategory = "", Str_ClCategoryId = "";
    /**
     * Fixed category id that the spinner is moved to whenever the category list arrives.
     */
    private String default_category_id = "00000000-0000-0000-0000-000000000201";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            thisFragment = getTargetFragment();
            // If the target fragment does not implement the listener, the cast throws and the
            // catch reports it, leaving mCallBack null. In that case any later row tap fails
            // inside its own catch.
            mCallBack = (SelectChecklistRecordDialogListener) thisFragment;
            mSavedInstanceState = savedInstanceState;
            _AdapterBsList = new CommonListAdapter(mActivity);
            Lst_ChecklistCategory = new ArrayList<CommonClass>();
            Lst_Checklist = new ArrayList<CommonClass>();
            Args = getArguments();
            // With no arguments bundle, Args is null and this call throws into the catch. With no
            // EntityId key, Str_EntityId stays empty and is sent that way in FormSearchParam.
            if (Args.containsKey("EntityId")) {
                Str_EntityId = Args.getString("EntityId");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_cheklist_record, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        try {
            // With false, the framework does not show this fragment's onCreateOptionsMenu items.
            setHasOptionsMenu(false);

            // initUI runs only on a successful inflate. Later steps such as SetListeners and
            // HideKeyBoard rely on the views it binds.
            if (root != null) {
                initUI(root);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return root;
    }


    private void initUI(View root) {

        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            // The fonts are loaded from the app's assets folder; any failure here is only logged,
            // so the dialog still opens.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            // Initialize ListView and other items
            LV_CheckList = (ListView) root.findViewById(R.id.lvInDialogBusinessList);
            lbl_Empty = (TextView) root.findViewById(R.id.lblEmptyInDialogBusinessList);
            lbl_category = (TextView) root.findViewById(R.id.label_category);
            lbl_category.setTypeface(tf_dosis_book);
            // Initialize other controls
            Txt_Search = (EditText) root.findViewById(R.id.txtSearchInDialogFragment);
            Spinner_CLCategory = (Spinner) root.findViewById(R.id.spnCLCategotySelect);
            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            // Retitles the host activity's custom action bar view. If the bar has no custom view
            // or title text view, the lookup throws and is only logged.
            final TextView abText = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            abText.setTypeface(tf);
            abText.setText("Checklist Listings");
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
            // The manager is fetched on each start because it belongs to the activity, which may
            // differ across starts.
            mManager = mActivity.getSupportFragmentManager();

            if (LV_CheckList != null) {
                Lst_Checklist = Lst_TotalBusiness;
            }
            // Clearing the box and focusing it runs before the listeners are attached, so this
            // setText fires no search.
            Txt_Search.setText("");
            Txt_Search.requestFocus();
            HideKeyBoard();
            SetListeners();
            // Start of the load chain: list id 17 asks for categories, and its result arrives in
            // the 17 branch of onCommontListLoaded.
            new LoadCommonList(
                    mActivity,
                    DialogFragmentChecklistList.this,
                    FormSearchParam(),
                    17,
                    AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    public void SetListeners() {
        LV_CheckList.setOnItemClickListener(_OnItemClickListener);
        LV_CheckList.setOnScrollListener(_OnScrollListener);
        Spinner_CLCategory.setOnItemSelectedListener(_OnChecklisCategotytSelectedListener);
        Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
    }

    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);
        try {

            HideKeyBoard();
            String temp_search = Txt_Search.getText().toString().trim();
            // Only a non-blank trimmed term starts a load. A blank box keeps the old
            // Str_SearchTerm and shows a toast, and the list stays emptied by the
            // ReInitializeValues call that usually runs first.
            if (temp_search.length() > 0) {
                Str_SearchTerm = temp_search;
                // Cancels any load still held in _LoadBusinessList so an older result is not
                // applied after the new one.
                if (_LoadBusinessList != null) {
                    _LoadBusinessList.cancel(true);
                }
                // The new term goes out with the current entity and category id under list id 15,
                // and the result replaces the checklist rows.
                new LoadCommonList(
                        mActivity,
                        DialogFragmentChecklistList.this,
                        FormSearchParam(),
                        15,
                        AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {
                Toast.makeText(mActivity, "Please enter search term ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }

    }

    //Runs the search when the keyboard search action is pressed
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search key counts. The list is cleared first so old rows are not
            // shown while the new load runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ReInitializeValues();
                Search();
            }
            // Returning false lets the EditText go on with its default handling of the action.
            return false;
        }
    };

    //EVENT LISTERNER FOR CHECKLIST CATEGORY FILTER
    AdapterView.OnItemSelectedListener _OnChecklisCategotytSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            try {
                HideKeyBoard();
                TAG = "_OnChecklisCategotytSelectedListener";
                Log.d(MODULE, TAG);
                // The position indexes Lst_ChecklistCategory directly, which holds because that
                // same list is the spinner's adapter source.
                Str_ClCategory = Lst_ChecklistCategory.get(position).getObjName();
                Str_ClCategoryId = Lst_ChecklistCategory.get(position).getObjectId();
                // The box is read again so that a category change keeps any typed filter, even one
                // never submitted with the search key.
                Str_SearchTerm = Txt_Search.getText().toString().trim();
                Log.d(MODULE, TAG + " Str_ClCategory Title is " + Str_ClCategoryId);
                new LoadCommonList(
                        mActivity,
                        DialogFragmentChecklistList.this,
                        FormSearchParam(),
                        15,
                        AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    };

    //this onclick listener triggers and returns the selected checklist record
    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            try {
                // The dialog closes before the callback. The selected record is still read from
                // the parent's adapter, and mCallBack was kept from onCreate.
                CloseThis();//close dialog fragment
                // the data object is retrieved from the adapter
                CommonClass selected_item = (CommonClass) parent.getAdapter().getItem(position);
                mCallBack.onChecklistFinishSelect(selected_item.getObjectId(), selected_item.getObjName());
            } catch (Exception e) {
                Log.d(MODULE, TAG + " Exception Occurs");
            }

        }
    };

    //on scrolling events are handled
    AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Only the top visible row is tracked; LoadItems uses it to keep the scroll place
            // across reloads.
            mSelectedPosition = firstVisibleItem;
        }
    };

    public void CloseThis() {
        this.dismiss();
        // Besides dismissing, this pops one entry off the activity's back stack, so it expects the
        // dialog to have been shown through a back stack transaction.
        FragmentManager mManager_business = mActivity.getSupportFragmentManager();
        //Pop the back stack
        mManager_business.popBackStack();
    }

    public void ReInitializeValues() {
        TAG = "ReInitializeValues";
        Log.d(MODULE, TAG);
        try {
            // A fresh adapter is made and the list is detached and emptied before LoadItems runs.
            // With no rows, that shows the empty label until the next load fills the list.
            _AdapterBsList = null;
            _AdapterBsList = new CommonListAdapter(mActivity);
            LV_CheckList.setAdapter(null);
            Lst_Checklist.clear();
            Lst_Checklist = null;
            Lst_Checklist = new ArrayList<CommonClass>();
            LoadItems();
        } catch (Exception e) {
            Log.d(MODULE, TAG + " " + e.getMessage());
        }
    }

    public Drawable GetDrawable(int ResourseId) {
        TAG = "GetDrawable";
        Log.d(MODULE, TAG);
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), ResourseId);
        // Convert to Drawable
        return new BitmapDrawable(getResources(), originalBitmap);
    }

    public void LoadItems() {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        // Rebuilds the adapter from Lst_Checklist on every call instead of changing the old
        // adapter in place.
        ListViewPosition = LV_CheckList.getFirstVisiblePosition();
        _AdapterBsList = null;
        _AdapterBsList = new CommonListAdapter(mContext);
        //Add items to adapter
        for (int i = 0; i < Lst_Checklist.size(); i++) {
            _AdapterBsList.addItem(Lst_Checklist.get(i));
        }
        //Check adapter count
        if (_AdapterBsList.getCount() == 0) {
            lbl_Empty.setVisibility(View.VISIBLE);
            LV_CheckList.setVisibility(View.GONE);

        } else if (_AdapterBsList.getCount() > 0) {
            LV_CheckList.setAdapter(_AdapterBsList);
            Log.d(MODULE, TAG + " Selected Business List Position >>>> " + mSelectedPosition);
            LV_CheckList.setSelectionFromTop(mSelectedPosition, 0);
            lbl_Empty.setVisibility(View.GONE);
            LV_CheckList.setVisibility(View.VISIBLE);
        }
    }

    public List<Pair<String, String>> FormSearchParam() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        // The capacity of 2 is only a starting size and grows to hold the four pairs. Fields not
        // set yet go out as empty strings; for example, a category pick with a blank box sends
        // SearchText "" and that category's id.
        List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);
        try {
            nameValuePairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            nameValuePairs.add(new Pair<String, String>("EntityId", Str_EntityId));
            nameValuePairs.add(new Pair<String, String>("SearchText", Str_SearchTerm));
            nameValuePairs.add(new Pair<String, String>("CLCategoryId", Str_ClCategoryId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairs;
    }

    long startTime = System.currentTimeMillis();
    private Date _lastTypeTime = null;

    //CUSTOM LISTENER FOR SMART SEARCH OF THE TEXT BOX ...
    TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke schedules its own one-second timer on a new Timer thread, so fast
            // typing leaves several pending checks.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Date date = new Date(); // current date
                    // A search runs only if no key was pressed in the last second. For keys at 0
                    // ms and 600 ms, the first timer fires at 1000 ms and sees 600 + 1000 > 1000,
                    // so it cancels; the second fires at 1600 ms and sees 1600 <= 1600, so it
                    // searches once.
                    if (_lastTypeTime.getTime() + 1000 <= date.getTime()) {
                        // The reload touches views, so it is posted to the UI thread instead of
                        // running on the timer thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("<tag>", "typing finished!!!");
                                //Call search function ....
                                ReInitializeValues();
                                Search();
                            }
                        });
                    } else {
                        Log.d("<tag>", "Canceled");
                        if (_LoadBusinessList != null) {
                            _LoadBusinessList.cancel(true);
                            _LoadBusinessList = null;
                        }
                    }
                }
            }, 1000);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The typing time is stamped before each change, which gives the timers in
            // onTextChanged the time of the last keystroke to compare against.
            _lastTypeTime = new Date();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the fragment's view to exist for its window token, so calls are only valid after
        // onCreateView.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the main menu into the host's menu when the framework asks for it.
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item is reported as handled, whatever its id, so no further handler sees it.
        item.getItemId();
        return true;
    }


    @Override
    public void onCommontListLoaded(boolean _isOK, ArrayList<CommonClass> arrCommonList, int mAction, int _listID) {
        TAG = "onCommontListLoaded";
        Log.d(MODULE, TAG);
        // List id 15 carries checklist rows. Action 1 applies them only when ok and after the list
        // view is bound, action 2 applies them whatever _isOK is, and the other action codes show
        // only a toast.
        if (_listID == 15) {//-----------15 individual checklist load
            if (_isOK && mAction == 1) {
                Log.d(MODULE, TAG + " Successfully loaded the common list size is - " + arrCommonList.size());
                if (LV_CheckList != null) {
                    Lst_Checklist = arrCommonList;
                    LoadItems();
                }
            } else if (mAction == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the common list but size is - " + arrCommonList.size());
                Lst_Checklist = arrCommonList;
                LoadItems();
            } else if (mAction == 3 || mAction == 4) {
                Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            } else if (mAction == 5 || mAction == 6) {
                Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
            }
        } else if (_listID == 17) {//17-------------------------> category list
            if (_isOK && mAction == 1) {
                Log.d(MODULE, TAG + " Successfully loaded the  cat common list size is - " + arrCommonList.size());
                // A successful category result replaces the spinner's adapter. Changing the
                // selection below then fires the category listener, which starts the checklist
                // load.
                Lst_ChecklistCategory = arrCommonList;
                Spinner_CLCategory.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity,
                        Lst_ChecklistCategory));
                if (Lst_ChecklistCategory.size() > 0) {
                    Log.d(MODULE, TAG + "setSelection - " +default_category_id + " " + (AppUtils.GetCommonClsSelectedPosition(Lst_ChecklistCategory, default_category_id)-1));
                    // The selection is the position that AppUtils returns for the default category
                    // id, minus one.
                    Spinner_CLCategory.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ChecklistCategory, default_category_id)-1);
                }
            } else if (mAction == 2) {
                Log.d(MODULE, TAG + " Successfully loaded the cat common list but size is - " + arrCommonList.size());
                Lst_ChecklistCategory = arrCommonList;
                Spinner_CLCategory.setAdapter(AppUtils.SetNewSpinnerCommonClass(mActivity,
                        Lst_ChecklistCategory));
                if (Lst_ChecklistCategory.size() > 0) {
                    Log.d(MODULE, TAG + "setSelectio22n - " +default_category_id + " " + (AppUtils.GetCommonClsSelectedPosition(Lst_ChecklistCategory, default_category_id)-1));
                    Spinner_CLCategory.setSelection(AppUtils.GetCommonClsSelectedPosition(Lst_ChecklistCategory, default_category_id)-1);
                }
            } else if (mAction == 3 || mAction == 4) {
                Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            } else if (mAction == 5 || mAction == 6) {
                Toast.makeText(mContext, " Sorry,could not load cat list.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
