/*
 * Fetches the full country list from the prospector service on a background thread and hands it to
 * a listener. onPreExecute shows a progress dialog, doInBackground sends a GET, turns the JSON
 * array into Country objects and returns a status code, and onPostExecute dismisses the dialog and
 * reports the list with that code. The listener is whichever fragment or activity was passed to
 * the constructor.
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
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.listeners.CountryListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsynTask for loading Prospector CountryList.
 * 
 */
public class LoadCountryList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "CountryListAsynClass";
	/**
	 * Static, so every instance of this task writes the same tag, and two tasks running at once
	 * can log under each other's stage name.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_DialogMsg = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<Country> Lst_Country = new ArrayList<Country>();

	CountryListListener mCallBack;
	
	
	public LoadCountryList(Activity mActivity, Fragment mFragment,
			List<Pair<String, String>> params, String dialogmsg) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		if (this.params != null)
			this.params = params;
		// The fragment must implement CountryListListener, or this cast throws ClassCastException
		// while the task is being constructed.
		mCallBack = (CountryListListener) mFragment;
		Str_DialogMsg = dialogmsg;
	}
	
	
	public LoadCountryList(Activity mActivity, 
			List<Pair<String, String>> params, String dialogmsg) {
		this.mActivity = mActivity;
		if (this.params != null)
			this.params = params;
		mCallBack = (CountryListListener) mActivity;
		Str_DialogMsg = dialogmsg;
	}

	@Override
	protected void onPreExecute() {
		// onPostExecute dismisses this dialog without a null check, so the task has to be started
		// through execute so that this step runs first.
		dialog = ProgressDialog.show(mActivity, "", Str_DialogMsg, true);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		int result = 0;
		try {
			ConnectionUtil mConnectionUtil = new ConnectionUtil();
			
			String mStr_CountryListUrl = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/ListAllCountry?";
			System.out.println("Str_CountryList Url - " + mStr_CountryListUrl);
			Str_Response = mConnectionUtil.makeServiceCall(mStr_CountryListUrl,
					ConnectionUtil.GET, null, mActivity);
			System.out.println("Country List Response is - " + Str_Response);
			
			// Codes returned: 1 for a non-empty array, 2 for an empty one, 5 when the body is not
			// valid JSON or an item lacks a key, 4 for the UH or INA markers and 6 for any other
			// exception.
			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {
				try {
					TAG = "Country List Response";
					JSONArray jsonArray = new JSONArray(Str_Response);
					int jsonlength = jsonArray.length();
					Country mCountry;
					if (jsonlength > 0) {
						result = 1;
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject mJsonObject = jsonArray.getJSONObject(i);
							// Only the ID and name come from the server; the other arguments are
							// fixed. If a later item lacks a key, getString throws and result
							// becomes 5, but earlier countries stay in the list: three items with
							// the third broken leave two.
							mCountry = new Country
									(mJsonObject.getString("CountryID"), 
											mJsonObject.getString("CountryName"),
											"", "", "", "", "", "", "0");
							Lst_Country.add(mCountry);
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

			// Both branches pass true and the same list, so the listener can tell success from
			// failure only by the result code.
			mCallBack.onCountryListLoaded(true, Lst_Country, result);
		} else {
			mCallBack.onCountryListLoaded(true, Lst_Country, result);
		}
	}
}
