/*
 * Shows a dialog where the user picks notification recipients either from a list of users or from
 * a list of groups, with a pair of radio buttons switching between two RecyclerViews. onCreate
 * reads both lists, optional parallel checked-flag arrays and a starting mode from the arguments.
 * onStart then sizes the window, checks the radio for that mode, builds the adapters and wires the
 * Save and Close buttons, in that order. Selection lives in each CommonClass item's select flag,
 * and switching tabs clears the flags of the other list. Results go to the target fragment, which
 * must implement onSelection, on every tab switch and on Save, as both lists plus a mode string.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.GroupNotifyAdpater;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

/**
 * Keeps both lists, their adapters and the mode string as instance state shared by the tab
 * listener, the click listener and the two restore methods.
 */
@SuppressLint("ValidFragment")
public class DialogFragmentGroupNotifySelect extends DialogFragment {

    private Typeface tf_dosis_bold, tf_dosis_book, tf_dosis_light;

    public static final String MODULE = "DialogFrGrpNotifySelect";
    Bundle Args = new Bundle();


    /*..................... Global Layout variables ....................*/

    ActionBarActivity mActivity;
    Context mContext;
    private FragmentManager mManager;

    /**
     * Static, so it is shared by every instance; onCreate resets it to empty each time.
     */
    public static String FRAGMENT_TITLE = "";

    /*- All Variables Declaration -*/
    TextView txtTitle,lbl_empty;
    RecyclerView userListView, groupListView;
    ImageView imgViewClose;
    ImageView imgViewSave;

    /**
     * Flags passed in under "checkedNotifyToItems"; index i belongs to item i of NotifyToItems,
     * and only getSelectedNotifyToNames reads them.
     */
    boolean checkedNotifyToItems[];
    boolean checkedGroupNotifyToItems[];
    /**
     * onCreate starts this as an empty list, so loops over it still work when no "userListData"
     * argument is given; groupNotifyToItems has no such default and stays null then.
     */
    ArrayList<CommonClass> NotifyToItems;
    ArrayList<CommonClass> groupNotifyToItems;

    GroupNotifyAdpater userAdpater;
    GroupNotifyAdpater groupAdapter;

    boolean[] checkedUserItemsTemp;
    boolean[] checkedGroupItemsTemp;
    /**
     * Set when Save is pressed; getSelectedNotifyToNames then keeps the user flags instead of
     * clearing them when no checked array was passed.
     */
    Boolean isDone = false;
    /**
     * Mode string sent to the target as notification_type: "notfitytogroup" or "notfitytouser",
     * taken from the "NotifyID" argument and rewritten by the tab listener.
     */
    String group_id = "notfitytogroup";

    RadioButton rb_groupNotify, rb_useerNotify;
    RadioGroup rg_tab;


    /*------Declaration For Calling Back -------*/
    public interface onSelection {
        /**
         * Both complete lists are passed, not just the chosen items, so the receiver must read
         * each item's select flag to find the selection.
         */
        public void onSelectionCompleted(ArrayList<CommonClass> users, ArrayList<CommonClass> group, String notification_type);
    }

    /**
     * Cached callback, refreshed from the target fragment on each tab switch and on Save.
     */
    onSelection _onSelect;

    /**
     * Static and overwritten at the start of each method, so log lines show whichever method, in
     * any instance, ran most recently.
     */
    public static String TAG = "";
    public static String ALERT_TITLE = "";
/*----------------------------Lifecycle Methods------------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            /*........ Initialization of Variables........*/
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            NotifyToItems = new ArrayList<>();
            FRAGMENT_TITLE = "";
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

