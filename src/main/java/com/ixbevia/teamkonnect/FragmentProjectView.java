/*
 * Hosts a project screen that shows one of five child fragments in R.id.project_content_frame:
 * wall, members, assets, tasks or info, picked with a RadioGroup of tabs. The project ID comes
 * from the arguments or from saved state and is passed to each child through ARG_PROJECT_ID.
 * onSave, the FragmentProjectInfo.OnProjectSave callback, can replace that ID. The current tab is
 * kept as a code from "1" to "5" in projectTab; each Goto method writes it, onSaveInstanceState
 * stores it, and onStart reads it to rebuild the right child. Through OnMenuClicked and
 * onTabChange the wall child can hide the tabs, switch to tasks, or open one task's editor in the
 * activity's own content frame, while the action bar's custom view supplies the title, an animated
 * chat icon and a hidden More button with a popup.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.ProjectListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.pojo.Project;

import java.util.ArrayList;

/**
 * Implements the info fragment's save callback and the wall fragment's menu and tab callbacks, so
 * the children reach this host through those interfaces; its own onItemClick has an empty body.
 */
public class FragmentProjectView extends Fragment implements AdapterView.OnItemClickListener,
        FragmentProjectInfo.OnProjectSave, FragmentProjectWall.OnMenuClick, FragmentProjectWall.OnTabChange {
    /**
     * Bundle keys shared with the child fragments; ARG_PROJECT_ID is also the key for the project
     * ID in saved state.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    static final String ARG_CHAT_ID = "chatID";
    static final String ARG_ENTITY_ID = "EntityId";
    public static final String MODULE = "FragmentProjectView";
    /**
     * These are static, so every instance shares them; each method overwrites TAG before it logs,
     * and each Goto method overwrites FRAGMENT_TITLE before using it as the transaction tag.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    ActionBarActivity mActivity;
    Context mContext;
    private Bundle Args;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    ArrayList<Project> objLst;
    Button Btn_More;
    /**
     * Tab code: "1" wall, "2" members, "3" assets, "4" tasks, "5" info. An empty value means no
     * tab has been chosen yet, so onStart picks one based on Str_ProjectId.
     */
    String projectTab = "";
    PopupWindow popupWindow;
    private Typeface tf_dosis_book;
    private ImageView chatAnim;
    private FloatingActionButton fab;
    private FragmentManager mManager;
    private ProjectListAdapter mAdapterProjects;
    RadioGroup radioGroup_tab;
    RadioButton radioButton_Wall, radioButton_Members, radioButton_Assets, radioButton_Tasks, radioButton_Info;
    /**
     * Str_chatID is fed to the tasks child and to the task lookup in GotoEditJobTaskView; every
     * tab except tasks resets it to this starting value, while tasks keeps what onTabChange
     * stored. An empty Str_ProjectId means there is no project yet.
     */
    String Str_chatID = "00000000-0000-0000-0000-000000000000", Str_ProjectId = "";
    int taskCount = 0;
    /**
     * Only the More button gets this listener, in SetListeners; any exception while building the
     * popup is logged and sent through BugUtils.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClickListener";
            Log.d(MODULE, TAG);
            try {
                if (v.getId() == R.id.btnMore) {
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
     * A tap on any row of the More popup only dismisses it; popupWindow is assigned in
     * ShowMoreMenu, which creates the list this listener is attached to.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More item Selected");

            try {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Each tab change first hides the keyboard and then replaces the child fragment. The tasks
     * case alone leaves Str_chatID untouched, so a chat ID stored by onTabChange reaches
     * FragmentProjectTasks through ARG_CHAT_ID. This listener also fires when code calls
     * setChecked on a button that was not already checked, which onSave and onTabChange rely on.
     */
    RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            TAG = "_OnCheckedChangeListener";
            Log.d(MODULE, TAG);
            HideKeyBoard();
            switch (checkId) {
                case R.id.radioButton_Wall: // Wall Project
                    try {
                        Str_chatID = "00000000-0000-0000-0000-000000000000";
                        GotoProjectWall();
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        e.printStackTrace();
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                    } catch (OutOfMemoryError e) {
                    }
                    break;
                case R.id.radioButton_Members: // Members project
                    try {
                        Str_chatID = "00000000-0000-0000-0000-000000000000";
                        GotoProjectMembers();
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        e.printStackTrace();
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                    } catch (OutOfMemoryError e) {
                    }
                    break;
                case R.id.radioButton_Assets: // assets project
                    try {
                        Str_chatID = "00000000-0000-0000-0000-000000000000";
                        GotoProjectAssets();
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        e.printStackTrace();
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                    } catch (OutOfMemoryError e) {
                    }
                    break;
                case R.id.radioButton_Tasks: // tasks project
                    try {
                        GotoProjectTasks();
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        e.printStackTrace();
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                    } catch (OutOfMemoryError e) {
                    }
                    break;
                case R.id.radioButton_Info: // info project
                    try {
                        Str_chatID = "00000000-0000-0000-0000-000000000000";
                        GotoProjectInfo();
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        e.printStackTrace();
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                    } catch (OutOfMemoryError e) {
                    }
                    break;
            }
        }
    };

    public FragmentProjectView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        // mContext, mActivity and mManager are set here and used by every later method. The cast
        // expects an ActionBarActivity host; if it throws, the exception is reported and mActivity
        // stays null.
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            // The child manager ties the tab fragments to this fragment, so the findFragmentById
            // check in onStart sees only the tab content.
            mManager = getChildFragmentManager();
            Args = getArguments();
            if (Args != null) {
                if (Args.containsKey(ARG_PROJECT_ID)) {
                    Str_ProjectId = Args.getString(ARG_PROJECT_ID);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_view,
                container, false);
        TAG = "onCreateView:";
        try {
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

        // Saved state is read after initUI and takes precedence over the argument, so an ID set by
        // onSave survives a recreate even though the arguments still hold the ID passed in at
        // creation.
        if (savedInstanceState != null) {
            projectTab = savedInstanceState.getString("PROJECTTAB");
            if (savedInstanceState.containsKey(ARG_PROJECT_ID)) {
                Str_ProjectId = savedInstanceState.getString(ARG_PROJECT_ID);
            }
        }
        return view;
    }

    /**
     * Finds the tab buttons in this fragment's layout, and the More button and chat icon in the
     * activity's action bar custom view. Failures here are only logged, so a missing view leaves
     * its field null for later methods.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            radioGroup_tab = (RadioGroup) view.findViewById(R.id.radioGroup_tab);
            radioButton_Wall = (RadioButton) view.findViewById(R.id.radioButton_Wall);
            radioButton_Members = (RadioButton) view.findViewById(R.id.radioButton_Members);
            radioButton_Assets = (RadioButton) view.findViewById(R.id.radioButton_Assets);
            radioButton_Tasks = (RadioButton) view.findViewById(R.id.radioButton_Tasks);
            radioButton_Info = (RadioButton) view.findViewById(R.id.radioButton_Info);
            View v = mActivity.getSupportActionBar().getCustomView();
            Btn_More = (Button) v.findViewById(R.id.btnMore);
            // INVISIBLE hides the button but keeps its space in the action bar.
            Btn_More.setVisibility(View.INVISIBLE);
            chatAnim = (ImageView) v.findViewById(R.id.chatAnim);
            chatAnim.setImageResource(R.drawable.chat_anim);
            // The cast requires R.drawable.chat_anim to inflate to an AnimationDrawable; start
            // begins the frame loop.
            AnimationDrawable animImage = (AnimationDrawable) chatAnim.getDrawable();
            animImage.start();
            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Loads Dosis-Light from assets on each call, applies it to the action bar title and sets
     * fixed text.
     */
    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            View v = mActivity.getSupportActionBar().getCustomView();
            TextView textViewAppTitle = (TextView) v
                    .findViewById(R.id.textViewAppTitle);
            Typeface tf_dosis_light = Typeface.createFromAsset(
                    mContext.getAssets(), "font/Dosis-Light.ttf");
            textViewAppTitle.setTypeface(tf_dosis_light);
            textViewAppTitle.setText("Projects Listing");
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
            LoadMoreMenu();
            // Listeners are attached here, before the setChecked calls below, because initUI is
            // what finds these views.
            SetListeners();
            // With no project ID only Info stays enabled. For example, Str_ProjectId "" disables
            // Wall, Members, Assets and Tasks and, with no saved tab, opens Info.
            if (Str_ProjectId.length() > 0) {
                radioButton_Wall.setEnabled(true);
                radioButton_Members.setEnabled(true);
                radioButton_Assets.setEnabled(true);
                radioButton_Tasks.setEnabled(true);
                radioButton_Info.setEnabled(true);
            } else {
                radioButton_Wall.setEnabled(false);
                radioButton_Members.setEnabled(false);
                radioButton_Assets.setEnabled(false);
                radioButton_Tasks.setEnabled(false);
                radioButton_Info.setEnabled(true);
            }

            if (mManager.findFragmentById(R.id.project_content_frame) != null) {
                // A child is already shown (returning from background or restored), so it is kept.
            } else if (projectTab.isEmpty()) {
                if (Str_ProjectId.length() > 0) {
                    GotoProjectWall();
                    radioButton_Wall.setChecked(true);
                } else {
                    GotoProjectInfo();
                    radioButton_Info.setChecked(true);
                }
            } else {
                // A stored code decides which tab is rebuilt. For example, "4" opens tasks with
                // the current Str_chatID, while the other codes reset it first; a code outside "1"
                // to "5" opens nothing.
                if (projectTab.equals("1")) {
                    Str_chatID = "00000000-0000-0000-0000-000000000000";
                    GotoProjectWall();
                    radioButton_Wall.setChecked(true);
                } else if (projectTab.equals("2")) {
                    Str_chatID = "00000000-0000-0000-0000-000000000000";
                    GotoProjectMembers();
                    radioButton_Members.setChecked(true);
                } else if (projectTab.equals("3")) {
                    Str_chatID = "00000000-0000-0000-0000-000000000000";
                    GotoProjectAssets();
                    radioButton_Assets.setChecked(true);
                } else if (projectTab.equals("4")) {
                    GotoProjectTasks();
                    radioButton_Tasks.setChecked(true);
                } else if (projectTab.equals("5")) {
                    Str_chatID = "00000000-0000-0000-0000-000000000000";
                    GotoProjectInfo();
                    radioButton_Info.setChecked(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onDetach() {
        // The chat icon lives in the action bar, which outlives this fragment, so it is hidden
        // when the fragment detaches; a failure is only printed.
        TAG = "onDetach:\t";
        Log.d(MODULE, TAG);
        try {
            chatAnim.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    /**
     * Needs initUI to have run, since both views are found there. Calling it again on each onStart
     * replaces the previous listeners rather than adding more.
     */
    public void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        radioGroup_tab.setOnCheckedChangeListener(_OnCheckedChangeListener);
    }

    /**
     * Builds a new empty list and adapter on every onStart; ShowMoreMenu binds _AdapterMoreMenu to
     * its ListView.
     */
    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal.
    private static String escapeSql(String value) {
        // For example, "a'b" becomes "a''b"; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Looks up the task tied to the current project and chat, then opens FragmentEditJobTask for
     * it. Unlike the tab methods, this uses the activity's fragment manager and
     * R.id.content_frame, so the editor replaces that frame rather than the tab area, and
     * addToBackStack lets Back return here.
     */
    public void GotoEditJobTaskView() {
        TAG = "GotoEditJobTaskView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            AppTaskHelper mJobTaskHelper = new AppTaskHelper(mContext);
            // Both values go through escapeSql, and LIMIT 1 keeps only the first matching row
            // whose IsDeleted is 0.
            String selectQuery = " Select TaskID from Task WHERE RecordID = '" + escapeSql(Str_ProjectId) + "' AND ProjectChatHistoryID = '" + escapeSql(Str_chatID) + "' AND IsDeleted = 0  LIMIT 1 ";
            String TaskId = mJobTaskHelper.getTaskIdFromChat(selectQuery);
            Log.d(MODULE, TAG + "  " + TaskId);
            FragmentEditJobTask mFragment = new FragmentEditJobTask();
            Bundle bundle = new Bundle();
            bundle.putString("RecordId", Str_ProjectId);
            bundle.putString("TaskId", TaskId);
            // EntityId is the fixed "16", the same value GotoProjectTasks passes under
            // ARG_ENTITY_ID.
            bundle.putString("EntityId", "16");
            bundle.putBoolean("isAllAccount", false);
            FragmentManager mFragmentManager = mActivity
                    .getSupportFragmentManager();
            mFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = mFragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, mFragment,
                    FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void GotoProjectWall() {
        // The tab code is recorded before the try, so projectTab changes even if the transaction
        // throws.
        projectTab = "1";
        TAG = "GotoProjectWall";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentProjectWall";
            FragmentProjectWall mFragment = new FragmentProjectWall();
            Bundle args = new Bundle();

            // The child receives the project ID only when one exists; otherwise its Bundle is
            // empty.
            if (Str_ProjectId.length() > 0) {
                args.putString(ARG_PROJECT_ID, Str_ProjectId);
            }

            mFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = mManager
                    .beginTransaction();
            fragmentTransaction.replace(
                    R.id.project_content_frame,
                    mFragment, FRAGMENT_TITLE);
            // commit is asynchronous, so the new child is not found in project_content_frame until
            // the transaction runs.
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Same steps as GotoProjectWall, with tab code "2" and the members child.
     */
    public void GotoProjectMembers() {
        projectTab = "2";
        TAG = "GotoProjectMembers";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentProjectMembers";
            FragmentProjectMembers mFragment = new FragmentProjectMembers();
            Bundle args = new Bundle();

            if (Str_ProjectId.length() > 0) {
                args.putString(ARG_PROJECT_ID, Str_ProjectId);
            }

            mFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = mManager
                    .beginTransaction();
            fragmentTransaction.replace(
                    R.id.project_content_frame,
                    mFragment, FRAGMENT_TITLE);
            fragmentTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Same steps as GotoProjectWall, with tab code "3" and the assets child.
     */
    public void GotoProjectAssets() {
        projectTab = "3";
        TAG = "GotoProjectAssets";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentProjectAssets";
            FragmentProjectAssets mFragment = new FragmentProjectAssets();
            Bundle args = new Bundle();

            if (Str_ProjectId.length() > 0) {
                args.putString(ARG_PROJECT_ID, Str_ProjectId);
            }

            mFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = mManager
                    .beginTransaction();
            fragmentTransaction.replace(
                    R.id.project_content_frame,
                    mFragment, FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void GotoProjectTasks() {
        projectTab = "4";
        TAG = "GotoProjectTasks";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentProjectTasks";
            FragmentProjectTasks mFragment = new FragmentProjectTasks();
            Bundle args = new Bundle();

            if (Str_ProjectId.length() > 0) {
                args.putString(ARG_PROJECT_ID, Str_ProjectId);
            }
            // Only the tasks child also gets the fixed entity ID and the current chat ID. For
            // example, after onTabChange with chatId "c1", the child receives "c1" under "chatID".
            args.putString(ARG_ENTITY_ID, "16");
            args.putString(ARG_CHAT_ID, Str_chatID);
            mFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = mManager
                    .beginTransaction();
            fragmentTransaction.replace(
                    R.id.project_content_frame,
                    mFragment, FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Info is the tab onStart opens when there is no project ID, so here args can stay empty.
     */
    public void GotoProjectInfo() {
        projectTab = "5";
        TAG = "GotoProjectInfo";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentProjectInfo";
            FragmentProjectInfo mFragment = new FragmentProjectInfo();
            Bundle args = new Bundle();

            if (Str_ProjectId.length() > 0) {
                args.putString(ARG_PROJECT_ID, Str_ProjectId);
            }

            mFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = mManager
                    .beginTransaction();
            fragmentTransaction.replace(
                    R.id.project_content_frame,
                    mFragment, FRAGMENT_TITLE);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Creates a new PopupWindow on every tap and keeps it in popupWindow so the item listener can
     * dismiss it. Focusable lets the popup take key input. measure with UNSPECIFIED sizes the list
     * to its content, the width comes from R.dimen.more_menu_width, and the popup is anchored just
     * below Btn_More.
     */
    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable Draw = AppUtils.GetDrawable(
                R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(Draw);
        final ListView listView = new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listView.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(
                R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager imm2 = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses this fragment's root view for the window token; if getView() returns null, the
            // resulting NullPointerException is caught and printed.
            imm2.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by AdapterView.OnItemClickListener; it does nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public void onSave(String projectId, String projectTab) {
        try {
            TAG = "onSave:";
            Log.d(MODULE, TAG + "projectId : " + projectId);
            Str_ProjectId = projectId;
            radioButton_Wall.setEnabled(true);
            radioButton_Members.setEnabled(true);
            radioButton_Assets.setEnabled(true);
            radioButton_Tasks.setEnabled(true);
            radioButton_Info.setEnabled(true);
            this.projectTab = projectTab;
            if (projectTab.equals("1")) {
                radioButton_Wall.setChecked(true);
            } else if (projectTab.equals("2")) {
                radioButton_Members.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnMenuClicked() {
        TAG = "OnMenuClicked:\t";
        Log.d(MODULE, TAG);
        if (radioGroup_tab.getVisibility() == View.VISIBLE) {
            radioGroup_tab.setVisibility(View.GONE);
        } else {
            radioGroup_tab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // The keys match what onCreateView reads back, so the tab code and project ID survive a
        // recreate.
        super.onSaveInstanceState(out);
        out.putString("PROJECTTAB", projectTab);
        out.putString(ARG_PROJECT_ID, Str_ProjectId);
    }

    @Override
    public void onTabChange(String recordId, int taskCount, String chatId,
                            String projectTab) {
        TAG = "onTabChange:\t";
        Log.d(MODULE, TAG);
        try {
            this.projectTab = projectTab;
            Str_chatID = chatId;
            this.taskCount = taskCount;
            Log.d(MODULE, TAG + " projectTab : " + projectTab + " Str_chatID : " + chatId + " taskCount : " + taskCount);
            if (projectTab.equals("4")) {
                if (taskCount == 1) {
                    this.projectTab = "1";
                    GotoEditJobTaskView();
                } else {
                    radioGroup_tab.setVisibility(View.VISIBLE);
                    radioButton_Tasks.setChecked(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
