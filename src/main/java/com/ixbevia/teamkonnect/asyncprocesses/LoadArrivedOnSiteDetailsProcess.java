/*
 * Records a site arrival or departure for a company visit, either through a server GET call or,
 * when network_flag is false, directly in the local visit store. Online, doInBackground calls the
 * URL. On StatusCode "01" it builds a CompanyVisitDetailsClass from the first SiteVisits entry
 * plus the coordinates in params and saves it with siteVisitDetails, last argument 0. Offline, it
 * stamps the current GMT time to the minute and saves through siteVisitDetails or
 * siteVisitDetailsOverwrite with last argument 1. The dialog text follows ArivalOrLeft, and the
 * listener receives whatever ends up in Str_Status_Code.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadArrivedOnSiteDetailsProcess extends AsyncTask<Void, Void, Integer> {

    Activity mActivity;
    Fragment mFragment;
	TaskArrivedLeftOnSiteListener mCallBack;
	AppCompanyVisitsHelper appCompanyVisitsHelper;
	ProgressDialog mProgressDialog;
	public static final String MODULE="LoadArrivedOnSiteDetailsProcess";
	public static String TAG="";
	String Str_Status="";
	String Str_Code="";
	String Str_ErrorMsg="";
	String Str_Msg="";
	String Str_Response="";
	String Str_Status_Code="";
	String Str_Url="";
	String ArivalOrLeft="";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Defaults to true; the activity constructor cannot change it, so tasks built that way always
	 * take the online path.
	 */
	boolean network_flag = true;


    /**
     * constructure of class
     * @param mActivity object of activity
     */
    public LoadArrivedOnSiteDetailsProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, String Url, String ArivalOrLeft, boolean network_flag){
        this.mActivity=mActivity;
        this.mFragment=mFragment;
        this.params=params;
        this.Str_Url=Url;
        this.ArivalOrLeft=ArivalOrLeft;
        // The fragment must implement TaskArrivedLeftOnSiteListener, or this cast throws
        // ClassCastException.
        this.mCallBack = (TaskArrivedLeftOnSiteListener) mFragment;
		this.network_flag = network_flag;
		appCompanyVisitsHelper = new AppCompanyVisitsHelper(mActivity);
    }

    /**
     * constructure of class
     * @param mActivity object of activity
     */
    public LoadArrivedOnSiteDetailsProcess(Activity mActivity,  List<Pair<String, String>> params, String Url, String ArivalOrLeft){
        this.mActivity=mActivity;
        this.params=params;
        this.Str_Url=Url;
        this.ArivalOrLeft=ArivalOrLeft;
        this.mCallBack = (TaskArrivedLeftOnSiteListener) mActivity;
		appCompanyVisitsHelper = new AppCompanyVisitsHelper(mActivity);
    }

    /**
     * pre execute process executed on preparing for foreground process
     */
    @Override
    protected void onPreExecute() {
		// A dialog appears only for "Arrival" or "Left" (case-insensitive); any other value leaves
		// dialog null, which onPostExecute allows for.
		if(ArivalOrLeft.equalsIgnoreCase("Arrival"))
        	dialog = ProgressDialog.show(mActivity, "", "Recording Arrival Date & Co-ordinates", true); // Showing progress dialog before calling the service
		else if(ArivalOrLeft.equalsIgnoreCase("Left"))
			dialog = ProgressDialog.show(mActivity, "", "Recording Departure Date & Co-ordinates", true); // Showing progress dialog before calling the service
    }

    /**
     * background process execute
     * @param voids
     * @return result code
     */
    @Override
    protected Integer doInBackground(Void... voids) {
        TAG="doInBackground";
        // Result codes: 1 = non-empty JSON reply, 0 = empty JSON object or the offline path, 3 =
        // unrecognised reply, 4 = no connectivity, 5 = JSON error. The initial 6 is kept when
        // another exception occurs, because the outer catch does not change it.
        int Int_Data = 6;
		if(network_flag) {
			try {
				ConnectionUtil connUtil = new ConnectionUtil();

				System.out.println("Str_ArrivedOnSiteDetails Url - " + Str_Url);
				Str_Response = connUtil.makeServiceCall(Str_Url, ConnectionUtil.GET, params, mActivity);

				System.out.println("Str_ArrivedOnSiteDetails Response is - " + Str_Response);
				if (Str_Response != null && Str_Response.equals("UH") == false && Str_Response.equals("INA") == false) {
					try {
						TAG = "ArrivedOnSiteDetails Response";
						JSONObject mainSOObject = new JSONObject(Str_Response);

						if (mainSOObject != null && mainSOObject.length() > 0) {
							if (mainSOObject.has("StatusCode"))
								Str_Status_Code = mainSOObject.getString("StatusCode");

							// Holds the server code at this point; a successful local save below
							// replaces it with the helper's return value.
							if (Str_Status_Code.equals("01")) {
								JSONArray array = null;
								if (mainSOObject.has("SiteVisits"))
									array = mainSOObject.getJSONArray("SiteVisits");

								String VisitDate = "", RecordId = "", CVId = "", CVTId = "";
								if (mainSOObject.has("GPSDateTime"))
									VisitDate = mainSOObject.getString("GPSDateTime");

								if (mainSOObject.has("RecordId"))
									RecordId = mainSOObject.getString("RecordId");

								if (array != null) {
									// Only the first visit is used; an empty SiteVisits array
									// makes getJSONObject throw, giving code 5.
									JSONObject object = array.getJSONObject(0);
									if (object != null && object.length() > 0) {
										if (object.has("CVId"))
											CVId = object.getString("CVId").toLowerCase();

										if (object.has("CVTId"))
											CVTId = object.getString("CVTId").toLowerCase();

										// Both ids must be present before anything is saved; they
										// are stored in lower case.
										if (!CVId.equals("") && !CVTId.equals("")) {
											// Online params layout: index 0 user id, indexes 3 and
											// 4 latitude and longitude. The key at index 3 decides
											// arrival or departure; if it matches neither, only
											// the ids and dates are saved.
											String UserId = params.get(0).second;
											CompanyVisitDetailsClass siteVisitData = new CompanyVisitDetailsClass(CVTId, CVId, "", "", "", "", "", "", VisitDate, UserId, VisitDate, UserId);
											if (params.get(3).first.equals("ArrivalLatitude")) {
												siteVisitData.setArrivalLatitude(params.get(3).second);
												siteVisitData.setArrivalLongitude(params.get(4).second);
												siteVisitData.setSiteArrivalDate(VisitDate);
											} else if (params.get(3).first.equals("LeftLatitude")) {
												siteVisitData.setLeftLatitude(params.get(3).second);
												siteVisitData.setLeftLongitude(params.get(4).second);
												siteVisitData.setSiteLeftDate(VisitDate);
											}
											Str_Status_Code = appCompanyVisitsHelper.siteVisitDetails(RecordId, siteVisitData, 0);
										}
									}
								}
							}
							// Set for any non-empty reply, including ones whose StatusCode is not
							// "01".
							Int_Data = 1;
						} else {
							Int_Data = 0;
						}

					} catch (JSONException ex) {
						ex.printStackTrace();
						Int_Data = 5;
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + ex);
					}
				} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Int_Data = 4;
					Log.e(MODULE, TAG + Str_Status);
				} else {
					Int_Data = 3;
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " UnknownResponse");
				}
			} catch (Exception ex) {
				Str_Msg = "Internet is unavailable.";
				Log.e(MODULE, TAG + " Exception Occurs - " + ex);
			}
		} else {

			// Offline params layout: index 0 user id, index 2 record id, indexes 3 and 4
			// coordinates, and an optional index 6 approval flag.
			String RecordId = params.get(2).second;
			String VisitDate = "";
			String UserId = params.get(0).second;
			// Fallback value in epoch milliseconds, kept only if the minute-rounded parse below
			// fails.
			VisitDate = "Date("+new Date().getTime()+")";


			getTime();

			// Formatting to minutes and parsing back drops seconds and milliseconds; for example
			// 10:15:42.500 GMT becomes the epoch value of 10:15:00.000.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			try {
				Date visitDateTime = sdf.parse(getTime());
				VisitDate = "Date(" + visitDateTime.getTime() + ")";
			} catch (ParseException e) {
				e.printStackTrace();
			}

			CompanyVisitDetailsClass siteVisitData = new CompanyVisitDetailsClass("","",null,null, null, null, null, null, VisitDate, UserId, VisitDate, UserId);

			// A seven-entry list whose last value is "Y" or "N" overwrites the record as an
			// arrival, blanks the departure coordinates and passes the flag to the helper.
			if (params.size() == 7 && (params.get(6).second.equals("Y") || params.get(6).second.equals("N"))) {
				siteVisitData.setArrivalLatitude(params.get(3).second);
				siteVisitData.setArrivalLongitude(params.get(4).second);

				siteVisitData.setLeftLatitude("");
				siteVisitData.setLeftLongitude("");

				siteVisitData.setSiteArrivalDate(VisitDate);
				String approvalFlag = params.get(6).second;

				Str_Status_Code = appCompanyVisitsHelper.siteVisitDetailsOverwrite(siteVisitData, approvalFlag, RecordId, 1);


			} else {
				if (params.get(3).first.equals("ArrivalLatitude")) {
					siteVisitData.setArrivalLatitude(params.get(3).second);
					siteVisitData.setArrivalLongitude(params.get(4).second);
					siteVisitData.setSiteArrivalDate(VisitDate);
				} else if (params.get(3).first.equals("LeftLatitude")) {
					siteVisitData.setLeftLatitude(params.get(3).second);
					siteVisitData.setLeftLongitude(params.get(4).second);
					siteVisitData.setSiteLeftDate(VisitDate);
				}
				Str_Status_Code = appCompanyVisitsHelper.siteVisitDetails(RecordId, siteVisitData, 1);
			}

			// The offline path always reports 0, whatever the helper returned.
			Int_Data = 0;
		}
        return Int_Data;
    }

    /**
     * post execute process executed once after completed background process
     * @param result result will in integer
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : "+ result);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // After a save, Str_Status_Code carries the local helper's result rather than the server's
        // code.
        if(result == 1)
        	mCallBack.onTaskArrivedLeftOnSiteDetailsLoaded(true, Str_Status_Code, result);
        else
        	mCallBack.onTaskArrivedLeftOnSiteDetailsLoaded(true, Str_Status_Code, result);

    }


	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date previousD = new Date();
		return  format.format(previousD);
	}

	
}
