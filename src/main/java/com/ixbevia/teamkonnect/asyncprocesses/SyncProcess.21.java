package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntry;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

     /**
      * This is shared by every instance and every builder, and each builder overwrites it on
      * entry. It only holds the name of the most recently started builder, and only for logging.
      */
     public static String TAG = "";


    //region json creation of project chat history
    private JSONArray createProjectChatHistoryJson(ArrayList<ChatHistoryProjects> projectChatHistoryList)
    {
        TAG= "createProjectChatHistoryJson";
        Log.d("SyncProcess",TAG);
        JSONArray projectChatHistoryJsonArray = new JSONArray();


        for(int i=0;i<projectChatHistoryList.size();i++)
        {
            JSONObject projectChatHistoryJsonObject = new JSONObject();
            try
            {

                // JSONObject.put with a null value removes the key rather than storing null. Any
                // getter that returns null therefore leaves its field out of the object entirely.
                projectChatHistoryJsonObject.put("ProjectChatHistoryID",projectChatHistoryList.get(i).getProjectChatHistoryID());
                projectChatHistoryJsonObject.put("ChatContentTypeID",projectChatHistoryList.get(i).getChatContentTypeID());
                projectChatHistoryJsonObject.put("ChatContentDescription",projectChatHistoryList.get(i).getChatContentDescription());
                projectChatHistoryJsonObject.put("ProjectID",projectChatHistoryList.get(i).getProjectID());
                projectChatHistoryJsonObject.put("FromUserID",projectChatHistoryList.get(i).getFromUserID());
                projectChatHistoryJsonObject.put("ProjectChatFileID",projectChatHistoryList.get(i).getProjectChatFileID());
                projectChatHistoryJsonObject.put("IsChild","0");
                // The all-zero GUID is sent in place of a parent ID, the same placeholder used
                // below for an empty editor or flagger.
                projectChatHistoryJsonObject.put("ParentID","00000000-0000-0000-0000-000000000000");
                projectChatHistoryJsonObject.put("IsDeleted",projectChatHistoryList.get(i).getIsDeleted());
                projectChatHistoryJsonObject.put("CreatedBy",projectChatHistoryList.get(i).getCreatedBy());
                projectChatHistoryJsonObject.put("CreatedDate",projectChatHistoryList.get(i).getCreatedDate());
                projectChatHistoryJsonObject.put("ModifiedBy",projectChatHistoryList.get(i).getModifiedBy());
                projectChatHistoryJsonObject.put("ModifiedDate",projectChatHistoryList.get(i).getModifiedDate());
                projectChatHistoryJsonObject.put("IsEdited",projectChatHistoryList.get(i).getIsEdited());
                projectChatHistoryJsonObject.put("LastEditedDate",projectChatHistoryList.get(i).getLastEditedDate());
                // A null or empty editor ID is replaced by the all-zero GUID, so the key is always
                // present with a GUID-shaped value instead of being dropped or sent blank.
                String lastEditedBy =projectChatHistoryList.get(i).getLastEditedBy();
                if(lastEditedBy==null||lastEditedBy.equals(""))
                {
                    lastEditedBy="00000000-0000-0000-0000-000000000000";
                }
                projectChatHistoryJsonObject.put("LastEditedBy",lastEditedBy);
                projectChatHistoryJsonObject.put("IsStrikeThrough",projectChatHistoryList.get(i).getIsStrikeThrough());
                projectChatHistoryJsonObject.put("IsFlagged",projectChatHistoryList.get(i).getIsFlagged());
                // Uses the same null-or-empty to all-zero GUID rule as LastEditedBy. The flag date
                // next to it gets no substitute and is left out when null.
                String flaggedBy = projectChatHistoryList.get(i).getFlaggedBy();

                if(flaggedBy == null || flaggedBy.equals("")){
                    flaggedBy = "00000000-0000-0000-0000-000000000000";}
                projectChatHistoryJsonObject.put("FlaggedBy", flaggedBy);
                projectChatHistoryJsonObject.put("FlaggedDate", projectChatHistoryList.get(i).getFlaggedDate());

                // Uses the same substitution as FlaggedBy. Keep these three ID fields consistent
                // if the placeholder changes.
                String unFlaggedBy = projectChatHistoryList.get(i).getUnFlaggedBy();
                if(unFlaggedBy == null || unFlaggedBy.equals("")){
                    unFlaggedBy = "00000000-0000-0000-0000-000000000000";
                }
                projectChatHistoryJsonObject.put("UnFlaggedBy",unFlaggedBy);
                projectChatHistoryJsonObject.put("UnFlaggedDate", projectChatHistoryList.get(i).getUnFlaggedDate());

                projectChatHistoryJsonArray.put(projectChatHistoryJsonObject);

            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return projectChatHistoryJsonArray;
    }

    //endregion

    //region json creation of individual chat history
    private JSONArray createIndividualChatHistoryJson(ArrayList<ChatHistoryIndividuals> individualChatHistoryList)
    {
        TAG= "createIndividualChatHistoryJson";
        Log.d("SyncProcess",TAG);
        JSONArray individualChatHistoryJsonArray = new JSONArray();


        for(int i=0;i<individualChatHistoryList.size();i++)
        {
            JSONObject individualChatHistoryJsonObject = new JSONObject();
            try
            {

                individualChatHistoryJsonObject.put("IndividualChatHistoryID",individualChatHistoryList.get(i).getIndividualChatHistoryID());
                individualChatHistoryJsonObject.put("ChatContentTypeID",individualChatHistoryList.get(i).getChatContentTypeID());
                individualChatHistoryJsonObject.put("ChatContentDescription",individualChatHistoryList.get(i).getChatContentDescription());
                individualChatHistoryJsonObject.put("SentBy",individualChatHistoryList.get(i).getSentBy());
                individualChatHistoryJsonObject.put("SentTo",individualChatHistoryList.get(i).getSentTo());
                // The file ID is always the all-zero GUID, unlike the project builder, which
                // forwards the row's own file ID.
                individualChatHistoryJsonObject.put("IndividualChatFileID","00000000-0000-0000-0000-000000000000");
                individualChatHistoryJsonObject.put("IsChild","0");
                individualChatHistoryJsonObject.put("ParentID","00000000-0000-0000-0000-000000000000");
                individualChatHistoryJsonObject.put("IsDeleted",individualChatHistoryList.get(i).getIsDeleted());
                individualChatHistoryJsonObject.put("CreatedBy",individualChatHistoryList.get(i).getCreatedBy());
                individualChatHistoryJsonObject.put("CreatedDate",individualChatHistoryList.get(i).getCreatedDate());
                individualChatHistoryJsonObject.put("ModifiedBy",individualChatHistoryList.get(i).getModifiedBy());
                individualChatHistoryJsonObject.put("ModifiedDate",individualChatHistoryList.get(i).getModifiedDate());
                individualChatHistoryJsonObject.put("IsEdited",individualChatHistoryList.get(i).getIsEdited());
                individualChatHistoryJsonObject.put("LastEditedDate",individualChatHistoryList.get(i).getLastEditedDate());
                // Empty or null LastEditedBy, FlaggedBy and UnFlaggedBy become the all-zero GUID,
                // the same as in the project chat builder.
                String lastEditedBy =individualChatHistoryList.get(i).getLastEditedBy();
                if(lastEditedBy==null||lastEditedBy.equals("")){lastEditedBy="00000000-0000-0000-0000-000000000000";}

                individualChatHistoryJsonObject.put("LastEditedBy",lastEditedBy);

                individualChatHistoryJsonObject.put("IsStrikeThrough",individualChatHistoryList.get(i).getIsStrikeThrough());
                individualChatHistoryJsonObject.put("IsFlagged",individualChatHistoryList.get(i).getIsFlagged());
                String flaggedBy = individualChatHistoryList.get(i).getFlaggedBy();

                if(flaggedBy == null || flaggedBy.equals("")){
                    flaggedBy = "00000000-0000-0000-0000-000000000000";}

                individualChatHistoryJsonObject.put("FlaggedBy", flaggedBy);
                individualChatHistoryJsonObject.put("FlaggedDate", individualChatHistoryList.get(i).getFlaggedDate());

                String unFlaggedBy =individualChatHistoryList.get(i).getUnFlaggedBy();
                if(unFlaggedBy == null || unFlaggedBy.equals(""))
                {unFlaggedBy = "00000000-0000-0000-0000-000000000000";}
                individualChatHistoryJsonObject.put("UnFlaggedBy",unFlaggedBy);
                individualChatHistoryJsonObject.put("UnFlaggedDate", individualChatHistoryList.get(i).getUnFlaggedDate());
                individualChatHistoryJsonArray.put(individualChatHistoryJsonObject);

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return individualChatHistoryJsonArray;
    }

    //endregion
                                                                                                      

    //region Create json for TaskChecklistEntryQuestions
    private JSONArray createTaskChecklistJson(ArrayList<ChecklistEntryQues> checklistEntryQuesList)
    {
        TAG= "createTaskChecklistJson";
        Log.d("SyncProcess",TAG);
        JSONArray checklistEntryJsonArray = new JSONArray();


        for(int i=0;i<checklistEntryQuesList.size();i++)
        {
            JSONObject checklistEntryJsonObject = new JSONObject();
            try
            {
                String photoLocation = "";
                // The length and empty-string checks repeat each other. Together with the null
                // check they keep the value "" when there is no photo.
                if(checklistEntryQuesList.get(i).getPhotoLocation()!=null && checklistEntryQuesList.get(i).getPhotoLocation().length() >0 && !checklistEntryQuesList.get(i).getPhotoLocation().equals(""))
                {
                    // Keeps only the text after the last "/". For example, "dir/sub/img1.jpg"
                    // becomes "img1.jpg", and a value with no slash is sent unchanged.
                    // String.split drops trailing empty pieces, so "dir/sub/" yields "sub".
                    String[] photoLocations = checklistEntryQuesList.get(i).getPhotoLocation().split("/");
                    photoLocation = photoLocations[photoLocations.length - 1];
                }
                checklistEntryJsonObject.put("CLEntryQuestionID",checklistEntryQuesList.get(i).getCLEntryQuestionID());
                checklistEntryJsonObject.put("CheckListEntryID",checklistEntryQuesList.get(i).getCheckListEntryID());
                checklistEntryJsonObject.put("Answer",checklistEntryQuesList.get(i).getAnswer());
                checklistEntryJsonObject.put("PhotoLocation",photoLocation);
                checklistEntryJsonObject.put("EntryComments",checklistEntryQuesList.get(i).getEntryComments());
                checklistEntryJsonObject.put("IsFlag",checklistEntryQuesList.get(i).getIsFlag());
                checklistEntryJsonObject.put("IsHidden",checklistEntryQuesList.get(i).getIsHidden());
                checklistEntryJsonObject.put("IsDeleted",checklistEntryQuesList.get(i).getIsDeleted());
                checklistEntryJsonObject.put("ModifiedBy",checklistEntryQuesList.get(i).getModifiedBy());
                checklistEntryJsonObject.put("ModifiedOn",checklistEntryQuesList.get(i).getModifiedOn());
                checklistEntryJsonObject.put("QuestionControlTypeID",checklistEntryQuesList.get(i).getQuestionControlTypeID());
                checklistEntryJsonObject.put("CheckListHeaderID",checklistEntryQuesList.get(i).getCheckListHeaderID());
                checklistEntryJsonObject.put("CheckListQuestionID",checklistEntryQuesList.get(i).getCheckListQuestionID());
                checklistEntryJsonObject.put("RowNo",checklistEntryQuesList.get(i).getRowNo());
                checklistEntryJsonObject.put("CheckListQuestion",checklistEntryQuesList.get(i).getCheckListQuestion());
                checklistEntryJsonObject.put("AnswerIsMandatory",checklistEntryQuesList.get(i).getAnswerIsMandatory());
                checklistEntryJsonObject.put("PhotoIsMandatory",checklistEntryQuesList.get(i).getPhotoIsMandatory());
                checklistEntryJsonObject.put("CommentIsMandatory",checklistEntryQuesList.get(i).getCommentIsMandatory());
                checklistEntryJsonObject.put("CreatedBy",checklistEntryQuesList.get(i).getCreatedBy());
                checklistEntryJsonObject.put("CreatedOn",checklistEntryQuesList.get(i).getCreatedOn());
                checklistEntryJsonObject.put("CheckListRulesID",checklistEntryQuesList.get(i).getCheckListRulesID());

                checklistEntryJsonArray.put(checklistEntryJsonObject);
                // Logs the full object, including answers and comments, for every row.
                Log.d("SyncProcess",TAG+" "+checklistEntryJsonObject.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checklistEntryJsonArray;
    }
    //endregion
    //region Create json for TaskChecklistEntryQuestionsMultiple

    private JSONArray createChecklistTaskEntryMultipleJson(ArrayList<ChecklistEntryQuesMultiple> checklistEntryQuesMultipleList)
    {
        TAG= "createChecklistTaskEntryMultipleJson";
        Log.d("SyncProcess",TAG);
        JSONArray checklistEntryQuesMultipleJsonArray = new JSONArray();


        for(int i=0;i<checklistEntryQuesMultipleList.size();i++)
        {
            JSONObject checklistEntryQuesMultipleJsonObject = new JSONObject();
            try
            {
                checklistEntryQuesMultipleJsonObject.put("ChecklistEntryQuesMultipleID",checklistEntryQuesMultipleList.get(i).getChecklistEntryQuesMultipleID());
                checklistEntryQuesMultipleJsonObject.put("CheckListEntryQuesID",checklistEntryQuesMultipleList.get(i).getCheckListEntryQuesID());
                checklistEntryQuesMultipleJsonObject.put("CheckListFieldTypeValueID",checklistEntryQuesMultipleList.get(i).getCheckListFieldTypeValueID());
                checklistEntryQuesMultipleJsonObject.put("CreatedBy",checklistEntryQuesMultipleList.get(i).getCreatedBy());
                checklistEntryQuesMultipleJsonObject.put("CreatedOn",checklistEntryQuesMultipleList.get(i).getCreatedOn());


                checklistEntryQuesMultipleJsonArray.put(checklistEntryQuesMultipleJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checklistEntryQuesMultipleJsonArray;

    }
    //endregion

    //region Create json for TaskChecklistEntry

    private JSONArray createChecklistEntryJson(ArrayList<ChecklistEntry> checklistEntryList)
    {
        TAG= "createChecklistEntryJson";
        Log.d("SyncProcess",TAG);
        JSONArray projectChecklistJsonArray = new JSONArray();


        for(int i=0;i<checklistEntryList.size();i++)
        {
            JSONObject projectChecklistJsonObject = new JSONObject();
            try
            {

                String signatureImageUrl = "";
                // Only a non-null, non-empty value is split. Otherwise SignatureImageURL is sent
                // as "".
                if(checklistEntryList.get(i).getSignatureImageURL()!=null && checklistEntryList.get(i).getSignatureImageURL().length() >0 && !checklistEntryList.get(i).getSignatureImageURL().equals(""))
                {
                    // For example, "a/b/sig.png" becomes "sig.png", so only the last path segment
                    // leaves the device.
                    String[] signaturePathArray = checklistEntryList.get(i).getSignatureImageURL().split("/");
                    signatureImageUrl = signaturePathArray[signaturePathArray.length - 1];
                }
                projectChecklistJsonObject.put("CheckListEntryID",checklistEntryList.get(i).getCheckListEntryID());
                projectChecklistJsonObject.put("TaskID",checklistEntryList.get(i).getTaskID());
                projectChecklistJsonObject.put("CheckListID",checklistEntryList.get(i).getCheckListID());
                projectChecklistJsonObject.put("ListStatus",checklistEntryList.get(i).getListStatus());
                projectChecklistJsonObject.put("IsCompleted",checklistEntryList.get(i).getIsCompleted());
                projectChecklistJsonObject.put("CompletedBy",checklistEntryList.get(i).getCompletedBy());
                projectChecklistJsonObject.put("CompletedOn",checklistEntryList.get(i).getCompletedOn());
                projectChecklistJsonObject.put("SignOffComments",checklistEntryList.get(i).getSignOffComments());
                projectChecklistJsonObject.put("SignatureImageURL",signatureImageUrl);
                projectChecklistJsonObject.put("SignatureByName",checklistEntryList.get(i).getSignatureByName());
                projectChecklistJsonObject.put("CreatedBy",checklistEntryList.get(i).getCreatedBy());
                projectChecklistJsonObject.put("CreatedOn",checklistEntryList.get(i).getCreatedOn());
                projectChecklistJsonObject.put("ModifiedBy",checklistEntryList.get(i).getModifiedBy());
                projectChecklistJsonObject.put("ModifiedOn",checklistEntryList.get(i).getModifiedOn());
                projectChecklistJsonObject.put("IsDeleted",checklistEntryList.get(i).getIsDeleted());
                projectChecklistJsonObject.put("DeletedBy",checklistEntryList.get(i).getDeletedBy());
                projectChecklistJsonObject.put("DeletedOn",checklistEntryList.get(i).getDeletedOn());
                projectChecklistJsonObject.put("IsNotesAccepted",checklistEntryList.get(i).getIsNotesAccepted());
                projectChecklistJsonObject.put("IssueDate",checklistEntryList.get(i).getIssueDate());
                projectChecklistJsonObject.put("SupersedesDate",checklistEntryList.get(i).getSupersedesDate());
                // The server key is RevisionNumber, while the value comes from getRevision.
                // Renaming either side changes what the server receives.
                projectChecklistJsonObject.put("RevisionNumber",checklistEntryList.get(i).getRevision());

                Log.d("SyncProcess",TAG+" "+projectChecklistJsonObject.toString());
                projectChecklistJsonArray.put(projectChecklistJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return projectChecklistJsonArray;
    }
    //endregion
    //region creation of taskNotify Data json
    private JSONArray createTaskNotifyDataJson(ArrayList<TaskNotify> toDoSnotifyList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray toDoSnotifyDataJsonArray = new JSONArray();

        for(int i=0;i<toDoSnotifyList.size();i++)
        {
            JSONObject toDoSnotifyDataJsonObject = new JSONObject();
            try
            {
                toDoSnotifyDataJsonObject.put("TaskNotifyID",toDoSnotifyList.get(i).getTaskNotifyID());
                toDoSnotifyDataJsonObject.put("TaskID",toDoSnotifyList.get(i).getTaskID());
                toDoSnotifyDataJsonObject.put("UserID",toDoSnotifyList.get(i).getUserID());
                toDoSnotifyDataJsonObject.put("IsDeleted",toDoSnotifyList.get(i).getIsDeleted());
                toDoSnotifyDataJsonObject.put("CreatedBy",toDoSnotifyList.get(i).getCreatedBy());
                toDoSnotifyDataJsonObject.put("CreatedOn",toDoSnotifyList.get(i).getCreatedOn());
                toDoSnotifyDataJsonObject.put("ModifiedBy",toDoSnotifyList.get(i).getModifiedBy());
                toDoSnotifyDataJsonObject.put("ModifiedOn",toDoSnotifyList.get(i).getModifiedOn());
                toDoSnotifyDataJsonObject.put("NotifyGroupID",toDoSnotifyList.get(i).getNotifyGroupID());

                toDoSnotifyDataJsonArray.put(toDoSnotifyDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return toDoSnotifyDataJsonArray;
    }
    //endregion


    //region creation of checklist core value Data json
    private JSONArray createChecklistCoreValueJson(ArrayList<ChecklistCoreValues> checkListCoreValueList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray checkListCoreValueDataJsonArray = new JSONArray();

        for(int i=0;i<checkListCoreValueList.size();i++)
        {
            JSONObject checkListCoreValueDataJsonObject = new JSONObject();
            try
            {
                // The formatters are built per element and pinned to GMT. The same millisecond
                // value then formats to the same text whatever the device time zone is. For
                // example, 0 ms gives "1970-01-01" and "1970-01-01 00:00:00".
                SimpleDateFormat dateTimeFormaOnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateTimeFormaOnd.setTimeZone(TimeZone.getTimeZone("GMT"));
                SimpleDateFormat dateFormatOnly = new SimpleDateFormat("yyyy-MM-dd");
                dateFormatOnly.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Stays "" when a date or date-time field has no stored value, so an empty
                // CoreValue is sent for it rather than the raw text.
                String sendingDateTimeStr = "";
                // Date ("6") and date-time ("7") fields carry the epoch millis wrapped in a 5-character prefix and a 1-character suffix
                if(checkListCoreValueList.get(i).getFieldDataTypeID().equals("6")) {
                    if(checkListCoreValueList.get(i).getCoreValue() != null && !checkListCoreValueList.get(i).getCoreValue().equals("") && checkListCoreValueList.get(i).getCoreValue().length()>0) {
                        // substring(5, length-1) removes the first five characters and the last
                        // one. For example, "abcde123x" leaves "123". A value shorter than six
                        // characters throws StringIndexOutOfBoundsException, which the
                        // JSONException catch does not handle.
                        String dateTimePullStr = checkListCoreValueList.get(i).getCoreValue().substring(5, checkListCoreValueList.get(i).getCoreValue().length() - 1);
                        // Long.parseLong throws NumberFormatException on any non-digit leftover
                        // except a leading sign. That exception is not caught here either and
                        // leaves the whole method.
                        Long datelong = Long.parseLong(dateTimePullStr);
                        sendingDateTimeStr = dateFormatOnly.format(new Date(datelong));
                    }
                }
                else if(checkListCoreValueList.get(i).getFieldDataTypeID().equals("7")){
                    if(checkListCoreValueList.get(i).getCoreValue() != null && !checkListCoreValueList.get(i).getCoreValue().equals("") && checkListCoreValueList.get(i).getCoreValue().length()>0) {
                        String dateTimePullStr = checkListCoreValueList.get(i).getCoreValue().substring(5, checkListCoreValueList.get(i).getCoreValue().length() - 1);
                        Long datelong = Long.parseLong(dateTimePullStr);
                        // Type "7" keeps the time of day in the formatted text, while type "6"
                        // above keeps only the date.
                        sendingDateTimeStr =   dateTimeFormaOnd.format(new Date(datelong));
                    }
                }
                checkListCoreValueDataJsonObject.put("CheckListTaskCoreID",checkListCoreValueList.get(i).getCheckListTaskCoreID());
                checkListCoreValueDataJsonObject.put("CheckListID",checkListCoreValueList.get(i).getCheckListID());
                checkListCoreValueDataJsonObject.put("CheckListFieldID",checkListCoreValueList.get(i).getCheckListFieldID());
                // getFieldDataTypeID is called without a null check here and above. A null type ID
                // throws a NullPointerException before any field is written.
                if(checkListCoreValueList.get(i).getFieldDataTypeID().equals("6") || checkListCoreValueList.get(i).getFieldDataTypeID().equals("7")){
                    checkListCoreValueDataJsonObject.put("CoreValue",sendingDateTimeStr);
                }
                else{
                    checkListCoreValueDataJsonObject.put("CoreValue",checkListCoreValueList.get(i).getCoreValue());
                }
                checkListCoreValueDataJsonObject.put("TaskID",checkListCoreValueList.get(i).getTaskID());
                checkListCoreValueDataJsonObject.put("IsDeleted",checkListCoreValueList.get(i).getIsDeleted());
                checkListCoreValueDataJsonObject.put("CreatedBy",checkListCoreValueList.get(i).getCreatedBy());
                checkListCoreValueDataJsonObject.put("CreatedOn",checkListCoreValueList.get(i).getCreatedOn());
                checkListCoreValueDataJsonObject.put("ModifiedBy",checkListCoreValueList.get(i).getModifiedBy());
                checkListCoreValueDataJsonObject.put("ModifiedOn",checkListCoreValueList.get(i).getModifiedOn());




                checkListCoreValueDataJsonArray.put(checkListCoreValueDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListCoreValueDataJsonArray;
    }
    //endregion

    //region creation of checkListTaskCoreMultiple Data json
    private JSONArray createChecklistTaskCoreMultipleJson(ArrayList<CheckListTaskCoreMultiple> checkListTaskCoreMultipleList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);

        JSONArray checkListTaskCoreMultipleJsonArray = new JSONArray();

        for(int i=0;i<checkListTaskCoreMultipleList.size();i++)
        {
            JSONObject checkListTaskCoreMultipleJsonObject = new JSONObject();
            try
            {

                checkListTaskCoreMultipleJsonObject.put("CheckListTaskCoreMultipleID",checkListTaskCoreMultipleList.get(i).getCheckListTaskCoreMultipleID());
                checkListTaskCoreMultipleJsonObject.put("CheckListTaskCoreID",checkListTaskCoreMultipleList.get(i).getCheckListTaskCoreID());
                checkListTaskCoreMultipleJsonObject.put("CoreValue",checkListTaskCoreMultipleList.get(i).getCoreValue());
                checkListTaskCoreMultipleJsonObject.put("CreatedBy",checkListTaskCoreMultipleList.get(i).getCreatedBy());
                checkListTaskCoreMultipleJsonObject.put("CreatedOn",checkListTaskCoreMultipleList.get(i).getCreatedOn());


                checkListTaskCoreMultipleJsonArray.put(checkListTaskCoreMultipleJsonObject);
                // Logs every object built, after it has been added to the array.
                Log.d("SyncProcess",TAG+" "+checkListTaskCoreMultipleJsonObject.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListTaskCoreMultipleJsonArray;
    }
    //endregion

    //region creation of checkList Comments Data json
    private JSONArray createChecklistCommentsJson(ArrayList<CheckListComments> checkListCommentsList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray checkListCommentsDataJsonArray = new JSONArray();

        for(int i=0;i<checkListCommentsList.size();i++)
        {
            JSONObject checkListCommentsDataJsonObject = new JSONObject();
            try
            {
                checkListCommentsDataJsonObject.put("CheckListCommentsID",checkListCommentsList.get(i).getCheckListCommentsID());
                checkListCommentsDataJsonObject.put("CheckListID",checkListCommentsList.get(i).getCheckListID());
                checkListCommentsDataJsonObject.put("Comments",checkListCommentsList.get(i).getComments());
                checkListCommentsDataJsonObject.put("TaskID",checkListCommentsList.get(i).getTaskID());
                checkListCommentsDataJsonObject.put("IsDeleted",checkListCommentsList.get(i).getIsDeleted());
                checkListCommentsDataJsonObject.put("CreatedBy",checkListCommentsList.get(i).getCreatedBy());
                checkListCommentsDataJsonObject.put("CreatedOn",checkListCommentsList.get(i).getCreatedOn());
                checkListCommentsDataJsonObject.put("ModifiedBy",checkListCommentsList.get(i).getModifiedBy());
                checkListCommentsDataJsonObject.put("ModifiedOn",checkListCommentsList.get(i).getModifiedOn());




                checkListCommentsDataJsonArray.put(checkListCommentsDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListCommentsDataJsonArray;
    }
    //endregion

    //region creation of checkList sign Data json
    private JSONArray createChecklistSignaturesJson(ArrayList<ChecklistSignatures> checkListSignatureList)
    {
        TAG= "createToDoSharesDataJson";
        Log.d("SyncProcess",TAG);
        JSONArray checkListSignDataJsonArray = new JSONArray();

        for(int i=0;i<checkListSignatureList.size();i++)
        {
            JSONObject checkListSignDataJsonObject = new JSONObject();
            try
            {
                checkListSignDataJsonObject.put("CheckListSignID",checkListSignatureList.get(i).getCheckListSignID());
                checkListSignDataJsonObject.put("CheckListID",checkListSignatureList.get(i).getCheckListID());
                checkListSignDataJsonObject.put("TaskID",checkListSignatureList.get(i).getTaskID());
                checkListSignDataJsonObject.put("UserID",checkListSignatureList.get(i).getUserID());
                checkListSignDataJsonObject.put("SignatureImageURL",checkListSignatureList.get(i).getSignatureImageURL());
                checkListSignDataJsonObject.put("SignatureByName",checkListSignatureList.get(i).getSignatureByName());
                checkListSignDataJsonObject.put("SignatureDate",checkListSignatureList.get(i).getSignatureDate());
                checkListSignDataJsonObject.put("IsDeleted",checkListSignatureList.get(i).getIsDeleted());
                checkListSignDataJsonObject.put("CreatedBy",checkListSignatureList.get(i).getCreatedBy());
                checkListSignDataJsonObject.put("CreatedOn",checkListSignatureList.get(i).getCreatedOn());
                checkListSignDataJsonObject.put("ModifiedBy",checkListSignatureList.get(i).getModifiedBy());
                checkListSignDataJsonObject.put("ModifiedOn",checkListSignatureList.get(i).getModifiedOn());
                checkListSignDataJsonObject.put("SignTypeId",checkListSignatureList.get(i).getSignTypeId());


                checkListSignDataJsonArray.put(checkListSignDataJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return checkListSignDataJsonArray;
    }
    //endregion

    //region json creation of companyCall
    private JSONArray createCompanyCallJson(ArrayList<CompanyCall> companyCallList)
    {
        TAG= "createCompanyCallJson";
        Log.d("SyncProcess",TAG);
        JSONArray companyCallJsonArray = new JSONArray();


        for(int i=0;i<companyCallList.size();i++)
        {
            JSONObject companyCallJsonObject = new JSONObject();
            try
            {
                companyCallJsonObject.put("CompanyCallID",companyCallList.get(i).getCompanyCallID());
                companyCallJsonObject.put("CompanyID",companyCallList.get(i).getCompanyID());
                companyCallJsonObject.put("UserID",companyCallList.get(i).getUserID());
                companyCallJsonObject.put("ContactID",companyCallList.get(i).getContactID());
                companyCallJsonObject.put("IsShared",companyCallList.get(i).getIsShared());
                companyCallJsonObject.put("ManagerID",companyCallList.get(i).getManagerID());
                companyCallJsonObject.put("IsActiveStatus",companyCallList.get(i).getIsActiveStatus());
                companyCallJsonObject.put("InitialCallDateTime",companyCallList.get(i).getInitialCallDateTime());
                companyCallJsonObject.put("OpportunityDateTime",companyCallList.get(i).getOpportunityDateTime());
                companyCallJsonObject.put("Interest",companyCallList.get(i).getInterest());
                companyCallJsonObject.put("RefCompanyCallID",companyCallList.get(i).getRefCompanyCallID());
                companyCallJsonObject.put("Value",companyCallList.get(i).getValue());
                companyCallJsonObject.put("InterestID",companyCallList.get(i).getInterestID());
                companyCallJsonObject.put("SourceFieldID",companyCallList.get(i).getSourceFieldID());
                companyCallJsonObject.put("CompetitorID",companyCallList.get(i).getCompetitorID());
                companyCallJsonObject.put("ContractExpirydate",companyCallList.get(i).getContractExpirydate());
                companyCallJsonObject.put("DeletedFlag",companyCallList.get(i).getDeletedFlag());
                companyCallJsonObject.put("CreatedBy",companyCallList.get(i).getCreatedBy());
                companyCallJsonObject.put("CreatedOn",companyCallList.get(i).getCreatedOn());
                companyCallJsonObject.put("ModifiedBy",companyCallList.get(i).getModifiedBy());
                companyCallJsonObject.put("ModifiedOn",companyCallList.get(i).getModifiedOn());
                companyCallJsonObject.put("BusinessProjectID",companyCallList.get(i).getBusinessProjectID());



                companyCallJsonArray.put(companyCallJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return companyCallJsonArray;
    }
    //endregion

    //region json creation of companyCallInterest
    private JSONArray createCompanyCallInterestJson(ArrayList<CompanyCallInterest> companyCallInterestList)
    {
        TAG= "createCompanyCallJson";
        Log.d("SyncProcess",TAG);
        JSONArray companyCallInterestJsonArray = new JSONArray();


        for(int i=0;i<companyCallInterestList.size();i++)
        {
            JSONObject companyCallInterestJsonObject = new JSONObject();
            try
            {
                companyCallInterestJsonObject.put("InterestID",companyCallInterestList.get(i).getInterestID());
                companyCallInterestJsonObject.put("CompanyCallID",companyCallInterestList.get(i).getCompanyCallID());
                companyCallInterestJsonObject.put("ProductID",companyCallInterestList.get(i).getProductID());
                companyCallInterestJsonObject.put("InterestValue",companyCallInterestList.get(i).getInterestValue());
                companyCallInterestJsonObject.put("CreatedOn",companyCallInterestList.get(i).getCreatedOn());
                companyCallInterestJsonObject.put("CreatedBy",companyCallInterestList.get(i).getCreatedBy());
                companyCallInterestJsonObject.put("ModifiedOn",companyCallInterestList.get(i).getModifiedOn());
                companyCallInterestJsonObject.put("ModifiedBy",companyCallInterestList.get(i).getModifiedBy());
                companyCallInterestJsonObject.put("IsDeleted",companyCallInterestList.get(i).getIsDeleted());
                companyCallInterestJsonObject.put("InterestQuantity",companyCallInterestList.get(i).getQty());


                companyCallInterestJsonArray.put(companyCallInterestJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return companyCallInterestJsonArray;
    }
    //endregion

    //region json creation of callDetails
    private JSONArray createCallDetailsJson(ArrayList<CallDetails> companyCallDetailsList)
    {
        TAG= "createCallDetailsJson";
        Log.d("SyncProcess",TAG);
        JSONArray companyCallDetailsJsonArray = new JSONArray();


        for(int i=0;i<companyCallDetailsList.size();i++)
        {
            JSONObject companyCallDetailsJsonObject = new JSONObject();
            try
            {
                companyCallDetailsJsonObject.put("CallID",companyCallDetailsList.get(i).getCallID());
                companyCallDetailsJsonObject.put("CompanyCallID",companyCallDetailsList.get(i).getCompanyCallID());
                companyCallDetailsJsonObject.put("CallDateTime",companyCallDetailsList.get(i).getCallDateTime());
                companyCallDetailsJsonObject.put("Comments",companyCallDetailsList.get(i).getComments());
                companyCallDetailsJsonObject.put("NextCallDateTime",companyCallDetailsList.get(i).getNextCallDateTime());
                companyCallDetailsJsonObject.put("StageID",companyCallDetailsList.get(i).getStageID());
                companyCallDetailsJsonObject.put("IsReScheduled",companyCallDetailsList.get(i).getIsReScheduled());
                companyCallDetailsJsonObject.put("IsLatestCall",companyCallDetailsList.get(i).getIsLatestCall());
                companyCallDetailsJsonObject.put("UserID",companyCallDetailsList.get(i).getUserID());
                companyCallDetailsJsonObject.put("DeletedFlag",companyCallDetailsList.get(i).getDeletedFlag());
                companyCallDetailsJsonObject.put("CreatedBy",companyCallDetailsList.get(i).getCreatedBy());
                companyCallDetailsJsonObject.put("CreatedOn",companyCallDetailsList.get(i).getCreatedOn());
                companyCallDetailsJsonObject.put("ModifiedBy",companyCallDetailsList.get(i).getModifiedBy());
                companyCallDetailsJsonObject.put("ModifiedOn",companyCallDetailsList.get(i).getModifiedOn());





                companyCallDetailsJsonArray.put(companyCallDetailsJsonObject);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return companyCallDetailsJsonArray;
    }
    //endregion

}
