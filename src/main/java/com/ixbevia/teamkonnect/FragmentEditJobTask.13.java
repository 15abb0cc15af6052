package com.ixbevia.teamkonnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationCount;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Fragment for editing a job task: time sheet list display, offline time sheet storage,
 * time sheet form building, notification selection handling and signature image download.
 */
public class FragmentEditJobTask extends Fragment implements OfflienHistoryWallListListener, CompoundButton.OnCheckedChangeListener, DownloadHistoryWallListListener, CommonListListener, TimeSheetListListener,
        AddEditContactsListener, AddEditBusinessListener, LoadLeftOnSiteDetailsAvailableListener, TaskArrivedLeftOnSiteListener, NotificationDetailListener, NotificationCountListener, DialogFragmentBusinessList.SelectBusinessDialogListener, DialogFragmentGroupNotifySelect.onSelection {
    public static String TAG = "";
    ActionBarActivity mActivity;
    Context mContext;
    boolean checkEditFlag = false;
    int TSIndex = -1;
    String taskComments = "";
    ProgressDialog progressDialog = null;
    String Str_TaskId = "";
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book;
    LinearLayout Lyt_TimeSheetContainer;
    ArrayList<ViewTimeSheetClass> Lst_TimeSheet;
    TaskDetailClass objTaskDetailCls;
    boolean isAllAccount = false;
    TextView Txt_NotifyToSelect;
    ArrayList<CommonClass> Lst_NotifyTo;
    ArrayList<CommonClass> Lst_GroupNotifyTo;
    String selectedUsersNotifyToItemsID = "";
    String selectedGroupNotifyToItemsID = "";
    String NotiftyTOID = "notfitytouser";

    private void addTimeSheetLst() {
        TAG = "addTimeSheetLst";
        Log.d("FragmentEditJobTask", TAG);
        View itemView;
        TextView lbl;
        ImageButton img_Btn_type;
        LinearLayout lnrSignature;
        try {
            if (Lst_TimeSheet != null && Lst_TimeSheet.size() > 0) {
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                for (int j = 0; j < Lst_TimeSheet.size(); j++) {
                    itemView = mActivity.getLayoutInflater().inflate(R.layout.item_job_task_view_time_sheet, null);
                    lbl = (TextView) itemView.findViewById(R.id.Txt_WorkSignOffEventCreatorNameInTS);
                    lbl.setTypeface(tf_dosis_bold);
                    lbl.setText(Lst_TimeSheet.get(j).getCreatedUserName());
                    img_Btn_type = (ImageButton) itemView.findViewById(R.id.Img_WorkSignOffEventCreatorTypeInTS);
                    if (Lst_TimeSheet.get(j).getCreatedUserType().equalsIgnoreCase("Manager")) {
                        img_Btn_type.setImageResource(R.drawable.task_sitevisit_mgr);
                    } else {
                        img_Btn_type.setImageResource(R.drawable.task_sitevisit_eng);
                    }
                    TextView lblTSDate = (TextView) itemView.findViewById(R.id.lblDateInITS);
                    lblTSDate.setTypeface(tf_dosis_book);

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // TSDate is expected in the form "Date(<millis>)": substring(5, length-1)
                    // drops the "Date(" prefix and the closing ")", so "Date(1400000000000)"
                    // yields 1400000000000. Any other shape throws, which the outer catch logs,
                    // and the rows after this one are then not added.
                    long timeStamp = Long.parseLong(Lst_TimeSheet.get(j).getTSDate().substring(5, Lst_TimeSheet.get(j).getTSDate().length() - 1));
                    Date d = new Date(timeStamp);
                    String ts = simpleDateFormat.format(d);
                    lblTSDate.setText(ts);

                    final Button Img_EditEfforts = (Button) itemView.findViewById(R.id.Img_WorkSignOffEventCreatorTypeEditInTS);
                    Img_EditEfforts.setTag(j);
                    Img_EditEfforts.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // The row index comes from the button tag, not from j, so each
                            // listener opens its own row. The list must still hold that index when
                            // the button is clicked.
                            TSIndex = Integer.parseInt(Img_EditEfforts.getTag().toString());
                            GotoAddEditTimeSheetFragment(Lst_TimeSheet.get(TSIndex));
                        }
                    });

                    // Edit buttons are enabled only while checkEditFlag is set, and the flag is
                    // read each time the list is rebuilt.
                    if (checkEditFlag) {
                        Img_EditEfforts.setEnabled(true);
                    } else {
                        Img_EditEfforts.setEnabled(false);
                    }
                    TextView lblcreatedDateInTS = (TextView) itemView.findViewById(R.id.lblStartTimeInITS);
                    lblcreatedDateInTS.setTypeface(tf_dosis_book);

                    String sTime = Lst_TimeSheet.get(j).getStartTime();

                    if (sTime != null && !sTime.equals("")) {
                        // Only the first five characters, HH:mm, are shown. A non-empty value
                        // shorter than five characters throws and stops the list build.
                        lblcreatedDateInTS.setText(sTime.substring(0, 5));
                    }
                    TextView lblEndTimeInTS = (TextView) itemView.findViewById(R.id.lblEndTimeInITS);
                    lblEndTimeInTS.setTypeface(tf_dosis_book);

                    String eTime = Lst_TimeSheet.get(j).getEndTime();
                    if (eTime != null && !eTime.equals("")) {
                        lblEndTimeInTS.setText(eTime.substring(0, 5));
                    }
                    TextView lblCommentsInTS = (TextView) itemView.findViewById(R.id.txtCommentsInITS);
                    lblCommentsInTS.setTypeface(tf_dosis_book);

                    Log.i("Comments : ", "  " + Lst_TimeSheet.get(j).getComments());
                    lblCommentsInTS.setText(Lst_TimeSheet.get(j).getComments());
                    lblCommentsInTS.requestFocus();

                    ImageView lbLCommentsInTS = (ImageView) itemView.findViewById(R.id.TxtWorkSignOffAuthorisedSignature);
                    lnrSignature = (LinearLayout) itemView.findViewById(R.id.linearSignatureAvailable);
                    ImageButton leftImageButton = (ImageButton) itemView.findViewById(R.id.leftimg);
                    TextView signatureNotavailable = (TextView) itemView.findViewById(R.id.lblSignatureNotAvailable);
                    signatureNotavailable.setTypeface(tf_dosis_book);

                    // The sign-off and signature flags are compared with equals on the getter
                    // result, so a null value throws. A signature flag other than "1" or "0"
                    // leaves blank text while the signature block stays in its layout default.
                    if (Lst_TimeSheet.get(j).getWorkSignOffStatus().equals("1")) {
                        //Yes
                        if (Lst_TimeSheet.get(j).getSignatureNotRequired().equals("1")) {
                            signatureNotavailable.setText("Signature not required");
                            lnrSignature.setVisibility(View.GONE);

                        } else if (Lst_TimeSheet.get(j).getSignatureNotRequired().equals("0")) {
                            signatureNotavailable.setText(Lst_TimeSheet.get(j).getAuthorisedByName());
                            lnrSignature.setVisibility(View.VISIBLE);

                            String fileName = AppUtils.getFileNameFromURL(Lst_TimeSheet.get(j).getSignOffImageURL());
                            // A locally stored signature, looked up by the file name from its URL,
                            // is shown before any download is tried. The downloader only displays
                            // the image and does not write it here, so a missing file is fetched
                            // on every rebuild.
                            File directory = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/", fileName);
                            if (directory.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(directory.getAbsolutePath());
                                lbLCommentsInTS.setImageBitmap(bitmap);
                            } else {
                                new ImageDownloader(lbLCommentsInTS).execute(Lst_TimeSheet.get(j).getSignOffImageURL());
                            }
                        } else {
                            signatureNotavailable.setText("");
                        }

                    } else {
                        //No
                        lnrSignature.setVisibility(View.GONE);
                        leftImageButton.setVisibility(View.GONE);
                        signatureNotavailable.setVisibility(View.GONE);
                    }
                    Lyt_TimeSheetContainer.addView(itemView);
                    Lyt_TimeSheetContainer.setVisibility(View.VISIBLE);
                    itemView.requestFocus();

                }
            } else {
                // An empty or null list hides the container so that no stale rows remain.
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                Lyt_TimeSheetContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
        } catch (OutOfMemoryError oe) {

        }
    }

    @Override
    public void onNotificationCountLoaded(boolean status, int notificationCount, int otherCount) {
        MainActivity.updateNotificationCount(notificationCount);
    }

    @Override
    public void onNotificationDetailLoaded(boolean status, int outStatus, int count) {
        // Each loaded notification detail triggers a fresh count fetch, whose result arrives in
        // onNotificationCountLoaded.
        new LoadNotificationCount(mActivity, FormUrl_Notification(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void insertTTSOfflineSqlite() {
        TAG = "insertTTSOfflineSqlite:";
        Log.d("FragmentEditJobTask", TAG);
        String taskID = objTaskDetailCls.getTaskID();
        String CreatedAt, UpdatedAt, CreatedBy, UpdatedBy;

        AppUpdateTaskTimeSheetHelper appUpdateTaskTimeSheetHelper = new AppUpdateTaskTimeSheetHelper(mContext);
        SimpleDateFormat result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        result.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            // The parsed result is discarded, so this call only logs a ParseException when
            // getTime() does not match the pattern.
            result.parse(getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calender = Calendar.getInstance();
        System.out.println("Calender - Time in milliseconds : " + calender.getTimeInMillis());
        long timestampInSec = calender.getTimeInMillis();

        // Created and updated stamps use the same "Date(<millis>)" wrapper that addTimeSheetLst
        // later unwraps, taken from device time in milliseconds.
        CreatedAt = "Date(" + timestampInSec + ")";
        UpdatedAt = "Date(" + timestampInSec + ")";
        CreatedBy = AppUtils.G_USERID;
        UpdatedBy = AppUtils.G_USERID;
        String TSId = AppUtils.createUniqueId();

        String sTime, eTime;
        Calendar mCurrentTime = Calendar.getInstance(TimeZone.getDefault());
        // Round the current time down to the half hour
        int min = 0;
        // Minutes from 0 to 29 become 00 and 30 to 59 become 30. For example 14:47 gives "14:30".
        if (mCurrentTime.get(Calendar.MINUTE) < 30) {
            min = 0;
        } else {
            min = 30;
        }
        int hours = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        String sHour, sminutes, sDay, sDate, sMonth;
        if (hours < 10)
            sHour = "0" + hours;
        else
            sHour = hours + "";

        if (min < 10)
            sminutes = "0" + min;
        else
            sminutes = min + "";

        int day = mCurrentTime.get(Calendar.DATE);
        if (day < 10)
            sDay = "0" + day;
        else
            sDay = day + "";

        int month = mCurrentTime.get(Calendar.MONTH) + 1;
        if (month < 10)
            sMonth = "0" + month;
        else
            sMonth = month + "";

        sDate = mCurrentTime.get(Calendar.YEAR) + "" + "-" + sMonth + "-" + sDay;
        String today = sDate;


        sTime = sHour + ":" + sminutes;
        // The start and end times are the same rounded value, so the new entry begins with a
        // zero-length span. The duration helper receives equal start and end values.
        eTime = sHour + ":" + sminutes;
        String DurationMins = "";
        if ((sTime != null && !sTime.equals("")) && (eTime != null && !eTime.equals(""))) {
            DurationMins = AppUtils.mins_between_by_bosco(today, sTime, eTime);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date mDate1 = null;
        String TSServerDate = "";
        try {
            if (!today.equals("")) {
                // today holds local midnight of the current date, so TSServerDate is "Date(<millis
                // of local midnight>)". The other columns keep today as plain "yyyy-MM-dd".
                mDate1 = sdf.parse(today);
                long timeStamp = mDate1.getTime();
                TSServerDate = "Date(" + timeStamp + ")";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This row goes into the task time sheet table with the wrapped server date and the
        // creation stamp.
        TaskTimeSheetClass objTaskTimeSheetClass = new TaskTimeSheetClass(TSId, taskID, TSServerDate, sTime, eTime, DurationMins, CreatedAt, CreatedBy, UpdatedAt, UpdatedBy, "0", taskComments);

        AppTaskTimeSheetHelper appTaskTimeSheetHelper = new AppTaskTimeSheetHelper(mContext);
        appTaskTimeSheetHelper.addTaskTimeSheet(objTaskTimeSheetClass);
        String datenow = AppUtils.GetDateTime();
        // The update-queue row uses the same TSId, but with the plain date and the current date
        // time string. Its trailing created and updated arguments are filled with CreatedAt and
        // CreatedBy in that order.
        TaskTimeSheetClass OffappTaskTimeSheet = new TaskTimeSheetClass(TSId, taskID, today, sTime, eTime, DurationMins, datenow, AppUtils.G_USERID, CreatedAt, CreatedBy, "0", taskComments);

        // Save into both tables
        appUpdateTaskTimeSheetHelper.addUpdateTaskTimeSheet(OffappTaskTimeSheet);

        //Update Task History offline

        AppTaskHelper appTaskHelper = new AppTaskHelper(mContext);

        // The task record and the update-task queue are touched only for the first time sheet on a
        // task. A zero status from the update skips queuing.
        if (!appTaskHelper.isTimeSheetExist(taskID)) {
            long status = appTaskHelper.updateIsTimeSheetExist(taskID, CreatedAt, AppUtils.G_USERID);
            Log.d("FragmentEditJobTask", TAG + status);
            if (status != 0) {
                //Now insert object to Update Task
                com.ixbevia.teamkonnect.database.classes.TaskClass update_task = appTaskHelper.getTask(taskID);
                AppUpdateTaskHelper appUpdateTaskHelper = new AppUpdateTaskHelper(mContext);
                // Updating an existing queued row, instead of adding another, keeps one pending
                // update per task.
                if (appUpdateTaskHelper.isUpdateTaskAvailable(taskID)) {
                    appUpdateTaskHelper.updateUpdateTaskDetail(taskID, update_task);
                } else {
                    appUpdateTaskHelper.addUpdateTask(update_task);
                }
            }
        }

        // The server push runs only for this account mode with a network connection; otherwise the
        // sheet stays only in local storage. The callbacks ignore the result, so this method never
        // hears about success or failure.
        if (isAllAccount) {
            if (AppUtils.isNetworkAvail(mContext)) {
                //Call Background Process to sync this time sheet to Server
                AddEditTaskProcess process = new AddEditTaskProcess(mActivity, new AddEditBusinessListener() {
                    @Override
                    public void onAddEditBussinessExecuted(boolean status, int busAction, String message, String add_user_id) {
                    }

                    @Override
                    public void onEditTaskDetailFetched(boolean status, int errorCode, String message, TaskDetailClass taskDetailCls) {
                    }

                    @Override
                    public void onViewTaskDetailFetched(boolean status, int errorCode, String message, ViewTaskDetailClass viewtaskDetailCls) {
                    }
                }, FormInsertTimeSheetUrl(sTime, eTime), 5, AppUtils.isNetworkAvail(mContext));
                process.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public List<Pair<String, String>> FormEditTimeSheetUrl() {
        TAG = "FormEditTimeSheetUrl";
        Log.d("FragmentEditJobTask", TAG);
        // The capacity of 2 is only an initial size; the list grows to all the pairs added.
        List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);
        try {
            String today = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // Same "Date(<millis>)" unwrapping as the list rows. A malformed event date throws
            // here, and the catch returns only the pairs added so far, which is none.
            long timeStamp = Long.parseLong(objTaskDetailCls.getEventTSDate().substring(5, objTaskDetailCls.getEventTSDate().length() - 1));
            Date d = new Date(timeStamp);
            today = sdf.format(d);

            // The formatted current date is discarded; TSDate comes from the event date above.
            sdf.format(new Date());
            nameValuePairs.add(new Pair<String, String>("TSID", objTaskDetailCls.getEventId()));
            nameValuePairs.add(new Pair<String, String>("TaskId", Str_TaskId));
            nameValuePairs.add(new Pair<String, String>("TSDate", today));
            nameValuePairs.add(new Pair<String, String>("StartTime", objTaskDetailCls.getEventSTime()));
            nameValuePairs.add(new Pair<String, String>("EndTime", objTaskDetailCls.getEventETime()));
            nameValuePairs.add(new Pair<String, String>("Comments", taskComments));
            nameValuePairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairs;
    }

    public List<Pair<String, String>> FormInsertTimeSheetUrl(String stime, String etime) {

        TAG = "FormInsertTimeSheetUrl";
        Log.d("FragmentEditJobTask", TAG);
        List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>(2);
        try {
            String today = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // Unlike the edit form, the insert form stamps the date from the current device date.
            today = sdf.format(new Date());
            nameValuePairs.add(new Pair<String, String>("TaskId", Str_TaskId));
            nameValuePairs.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
            nameValuePairs.add(new Pair<String, String>("TSDate", today));
            nameValuePairs.add(new Pair<String, String>("StartTime", stime));
            nameValuePairs.add(new Pair<String, String>("EndTime", etime));
            nameValuePairs.add(new Pair<String, String>("Comments", taskComments));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairs;

    }

    /**
     * Accepts exactly "1" or "0"; anything else, including an empty string, throws
     * IllegalArgumentException, and a null argument throws NullPointerException.
     */
    public static boolean stringToBool(String s) {
        if (s.equals("1")) {
            return true;
        } else if (s.equals("0")) {
            return false;
        } else {
            throw new IllegalArgumentException(s + " is not a bool. Only 1 and 0 are.");
        }
    }


    //================================ Notify To Selection =================================

    @Override
    public void onSelectionCompleted(ArrayList<CommonClass> nf_items, ArrayList<CommonClass> gp_items, String fragid) {
        TAG = "onSelectionCompletedEdit";
        // The two lists are stored as passed in, not copied. gp_items is dereferenced in the log
        // below, so a null list throws NullPointerException before any text is set.
        Lst_NotifyTo = nf_items;
        Lst_GroupNotifyTo = gp_items;
        String csItems = "";
        selectedUsersNotifyToItemsID = "";
        selectedGroupNotifyToItemsID = "";
        NotiftyTOID = fragid;

        Log.e("FragmentEditJobTask", TAG + " groupid=" + NotiftyTOID);
        Log.e("FragmentEditJobTask", TAG + " selectedUsersNotifyToItemsID   items " + nf_items + "  " + gp_items.size());

        for (CommonClass item : Lst_NotifyTo) {
            if (item.isSelect()) {
                // Names are prefixed with "," only, so the result after stripping is "a,b" with no
                // spaces.
                csItems += "," + item.getObjName();

                // Each id is prefixed with ", ", so after the leading comma is stripped below the
                // string still starts with a space. For example "a" and "b" become " a, b".
                selectedUsersNotifyToItemsID += ", " + item.getObjectId();
                // Clearing the group ids here has no lasting effect, because the group loop below
                // rebuilds them from scratch.
                selectedGroupNotifyToItemsID = "";
            }
        }

        for (CommonClass item : Lst_GroupNotifyTo) {
            if (item.isSelect()) {
                // A selected group clears any user ids gathered above, so when both lists have
                // selections only the group ids survive. The display text csItems still lists
                // every selected name from both lists.
                selectedUsersNotifyToItemsID = "";
                csItems += "," + item.getObjName();
                selectedGroupNotifyToItemsID += ", " + item.getObjectId();
            }
        }
        // Removes only the first character, the leading comma. An empty string is left unchanged.
        if (csItems.length() > 0 && csItems.startsWith(",")) {
            csItems = csItems.substring(1, csItems.length());
        }

        // Removes only the leading comma, not the space that follows it.
        if (selectedUsersNotifyToItemsID.length() > 0 && selectedUsersNotifyToItemsID.startsWith(",")) {
            selectedUsersNotifyToItemsID = selectedUsersNotifyToItemsID.substring(1, selectedUsersNotifyToItemsID.length());
        }

        if (selectedGroupNotifyToItemsID.length() > 0 && selectedGroupNotifyToItemsID.startsWith(",")) {
            selectedGroupNotifyToItemsID = selectedGroupNotifyToItemsID.substring(1, selectedGroupNotifyToItemsID.length());
        }
        Txt_NotifyToSelect.setText(csItems);

        Log.e("FragmentEditJobTask", TAG + " selectedUsersNotifyToItemsID  " + selectedUsersNotifyToItemsID);
        Log.e("FragmentEditJobTask", TAG + " selectedGroupNotifyToItemsID=" + selectedGroupNotifyToItemsID);

    }


    private class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public ImageDownloader(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bmp = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // getMessage() can be null, in which case Log.e itself throws here.
                Log.e("Error", e.getMessage());
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    @Override
    public void onAddEditBussinessExecuted(boolean status, int busAction, String message, String add_user_id) {

    }

    @Override
    public void onViewTaskDetailFetched(boolean status, int errorCode, String message, ViewTaskDetailClass viewtaskDetailCls) {
    }
}
