package com.ixbevia.teamkonnect;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.CustomTimePickerDialog;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaskTimeSheetList;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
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
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Task edit screen. It opens related screens (site visits, checklist, comments, child tasks,
 * contacts, business list) by replacing R.id.content_frame, shows date and time pickers for the
 * assigned, due and complete fields, toggles the time sheet list, and builds the "more" drop-down
 * menu.
 */
public class FragmentEditJobTask extends Fragment implements
        DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener, AddEditContactsListener,
        AddEditBusinessListener, CompoundButton.OnCheckedChangeListener,
        OfflienHistoryWallListListener,DownloadHistoryWallListListener, TimeSheetListListener,
        LoadLeftOnSiteDetailsAvailableListener,
        TaskArrivedLeftOnSiteListener,
        NotificationDetailListener,
        NotificationCountListener,
        DialogFragmentGroupNotifySelect.onSelection{

    /**
     * These are static, so every instance shares them. Each method overwrites TAG and
     * FRAGMENT_TITLE before use, so they only hold the most recent caller's values.
     */
    public static String TAG = "", FRAGMENT_TITLE = "", ALERT_TITLE = "";

    private FragmentManager mManager;
    Context mContext;
    ActionBarActivity mActivity;
    boolean checkEditFlag = false;
    TaskClass objTaskCls;
    TaskDetailClass objTaskDetailCls;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /*
     * UI Elements for Popup Window
     */

    private PopupWindow popupWindow;
    ArrayList<MoreMenuModel> Lst_MoreMenu;

    private String userType = "";
    String Str_TaskId = "", Str_EntityId = "", Str_RecordId="", Str_AssignedDate = "",
            Str_DueDate = "", Str_CompleteDate = "", Str_AssignedTime = "", Str_DueTime = "", Str_CompleteTime = "",
            Str_TaskTitle = "";
    // When true, loading the time sheet requires a network connection
	boolean isAllAccount=false;

    LinearLayout Lyt_TimeSheetToggle, Lyt_TimeSheetContainer;
    ImageView Img_ToggleArrow;

    /**
     * These are the only two tag values ToggleTimeSheetViewList recognises on Lyt_TimeSheetToggle.
     * Anything other than CLOSE, ignoring case, is treated as open.
     */
    public static String SHEET_CLOSE = "CLOSE", SHEET_OPEN = "OPEN";

    MoreMenuAdapter _AdapterMoreMenu;
    Button Btn_More;

    TextView Txt_AssignedDate, Txt_AssignedTime, Txt_DueDate, Txt_DueTime, Txt_CompleteDate,
            Txt_CompleteTime;

	/**
	 * The record id is passed under the key "JobId" here, while the other screens receive it as
	 * "RecordId".
	 */
	public void GotoSiteVisitsView() {
		TAG = "GotoSiteVisits";
		Log.d("FragmentEditJobTask", TAG);
		try {
			FRAGMENT_TITLE = "Job Site Visit View";
			FragmentJobSiteVisits fv = new FragmentJobSiteVisits();

			Bundle args = new Bundle();
			args.putString("JobId", Str_RecordId);
			args.putString("TaskId", Str_TaskId);
			args.putString("TaskName", Str_TaskTitle);
			args.putString("EntityId", Str_EntityId);
			args.putBoolean("IsFromTaskManager", true);
            args.putBoolean("isAllAccount", isAllAccount);
            fv.setArguments(args);

			// The new screen replaces R.id.content_frame and is added to the back stack under its
			// title, so Back returns to this screen.
			FragmentTransaction mTransaction = mManager.beginTransaction();
			mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
			mTransaction.addToBackStack(FRAGMENT_TITLE);
			mTransaction.commit();
		} catch (Exception e) {
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
    /**
     * Opens a fresh instance of this same fragment for the task in objTaskCls. objTaskCls must be
     * set, otherwise the exception is caught and logged and nothing is opened.
     */
    public void GotoEditJobTaskView() {
        TAG = "GotoEditJobTaskView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            FRAGMENT_TITLE = "TaskEdit View";
            FragmentEditJobTask fv = new FragmentEditJobTask();

            Bundle args = new Bundle();
            args.putString("RecordId", Str_RecordId);
            args.putString("TaskId", objTaskCls.getTaskId());
            args.putString("EntityId", Str_EntityId);
            args.putBoolean("isAllAccount", isAllAccount);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }
    public void GotoTaskChecklistView() {
        TAG = "GotoTaskChecklistView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            FRAGMENT_TITLE = "TaskChecklist View";
            FragmentTaskChecklist fv = new FragmentTaskChecklist();

            Bundle args = new Bundle();
            args.putString("RecordId", Str_RecordId);
            args.putString("TaskId", Str_TaskId);
            args.putString("EntityId", Str_EntityId);

            // objTaskDetailCls must be loaded before this runs. If it is null, the exception is
            // caught and logged, and the checklist screen is not opened.
            args.putString("ChecklistId", objTaskDetailCls.getTaskChecklistId());
            args.putString("ChecklistName", objTaskDetailCls.getTaskChecklistName());
            args.putString("TaskTitle", objTaskDetailCls.getTaskTitle());
            args.putBoolean("IsFirstTime", true);
            args.putBoolean("isAllAccount", isAllAccount);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void GotoJobCommentsView() {
        TAG = "GotoJobCommentsView";
        Log.d("FragmentEditJobTask", TAG);
        try {
            FRAGMENT_TITLE = "Task Comments";
            FragmentJobHistoryWallList fv = new FragmentJobHistoryWallList();

            // set Fragmentclass Arguments
            Bundle args = new Bundle();
            args.putString("TaskId", Str_TaskId);
            args.putString("JobTitle", Str_TaskTitle);
            // The entity id is fixed at "6" for comments, rather than taken from Str_EntityId.
            args.putString("EntityId", "6");
            args.putBoolean("checkEditFlag", checkEditFlag);
            args.putString("TaskFrom", "Task Manager");
            args.putBoolean("IsFromTaskManager", true);
            args.putBoolean("isAllAccount", isAllAccount);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }
    public void GotoJobTaskview(String JobId) {
        TAG = "GotoJobView";
        Log.d("FragmentEditJobTask", TAG);
        // The selected job id is saved to shared preferences before navigating. It is saved even
        // if the transaction below fails.
        mEditor.putString("selected_job_id",JobId);
        mEditor.apply();
        try {
            FRAGMENT_TITLE = "Task Manager";
            FragmentViewJobTaskList fv = new FragmentViewJobTaskList();

            Bundle args = new Bundle();
            args.putString("JobId", JobId);
            args.putString("EntityId", Str_EntityId);
            args.putString("TaskId", Str_TaskId);
            
            args.putBoolean("CanLoadChildTask", true);

            args.putString("TaskTitle", Str_TaskTitle);
            args.putString("ParentTaskTitle", Str_TaskTitle);
            args.putString("TaskFrom", "Task Managaer");
            args.putBoolean("IsFromTaskManager", true);

            fv.setArguments(args);

            FragmentTransaction mTransaction = mManager.beginTransaction();
            mTransaction.replace(R.id.content_frame, fv, FRAGMENT_TITLE);
            mTransaction.addToBackStack(FRAGMENT_TITLE);
            mTransaction.commit();
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }


    protected void ToggleTimeSheetViewList() {
        TAG = "ToggleTimeSheetViewList";
        Log.d("FragmentEditJobTask", TAG);
        try {

            // The toggle's tag must already be set, because a null tag throws here and is only
            // logged. The branch flips the tag between CLOSE and OPEN on each call.
            if (Lyt_TimeSheetToggle.getTag().toString().equalsIgnoreCase(SHEET_CLOSE)) {

                // The tag and arrow switch to open before loading starts. With isAllAccount set
                // and no network, they stay open even though nothing is loaded.
                Lyt_TimeSheetToggle.setTag(SHEET_OPEN);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_up);

				// For all-account mode the list is loaded only when the network is available.
				// Otherwise an alert is shown and no loader starts.
				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadTaskTimeSheetList(mActivity, this,
								FormUrlTimeSheet(), 1,
								AppUtils.isNetworkAvail(mContext))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(
								mActivity,
								ALERT_TITLE,
								"Internet connection unavailable! Please check your settings.",
								0);
					}
				} else {
					// In other modes the loader always runs, and it is told whether the device is
					// online.
					new LoadTaskTimeSheetList(mActivity, this,
							FormUrlTimeSheet(), 1, AppUtils.isOnline(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);						
				}

            } else {


                Lyt_TimeSheetToggle.setTag(SHEET_CLOSE);
                Img_ToggleArrow.setImageResource(R.drawable.arrow_down);

                // Closing removes the loaded rows, so the next open reloads them from scratch.
                Lyt_TimeSheetContainer.removeAllViewsInLayout();
                Lyt_TimeSheetContainer.setVisibility(View.GONE);
                Lyt_TimeSheetToggle.requestFocus();
            }
        } catch (Exception e) {
            Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void GotoDialogBusinessListFragment() {
        TAG = "GotoDialogBusinessListFragment";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        // Open the business list dialog fragment
        FRAGMENT_TITLE = "DialogBusinessListFragment";
        DialogFragmentBusinessList dF = new DialogFragmentBusinessList();
        // Setting this fragment as the target, with request code 1234, lets the dialog reach it
        // when a business is chosen.
        dF.setTargetFragment(FragmentEditJobTask.this, 1234);
        FragmentTransaction mTransaction = mManager.beginTransaction();
        mTransaction.replace(R.id.content_frame, dF, FRAGMENT_TITLE);
        mTransaction.addToBackStack(FRAGMENT_TITLE);
        mTransaction.commit();
    }

    /**
     * _mPickerFor selects the field to fill: 1 is assigned, 2 is due, 3 is complete. Any other
     * value shows the picker but stores nothing.
     */
    protected void showDatePcikerDialog(final int _mPickerFor, String DateValue) {
        TAG = "showDatePcikerDialog";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();

        Calendar now = Calendar.getInstance(TimeZone.getDefault());

        DatePickerDialog picker = new DatePickerDialog(
                this.mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int day) {

                        String _strDay = "";
                        if (day < 10) {
                            _strDay = "0" + day;
                        } else {
                            _strDay = "" + day;
                        }
                        String _strMonth = "";
                        // DatePicker months are zero-based, so one is added before display.
                        // Picking March gives 2, which is stored as "03".
                        month = month + 1;
                        if (month < 10) {
                            _strMonth = "0" + month;
                        } else {
                            _strMonth = "" + month;
                        }

                        if (_mPickerFor == 1) {
                            Txt_AssignedDate.setText(_strDay + "/"
                                    + _strMonth + "/" + year);
                            // The text view shows dd/MM/yyyy, while the field keeps yyyy-MM-dd,
                            // the form this method parses back in. For example, 5 March 2024 is
                            // shown as "05/03/2024" and stored as "2024-03-05".
                            Str_AssignedDate = year + "-" + _strMonth
                                    + "-" + _strDay;

                        } else if (_mPickerFor == 2) {
                            Txt_DueDate.setText(_strDay + "/"
                                    + _strMonth + "/" + year);
                            Str_DueDate = year + "-" + _strMonth + "-"
                                    + _strDay;
                        } else if (_mPickerFor == 3) {
                            Txt_CompleteDate.setText(_strDay + "/"
                                    + _strMonth + "/" + year);
                            Str_CompleteDate = year + "-"
                                    + _strMonth + "-" + _strDay;
                        }

                    }
                }, now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );

        // DateValue must be non-null and either empty or in yyyy-MM-dd form. The month is reduced
        // by one for the picker, so "2024-03-05" opens on index 2. Any other format throws.
        if (DateValue.length() > 0) {
            String[] DateSplit = DateValue.split("-");

            picker.updateDate(Integer.parseInt(DateSplit[0]),
                    Integer.parseInt(DateSplit[1]) - 1,
                    Integer.parseInt(DateSplit[2]));

        } else {
            picker.setTitle("Select Date");
        }
        // The dialog cannot be dismissed with Back or an outside tap.
        picker.setCancelable(false);
        picker.show();

    }

    protected void showTimePcikerDialog(final int _mPickerFor, String TimeValue) {
        TAG = "showTimePcikerDialog";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        Calendar now = Calendar.getInstance(TimeZone.getDefault());

        int min = now.get(Calendar.MINUTE);

        // The initial minute is rounded down to the half hour. At 14:47 the picker opens on 14:30,
        // and at 14:12 it opens on 14:00.
        if (min < 30) {
            min = 0;
        } else {
            min = 30;
        }

        CustomTimePickerDialog picker = new CustomTimePickerDialog(this.mContext,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hour,
                                          int minute) {

                        String _strHr = "";
                        String _strMin = "";

                        if (hour < 10) {
                            _strHr = "0" + hour;
                        } else {
                            _strHr = "" + hour;
                        }
                        if (minute < 10) {
                            _strMin = "0" + minute;
                        } else {
                            _strMin = "" + minute;
                        }

                        // Hour and minute are zero-padded to HH:mm, the same form the TimeValue
                        // parsing below expects. For example, 9:05 becomes "09:05".
                        if (_mPickerFor == 1) {
                            Txt_AssignedTime.setText(_strHr + ":"
                                    + _strMin);
                            Str_AssignedTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 2) {
                            Txt_DueTime.setText(_strHr + ":" + _strMin);
                            Str_DueTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 3) {
                            Txt_CompleteTime.setText(_strHr + ":" + _strMin);
                            Str_CompleteTime = _strHr + ":" + _strMin;
                        }
                    }
                }, now.get(Calendar.HOUR_OF_DAY), // Initial hour selection
                min, // Initial minute selection, rounded down to the half hour
                true

        );

        // TimeValue must be non-null and either empty or "H:mm"/"HH:mm". Any other format throws
        // from parseInt or the array index.
        if (TimeValue.length() > 0) {
            String[] TimeSplit = TimeValue.split(":");

            picker.updateTime(Integer.parseInt(TimeSplit[0]),
                    Integer.parseInt(TimeSplit[1]));

        } else {
            picker.setTitle("Select Time");
        }
        picker.setCancelable(false);
        picker.show();

    }

    /**
     * Show TimePicker dialog whose selected minutes are rounded down to the half hour
     *
     * @param _mPickerFor which time field to fill (1 assigned, 2 due, 3 complete)
     * @param TimeValue   current value as HH:mm, or empty
     */
    protected void showTimePcikerDialog1(final int _mPickerFor, String TimeValue) {
        TAG = "showTimePcikerDialog";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        Calendar now = Calendar.getInstance(TimeZone.getDefault());

        TimePickerDialog picker = new TimePickerDialog(this.mContext,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hour,
                                          int minute) {

                        String _strHr = "";
                        String _strMin = "";

                        if (hour < 10) {
                            _strHr = "0" + hour;
                        } else {
                            _strHr = "" + hour;
                        }
                        if (minute < 10) {
                            _strMin = "0" + minute;
                        } else {
                            _strMin = "" + minute;
                        }

                        // This replaces the padded minute computed just above, so only "00" or
                        // "30" is stored. For example, 9:05 becomes "09:00" and 9:45 becomes
                        // "09:30".
                        if (minute < 30) {
                            _strMin = "00";
                        } else {
                            _strMin = "30";
                        }

                        if (_mPickerFor == 1) {
                            Txt_AssignedTime.setText(_strHr + ":"
                                    + _strMin);
                            Str_AssignedTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 2) {
                            Txt_DueTime.setText(_strHr + ":" + _strMin);
                            Str_DueTime = _strHr + ":" + _strMin;
                        } else if (_mPickerFor == 3) {
                            Txt_CompleteTime.setText(_strHr + ":" + _strMin);
                            Str_CompleteTime = _strHr + ":" + _strMin;
                        }
                    }
                }, now.get(Calendar.HOUR_OF_DAY), // Initial hour selection
                now.get(Calendar.MINUTE), // Initial minute selection
                true

        );

        if (TimeValue.length() > 0) {
            String[] TimeSplit = TimeValue.split(":");

            picker.updateTime(Integer.parseInt(TimeSplit[0]),
                    Integer.parseInt(TimeSplit[1]));

        } else {
            picker.setTitle("Select Time");
        }

        picker.setCancelable(false);
        picker.show();

    }

    public void GotoContactListFragment(BusinessListClass
                                                _objBusiness) {
        TAG = "GotoShowContacts";
        Log.d("FragmentEditJobTask", TAG);
        HideKeyBoard();
        FRAGMENT_TITLE = "ContactListFragment";
        Bundle args = new Bundle();

        // The business object travels as a Parcelable under "B_BusinessObject".
        args.putParcelable("B_BusinessObject", _objBusiness);

        FragmentContactList mFragment = new FragmentContactList();
        mFragment.setArguments(args);

        FragmentTransaction mTransaction = mManager.beginTransaction();
        mTransaction.replace(R.id.content_frame, mFragment, FRAGMENT_TITLE);
        mTransaction.addToBackStack(FRAGMENT_TITLE);
        mTransaction.commit();
    }


    public void ShowMoreMenu() {
        TAG = "ShowMoreMenu";
        Log.d("FragmentEditJobTask", TAG);


        // A new PopupWindow is created on every call.
        popupWindow = new PopupWindow(mActivity);
        Drawable mDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(mDrawable);

        ListView customView = new ListView(mActivity);
        // LoadMoreMenu must have run first, since it creates _AdapterMoreMenu.
        customView.setAdapter(_AdapterMoreMenu);
        customView.setFocusable(false);
        Log.d("FragmentEditJobTask", TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        // getItem(0) needs at least one entry. LoadMoreMenu always adds "Task Comments", so the
        // list is never empty once built.
        MoreMenuModel objModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
        Log.d("FragmentEditJobTask",TAG+" Adapter First Menu >>>>> "+ objModel.getTitle());
        // Using PopupWindow to display the more menu
        popupWindow.setFocusable(true);
        popupWindow.setContentView(customView);
        customView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with unspecified specs lets the list size itself to its content before it is
        // shown.
        customView.measure(0, 0);
        customView.setOnItemClickListener(_OnMoreItemClickListener);
        // The width is fixed by the more_menu_width dimension, and the height wraps the item list.
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        customView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        // Open the more menu below its button
        popupWindow.showAsDropDown(Btn_More);

    }

    public void LoadMoreMenu() {
        TAG = "LoadMoreMenu";
        Log.d("FragmentEditJobTask", TAG);
        try {
            // The list is rebuilt from scratch each time, so repeated calls do not duplicate
            // entries.
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();

            // When child tasks are being loaded, the event entries come first. Items are added in
            // display order, so a row's position depends on this branch and on userType.
            if (mSharedPreferences.getBoolean("Is_Loading_Child_Task", false)) {
                Lst_MoreMenu.add(new MoreMenuModel("Add Event", R.drawable.add_event_drop_down_icon));
                Lst_MoreMenu.add(new MoreMenuModel("View Events", R.drawable.view_event_drop_down_icon));
                // "Site Visits" is offered only when userType is exactly "5".
                if(userType.equals("5")){
                    Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                }
                Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
            } else {
                if(userType.equals("5")){
                    Lst_MoreMenu.add(new MoreMenuModel("Site Visits", R.drawable.sitevisits_dropdown));
                }
                Lst_MoreMenu.add(new MoreMenuModel("Task Comments", R.drawable.comments_drop_down_icon));
            }


            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);


        } catch (Exception e) {
            Log.d("FragmentEditJobTask", TAG + " Exception Occurs " + e);
        }

    }
}
