/*
 * Loads one project's groups and members into a list and keeps that list current. onCreate reads
 * the project id from the arguments, and onCreateView inflates the layout and binds the views.
 * onStart loads the rows and wires the listeners; later reloads come from onStart again and from
 * every change in the search box, and each reload replaces both the list and the adapter. Between
 * onResume and onPause a local broadcast receiver sets the online flag on matching rows of the
 * current list. Swipe removal is attached after a load only when the current user may remove
 * members, and the floating button swaps the activity's content frame for the invite screen.
 */
package com.ixbevia.teamkonnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.ProjectMemberAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;
import com.ixbevia.teamkonnect.pojo.ItemProjectMember;
import com.ixbevia.teamkonnect.pojo.Project;

import java.util.ArrayList;

/**
 * Members tab of a project (FragmentProjectView): the project's groups and invited members from
 * the local tables, with a name search, the online state the chat service reports, a swipe that
 * removes a member or group (with undo, through ProjectMemberAdapter) for the project owner and
 * admin users, and the button that opens FragmentProjectInviteMembers.
 */
public class FragmentProjectMembers extends Fragment {

    /**
     * Argument key for the project id. The same key is written into the invite fragment's
     * arguments in GotoInviteMembers.
     */
    static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
    /**
     * Extra key under which the member broadcast carries its ItemOnlineUsers.
     */
    static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    public static final String MODULE = "FragmentProjectMembers";
    /**
     * Both fields are static, so every instance shares them. Each method overwrites TAG with its
     * own name before logging, and FRAGMENT_TITLE is set just before a transaction, where it
     * serves as both the fragment tag and the back-stack name.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    Context mContext;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    Bundle Args;
    /**
     * Stays empty when the argument is missing, and the empty id then goes to every database query
     * as is.
     */
    String Str_ProjectId = "";

    EditText txt_Search;
    RecyclerView recyclerView_Members;
    TextView lbl_Empty;
    FloatingActionButton fab;