            // getArguments returns null when no arguments were set, in which case every field
            // keeps its default.
            Args = getArguments();
            Log.e(MODULE, TAG + " getArguments  " + Args);
            if (Args != null) {
                if (Args.containsKey("userListData")) {
                    NotifyToItems = Args.getParcelableArrayList("userListData");
                    Log.e(MODULE, TAG + "userListData " + Args.getParcelableArrayList("userListData").size());
                }
                if (Args.containsKey("groupListData")) {
                    groupNotifyToItems = Args.getParcelableArrayList("groupListData");
                    Log.e(MODULE, TAG + " " + (groupNotifyToItems != null ? groupNotifyToItems.size() : 0));
                }
                if (Args.containsKey("checkedNotifyToItems")) {
                    checkedNotifyToItems = Args.getBooleanArray("checkedNotifyToItems");
                    Log.e(MODULE, TAG + "checkedNotifyToItems " + Args.getBooleanArray("checkedNotifyToItems").length);
                }
                if (Args.containsKey("checkedGroupNotifyToItems")) {
                    checkedGroupNotifyToItems = Args.getBooleanArray("checkedGroupNotifyToItems");
                    Log.e(MODULE, TAG + "checkedGroupNotifyToItems " + Args.getBooleanArray("checkedGroupNotifyToItems").length);
                }
                if (Args.containsKey("NotifyID")) {
                    group_id = Args.getString("NotifyID");
                    System.out.println("DFGNS BUNDLE " + group_id);
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }


    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The title has to be dropped before the window gets content, which DialogFragment adds
        // only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(
                R.layout.alert_dialog_notify, container, false);

        TAG = "CreateView";
        Log.d(MODULE, TAG);
        try {
            //********** DELETE MENU ITEMS ***************
            setHasOptionsMenu(false);

            // initUI binds views and the tab listener only; adapters are built later in onStart.
            if (rootView != null)
                initUI(rootView);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rootView;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        return super.onCreateDialog(savedInstanceState);
    }

