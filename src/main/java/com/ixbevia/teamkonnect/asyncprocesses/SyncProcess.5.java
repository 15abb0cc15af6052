package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppAllJobsHelper;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppProductsCategoryHelper;
import com.ixbevia.teamkonnect.database.AppProductsHelper;
import com.ixbevia.teamkonnect.database.AppProductsSubCategoryHelper;
import com.ixbevia.teamkonnect.database.AppQuotaionItemsHelper;
import com.ixbevia.teamkonnect.database.AppQuotationHeaderHelper;
import com.ixbevia.teamkonnect.database.AppQuotationManagerHelper;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.database.classes.ProductsCategoryClass;
import com.ixbevia.teamkonnect.database.classes.ProductsClass;
import com.ixbevia.teamkonnect.database.classes.ProductsSubCategoryClass;
import com.ixbevia.teamkonnect.database.classes.QuotationHeadersClass;
import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;
import com.ixbevia.teamkonnect.database.classes.QuotationManagerClass;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    private Context contxt;
	
	/**
	 * Shared and static, so every instance and every method overwrites it. A log line shows
	 * whichever method or stage set it last, not necessarily the one that is running.
	 */
	public static String TAG = "";

    /**
     * Fetches the offline quotation manager list and stores it through AppQuotationManagerHelper.
     * If the response is an empty array, nothing is written. A parse failure is logged and
     * swallowed, so the sync goes on. A "UH" or "INA" response ends in a RuntimeException that
     * reaches the caller.
     */
    private void service19_QuotationManagerList(List<Pair<String, String>> linkedParams) throws Exception {

        // Set at entry so that both the entry log and the "UH"/"INA" failure logs carry this
        // method's name. The try block replaces it before parsing.
        TAG = "service19_QuotationManagerList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuotationManagerClass> qtnMngrClss = new ArrayList<>();
        ConnectionUtil cnnUtil = new ConnectionUtil();

		/*********************************Offline QuotaionManagerList  Starts*****************************************************/

        String Str_OfflineQuotationManager = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineQuotationManager" ;
        System.out.println("Str_OfflineQuotationManager Url - " + Str_OfflineQuotationManager);

        // The literal 1 and the trailing null are passed the same way by every service method
        // here. Keep them in step when changing the request form for one list.
        String response_OfflineQuotationManager = cnnUtil.makeServiceCall_upgrade(Str_OfflineQuotationManager, 1, linkedParams, null);
        System.out.println("OfflineQuotationManager List Response is - " + response_OfflineQuotationManager);

        // "UH" = unknown host, "INA" = internet not available
        if(response_OfflineQuotationManager != null && !response_OfflineQuotationManager.equals("UH") &&
                !response_OfflineQuotationManager.equals("INA")){
            // The catch below takes only JSONException. Exceptions thrown by the bulk insert are
            // not caught here and leave the method.
            try {
                TAG = "OfflineQuotationManager List Response";

                // The body must be a top-level JSON array. A JSON object or a plain-text body
                // throws JSONException, which is caught below, so nothing is stored for this list.
                JSONArray jsonArray = new JSONArray(response_OfflineQuotationManager);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    // Every element is parsed before anything is written. If one element fails,
                    // for example a missing key, the whole batch is dropped rather than partly
                    // saved.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        QuotationManagerClass qmc;

                        // getString throws if a key is absent. Keys are matched exactly, including
                        // case. Numbers and booleans are turned into their text form, and a JSON
                        // null arrives as the text "null".
                        qmc = new QuotationManagerClass(

                                jsonObject.getString("QuotationID"),
                                jsonObject.getString("QuotationNo"),
                                jsonObject.getString("QuotationDate"),
                                jsonObject.getString("CompanyID"),
                                jsonObject.getString("ContactID"),
                                jsonObject.getString("TemplateID"),
                                jsonObject.getString("StyleID"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("QuotoRunningNo"),
                                jsonObject.getString("IsApproved"),
                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("CreatedDate"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("ModifiedDate"),
                                jsonObject.getString("DeletedBy"),
                                jsonObject.getString("DeletedDate"),
                                jsonObject.getString("IsLatestDocument"),
                                jsonObject.getString("IsJobExist"),
                                jsonObject.getString("IsLinkToSharepoint"),
                                jsonObject.getString("QuotationName"),
                                jsonObject.getString("EntityID"),
                                jsonObject.getString("RecordID") );

                    qtnMngrClss.add(qmc);
                    }

                    // One bulk call per response. The insert only runs after the whole array has
                    // parsed without error.
                    new AppQuotationManagerHelper(contxt).addQuotationManager_bulk(qtnMngrClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }
        }	else{

            // Only "UH" or "INA" reach the second branch, which throws UNKNOWN_HOST_EXCEPTION and
            // stops the caller's sequence.
            if( !response_OfflineQuotationManager.equals("UH") &&
                    !response_OfflineQuotationManager.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                // The raw server text is put into the message so it can be seen in the caller's
                // failure handling.
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineQuotationManager+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineQuotationManager+")");
            }
        }

		/*********************************Offline QuotaionManagerList  Ends*****************************************************/

    }

    /**
     * Same flow as the quotation manager sync, but for quotation headers (QuotationHeaderID,
     * QuotationID, name, SortOrder, DeletedFlag). Headers refer to quotations by QuotationID.
     */
    private void service20_QuotationHeadersList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service20_QuotationHeadersList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuotationHeadersClass> qtnHeadersClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline QuotaionHeadersList  Starts*****************************************************/

        String Str_OfflineQuotationHeaders = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineQuotationHeaders" ;
        System.out.println("Str_OfflineQuotationHeaders Url - " + Str_OfflineQuotationHeaders);

        // Same request form as the other lists: the same method value, the same parameters and no
        // extra argument.
        String response_OfflineQuotationHeaders = cnnUtl.makeServiceCall_upgrade(Str_OfflineQuotationHeaders, 1, linkedParams, null);
        System.out.println("OfflineQuotationHeaders List Response is - " + response_OfflineQuotationHeaders);

        if(response_OfflineQuotationHeaders != null && !response_OfflineQuotationHeaders.equals("UH") &&
                !response_OfflineQuotationHeaders.equals("INA"))
        {
            try {

                TAG = "OfflineQuotationHeaders List Response";

                // A parse error anywhere in the array means none of the headers are stored.
                JSONArray jsonArray = new JSONArray(response_OfflineQuotationHeaders);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        QuotationHeadersClass qhc;

                        // The arguments are positional. Their order must match the
                        // QuotationHeadersClass constructor, because every argument is a String
                        // and the compiler cannot catch a swap.
                        qhc = new QuotationHeadersClass(

                                jsonObject.getString("QuotationHeaderID"),
                                jsonObject.getString("QuotationID"),
                                jsonObject.getString("QuotationHeaderName"),
                                jsonObject.getString("SortOrder"),
                                jsonObject.getString("DeletedFlag"));

                        qtnHeadersClss.add(qhc);

                    }

                    // Runs once, after every header has parsed.
                    new AppQuotationHeaderHelper(contxt).addQuotationHeader_bulk(qtnHeadersClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH" and "INA" both lead to UNKNOWN_HOST_EXCEPTION, and the caller's sequence stops
            // there.
            if( !response_OfflineQuotationHeaders.equals("UH") &&
                    !response_OfflineQuotationHeaders.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineQuotationHeaders+")");
            }else{
                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineQuotationHeaders+")");
            }
        }

		/*********************************Offline QuotaionHeadersList  Ends*****************************************************/

    }

    /**
     * Syncs quotation line items. Each item carries QuotationID and ProductID, so it refers to
     * both quotations and products.
     */
    private void service21_QuotationItemsList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service21_QuotationItemsList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuotationItemsClass> qtnItemClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();


		/*********************************Offline QuotationItemsList  Starts*****************************************************/

        String Str_OfflineQuotationItems = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineQuotationItems" ;
        System.out.println("Str_OfflineQuotationItems Url - " + Str_OfflineQuotationItems);

        // Same request form as the other lists.
        String response_OfflineQuotationItems = cnnUtl.makeServiceCall_upgrade(Str_OfflineQuotationItems, 1, linkedParams, null);
        System.out.println("OfflineQuotationItems List Response is - " + response_OfflineQuotationItems);

        if(response_OfflineQuotationItems != null && !response_OfflineQuotationItems.equals("UH") &&
                !response_OfflineQuotationItems.equals("INA"))
        {
            try {

                TAG = "OfflineQuotationItems List Response";

                JSONArray jsonArray = new JSONArray(response_OfflineQuotationItems);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        QuotationItemsClass qic;

                        // All the arguments are Strings in a fixed order. The third is always the
                        // empty string, because it is not read from the response. Quantity,
                        // prices, VAT and totals are stored as the text the server sent, with no
                        // arithmetic done here.
                        qic = new QuotationItemsClass(

                                jsonObject.getString("QuotationTransID"),
                                jsonObject.getString("QuotationID"),
                                "",
                                jsonObject.getString("ProductID"),
                                jsonObject.getString("ItemDescription"),
                                jsonObject.getString("Quantity"),
                                jsonObject.getString("CostPrice"),
                                jsonObject.getString("SellingPrice"),
                                jsonObject.getString("VATPercentage"),
                                jsonObject.getString("VATAmount"),
                                jsonObject.getString("TotalAmount"),
                                jsonObject.getString("MarginAmount"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("SortOrder"),
                                jsonObject.getString("ProductCode"),
                                jsonObject.getString("ProductName"),
                                jsonObject.getString("isSelected")  );

                        qtnItemClss.add(qic);

                    }

                    // A single bulk insert, reached only when every item has parsed.
                    new AppQuotaionItemsHelper(contxt).addQuotationItems_bulk(qtnItemClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH"/"INA" end with UNKNOWN_HOST_EXCEPTION. The other branch throws
            // SERVER_UNKNOWN_RESPONSE_EXCEPTION.
            if( !response_OfflineQuotationItems.equals("UH") &&
                    !response_OfflineQuotationItems.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineQuotationItems+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineQuotationItems+")");

            }
        }

		/*********************************Offline QuotationItemsList  Ends*****************************************************/

    }

    /**
     * Syncs the product catalogue. Each product refers to a category and a sub-category through
     * ProductCategoryID and ProductSubCategoryID.
     */
    private void service22_ProductsList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service22_ProductsList-";

        Log.d("SyncProcess", TAG + " ");

        ArrayList<ProductsClass> prdtClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline Products  Starts*****************************************************/

        String Str_OfflineProducts = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineProducts" ;
        System.out.println("Str_OfflineProducts Url - " + Str_OfflineProducts);

        // Same request form as the other lists.
        String response_OfflineProducts = cnnUtl.makeServiceCall_upgrade(Str_OfflineProducts, 1, linkedParams, null);
        System.out.println("OfflineProducts Response is - " + response_OfflineProducts);

        if(response_OfflineProducts != null && !response_OfflineProducts.equals("UH") &&
                !response_OfflineProducts.equals("INA"))
        {
            try {

                TAG = "OfflineProducts Response";

                // If the array does not parse, no products are stored for this run.
                JSONArray jsonArray = new JSONArray(response_OfflineProducts);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ProductsClass pc;

                        // This is an 18-argument positional constructor, all of it Strings. Check
                        // the order against ProductsClass whenever fields are added. Prices and
                        // percentages stay as text.
                        pc = new ProductsClass(

                                jsonObject.getString("ProductID"),
                                jsonObject.getString("ProductCode"),
                                jsonObject.getString("ProductName"),
                                jsonObject.getString("ProductDescription"),
                                jsonObject.getString("ProductCategoryID"),
                                jsonObject.getString("ProductSubCategoryID"),
                                jsonObject.getString("ManufacturerName"),
                                jsonObject.getString("DiscountPercentage"),
                                jsonObject.getString("VATPercentage"),
                                jsonObject.getString("ShippingCode"),
                                jsonObject.getString("ShippingCharges"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("CreatedDate"),
                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("ModifiedDate"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("SellingPrice"),
                                jsonObject.getString("CostPrice"));

                        prdtClss.add(pc);
                    }

                    // Runs only after the whole product array has been read.
                    new AppProductsHelper(contxt).addProducts_bulk(prdtClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // A "UH"/"INA" response throws, and the caller's sequence stops there.
            if( !response_OfflineProducts.equals("UH") &&
                    !response_OfflineProducts.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineProducts+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineProducts+")");

            }
        }


		/*********************************Offline Products  Ends*****************************************************/

    }

    /**
     * Syncs product categories, each made of an ID, a name and DeletedFlag.
     */
    private void service23_ProductCategoryList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service23_ProductCategory-";

        Log.d("SyncProcess", TAG + " " );

        ArrayList<ProductsCategoryClass> prdtCatClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline ProductCategory  Starts*****************************************************/

        String Str_OfflineProductCategory = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineProductCategory" ;
        System.out.println("Str_OfflineProductCategory Url - " + Str_OfflineProductCategory);

        // Same request form as the other lists.
        String response_OfflineProductCategory = cnnUtl.makeServiceCall_upgrade(Str_OfflineProductCategory, 1, linkedParams, null);
        System.out.println("OfflineProductCategory Response is - " + response_OfflineProductCategory);

        if(response_OfflineProductCategory != null && !response_OfflineProductCategory.equals("UH") &&
                !response_OfflineProductCategory.equals("INA"))
        {
            try {

                TAG = "OfflineProductCategory Response";

                // A parse error here means no categories are stored.
                JSONArray jsonArray = new JSONArray(response_OfflineProductCategory);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ProductsCategoryClass pcc;

                        // Positional arguments: ID, name, DeletedFlag.
                        pcc = new ProductsCategoryClass(

                                jsonObject.getString("ProductCategoryID"),
                                jsonObject.getString("ProductCategoryName"),
                                jsonObject.getString("DeletedFlag"));

                        prdtCatClss.add(pcc);

                    }

                    // One bulk insert for the whole list.
                    new AppProductsCategoryHelper(contxt).addProductsCategory_bulk(prdtCatClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // Network-failure markers lead to UNKNOWN_HOST_EXCEPTION.
            if( !response_OfflineProductCategory.equals("UH") &&
                    !response_OfflineProductCategory.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineProductCategory+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineProductCategory+")");
            }
        }

		/*********************************Offline ProductCategory  Ends*****************************************************/

    }

    /**
     * Syncs product sub-categories. Each one refers to its parent category through
     * ProductCategoryID.
     */
    private void service24_ProductSubCategoryList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service24_ProductSubCategoryList-";

        Log.d("SyncProcess", TAG + " " );

        ArrayList<ProductsSubCategoryClass> prdtSubCatClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline ProductSubCategory  Starts*****************************************************/

        String Str_OfflineProductSubCategory = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineProductSubCategory" ;
        System.out.println("Str_OfflineProductSubCategory Url - " + Str_OfflineProductSubCategory);

        // Same request form as the other lists.
        String response_OfflineProductSubCategory = cnnUtl.makeServiceCall_upgrade(Str_OfflineProductSubCategory, 1, linkedParams, null);
        System.out.println("OfflineProductSubCategory Response is - " + response_OfflineProductSubCategory);

        if(response_OfflineProductSubCategory != null && !response_OfflineProductSubCategory.equals("UH") &&
                !response_OfflineProductSubCategory.equals("INA"))
        {
            try {

                TAG = "OfflineProductSubCategory Response";

                // A malformed body drops the whole sub-category batch.
                JSONArray jsonArray = new JSONArray(response_OfflineProductSubCategory);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ProductsSubCategoryClass psc;

                        // The first key ends in "Id", while the category key ends in "ID". The
                        // lookup is case-sensitive, so each spelling has to match the server field
                        // exactly.
                        psc = new ProductsSubCategoryClass(

                                jsonObject.getString("ProductSubCategoryId"),
                                jsonObject.getString("ProductSubCategoryName"),
                                jsonObject.getString("ProductCategoryID"),
                                jsonObject.getString("DeletedFlag"));

                        prdtSubCatClss.add(psc);
                    }

                    // A single bulk insert, made after every element has parsed.
                    new AppProductsSubCategoryHelper(contxt).addProductSubCategory_bulk(prdtSubCatClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH"/"INA" throw UNKNOWN_HOST_EXCEPTION here as well.
            if( !response_OfflineProductSubCategory.equals("UH") &&
                    !response_OfflineProductSubCategory.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineProductSubCategory+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineProductSubCategory+")");
            }
        }

		/*********************************Offline ProductSubCategory  Ends*****************************************************/

    }

    /**
     * Syncs jobs. Each job refers to a company, a contact and a quotation through their IDs.
     */
    private void service25_JobsList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service25_JobsList-";

        Log.d("SyncProcess", TAG + " " );

        ConnectionUtil cnnUtl = new ConnectionUtil();
        ArrayList<Jobs> jobListClss = new ArrayList<>();

		/*********************************Offline AllJobsList Starts*****************************************************/

        String Str_OfflineAllJobsList = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineJobs" ;
        System.out.println("Str_OfflineAllJobsList Url - " + Str_OfflineAllJobsList);

        // Same request form as the other lists.
        String response_OfflineAllJobsList = cnnUtl.makeServiceCall_upgrade(Str_OfflineAllJobsList, 1, linkedParams, null);
        System.out.println("OfflineAllJobs List Response is - " + response_OfflineAllJobsList);

        if(response_OfflineAllJobsList != null && !response_OfflineAllJobsList.equals("UH") &&
                !response_OfflineAllJobsList.equals("INA"))
        {
            try {
                TAG = "OfflineAllJobs List Response";

                // If any job fails to parse, no jobs are stored.
                JSONArray jsonArray = new JSONArray(response_OfflineAllJobsList);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Jobs jbsercv;

                        // This is a 24-argument positional constructor of Strings, listed in
                        // alphabetical key order. Keep it aligned with the Jobs constructor. The
                        // Signature field is copied as raw text.
                        jbsercv = new Jobs(

                                jsonObject.getString("CompanyID"),
                                jsonObject.getString("CompletedOn"),
                                jsonObject.getString("ContactID"),
                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("CreatedDate"),
                                jsonObject.getString("DeletedFlag"),
                                jsonObject.getString("Engineer"),
                                jsonObject.getString("EstimatedTime"),
                                jsonObject.getString("EstimationType"),
                                jsonObject.getString("JobDescription"),
                                jsonObject.getString("JobId"),
                                jsonObject.getString("JobRefNo"),
                                jsonObject.getString("JobRunningNo"),
                                jsonObject.getString("Jobtitle"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("ModifiedDate"),
                                jsonObject.getString("NameOfPerson"),
                                jsonObject.getString("PoNumber"),
                                jsonObject.getString("QuotationID"),
                                jsonObject.getString("ScheduledDate"),
                                jsonObject.getString("Signature"),
                                jsonObject.getString("Status"),
                                jsonObject.getString("TimeSpent"),
                                jsonObject.getString("WorkCompleted") );

                        jobListClss.add(jbsercv);
                    }

                    // One bulk insert, reached only after the whole array has parsed.
                    new AppAllJobsHelper(contxt).addAllJobs_bulk(jobListClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // Connection markers end in UNKNOWN_HOST_EXCEPTION.
            if( !response_OfflineAllJobsList.equals("UH") &&
                    !response_OfflineAllJobsList.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineAllJobsList+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineAllJobsList+")");
            }
        }

		/*********************************Offline AllJobsList  Ends*****************************************************/

    }

    /**
     * Syncs job share records. Each one links a JobID to a UserID.
     */
    private void service26_JobSharesList(List<Pair<String, String>> linkedParams) throws Exception {

        TAG = "service26_JobSharesList-";

        Log.d("SyncProcess", TAG + " " );

        ArrayList<JobShares> jobSharesClss = new ArrayList<>();
        ConnectionUtil cnnUtl = new ConnectionUtil();

		/*********************************Offline AllJobsShares Starts*****************************************************/

        String Str_OfflineJobShares = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineJobShares" ;
        System.out.println("Str_OfflineJobShares Url - " + Str_OfflineJobShares);

        // Same request form as the other lists.
        String response_OfflineJobShares = cnnUtl.makeServiceCall_upgrade(Str_OfflineJobShares, 1, linkedParams, null);
        System.out.println("Offline JobShares List Response is - " + response_OfflineJobShares);

        if(response_OfflineJobShares != null && !response_OfflineJobShares.equals("UH") &&
                !response_OfflineJobShares.equals("INA"))
        {
            try {
                TAG = "Offline JobShares List Response";

                // A parse failure drops every share in the response.
                JSONArray jsonArray = new JSONArray(response_OfflineJobShares);
                if (jsonArray.length()>0) {

                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JobShares jbShrsercv;

                        // The last argument is always "0" and is not taken from the server. Every
                        // row synced here gets that value.
                        jbShrsercv = new JobShares(

                                jsonObject.getString("CreatedBy"),
                                jsonObject.getString("CreatedOn"),
                                jsonObject.getString("IsDeleted"),
                                jsonObject.getString("JShare"),
                                jsonObject.getString("JobID"),
                                jsonObject.getString("ModifiedBy"),
                                jsonObject.getString("ModifiedOn"),
                                jsonObject.getString("UserID"),
                                "0");

                        jobSharesClss.add(jbShrsercv);
                    }

                    // A single bulk insert, made after every share has parsed.
                    new AppJobSharesHelper(contxt).addJobShares_bulk(jobSharesClss);

                } else if(jsonArray.length() == 0){
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Log.e("SyncProcess",TAG + " Exception Occurs : " + je);
            }

        }	else{

            // "UH"/"INA" throw UNKNOWN_HOST_EXCEPTION, which ends the caller's sequence.
            if( !response_OfflineJobShares.equals("UH") &&
                    !response_OfflineJobShares.equals("INA")) {
                Log.e("SyncProcess",TAG + " UnknownResponse");
                throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION"+"\t:\terror response received from the server("+response_OfflineJobShares+")");
            }else{

                Log.e("SyncProcess",TAG + "Internet is unavailable.Check your settings.");
                throw new RuntimeException("UNKNOWN_HOST_EXCEPTION"+"\t:\tUnable to find host("+response_OfflineJobShares+")");

            }
        }

		/*********************************Offline AllJobsShares  Ends*****************************************************/

    }


}
