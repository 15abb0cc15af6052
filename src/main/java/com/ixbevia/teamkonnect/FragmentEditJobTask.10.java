package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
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

/**
 * Fragment for editing a job task. It keeps each chosen value as a display name plus an object id,
 * and tracks multi-select pickers as lists of positions into the matching CommonClass lists.
 */
public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener,
        CommonListListener, AddEditContactsListener, AddEditBusinessListener,
        CompoundButton.OnCheckedChangeListener,OfflienHistoryWallListListener,DownloadHistoryWallListListener,
        TimeSheetListListener,LoadLeftOnSiteDetailsAvailableListener,TaskArrivedLeftOnSiteListener,NotificationDetailListener,NotificationCountListener ,DialogFragmentGroupNotifySelect.onSelection {

    /**
     * Static and overwritten by almost every method, so it only names the most recent method that
     * ran, across every instance of this fragment.
     */
    public static String TAG = "";
    Context mContext;

    /*controls from layout*/
    TextView Txt_ParrentTaskSelect, Txt_AssignedTo;
    TextView Txt_Priority, Txt_Status;
    TextView Txt_NotifyToSelect, Txt_SharedWithSelect;

    TextView Txt_SignUsers;
    TextView Label_Shared_With;

    /*datasource array*/
    String[] parentTasks, assignedTo, priority, status;

    /* whether the current user is allowed to edit the task */
    boolean checkEditFlag = false;

    private String userType ="";
    String Str_Priority = "";
    String Str_Status = "";
    String Str_ParentTask = "";
    String Str_AssignedTo = "";

    /**
     * Each id starts at this value and keeps it until the user picks from the matching list. The
     * parent-task dialog compares against this same value to decide whether sharing is offered.
     */
    String Str_PriorityId = "00000000-0000-0000-0000-000000000000";
    String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
    String Str_StatusId = "00000000-0000-0000-0000-000000000000";
    String Str_AssignedToId = "00000000-0000-0000-0000-000000000000";

    /*value holders */
    ArrayList<CommonClass> Lst_ParentTask, Lst_AssignedTo;
    ArrayList<CommonClass> Lst_Priority, Lst_Status;
    String Str_EntityId = "";

    /*index of item clicked*/
    int selectedParentTaskPosition = 0;
    int selectedAssignedToPosition = 0;
    int selectedPriorityPosition = 0;
    int selectedStatusPosition = 0;

    // static defaults
    public static String BTN_CAT_TEXT = "Select";

    /*notify to user popUp */
    String NotiftyTOID = "notfitytouser";
    ArrayList<CommonClass> Lst_NotifyTo, Lst_GroupNotifyTo;
    /**
     * These hold list positions, not ids. They stay valid only while the lists they index keep the
     * same order and length as the arrays shown in the dialogs.
     */
    ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<>(), mSelectedNotifyToItems = new ArrayList<>();
    ArrayList<Integer> mSelectedGroupNotifyToItems = new ArrayList<>();
    ArrayList<Integer> mSelectedSignedUserItems = new ArrayList<Integer>();
    /**
     * Positions of users who have already signed. The sign-users dialog will not let these be
     * unchecked.
     */
    ArrayList<Integer> mSelectedSignedSignUserItems = new ArrayList<Integer>();
    ArrayList<CommonClass> Lst_SharedWithTo;
    String[] NotifyToItems, SignedUserItems;
    boolean[] checkedNotifyToItems;
    boolean[] checkedGroupNotifyToItems;
    boolean[] checkedSignedUserItems;

    /* class variables to hold value form web service */
    TaskDetailClass objTaskDetailCls ;

    /* array sign for users*/
    ArrayList<CommonClass> Lst_SignUsers;

    private FragmentManager mManager;

    /**
     * Multi-choice picker for notify-to users. checkedNotifyToItems is passed straight to the
     * dialog, so the dialog updates that array while mSelectedNotifyToItems is kept in step by
     * hand.
     */
    public void ShowNotifyToPopup() {
        TAG = "ShowNotifyToPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                .setMultiChoiceItems(NotifyToItems, checkedNotifyToItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                if (isChecked) {
                                    // The dialog reports a check only when an item goes from
                                    // unchecked to checked, so the same position is not added
                                    // twice in a row.
                                    mSelectedNotifyToItems.add(which);
                                } else if (mSelectedNotifyToItems.contains(which)) {
                                    // Integer.valueOf forces removal by value. remove(which) with
                                    // an int would remove by index instead.
                                    mSelectedNotifyToItems.remove(Integer.valueOf(which));
                                }
                            }
                        })
                .setPositiveButton(R.string.btn_done,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TAG = "ShowPopup-Positive Button";
                                Log.d("FragmentEditJobTask", TAG + " Selected Items Are "
                                        + mSelectedNotifyToItems);
                                // The label changes only on Done. Cancel leaves the label as it
                                // was, while checks toggled in the dialog stay in the lists and
                                // arrays.
                                Txt_NotifyToSelect.setText(getSelectedNotifyToNames());
                            }
                        })
                .setNegativeButton(R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        builder.show();
    }

    /**
     * Opens the combined user and group notify picker. The result comes back through the
     * onSelection callback on this fragment, set below as the target with request code 2.
     */
    public void GotoDialogFragmentGroupNotifySelect() {
        TAG = "GotoDialogInterestSelect";
        Log.d("FragmentEditJobTask", TAG + " " + Lst_NotifyTo.size());
        try {
            HideKeyBoard();
            DialogFragmentGroupNotifySelect editNameDialogFragment = new DialogFragmentGroupNotifySelect();
            Bundle args = new Bundle();
            args.putParcelableArrayList("userListData", Lst_NotifyTo);
            args.putParcelableArrayList("groupListData", Lst_GroupNotifyTo);
            // The checked arrays must line up by position with the user and group lists placed in
            // the same bundle.
            args.putBooleanArray("checkedNotifyToItems", checkedNotifyToItems);
            args.putBooleanArray("checkedGroupNotifyToItems", checkedGroupNotifyToItems);
            args.putString("NotifyID", NotiftyTOID);
            editNameDialogFragment.setArguments(args);
            editNameDialogFragment.setTargetFragment(FragmentEditJobTask.this, 2);
            // mManager must be set before this is called, or show() fails and the catch below only
            // logs it.
            editNameDialogFragment.show(mManager, "Sample Fragment");
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        } catch (OutOfMemoryError outException) {
        }
    }

    /**
     * Multi-choice picker for sign users. It works like the notify-to picker, except that users
     * who have already signed are locked on.
     */
    public void ShowSignUsersPopup() {
        TAG = "ShowSignUsersPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                .setMultiChoiceItems(SignedUserItems, checkedSignedUserItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                // A locked user can never be unchecked, so isChecked is only true
                                // for a user who is not locked.
                                if (isChecked) {
                                    // If the user checked the item, add it to the selected items
                                    mSelectedSignedUserItems.add(which);
                                } else if (mSelectedSignedSignUserItems.contains(which)) {
                                    // Users who have already signed cannot be unchecked
                                    ((AlertDialog) dialog).getListView().setItemChecked(which, true);
                                    // The list view and the backing array are both set back to
                                    // checked. Without both, the visible state and
                                    // checkedSignedUserItems would disagree the next time the
                                    // dialog opens.
                                    checkedSignedUserItems[which] = true;
                                } else if (mSelectedSignedUserItems.contains(which)) {
                                    // Else, if the item is already in the array, remove it
                                    mSelectedSignedUserItems.remove(Integer.valueOf(which));
                                }
                            }
                        })
                .setPositiveButton(R.string.btn_done,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TAG = "ShowPopup-Positive Button";
                                Log.d("FragmentEditJobTask", TAG + " Selected Items Are "
                                        + mSelectedSignedUserItems);
                                Txt_SignUsers.setText(getSelectedSignUserNames());
                            }
                        })
                .setNegativeButton(R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*show select parent task popup*/
    public void ShowParentTaskPopup() {
        TAG = "ShowParentTaskPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(parentTasks, selectedParentTaskPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Txt_ParrentTaskSelect.setText(parentTasks[which]);
                        // "which" indexes both parentTasks and Lst_ParentTask, so the two must
                        // have the same order.
                        Str_ParentTask = Lst_ParentTask.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_ParentTask Title is " + Str_ParentTask);
                        Str_ParentTaskId = Lst_ParentTask.get(which).getObjectId();
                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Sharing is only offered when no parent task is selected
                        Log.d("FragmentEditJobTask", TAG + " Str_ParentTask Title is " + Str_ParentTask + "  " + Str_ParentTaskId);
                        // Sharing controls stay visible only while the parent id still holds its
                        // starting value, meaning no parent was chosen.
                        if (Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
                            Label_Shared_With.setVisibility(View.VISIBLE);
                            Txt_SharedWithSelect.setVisibility(View.VISIBLE);
                        } else {
                            Label_Shared_With.setVisibility(View.GONE);
                            Txt_SharedWithSelect.setVisibility(View.GONE);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel resets both name and id, so the check below always takes the
                        // visible branch.
                        Str_ParentTask = "";
                        Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
                        if (Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
                            Label_Shared_With.setVisibility(View.VISIBLE);
                            Txt_SharedWithSelect.setVisibility(View.VISIBLE);
                        } else {
                            Label_Shared_With.setVisibility(View.GONE);
                            Txt_SharedWithSelect.setVisibility(View.GONE);
                        }
                        Txt_ParrentTaskSelect.setText("Select");
                    }
                });

        builder.show();
    }

    /*show assigned to popup*/
    public void ShowAssignedToPopup() {
        TAG = "ShowAssignedToPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(assignedTo, selectedAssignedToPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // assignedTo and Lst_AssignedTo are indexed by the same position and must
                        // stay in step.
                        Txt_AssignedTo.setText(assignedTo[which]);
                        Str_AssignedTo = Lst_AssignedTo.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_AssignedTo Title is " + Str_AssignedTo);
                        Str_AssignedToId = Lst_AssignedTo.get(which).getObjectId();
                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.show();
    }

    /*show priority popup*/
    public void ShowPriorityPopup() {
        TAG = "ShowPriorityPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(priority, selectedPriorityPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Txt_Priority.setText(priority[which]);
                        Str_Priority = Lst_Priority.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_Priority Title is " + Str_Priority);
                        Str_PriorityId = Lst_Priority.get(which).getObjectId();
                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    /* show status popup*/
    public void ShowStatusPopup() {
        TAG = "ShowStatusPopup";
        Log.d("FragmentEditJobTask", TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select")
                // Specify the list array, the items to be selected by default (null for none),
                // and the listener through which to receive callbacks when items are selected
                .setSingleChoiceItems(status, selectedStatusPosition, new DialogInterface.OnClickListener() {
                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Txt_Status.setText(status[which]);
                        Str_Status = Lst_Status.get(which).getObjName();
                        Log.d("FragmentEditJobTask", TAG + " Str_Status Title is " + Str_Status);
                        Str_StatusId = Lst_Status.get(which).getObjectId();

                    }
                })
                        // Set the action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Joins the names with ", " and then drops only the first character. For example, picks A and
     * B build ", A, B", which returns " A, B". With no picks it returns BTN_CAT_TEXT.
     */
    public String getSelectedSharedWithNames() {
        String Str = "";
        int cntChoice = mSelectedSharedWithItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                // An out-of-range stored position throws here. Positions must come from the
                // current Lst_SharedWithTo.
                Str = Str + ", " + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_SharedWithTo getObjName Str " + Str);
            }
            return Str.substring(1, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * Ids are joined with "," and the leading comma is dropped: ids x and y build ",x,y", which
     * returns "x,y". An empty or null selection returns the default id value.
     */
    public String getSelectedSharedWithIds() {
        String Str = "";
        if (mSelectedSharedWithItems != null) {
            if (!mSelectedSharedWithItems.isEmpty()) {
                int cntChoice = mSelectedSharedWithItems.size();
                if (cntChoice > 0) {
                    for (int i = 0; i < cntChoice; i++) {
                        Str = Str + "," + Lst_SharedWithTo.get(mSelectedSharedWithItems.get(i)).getObjectId();
                        Log.d("FragmentEditJobTask", TAG + " Test Lst_SharedWithTo getObjectId Str " + Str);
                    }
                    return Str.substring(1, Str.length());
                } else {
                    return "00000000-0000-0000-0000-000000000000";
                }
            } else {
                return "00000000-0000-0000-0000-000000000000";
            }
        } else {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    /**
     * Same joining rule as the shared-with names: picks A and B return " A, B", and an empty
     * selection returns BTN_CAT_TEXT.
     */
    public String getSelectedNotifyToNames() {
        TAG = "getSelectedNotifyToNames";
        String Str = "";
        int cntChoice = mSelectedNotifyToItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                Str = Str + ", " + Lst_NotifyTo.get(mSelectedNotifyToItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_NotifyTo getObjName Str " + Str);
            }
            return Str.substring(1, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * Group names use the same joining rule, indexed into Lst_GroupNotifyTo by
     * mSelectedGroupNotifyToItems.
     */
    public String getSelectedGroupNotifyToNames() {
        TAG = "getSelectedGroupNotifyToNames";
        String Str = "";
        int cntChoice = mSelectedGroupNotifyToItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                Str = Str + ", " + Lst_GroupNotifyTo.get(mSelectedGroupNotifyToItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_NotifyTo getObjName Str " + Str);
            }
            return Str.substring(1, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * Comma-joined notify-to ids with no spaces, or the default id value when nothing is selected.
     */
    public String getSelectedNotifyToIds() {
        String Str = "";
        if (mSelectedNotifyToItems != null) {
            if (!mSelectedNotifyToItems.isEmpty()) {
                int cntChoice = mSelectedNotifyToItems.size();
                if (cntChoice > 0) {
                    for (int i = 0; i < cntChoice; i++) {
                        Str = Str + "," + Lst_NotifyTo.get(mSelectedNotifyToItems.get(i)).getObjectId();
                        Log.d("FragmentEditJobTask", TAG + " Test Lst_NotifyTo getObjectId Str " + Str);
                    }
                    return Str.substring(1, Str.length());
                } else {
                    return "00000000-0000-0000-0000-000000000000";
                }
            } else {
                return "00000000-0000-0000-0000-000000000000";
            }
        } else {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    /**
     * Unlike the other name builders, this drops both separator characters: picks A and B build ",
     * A, B", which returns "A, B".
     */
    public String getSelectedSignUserNames() {
        String Str = "";
        int cntChoice = mSelectedSignedUserItems.size();
        if (cntChoice > 0) {
            for (int i = 0; i < cntChoice; i++) {
                Str = Str + ", " + Lst_SignUsers.get(mSelectedSignedUserItems.get(i)).getObjName();
                Log.d("FragmentEditJobTask", TAG + " Test Lst_SignUsers getObjName Str " + Str);
            }
            return Str.substring(2, Str.length());
        } else {
            return BTN_CAT_TEXT;
        }
    }

    /**
     * Comma-joined ids of the selected sign users, or the default id value when none are selected.
     */
    public String getSelectedSignUsersIds() {
        String Str = "";
        if (mSelectedSignedUserItems != null) {
            if (!mSelectedSignedUserItems.isEmpty()) {
                int cntChoice = mSelectedSignedUserItems.size();
                if (cntChoice > 0) {
                    for (int i = 0; i < cntChoice; i++) {
                        Str = Str + "," + Lst_SignUsers.get(mSelectedSignedUserItems.get(i)).getObjectId();
                        Log.d("FragmentEditJobTask", TAG + " Test Lst_SignUsers getObjectId Str " + Str);
                    }
                    return Str.substring(1, Str.length());
                } else {
                    return "00000000-0000-0000-0000-000000000000";
                }
            } else {
                return "00000000-0000-0000-0000-000000000000";
            }
        } else {
            return "00000000-0000-0000-0000-000000000000";
        }
    }

    /**
     * Callback with the fetched task. It decides whether the current user may edit, then fills the
     * form through SetData.
     */
    @Override
    public void onEditTaskDetailFetched(boolean isWalls, int Code, String message, TaskDetailClass task) {
        TAG = "onEditTaskDetailFetched";
        Log.d("FragmentEditJobTask", TAG);
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        // Not cancelable, so the user cannot touch the form while it is being filled. Both the
        // normal and the exception paths dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading data...Please wait...");
        progressDialog.show();
        try {
            if (isWalls) {
                Log.d("FragmentEditJobTask", TAG + " " + task.getIsGroupNotify());
                objTaskDetailCls = task;
                // User types "1" and "5" can always edit. Other types are checked further only
                // when the entity id is "16", and for any other entity they may edit.
                if (userType.equals("1") || userType.equals("5")) {
                    checkEditFlag = true;
                } else {
                    Log.d("FragmentEditJobTask", TAG + "  Entity id " + Str_EntityId);
                    if (Str_EntityId.equalsIgnoreCase("16")) {
                        Log.d("FragmentEditJobTask", TAG + "  Entity id " + Str_EntityId);
                        // Editable only if the user is assignee, creator or shared with the task
                        AppTaskHelper AppTaskHelper = new AppTaskHelper(mContext);
                        // Each value is turned into a quoted, escaped SQL literal before it is
                        // concatenated. A quote inside an id therefore cannot end the literal and
                        // change the query.
                        String recordIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(objTaskDetailCls.getRecordId()));
                        String userIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(AppUtils.G_USERID));
                        String taskIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(objTaskDetailCls.getTaskID()));
                        // Counts live rows for this record and task where the user is the
                        // assignee, the creator, or listed in a live TaskShares row. Any count
                        // above zero grants edit.
                        String Query = "select count(*) as taskcount from Task where RecordID = " + recordIdLiteral + " and IsDeleted = 0 AND ( AssignTo = " + userIdLiteral + " OR CreatedBy = " + userIdLiteral + " OR TaskID IN (select TaskID from TaskShares where IsDeleted = 0 AND UserID = " + userIdLiteral + ")) and TaskID = " + taskIdLiteral;
                        int count = AppTaskHelper.CheckConstrainToEditTask(Query);
                        Log.d("FragmentEditJobTask", TAG + "  count" + count);
                        if (count > 0) {
                            checkEditFlag = true;
                        } else {
                            checkEditFlag = false;
                        }
                    } else {
                        checkEditFlag = true;
                    }
                }
                SetData();
            } else {
                // Failure codes 2 to 6 show a toast and fill the form from an empty
                // TaskDetailClass. Any other code does neither, so SetData is not called and
                // checkEditFlag keeps its previous value.
                if (Code == 2) {
                    Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
                    objTaskDetailCls = new TaskDetailClass();
                    SetData();
                } else if (Code == 3 || Code == 4) {
                    Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
                    objTaskDetailCls = new TaskDetailClass();
                    SetData();
                } else if (Code == 5 || Code == 6) {
                    Toast.makeText(mContext, " Sorry,could not load user profile.", Toast.LENGTH_SHORT).show();
                    objTaskDetailCls = new TaskDetailClass();
                    SetData();
                }
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception ex1) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex1);
        } catch (OutOfMemoryError outException) {
        }
    }
}
