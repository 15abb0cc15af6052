/*
 * Gets the task notification count from a fixed service endpoint and adds the number of locally
 * stored notifications. The URL is built from AppUtils.G_SITE_URL inside doInBackground, so
 * callers supply only the parameters. The progress dialog appears only when progress_flag is set.
 * onPostExecute dismisses any dialog and reports the success flag, the count and the result code
 * to the listener bound by the constructor.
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
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadNotificationCount extends AsyncTask<Void, Void, Integer> {
	/*****************
	 * Class Variables
	 *****************/
	public static final String MODULE = "LoadNotificationCountAsynClass";
	/**
	 * Static and shared by all instances; it only labels log messages.
	 */
	public static String TAG = "";

	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	int Count = 0;
	/**
	 * When this is false, no dialog is created and dialog stays null, which is why onPostExecute
	 * checks for null.
	 */
	boolean progress_flag = true;
	Activity mActivity;
	Fragment mFragment;

	NotificationCountListener mCallBack;

	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";

	/**********************************************
	 * Constructor to initialize values
	 **********************************************/
	public LoadNotificationCount(Activity activity, Fragment f,
			List<Pair<String, String>> params, boolean progress_flag) {
		this.mActivity = activity;
		this.mFragment = f;
		this.params = params;
		this.progress_flag = progress_flag;
		// The fragment must implement NotificationCountListener, otherwise this cast throws.
		this.mCallBack = (NotificationCountListener) mFragment;
	}

	public LoadNotificationCount(Activity activity,
			List<Pair<String, String>> params, boolean progress_flag) {
		this.mActivity = activity;
		this.params = params;
		this.progress_flag = progress_flag;
		this.mCallBack = (NotificationCountListener) mActivity;
	}

	/********************************************
	 * Progress Dialog box will be shown until process completes
	 ********************************************/
	protected void onPreExecute() {
		if (progress_flag) {
			dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
		}
	}

	/*******************************************
	 * Loading the task notification count from the service in background and
	 * adding the local notifications to it
	 ********************************************/
	@Override
	protected Integer doInBackground(Void... arg0) {
		TAG = "doInBackground";
		int result;
		try {
			// The URL is fixed here and overrides any value in Str_Url.
			Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/GetTaskNotificationCount";
			ConnectionUtil servicehandler = new ConnectionUtil();

			System.out.println("GetTaskNotificationCount Url - " + Str_Url);
			// To get Response from the service

			Str_Response = servicehandler.makeServiceCall(Str_Url,
					ConnectionUtil.GET, params, mActivity);
			System.out.println("GetTaskNotificationCount Service Response is - "
					+ Str_Response);

			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {

				try {
					TAG = "GetTaskNotificationCount Response";
					JSONArray mJsonCount = new JSONArray(Str_Response);

					// Only the first array element is read, and it must contain NCount to count as
					// success.
					if (mJsonCount.length() > 0) {
						JSONObject jsonobject = mJsonCount.getJSONObject(0);
						if (jsonobject != null && jsonobject.has("NCount")) {
							// getInt throws JSONException if NCount cannot be read as an int,
							// which gives code 5.
							Count = jsonobject.getInt("NCount");
							try {
								AppLocalNotificationHelper appLocalNotificationHelper = new AppLocalNotificationHelper(
										mActivity);
								// Example: NCount 3 plus 2 local notifications gives 5. If the
								// local lookup throws, the exception is only printed, Count keeps
								// the service value and the result is still 1.
								Count += appLocalNotificationHelper
										.getLocalNotifications().size();
							} catch (Exception e) {
								e.printStackTrace();
							}

							result = 1;
						} else {
							// A first object without NCount and an empty array both give code 2,
							// and Count stays 0.
							result = 2;
							Str_Msg = Str_Status;
						}
					} else {
						result = 2;
						Str_Msg = Str_Status;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					result = 5;
				}
			} else {
				// A null response throws here and ends up as code 6; the marker strings give code
				// 4.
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
	 * Dismisses the progress dialog and passes the notification count to the
	 * listener.
	 ********************************************/
	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Only code 1 passes true; every other code passes false along with whatever Count holds.
		if (result == 1) {
			mCallBack.onNotificationCountLoaded(true, Count, result);
		} else {
			mCallBack.onNotificationCountLoaded(false, Count, result);
		}
	}
}