    /**
     * LoadMembers replaces this list rather than clearing it. The receiver reads this field, so
     * its indices match the adapter built from the same list.
     */
    ArrayList<ItemProjectMember> Lst_Members = new ArrayList<ItemProjectMember>();
    ProjectMemberAdapter mAdapterMembers;
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            // The cast needs an ActionBarActivity host. Any other host throws here, which is
            // logged and reported, and mActivity stays null.
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            if (Args != null && Args.containsKey(ARG_PROJECT_ID)) {
                Str_ProjectId = Args.getString(ARG_PROJECT_ID);
            }
            Log.d(MODULE, TAG + " ProjectId - " + Str_ProjectId);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_members, container, false);
        TAG = "onCreateView";
        try {
            // If the font asset is missing, this throws, initUI is skipped and the view is
            // returned without its fields bound.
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
            recyclerView_Members = (RecyclerView) view.findViewById(R.id.recyclerView_Members);
            lbl_Empty = (TextView) view.findViewById(R.id.lblEmpty);
            fab = (FloatingActionButton) view.findViewById(R.id.fab);

            txt_Search.setTypeface(tf_dosis_book);
            lbl_Empty.setTypeface(tf_dosis_book);

            recyclerView_Members.setLayoutManager(new LinearLayoutManager(mContext));
            // Tells the RecyclerView that changes to its items do not change its own size, so
            // single-row updates skip a full relayout.
            recyclerView_Members.setHasFixedSize(true);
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
            // Fetched again on each start because GotoInviteMembers commits through the activity's
            // manager.
            mManager = mActivity.getSupportFragmentManager();
            // Uses whatever text the box holds, so a non-empty box reloads only the filtered rows
            // rather than all of them.
            LoadMembers(txt_Search.getText().toString().trim());
            SetListeners();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onResume() {
        // Online and offline changes of members come from the chat service while this tab shows.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("tkproject.action.member");
        // Paired with the unregister in onPause, so online changes are applied only while the
        // fragment is resumed. Changes missed while paused stay unapplied until LoadMembers runs
        // again.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            // The catch covers a manager that onResume never set.
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TAG = "onReceive";
            Log.d(MODULE, TAG);
            try {
                if ("tkproject.action.member".equals(intent.getAction())) {
                    ItemOnlineUsers user = intent.getParcelableExtra(ARGUMENT_MESSAGE);
                    if (user == null) {
                        return;
                    }
                    // Example: with rows [group G, member u1, member u2], a broadcast saying u2 is
                    // online sets row 2 and calls notifyItemChanged(2).
                    for (int i = 0; i < Lst_Members.size(); i++) {
                        ItemProjectMember member = Lst_Members.get(i);
                        // Group rows are skipped because only member rows carry a user to match.
                        // The loop does not stop at the first hit, so every row with that user id
                        // is updated.
                        if (!member.isGroup() && user.getUserID().equals(member.getUserID())) {
                            member.setOnline(user.isOnline());
                            // mAdapterMembers is null until a load has built one.
                            if (mAdapterMembers != null) {
                                mAdapterMembers.notifyItemChanged(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    };

    private void SetListeners() {
        fab.setOnClickListener(_OnClickListener);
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
            // Every edit runs a full database reload, clearing the box included. Because of the
            // trim, text made only of spaces reloads the unfiltered list.
            LoadMembers(s.toString().trim());
        }
    };

    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TAG = "onClick";
            Log.d(MODULE, TAG);
            try {
                // The id check means only the fab opens the invite screen, even though the
                // listener is a shared field.
                if (v.getId() == R.id.fab) {
                    GotoInviteMembers();
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Groups first, then members, each narrowed by the search text when one is typed. The online
     * flag of each member is taken from the chat service's list of online users.
     */
    public void LoadMembers(String searchText) {
        TAG = "LoadMembers";
        Log.d(MODULE, TAG + " search - " + searchText);
        try {
            AppProjectGroups groupsHelper = new AppProjectGroups(mContext);
            AppProjectMembers membersHelper = new AppProjectMembers(mContext);
            Lst_Members = new ArrayList<ItemProjectMember>();
            // Both callers pass trimmed text, so only real characters take the filtered branch.
            if (searchText.length() > 0) {
                Lst_Members.addAll(groupsHelper.getProjectGroupsByProjectSearch(Str_ProjectId, searchText));
                Lst_Members.addAll(membersHelper.getProjectMembersByProjectSearch(Str_ProjectId, searchText));
            } else {
                Lst_Members.addAll(groupsHelper.getProjectGroupsByProject(Str_ProjectId));
                Lst_Members.addAll(membersHelper.getProjectMembersByProject(Str_ProjectId));
            }

            for (ItemProjectMember member : Lst_Members) {
                if (member.isGroup()) {
                    continue;
                }
                // Every online entry is checked, so if a user appears twice the last entry wins. A
                // member with no entry keeps the flag the member helper set.
                for (ItemOnlineUsers online : MyApplication.getInstance().getAllOnlineUsers()) {
                    if (online.getUserID().equals(member.getUserID())) {
                        member.setOnline(online.isOnline());
                    }
                }
            }

            // A fresh adapter is built on every load. The receiver and the swipe callback read
            // mAdapterMembers, so they work on this one.
            mAdapterMembers = new ProjectMemberAdapter(mActivity, Lst_Members);
            recyclerView_Members.setAdapter(mAdapterMembers);
            // The permission is checked on each load, so a user who may not remove gets no helper
            // attached by this call.
            if (CanRemoveMembers()) {
                SetSwipeToRemove();
            }

            // Zero rows, such as a search with no match, show the empty label instead of the list.
            if (Lst_Members.size() > 0) {
                recyclerView_Members.setVisibility(View.VISIBLE);
                lbl_Empty.setVisibility(View.GONE);
            } else {
                recyclerView_Members.setVisibility(View.GONE);
                lbl_Empty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Only the project's owner and admin user types ("1", "5") may take members out of it.
     */
    private boolean CanRemoveMembers() {
        // The user type is tested first, so these types need no project lookup.
        if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
            return true;
        }
        Project project = new AppProjectHelper(mContext).getProject(Str_ProjectId);
        // A project missing from the local table gives false. G_USERID is the receiver of equals,
        // so a null owner id simply fails the match.
        return project != null && AppUtils.G_USERID.equals(project.getProjectOwnerID());
    }

    ItemTouchHelper mItemTouchHelper;

    private void SetSwipeToRemove() {
        // The earlier helper is detached first, so repeated loads do not stack several swipe
        // handlers on the same list.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        // A drag flag of 0 turns off dragging, and only a left swipe is accepted.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Reordering is not handled; returning false leaves the rows where they are.
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // A row already waiting for removal shows its undo button and cannot be swiped.
                if (mAdapterMembers.isPendingRemoval(viewHolder.getAdapterPosition())) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // With undo on, the adapter's pendingRemoval is called for the row; otherwise
                // remove is called at once.
                if (mAdapterMembers.isUndoOn()) {
                    mAdapterMembers.pendingRemoval(position);
                } else {
                    mAdapterMembers.remove(position);
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView_Members);
    }

    public void GotoInviteMembers() {
        TAG = "GotoInviteMembers";
        Log.d(MODULE, TAG);
        try {
            // The keyboard is closed first because the search box may still hold focus when the
            // screen changes.
            HideKeyBoard();
            FRAGMENT_TITLE = "FragmentProjectInviteMembers";
            FragmentProjectInviteMembers fragment = new FragmentProjectInviteMembers();
            Bundle args = new Bundle();
            args.putString(ARG_PROJECT_ID, Str_ProjectId);
            fragment.setArguments(args);
            FragmentTransaction transaction = mManager.beginTransaction();
            // The fragment replaces the activity's content frame, not a child container. The
            // back-stack entry lets Back return to this screen.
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
            // getView returns null when there is no view, and the resulting exception is only
            // printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