    private void initUI(View view) {

        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {


            imgViewSave = (ImageView) view.findViewById(R.id.imgView_Save);
            imgViewClose = (ImageView) view.findViewById(R.id.imgView_Close);


            lbl_empty = (TextView) view.findViewById(R.id.lbl_empty);
            rg_tab = (RadioGroup) view.findViewById(R.id.rg_tab);


            userListView = (RecyclerView) view.findViewById(R.id.notify_users_list);
            groupListView = (RecyclerView) view.findViewById(R.id.notify_group_list);


            rb_useerNotify = (RadioButton) view.findViewById(R.id.rb_userNotify);
            rb_groupNotify = (RadioButton) view.findViewById(R.id.rb_groupNotify);


            // Switching tabs clears the other list's selection and reports the new state to the target
            RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkId) {

                    TAG = "_OnCheckedChangeListener";
                    Log.d(MODULE, TAG);
                    HideKeyBoard();
                    try {

                        switch (checkId) {
                            case R.id.rb_groupNotify:
                                TAG = "rb_groupNotify";
                                Log.e(MODULE, TAG+" "+userAdpater);

                                // Choosing groups clears every user flag so that only group
                                // selections reach the target.
                                group_id = "notfitytogroup";
                                // On the first start the tab is checked before FillData creates
                                // adapters, so this guard skips the clearing then.
                                if (userAdpater != null) {
                                    for (int i = 0; i < NotifyToItems.size(); i++) {
                                        Log.e(MODULE, TAG + " " + NotifyToItems.get(i).isSelect());
                                        NotifyToItems.get(i).setSelect(false);
                                    }

                                    userAdpater.notifyDataSetChanged();
                                }
                                userListView.setVisibility(View.GONE);
                                groupListView.setVisibility(View.VISIBLE);
                                Log.e(MODULE, TAG + " " + NotifyToItems + " " + groupNotifyToItems);
                                Fragment frag = getTargetFragment();
                                Log.i("imgView_Save", " ffff " + frag);
                                Log.i("imgView_Save", " _onSelect " + (onSelection) getTargetFragment());
                                if (frag != null) {
                                    // If the target does not implement onSelection the cast
                                    // throws, and the catch below logs it and sends a bug report.
                                    _onSelect = (onSelection) getTargetFragment();
                                    _onSelect.onSelectionCompleted(NotifyToItems, groupNotifyToItems, group_id);
                                }
                                break;

                            case R.id.rb_userNotify:
                                TAG = "rb_userNotify";
                                Log.e(MODULE, TAG+" userAdpater "+userAdpater+"groupAdapter "+groupAdapter+" "+(groupNotifyToItems != null ? groupNotifyToItems.size() : 0)+" "+NotifyToItems.size());
                                // This mirrors the group case. Group selections are cleared only
                                // when groupAdapter exists, and the log above reports 0 groups
                                // if no group list was passed in.
                                group_id = "notfitytouser";
                                if (groupAdapter != null) {
                                    for (int i = 0; i < groupNotifyToItems.size(); i++) {
                                        Log.e(MODULE, TAG + "111111 " + i);
                                        Log.e(MODULE, TAG + " " + groupNotifyToItems.get(i).isSelect());
                                        groupNotifyToItems.get(i).setSelect(false);
                                    }

                                    groupAdapter.notifyDataSetChanged();
                                }
                                userListView.setVisibility(View.VISIBLE);
                                groupListView.setVisibility(View.GONE);
                                Log.e(MODULE, TAG + " " + NotifyToItems + " " + groupNotifyToItems);
                                Fragment frag1 = getTargetFragment();
                                Log.i("imgView_Save", " ffff " + frag1);
                                Log.i("imgView_Save", " _onSelect " + (onSelection) getTargetFragment());
                                if (frag1 != null) {
                                    _onSelect = (onSelection) getTargetFragment();
                                    _onSelect.onSelectionCompleted(NotifyToItems, groupNotifyToItems, group_id);
                                }

                                break;
                        }
                    } catch (Exception e) {
                        Log.e(MODULE, TAG + ", Exception Occurs " + e);
                        e.printStackTrace();
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        // Reports the exception through BugUtils along with whether the app's
                        // activity is currently visible.
                        BugUtils.sendErrorReport(mActivity, mContext, e,MyApplication.isActivityVisible());
                        return;
                    } catch (OutOfMemoryError e) {
                        return;
                    }
                }
            };
            rg_tab.setOnCheckedChangeListener(_OnCheckedChangeListener);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        // Looked up again on every start, so it follows the current activity.
        mManager = mActivity.getSupportFragmentManager();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width, height wrapping the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Example: "NotifyID" = "notfitytouser" checks the user tab; any other value, including
        // the default, checks the group tab. Checking a button fires the tab listener at once,
        // which sets list visibility and calls the target before FillData runs.
        if (group_id.equalsIgnoreCase("notfitytouser")) {


            rb_useerNotify.setChecked(true);

        } else if (group_id.equalsIgnoreCase("notfitytogroup")) {
            rb_groupNotify.setChecked(true);

        } else
            rb_groupNotify.setChecked(true);


