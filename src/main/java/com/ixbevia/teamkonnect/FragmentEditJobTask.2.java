package com.ixbevia.teamkonnect;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditTaskProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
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
 * Edit screen for a job task. It implements the listener interfaces through which dialogs and
 * background processes report back to it.
 */
public class FragmentEditJobTask extends Fragment implements  DialogFragmentBusinessList.SelectBusinessDialogListener,CommonListListener,AddEditContactsListener,AddEditBusinessListener,CompoundButton.OnCheckedChangeListener,OfflienHistoryWallListListener,DownloadHistoryWallListListener,TimeSheetListListener,LoadLeftOnSiteDetailsAvailableListener,TaskArrivedLeftOnSiteListener,NotificationDetailListener,NotificationCountListener, DialogFragmentGroupNotifySelect.onSelection
{
	public static String TAG = "";
	public static String ALERT_TITLE = "";
	TextView Btn_reply;
	EditText Txt_TaskComments;
	ImageView  imageView_arrived,imageView_left,imgView_Save;
	ActionBarActivity mActivity;
	Context mContext;
	boolean isChecklistTask		= false;
	String taskComments			= "";
	TaskDetailClass objTaskDetailCls;
	String Str_Status 			= "";
	String Str_StatusId			= "00000000-0000-0000-0000-000000000000";
	ArrayList<CommonClass> Lst_Status;
	String Str_RecordId			= "";
	String Str_AssignedDate		= "";
	String Str_DueDate			= "";
	String Str_CompleteDate		= "";
	String Str_AssignedTime		= "";
	String Str_DueTime			= "";
	String Str_CompleteTime		= "";
	boolean isAllAccount		= false;
	// Picker codes: 1 = assigned, 2 = due, 3 = complete
	View.OnClickListener _OnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(final View view) 
		{
			try
			{
				switch (view.getId())
				{
				case R.id.btnMore:
					HideKeyBoard();
					ShowMoreMenu();
					break;
				case R.id.Btn_reply:
					HideKeyBoard();
					GoToTaskReplyComments();
					break;
				case R.id.viewChecklist:
				case R.id.btnChecklist:
					GotoTaskChecklistView();
					break;
				case R.id.btnCategorySelectInET:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnSharedWithSelectInET:
					HideKeyBoard();
					ShowSharedWithPopup();
					break;
				case R.id.btnNotifyToSelectInET:
					HideKeyBoard();
					ShowNotifyToPopup();
					break;
				case R.id.btnSignWithSelectInET:
					HideKeyBoard();
					ShowSignUsersPopup();
					break;
				case R.id.btnParentTaskSelectInET:
					HideKeyBoard();
					// A checklist task may not have a parent task, so the picker is replaced by an
					// alert.
					if(isChecklistTask)
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Cannot assign parent task to a checklist task", 0);
					}
					else
					{
						ShowParentTaskPopup();
					}
					
					break;
				case R.id.btnAssignedToSelectInET:
					HideKeyBoard();
					// Once the assigned user has signed the checklist, the assignee is locked and
					// the picker is not shown.
					if(objTaskDetailCls.getIsAssignSigned().equals("1"))
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by assigned user", 0);
					}
					else
					{
						ShowAssignedToPopup();
					}
					break;
				case R.id.btnPrioritySelectInET:
					HideKeyBoard();
					ShowPriorityPopup();
					break;
				case R.id.btnStatusSelectInET:
					HideKeyBoard();
					ShowStatusPopup();
					break;
				case R.id.btnAssignedDateInET:
					// The first argument selects which date or time field the picker edits: 1 is
					// assigned, 2 is due and 3 is complete. The current string is passed as the
					// initial value.
					showDatePcikerDialog(1,Str_AssignedDate);
					break;
				case R.id.btnAssignedTimeInET:
					showTimePcikerDialog(1,Str_AssignedTime);
					break;
				case R.id.btnDueDateInET:
					showDatePcikerDialog(2,Str_DueDate);
					break;
				case R.id.btnDueTimeInET:
					showTimePcikerDialog(2,Str_DueTime);
					break;	
				case R.id.btnCompleteDateInET:
					showDatePcikerDialog(3,Str_CompleteDate);
					break;
				case R.id.btnCompleteTimeInET:
					showTimePcikerDialog(3,Str_CompleteTime);
					break;
				case R.id.imgView_Save:
					HideKeyBoard();
					if(IsValid())
					{
						// In all-account mode, saving needs a live connection up front. When there
						// is none, the user gets an alert and no request is started.
						if(isAllAccount)
						{
							
							boolean is_networkAvailable	= AppUtils.isNetworkAvail(mContext);
							if(is_networkAvailable)
							{
							
								new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
								{
									@Override
									public void onAddEditBussinessExecuted(
											boolean isSuccess, int ifor,String Message, String objectId) 
									{
										if(isSuccess)
										{
											// ifor 1 marks a successful save. The else-if below
											// pairs with isSuccess, so a failure alert appears
											// only when the process reports code 2.
											if(ifor == 1)
											{
												// The comment text is read when the save callback
												// runs, not when Save was tapped. Edits made while
												// the request was in flight are included.
												taskComments=Txt_TaskComments.getText().toString().trim();
												AppTaskTimeSheetHelper objTaskTimeSheetHelper= new AppTaskTimeSheetHelper(mContext);
												AppUpdateTaskTimeSheetHelper objUpTaskTimeSheetHelper= new AppUpdateTaskTimeSheetHelper(mContext);
												// A non-empty event id means the task already has a
												// timesheet entry. Its comments are synced only when
												// the trimmed text differs from the stored event
												// comments.
												if(objTaskDetailCls.getEventId()!=null && !objTaskDetailCls.getEventId().equals("")){
													if(!taskComments.equals(objTaskDetailCls.getEventComments())){
														String event_id=objTaskDetailCls.getEventId();
														Log.i("taskComments change ", "" + taskComments);
							
														// In all-account mode, the changed comment goes to
														// the server as a separate timesheet edit request
														// with code 6. Its callbacks ignore the result, so
														// the outcome of that second request is never
														// reported.
														new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
														{
															@Override
															public void onAddEditBussinessExecuted(boolean isSuccess, int iFor,String Message, String objectId) 
															{

															}

															@Override
															public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
																
															}

															@Override
															public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
																
															}

														}, FormEditTimeSheetUrl(), 6, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
											
													}
												}
												
												else{
													// With no event id, an offline timesheet row is
													// inserted only when the trimmed comment is
													// non-empty. A blank comment adds nothing.
													if(!(taskComments==null) && !taskComments.equals("") && taskComments.length()>0){
														insertTTSOfflineSqlite();
													}
												}
												AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 2);
											}
										}
										else if(ifor == 2)
										{
											AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
										}
									}

									@Override
									public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
										
									}

									@Override
									public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
										
									}

								}, FormEditTaskUrl(), 4, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								
							}
							else
							{
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
							
						}
						
						else
						{
							
							// Outside all-account mode, no connectivity check blocks the save. The
							// current online flag is passed to the process so it can handle the
							// offline case.
							new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
							{
								@Override
								public void onAddEditBussinessExecuted(
										boolean isSuccess, int ifor,String Message, String objectId) 
								{
									if(isSuccess)
									{
										if(ifor == 1)
										{
											taskComments=Txt_TaskComments.getText().toString().trim();
											AppTaskTimeSheetHelper objTaskTimeSheetHelper= new AppTaskTimeSheetHelper(mContext);
											AppUpdateTaskTimeSheetHelper objUpTaskTimeSheetHelper= new AppUpdateTaskTimeSheetHelper(mContext);
											if(objTaskDetailCls.getEventId()!=null && !objTaskDetailCls.getEventId().equals("")){
												if(!taskComments.equals(objTaskDetailCls.getEventComments())){
													String event_id=objTaskDetailCls.getEventId();
													Log.i("taskComments change ", "" + taskComments);
													// Outside all-account mode, the change is applied to
													// the local timesheet table first. The
													// pending-update table is then either updated or
													// seeded with a copy of that row.
													objTaskTimeSheetHelper.updateTaskTimeSheetFromEditTask(event_id, taskComments);
													// The pending-update table holds at most one row per
													// event id: an existing row is updated in place,
													// otherwise the current timesheet row is copied in.
													if(objUpTaskTimeSheetHelper.isUpdateTaskTimeSheetAvailable(event_id)){
														objUpTaskTimeSheetHelper.updateTaskTimeSheetFromEditTask(event_id, taskComments);
													}else{
														objUpTaskTimeSheetHelper.addUpdateTaskTimeSheet(objTaskTimeSheetHelper.getTaskTimeSheet(event_id));
													}
									
												}
											}
											
											else{
												if(!(taskComments==null) && !taskComments.equals("") && taskComments.length()>0){
													insertTTSOfflineSqlite();
												}
											}
											AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 2);
										}
									}
									else if(ifor == 2)
									{
										AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
									}
								}

								@Override
								public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
									
								}

								@Override
								public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
									
								}

							}, FormEditTaskUrl(), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
						}
					}
					break;
				case R.id.linearLayoutToggleTimeSheetInVT:
					ToggleTimeSheetViewList();
					break;
				case R.id.imageView_arrived:
					UpdateArrivedLocationData();
					break;
				case R.id.imageView_left:
					UpdateLeftLocationData();
					break;
				case R.id.linearLayoutShowChildTaskInVT:
					GotoJobTaskview(Str_RecordId);
					break;
					
				default:
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("FragmentEditJobTask",TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext,e,MyApplication.isActivityVisible());
			}
		}
	};
	
	/**
	 * Touch handler that repeats many of the click actions and guards the signed checkboxes.
	 */
	View.OnTouchListener _OnTouchListener = new View.OnTouchListener() 
    {
		@Override
		public boolean onTouch(View view, MotionEvent event) 
		{
			try
			{
				switch (view.getId())
				{
				case R.id.chk_AssignedTo:
					if(objTaskDetailCls.getIsAssignSigned().equals("1"))
					{
						// onTouch fires for every action of a gesture. Filtering on ACTION_DOWN
						// shows the signed alert once per press instead of once per move or up
						// event.
						if(event.getActionMasked() == MotionEvent.ACTION_DOWN)
						{
							AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by assigned user", 0);
						}
					}
					break;
				case R.id.chk_SharedWith:
					// Once the shared user has signed, touching the shared-with checkbox only
					// shows an alert. The touch is still not consumed.
					if(objTaskDetailCls.getIsShareSigned().equals("1"))
					{
						if(event.getActionMasked() == MotionEvent.ACTION_DOWN)
						{
							AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by shared user", 0);
						}
					}
					break;
				case R.id.btnStatusSelectInET:
					HideKeyBoard();
					ShowStatusPopup();
					break;
				case R.id.btnParentTaskSelectInET:
					HideKeyBoard();
					if(isChecklistTask)
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Cannot assign parent task to a checklist task", 0);
					}
					else
					{
						ShowParentTaskPopup();
					}
					
					break;
				case R.id.btnAssignedToSelectInET:
					HideKeyBoard();
					if(objTaskDetailCls.getIsAssignSigned().equals("1"))
					{
						AppUtils.showAlert(mActivity, ALERT_TITLE,"Task checklist already signed by assigned user", 0);
					}
					else
					{
						ShowAssignedToPopup();
					}
					break;
				case R.id.btnPrioritySelectInET:
					HideKeyBoard();
					ShowPriorityPopup();
					break;	
					
				case R.id.btnCategorySelectInET:
					HideKeyBoard();
					ShowCategoryPopup();
					break;
				case R.id.btnSharedWithSelectInET:
					HideKeyBoard();
					ShowSharedWithPopup();
					break;
				case R.id.btnNotifyToSelectInET:
					HideKeyBoard();
					// On touch, the notify-to button opens the group notify dialog. On click, the
					// same id opens ShowNotifyToPopup.
					GotoDialogFragmentGroupNotifySelect();
					break;
				case R.id.btnSignWithSelectInET:
					HideKeyBoard();
					ShowSignUsersPopup();
					break;
				case R.id.btnSaveInET:
					HideKeyBoard();
					if(IsValid())
					{
						// Saving from btnSaveInET only reports the result. It does not sync task
						// comments to the timesheet tables the way the imgView_Save path does.
						new AddEditTaskProcess(mActivity, new AddEditBusinessListener()
						{
							@Override
							public void onAddEditBussinessExecuted(
									boolean isSuccess, int FOR,String Message, String objectId) 
							{
								if(isSuccess)
								{
									if(FOR == 1)
									{
										AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 2);
									}
								}
								else if(FOR == 2)
								{
									AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);
								}
							}

							@Override
							public void onEditTaskDetailFetched(boolean isSuccess, int iFor,String Message, TaskDetailClass objectId) {
								
							}

							@Override
							public void onViewTaskDetailFetched(boolean isSuccess, int iFor,String Message, ViewTaskDetailClass _ViewTaskDetailClass) {
								
							}

						}, FormEditTaskUrl(), 4, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
					}
					break;
				case R.id.btnAssignedDateInET:
					showDatePcikerDialog(1,Str_AssignedDate);
					break;
				case R.id.btnAssignedTimeInET:
					// Touch handling opens time pickers through showTimePcikerDialog1, while click
					// handling uses showTimePcikerDialog for the same buttons.
					showTimePcikerDialog1(1,Str_AssignedTime);
					break;
				case R.id.btnDueDateInET:
					showDatePcikerDialog(2,Str_DueDate);
					break;
				case R.id.btnDueTimeInET:
					showTimePcikerDialog1(2,Str_DueTime);
					break;	
				case R.id.btnCompleteDateInET:
					showDatePcikerDialog(3,Str_CompleteDate);
					break;
				case R.id.btnCompleteTimeInET:
					showTimePcikerDialog1(3,Str_CompleteTime);
					break;	
					
				default:
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("FragmentEditJobTask",TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext,e,MyApplication.isActivityVisible());
			}
			// Returning false leaves the touch event unconsumed, so the view's own click and
			// default handling still run after this listener.
			return false;
			
		}
    };
	
	/**
	 * Keeps Str_Status and Str_StatusId in step with the status spinner selection.
	 */
	AdapterView.OnItemSelectedListener _OnStatusItemSelectedListener = new AdapterView.OnItemSelectedListener() 
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View itemView, int position,long id) 
		{
			// TAG is a static field shared by every instance and handler, so log lines that use it
			// carry the name of whichever handler last set it, not necessarily the one logging.
			TAG	= "_OnStatusItemSelectedListener";
			Log.d("FragmentEditJobTask",TAG);
			try
			{
				// Position 0 is a leading placeholder row that has no entry in Lst_Status, so the
				// list index is position-1. For example, position 3 reads Lst_Status.get(2).
				if(position != 0)
				{
					Str_Status	= Lst_Status.get(position-1).getObjName();
					Str_StatusId	= Lst_Status.get(position-1).getObjectId();
					Log.d("FragmentEditJobTask",TAG+" Str_Status Title is "+Str_Status);
				}
				else if(position == 0)
				{
					// Choosing the placeholder stores the literal "1" as the status id. It does
					// not restore the initial field value, and Str_Status keeps its previous
					// title.
					Str_StatusId	= "1";
					Log.d("FragmentEditJobTask",TAG+" Selected Str_StatusId Is "+Str_StatusId+"->>Position---->"+position);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("FragmentEditJobTask",TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext,e,MyApplication.isActivityVisible());
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
		
	};
}
