/*
 * Builds a grouped project list from local helper queries and shows it with every group expanded.
 * LoadProjects throws away the groups and the adapter and builds them again each time it runs: on
 * start, on each change to the search text, on each chat-message broadcast while the screen is
 * resumed, after each favourite, accept or decline action, and when the 7-day filter flips. The
 * fragment is the adapter's action listener, so the adapter's buttons call back into it, and each
 * of those actions ends in a reload. onCreate caches the activity and its fragment manager,
 * onCreateView binds the views, and onStart builds the more menu, then the list, then attaches the
 * listeners.
 */
package com.ixbevia.teamkonnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.ExpandProjectListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectCategoryFavourites;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectCategoryFavourite;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The project list: the user's open invitations first, then the projects grouped by project
 * category (favourite categories first, as AppProjectCategory orders them) and a last group for
 * projects without a known category (with search text: the invitations and the other matches).
 * Everything is read from the local tables that the sync
 * fills. A category's star toggles the user's favourite, an invitation can be accepted or
 * declined (both queued for sync), a project opens FragmentProjectView, and the "more" menu adds a
 * project, opens the categories, or limits the list to the last 7 days.
 */
public class FragmentProjects extends Fragment implements ExpandProjectListAdapter.OnActionClickedListener {

    /**
     * Bundle key under which GotoFragmentProjectHome passes the chosen project's id to
     * FragmentProjectView.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    /**
     * Used as the category id of the invitations group and the leftover group, neither of which is
     * a stored category.
     */
    static final String NO_ID = "00000000-0000-0000-0000-000000000000";
    public static final String MODULE = "FragmentProjects";
    /**
     * Static, so every instance shares them; many methods write their own name into TAG before
     * logging, and the navigation methods set FRAGMENT_TITLE as both the transaction tag and the
     * back-stack name.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    /**
     * mContext and mActivity hold the same object: one typed as Context for the database helpers,
     * the other as ActionBarActivity for the action bar and the fragment manager.
     */
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    /**
     * Created once in onCreateView, before initUI, and applied to the search box and the empty
     * label.
     */
    private Typeface tf_dosis_book;

