package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuestion;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestion;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestionTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here fetches one table from the offline-download service, parses it as a JSON array
 * and bulk-inserts it through a matching database helper. The methods share one pattern, so a
 * change to the error handling or parsing in one usually has to be repeated in all seven.
 */
@SuppressLint({"SimpleDateFormat"})
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    //region Member Fields
    private Context contxt;
    // This is static and reassigned at the start of each method and again before parsing. All
    // instances share it, so a log line's prefix is whatever was assigned last, not a fixed class
    // tag.
    public static String TAG = "";

    //endregion

    private void service_ChecklistCoreValues(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistCoreValues: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistCoreValues> array_checklistcorevalues = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreValues";
        System.out.println("ListOfflineDownloadCheckListTaskCoreValues Url - " + str_ServicesUrl);
        // The call returns the body as a string, or one of the sentinels checked below. The
        // argument 2 is passed unchanged in every method here.
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, 2,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListTaskCoreValues List Response is - "+str_Response);

        // Null and the two sentinel strings are the only transport failures recognised. Any other
        // string, including an empty one or an HTML error page, goes on to JSON parsing and fails
        // there quietly instead of throwing.
        if (str_Response == null ||str_Response.equals("UH") || str_Response.equals("INA"))
        {
            // "UH" and "INA" are reported as a host or connectivity failure and null as an unknown
            // server response. Both throw a RuntimeException, so the caller's sync stops at this
            // table.
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListTaskCoreValues List Response";
                // This throws a JSONException when the body is not a JSON array. The outer catch
                // logs it and the method returns, so the caller cannot tell this apart from a
                // successful download.
                JSONArray jarray = new JSONArray(str_Response);

                // With an empty array the helper is never called, so the rows already stored for
                // this table are left as they were.
                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    // An element that is not an object, or that lacks any key read below, throws
                    // out of the loop before the bulk insert. None of this batch is saved, not
                    // even the rows parsed before the bad one.
                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistCoreValues tempTask = new ChecklistCoreValues();

                            // getString throws when the key is absent. Numbers and booleans are
                            // converted to their string form, and a JSON null comes back as the
                            // text "null", so every column is stored as a string.
                            tempTask.setCheckListTaskCoreID(json_data.getString("CheckListTaskCoreID"));
                            tempTask.setCheckListID(json_data.getString("CheckListID"));
                            tempTask.setCheckListFieldID(json_data.getString("CheckListFieldID"));
                            tempTask.setCoreValue(json_data.getString("CoreValue"));
                            tempTask.setTaskID(json_data.getString("TaskID"));
                            tempTask.setIsDeleted(json_data.getString("IsDeleted"));
                            tempTask.setCreatedBy(json_data.getString("CreatedBy"));
                            tempTask.setCreatedOn(json_data.getString("CreatedOn"));
                            tempTask.setModifiedBy(json_data.getString("ModifiedBy"));
                            tempTask.setModifiedOn(json_data.getString("ModifiedOn"));
                            tempTask.setFieldDataTypeID(json_data.getString("FieldDataTypeID"));
                            // Every row saved from this download gets IsUpdated "0", whatever the
                            // server sent.
                            tempTask.setIsUpdated("0");

                            array_checklistcorevalues.add(tempTask);
                        }

                        // Insertion happens once, after the whole array has parsed. That is why
                        // one bad element drops the entire batch and never leaves part of it
                        // saved.
                        new AppChecklistCoreValuesHelper(contxt).addChecklistTaskCoreValues_bulk(array_checklistcorevalues);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads the task core multiple-value rows and stores them. The failure rules are the same
    // as for core values: transport sentinels throw, while parse errors are logged and nothing is
    // saved.
    private void service_ChecklistTaskCoreMultiple(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistTaskCoreMultiple: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<CheckListTaskCoreMultiple> array_checklistcoremultiple = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreMultiple";
        System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, 2,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple List Response is - "+str_Response);

        // A null response and the sentinels "UH" and "INA" are the only cases that throw.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }
        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListTaskCoreMultiple List Response";
                // A body that is not a JSON array is caught below and only logged.
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        // Any missing key aborts the loop, and then the bulk insert below does not
                        // run.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            CheckListTaskCoreMultiple pojo = new CheckListTaskCoreMultiple();

                            pojo.setCheckListTaskCoreMultipleID(json_data.getString("CheckListTaskCoreMultipleID"));
                            pojo.setCheckListTaskCoreID(json_data.getString("CheckListTaskCoreID"));
                            pojo.setCoreValue(json_data.getString("CoreValue"));
                            pojo.setCoreValueDescription(json_data.getString("CoreValueDescription"));
                            pojo.setCreatedBy(json_data.getString("CreatedBy"));
                            pojo.setCreatedOn(json_data.getString("CreatedOn"));
                            // IsDeleted is forced to "0" here instead of read from the response,
                            // unlike the other tables. IsUpdated is also set to "0".
                            pojo.setIsDeleted("0");
                            pojo.setIsUpdated("0");

                            array_checklistcoremultiple.add(pojo);

                        }

                        // One bulk insert runs for the whole parsed list.
                        new AppChecklistCoreMultipleHelper(contxt).addCheckListTaskCoreMultiple_bulk(array_checklistcoremultiple);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist notes and stores them. Transport sentinels throw; parse errors are
    // logged and skip saving.
    private void service_ChecklistNotes(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistNotes: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<CheckListNotes> array_checklistnotes = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListNotes";
        System.out.println("ListOfflineDownloadCheckListNotes Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, 2,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListNotes List Response is - "+str_Response);

        // Null, "UH" and "INA" are the only responses that abort the sync.
        if (str_Response == null || str_Response.equals("UH") || str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListNotes List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        // A missing key stops the loop before the insert, so nothing from this
                        // response is saved.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            CheckListNotes checkListNotes = new CheckListNotes();

                            // Unlike core values, comments and signatures, notes rows are built
                            // without calling setIsUpdated.
                            checkListNotes.setCheckListNotesID(json_data.getString("CheckListNotesID"));
                            checkListNotes.setCheckListID(json_data.getString("CheckListID"));
                            checkListNotes.setNotes(json_data.getString("Notes"));
                            checkListNotes.setIsDeleted(json_data.getString("IsDeleted"));
                            checkListNotes.setCreatedBy(json_data.getString("CreatedBy"));
                            checkListNotes.setCreatedOn(json_data.getString("CreatedOn"));
                            checkListNotes.setModifiedBy(json_data.getString("ModifiedBy"));
                            checkListNotes.setModifiedOn(json_data.getString("ModifiedOn"));

                            array_checklistnotes.add(checkListNotes);
                        }

                        // This runs only after every element has parsed.
                        new AppChecklistNotesHelper(contxt).addCheckListNotes_bulk(array_checklistnotes);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist comments and stores them. It follows the same rules: throw on the
    // transport sentinels, log and save nothing on any JSON error.
    private void service_ChecklistComments(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistComments: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<CheckListComments> array_checklistcomments = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListComments";
        System.out.println("ListOfflineDownloadCheckListComments Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, 2,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListComments List Response is - "+str_Response);

        // Only null, "UH" and "INA" throw; every other string goes on to parsing.
        if (str_Response == null || str_Response.equals("UH") || str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }
        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListComments List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        // A missing key in any element discards the whole batch.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            CheckListComments checklistcomments = new CheckListComments();

                            checklistcomments.setCheckListCommentsID(json_data.getString("CheckListCommentsID"));
                            checklistcomments.setCheckListID(json_data.getString("CheckListID"));
                            checklistcomments.setComments(json_data.getString("Comments"));
                            checklistcomments.setTaskID(json_data.getString("TaskID"));
                            checklistcomments.setIsDeleted(json_data.getString("IsDeleted"));
                            checklistcomments.setCreatedBy(json_data.getString("CreatedBy"));
                            checklistcomments.setCreatedOn(json_data.getString("CreatedOn"));
                            checklistcomments.setModifiedBy(json_data.getString("ModifiedBy"));
                            checklistcomments.setModifiedOn(json_data.getString("ModifiedOn"));
                            // Downloaded comments are stored with IsUpdated "0".
                            checklistcomments.setIsUpdated("0");

                            array_checklistcomments.add(checklistcomments);
                        }

                        // One bulk insert covers the whole response.
                        new AppChecklistCommentsHelper(contxt).addCheckListComments_bulk(array_checklistcomments);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist signatures and stores them. Transport sentinels throw; JSON errors are
    // logged and nothing is saved.
    private void service_ChecklistSignatures(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistSignatures: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistSignatures> array_checklistsignatures = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListSignatures";
        System.out.println("ListOfflineDownloadCheckListSignatures Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, 2,pair_list,null);

        System.out.println("ListOfflineDownloadCheckListSignatures List Response is - "+str_Response);

        // Null, "UH" and "INA" are the only responses that throw.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }
        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListSignatures List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    // The helper is created only when the array is non-empty, so an empty response
                    // never touches the signatures store.
                    AppChecklistSignaturesHelper r_checklistSignatures = new AppChecklistSignaturesHelper(contxt);

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistSignatures pojo = new ChecklistSignatures();

                            // Every field, including SignatureImageURL and SignTypeId, must be
                            // present. A single missing key drops the whole batch.
                            pojo.setCheckListSignID(json_data.getString("CheckListSignID"));
                            pojo.setCheckListID(json_data.getString("CheckListID"));
                            pojo.setTaskID(json_data.getString("TaskID"));
                            pojo.setUserID(json_data.getString("UserID"));
                            pojo.setSignatureImageURL(json_data.getString("SignatureImageURL"));
                            pojo.setSignatureByName(json_data.getString("SignatureByName"));
                            pojo.setSignatureDate(json_data.getString("SignatureDate"));
                            pojo.setIsDeleted(json_data.getString("IsDeleted"));
                            pojo.setCreatedBy(json_data.getString("CreatedBy"));
                            pojo.setCreatedOn(json_data.getString("CreatedOn"));
                            pojo.setModifiedBy(json_data.getString("ModifiedBy"));
                            pojo.setModifiedOn(json_data.getString("ModifiedOn"));
                            pojo.setSignTypeId(json_data.getString("SignTypeId"));
                            // Downloaded signatures are stored with IsUpdated "0".
                            pojo.setIsUpdated("0");

                            array_checklistsignatures.add(pojo);
                        }

                        // Rows are written only after all elements have parsed.
                        r_checklistSignatures.addChecklistSignatures_bulk(array_checklistsignatures);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads question type values and stores them. Transport sentinels throw; JSON errors are
    // logged and nothing is saved.
    private void service_ChecklistQuestionTypeValues(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistQuestionTypeValues: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistQuestionTypeValues> array_questiontypevalues = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();
        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadQuestionTypeValues";
        System.out.println("ListOfflineDownloadQuestionTypeValues Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, 2,pair_list,null);

        System.out.println("ListOfflineDownloadQuestionTypeValues List Response is - "+str_Response);

        // Only null, "UH" and "INA" abort the caller.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadQuestionTypeValues List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    // The helper is created only for a non-empty response.
                    AppChecklistQuestionTypeValuesHelper checklistQuestions = new AppChecklistQuestionTypeValuesHelper(contxt);

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistQuestionTypeValues pojo = new ChecklistQuestionTypeValues();

                            pojo.setQuestionTypeValueID(json_data.getString("QuestionTypeValueID"));
                            pojo.setQuestionTypeValueDescription(json_data.getString("QuestionTypeValueDescription"));
                            pojo.setQuestionTypeID(json_data.getString("QuestionTypeID"));
                            pojo.setQuestionTypeControlID(json_data.getString("QuestionTypeControlID"));
                            // SortOrder is stored as a string, like every other column here.
                            pojo.setSortOrder(json_data.getString("SortOrder"));
                            pojo.setIsDeleted(json_data.getString("IsDeleted"));
                            pojo.setCreatedBy(json_data.getString("CreatedBy"));
                            pojo.setCreatedOn(json_data.getString("CreatedOn"));
                            pojo.setModifiedBy(json_data.getString("ModifiedBy"));
                            pojo.setModifiedOn(json_data.getString("ModifiedOn"));

                            // No IsUpdated flag is set on these rows.
                            array_questiontypevalues.add(pojo);
                        }

                        // One bulk insert runs after the full array has parsed.
                        checklistQuestions.addChecklistQuestionTypeValues_bulk(array_questiontypevalues);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

    // Downloads checklist questions and stores them. Transport sentinels throw; JSON errors are
    // logged and nothing is saved.
    private void service_ChecklistQuestion(final List<Pair<String,String>> pair_list)throws Exception{

        TAG = "service_ChecklistQuestion: ";
        Log.d("SyncProcess",TAG+" ");

        final ArrayList<ChecklistQuestion> array_checklistQuestion = new ArrayList<>();
        ConnectionUtil serviceCall = new ConnectionUtil();

        final String str_ServicesUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListQuestions";
        System.out.println("ListOfflineDownloadCheckListQuestions Url - " + str_ServicesUrl);
        final String str_Response = serviceCall.makeServiceCall_upgrade(str_ServicesUrl, 2,pair_list,null);
        System.out.println("ListOfflineDownloadCheckListQuestions List Response is - "+str_Response);
        // Unlike the other methods, this one also writes the full response body to the Android
        // log.
        Log.d("SyncProcess", TAG+" Str_Response"+str_Response);

        // Null, "UH" and "INA" are the only responses that throw.
        if (str_Response == null ||
                str_Response.equals("UH") ||
                str_Response.equals("INA"))
        {
            if (str_Response != null && (str_Response.equals("UH") || str_Response.equals("INA"))){
                Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");

                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+str_Response+")");
            }
            else
            {
                Log.e("SyncProcess", TAG+" UnknownResponse");

                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+str_Response+")");
            }

        }
        else {
            try {
                TAG = "ListOfflineDownloadCheckListQuestions List Response";
                JSONArray jarray = new JSONArray(str_Response);

                if(jarray.length() > 0)
                {
                    // The helper is created only when there is at least one question.
                    AppChecklistQuestion checklistQuestions = new AppChecklistQuestion(contxt);

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());

                    try {

                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject json_data = jarray.getJSONObject(i);
                            ChecklistQuestion tempTask = new ChecklistQuestion();

                            // All of these keys, including DeletedBy, DeletedOn and IsRules, must
                            // exist on every element. One absent key throws and discards the
                            // batch, even for rows that were never deleted.
                            tempTask.setCheckListQuestionID(json_data.getString("CheckListQuestionID"));
                            tempTask.setCheckListID(json_data.getString("CheckListID"));
                            tempTask.setCheckListHeaderID(json_data.getString("CheckListHeaderID"));
                            tempTask.setRowNo(json_data.getString("RowNo"));
                            tempTask.setQuestion(json_data.getString("Question"));
                            tempTask.setQuestionTypeID(json_data.getString("QuestionTypeID"));
                            tempTask.setIsMandatory(json_data.getString("IsMandatory"));
                            tempTask.setIsPhotoRequired(json_data.getString("IsPhotoRequired"));
                            tempTask.setIsCommentsRequired(json_data.getString("IsCommentsRequired"));
                            tempTask.setIsDeleted(json_data.getString("IsDeleted"));
                            tempTask.setCreatedBy(json_data.getString("CreatedBy"));
                            tempTask.setCreatedOn(json_data.getString("CreatedOn"));
                            tempTask.setModifiedBy(json_data.getString("ModifiedBy"));
                            tempTask.setModifiedOn(json_data.getString("ModifiedOn"));
                            tempTask.setDeletedBy(json_data.getString("DeletedBy"));
                            tempTask.setDeletedOn(json_data.getString("DeletedOn"));
                            tempTask.setCheckListFieldID(json_data.getString("CheckListFieldID"));
                            tempTask.setIsRules(json_data.getString("IsRules"));

                            array_checklistQuestion.add(tempTask);
                        }

                        // Questions are inserted in a single bulk call after parsing completes.
                        checklistQuestions.addChecklistQuestionsValues_bulk(array_checklistQuestion);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        Log.e("SyncProcess", TAG+" Exception Occurs : " + e);

                    }
                }
                else if (jarray.length() == 0){

                    Log.d("SyncProcess",TAG+" Size : "+jarray.length());
                }

            } catch (JSONException e) {

                e.printStackTrace();

                Log.e("SyncProcess", TAG+" Exception Occurs : " + e);
            }
        }
    }

}
