package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuesRulesHelper;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldType;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistQuesRules;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AsyncTask with a Void parameter, no progress type and an Integer result. Each service_
 * method below pulls one offline checklist table from the server and bulk-writes it through its
 * database helper.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

	/**
	 * TAG is static, so every instance shares it, and each service_ method overwrites it. Log
	 * lines show the method or list that set it last, not the one that started the task.
	 */
	public static String TAG = "";
	/**
	 * Every database helper is built from this context. It must be set before any service_ method
	 * reaches its bulk write.
	 */
	private Context contxt;




    /*ListOfflineDownloadCheckListEntryQuestions - URL */

    private void service_ChecklistEntryQues(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistEntryQues: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistEntryQues> chkListEntryQuesList = new ArrayList<ChecklistEntryQues>();

        ConnectionUtil cu = new ConnectionUtil();
        ChecklistEntryQues checklistEntryQues;

        String ChecklistEntryQuesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestions";

        System.out.println("ListOfflineDownloadCheckListEntryQuestions Url - " + ChecklistEntryQuesUrl);
        // The response is a raw string. "UH" and "INA" are sentinel strings for an unreachable
        // host, checked below. Any other non-null string is treated as a JSON array body.
        String ChecklistEntryQuesReponse = cu.makeServiceCall_upgrade(ChecklistEntryQuesUrl, 2, params, null);

        System.out.println("ListOfflineDownloadCheckListEntryQuestions List Response is - " + ChecklistEntryQuesReponse);


        // Only a body that is not one of the sentinels reaches the JSON parser. The branches after
        // the try handle the sentinels.
        if ((ChecklistEntryQuesReponse != null) && ((!(ChecklistEntryQuesReponse.equals("UH"))) && (!(ChecklistEntryQuesReponse.equals("INA"))))) {
            try {
                // TAG is reset here so the catch block's log names the list being parsed rather
                // than the method.
                TAG = "ListOfflineDownloadCheckListEntryQuestions List Response";
                // Throws JSONException if the body is not a JSON array. That lands in the catch
                // below, so a non-array body does not stop the sync.
                JSONArray jsonArr = new JSONArray(ChecklistEntryQuesReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // getString throws JSONException when a key is absent. One incomplete object
                    // aborts the whole loop before the bulk write, so the table gets none of the
                    // rows, not just the rest of them.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistEntryQues = new ChecklistEntryQues();
                        checklistEntryQues.setCLEntryQuestionID(jsonObj.getString("CLEntryQuestionID"));
                        checklistEntryQues.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
                        checklistEntryQues.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
                        checklistEntryQues.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
                        checklistEntryQues.setRowNo(jsonObj.getString("RowNo"));
                        checklistEntryQues.setCheckListQuestion(jsonObj.getString("CheckListQuestion"));
                        checklistEntryQues.setAnswer(jsonObj.getString("Answer"));
                        checklistEntryQues.setAnswerIsMandatory(jsonObj.getString("AnswerIsMandatory"));
                        checklistEntryQues.setPhotoLocation(jsonObj.getString("PhotoLocation"));
                        checklistEntryQues.setPhotoIsMandatory(jsonObj.getString("PhotoIsMandatory"));
                        // The server key is "EntryComment" while the setter is setEntryComments.
                        // Keep the key exactly as the server sends it.
                        checklistEntryQues.setEntryComments(jsonObj.getString("EntryComment"));
                        checklistEntryQues.setCommentIsMandatory(jsonObj.getString("CommentIsMandatory"));
                        checklistEntryQues.setIsFlag(jsonObj.getString("IsFlag"));
                        checklistEntryQues.setCheckListRulesID(jsonObj.getString("CheckListRulesID"));
                        checklistEntryQues.setIsHidden(jsonObj.getString("IsHidden"));
                        checklistEntryQues.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistEntryQues.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistEntryQues.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistEntryQues.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistEntryQues.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistEntryQues.setQuestionControlTypeID(jsonObj.getString("QuestionControlTypeID"));
                        checklistEntryQues.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));

                        chkListEntryQuesList.add(checklistEntryQues);
                    }


                    // Rows are written only after every object has parsed, so the database never
                    // receives a partly parsed batch from this call.
                    AppChecklistEntryQuesHelper appChkEntryQuesHelper = new AppChecklistEntryQuesHelper(contxt);
                    appChkEntryQuesHelper.addChecklistEntryQues_bulk(chkListEntryQuesList);

                }
                else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : "
                            + jsonArr.length());

                }


            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistEntryQuesReponse.equals("UH")
                || ChecklistEntryQuesReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistEntryQuesReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistEntryQuesReponse + ")");
        }

    }

    /*ListOfflineDownloadCheckListEntryQuestionRules -URL*/
    private void service_ChecklistQuesRules(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistQuesRules: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistQuesRules> chkListQuesRulesList = new ArrayList<ChecklistQuesRules>();

        ConnectionUtil cu = new ConnectionUtil();
        ChecklistQuesRules checklistQuesRules;

        String ChecklistQuesRulesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestionRules";

        System.out.println("ListOfflineDownloadCheckListEntryQuestionRules Url - " + ChecklistQuesRulesUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistQuesRulesReponse = cu.makeServiceCall_upgrade(ChecklistQuesRulesUrl, 2, params, null);

        System.out.println("ListOfflineDownloadCheckListEntryQuestionRules List Response is - " + ChecklistQuesRulesReponse);


        if ((ChecklistQuesRulesReponse != null) && ((!(ChecklistQuesRulesReponse.equals("UH"))) && (!(ChecklistQuesRulesReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListEntryQuestionRules List Response";
                JSONArray jsonArr = new JSONArray(ChecklistQuesRulesReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // A missing key in any object raises JSONException and skips the bulk write
                    // for the whole batch.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistQuesRules = new ChecklistQuesRules();
                        checklistQuesRules.setCLQuestionRulesID(jsonObj.getString("CLQuestionRulesID"));
                        checklistQuesRules.setCheckListID(jsonObj.getString("CheckListID"));
                        checklistQuesRules.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
                        checklistQuesRules.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
                        checklistQuesRules.setRules(jsonObj.getString("Rules"));
                        checklistQuesRules.setRulesValues(jsonObj.getString("RulesValues"));
                        // The server key is "MaximumValue" while the setter is spelled
                        // setMaximunValue. Renaming either side breaks the mapping.
                        checklistQuesRules.setMaximunValue(jsonObj.getString("MaximumValue"));
                        checklistQuesRules.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistQuesRules.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistQuesRules.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistQuesRules.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistQuesRules.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistQuesRules.setDeletedBy(jsonObj.getString("DeletedBy"));
                        checklistQuesRules.setDeletedOn(jsonObj.getString("DeletedOn"));
                        chkListQuesRulesList.add(checklistQuesRules);
                    }


                    // The bulk insert runs only after the full array has been turned into objects.
                    AppChecklistQuesRulesHelper appChecklistQuesRulesHelper = new AppChecklistQuesRulesHelper(contxt);
                    appChecklistQuesRulesHelper.addChecklistQuesRules_bulk(chkListQuesRulesList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : "
                            + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistQuesRulesReponse.equals("UH")
                || ChecklistQuesRulesReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistQuesRulesReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistQuesRulesReponse + ")");
        }
    }


    /*ListOfflineDownloadCheckList - URL*/
    private void service_Checklist(List<Pair<String, String>> params) throws Exception {
        TAG = "service_Checklist: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<Checklist> chkListList = new ArrayList<Checklist>();

        ConnectionUtil cu = new ConnectionUtil();
        Checklist checklist;

        String ChecklistUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckList";

        System.out.println("ListOfflineDownloadCheckList Url - " + ChecklistUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistReponse = cu.makeServiceCall_upgrade(ChecklistUrl, 2, params, null);

        System.out.println("ListOfflineDownloadCheckList List Response is - " + ChecklistReponse);


        if ((ChecklistReponse != null) && ((!(ChecklistReponse.equals("UH"))) && (!(ChecklistReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckList List Response";
                JSONArray jsonArr = new JSONArray(ChecklistReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // All 22 keys must exist in every object, or the whole batch is dropped by the
                    // catch below.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklist = new Checklist();
                        checklist.setCheckListID(jsonObj.getString("CheckListID"));
                        checklist.setListNumber(jsonObj.getString("ListNumber"));
                        checklist.setListName(jsonObj.getString("ListName"));
                        checklist.setListDescription(jsonObj.getString("ListDescription"));
                        checklist.setVersion(jsonObj.getString("Version"));
                        checklist.setIsAllMandatory(jsonObj.getString("IsAllMandatory"));
                        checklist.setIsPhotoRequired(jsonObj.getString("IsPhotoRequired"));
                        checklist.setIsSignatureRequired(jsonObj.getString("IsSignatureRequired"));
                        checklist.setIsCommentsRequired(jsonObj.getString("IsCommentsRequired"));
                        checklist.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklist.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklist.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklist.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklist.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklist.setDeletedBy(jsonObj.getString("DeletedBy"));
                        checklist.setDeletedOn(jsonObj.getString("DeletedOn"));
                        checklist.setChecklistEntityID(jsonObj.getString("ChecklistEntityID"));
                        checklist.setChecklistCategoryID(jsonObj.getString("ChecklistCategoryID"));
                        checklist.setIsArchived(jsonObj.getString("IsArchived"));
                        checklist.setIssueDate(jsonObj.getString("IssueDate"));
                        checklist.setSupersedesDate(jsonObj.getString("SupersedesDate"));
                        // The server key is "RevisionNumber" while the setter is setRevision. The
                        // key must match the server, not the setter name.
                        checklist.setRevision(jsonObj.getString("RevisionNumber"));
                        chkListList.add(checklist);
                    }

                    // Written in one bulk call after parsing completes, so a parse failure leaves
                    // the table unwritten by this run.
                    AppChecklistHelper appChecklistHelper = new AppChecklistHelper(contxt);
                    appChecklistHelper.addChecklist_bulk(chkListList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistReponse.equals("UH")
                || ChecklistReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistReponse + ")");
        }

    }


    /*ListOfflineDownloadCheckListFieldType - URL*/
    private void service_ChecklistFieldType(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistFieldType: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistFieldType> checklistFieldTypeList = new ArrayList<ChecklistFieldType>();

        ConnectionUtil cu = new ConnectionUtil();
        ChecklistFieldType checklistFieldType;

        String ChecklistFieldTypeUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldType";

        System.out.println("ListOfflineDownloadCheckListFieldType Url - " + ChecklistFieldTypeUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistFieldTypeReponse = cu.makeServiceCall_upgrade(ChecklistFieldTypeUrl, 2, params, null);

        System.out.println("ListOfflineDownloadCheckListFieldType List Response is - " + ChecklistFieldTypeReponse);


        if ((ChecklistFieldTypeReponse != null) && ((!(ChecklistFieldTypeReponse.equals("UH"))) && (!(ChecklistFieldTypeReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListFieldType List Response";
                JSONArray jsonArr = new JSONArray(ChecklistFieldTypeReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // Every object must carry all nine keys read below. A single gap discards the
                    // batch.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistFieldType = new ChecklistFieldType();
                        checklistFieldType.setFieldTypeID(jsonObj.getString("FieldTypeID"));
                        checklistFieldType.setFieldTypeName(jsonObj.getString("FieldTypeName"));
                        checklistFieldType.setSortOrder(jsonObj.getString("SortOrder"));
                        checklistFieldType.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistFieldType.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistFieldType.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistFieldType.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistFieldType.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistFieldType.setDataTypeID(jsonObj.getString("DataTypeID"));
                        checklistFieldTypeList.add(checklistFieldType);
                    }

                    // The bulk write happens only once the whole array has parsed.
                    AppChecklistFieldTypeHelper appChecklistFieldTypeHelper = new AppChecklistFieldTypeHelper(contxt);
                    appChecklistFieldTypeHelper.addChecklistFieldType_bulk(checklistFieldTypeList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistFieldTypeReponse.equals("UH")
                || ChecklistFieldTypeReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistFieldTypeReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistFieldTypeReponse + ")");
        }
    }

    /*ListOfflineDownloadCheckListFields - URL*/

    private void service_ChecklistFields(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistFields: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistFields> chkListFieldsList = new ArrayList<ChecklistFields>();

        ConnectionUtil cu = new ConnectionUtil();

        ChecklistFields checklistFields;

        String ChecklistFieldsUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFields";

        System.out.println("ListOfflineDownloadCheckListFields Url - " + ChecklistFieldsUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistFieldsReponse = cu.makeServiceCall_upgrade(ChecklistFieldsUrl, 2, params, null);

        System.out.println("ListOfflineDownloadCheckListFields List Response is - " + ChecklistFieldsReponse);


        if ((ChecklistFieldsReponse != null) && ((!(ChecklistFieldsReponse.equals("UH"))) && (!(ChecklistFieldsReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListFields List Response";
                JSONArray jsonArr = new JSONArray(ChecklistFieldsReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // A missing key in any object aborts the loop before the write, so no field
                    // rows are stored.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistFields = new ChecklistFields();
                        checklistFields.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
                        checklistFields.setCheckListID(jsonObj.getString("CheckListID"));
                        checklistFields.setFieldLabel(jsonObj.getString("FieldLabel"));
                        checklistFields.setFieldTypeID(jsonObj.getString("FieldTypeID"));
                        checklistFields.setFieldDescription(jsonObj.getString("FieldDescription"));
                        checklistFields.setIsMandatory(jsonObj.getString("IsMandatory"));
                        checklistFields.setRowNo(jsonObj.getString("RowNo"));
                        checklistFields.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistFields.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistFields.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistFields.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistFields.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        checklistFields.setIsQuestion(jsonObj.getString("IsQuestion"));
                        checklistFields.setIsNowDate(jsonObj.getString("IsNowDate"));
                        chkListFieldsList.add(checklistFields);
                    }

                    // The bulk write runs only after all objects have parsed.
                    AppChecklistFieldsHelper appChkFieldHelper = new AppChecklistFieldsHelper(contxt);
                    appChkFieldHelper.addChecklistFields_bulk(chkListFieldsList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistFieldsReponse.equals("UH")
                || ChecklistFieldsReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistFieldsReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistFieldsReponse + ")");
        }
    }

    /*ListOfflineDownloadCheckListFieldTypeValues - URL*/

    private void service_ChecklistFieldTypeValues(List<Pair<String, String>> params) throws Exception {
        TAG = "service_ChecklistFieldTypeValues: ";
        Log.d("SyncProcess", TAG + " ");
        ArrayList<ChecklistFieldTypeValues> chkListFieldTypeValuesList = new ArrayList<ChecklistFieldTypeValues>();
        ConnectionUtil cu = new ConnectionUtil();
        ChecklistFieldTypeValues checklistFieldTypeValues;

        String ChecklistFieldTypeValuesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldTypeValues";

        System.out.println("ListOfflineDownloadCheckListFieldTypeValues Url - " + ChecklistFieldTypeValuesUrl);
        // Same request form as the other lists. Only the URL differs.
        String ChecklistFieldTypeValuesReponse = cu.makeServiceCall_upgrade(ChecklistFieldTypeValuesUrl, 2, params, null);

        System.out.println("ListOfflineDownloadCheckListFieldTypeValues List Response is - " + ChecklistFieldTypeValuesReponse);


        if ((ChecklistFieldTypeValuesReponse != null) && ((!(ChecklistFieldTypeValuesReponse.equals("UH"))) && (!(ChecklistFieldTypeValuesReponse.equals("INA"))))) {
            try {
                // Resets TAG so parse errors name this list.
                TAG = "ListOfflineDownloadCheckListFieldTypeValues List Response";
                JSONArray jsonArr = new JSONArray(ChecklistFieldTypeValuesReponse);

                if (jsonArr.length() > 0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());
                    // Each object must supply all nine keys read below, or the whole batch is
                    // skipped.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        checklistFieldTypeValues = new ChecklistFieldTypeValues();
                        checklistFieldTypeValues.setCheckListFieldTypeValueID(jsonObj.getString("CheckListFieldTypeValueID"));
                        checklistFieldTypeValues.setCheckListID(jsonObj.getString("CheckListID"));
                        checklistFieldTypeValues.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
                        checklistFieldTypeValues.setCLFieldTypeValueDescription(jsonObj.getString("CLFieldTypeValueDescription"));
                        checklistFieldTypeValues.setIsDeleted(jsonObj.getString("IsDeleted"));
                        checklistFieldTypeValues.setCreatedBy(jsonObj.getString("CreatedBy"));
                        checklistFieldTypeValues.setCreatedOn(jsonObj.getString("CreatedOn"));
                        checklistFieldTypeValues.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        checklistFieldTypeValues.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        chkListFieldTypeValuesList.add(checklistFieldTypeValues);
                    }
                    // The bulk write follows a complete parse, so no partial list reaches the
                    // database.
                    AppChecklistFieldTypeValuesHelper appChkFieldTypeValuesHelper = new AppChecklistFieldTypeValuesHelper(contxt);
                    appChkFieldTypeValuesHelper.addChecklistFieldTypeValues_bulk(chkListFieldTypeValuesList);

                } else if (jsonArr.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArr.length());

                }

            } catch (JSONException e1) {

                e1.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e1);
            }
        } else if (ChecklistFieldTypeValuesReponse.equals("UH")
                || ChecklistFieldTypeValuesReponse.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"
                    + "\t:\t" + "Unable to find host("
                    + ChecklistFieldTypeValuesReponse + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"
                    + "\t:\t"
                    + "error response received from the server("
                    + ChecklistFieldTypeValuesReponse + ")");
        }

    }

}
