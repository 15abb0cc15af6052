package com.ixbevia.teamkonnect;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.CompoundButton;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryHeaderHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskSharesHelper;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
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
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryHeader;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class FragmentEditJobTask extends Fragment implements
        DialogFragmentBusinessList.SelectBusinessDialogListener,
        CommonListListener, AddEditContactsListener, AddEditBusinessListener, CompoundButton.OnCheckedChangeListener,
        OfflienHistoryWallListListener, DownloadHistoryWallListListener, TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener,
        TaskArrivedLeftOnSiteListener,NotificationDetailListener,NotificationCountListener,DialogFragmentGroupNotifySelect.onSelection {

    public static String TAG = "";
    ActionBarActivity mActivity;
    String Str_TaskId = "";
    TaskDetailClass objTaskDetailCls;
    ArrayList<ChecklistSignatures> ChecklistShareList =new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistSignList =new ArrayList<>();
    ArrayList<ChecklistSignatures> ChecklistAllSignList =new ArrayList<>();
    ArrayList<CheckListComments> ChecklistCommentsList =new ArrayList<>();
    ArrayList<CheckListNotes> ChecklistNotesList =new ArrayList<>();
    ArrayList<ChecklistFields> ChecklistCoreList =new ArrayList<>();
    ArrayList<ChecklistEntryHeader> listDataHeader = new ArrayList<>();
    HashMap<ChecklistEntryHeader, List<ChecklistEntryQues>> listDataChild = new HashMap<>();
    ArrayList<ChecklistEntryQues> ListChecklistQues = new ArrayList<>();

    /**
     * Loads the task's checklist headers, questions, core fields, notes, comments and signatures
     * into this fragment's lists, then checks the checklist for unanswered mandatory items.
     */
    public Boolean isAllMandatoryFilledChecklist(){
            AppChecklistSignaturesHelper objAppChecklistSignaturesHelper = new AppChecklistSignaturesHelper(mActivity);
            AppChecklistCommentsHelper objAppChecklistCommentsHelper = new AppChecklistCommentsHelper(mActivity);
            AppChecklistNotesHelper objAppChecklistNotesHelper = new AppChecklistNotesHelper(mActivity);
            AppChecklistFieldsHelper objAppChecklistFieldsHelper = new AppChecklistFieldsHelper(mActivity);
            AppChecklistFieldTypeValuesHelper objAppChecklistFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(mActivity);
            AppChecklistCoreMultipleHelper objAppChecklistCoreMultipleHelper = new AppChecklistCoreMultipleHelper(mActivity);
            AppChecklistEntryQuesMultipleHelper objAppChecklistEntryQuesMultipleHelper = new AppChecklistEntryQuesMultipleHelper(mActivity);
            AppChecklistHelper objAppChecklistHelper = new AppChecklistHelper(mActivity);
            AppChecklistEntryHeaderHelper objAppChecklistEntryHeaderHelper = new AppChecklistEntryHeaderHelper(mActivity);
            AppChecklistEntryQuesHelper objAppChecklistEntryQuesHelper = new AppChecklistEntryQuesHelper(mActivity);
            AppTaskHelper objAppTaskHelper = new AppTaskHelper(mActivity);
            AppTaskSharesHelper objAppTaskSharesHelper = new AppTaskSharesHelper(mActivity);
            AppChecklistQuestionTypeValuesHelper objAppChecklistQuestionTypeValuesHelper = new AppChecklistQuestionTypeValuesHelper(mActivity);
            String taskId = Str_TaskId;
            String checkListID = objTaskDetailCls.getTaskChecklistId();
            String checkListEntryID = objTaskDetailCls.getChecklistEntryId();
            // Both formatters use GMT, so a parsed instant gives the same calendar date on every
            // device. For 0 ms the first gives "01/01/1970 00:00" and the second gives "1970-01-01
            // 00:00".
            SimpleDateFormat chNDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            chNDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat datetype = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            datetype.setTimeZone(TimeZone.getTimeZone("GMT"));

            try {
                listDataHeader = objAppChecklistEntryHeaderHelper.getChecklistEntryHeaderListbyEntryid(checkListEntryID);
                ListChecklistQues = objAppChecklistEntryQuesHelper.getChecklistEntryQuesList(checkListEntryID);
                String[] date = null;
                String[] datetype1 = null;
                for (int i = 0; i < listDataHeader.size(); i++) {
                    ArrayList<ChecklistEntryQues> list = new ArrayList<>();
                    Boolean isTrue = true;
                    for (int k = 0; k < ListChecklistQues.size(); k++) {
                        String id = listDataHeader.get(i).getCheckListEntryHeaderID();
                        if (id.equals(ListChecklistQues.get(k).getChecklistEntryHeaderID())) {
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("3")) {
                                // Control type 3 always loads the option list stored under the
                                // fixed id "3", whatever the question's field is. Type 7 loads
                                // options keyed by the question's field id.
                                ListChecklistQues.get(k).setLstSingleSelection(objAppChecklistQuestionTypeValuesHelper.getChecklistQuestionTypeValuesListById("3"));
                            }
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("7")) {
                                ListChecklistQues.get(k).setLstSingleSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(k).getCheckListFieldID()));
                            }

                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("8")) {
                                // Type 8 overwrites the answer with the values from the
                                // multiple-answer table before the mandatory check below. The
                                // check therefore sees those values, not the answer first loaded
                                // for the question.
                                ListChecklistQues.get(k).setLstMultiSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ListChecklistQues.get(k).getCheckListFieldID()));
                                ListChecklistQues.get(k).setMultiSelectId(objAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleId(ListChecklistQues.get(k).getCLEntryQuestionID()));
                                ListChecklistQues.get(k).setAnswer(objAppChecklistEntryQuesMultipleHelper.getChecklistFieldTypeMultipleValues(ListChecklistQues.get(k).getCLEntryQuestionID()));
                            }
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("9"))
                                if (ListChecklistQues.get(k).getAnswer() != null && !ListChecklistQues.get(k).getAnswer().equals("") && ListChecklistQues.get(k).getAnswer().length() > 0) {

                                // The stored answer is parsed as milliseconds taken from index 5
                                // up to, but not including, the last character. For a 20-character
                                // value that is characters 5 to 18. If that slice is not a valid
                                // long, a NumberFormatException reaches the outer catch and the
                                // whole method returns false.
                                date = chNDateFormat.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                // The same instant is formatted twice. The dd/MM/yyyy part becomes
                                // the display date and the yyyy-MM-dd part becomes the Datetype
                                // value; only the date half of each split is kept.
                                datetype1 = datetype.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                ListChecklistQues.get(k).setDatetype(datetype1[0]);
                                ListChecklistQues.get(k).setFieldDate(date[0]);
                            }
                            if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("10"))

                                if (ListChecklistQues.get(k).getAnswer() != null && !ListChecklistQues.get(k).getAnswer().equals("") && ListChecklistQues.get(k).getAnswer().length() > 0) {

                                // Type 10 is handled like type 9, but it also keeps the HH:mm half
                                // of the split as the field time.
                                date = chNDateFormat.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                datetype1 = datetype.format(new Date(Long.parseLong(ListChecklistQues.get(k).getAnswer().substring(5, ListChecklistQues.get(k).getAnswer().length() - 1)))).split(" ");
                                ListChecklistQues.get(k).setDatetype(datetype1[0]);
                                ListChecklistQues.get(k).setFieldDate(date[0]);
                                ListChecklistQues.get(k).setFieldTime(date[1]);
                            }

                            // Only questions whose hidden flag is "false" or "0" (any case) are
                            // shown and checked. Any other value, including an unrecognised one,
                            // drops the question from the header's list and count. A null flag
                            // throws.
                            if (ListChecklistQues.get(k).getIsHidden().equalsIgnoreCase("false") || ListChecklistQues.get(k).getIsHidden().equalsIgnoreCase("0")) {
                                list.add(ListChecklistQues.get(k));

                                // isTrue turns false at the first visible question of this header found unanswered
                                if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("4") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("5") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("6") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("7") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("8")) {
                                    // For types 4 to 8, an empty or whitespace-only answer marks
                                    // the header incomplete. A null answer throws and makes the
                                    // method return false.
                                    if (isTrue && ListChecklistQues.get(k).getAnswer().trim().isEmpty()) {
                                        isTrue = false;
                                    }
                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("9") ||
                                        ListChecklistQues.get(k).getQuestionControlTypeID().equals("10")) {
                                    // For date types 9 and 10, a question counts as unanswered
                                    // only when a field date is set and the trimmed answer is
                                    // empty. Because the field date is only set from a non-empty
                                    // answer above, both conditions must hold for the flag to
                                    // change.
                                    if (isTrue && ListChecklistQues.get(k).getFieldDate() != null && ListChecklistQues.get(k).getAnswer().trim().isEmpty()) {
                                        isTrue = false;
                                    }
                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("2")) {
                                    // For type 2, an answer of "false", "0" or "" counts as
                                    // unchecked. A null answer never marks the header incomplete.
                                    if (isTrue && ListChecklistQues.get(k).getAnswer() != null && (ListChecklistQues.get(k).getAnswer().equalsIgnoreCase("false") ||
                                            ListChecklistQues.get(k).getAnswer().equalsIgnoreCase("0") || ListChecklistQues.get(k).getAnswer().isEmpty())) {
                                        isTrue = false;
                                    }
                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("1")) {

                                    // For type 1, the question is unanswered only when both the
                                    // photo location and the entry comment are non-null and empty.
                                    // A null in either leaves the header counted as complete.
                                    if (isTrue && (ListChecklistQues.get(k).getPhotoLocation() != null && ListChecklistQues.get(k).getEntryComments() != null &&
                                            ListChecklistQues.get(k).getPhotoLocation().isEmpty() && ListChecklistQues.get(k).getEntryComments().isEmpty())) {
                                        isTrue = false;
                                    }

                                } else if (ListChecklistQues.get(k).getQuestionControlTypeID().equals("11")) {

                                    // For type 11, only a non-null empty signature flag marks the
                                    // header incomplete.
                                    if (isTrue && (ListChecklistQues.get(k).getIsQuesSignatureAvailable() != null && ListChecklistQues.get(k).getIsQuesSignatureAvailable().isEmpty())) {
                                        isTrue = false;
                                    }

                                }
                            }
                        }
                    }
                    // The header's collapse state is stored as the string "true" or "false".
                    // "true" means every visible question under it passed the checks above. A
                    // header with no questions also stays "true".
                    listDataHeader.get(i).setIsCollapse(String.valueOf(isTrue));
                    // The count includes only visible questions, never hidden ones.
                    listDataHeader.get(i).setQuestionCount(list.size());
                    // The map value is the filtered visible list, not every question for the
                    // header.
                    listDataChild.put(listDataHeader.get(i), list);
                }
                Checklist mChecklist = objAppChecklistHelper.getChecklist(checkListID);
                ArrayList<ChecklistFields> ChecklistListField = new ArrayList<>();

                // Seven fixed core fields are built from the checklist record with ids "1" to "7".
                // They always come before the database fields in the core list, and only Revision
                // is editable.
                ChecklistFields listnumber = new ChecklistFields();
                listnumber.setCheckListFieldID("1");
                listnumber.setCheckListID(checkListID);
                listnumber.setFieldLabel("List Number");
                listnumber.setIsEditable("0");
                listnumber.setIsMandatory("0");
                listnumber.setDataTypeId("2");
                listnumber.setCoreValue(mChecklist.getListNumber());

                ChecklistFields listName = new ChecklistFields();
                listName.setCheckListFieldID("2");
                listName.setCheckListID(checkListID);
                listName.setFieldLabel("List Name");
                listName.setIsEditable("0");
                listName.setIsMandatory("0");
                listName.setDataTypeId("2");
                listName.setCoreValue(mChecklist.getListName());

                ChecklistFields listVersion = new ChecklistFields();
                listVersion.setCheckListFieldID("3");
                listVersion.setCheckListID(checkListID);
                listVersion.setFieldLabel("Version No");
                listVersion.setIsEditable("0");
                listVersion.setIsMandatory("0");
                listVersion.setDataTypeId("2");
                listVersion.setCoreValue(mChecklist.getVersion());


                ChecklistFields listDescription = new ChecklistFields();
                listDescription.setCheckListFieldID("4");
                listDescription.setCheckListID(checkListID);
                listDescription.setFieldLabel("Description");
                listDescription.setIsEditable("0");
                listDescription.setIsMandatory("0");
                listDescription.setDataTypeId("3");
                listDescription.setCoreValue(mChecklist.getListDescription());


                ChecklistFields listIssueDate = new ChecklistFields();
                listIssueDate.setCheckListFieldID("5");
                listIssueDate.setCheckListID(checkListID);
                listIssueDate.setFieldLabel("Issue Date");
                listIssueDate.setIsEditable("0");
                listIssueDate.setIsMandatory("0");
                listIssueDate.setDataTypeId("6");

                // The issue date is only converted when present. When it is absent, the field
                // keeps a null date.
                if (mChecklist.getIssueDate() != null && !mChecklist.getIssueDate().equals("") && mChecklist.getIssueDate().length() > 0) {

                    date = chNDateFormat.format(new Date(Long.parseLong(mChecklist.getIssueDate().substring(5, mChecklist.getIssueDate().length() - 1)))).split(" ");
                    datetype1 = datetype.format(new Date(Long.parseLong(mChecklist.getIssueDate().substring(5, mChecklist.getIssueDate().length() - 1)))).split(" ");
                    listIssueDate.setFieldDate(date[0]);
                    listIssueDate.setDatetype(datetype1[0]);

                }


                ChecklistFields Supersedes = new ChecklistFields();
                Supersedes.setCheckListFieldID("6");
                Supersedes.setCheckListID(checkListID);
                Supersedes.setFieldLabel("Supersedes");
                Supersedes.setIsEditable("0");
                Supersedes.setIsMandatory("0");
                Supersedes.setDataTypeId("6");

                if (mChecklist.getSupersedesDate() != null && !mChecklist.getSupersedesDate().equals("") && mChecklist.getSupersedesDate().length() > 0) {

                    date = chNDateFormat.format(new Date(Long.parseLong(mChecklist.getSupersedesDate().substring(5, mChecklist.getSupersedesDate().length() - 1)))).split(" ");
                    datetype1 = datetype.format(new Date(Long.parseLong(mChecklist.getSupersedesDate().substring(5, mChecklist.getSupersedesDate().length() - 1)))).split(" ");
                    Supersedes.setDatetype(datetype1[0]);
                    Supersedes.setFieldDate(date[0]);

                }


                ChecklistFields Revision = new ChecklistFields();
                Revision.setCheckListFieldID("7");
                Revision.setCheckListID(checkListID);
                Revision.setFieldLabel("Revision");
                Revision.setIsEditable("1");
                Revision.setIsMandatory("0");
                Revision.setDataTypeId("1");
                Revision.setCoreValue(mChecklist.getRevision());


                ChecklistListField.add(listnumber);
                ChecklistListField.add(listName);
                ChecklistListField.add(listVersion);
                ChecklistListField.add(listDescription);
                ChecklistListField.add(listIssueDate);
                ChecklistListField.add(Supersedes);
                ChecklistListField.add(Revision);


                ArrayList<ChecklistFields> ChecklistListFieldrow = new ArrayList<>();


                final ArrayList<ChecklistFields> ChecklistListFieldMore;

                // A null result skips the extra fields entirely. Only the seven fixed fields then
                // go into the core list.
                ChecklistListFieldMore = objAppChecklistFieldsHelper.getChecklistFieldsListForTask(checkListID, Str_TaskId);
                if (ChecklistListFieldMore != null) {
                    try {

                        for (int j = 0; j < ChecklistListFieldMore.size(); j++) {
                            ChecklistFields objchecklistField = ChecklistListFieldMore.get(j);
                            // Data type 4 gets its single-choice options, keyed by the field's own
                            // id.
                            if (objchecklistField.getDataTypeId().equals("4")) {

                                ChecklistListFieldMore.get(j).setLstSingleSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ChecklistListFieldMore.get(j).getCheckListFieldID()));

                            }
                            // Data type 5 gets its options plus the selected ids and values from
                            // the core multiple table, keyed by the core id. This replaces
                            // whatever core value was loaded for the field.
                            if (objchecklistField.getDataTypeId().equals("5")) {
                                ChecklistListFieldMore.get(j).setLstMultiSelection(objAppChecklistFieldTypeValuesHelper.getChecklistFieldTypeValuesListById(ChecklistListFieldMore.get(j).getCheckListFieldID()));
                                ChecklistListFieldMore.get(j).setMultiSelectId(objAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleId(ChecklistListFieldMore.get(j).getCoreId()));
                                ChecklistListFieldMore.get(j).setCoreValue(objAppChecklistCoreMultipleHelper.getChecklistFieldTypeMultipleValues(ChecklistListFieldMore.get(j).getCoreId()));
                            }
                            if (objchecklistField.getDataTypeId().equals("6"))
                                if(objchecklistField.getCoreValue() != null && !objchecklistField.getCoreValue().equals("") && objchecklistField.getCoreValue().length() > 0) {
                                    // Core date values use the same slice-from-index-5 parse as
                                    // question answers. A bad value throws into the inner catch,
                                    // which is empty, so the remaining core fields in the loop are
                                    // left unprocessed, with no log entry.
                                    date = chNDateFormat.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    datetype1 = datetype.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    objchecklistField.setDatetype(datetype1[0]);
                                    objchecklistField.setFieldDate(date[0]);
                                }
                            if (objchecklistField.getDataTypeId().equals("7"))
                                if (objchecklistField.getCoreValue() != null && !objchecklistField.getCoreValue().equals("") && objchecklistField.getCoreValue().length() > 0) {
                                    // Data type 7 stores date and time, while data type 6 stores
                                    // the date only.
                                    date = chNDateFormat.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    datetype1 = datetype.format(new Date(Long.parseLong(objchecklistField.getCoreValue().substring(5, objchecklistField.getCoreValue().length() - 1)))).split(" ");
                                    objchecklistField.setDatetype(datetype1[0]);
                                    objchecklistField.setFieldDate(date[0]);
                                    objchecklistField.setFieldTime(date[1]);

                                }

                        }
                    } catch (Exception e) {

                    }


                }

                // The core list is cleared first, so each call replaces it rather than appending.
                ChecklistCoreList.clear();
                ChecklistCoreList.addAll(ChecklistListField);
                if (ChecklistListFieldMore != null) {
                    ChecklistCoreList.addAll(ChecklistListFieldMore);
                }
                // Notes are keyed by checklist id and comments by task id, so comments belong to
                // this task rather than to the checklist template.
                ChecklistNotesList = objAppChecklistNotesHelper.getCheckListNotesListChecklistId(checkListID);
                ChecklistCommentsList = objAppChecklistCommentsHelper.getCheckListCommentsListTaskId(Str_TaskId);
                TaskDetailClass taskDetailClass = objAppTaskHelper.getTaskSignDetails(Str_TaskId);
                // A pending entry for the assignee is added only when the task requires the
                // assignee's signature and no signature id is stored for them yet. It is tagged
                // with sign type "1".
                if (taskDetailClass.getIsAssignedUserSignRequired().equalsIgnoreCase("true") || taskDetailClass.getIsAssignedUserSignRequired().equalsIgnoreCase("1")) {
                    String assign = objAppChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, taskDetailClass.getAssignedTo());
                    if (assign == null || assign.equals("")) {
                        ChecklistSignatures objCrdAssign = new ChecklistSignatures();
                        objCrdAssign.setCheckListID(checkListID);
                        objCrdAssign.setTaskID(Str_TaskId);
                        objCrdAssign.setUserID(taskDetailClass.getAssignedTo());
                        objCrdAssign.setSignatureByName(taskDetailClass.getAssignToName());
                        objCrdAssign.setSignTypeId("1");
                        // ChecklistShareList is never cleared in this method. Each call appends
                        // pending entries again.
                        ChecklistShareList.add(objCrdAssign);
                    }
                }
                // Shared users whose signature is required but not yet stored are added with sign
                // type "2".
                if (taskDetailClass.getIsSharedUserSignRequired().equalsIgnoreCase("true") || taskDetailClass.getIsSharedUserSignRequired().equalsIgnoreCase("1")) {
                    ArrayList<TaskSharesClass> getTaskSharesListSigns = new ArrayList<>();
                    getTaskSharesListSigns = objAppTaskSharesHelper.getTaskSharesListSigns(Str_TaskId);
                    for (int i = 0; i < getTaskSharesListSigns.size(); i++) {
                        TaskSharesClass objTask = getTaskSharesListSigns.get(i);
                        String shared = objAppChecklistSignaturesHelper.getSignatureAvailableId(Str_TaskId, objTask.getUserID());
                        // The && binds tighter than the ||. A null signature id therefore always
                        // adds the shared user. An empty id adds the user only when that user is
                        // not the task's assignee.
                        if (shared == null || shared.equals("") && !taskDetailClass.getAssignedTo().equals(objTask.getUserID())) {
                            ChecklistSignatures objCshare = new ChecklistSignatures();
                            objCshare.setCheckListID(checkListID);
                            objCshare.setTaskID(Str_TaskId);
                            objCshare.setUserID(objTask.getUserID());
                            objCshare.setSignatureByName(objTask.getTaskshareName());
                            objCshare.setSignTypeId("2");
                            ChecklistShareList.add(objCshare);
                        }
                    }
                }
                // Existing signatures are loaded after the pending ones are built. Pending entries
                // come first in the combined list.
                ChecklistSignList = objAppChecklistSignaturesHelper.getChecklistSignaturesListByTaskId(Str_TaskId, checkListID);
                for (int i = 0; i < ChecklistSignList.size(); i++) {
                    ChecklistSignatures objSign = ChecklistSignList.get(i);
                    // A stored signature bitmap is attached only when its file already exists
                    // under TeamKonnect/ChecklistSignOff on external storage. Otherwise the entry
                    // keeps no bitmap.
                    if (objSign.getSignatureImageURL() != null && !objSign.getSignatureImageURL().equals("")) {
                        String filename = AppUtils.getFileNameFromURL(objSign.getSignatureImageURL());
                        File sdcardSignPath = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/", filename);
                        if (sdcardSignPath.exists()) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(sdcardSignPath.getAbsolutePath());
                            objSign.setSignBitmap(myBitmap);
                        } else {
                            String url = objSign.getSignatureImageURL();
                        }
                    }
                }
                if (ChecklistShareList.size() > 0) {
                    // ChecklistAllSignList is also never cleared here. Repeated calls add both
                    // pending and stored signatures again.
                    ChecklistAllSignList.addAll(ChecklistShareList);
                }
                if (ChecklistSignList.size() > 0) {
                    ChecklistAllSignList.addAll(ChecklistSignList);
                }
                // The result comes only from validateMandatoryChecklist, after all the lists above
                // are filled. Any exception earlier on falls through to return false.
                return validateMandatoryChecklist();
            } catch (Exception e) {
                // The exception is logged twice and its stack trace is printed once.
                Log.e("FragmentEditJobTask", TAG + ", Exception Occurs " + e);
                e.printStackTrace();
                Log.e("FragmentEditJobTask", TAG +" Exception Occurs : " + e);
            }
            // Reached only after an exception, so any failure while loading is reported as "not
            // all mandatory filled".
            return false;
        }
}
