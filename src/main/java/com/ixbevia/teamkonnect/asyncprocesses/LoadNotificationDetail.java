/*
 * Calls the notification task details endpoint and reports only whether a non-empty JSON array
 * came back. The endpoint URL is built from AppUtils.G_SITE_URL in doInBackground. The caller's
 * parameters go with the GET call. The progress dialog is optional through progress_flag.
 * onPostExecute passes a success flag, Count and the result code to the listener taken from the
 * fragment or activity.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LoadNotificationDetail extends AsyncTask<Void, Void, Integer> {
	/*****************
	 * Class Variables
	 *****************/
	public static final String MODULE = "LoadNotifiDetailAsynClass";
	public static String TAG = "";

	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Nothing assigns this after initialisation, so the listener always receives 0.
	 */
	int Count = 0;
	boolean progress_flag = true;
	Activity mActivity;
	Fragment mFragment;

	NotificationDetailListener mCallBack;

	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";

	/**********************************************
	 * Constructor to initialize values
	 **********************************************/
	public LoadNotificationDetail(Activity activity, Fragment f,
			List<Pair<String, String>> params, boolean progress_flag) {
		this.mActivity = activity;
		this.mFragment = f;
		this.params = params;
		this.progress_flag = progress_flag;
		// The fragment must implement NotificationDetailListener, otherwise this cast throws
		// ClassCastException.
		this.mCallBack = (NotificationDetailListener) mFragment;
	}

	public LoadNotificationDetail(Activity activity,
			List<Pair<String, String>> params, boolean progress_flag) {
		this.mActivity = activity;
		this.params = params;
		this.progress_flag = progress_flag;
		this.mCallBack = (NotificationDetailListener) mActivity;
	}

	/********************************************
	 * Progress Dialog box will be shown until process completes
	 ********************************************/
	protected void onPreExecute() {
		if (progress_flag) {
			// Skipped when progress_flag is false, which leaves dialog null for the check in
			// onPostExecute.
			dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
		}
	}

	/*******************************************
	 * Loading the notification task details from the service in background
	 ********************************************/
	@Override
	protected Integer doInBackground(Void... arg0) {
		TAG = "doInBackground";
		int result;
		try {
			// Fixed endpoint; any value already in Str_Url is overwritten.
			Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/GetNotificationTaskDetails";
			ConnectionUtil servicehandler = new ConnectionUtil();

			System.out.println("LoadNotificationDetail Url - " + Str_Url);
			// To get Response from the service

			Str_Response = servicehandler.makeServiceCall(Str_Url,
					ConnectionUtil.GET, params, mActivity);
			System.out
					.println("LoadNotificationDetail Service Response is - "
							+ Str_Response);

			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {

				try {
					TAG = "LoadNotificationDetail Response";
					JSONArray mJsonNotifyDetails = new JSONArray(Str_Response);

					// The array's elements are never read, and only its length decides between
					// code 1 and code 2.
					if (mJsonNotifyDetails.length() > 0) {

						result = 1;

					} else {
						result = 2;
						Str_Msg = Str_Status;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					// Code 5 means the response was not a JSON array.
					result = 5;
				}
			} else {
				// A null response makes equals throw, and the outer catch reports code 6; the
				// marker strings give code 4.
				if (!Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					result = 3;
				} else {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
					result = 4;
				}
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			result = 6;
			Str_Msg = "Internet is unavailable.";
		}
		return result;

	}

	/********************************************
	 * Dismisses the progress dialog and passes the result to the listener.
	 ********************************************/
	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);

		// The null check matters because no dialog exists when progress_flag was false.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The success flag is true only for code 1; codes 2 to 6 all report false.
		if (result == 1) {
			mCallBack.onNotificationDetailLoaded(true, Count, result);
		} else {
			mCallBack.onNotificationDetailLoaded(false, Count, result);
		}
	}
}
