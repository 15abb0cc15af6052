/*
 * Loads the county list from the prospector service off the main thread and delivers it to a
 * listener. A progress dialog is shown first, the background step sends a GET and converts each
 * JSON array item into a County while choosing a numeric status, and the final step on the main
 * thread closes the dialog and calls the listener. Lst_County is written only in doInBackground
 * and read only after it finishes.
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
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.listeners.CountyListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsynTask for CountyList.
 * 
 */
public class LoadCountyList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "CountyListAsynClass";
	/**
	 * Shared by all instances because it is static; the background step overwrites it to mark
	 * which stage a log line came from.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_DialogMsg = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<County> Lst_County = new ArrayList<County>();

	CountyListListener mCallBack;
	
	
	public LoadCountyList(Activity mActivity, Fragment mFragment,
			List<Pair<String, String>> params, String dialogmsg) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		if (this.params != null)
			this.params = params;
		mCallBack = (CountyListListener) mFragment;
		Str_DialogMsg = dialogmsg;
	}


	public LoadCountyList(Activity mActivity, 
			List<Pair<String, String>> params, String dialogmsg) {
		this.mActivity = mActivity;
		if (this.params != null)
			this.params = params;
		// The activity has to implement CountyListListener; otherwise this cast fails when the
		// task is created.
		mCallBack = (CountyListListener) mActivity;
		Str_DialogMsg = dialogmsg;
	}
	
	@Override
	protected void onPreExecute() {
		// The dialog message comes from the constructor's dialogmsg argument, and the reference is
		// kept so that onPostExecute can dismiss it.
		dialog = ProgressDialog.show(mActivity, "", Str_DialogMsg, true);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		int result = 0;
		try {
			ConnectionUtil mConnectionUtil = new ConnectionUtil();
			
			String mStr_CountyListUrl = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/ListCountyDetails?";
			System.out.println("Str_CountyList Url - " + mStr_CountyListUrl);
			Str_Response = mConnectionUtil.makeServiceCall(mStr_CountyListUrl,
					ConnectionUtil.GET, null, mActivity);
			System.out.println("County List Response is - " + Str_Response);
			
			// Any response other than the UH or INA markers is parsed as a JSON array. An array
			// yields 1 if it has items or 2 if it is empty, a parse failure yields 5, the markers
			// yield 4 and other exceptions yield 6.
			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {
				try {
					TAG = "County List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					int jsonlength = jsonArray.length();
					County mCounty;
					if (jsonlength > 0) {
						result = 1;
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject mJsonObject = jsonArray.getJSONObject(i);
							// Each item must carry CountyID and CountyName. A missing key throws
							// JSONException, which sets result to 5 while keeping the counties
							// already added, so the listener can receive a partial list with code
							// 5.
							mCounty = new County
									(mJsonObject.getString("CountyID"), 
											mJsonObject.getString("CountyName"),
											"", "", "", "", "", "", "0");
							Lst_County.add(mCounty);
						}
					} else if (jsonArray.length() == 0) {
						result = 2;
						Str_Msg = Str_Status;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					result = 5;
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
				}
			} else if (Str_Response.equals("UH")
					|| Str_Response.equals("INA")) {
				result = 4;
				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG + Str_Status);
			} else {
				// Response is UnKnown.
				result = 3;
				Str_Msg = "Unknown Response";
				Log.e(MODULE, TAG + " UnknownResponse");
			}
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			Str_Msg = "Internet is unavailable.";
			result = 6;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : "+result);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (result == 1) {

			// The listener receives the same arguments on both branches; only the result code
			// separates a loaded list from a failure.
			mCallBack.onCountyListLoaded(true, Lst_County, result);
		} else {
			mCallBack.onCountyListLoaded(true, Lst_County, result);

		}
	}
}
