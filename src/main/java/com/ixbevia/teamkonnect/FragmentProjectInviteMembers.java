/*
 * Shows a screen where the user picks users and groups to invite to one project, whose id arrives
 * in the ARG_PROJECT_ID argument. Two RecyclerViews are filled from local database helpers, and
 * tapping a row flips that item's selected flag. Typing, the search button or the keyboard's
 * search key reloads both lists filtered by the keyword. Invite writes project member and project
 * group rows locally, turning each group into rows for its members. When a network is available it
 * then pushes unsynced projects and project members to the server in two chained Retrofit calls
 * behind one progress dialog. While the fragment is resumed, a local broadcast receiver lights a
 * chat animation in the action bar, and tapping that animation opens the project list.
 */
package com.ixbevia.teamkonnect;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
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
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.ProjectInviteMemberAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppGroupsHelper;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.database.AppUserGroupsHelper;
import com.ixbevia.teamkonnect.pojo.ItemInviteMember;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.PostServiceResponse;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.pojo.UserGroups;
import com.ixbevia.teamkonnect.retrofit.RestInterface;
import com.ixbevia.teamkonnect.retrofit.RetrofitUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragmentProjectInviteMembers extends Fragment {

    public static final String	MODULE	= "FragmentProjectMembers";
    /**
     * Static and reassigned at the top of most methods before logging, so it is shared by every
     * instance and holds the name of the method entered most recently.
     */
    public static String	    TAG	    = "";
    /**
     * Set in GotoFragmentProjectListing and used there as both the fragment tag and the back stack
     * entry name.
     */
    public static String FRAGMENT_TITLE = "";

    private FragmentManager mManager;
    private SharedPreferences mSharedPreferences;
    Context							mContext;
    private Bundle							Args;
    private Button	btnInvite;
    ActionBarActivity mActivity;
    private EditText mEditTextSearch;
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    /**
     * Kept so each setUpRecyclerView call can remove the listener it added before and attach a new
     * one.
     */
    private RecyclerTouchListener mTouchListener1, mTouchListener2;

    private int	LastRecordNo	= 1;
    private int	LastListSize	= 0;

    Button		BtnLoadMore, Btn_More;
    ImageView   mBtnSearch;
    MoreMenuAdapter		_AdapterMoreMenu;
    LocalBroadcastManager mLocalBroadcastManager;
    private ImageView chatAnim;
    private Typeface tf_dosis_book;
    /**
     * lst1 holds user rows and lst2 holds group rows. The click handlers and addInviteMembers read
     * these fields at the moment they run, so reassigning them in setUp or search changes what a
     * tap toggles and what gets invited.
     */
    List<ItemInviteMember> lst1,lst2;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    PopupWindow				popupWindow;
    /**
     * Extra key under which the broadcast intent carries the ItemMessage parcelable.
     */
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    /**
     * Argument key for the project id; Str_ProjectId keeps its initial value when the key is
     * absent.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    boolean lst_upflag = false;
    String Str_ProjectId="";

    /**
     * Handles "tkproject.action.message" broadcasts only while registered, which is from onResume
     * until onPause.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("tkproject.action.message")) {
                ItemMessage chatMessage = intent.getParcelableExtra(ARGUMENT_MESSAGE);
                // For user types "1" and "5" the chat animation is always shown, and the sound
                // plays only when the message's project is stored locally. For any other type,
                // both the animation and the sound depend on getMyProjectList returning a
                // non-empty list for that project.
                if (AppUtils.G_USERTYPE.equals("1")||AppUtils.G_USERTYPE.equals("5")) {
                    chatAnim.setVisibility(View.VISIBLE);
                    if (new AppProjectHelper(mContext).isProjectAvailable(
                            chatMessage.getProjectID())) {
                        try {
                            SharedPreferences sharedPreferences = AppUtils.getAppPreference();
                            // Defaults to true, so the notification sound plays unless the
                            // preference has been stored as false.
                            boolean notifcationAlert = sharedPreferences.getBoolean(
                                    "notification_alert", true);
                            if (notifcationAlert) {
                                final Uri notification = RingtoneManager
                                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                final Ringtone r = RingtoneManager.getRingtone(
                                        mContext, notification);
                                r.play();
                            }
                        } catch (Exception e) {
                            // Ringtone errors are caught here so a failed sound does not stop the
                            // receiver; the animation has already been made visible.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // This local lst1 shadows the field of the same name, so the invite list is
                    // not touched here.
                    List<?> lst1 = new AppProjectHelper(mContext)
                            .getMyProjectList(chatMessage.getProjectID());
                    if (lst1.size() > 0) {
                        chatAnim.setVisibility(View.VISIBLE);
                        try {
                            SharedPreferences sharedPreferences = AppUtils.getAppPreference();
                            boolean notifcationAlert = sharedPreferences.getBoolean(
                                    "notification_alert", true);
                            if (notifcationAlert) {
                                final Uri notification = RingtoneManager
                                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                final Ringtone r = RingtoneManager.getRingtone(
                                        mContext, notification);
                                r.play();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };


    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG );

        try
        {
            // The host activity must be an ActionBarActivity. A failed cast is caught below and
            // reported through BugUtils, and mManager then stays null.
            mContext = getActivity();
            mActivity = (ActionBarActivity)getActivity();
            mManager = mActivity.getSupportFragmentManager();
            mSharedPreferences = AppUtils.getAppPreference();
            Args = getArguments();
            // Without arguments, or without the key, Str_ProjectId stays at its initial value and
            // every list query runs with it.
            if(Args != null)
            {
                if(Args.containsKey(ARG_PROJECT_ID))
                {
                    Str_ProjectId = Args.getString(ARG_PROJECT_ID);
                }

                Log.d(MODULE, TAG + " ProjectId - " + Str_ProjectId );
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container. The view is returned even when initUI
        // throws, so the layout still appears.
        View view = inflater.inflate(R.layout.fragment_project_invite_members, viewGroup, false);

        TAG = "onCreateView:";
        try
        {
            // The font must be loaded before initUI, which applies it to the search field, invite
            // button and load-more button.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if(view!=null)
            {
                initUI(view);
            }
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

        return view;
    }

    private void initUI(View view)
    {
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try
        {
            // The lists load first. setUpRecyclerView uses mContext and Str_ProjectId, both set in
            // onCreate.
            mRecyclerView1 = (RecyclerView) view.findViewById(R.id.recycler_view1);
            setUpRecyclerView1();
            mRecyclerView2 = (RecyclerView)view.findViewById(R.id.recycler_view2);
            setUpRecyclerView2();
            btnInvite = (Button) view.findViewById(R.id.btn_Invite);
            // The title views belong to the activity's custom action bar view, so this screen
            // hides the More button there and reuses the chatAnim view.
            View mTitleView = mActivity.getSupportActionBar().getCustomView();
            Btn_More = (Button) mTitleView.findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);
            chatAnim = (ImageView) mTitleView.findViewById(R.id.chatAnim);
            chatAnim.setImageResource(R.drawable.chat_anim);
            // The cast only works if chat_anim is an animation-list drawable. Otherwise the
            // exception is logged by the catch below and the rest of initUI, including the title,
            // is skipped.
            AnimationDrawable chatAnimation = (AnimationDrawable) chatAnim
                    .getDrawable();
            chatAnimation.start();
            BtnLoadMore = new Button(mActivity);
            BtnLoadMore.setTypeface(tf_dosis_book);
            mEditTextSearch = (EditText) view.findViewById(R.id.txt_Search);
            mBtnSearch = (ImageView) view.findViewById(R.id.btn_Search);
            mEditTextSearch.setTypeface(tf_dosis_book);
            btnInvite.setTypeface(tf_dosis_book);
            // Tapping the chat animation leaves this screen for the project list.
            chatAnim.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    GotoFragmentProjectListing();
                }
            });
            setAppTitle();
        }
        catch(Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            View mTitleView = mActivity.getSupportActionBar().getCustomView();
            TextView title = (TextView) mTitleView.findViewById(R.id.textViewAppTitle);
            title.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            title.setText("Project Members");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }
    /**
     * Runs on each start after onCreateView. It needs the views from initUI, and any exception is
     * reported through BugUtils.
     */
    public void onStart() {
        super.onStart();

        TAG = "onStart";
        Log.d(MODULE, TAG);

        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Asks for the soft keyboard on the search field; SHOW_IMPLICIT lets the system
            // decline.
            imm.showSoftInput(mEditTextSearch, InputMethodManager.SHOW_IMPLICIT);

            LoadMoreMenu();
            SetListeners();
            checkOtherProjectHasUnread();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Only ever makes the animation visible when a project has unread chat; it never hides it.
     */
    private void checkOtherProjectHasUnread() {
        AppChatHistoryProjects chatHistoryProjects = new AppChatHistoryProjects(mContext);
        if (chatHistoryProjects.isUnReadChatInMyProjects()) {
            chatAnim.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters before super.onPause. mLocalBroadcastManager is assigned in onResume, and any
     * exception here is printed and ignored.
     */
    public void onPause() {
        try {
            if(mBroadcastReceiver!=null)
                mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();

    }
    /**
     * Registers the receiver on every resume, which pairs with the unregister in onPause so the
     * receiver is registered only once at a time.
     */
    public void onResume() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tkproject.action.message");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);

        super.onResume();
    }

    public void onDestroy()
    {
        TAG = "onDestroy:\t";
        Log.d(MODULE, TAG);
        super.onDestroy();
    }

    /**
     * One click listener serves More, Invite and Search. All of these views come from initUI, so
     * this must run after onCreateView.
     */
    public void SetListeners()

    {
        Btn_More.setOnClickListener(_OnClickListener);
        btnInvite.setOnClickListener(_OnClickListener);
        mEditTextSearch.setOnEditorActionListener(_onSearchTextEdit);
        mEditTextSearch.addTextChangedListener(_OnTextWatcherTextEdit);
        mBtnSearch.setOnClickListener(_OnClickListener);

    }

    /**
     * Builds the one-entry menu list and its adapter, which ShowMoreMenu puts into its popup.
     */
    public void LoadMoreMenu()
    {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);

        try

        {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Invite Members", R.drawable.addbusiness_nor_640));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        }

        catch(Exception e)

        {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }

    }

    /**
     * Builds a new popup on each call and drops it below Btn_More. Being focusable, it takes key
     * input while it is shown.
     */
    public void ShowMoreMenu()
    {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        popupWindow = new PopupWindow(mActivity);

        Drawable _ShadowDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(_ShadowDrawable);

        ListView dynamicList = new ListView(mActivity);
        dynamicList.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount() );

        popupWindow.setFocusable(true);
        popupWindow.setContentView(dynamicList);

        dynamicList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with UNSPECIFIED gives the list its natural size. The popup width then comes
        // from the more_menu_width dimension and its height wraps the content.
        dynamicList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        dynamicList.setOnItemClickListener(_OnMoreItemClickListener);

        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        dynamicList.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);

    }

    /**
     * Dispatches on the clicked view's id. The btnMore case does nothing, and any exception is
     * printed, logged and sent through BugUtils.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener()

    {

        @Override
        public void onClick(View v)

        {
            TAG = "onClickListener";
            Log.d(MODULE, TAG);

            try

            {
                int Id = v.getId();

                switch(Id)
                {

                    case R.id.btnMore:
                        break;


                    case R.id.btn_Invite:
                        addInviteMembers();
                        break;

                    case R.id.btn_Search:
                        // The keyword is trimmed first, so input made only of spaces gets the
                        // toast instead of a search.
                        if(mEditTextSearch.getText().toString().trim().length() > 0)
                        {
                            searchInviteMemberandGroupList(mEditTextSearch.getText().toString().trim());
                        }
                        else
                        {
                            Toast.makeText(mActivity, "Please enter search keyword", Toast.LENGTH_LONG).show();
                        }
                        break;

                }

            }

            catch(Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

            }

        }

    };

    /**
     * Whichever item is picked, the only effect is closing the popup if it is showing.
     */
    android.widget.AdapterView.OnItemClickListener _OnMoreItemClickListener = new android.widget.AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");

            try
            {
                if(popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }

            }

            catch(Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());

            }

        }

    };

    /**
     * Acts only on IME_ACTION_SEARCH. Returning false lets the editor go on with its default
     * handling of the action.
     */
    TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                try
                {
                    if(mEditTextSearch.getText().toString().trim().length() > 0)
                    {
                        searchInviteMemberandGroupList(mEditTextSearch.getText().toString().trim());
                    }
                    else
                    {
                        Toast.makeText(mActivity, "Please enter search keyword", Toast.LENGTH_LONG).show();
                    }
                }
                catch(Exception e)
                {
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
     * Set in beforeTextChanged, which TextWatcher calls before onTextChanged, so it is non-null by
     * the time any scheduled task reads it.
     */
    private Date _lastTypeTime = null;

    /**
     * Debounces typing. Each text change schedules a check one second later, and only the check
     * for the last change finds the pause long enough and runs the search.
     */
    TextWatcher _OnTextWatcherTextEdit  =   new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            int threshold = 1000;

            // A new Timer is created for each change, so each scheduled task runs on that timer's
            // own background thread.
            Timer timer = new Timer();

            // runs the search once typing has paused for the threshold
            final TimerTask task = new TimerTask() {

                @Override
                public void run() {

                    Date now = new Date(); // java.util.Date, NOT java.sql.Date or java.sql.Timestamp!

                    // Example: changes at t=0 and t=400 ms. The first task runs near t=1000, sees
                    // 400+1000 > 1000 and logs Canceled. The second runs near t=1400, sees 1400 <=
                    // 1400 and searches.
                    if (_lastTypeTime.getTime() + 1000 <= now.getTime()) {

                        // The search and the list updates touch views, so they are posted to the
                        // main thread from the timer thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("<tag>", "typing finished!!!");

                                if(mEditTextSearch.getText().toString().trim().length() > 0)
                                {
                                    searchInviteMemberandGroupList(mEditTextSearch.getText().toString().trim());
                                }
                                else
                                {
                                    // Clearing the field, or leaving only spaces, reloads both
                                    // full lists instead of searching.
                                    setUpRecyclerView1();
                                    setUpRecyclerView2();
                                }

                            }
                        });

                    } else {
                        Log.d("<tag>", "Canceled");
                    }

                }
            };


            // threshold is fixed at 1000, so the task is always scheduled; a value of 0 or less
            // would skip the debounce entirely.
            if (threshold > 0) {
                timer.schedule(task, threshold);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            _lastTypeTime = new Date(); // java.util.Date, NOT java.sql.Date or java.sql.Timestamp!

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    /**
     * Swaps in new adapters and reassigns lst1 and lst2 but keeps the existing touch listeners.
     * Those listeners index the fields when tapped, so positions match the filtered rows. A null
     * result leaves that list's previous adapter in place.
     */
    private void searchInviteMemberandGroupList(String keyword) {
        TAG = "searchProjectList";
        Log.d(MODULE, TAG);
        try {
            Log.d(MODULE, TAG);
             lst1 = new AppAllUsersHelper(mContext).getInviteMembersByUserSearch(Str_ProjectId,keyword);
            if(lst1!=null) {
                Log.d(MODULE, TAG + "lst1");
                mRecyclerView1.setAdapter(new ProjectInviteMemberAdapter(
                        lst1));
                mRecyclerView1.setHasFixedSize(true);
            }
             lst2 = new AppGroupsHelper(mContext).getAllGroupsByUserSearch(Str_ProjectId,keyword);
            if(lst2!=null) {
                Log.d(MODULE, TAG + "lst2");
                mRecyclerView2.setAdapter(new ProjectInviteMemberAdapter(
                        lst2));
                mRecyclerView2.setHasFixedSize(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads every user the helper offers for this project. The old touch listener is removed
     * first; if two stayed attached, one tap would toggle the item twice and leave it unchanged.
     */
    private void setUpRecyclerView1() {
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        lst1  = new AppAllUsersHelper(mContext).getInviteMembersByUser(Str_ProjectId);
        if(lst1!=null) {
            mRecyclerView1.setAdapter(new ProjectInviteMemberAdapter(
                    lst1));
            mRecyclerView1.setHasFixedSize(true);


            //OnClick
            if (mTouchListener1 != null)
                mRecyclerView1.removeOnItemTouchListener(mTouchListener1);
            mRecyclerView1.addOnItemTouchListener(mTouchListener1 = new RecyclerTouchListener(mContext,mRecyclerView1, new ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Log.d("ItemClick", position + " - " + lst1.get(position).getUserName());
                    ItemInviteMember inviteMember =  lst1.get(position);
                    // Selection is stored on the item itself; notifyItemChanged makes the adapter
                    // redraw just that row.
                    inviteMember.setSelected(!inviteMember.isSelected());
                    mRecyclerView1.getAdapter().notifyItemChanged(position);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }
    }

    /**
     * Same pattern for groups. Group items reuse the user name and user id fields for the group's
     * own name and id, as addInviteMembers shows when it reads the group id from getUserID.
     */
    private void setUpRecyclerView2() {
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        lst2 = new AppGroupsHelper(mContext).getAllGroupsByUser(Str_ProjectId);
        if(lst2!=null) {
            mRecyclerView2.setAdapter(new ProjectInviteMemberAdapter(
                    lst2));
            mRecyclerView2.setHasFixedSize(true);

            //OnClick
            if (mTouchListener2 != null)
                mRecyclerView2.removeOnItemTouchListener(mTouchListener2);
            mRecyclerView2.addOnItemTouchListener(mTouchListener2 = new RecyclerTouchListener(mContext,mRecyclerView2, new ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Log.d("ItemClick", position + " - " + lst2.get(position).getUserName());
                    ItemInviteMember inviteMember =  lst2.get(position);
                    inviteMember.setSelected(!inviteMember.isSelected());
                    mRecyclerView2.getAdapter().notifyItemChanged(position);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }
    }

    /**
     * Saves the selections locally, then confirms and leaves the screen, then syncs. Both loops
     * read lst1 and lst2 as they are now, including after a search.
     */
    private void addInviteMembers() {
        Boolean isSelected = false;
        for (ItemInviteMember inviteMember : lst1) {
            System.out.println("Name - " + inviteMember.getUserName());
            System.out.println("isselcted - " + inviteMember.isSelected());
            if (inviteMember.isSelected()) {
                isSelected = true;
                // Each selected user gets a new row with a random UUID id, marked invited but not
                // accepted, declined or deleted, and created by the current user with timestamps
                // from AppUtils.
                ProjectMembers pItem = new ProjectMembers();
                AppProjectMembers projectMembers = new AppProjectMembers(
                        mContext);
                Boolean mInvited = projectMembers.getProjectMembersAvailableForProject(
                        Str_ProjectId, inviteMember.getUserID()
                );
                    String pMemberID = UUID.randomUUID().toString();

                    pItem.setProjectMemberID(pMemberID);
                    pItem.setProjectID(Str_ProjectId);
                    pItem.setUserID(inviteMember.getUserID());
                    pItem.setIsInvited("1");
                    pItem.setIsAccepted("0");
                    pItem.setAcceptedDate("");
                    pItem.setIsDeclined("0");
                    pItem.setDeclinedDate("");
                    pItem.setIsDeleted("0");
                    pItem.setCreatedBy(AppUtils.G_USERID);
                    pItem.setCreatedDate(AppUtils.GetDateTime_Sqlite());
                    pItem.setModifiedBy("");
                    pItem.setModifiedDate(AppUtils.GetDateTime_Sqlite());

                    projectMembers.addProjectMembers(pItem);

            }
        }
        // Each selected group becomes a project group row, followed by project member rows for its
        // users.
        for (ItemInviteMember inviteMember : lst2) {
            System.out.println("Name - " + inviteMember.getUserName());
            System.out.println("isselcted - " + inviteMember.isSelected());
            if (inviteMember.isSelected()) {
                isSelected = true;
                String pUserGroupID = UUID.randomUUID().toString();
                ProjectGroups pgItem = new ProjectGroups();
                pgItem.setProjectUserGroupID(pUserGroupID);
                pgItem.setProjectID(Str_ProjectId);
                // The group id comes from the item's user id field, which holds the group id for
                // group rows.
                pgItem.setGroupID(inviteMember.getUserID());
                pgItem.setIsDeleted("0");
                pgItem.setCreatedBy(AppUtils.G_USERID);
                pgItem.setCreatedDate(AppUtils.GetDateTime_Sqlite());
                pgItem.setModifiedBy("");
                pgItem.setModifiedDate(AppUtils.GetDateTime_Sqlite());
                AppProjectGroups projectGroupsHelper = new AppProjectGroups(mContext);
                projectGroupsHelper.addProjectGroups(pgItem);

                //add project_members from UserGroups
                AppUserGroupsHelper userGroupsHelper = new AppUserGroupsHelper(mContext);
                // A user already reported as present is skipped. For example, user U chosen
                // directly and also through group G is inserted by the first loop, found present
                // here, and gets no second row.
                List<UserGroups> userGroupMember = userGroupsHelper.getMemberinUserGroup(
                        inviteMember.getUserID(),Str_ProjectId);
                Log.d(MODULE, TAG + "Project group member size " + userGroupMember.size());
                for(UserGroups userGroups : userGroupMember){
                    AppProjectMembers projectMembers = new AppProjectMembers(
                            mContext);
                    Boolean memberAvail = projectMembers.getProjectMembersAvailableForProject(
                            Str_ProjectId,userGroups.getUserID()
                    );
                    if(!memberAvail) {
                        String pMemberID = UUID.randomUUID().toString();
                        ProjectMembers pItem = new ProjectMembers();
                        pItem.setProjectMemberID(pMemberID);
                        pItem.setProjectID(Str_ProjectId);
                        pItem.setUserID(userGroups.getUserID());
                        pItem.setIsInvited("1");
                        pItem.setIsAccepted("0");
                        pItem.setAcceptedDate("");
                        pItem.setIsDeclined("0");
                        pItem.setDeclinedDate("");
                        pItem.setIsDeleted("0");
                        pItem.setCreatedBy(AppUtils.G_USERID);
                        pItem.setCreatedDate(AppUtils.GetDateTime_Sqlite());
                        pItem.setModifiedBy("");
                        pItem.setModifiedDate(AppUtils.GetDateTime_Sqlite());

                        projectMembers.addProjectMembers(pItem);
                    }
                }

            }
        }
        // Only when something was selected: confirm, reload both lists, then pop back to the
        // previous screen.
        if(isSelected) {
            AppUtils.showDialog(mContext, "Invitation sent");
            setUpRecyclerView1();
            setUpRecyclerView2();
            mManager.popBackStack();
        }
        else
            AppUtils.showDialog(mContext, "Please select Members/Groups to Invite");
        // The sync runs whenever a network is available, even when nothing was selected, and
        // pushes any rows already waiting.
        if (AppUtils.isNetworkAvail(mContext))
            postProject();

    }
    /**
     * Replaces the content_frame fragment with the project list and adds the change to the back
     * stack, so Back returns here.
     */
    public void GotoFragmentProjectListing()
    {
        TAG = "GotoFragmentProjectListing";
        Log.d(MODULE, TAG);

        try
        {
            FRAGMENT_TITLE = "GotoFragmentProjectListing";

            Fragment fragmentProjectsList = new FragmentProjects();
            Bundle arguments = new Bundle();
            fragmentProjectsList.setArguments(arguments);

            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, fragmentProjectsList, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();

        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {

        }

    }
    /**
     * Shared by both sync steps. postProject shows it, and whichever step ends the chain dismisses
     * it.
     */
    private ProgressDialog pDialog = null;


    /**
     * Dismiss Dialog
     */
    private void dismissDialog() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First sync step. It sends projects flagged as updated, marks them synced on success, then
     * starts postProjectMember.
     */
    private void postProject() {
        TAG = "postProject:\t";
        Log.d(MODULE, TAG);
        Retrofit retrofit = RetrofitUtil.getRetrofit();
        RestInterface ri = retrofit.create(RestInterface.class);
        pDialog = ProgressDialog.show(mContext, "","Please wait...", true);
        final AppProjectHelper updtHelperObj = new AppProjectHelper(mContext);
        // This same list is passed to updateSynchedProjectDetails later, so only the rows sent are
        // marked synced.
        final ArrayList unSynchedProjectList = updtHelperObj.getUpdatedProjectList();
        Call<PostServiceResponse> call = ri.postProject(unSynchedProjectList,
                AppUtils.G_USERID, "1", "M", AppUtils.getAndroidId(mContext));
        call.enqueue(new Callback<PostServiceResponse>() {
            @Override
            public void onResponse(Call<PostServiceResponse> call,
                                   Response<PostServiceResponse> response) {
                int statusCode = response.code();
                PostServiceResponse postRes = response.body();
                Log.d("PostServiceResponse", response.raw().toString());
                // Only a successful HTTP status counts as success here. On an error status the
                // rows stay unsynced and the chain stops.
                if (!response.isSuccessful()) {
                    dismissDialog();
                    AppUtils.showDialog(mContext, "Sync failed.");
                    return;
                }
                // Marking happens only when something was sent; an empty or null list goes
                // straight to the members step.
                if (unSynchedProjectList != null && unSynchedProjectList.size() > 0) {
                    updtHelperObj.updateSynchedProjectDetails(unSynchedProjectList);

                }
                // Chaining here keeps the progress dialog up until the member sync finishes too.
                postProjectMember();
            }

            @Override
            public void onFailure(Call<PostServiceResponse> call, Throwable t) {
                // On a network failure the dialog closes, the failure message shows, and the
                // member step does not run.
                Log.e(TAG, t.toString());
                dismissDialog();
                AppUtils.showDialog(mContext, "Sync failed.");
            }
        });
    }


    /**
     * Second sync step. It sends project member rows flagged as updated and always closes the
     * progress dialog when the call ends.
     */
    private void postProjectMember() {
        TAG = "postProjectMember:\t";
        Log.d(MODULE, TAG);
        Retrofit retrofit = RetrofitUtil.getRetrofit();
        RestInterface ri = retrofit.create(RestInterface.class);

        final AppProjectMembers updtMemberHelperObj = new AppProjectMembers(mContext);
        final ArrayList<ProjectMembers> unSynchedProjectMembersList = updtMemberHelperObj.getUpdatedProjectMembersList();

        Call<PostServiceResponse> call = ri.postProjectMembers(unSynchedProjectMembersList,
                AppUtils.G_USERID, "1", "M", AppUtils.getAndroidId(mContext));
        call.enqueue(new Callback<PostServiceResponse>() {
            @Override
            public void onResponse(Call<PostServiceResponse> call,
                                   Response<PostServiceResponse> response) {
                int statusCode = response.code();
                PostServiceResponse postRes = response.body();
                Log.d("PostServiceResponse", response.raw().toString());
                // Rows are marked synced only on a successful status with a non-empty list. An
                // unsuccessful status closes the dialog without any message and leaves the rows
                // for the next sync.
                if (response.isSuccessful() && unSynchedProjectMembersList != null && unSynchedProjectMembersList.size() > 0) {
                    updtMemberHelperObj.updateSynchedProjectMemberDetails(unSynchedProjectMembersList);

                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<PostServiceResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                dismissDialog();
                AppUtils.showDialog(mContext, "Sync failed.");
            }
        });

    }

    /**
     * Turns raw touches on a RecyclerView into ClickListener calls with the row view and its
     * position.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{
        private GestureDetector gestureDetector;
        private FragmentProjectInviteMembers.ClickListener clickListener;
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final FragmentProjectInviteMembers.ClickListener clickListener)
        {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event of a single tap. That is the only case onInterceptTouchEvent treats as
                    // a click, so scrolls and flings do not click.
                    return true;}
                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported through the detector callback, and only when a row
                    // lies under the press point.
                    View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child != null && clickListener!= null)
                    {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Touches that land outside every row are ignored.
            if(child != null && clickListener!=null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Never intercepts, so the RecyclerView keeps scrolling and its rows still receive
            // their touch events.
            return false;
        }
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }}
    /**
     * Row callbacks that give both the row view and its position in the current list.
     */
    interface ClickListener{
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }
}
