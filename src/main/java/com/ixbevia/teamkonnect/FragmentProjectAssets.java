/*
 * Shows the files attached to one project, lets the user narrow them by file-type filters or a
 * keyword, and opens a tapped file's preview URL in another fragment. onCreate reads the project
 * id. Each onStart then loads that project's files from the local database and rebuilds the filter
 * list. The filter popup stores the positions of the checked filters in selectedFilterList, and
 * later database loads pass that list along. Keyword searches go to the server through Retrofit
 * when a network is available and to the local database otherwise; each result replaces objLst
 * before LoadItems builds a fresh adapter. While resumed, a local broadcast receiver reacts to
 * incoming project chat messages by showing the action bar chat animation and playing the
 * notification sound.
 */
package com.ixbevia.teamkonnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.AssetFilterAdapter;
import com.ixbevia.teamkonnect.adapters.ChatProjectFileAdapter;
import com.ixbevia.teamkonnect.adapters.TMMoreMenuBlueAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AssetFilterclass;
import com.ixbevia.teamkonnect.database.AppChatFileProjects;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.pojo.AssetSearchRequest;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.retrofit.RestInterface;
import com.ixbevia.teamkonnect.retrofit.RetrofitUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is also the item click listener for the file list, so taps on file rows arrive in
 * onItemClick below.
 */
public class FragmentProjectAssets extends Fragment implements AdapterView.OnItemClickListener {
    ActionBarActivity mActivity;
    Context mContext;
    Button Btn_More;
    private FragmentManager mManager;
    /**
     * Paging counters that onStart puts back to their starting values before each load.
     */
    private int LastRecordNo = 1;
    private int LastListSize = 0;
    private TextView mTextViewEmpty;
    private EditText mEditTextSearch;
    private TextView MTextProjectName;
    private ChatProjectFileAdapter mAdapterDocuments;
    Button BtnLoadMore;
    private Typeface tf_dosis_book;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private Bundle Args;
    public static final String MODULE = "FragmentProjectAssets";
    /**
     * Both are static, so every instance shares them. Each method overwrites TAG with its own name
     * before logging. The navigation methods overwrite FRAGMENT_TITLE and use it as both the
     * transaction tag and the back stack name.
     */
    public static String FRAGMENT_TITLE = "";
    public static String TAG = "";
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    String Str_ProjectId = "";
    String Str_ProjetName = "";
    ImageView mBtnSearch;
    LocalBroadcastManager mLocalBroadcastManager;
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    private ImageView chatAnim;
    private ListView mListViewDocumets;
    CheckBox checkBox;
    /**
     * Rows currently shown. The database load, the offline search or the server search response
     * replaces the whole list, and LoadItems then hands it to a new adapter.
     */
    ArrayList<ChatFileProjects> objLst;
    /**
     * The eight file-type filters built by LoadMoreMenu. selectedFilterList stores positions in
     * this list, not the filter ids.
     */
    ArrayList<AssetFilterclass> Lst_assetFilter;
    AssetFilterAdapter _AssetFilterAdapter;
    /**
     * Set to false by onStart and to true by the load-more listener; LoadLimitItems reads it to
     * choose between refreshing the adapter and rebuilding it.
     */
    boolean lst_upflag = false;
    ArrayList<TMMenuItemClass> Lst_MoreMenu;
    TMMoreMenuBlueAdapter _AdapterMoreMenu;
    PopupWindow popupWindow;
    private ProgressBar progressBar_Search;
    /**
     * Positions in Lst_assetFilter of the checked filters. Created empty in onCreate, rebuilt when
     * the filter popup closes and cleared by a keyword search. It outlives onStart, so returning
     * to the fragment reloads with the last chosen filters.
     */
    ArrayList<Integer> selectedFilterList;
    int menuFilter = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            selectedFilterList=new ArrayList<Integer>();

            Args = getArguments();