    EditText txt_Search;
    ExpandableListView expListView_Projects;
    TextView lbl_Empty;
    FloatingActionButton fab;
    /**
     * Btn_More and chatAnim come from the activity's shared action-bar custom view, not this
     * fragment's layout, so the visibility set here stays on the bar after leaving this screen.
     */
    Button Btn_More;
    ImageView chatAnim;
    /**
     * A new popup is made on each ShowMoreMenu call; the item click handler dismisses whichever
     * popup is current.
     */
    PopupWindow popupWindow;
    /**
     * Entry positions 0, 1 and 2 are what _OnMoreItemClickListener switches on, so reordering
     * entries needs the same change there.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;

    /**
     * Replaced with a new list on every LoadProjects and handed to a new adapter. The order is
     * invitations, then the categories in the order getAllCategory returns them, then the leftover
     * group.
     */
    ArrayList<ProjectCategory> Lst_Groups = new ArrayList<ProjectCategory>();
    ExpandProjectListAdapter mAdapterProjects;
    /**
     * True while the list is limited to projects created in the last 7 days.
     */
    boolean isLast7Days = false;
    /**
     * Assigned in onResume and used in onPause to unregister the same receiver.
     */
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            // The fragment is attached by the time onCreate runs, so getActivity is available
            // here; the context, activity and manager are cached for every later call.
            mContext = getActivity();
            // If the host is not an ActionBarActivity the cast throws, the catch reports it, and
            // mActivity stays null.
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_projects, container, false);
        TAG = "onCreateView";
        try {
            // mContext comes from onCreate. If that failed, this throws, the catch reports it, and
            // the view is returned with no views bound.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            txt_Search = (EditText) view.findViewById(R.id.txt_Search);
            expListView_Projects = (ExpandableListView) view.findViewById(R.id.expListView_Projects);
            lbl_Empty = (TextView) view.findViewById(R.id.lblEmpty);
            fab = (FloatingActionButton) view.findViewById(R.id.fab);

            // Relies on tf_dosis_book, which onCreateView creates before calling initUI.
            txt_Search.setTypeface(tf_dosis_book);
            lbl_Empty.setTypeface(tf_dosis_book);

            // These lookups go into the activity's custom action-bar view. If any of them throws,
            // the catch only logs, and the fields assigned after that point stay null.
            View v = mActivity.getSupportActionBar().getCustomView();
            Btn_More = (Button) v.findViewById(R.id.btnMore);
            // Shown because this screen has a more menu; the business search screen hides the same
            // shared button.
            Btn_More.setVisibility(View.VISIBLE);
            chatAnim = (ImageView) v.findViewById(R.id.chatAnim);
            // This screen is the list the chat icon leads to, so the icon is not shown here.
            chatAnim.setVisibility(View.GONE);
            setAppTitle();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private void setAppTitle() {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try {
            // The light title font is created from assets on every call, unlike tf_dosis_book,
            // which is cached.
            TextView textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView()
                    .findViewById(R.id.textViewAppTitle);
            textViewAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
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
            // Looked up again on each start from the cached activity.
            mManager = mActivity.getSupportFragmentManager();
            // LoadMoreMenu reads isLast7Days, so the third entry's label matches the filter that
            // the following LoadProjects uses.
            LoadMoreMenu();
            // Runs on every start, including a return from the back stack, so changes made on
            // other screens show up.
            LoadProjects();
            SetListeners();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onResume() {
        // A chat message arriving while the list shows changes the unread markers.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        // This action string has to equal the one the sender broadcasts and the one checked in
        // mBroadcastReceiver.
        filter.addAction("tkproject.action.message");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            // Any failure here is only printed, and the pause carries on.
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * A message reloads the whole list, which works out every group's unread flag again from the
     * projects' isHasUnReadMessage values.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The check repeats the filter's single action; other actions are ignored.
            if ("tkproject.action.message".equals(intent.getAction())) {
                LoadProjects();
            }
        }
    };

    private void SetListeners() {
        Btn_More.setOnClickListener(_OnClickListener);
        fab.setOnClickListener(_OnClickListener);
        expListView_Projects.setOnChildClickListener(_OnChildClickListener);
        // Each text change runs the matching query and rebuilds all groups, with no delay between
        // keystrokes.
        txt_Search.addTextChangedListener(_SearchWatcher);
    }

    TextWatcher _SearchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged acts; LoadProjects reads the text back from txt_Search, not
            // from s.
            LoadProjects();
        }
    };

    /**
     * Shared by the action-bar more button and the floating add button, which are told apart by
     * view id.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClick";
            Log.d(MODULE, TAG);
            try {
                if (v.getId() == R.id.btnMore) {
                    ShowMoreMenu();
                } else if (v.getId() == R.id.fab) {
                    GotoAddProject();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    ExpandableListView.OnChildClickListener _OnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            TAG = "onChildClick";
            Log.d(MODULE, TAG);
            // Hides the search box's keyboard before leaving the screen.
            HideKeyBoard();
            // Every group that LoadProjects builds holds a ProjectList list, so the child at any
            // position casts to ProjectList.
            ProjectList project = (ProjectList) mAdapterProjects.getChild(groupPosition, childPosition);
            GotoFragmentProjectHome(project.getProjectID());
            // Returning true marks the click as handled.
            return true;
        }
    };

    /**
     * An open invitation is invited and neither accepted nor declined. The flags compare as the
     * strings "1" and "0", so null or any other value fails the test. Example: invited "1",
     * accepted "0", declined "1" gives false, so a declined invitation lands among the other
     * projects.
     */
    private boolean IsOpenInvitation(ProjectList project) {
        return "1".equals(project.getIsInvited()) && "0".equals(project.getIsAccepted()) && "0".equals(project.getIsDeclined());
    }

    /**
     * Builds the groups from the local tables. With search text, all visible projects whose name
     * matches are grouped instead of the usual invited and other lists.
     */
    public void LoadProjects() {
        TAG = "LoadProjects";
        Log.d(MODULE, TAG);
        try {
            AppProjectHelper projectHelper = new AppProjectHelper(mContext);
            // Trimmed, so a search of only spaces acts as no search.
            String searchText = txt_Search.getText().toString().trim();
            ArrayList<ProjectList> invited = new ArrayList<ProjectList>();
            ArrayList<ProjectList> others = new ArrayList<ProjectList>();

            // Search results come back as one list and are split here with IsOpenInvitation; the
            // other two branches get the split ready-made from separate helper queries.
            if (searchText.length() > 0) {
                for (ProjectList project : projectHelper.getProjectListInviteSearch(searchText)) {
                    if (IsOpenInvitation(project)) {
                        invited.add(project);
                    } else {
                        others.add(project);
                    }
                }
            } else if (isLast7Days) {
                invited = projectHelper.getProjectListInvitedLast7Days();
                others = projectHelper.getProjectListOtherInviteLast7days();
            } else {
                invited = projectHelper.getProjectListInvited();
                others = projectHelper.getProjectListOtherInvite();
            }

            // A new list, so groups from the previous load are dropped rather than added to.
            Lst_Groups = new ArrayList<ProjectCategory>();
            // The invitations group is added only when it is not empty, and it is always the first
            // group.
            if (invited.size() > 0) {
                ProjectCategory groupInvited = new ProjectCategory();
                // This group gets NO_ID because it is not a stored category, and setInvited(true)
                // marks it as the invitations group for the adapter.
                groupInvited.setProjectCategoryId(NO_ID);
                groupInvited.setProjectCategoryName("Invitations");
                groupInvited.setInvited(true);
                groupInvited.setListProjects(invited);
                // True if any project in the group has an unread message.
                groupInvited.setHasUnReadMessage(HasUnread(invited));
                Lst_Groups.add(groupInvited);
            }

            // Search results carry no category, so they form one group of their own.
            ArrayList<ProjectCategory> categories = searchText.length() > 0
                    ? new ArrayList<ProjectCategory>() : new AppProjectCategory(mContext).getAllCategory();
            // Collects every project put into a category group, so the leftover pass below can
            // find the rest.
            ArrayList<ProjectList> placed = new ArrayList<ProjectList>();
            // Each category is tested against every project, so the work grows as categories times
            // projects; a category with no matching project is not shown at all.
            for (ProjectCategory category : categories) {
                ArrayList<ProjectList> projects = new ArrayList<ProjectList>();
                for (ProjectList project : others) {
                    // Ids compare as strings, ignoring case. String.valueOf turns a null category
                    // id into "null", which matches no category, so such a project ends up in the
                    // leftover group.
                    if (category.getProjectCategoryId().equalsIgnoreCase(String.valueOf(project.getProjectCategoryID()))) {
                        projects.add(project);
                    }
                }
                if (projects.size() > 0) {
                    // Only categories that have projects are marked and added; the category object
                    // itself carries its project list and unread flag into the adapter.
                    category.setInvited(false);
                    category.setListProjects(projects);
                    category.setHasUnReadMessage(HasUnread(projects));
                    Lst_Groups.add(category);
                    placed.addAll(projects);
                }
            }

            // The leftovers are the projects not placed in any category: with search text, all of
            // them; otherwise, those whose category id matched no category.
            ArrayList<ProjectList> uncategorised = new ArrayList<ProjectList>();
            for (ProjectList project : others) {
                if (!placed.contains(project)) {
                    uncategorised.add(project);
                }
            }
            if (uncategorised.size() > 0) {
                ProjectCategory groupOthers = new ProjectCategory();
                groupOthers.setProjectCategoryId(NO_ID);
                // With search text there are no category groups, so this one group holds every
                // match that is not an open invitation.
                groupOthers.setProjectCategoryName(searchText.length() > 0 ? "Search Results" : "Uncategorised");
                groupOthers.setInvited(false);
                groupOthers.setListProjects(uncategorised);
                groupOthers.setHasUnReadMessage(HasUnread(uncategorised));
                Lst_Groups.add(groupOthers);
            }

            // A new adapter is made on every load, with this fragment as the action listener, so
            // the favourite, accept and decline buttons call the methods below.
            mAdapterProjects = new ExpandProjectListAdapter(mContext, Lst_Groups, FragmentProjects.this);
            expListView_Projects.setAdapter(mAdapterProjects);
            // Every group is expanded, so all projects show without tapping a header.
            for (int i = 0; i < Lst_Groups.size(); i++) {
                expListView_Projects.expandGroup(i);
            }

            // The list is empty only when there are neither invitations nor other projects; the
            // empty label then takes the list's place.
            if (Lst_Groups.size() > 0) {
                expListView_Projects.setVisibility(View.VISIBLE);
                lbl_Empty.setVisibility(View.GONE);
            } else {
                expListView_Projects.setVisibility(View.GONE);
                lbl_Empty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A failure only logs; if it comes before setAdapter, the previous adapter stays on
            // screen.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Returns at the first unread project; an empty list gives false.
     */
    private boolean HasUnread(ArrayList<ProjectList> projects) {
        for (ProjectList project : projects) {
            if (project.isHasUnReadMessage()) {
                return true;
            }
        }
        return false;
    }

    //==============================================================================================//
    //                               ExpandProjectListAdapter actions
    //==============================================================================================//

    /**
     * Adds the user's favourite for the category, or soft-deletes the existing one; either change
     * is flagged for sync (PostProjectCategoryFavourites).
     */
    @Override
    public void favoriteClicked(int groupPosition, ProjectCategory category) {
        TAG = "favoriteClicked";
        Log.d(MODULE, TAG + " " + category.getProjectCategoryId());
        try {
            AppProjectCategoryFavourites favHelper = new AppProjectCategoryFavourites(mContext);
            // The dates have the form "Date(" followed by the milliseconds since the epoch and
            // ")".
            String now = "Date(" + System.currentTimeMillis() + ")";
            ProjectCategoryFavourite favourite = new ProjectCategoryFavourite();
            favourite.setProjectCategoryId(category.getProjectCategoryId());
            // The current user in AppUtils.G_USERID is both the owner and the modifier of the
            // favourite.
            favourite.setUserId(AppUtils.G_USERID);
            favourite.setModifiedBy(AppUtils.G_USERID);
            favourite.setModifiedDate(now);
            // IsUpdated "1" is set for both the add and the remove.
            favourite.setIsUpdated("1");
            // An existing favourite for this category and user is removed by an update that sets
            // IsDeleted "1", not by deleting the row. That update sets no favourite id and no
            // created fields.
            if (favHelper.isProjectCategoryFavouriteAvailable(category.getProjectCategoryId(), AppUtils.G_USERID)) {
                favourite.setIsDeleted("1");
                favHelper.updateProjectCategoryFavouriteDetail(favourite);
            } else {
                // Otherwise a new favourite is added with a random UUID id and IsDeleted "0", and
                // its created fields equal the modified ones.
                favourite.setFavouriteId(UUID.randomUUID().toString());
                favourite.setIsDeleted("0");
                favourite.setCreatedBy(AppUtils.G_USERID);
                favourite.setCreatedDate(now);
                favHelper.addProjectCategoryFavourite(favourite);
            }
            // The reload reads the categories again, so the groups reflect the change.
            LoadProjects();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void acceptClicked(int groupPosition, int childPosition, ProjectList project) {
        TAG = "acceptClicked";
        Log.d(MODULE, TAG + " " + project.getProjectID());
        try {
            // The row is found by the project member id, not the project id that was logged.
            new AppProjectMembers(mContext).updateProjectMembersDetailAccepted(project.getProjectMemberId());
            // Rebuilds the list so the invitations group reflects the accepted invitation.
            LoadProjects();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void declineClicked(int groupPosition, int childPosition, ProjectList project) {
        TAG = "declineClicked";
        Log.d(MODULE, TAG + " " + project.getProjectID());
        try {
            // Uses the same project member id as acceptClicked, but through the decline update.
            new AppProjectMembers(mContext).updateProjectMembersDetailDeclined(project.getProjectMemberId());
            // Rebuilds the list so the invitations group reflects the declined invitation.
            LoadProjects();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    //==============================================================================================//
    //                                        More menu
    //==============================================================================================//

    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try {
            // Built again on every call, so the third label follows isLast7Days: "Last 7 Days"
            // while all projects show, "All Projects" while the list is limited.
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Add Project", -1));
            Lst_MoreMenu.add(new MoreMenuModel("Project Categories", -1));
            Lst_MoreMenu.add(new MoreMenuModel(isLast7Days ? "All Projects" : "Last 7 Days", -1));
            // Each call makes a new adapter; ShowMoreMenu attaches whichever adapter is current
            // when the menu opens.
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        } catch (Exception e) {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnMoreItemClickListener";
            Log.d(MODULE, TAG);
            try {
                // Dismissed first, so the popup is gone before the screen navigates or reloads.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (position == 0) {
                    GotoAddProject();
                } else if (position == 1) {
                    GotoProjectCategoryView();
                } else if (position == 2) {
                    // Flipping the filter rebuilds the menu so its third label names the other
                    // mode, then reloads the list. While there is search text the list looks the
                    // same, because the search branch ignores the filter.
                    isLast7Days = !isLast7Days;
                    LoadMoreMenu();
                    LoadProjects();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        // A new popup each time, holding a ListView on the current menu adapter. Being focusable
        // with a background set, it takes the touches and closes on a tap outside.
        popupWindow = new PopupWindow(mActivity);
        Drawable Draw = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(Draw);
        final ListView listView = new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list is measured with unspecified sizes; the popup's width comes from a dimension
        // resource and its height wraps the list.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listView.setOnItemClickListener(_OnMoreItemClickListener);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        // Opens just below the action-bar more button.
        popupWindow.showAsDropDown(Btn_More);
    }

    //==============================================================================================//
    //                                        Navigation
    //==============================================================================================//

    public void GotoFragmentProjectHome(String projectId) {
        TAG = "GotoFragmentProjectHome";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "GotoFragmentProjectHome";
            FragmentProjectView fragment = new FragmentProjectView();
            Bundle args = new Bundle();
            args.putString(ARG_PROJECT_ID, projectId);
            fragment.setArguments(args);
            FragmentTransaction transaction = mManager.beginTransaction();
            // replace swaps this fragment out of the shared content frame, and addToBackStack lets
            // Back return here, where onStart reloads the list.
            transaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * A project view without a project id opens on its Info tab, where the new project is saved.
     */
    public void GotoAddProject() {
        TAG = "GotoAddProject";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentProjectView";
            FragmentProjectView fragment = new FragmentProjectView();
            // An empty bundle rather than none, so the view gets arguments with no ARG_PROJECT_ID
            // in them.
            fragment.setArguments(new Bundle());
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void GotoProjectCategoryView() {
        TAG = "GotoProjectCategoryView";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "FragmentProjectCategoryView";
            // The categories screen is opened with no arguments.
            FragmentProjectCategoryView fragment = new FragmentProjectCategoryView();
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView is null once the view is gone; the exception that follows is caught and
            // printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