        // Runs after the tab is checked, so it can hide a list the listener has just made visible
        // when that list is empty.
        FillData();
        SetListeners();
    }


    private void FillData() {

        // lbl_empty ends up matching the group list alone: with 3 users and 0 groups the label is
        // shown, with 0 users and 2 groups it is hidden. Each start builds new adapters over the
        // same lists, so select flags survive.
        if (NotifyToItems != null && NotifyToItems.size() > 0) {
            lbl_empty.setVisibility(View.GONE);
            userListView.setLayoutManager(new LinearLayoutManager(mContext));
            userAdpater = new GroupNotifyAdpater(NotifyToItems);
            userListView.setAdapter(userAdpater);
            userListView.setHasFixedSize(true);
        } else {
            userListView.setVisibility(View.GONE);
            lbl_empty.setVisibility(View.VISIBLE);
        }
        if (groupNotifyToItems != null && groupNotifyToItems.size() > 0) {
            lbl_empty.setVisibility(View.GONE);
            groupListView.setLayoutManager(new LinearLayoutManager(mContext));
            groupAdapter = new GroupNotifyAdpater(groupNotifyToItems);
            groupListView.setAdapter(groupAdapter);
            groupListView.setHasFixedSize(true);
        } else {
            groupListView.setVisibility(View.GONE);
            lbl_empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Save and Close share one listener, which dispatches on the view id.
     */
    private void SetListeners() {

        imgViewSave.setOnClickListener(_OnClickListener);
        imgViewClose.setOnClickListener(_OnClickListener);
    }

    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.imgView_Close: {
                    HideKeyBoard();
                    // Closing does not call the target, though earlier tab switches may already
                    // have reported to it.
                    dismiss();
                }
                break;

                case R.id.imgView_Save: {
                    Log.i("imgView_Save", " cond ");
                    isDone = true;
                            Fragment frag = getTargetFragment();
                            Log.i("imgView_Save", " ffff " + frag);
                            Log.i("imgView_Save", " _onSelect " + (onSelection) getTargetFragment());
                            // With no target, _onSelect keeps the value from an earlier tab
                            // switch; if it was never set, Save does nothing and the dialog stays
                            // open.
                            if (frag != null) {
                                _onSelect = (onSelection) getTargetFragment();
                            }

                            Log.i("imgView_Save", " _onSelect " + _onSelect);
                            if (_onSelect != null) {
                                System.out.println("DFGNS "+group_id);
                                // The dialog is dismissed only after the target has received the
                                // lists.
                                _onSelect.onSelectionCompleted(NotifyToItems, groupNotifyToItems, group_id);
                                dismiss();
                            }
                }

                break;
            }
        }


    };

    public void HideKeyBoard() {

        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);

        try {
            // Any exception here, such as getView returning null before the view exists, is caught
            // and only printed.
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores user flags by index from checkedNotifyToItems. The array must not be longer than
     * NotifyToItems, or get(i) throws. Example: flags {true, false} over three users select the
     * first, clear the second and leave the third unchanged. Nothing happens until FillData has
     * created userAdpater.
     */
    public void getSelectedNotifyToNames() {
        TAG = "getSelectedNotifyToNames";
        if(userAdpater!=null) {
            if (checkedNotifyToItems != null) {
                for (int i = 0; i < checkedNotifyToItems.length; i++) {
                    Log.e(MODULE, TAG + " " + checkedNotifyToItems[i]);
                    NotifyToItems.get(i).setSelect(checkedNotifyToItems[i]);
                }

                userAdpater.notifyDataSetChanged();
            } else if (!isDone) {
                for (int i = 0; i < NotifyToItems.size(); i++) {
                    NotifyToItems.get(i).setSelect(false);
                }
                userAdpater.notifyDataSetChanged();
            }
        }
    }


    /**
     * Same restore for groups by index, but with no isDone check, so without a flag array the
     * group flags are cleared even after Save. Nothing happens until FillData has created
     * groupAdapter, which needs a non-empty group list.
     */
    public void getSelectedGroupNotifyToNames() {
        TAG = "getSelectedGroupNotifyToNamesGroup";
        Log.e(MODULE, TAG+" groupAdapter "+groupAdapter+" "+checkedGroupNotifyToItems);
        if(groupAdapter!=null) {
            if (checkedGroupNotifyToItems != null) {
                for (int i = 0; i < checkedGroupNotifyToItems.length; i++) {
                    Log.e(MODULE, TAG + " position " + i);
                    Log.e(MODULE, TAG + " " + checkedGroupNotifyToItems[i]);
                    groupNotifyToItems.get(i).setSelect(checkedGroupNotifyToItems[i]);
                }
                groupAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < groupNotifyToItems.size(); i++) {
                    Log.e(MODULE, TAG + " position " + i);
                    groupNotifyToItems.get(i).setSelect(false);
                }
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

}
