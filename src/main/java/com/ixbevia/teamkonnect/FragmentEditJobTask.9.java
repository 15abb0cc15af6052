package com.ixbevia.teamkonnect;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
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
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import java.util.ArrayList;

public class FragmentEditJobTask extends Fragment implements
		DialogFragmentBusinessList.SelectBusinessDialogListener,
		CommonListListener, AddEditContactsListener, AddEditBusinessListener,

		CompoundButton.OnCheckedChangeListener, OfflienHistoryWallListListener,
		DownloadHistoryWallListListener, TimeSheetListListener,
		LoadLeftOnSiteDetailsAvailableListener,TaskArrivedLeftOnSiteListener,NotificationDetailListener,NotificationCountListener,
		DialogFragmentGroupNotifySelect.onSelection {
	public static String TAG = "";
	public static String BTN_CAT_TEXT = "Select";
	public static String ALERT_TITLE = "";

	ActionBarActivity mActivity;
	Context mContext;

	TextView Txt_CategorySelect, Txt_ParrentTaskSelect, Txt_SharedWithSelect;
	String Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
	String Str_StatusId = "00000000-0000-0000-0000-000000000000";
	String Str_CompanyName = "Select";
	int selectedParentTaskPosition = 0;

	ArrayList<CommonClass> Lst_AssignedTo, Lst_Category, Lst_ParentTask,
			Lst_Priority, Lst_Status, Lst_SharedWithTo,Lst_NotifyTo, Lst_SignUsers,
			Lst_GroupNotifyTo;
	String[] parentTasks, CategoryItems, SharedWithItems,NotifyToItems,SignedUserItems,
			groupNotifyToItems;
	TaskDetailClass objTaskDetailCls;

	String Str_ChecklistId;




	ArrayList<ChecklistSignatures> ChecklistSignList = new ArrayList<ChecklistSignatures>();
	ArrayList<ChecklistFields> ChecklistCoreList = new ArrayList<ChecklistFields>();
	ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<ChecklistEntryQues>();



	/**
	 * Returns false when any mandatory checklist input is empty. Core fields stop at the first
	 * failure, while questions keep looping so every missing row is added to LstrMandatoryQuest.
	 */
	public Boolean validateMandatoryChecklist() {

		Boolean LblnTest = true;

		// Check that the mandatory core fields are filled
		for (int i = 0; i < ChecklistCoreList.size(); i++) {
			ChecklistFields LchkField = ChecklistCoreList.get(i);

			// Core fields with IDs "1" to "7" are never checked here, even when marked mandatory.
			if (!LchkField.getCheckListFieldID().equals(
					"1") &&
					!LchkField.getCheckListFieldID().equals("2")&&
					!LchkField.getCheckListFieldID().equals("3")&&
					!LchkField.getCheckListFieldID().equals("4")&&
					!LchkField.getCheckListFieldID().equals("5")&&
					!LchkField.getCheckListFieldID().equals("6")&&
					!LchkField.getCheckListFieldID().equals("7")) {




				// Data type "6" only needs a date. Data type "7" needs both a date and a time, so
				// it is tested in two branches. Any other type needs a core value.
				if (LchkField.getIsMandatory().equals("1")
						&& LchkField.getDataTypeId().equals(
								"6")
						&& (LchkField.getFieldDate() == null || LchkField
								.getFieldDate().equals(""))) {

					LblnTest = false;
					// Breaking here skips the remaining core fields, but the question and
					// signature checks below still run.
					break;
				} else if (LchkField.getIsMandatory().equals("1")
						&& LchkField.getDataTypeId().equals(
								"7")
						&& (LchkField.getFieldDate() == null || LchkField
								.getFieldDate().equals(""))) {

					LblnTest = false;
					break;
				} else if (LchkField.getIsMandatory().equals("1")
						&& LchkField.getDataTypeId().equals(
								"7")
						&& (LchkField.getFieldTime() == null || LchkField
								.getFieldTime().equals(""))) {

					LblnTest = false;
					break;
				} else if (LchkField.getIsMandatory().equals("1")
						&& !LchkField.getDataTypeId().equals(
								"6")
						&& !LchkField.getDataTypeId().equals(
								"7")
						&& (LchkField.getCoreValue() == null || LchkField
								.getCoreValue().equals(""))) {

					LblnTest = false;
					break;
				}
			}

			// TAG is static and is overwritten on every pass, so it only reflects the last step
			// that ran.
			TAG = "Validate ChecklistCoreFields:\t";
		}

		String LstrMandatoryQuest = "";

		// Each failing row appends " <row>-<part>,". For example, row 3 missing both photo and
		// comment gives " 3-Photo, 3-Comment,".
		for (int i = 0; i < ListChecklistQues.size(); i++) {
			ChecklistEntryQues LchkQuest = ListChecklistQues.get(i);
			// Control types "3" to "8" and "12" are checked through getAnswer(). Types "9" and
			// "10" are checked through the field date. Type "11" is checked through the signature
			// flag.
			if (LchkQuest.getAnswerIsMandatory().equals("1")
					&& (LchkQuest.getQuestionControlTypeID().equals("3")
					|| LchkQuest.getQuestionControlTypeID().equals("4")
					|| LchkQuest.getQuestionControlTypeID().equals("5")
					|| LchkQuest.getQuestionControlTypeID().equals("6")
					|| LchkQuest.getQuestionControlTypeID().equals("7")
					|| LchkQuest.getQuestionControlTypeID().equals("8") || LchkQuest
					.getQuestionControlTypeID().equals("12"))) {
				if (LchkQuest.getAnswer() == null
						|| LchkQuest.getAnswer().equals("")) {
					LstrMandatoryQuest = LstrMandatoryQuest + " "
							+ LchkQuest.getRowNo() + "-Answer,";
					LblnTest = false;
				}
			} else if (LchkQuest.getAnswerIsMandatory().equals("1")
					&& (LchkQuest.getQuestionControlTypeID().equals("9") || LchkQuest
					.getQuestionControlTypeID().equals("10"))) {

				if (LchkQuest.getFieldDate() == null
						|| LchkQuest.getFieldDate().equals("")) {

					LblnTest = false;
					LstrMandatoryQuest = LstrMandatoryQuest + " "
							+ LchkQuest.getRowNo() + "-Answer,";
				}

			} else if (LchkQuest.getAnswerIsMandatory().equals("1")
					&& LchkQuest.getQuestionControlTypeID().equals("11")) {
				if (LchkQuest.getIsQuesSignatureAvailable() == null
						|| LchkQuest.getIsQuesSignatureAvailable().equals("")) {
					LblnTest = false;
					LstrMandatoryQuest = LstrMandatoryQuest + " "
							+ LchkQuest.getRowNo() + "-Signature,";
				}
			}

			// A mandatory photo counts as present if either the temporary location or the saved
			// location is non-empty.
			if (LchkQuest.getPhotoIsMandatory().equals("1")
					&& (LchkQuest.getTempPhotoLocation() == null ||
					LchkQuest.getTempPhotoLocation().equals(""))
					&& (LchkQuest.getPhotoLocation() == null
					|| LchkQuest.getPhotoLocation().equals(""))) {
				LstrMandatoryQuest = LstrMandatoryQuest + " "
						+ LchkQuest.getRowNo() + "-Photo,";
				LblnTest = false;
			}

			if (LchkQuest.getCommentIsMandatory().equals("1")
					&& (LchkQuest.getEntryComments() == null || LchkQuest
					.getEntryComments().equals(""))) {
				LstrMandatoryQuest = LstrMandatoryQuest + " "
						+ LchkQuest.getRowNo() + "-Comment,";
				LblnTest = false;
			}

			TAG = "Validate ChecklistDataClicked:\t";
		}

		// When the checklist requires signatures, every signer must have signed
		boolean LbolSign = stringToBool(new AppChecklistHelper(mActivity).getChecklist(Str_ChecklistId).getIsSignatureRequired());
		if (LbolSign) {
			for (int i = 0; i < ChecklistSignList.size(); i++) {
				ChecklistSignatures LcheckUsers = ChecklistSignList.get(i);

				// A signer with no signature bitmap fails validation. The loop does not break, so
				// the result is the same however many signers are missing.
				if (LcheckUsers.getSignBitmap() == null) {
					LblnTest = false;
				}
			}
		}

		return LblnTest;
	}

	boolean[] checkedCategoryItems;
	boolean[] checkedGroupNotifyToItems;
	boolean[] checkedNotifyToItems;
	boolean[] checkedSharedWithItems;
	boolean[] checkedSignedUserItems;
	ArrayList<Integer> mSelectedCategoryItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSharedWithItems = new ArrayList<Integer>();
	ArrayList<Integer> mSelectedSignSharedWithItems = new ArrayList<Integer>();

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return true;
	}

	@Override
	public void onFinishSelectBusiness(BusinessListClass selectedBusiness) {
		TAG = "onCompanySelected";

		Log.d("FragmentEditJobTask", TAG);
		// The selected company's ID is stored in Str_StatusId, and that value is what the log line
		// reports.
		Str_StatusId = selectedBusiness.getCompanyID();
		Log.d("FragmentEditJobTask", TAG + " Company Id Selected " + Str_StatusId);
		Str_CompanyName = selectedBusiness.getCompanyName();

	}

	@Override
	public void onCommontListLoaded(boolean isLoaded,
									ArrayList<CommonClass> results, int callingStatus,
									int listType) {
		TAG = "onCommontListLoaded";
		Log.d("FragmentEditJobTask", TAG);

		// The list type decides which field receives the results. The types used here are 4
		// (parent task), 5 (category), 6 (priority), 7 (status), 8 (assigned to), 9 (shared with),
		// 13 (notify to), 14 (sign users) and 16 (group notify to).
		if (listType == 4) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				Lst_ParentTask = results;

				// The parent task ID saved on the task detail, if one is loaded, becomes the one
				// to preselect. Otherwise the current Str_ParentTaskId is kept.
				if (objTaskDetailCls != null) {
					Str_ParentTaskId = objTaskDetailCls.getParentTaskID();
				}

				if (Lst_ParentTask != null && Lst_ParentTask.size() > 0) {
					parentTasks = new String[Lst_ParentTask.size()];
					// One is subtracted from the helper's result. A result of 0 therefore gives
					// -1, which is treated as "no parent selected" below.
					selectedParentTaskPosition = AppUtils
							.GetCommonClsSelectedPosition(Lst_ParentTask,
									Str_ParentTaskId) - 1;

					for (int i = 0; i < Lst_ParentTask.size(); i++) {
						parentTasks[i] = Lst_ParentTask.get(i).getObjName();
					}

					// If nothing matches, the label and the ID are reset to "Select" and the
					// all-zero ID, so no stale parent ID is left behind.
					if (selectedParentTaskPosition == -1) {
						Txt_ParrentTaskSelect.setText("Select");
						Str_ParentTaskId = "00000000-0000-0000-0000-000000000000";
					} else {
						Txt_ParrentTaskSelect
								.setText(Lst_ParentTask
										.get(selectedParentTaskPosition)
										.getObjName());
						Str_ParentTaskId = Lst_ParentTask.get(
								selectedParentTaskPosition).getObjectId();
					}
				}
			} else {
				// Status 2 is only logged. Statuses 3 and 4 show a network message, and 5 and 6
				// show a load-failure message. Any other status is ignored silently, and the same
				// mapping is repeated for every list type below.
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 8) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the AssignedTo List size is - "
						+ results.size());
				Lst_AssignedTo = results;

			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the AssignedTo list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load AssignedTo list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 5) {

			if (isLoaded) {
				Lst_Category = results;
				// The display arrays must be rebuilt whenever the list is replaced, so dialog
				// indices keep matching list positions.
				ConverToArray(Lst_Category, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 6) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				Lst_Priority = results;

			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 7) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				Lst_Status = results;

			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 9) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the ParentTask List size is - "
						+ results.size());
				Lst_SharedWithTo = results;
				ConverToArray(Lst_SharedWithTo, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the County list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (listType == 13) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the Notify To List size is - "
						+ results.size());
				Lst_NotifyTo = results;
				ConverToArray(Lst_NotifyTo, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the Notify To list but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load Notify To list.", Toast.LENGTH_SHORT).show();
				}
			}
		}
		if (listType == 14) {

			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the Sign users List size is - "
						+ results.size());
				Lst_SignUsers = results;
				ConverToArray(Lst_SignUsers , listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask", TAG
							+ " Successfully loaded the Sign userslist but size is - "
							+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load Sign users list.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (listType == 16) {
			TAG = "Lst_GroupNotifyTo";
			if (isLoaded) {
				Log.d("FragmentEditJobTask", TAG
						+ " Successfully loaded the  group Notify To List size is - "
						+ results.size());
				Lst_GroupNotifyTo = results;
				ConverToArray(Lst_GroupNotifyTo, listType);
			} else {
				if (callingStatus == 2) {
					Log.d("FragmentEditJobTask",
							TAG
									+ " Successfully loaded the group Notify To list but size is - "
									+ results.size());
				} else if (callingStatus == 3 ||
						callingStatus == 4) {
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				} else if (callingStatus == 5
						|| callingStatus == 6) {
					Toast.makeText(mContext, " Sorry,could not load  group Notify To list.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onAddEditContactsExecuted(boolean isPassed, int actionType,
										  String strResMessage, String Imgpath) {
		TAG = "onAddEditContactsExecuted";
		Log.d("FragmentEditJobTask", TAG);

		try {
			AppUtils.showAlert(mActivity, ALERT_TITLE, strResMessage, 0);
			if (isPassed && actionType == 1) {
				Str_StatusId.equals("");
			}
		} catch (Exception ex) {
			Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + ex);
		}
	}

	/**
	 * This rebuilds the name array and the checked-state array for one list type, both sized to
	 * the results. All checks are cleared, so earlier dialog ticks on that list are lost. List
	 * types other than 5, 9, 13, 14 and 16 are ignored.
	 */
	public void ConverToArray(ArrayList<CommonClass> results, int listType) {

		int count = results.size();

		if (listType == 5) {
			CategoryItems = new String[count];
			checkedCategoryItems = new boolean[count];
			for (int i = 0; i < count; i++) {
				CategoryItems[i] = results.get(i).getObjName();
				checkedCategoryItems[i] = false;
			}
		} else if (listType == 9) {

			SharedWithItems = new String[count];
			checkedSharedWithItems = new boolean[count];
			for (int i = 0; i < count; i++) {
				SharedWithItems[i] = results.get(i).getObjName();
				checkedSharedWithItems[i] = false;
			}
		} else if (listType == 13) {

			NotifyToItems = new String[count];
			checkedNotifyToItems = new boolean[count];

			for (int i = 0; i < count; i++) {
				NotifyToItems[i] = results.get(i).getObjName();
				checkedNotifyToItems[i] = false;
			}
		} else if (listType == 14) {

			SignedUserItems = new String[count];
			checkedSignedUserItems = new boolean[count];

			for (int i = 0; i < count; i++) {
				SignedUserItems[i] = results.get(i).getObjName();
				checkedSignedUserItems[i] = false;
			}
		} else if (listType == 16) {

			groupNotifyToItems = new String[count];
			checkedGroupNotifyToItems = new boolean[count];

			for (int i = 0; i < count; i++) {
				groupNotifyToItems[i] = results.get(i).getObjName();
				checkedGroupNotifyToItems[i] = false;
			}
		}

	}

	/**
	 * Dialog indices point straight into Lst_Category, so CategoryItems must have been built from
	 * the same list by ConverToArray.
	 */
	public void ShowCategoryPopup() {
		TAG = "ShowCategoryPopup";
		Log.d("FragmentEditJobTask", TAG);

		// Passing checkedCategoryItems lets the dialog write tick state back into that array, so
		// reopening shows the previous ticks.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select Category")
				.setMultiChoiceItems(CategoryItems, checkedCategoryItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								if (isChecked) {
									mSelectedCategoryItems.add(which);

								} else if (mSelectedCategoryItems
										.contains(which)) {

									// Integer.valueOf makes remove() delete by value. With a plain
									// int, remove() would delete by position.
									mSelectedCategoryItems.remove(Integer
											.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d("FragmentEditJobTask", TAG
										+ " Selected Items Are "
										+ mSelectedCategoryItems);
								Txt_CategorySelect
										.setText(getSelectedCategoryNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		builder.show();
	}

	/**
	 * Names are joined in the order they were ticked, not in list order.
	 */
	public String getSelectedCategoryNames() {
		TAG = "getSelectedCategoryNames";
		String strResult = "", Str_Name = "";
		int mSelectedCount = mSelectedCategoryItems.size();

		if (mSelectedCount > 0) {

			for (int i = 0; i < mSelectedCount; i++) {
				Str_Name = ", "
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjName();
				strResult += Str_Name;
			}

			// Dropping one character removes only the comma and keeps the leading space. For
			// example, ticking A then B builds ", A, B" and returns " A, B". With nothing
			// selected, the button text is returned.
			return strResult.substring(1, strResult.length());
		} else {
			return BTN_CAT_TEXT;
		}
	}

	/**
	 * IDs are joined with bare commas. For example, ",id1,id2" becomes "id1,id2".
	 */
	public String getSelectedCategoryIds() {
		String strResult = "", Str_CategoryID = "";
		int mSelectedCount = mSelectedCategoryItems.size();

		if (mSelectedCount > 0) {
			for (int i = 0; i < mSelectedCount; i++) {
				Str_CategoryID = ","
						+ Lst_Category.get(mSelectedCategoryItems.get(i))
						.getObjectId();
				strResult += Str_CategoryID;
			}
			return strResult.substring(1, strResult.length());
		} else {
			// With no category selected, the all-zero ID is returned instead of an empty string.
			return "00000000-0000-0000-0000-000000000000";
		}
	}

	public void ShowSharedWithPopup() {
		TAG = "ShowSharedWithPopup";
		Log.d("FragmentEditJobTask", TAG);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Select")
				.setMultiChoiceItems(SharedWithItems, checkedSharedWithItems,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which, boolean isChecked) {
								// Ticking an item adds its index again even if that index is
								// already in the list.
								if (isChecked) {
									mSelectedSharedWithItems.add(which);
								} else if (mSelectedSignSharedWithItems
										.contains(which)) {
									// Signing users stay selected as shared-with users
									((AlertDialog) dialog).getListView()
											.setItemChecked(which, true);
									// The list view and the backing array are both re-ticked, so
									// the dialog and the stored state agree if the dialog is shown
									// again.
									checkedSharedWithItems[which] = true;
								} else if (mSelectedSharedWithItems
										.contains(which)) {
									mSelectedSharedWithItems.remove(Integer
											.valueOf(which));
								}
							}
						})
				.setPositiveButton(R.string.btn_done,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-Positive Button";
								Log.d("FragmentEditJobTask", TAG
										+ " Selected Items Are "
										+ mSelectedSharedWithItems);
								Txt_SharedWithSelect
										.setText(getSelectedSharedWithNames());
							}
						})
				.setNegativeButton(R.string.btn_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								TAG = "ShowPopup-negative Button";
							}
						});

		builder.show();
	}

}
