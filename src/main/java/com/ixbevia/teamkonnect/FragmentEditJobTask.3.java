package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationDetail;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;
import java.util.ArrayList;

public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener,
        CommonListListener, AddEditContactsListener, AddEditBusinessListener, CompoundButton.OnCheckedChangeListener,
        OfflienHistoryWallListListener, DownloadHistoryWallListListener, TimeSheetListListener,
        LoadLeftOnSiteDetailsAvailableListener, TaskArrivedLeftOnSiteListener, NotificationDetailListener,
        NotificationCountListener, DialogFragmentGroupNotifySelect.onSelection {
    /**
     * TAG is static and is overwritten by every callback and listener, so its value reflects the
     * last method entered by any instance, not just this one.
     */
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    public static String ALERT_TITLE = "";
    ActionBarActivity mActivity;
    Context mContext;
    private FragmentManager mManager;
    private Typeface tf_dosis_light, tf_dosis_book, tf_dosis_bold;
    private String Str_heading = null;
    private SharedPreferences mSharedPreferences;
    private String userType = "";
    ArrayList<CommonClass> Lst_ParentTask, Lst_Priority, Lst_AssignedTo, Lst_NotifyTo, Lst_Status;
    ArrayList<CommonClass> Lst_Category, Lst_SharedWithTo, Lst_SignUsers, Lst_GroupNotifyTo;
    private boolean IsNotificationTask = false;
    private String TaskTitle;
    private String nid, hid;
    String Str_ParentTask = "", Str_AssignedTo = "";
    /**
     * The all-zero id marks "nothing selected" for priority, parent task and assignee until a
     * spinner picks a real entry.
     */
    String Str_PriorityId = "00000000-0000-0000-0000-000000000000", Str_ParentTaskId = "00000000-0000-0000-0000-000000000000",
            Str_AssignedToId = "00000000-0000-0000-0000-000000000000", Str_URLId;
    String Str_CompanyName = "Select";
    private SharedPreferences.Editor mEditor;
    TaskClass objTaskCls;
    String Str_TaskId = "", Str_EntityId = "", Str_RecordId = "";
    Bundle Args = new Bundle();
    boolean IsMyContact = false, isAllAccount = false;
    AppAllUsersHelper appAllUsersHelper;
    AdapterView.OnItemSelectedListener _OnPriorityItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The keyboard is hidden on every selection, including the placeholder row.
            HideKeyBoard();
            TAG = "_OnPriorityItemSelectedListener";
            Log.d("FragmentEditJobTask", TAG);
            try {
                int index = position;

                // Position 0 is the "none" entry, so list items are shifted by one
                if (index != 0) {
                    // Adapter position 0 is the placeholder row, so list item n sits at position
                    // n+1; for example position 3 reads Lst_Priority.get(2). An empty list with a
                    // position above 0 throws, which the catch below reports.
                    Str_PriorityId = Lst_Priority.get(index - 1).getObjectId();

                    Log.d("FragmentEditJobTask", TAG + " Selected Str_PriorityId Is " + Str_PriorityId);

                } else if (index == 0) {
                    // Selecting the leading entry resets the priority to the all-zero id, the same
                    // value the field starts with, so "no priority" is sent as that id rather than
                    // null or an empty string.
                    Str_PriorityId = "00000000-0000-0000-0000-000000000000";

                    Log.d("FragmentEditJobTask", TAG + " Selected Str_PriorityId Is " + Str_PriorityId + "->>Position---->"
                            + position);

                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    AdapterView.OnItemSelectedListener _OnParentTaskItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            HideKeyBoard();
            TAG = "_OnParentTaskItemSelectedListener";
            Log.d("FragmentEditJobTask", TAG);
            try {
                int index = position;

                if (index != 0) {
                    // Same one-row offset as the priority spinner. Choosing position 0 resets only
                    // the id, so Str_ParentTask keeps the last chosen name.
                    Str_ParentTask = Lst_ParentTask.get(index - 1).getObjName();
                    Log.d("FragmentEditJobTask", TAG + " Str_ParentTask Title is " + Str_ParentTask);
                    Str_ParentTaskId = Lst_ParentTask.get(index - 1).getObjectId();
                } else if (index == 0) {

                    Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
                    Log.d("FragmentEditJobTask",
                            TAG + " Selected Str_ParentTaskId Is " + Str_ParentTaskId + "->>Position---->" + position);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    AdapterView.OnItemSelectedListener _OnAssignedToItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            HideKeyBoard();
            TAG = "_OnAssignedToItemSelectedListener";
            Log.d("FragmentEditJobTask", TAG);
            try {

                int index = position;

                if (index != 0) {
                    // Same one-row offset as the priority spinner. Position 0 resets only the id,
                    // so Str_AssignedTo keeps the last chosen name.
                    Str_AssignedTo = Lst_AssignedTo.get(index - 1).getObjName();
                    Log.d("FragmentEditJobTask", TAG + " Str_AssignedTo Title is " + Str_AssignedTo);
                    Str_AssignedToId = Lst_AssignedTo.get(index - 1).getObjectId();
                } else if (index == 0) {

                    Str_AssignedToId = "00000000-0000-0000-0000-000000000000";
                    Log.d("FragmentEditJobTask",
                            TAG + " Selected Str_AssignedToId Is " + Str_AssignedToId + "->>Position---->" + position);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }

        }

        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
    ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
    ArrayList<Integer> mSelectedSignSharedWithItems = new ArrayList<Integer>();
    ArrayList<Integer> mSelectedNotifyToItems = new ArrayList<Integer>();
    ArrayList<Integer> mSelectedGroupNotifyToItems = new ArrayList<Integer>();
    ArrayList<Integer> mSelectedSignedUserItems = new ArrayList<Integer>();
    ArrayList<Integer> mSelectedSignedSignUserItems = new ArrayList<Integer>();
    /**
     * -1 means no index has been chosen yet.
     */
    int TSIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d("FragmentEditJobTask", TAG);
        try {
            mContext = getActivity();
            // The cast needs the host to be an ActionBarActivity; any other host throws here, and
            // the catch reports it with mActivity still null.
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            Lst_ParentTask = new ArrayList<CommonClass>();
            Lst_Category = new ArrayList<CommonClass>();
            Lst_Priority = new ArrayList<CommonClass>();
            Lst_Status = new ArrayList<CommonClass>();
            Lst_SharedWithTo = new ArrayList<CommonClass>();
            Lst_AssignedTo = new ArrayList<CommonClass>();
            Lst_NotifyTo = new ArrayList<CommonClass>();
            Lst_SignUsers = new ArrayList<CommonClass>();
            Lst_GroupNotifyTo = new ArrayList<CommonClass>();

            FRAGMENT_TITLE = "Jobs Manager";
            tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            mSharedPreferences = AppUtils.getAppPreference();
            appAllUsersHelper = new AppAllUsersHelper(mContext);
            mEditor = mSharedPreferences.edit();
            // userType falls back to an empty string when the preference was never stored.
            userType = mSharedPreferences.getString("Shared_UserType", "");
            // Retain-instance is off, so the fragment is rebuilt on configuration change and
            // onCreate reads the arguments again.
            setRetainInstance(false);
            // getArguments() can return null when the fragment was created without a bundle; then
            // every id keeps its field default: empty task, entity and record ids and the all-zero
            // priority, parent and assignee ids.
            Args = getArguments();
            if (Args != null) {

                if (Args.containsKey("isAllAccount"))
                    isAllAccount = Args.getBoolean("isAllAccount");

                // The argument keys are checked in a fixed order and only the first match is used,
                // so a bundle holding both B_TaskObject and JobId takes the task object path.
                if (Args.containsKey("B_TaskObject")) {
                    IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
                    objTaskCls = Args.getParcelable("B_TaskObject");
                    // objTaskCls comes straight from the parcelable; if the key holds null, the
                    // next line throws and the catch below reports it.
                    Str_CompanyName = objTaskCls.getRecordName();
                    Str_TaskId = objTaskCls.getTaskId();
                    Str_EntityId = objTaskCls.getEntityId();
                    Str_RecordId = objTaskCls.getRecordId();

                } else if (Args.containsKey("JobId")) {
                    Str_URLId = Args.getString("JobId");
                    // For job links the URL id doubles as the record id.
                    Str_RecordId = Str_URLId;
                    Str_TaskId = Args.getString("TaskId");
                    // A job opened by JobId always uses entity id "5" instead of reading one from
                    // the arguments.
                    Str_EntityId = "5";

                } else if (Args.containsKey("IsNotificationTask")) {
                    IsNotificationTask = Args.getBoolean("IsNotificationTask", false);
                    Str_TaskId = Args.getString("TaskId");
                    Str_EntityId = Args.getString("EntityId");
                    Str_RecordId = Args.getString("RecordId");
                    Log.d("FragmentEditJobTask", TAG + " " + Str_TaskId + " " + Str_EntityId + " " + Str_RecordId);

                    if (IsNotificationTask) {
                        TaskTitle = Args.getString("title", "");
                        nid = Args.getString("nid", "");
                        hid = Args.getString("hid", "");
                    }
                    // Load the notification detail and clear the local notification when no history id is given
                    if (IsNotificationTask && hid.equals("00000000-0000-0000-0000-000000000000")) {
                        // The detail load runs on the thread pool executor so it can run alongside
                        // other AsyncTasks instead of waiting on the default serial executor.
                        new LoadNotificationDetail(mActivity, this, getParam_ndetail(nid), false)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        AppLocalNotificationHelper notificationHelper = new AppLocalNotificationHelper(mContext);
                        // The local record is marked as notified before it is deleted, both keyed
                        // by the same nid.
                        notificationHelper.updateNotified(nid);
                        notificationHelper.deleteNotification(nid);
                    }

                }

                else if (Args.containsKey("RecordId")) {
                    Str_URLId = Args.getString("RecordId");
                    // As in the JobId branch, the record id is taken from the URL id.
                    Str_RecordId = Str_URLId;
                    Str_TaskId = Args.getString("TaskId");
                    Str_EntityId = Args.getString("EntityId");
                    if (Args.containsKey("AppTitle")) {
                        // Str_heading is reset to null when AppTitle is absent, so a missing title
                        // never keeps a value left from before.
                        Str_heading = Args.getString("AppTitle");
                    } else
                        Str_heading = null;

                }

            }
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d("FragmentEditJobTask", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before the try, so an inflation failure is not caught or reported
        // here.
        View view = inflater.inflate(R.layout.fragment_editjobtask, container, false);
        TAG = "CreateView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            setHasOptionsMenu(false);
            // initUI runs only on a non-null view; if it throws, the partly initialised view is
            // still returned.
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e("FragmentEditJobTask", TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

}
