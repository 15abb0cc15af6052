package com.ixbevia.teamkonnect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.offline.asyncprocesses.LoadOfflineHistoryWallList;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;
import java.util.ArrayList;

public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener,
        CommonListListener, AddEditContactsListener,
        AddEditBusinessListener, CompoundButton.OnCheckedChangeListener, OfflienHistoryWallListListener, DownloadHistoryWallListListener, TimeSheetListListener,
        LoadLeftOnSiteDetailsAvailableListener, TaskArrivedLeftOnSiteListener, NotificationDetailListener, NotificationCountListener, DialogFragmentGroupNotifySelect.onSelection {

    public static String TAG = "", SHEET_OPEN = "OPEN";
    ArrayList<CommonClass> Lst_SharedWithTo, Lst_NotifyTo, Lst_GroupNotifyTo, Lst_SignUsers;

    boolean[] checkedSharedWithItems, checkedNotifyToItems, checkedGroupNotifyToItems, checkedSignedUserItems;

    ActionBarActivity mActivity;
    Context mContext;

    private String OnSiteDetailsMode = "";
    private String strTime = "";

    String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
    String
            Str_SharedWithId = "00000000-0000-0000-0000-000000000000",
            Str_NotifyToId = "00000000-0000-0000-0000-000000000000",
            Str_SignUsersId = "00000000-0000-0000-0000-000000000000";

    String
            Str_SharedWithSignId = "00000000-0000-0000-0000-000000000000";

    String Str_SignedUsersSignId = "00000000-0000-0000-0000-000000000000",
            Str_GroupNotifyToId = "0";

    String Str_Flagged = "";
    String Str_ChkAssignedTo = "";
    String Str_ChkSharedWith = "";
    ArrayList<ViewTimeSheetClass> Lst_TimeSheet;
    String
            selectedUsersNotifyToItemsID = "",
            selectedGroupNotifyToItemsID = "";

    ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<>(),
            mSelectedSignSharedWithItems = new ArrayList<>(),
            mSelectedNotifyToItems = new ArrayList<>(),
            mSelectedGroupNotifyToItems = new ArrayList<>(),
            mSelectedSignedUserItems = new ArrayList<>(),
            mSelectedSignedSignUserItems = new ArrayList<>();

    String Str_URLId;

    TextView Txt_SharedWithSelect, Label_Shared_With, Txt_NotifyToSelect, Txt_SignUsers;

    ImageView Img_ToggleArrow;
    LinearLayout Lyt_TimeSheetToggle;

    /**
     * Marks each entry of Lst_SharedWithTo whose object id is in the comma-separated
     * Str_SharedWithId, compared trimmed and ignoring case. Lst_SharedWithTo and
     * checkedSharedWithItems must already be filled, with the array at least as long as the list,
     * or the loop fails. The selected-index list is only added to, so a second call adds each
     * index again.
     */
    public void CheckAndSetSharedWiths() {
        TAG = "CheckAndSetSharedWiths";
        Log.d("FragmentEditJobTask", TAG + " Str_SharedWithId Are >>> " + Str_SharedWithId);
        if (Str_SharedWithId != null && Str_SharedWithId.length() > 0 && !Str_SharedWithId.equals("")) {
            String[] sharedWithArray = Str_SharedWithId.split(",");

            if (sharedWithArray.length > 0) {
                for (int jj = 0; jj < Lst_SharedWithTo.size(); jj++) {
                    String DatumId = Lst_SharedWithTo.get(jj).getObjectId().trim();

                    for (int j = 0; j < sharedWithArray.length; j++) {
                        if (DatumId.equalsIgnoreCase(sharedWithArray[j].trim())) {
                            mSelectedSharedWithItems.add(jj);
                            checkedSharedWithItems[jj] = true;

                            Log.d("FragmentEditJobTask", TAG + " Str_SharedWith Are >>> " + Lst_SharedWithTo.get(jj).getObjName());

                            // Only an entry that is already shared with can also be marked in
                            // mSelectedSignSharedWithItems; an id found in the sign list alone is
                            // never marked.
                            if (Str_SharedWithSignId != null && Str_SharedWithSignId.length() > 0 && !Str_SharedWithSignId.equals("")) {
                                String[] sharedWithSignArray = Str_SharedWithSignId.split(",");
                                if (sharedWithSignArray.length > 0) {
                                    for (int m = 0; m < sharedWithSignArray.length; m++) {
                                        if (DatumId.equalsIgnoreCase(sharedWithSignArray[m].trim())) {
                                            mSelectedSignSharedWithItems.add(jj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Txt_SharedWithSelect.setText(getSelectedSharedWithNames());
        }

        // The shared-with label and picker are shown only when there is no parent task, meaning
        // the id is null, empty or the all-zero GUID; this method never hides them.
        if (Str_ParentTaskId == null || Str_ParentTaskId.equals("") || Str_ParentTaskId.equals("00000000-0000-0000-0000-000000000000")) {
            Label_Shared_With.setVisibility(View.VISIBLE);
            Txt_SharedWithSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks Lst_NotifyTo entries whose id appears in Str_NotifyToId, both on the entry with
     * setSelect and in checkedNotifyToItems; that array must be at least as long as the list.
     */
    public void CheckAndSetNotifyTos() {
        TAG = "CheckAndSetNotifyTos";
        Log.d("FragmentEditJobTask", TAG + " Str_NotifyToId Are >>> " + Str_NotifyToId);

        // Both id strings are reset at the start, so calling this after CheckAndSetGroupNotifyTos
        // drops any group ids that method built.
        selectedUsersNotifyToItemsID = "";
        selectedGroupNotifyToItemsID = "";
        if (Str_NotifyToId != null && Str_NotifyToId.length() > 0 && !Str_NotifyToId.equals("")) {
            String[] notifyToIdArray = Str_NotifyToId.split(",");

            if (notifyToIdArray.length > 0) {
                for (int ii = 0; ii < Lst_NotifyTo.size(); ii++) {
                    String DatumId = Lst_NotifyTo.get(ii).getObjectId().trim();
                    for (int i = 0; i < notifyToIdArray.length; i++) {
                        if (DatumId.equalsIgnoreCase(notifyToIdArray[i].trim())) {
                            mSelectedNotifyToItems.add(ii);
                            checkedNotifyToItems[ii] = true;
                            // Each matched id is appended with a leading ", ", so one match on
                            // "abc" gives ", abc", and the check below cuts only the first
                            // character, leaving " abc" with its leading space.
                            selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID + ", " + Lst_NotifyTo.get(ii).getObjectId().trim();
                            // A user selection clears the group id string, so only the user ids or
                            // only the group ids are kept after this method runs.
                            selectedGroupNotifyToItemsID = "";
                            Log.d("FragmentEditJobTask", TAG + " Str_SharedWith Are >>> " + Lst_NotifyTo.get(ii).getObjName());

                            Lst_NotifyTo.get(ii).setSelect(true);
                        }
                    }
                }

                if (selectedUsersNotifyToItemsID.length() > 0 && selectedUsersNotifyToItemsID.startsWith(",")) {
                    selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID.substring(1, selectedUsersNotifyToItemsID.length());
                }
            }
            Txt_NotifyToSelect.setText(getSelectedNotifyToNames());
        }
    }

    /**
     * Marks groups in Lst_GroupNotifyTo whose id is in the comma-separated Str_GroupNotifyToId,
     * and writes the group names into the same Txt_NotifyToSelect field that CheckAndSetNotifyTos
     * fills, so whichever method runs last decides the text shown.
     */
    public void CheckAndSetGroupNotifyTos() {
        TAG = "CheckAndSetGroupNotifyTos";
        Log.d("FragmentEditJobTask", TAG + " Str_GroupNotifyToId Are >>> " + Str_GroupNotifyToId);

        // Both id strings are reset at the start, so calling this after CheckAndSetNotifyTos drops
        // any user ids that method built.
        selectedUsersNotifyToItemsID = "";
        selectedGroupNotifyToItemsID = "";
        if (Str_GroupNotifyToId != null && Str_GroupNotifyToId.length() > 0 && !Str_GroupNotifyToId.equals("")) {
            String[] groupNotifyToIdArray = Str_GroupNotifyToId.split(",");

            if (groupNotifyToIdArray.length > 0) {
                for (int ii = 0; ii < Lst_GroupNotifyTo.size(); ii++) {
                    String DatumId = Lst_GroupNotifyTo.get(ii).getObjectId().trim();
                    for (int i = 0; i < groupNotifyToIdArray.length; i++) {
                        if (DatumId.equalsIgnoreCase(groupNotifyToIdArray[i].trim())) {
                            mSelectedGroupNotifyToItems.add(ii);
                            checkedGroupNotifyToItems[ii] = true;
                            Lst_GroupNotifyTo.get(ii).setSelect(true);
                            // A group selection clears the user id string, so only the group ids
                            // or only the user ids are kept, the same rule as in
                            // CheckAndSetNotifyTos.
                            selectedUsersNotifyToItemsID = "";
                            // The trimmed object id is appended after ", ", so ids "a" and "b"
                            // build ", a, b", which becomes " a, b" once the first character is
                            // cut below.
                            selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID + ", " + DatumId;
                            Log.d("FragmentEditJobTask", TAG + " Str_GroupNotifyToId Are >>> " + Lst_GroupNotifyTo.get(ii).getObjName());
                        }
                    }
                }

                // Only the leading comma is removed; the space after it is kept.
                if (selectedGroupNotifyToItemsID.length() > 0 && selectedGroupNotifyToItemsID.startsWith(",")) {
                    selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID.substring(1, selectedGroupNotifyToItemsID.length());
                }
            }
            Txt_NotifyToSelect.setText(getSelectedGroupNotifyToNames());
        }
    }

    /**
     * Same matching as CheckAndSetSharedWiths, for Lst_SignUsers; checkedSignedUserItems must be
     * at least as long as that list, and repeated calls add the same indexes again.
     */
    public void CheckAndSetSignUsers() {
        TAG = "CheckAndSetSignUsers";
        Log.d("FragmentEditJobTask", TAG + " Str_SignUsersId Are >>> " + Str_SignUsersId);
        if (Str_SignUsersId != null && Str_SignUsersId.length() > 0 && !Str_SignUsersId.equals("")) {
            String[] signedUserArray = Str_SignUsersId.split(",");

            if (signedUserArray.length > 0) {
                for (int jj = 0; jj < Lst_SignUsers.size(); jj++) {
                    String DatumId = Lst_SignUsers.get(jj).getObjectId().trim();
                    for (int j = 0; j < signedUserArray.length; j++) {
                        if (DatumId.equalsIgnoreCase(signedUserArray[j].trim())) {
                            mSelectedSignedUserItems.add(jj);
                            checkedSignedUserItems[jj] = true;
                            Log.d("FragmentEditJobTask", TAG + " Str_SharedWith Are >>> " + Lst_SignUsers.get(jj).getObjName());

                            // A user is marked as signed only when it also appears in
                            // Str_SignUsersId.
                            if (Str_SignedUsersSignId != null && Str_SignedUsersSignId.length() > 0 && !Str_SignedUsersSignId.equals("")) {
                                String[] signedUserSignArray = Str_SignedUsersSignId.split(",");
                                if (signedUserSignArray.length > 0) {
                                    for (int m = 0; m < signedUserSignArray.length; m++) {
                                        if (DatumId.equalsIgnoreCase(signedUserSignArray[m].trim())) {
                                            mSelectedSignedSignUserItems.add(jj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Txt_SignUsers.setText(getSelectedSignUserNames());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox is stored as "1" or "0"; the fields stay "" until a box changes, so an
        // untouched box is not the same as "0".
        switch (buttonView.getId()) {

            case R.id.chk_AssignedTo:
                if (isChecked) {
                    Str_ChkAssignedTo = "1";
                } else {
                    Str_ChkAssignedTo = "0";
                }

                break;

            case R.id.chk_SharedWith:
                if (isChecked) {
                    Str_ChkSharedWith = "1";
                } else {
                    Str_ChkSharedWith = "0";
                }
                break;

            case R.id.chk_flagged:
                if (isChecked) {
                    Str_Flagged = "1";
                } else {
                    Str_Flagged = "0";
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDownloadHistoryWallListLoaded(boolean success) {
        TAG = "onDownloadHistoryWallListLoaded";
        Log.d("FragmentEditJobTask", TAG);
    }

    @Override
    public void onOfflienHistoryWallListLoaded(boolean success, final ArrayList<HistoryWallClass> histroyWallList, int historyWallLoadingType) {
        TAG = "onOfflienHistoryWallListLoaded";
        Log.d("FragmentEditJobTask", TAG);
        // Only loading type 1 is stored and followed by a reload; a load of any other type, or a
        // failed load, is just logged.
        if (success && historyWallLoadingType == 1) {
            Log.d("FragmentEditJobTask", TAG + " Successfully loaded the HistoryWall list size is - " + histroyWallList.size());

            // Store the History Wall entries that are not yet in the local DB
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This runs off the UI thread; each entry is added only when
                    // isHistoryWallAvailable reports its id as absent, so an entry already in the
                    // local DB is never added a second time.
                    AppHistoryWallHelper LstHisWall = new AppHistoryWallHelper(mActivity);
                    for (int i = 0; i < histroyWallList.size(); i++) {
                        if (!LstHisWall.isHistoryWallAvailable(histroyWallList.get(i).getHistoryWallId()))
                            LstHisWall.addHistoryWall(histroyWallList.get(i));
                    }
                }
            }).start();

            // This reload is started at once and does not wait for the background thread above, so
            // the next load can run while entries are still being added to the local DB.
            LoadOfflineHistoryWallListForJobId();
        }
    }

    public void LoadOfflineHistoryWallListForJobId() {
        TAG = "LoadOfflineHistoryWallListForJobId";
        Log.d("FragmentEditJobTask", TAG);
        // The history wall list is reloaded with loading type 1, the same type that
        // onOfflienHistoryWallListLoaded checks before storing entries, so each completed load
        // stores its results and then starts another load of the same kind.
        new LoadOfflineHistoryWallList(mActivity, this, FormUrlWithRecordId(Str_URLId), "", 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onTaskArrivedLeftOnSiteDetailsLoaded(boolean success, String responseCode, int requestType) {

        // Codes "02" to "04" show nothing, and any code not listed here is ignored as well.
        if (responseCode.equals("01")) {
            if (OnSiteDetailsMode.equals("Arrival"))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Arrived On Site details recorded at " + strTime, 0);
            else if (OnSiteDetailsMode.equals("Left"))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left Site details recorded at " + strTime, 0);
        } else if (responseCode.equals("02")) {

        } else if (responseCode.equals("03")) {

        } else if (responseCode.equals("04")) {

        } else if (responseCode.equals("05")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",
                    0);
        } else if (responseCode.equals("06")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.",
                    0);
        } else if (responseCode.equals("07")) {
            // Code "07" means no arrival record when leaving; when arriving it means an open
            // arrival exists, and the user is asked whether to overwrite it.
            if (OnSiteDetailsMode.equals("Left")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "There is no arrived on site detail found for this task",
                        0);
            } else {
                new AlertDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.app_name))
                        .setMessage(
                                "There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OverwriteExistingArrivalSiteDetails(true);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setCancelable(false).show();
            }
        } else if (responseCode.equals("08")) {
            // Code "08" shows an alert only in Left mode; in Arrival mode it is ignored.
            if (OnSiteDetailsMode.equals("Left"))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Details submission failed for unknown reasons. Please contact TK administrator", 0);
        } else if (responseCode.equals("09")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "You have already entered the Site Visit details.", 0);
        } else if (responseCode.equals("10")) {
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Left site details has to be entered on the same date.", 0);
        }
    }

    @Override
    public void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean success, boolean availability, int responseCode) {

        // When availability is true the arrival is saved directly; when it is false the user must
        // confirm the overwrite, and choosing No does nothing.
        if (availability) {
            UpdateArrivedLocationData();
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.app_name))
                    .setMessage(
                            "There is already an Arrived On Site details without Left Site information. Do you want to overwrite this?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OverwriteExistingArrivalSiteDetails(true);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false).show();
        }
    }

    @Override
    public void onTimeSheetListLoaded(boolean success, ArrayList<ViewTimeSheetClass> listTSheet, int errorType, int numberOfNotification) {
        TAG = "onTimeSheetListLoaded";
        Log.d("FragmentEditJobTask", TAG);
        try {

            // Only error types 2 to 6 show the empty message and set the toggle to SHEET_OPEN with
            // the up arrow; any other error type leaves the view as it is.
            if (success == true) {
                Lst_TimeSheet = listTSheet;
                addTimeSheetLst();
            } else if (errorType == 2) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 3) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 4) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 5) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

            } else if (errorType == 6) {
                Toast.makeText(mContext, "Currently No TimeSheet Available.", Toast.LENGTH_SHORT).show();

                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);
            }
        } catch (Exception ex) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError ex) {

        }
    }

}