            if (Args != null) {

                if (Args.containsKey(ARG_PROJECT_ID)) {

                    // The project name comes from the local project table for this id. Without the
                    // argument, both the id and the name stay empty strings.
                    Str_ProjectId = Args.getString(ARG_PROJECT_ID);
                    Str_ProjetName = new AppProjectHelper(mContext).getProject(Str_ProjectId).getProjectName();
                }

                Log.d(MODULE, TAG + " ProjectId - " + Str_ProjectId);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_assets, container, false);
        TAG = "onCreateView:";
        try {

            // The typefaces are loaded before initUI because initUI applies them to the views it
            // finds.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

            setHasOptionsMenu(false);

            if (rootView != null) {

                //Initialize control objects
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

    private void initUI(View view) {

        TAG = "initUI";

        Log.d(MODULE, TAG);

        try {

            mListViewDocumets = (ListView) view.findViewById(R.id.listView_documents);
            mTextViewEmpty = (TextView) view.findViewById(R.id.lbl_empty);

            mEditTextSearch = (EditText) view.findViewById(R.id.txt_Search);
            mBtnSearch = (ImageView) view.findViewById(R.id.btn_Search);

            MTextProjectName = (TextView) view.findViewById(R.id.txt_ProjectName);
            progressBar_Search = (ProgressBar) view.findViewById(R.id.progressBar_Search);

            mTextViewEmpty.setTypeface(tf_dosis_book);
            mEditTextSearch.setTypeface(tf_dosis_book);
            MTextProjectName.setTypeface(tf_dosis_bold);
            MTextProjectName.setText(Str_ProjetName);

            // The More button and the chat animation belong to the activity's custom action bar
            // view, so the host activity must have set one that contains btnMore and chatAnim. If
            // it has not, the lookup throws, and the rest of initUI is skipped after logging.
            View v = mActivity.getSupportActionBar().getCustomView();

            Btn_More = (Button) v.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);
            chatAnim = (ImageView) v.findViewById(R.id.chatAnim);

            // The cast below needs chat_anim to be an AnimationDrawable, so the resource must stay
            // a frame animation.
            chatAnim.setImageResource(R.drawable.chat_anim);

            // Start the animation
            ((AnimationDrawable) chatAnim.getDrawable()).start();

            BtnLoadMore = new Button(mActivity);
            BtnLoadMore.setTypeface(tf_dosis_book);

            // Tapping the chat animation leaves this screen for the projects listing.
            chatAnim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GotoFragmentProjectListing();
                }
            });

            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            //Set ActionBar Title
            View v = mActivity.getSupportActionBar().getCustomView();
            TextView titleTextView = (TextView) v.findViewById(R.id.textViewAppTitle);
            Typeface tf_dosis_medium = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            titleTextView.setTypeface(tf_dosis_medium);
            titleTextView.setText("Project Assets");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        try {
            Log.d(MODULE, TAG);

            // Runs on every return to the fragment, so the list, the filters and the listeners are
            // rebuilt each time. LoadMoreMenu must run before the filter popup opens, because
            // showPop reads Lst_assetFilter.
            lst_upflag = false;

            LastRecordNo = 1;
            LastListSize = 0;

            //Bind the data to listview
            loadDocumentsList();

            //Load the asset filter menu
            LoadMoreMenu();

            //Set Listeners
            SetListeners();

            checkOtherProjectHasUnread();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    /**
     * Shows the chat animation when the local chat history has unread messages in the user's
     * projects. It only ever sets the view visible, never hides it, so an earlier visible state
     * stays.
     */
    private void checkOtherProjectHasUnread() {
        AppChatHistoryProjects db = new AppChatHistoryProjects(mContext);

        //check 'my projects' messages.
        boolean isUnRead_MyProjects = db.isUnReadChatInMyProjects();

        if (isUnRead_MyProjects) {
            chatAnim.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles the local "tkproject.action.message" broadcast. The message parcel under
     * ARGUMENT_MESSAGE supplies the project id that decides whether to alert.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //Update UI
            if (intent.getAction().equals("tkproject.action.message")) {

                ItemMessage _ItemMessage = intent.getParcelableExtra(ARGUMENT_MESSAGE);

                // For user types "1" and "5", the animation is always shown, but the sound plays
                // only if the project exists locally and the notification_alert preference is on.
                // The preference counts as on when it has never been set.
                if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
                    chatAnim.setVisibility(View.VISIBLE);
                    boolean isProjectAvailable = new AppProjectHelper(mContext).isProjectAvailable(_ItemMessage.getProjectID());

                    if (isProjectAvailable) {
                        try {
                            if (AppUtils.getAppPreference().getBoolean("notification_alert", true)) {

                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                RingtoneManager.getRingtone(mContext, notification).play();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    // For every other user type, both the animation and the sound depend on the
                    // message's project being in the user's own project list.
                    AppProjectHelper db = new AppProjectHelper(mContext);

                    if (db.getMyProjectList(_ItemMessage.getProjectID()).size() > 0) {
                        chatAnim.setVisibility(View.VISIBLE);

                        try {
                            if (AppUtils.getAppPreference().getBoolean("notification_alert", true)) {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                RingtoneManager.getRingtone(mContext, notification).play();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    };

    @Override
    public void onResume() {
        // Register mBroadcastReceiver to receive messages.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tkproject.action.message");
        // Registered here and unregistered in onPause, so messages reach this screen only while it
        // is resumed.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
        super.onResume();
    }

    // Unregister the broadcast receiver
    @Override
    public void onPause() {
        try {
            if (mBroadcastReceiver != null) {
                // The manager was created in onResume, which always runs before onPause. Any
                // failure to unregister is only printed, so the pause still completes.
                mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        TAG = "onDestroy:\t";
        Log.d(MODULE, TAG);
        super.onDestroy();
    }

    /**
     * Called from onStart, after initUI in onCreateView has found these views. The More button and
     * the search icon share one click listener that switches on the view id.
     */
    public void SetListeners()
    {
        Btn_More.setOnClickListener(_OnClickListener);
        mListViewDocumets.setOnItemClickListener(this);
        mEditTextSearch.setOnEditorActionListener(_onSearchTextEdit);
        mEditTextSearch.addTextChangedListener(_OnTextWatcherTextEdit);
        mBtnSearch.setOnClickListener(_OnClickListener);
    }
    /**
     * Rebuilds the eight filters, all unchecked, in a fixed order. The ids run from "1" to "8"
     * while the positions run from 0 to 7, and selectedFilterList records the positions.
     */
    public void LoadMoreMenu()
    {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {

            //Load the Tiems to Arraylist
            Lst_assetFilter = new ArrayList<AssetFilterclass>();
            Lst_assetFilter.add(0, new AssetFilterclass("1", "Documents ",false));
            Lst_assetFilter.add(1, new AssetFilterclass("2", "Spreadsheets",false));
            Lst_assetFilter.add(2, new AssetFilterclass("3", "Presentations",false));
            Lst_assetFilter.add(3, new AssetFilterclass("4", "PDFs",false));
            Lst_assetFilter.add(4, new AssetFilterclass("5", "Emails",false));
            Lst_assetFilter.add(5, new AssetFilterclass("6", "Images",false));
            Lst_assetFilter.add(6, new AssetFilterclass("7", "Videos",false));
            Lst_assetFilter.add(7, new AssetFilterclass("8", "Audios",false));


            //Bind the items to  adapter
            _AdapterMoreMenu = new TMMoreMenuBlueAdapter(mActivity, Lst_MoreMenu);

        } catch (Exception e) {

            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }
    /**
     * The More button opens the filter popup. The search icon searches with the trimmed text, so "
     * plan  " searches "plan", and blank text only shows a toast.
     */
    View.OnClickListener _OnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            TAG = "onClickListener";

            Log.d(MODULE, TAG);

            try {

                int ID = v.getId();

                switch (ID) {
                    case R.id.btnMore:

                        showPop();

                        break;

                    case R.id.btn_Search:

                        if (mEditTextSearch.getText().toString().trim().length() > 0) {

                            searchDocumentsList(mEditTextSearch.getText().toString().trim());
                        } else {
                            Toast.makeText(mActivity, "Please enter search keyword", Toast.LENGTH_LONG).show();
                        }

                        break;

                    default:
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
     * Used by the popup list in ShowMoreMenu. On each row tap it looks for checkBox_selectAll
     * inside the tapped row and ticks it only when every filter is checked.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int itemPositon, long l) {

            TAG = "OnItemClickListener";

            Log.d(MODULE, TAG);

            Log.d(MODULE, TAG + "More item Selected");
            //Handle Item selection of more menu

            try {
                checkBox=(CheckBox)view.findViewById(R.id.checkBox_selectAll);

                int checkedCount=getCheckedItemCount();

                // For example, with all 8 filters checked the count is 8 and the box is ticked;
                // with 7 checked it is cleared.
                if(_AssetFilterAdapter.getItemCount()==checkedCount) {
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };
    /**
     * Hides the keyboard and sets lst_upflag before reloading. loadDocumentsList still reads the
     * whole filtered list and LoadItems rebuilds the adapter.
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //Hide the keyboard for better UX
            HideKeyBoard();
            try {
                lst_upflag = true;
                //Request for Additional Items
                loadDocumentsList();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };
    /**
     * Runs the same keyword check as the search icon when the keyboard's search action fires.
     * Returning false reports the action as unhandled, so the default editor handling still runs.
     */
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                // Search when the user taps the search button on the keyboard
                try {

                    if (mEditTextSearch.getText().toString().trim().length() > 0) {

                        searchDocumentsList(mEditTextSearch.getText().toString().trim());
                    } else {
                        Toast.makeText(mActivity, "Please enter search keyword", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                }

            }
            return false;
        }
    };

    long startTime = System.currentTimeMillis();

    /**
     * Time of the latest edit, set in beforeTextChanged. The timer threads read it to decide
     * whether typing has paused.
     */
    private Date _lastTypeTime = null;

    //onTextChanged
    TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            _lastTypeTime = new Date();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // A new Timer is created for every change, so each edit gets its own background
            // thread.
            Timer t = new Timer();
            //Schedule a task for one second (1000) in the future:
            t.schedule(new TimerTask() {
                public void run() {
                    Date d = new Date();
                    if (d.getTime() >= _lastTypeTime.getTime() + 1000)
                    {
                        // The timer runs on a background thread, so the text read and the list
                        // update are posted to the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                //1 second passed since last typing finished
                                Log.d("<tag>", "typing finished!!!");

                                if (mEditTextSearch.getText().toString().trim().length() > 0) {

                                    searchDocumentsList(mEditTextSearch.getText().toString().trim());
                                } else {
                                    // Clearing the box returns to the filtered project list
                                    // instead of searching for nothing.
                                    loadDocumentsList();
                                }

                            }
                        });
                    } else
                        Log.d("<tag>", "Canceled");
                }
            }, 1000);
        }
    };


    /**
     * Replaces the content frame with the project view for the given id and adds the change to the
     * back stack, so Back returns here.
     */
    public void GotoFragmentProjectHome(String ProjectId) {
        TAG = "GotoFragmentProjectHome";
        Log.d(MODULE, TAG);

        try {

            FRAGMENT_TITLE = "GotoFragmentProjectHome";

            FragmentProjectView fragmentProjectView = new FragmentProjectView();
            Bundle arg = new Bundle();
            arg.putString(ARG_PROJECT_ID, ProjectId);

            fragmentProjectView.setArguments(arg);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fragmentProjectView, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError E) {

        }
    }

    /**
     * Same navigation as GotoFragmentProjectHome, but with an empty argument bundle, so the
     * project view receives no project id.
     */
    public void GotoFragmentProjectView() {
        TAG = "GotoFragmentProjectView";
        Log.d(MODULE, TAG);

        try {

            FRAGMENT_TITLE = "FragmentProjectView";

            FragmentProjectView fragmentProjectView = new FragmentProjectView();
            Bundle arg = new Bundle();

            fragmentProjectView.setArguments(arg);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fragmentProjectView, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError E) {

        }
    }

    /**
     * Shows _AdapterMoreMenu in a focusable popup list under the More button, with row taps going
     * to _OnMoreItemClickListener. measure(0, 0) asks the list to size itself without bounds
     * before the popup gets its fixed width.
     */
    public void ShowMoreMenu()
    {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        popupWindow = new PopupWindow(mActivity);

        Drawable drawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(drawable);

        ListView listView = new ListView(mActivity);

        listView.setAdapter(_AdapterMoreMenu);

        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());

        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);

        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView.measure(0, 0);

        listView.setOnItemClickListener(_OnMoreItemClickListener);

        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);

    }

    /**
     * Uses the fragment root view's window token. If the view is gone, the exception is only
     * printed.
     */
    public void HideKeyBoard() {
        try {
            //Hide the keyboard for UX
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the filter popup under the More button. Its checkboxes edit the shared
     * Lst_assetFilter entries directly, and closing it turns those marks into selectedFilterList
     * and reloads.
     */
    public void showPop() {
        try {

            TAG="showPop";
            Log.d(TAG,MODULE +":");

            PopupWindow popup = new PopupWindow(mActivity);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.pop_assetfilter, null);

            popup.setContentView(view);
            popup.setOutsideTouchable(false);
            popup.setFocusable(true);
            TextView selectAll=(TextView)view.findViewById(R.id.textView_selectAll);
            selectAll.setTypeface(tf_dosis_book);

            checkBox=(CheckBox)view.findViewById(R.id.checkBox_selectAll);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_popup);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.measure(0, 0);
            // All marks are cleared, then the saved positions are re-applied. This way the popup
            // shows the last applied selection, not edits from a popup that was closed earlier.
            // Each saved position must lie in 0 to 7 to index Lst_assetFilter.
            for(AssetFilterclass data:Lst_assetFilter)
                data.setChecked(false);
            if(selectedFilterList!=null && !selectedFilterList.isEmpty()){
                for(Integer i:selectedFilterList) {
                    Log.i("selectedFilterList",""+i);
                    Lst_assetFilter.get(i).setChecked(true);
                }
            }
            // A new adapter is made on every open. The select-all listeners below reach it through
            // the _AssetFilterAdapter field.
            _AssetFilterAdapter = new AssetFilterAdapter(mActivity, Lst_assetFilter);
            recyclerView.setAdapter(_AssetFilterAdapter);
            // The select-all box starts ticked only when every filter is checked. This happens
            // before its listener is attached, so setting it here does not check or uncheck the
            // filters.
            checkBox.setChecked(checkSeleted());

            // Tapping the label toggles the checkbox, which then fires the change listener below.
            selectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked())
                        checkBox.setChecked(false);
                    else
                        checkBox.setChecked(true);
                }
            });
            // Ticking select-all checks every filter through the adapter, and clearing it unchecks
            // them all.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        _AssetFilterAdapter.setChecked();
                    }else{
                        _AssetFilterAdapter.setUnChecked();
                    }
                }
            });
            // Collects the positions of the checked entries in list order. For example, Documents
            // and PDFs checked gives [0, 3]. The search box is then cleared so the filters decide
            // what loads.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener(){
                @Override
                public void onDismiss() {
                    selectedFilterList=new ArrayList<Integer>();
                    if(Lst_assetFilter!=null && !Lst_assetFilter.isEmpty()){
                        for(int i=0;i<Lst_assetFilter.size();i++){
                            if(Lst_assetFilter.get(i).isChecked()){
                                if(!selectedFilterList.contains(i)){
                                    selectedFilterList.add(i);
                                }
                            }else if(selectedFilterList.contains(i)){
                                selectedFilterList.remove(i);
                            }
                        }
                        mEditTextSearch.setText("");
                    }
                    // The reload runs even when no filter is checked, and the empty selection is
                    // passed to the query. Clearing the text above also starts the typing timer,
                    // which reloads once more after a second.
                    loadDocumentsList();
                }
            });
            popup.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            popup.showAsDropDown(Btn_More);

        } catch (Exception E) {
            Log.d(TAG,MODULE+" Exception :"+E);
        }
    }


    /**
     * Returns true only when every filter is checked. The loop stops at the first unchecked entry.
     * An empty list never enters the loop and gives false, and an exception such as a missing list
     * also gives false.
     */
    public boolean checkSeleted(){
        TAG="checkSeleted";
        boolean isChecked=false;
        try{
            for(AssetFilterclass tmpObj : Lst_assetFilter) {
                if(tmpObj.isChecked()){
                    isChecked=true;
                }else {
                    isChecked = false;
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,MODULE+" "+e);
        }
        return isChecked;
    }
    /**
     * Counts the checked filters. For example, with Images and Videos checked it returns 2.
     */
    private int getCheckedItemCount(){
        int i=0;
        for(int j=0;j<Lst_assetFilter.size();j++){
            if(Lst_assetFilter.get(j).isChecked()){
                i++;
            }
        }
        return i;
    }
    /**
     * Reads the project's files from the local database, limited by the checked filter positions,
     * and shows them through LoadItems. Any failure is only printed, so the previous list stays on
     * screen.
     */
    private void loadDocumentsList() {
        TAG = "loadProjectList";
        Log.d(MODULE, TAG);
        try {
            AppChatFileProjects obj = new AppChatFileProjects(mContext);
            objLst=obj.getChatFileProjectsListByProject(Str_ProjectId,selectedFilterList);

            LoadItems();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A keyword search drops every filter mark and the saved selection first, so the next filter
     * popup starts empty.
     */
    private void searchDocumentsList(String KeyWord) {

        TAG = "searchProjectList";
        Log.d(MODULE, TAG);

        try {
            if(Lst_assetFilter!=null && !Lst_assetFilter.isEmpty()){
                for(AssetFilterclass tmpObj : Lst_assetFilter) {
                    tmpObj.setChecked(false);
                }
            }
            if(selectedFilterList!=null && !selectedFilterList.isEmpty()){
                selectedFilterList.clear();
            }
            // When online, searchAssets only queues a request. LoadItems below then redraws the
            // current objLst at once, and the callback redraws it again when the server replies.
            // When offline, the local search result is shown directly.
            if (AppUtils.isNetworkAvail(mContext)) {
                searchAssets(KeyWord);
            } else {
                AppChatFileProjects obj = new AppChatFileProjects(mContext);
                objLst = obj.getChatFileProjectsListByProjectSearch(Str_ProjectId, KeyWord);
            }
            LoadItems();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a new adapter over objLst on every call. An empty result hides the list and shows the
     * empty label but leaves the old adapter on the hidden list. A non-empty result attaches the
     * new adapter and re-registers this fragment as the click listener.
     */
    public void LoadItems() {

        TAG = "LoadItems";

        Log.d(MODULE, TAG);

        mAdapterDocuments = new ChatProjectFileAdapter(mActivity, objLst);
        mAdapterDocuments.notifyDataSetChanged();

        if (mAdapterDocuments.getCount() == 0) {
            mListViewDocumets.setVisibility(View.GONE);
            mTextViewEmpty.setVisibility(View.VISIBLE);
        } else if (mAdapterDocuments.getCount() > 0) {

            mListViewDocumets.setAdapter(mAdapterDocuments);
            mTextViewEmpty.setVisibility(View.GONE);
            mListViewDocumets.setVisibility(View.VISIBLE);
            mListViewDocumets.setOnItemClickListener(this);
        }

    }
    /**
     * With an existing adapter and lst_upflag set, it only refreshes that adapter. In every other
     * case it builds a new adapter and swaps between the list and the empty label exactly as
     * LoadItems does. Failures show an alert dialog.
     */
    public void LoadLimitItems() {
        TAG = "LoadLimitItems:";
        Log.d(MODULE, TAG);
        try {

            //Load the data based on Adapter size
            if (mAdapterDocuments != null) {

                Log.d(MODULE, TAG + "mAdapterProjects not null");

                if (lst_upflag) {

                    //Notify the data
                    mAdapterDocuments.notifyDataSetChanged();
                } else {
                    mAdapterDocuments = new ChatProjectFileAdapter(mActivity, objLst);
                    //Load the data to list view
                    if (mAdapterDocuments.getCount() == 0) {
                        mListViewDocumets.setVisibility(View.GONE);
                        mTextViewEmpty.setVisibility(View.VISIBLE);
                    } else if (mAdapterDocuments.getCount() > 0) {
                        mListViewDocumets.setAdapter(mAdapterDocuments);
                        mTextViewEmpty.setVisibility(View.GONE);
                        mListViewDocumets.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                Log.d(MODULE, TAG + "mAdapterProjects is null");

                mAdapterDocuments = new ChatProjectFileAdapter(mActivity, objLst);
                //Load the data to list view
                if (mAdapterDocuments.getCount() == 0) {
                    mListViewDocumets.setVisibility(View.GONE);
                    mTextViewEmpty.setVisibility(View.VISIBLE);
                } else if (mAdapterDocuments.getCount() > 0) {
                    mListViewDocumets.setAdapter(mAdapterDocuments);
                    mTextViewEmpty.setVisibility(View.GONE);
                    mListViewDocumets.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

            AppUtils.showAlert(mActivity, "TeamKonnect", "Error occurred!", 0);
            e.printStackTrace();
        }
    }
    /**
     * Takes the row from the list's own adapter by position and opens its preview URL inside the
     * app.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int i, long l) {
        ChatFileProjects objFileProject = (ChatFileProjects) adapterView.getAdapter().getItem(i);

        String previewUrl=objFileProject.getFilePreviewURL();

        GotoSharePointPreview(previewUrl);
    }

    /**
     *
     * @param previewUrl - Preview URL
     */
    public void GotoSharePointPreview(String previewUrl) {

        // Passes the URL under "ARG_URL" to the preview fragment. The transaction is added to the
        // back stack under its tag, so Back returns to this list.
        try {
            //Bundle fragment parameter
            FragmentSharePointPreview fragmentSharePointPreview = new FragmentSharePointPreview();
            Bundle arg = new Bundle();
            arg.putString("ARG_URL", previewUrl);
            fragmentSharePointPreview.setArguments(arg);

            //Begin transaction
            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fragmentSharePointPreview, "FragmentSharePointPreview");
            mTransaction.addToBackStack("FragmentSharePointPreview");
            mTransaction.commit();

        } catch (Exception e) {
            Log.e("GotoSharePointPreview", "Exception Occurs " + e);
        } catch (OutOfMemoryError E) {
        }
    }

    public void GotoBrowser(String previewUrl) {
        // The activity is started from the application context, not from an activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = Uri.parse(previewUrl);
        intent.setData(uri);

        MyApplication.getAppContext().startActivity(intent);
    }

    /**
     * Opens the projects list, reached from the chat animation. The change goes on the back stack,
     * so Back returns to this screen.
     */
    public void GotoFragmentProjectListing() {

        TAG = "GotoFragmentProjectListing";
        Log.d(MODULE, TAG);

        try {

            FRAGMENT_TITLE = "GotoFragmentProjectListing";

            FragmentProjects fragmentProject = new FragmentProjects();
            Bundle arg = new Bundle();

            fragmentProject.setArguments(arg);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fragmentProject, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError E) {

        }
    }
    //------------Search Asset
    private void searchAssets(String KeyWord) {
        // Sends the keyword search to the server and shows the spinner until a response or a
        // failure hides it.
        TAG = "searchAssets:\t";
        Log.d(MODULE, TAG);

        RestInterface apiService = RetrofitUtil.getRetrofit().create(RestInterface.class);

        progressBar_Search.setVisibility(View.VISIBLE);

        AssetSearchRequest obj = new AssetSearchRequest();
        obj.setProjectId(Str_ProjectId);
        obj.setSearchText(KeyWord);

        // The request body carries the project id and keyword. The user id and the device's
        // Android id travel as separate arguments with the other fixed values.
        Call<ArrayList<ChatFileProjects>> call = apiService.postAssetsSearch(obj, AppUtils.G_USERID, "1", "M", AppUtils.getAndroidId(mContext));

        // enqueue returns at once. On Android, Retrofit delivers both callbacks on the main
        // thread, so they can update views directly.
        call.enqueue(new Callback<ArrayList<ChatFileProjects>>() {
            @Override
            public void onResponse(Call<ArrayList<ChatFileProjects>> call, Response<ArrayList<ChatFileProjects>> response) {

                response.code();

                // The body replaces the current list outright; a failed HTTP status gives no body,
                // and then the current list stays as it is.
                if (response.body() == null) {
                    progressBar_Search.setVisibility(View.GONE);
                    return;
                }
                objLst = response.body();
                Log.d("List<ChatFileProjects>",objLst.toString());

                // Every created date in the response is rewritten to a "yyyy-MM-dd HH:mm:ss"
                // string in GMT before display.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                df.setTimeZone(TimeZone.getTimeZone("GMT"));

                for (ChatFileProjects objFile : objLst) {

                    if (objFile.getCreatedDate() != null && !objFile.getCreatedDate().equals("") && objFile.getCreatedDate().length() > 0) {
                        // Drops the first five characters and the last one and parses the rest as
                        // epoch milliseconds. For a 20-character value, characters 5 through 18
                        // are parsed. Null or empty dates are left unchanged.
                        String extractedTimeStamp = objFile.getCreatedDate().substring(5, objFile.getCreatedDate().length() - 1);
                        long timeStamp = Long.parseLong(extractedTimeStamp);
                        objFile.setCreatedDate(df.format(new Date(timeStamp)));
                    }

                }
                LoadItems();

                progressBar_Search.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChatFileProjects>> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, t.toString());

                Toast.makeText(mContext, "Connection Failed! Please check your network connection.", Toast.LENGTH_SHORT).show();

                progressBar_Search.setVisibility(View.GONE);

            }
        });
    }
}
