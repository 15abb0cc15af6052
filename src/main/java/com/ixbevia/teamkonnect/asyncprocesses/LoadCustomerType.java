/*
 * Requests the customer type list from the prospector service in the background and reports it to
 * a listener. A fixed "Loading" dialog covers the request, doInBackground parses the returned JSON
 * array into CustomerType objects and picks a status code, and onPostExecute closes the dialog and
 * passes the list and code on. Unlike the country and county tasks, there is no dialog message
 * argument.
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
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.listeners.CustomerTypeListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadCustomerType extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "CustomerTypeListAsynClass";
	/**
	 * Static field shared by every task of this class and reassigned during doInBackground, so it
	 * reflects whichever task wrote it last.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<CustomerType> Lst_CustomerType = new ArrayList<CustomerType>();

	CustomerTypeListListener mCallBack;
	
	
	public LoadCustomerType(Activity mActivity, Fragment mFragment,
			List<Pair<String, String>> params) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		if (this.params != null)
			this.params = params;
		// The fragment passed here must implement CustomerTypeListListener, because the result is
		// delivered only through this cast reference.
		mCallBack = (CustomerTypeListListener) mFragment;
	}


	public LoadCustomerType(Activity mActivity, 
			List<Pair<String, String>> params) {
		this.mActivity = mActivity;
		if (this.params != null)
			this.params = params;
		mCallBack = (CustomerTypeListListener) mActivity;
	}
	
	@Override
	protected void onPreExecute() {
		// The dialog is indeterminate and its text is fixed; it must exist before onPostExecute
		// runs, because that method calls isShowing on it directly.
		dialog = ProgressDialog.show(mActivity,
				"", "Loading...Please Wait...", true);
	}

	@Override
	protected Integer doInBackground(Void... args) {
		TAG = "doInBackground";
		int result = 0;
		try {
			ConnectionUtil mConnectionUtil = new ConnectionUtil();
			
			String mStr_CustomerTypeListUrl = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/ListCustomerType?";
			System.out.println("Str_CustomerTypeList Url - "
					+ mStr_CustomerTypeListUrl);
			Str_Response = mConnectionUtil.makeServiceCall(mStr_CustomerTypeListUrl,
					ConnectionUtil.GET, null, mActivity);
			System.out.println("Customer Type List Response is - " + Str_Response);
			
			// Result mapping: 1 means at least one type was parsed, 2 an empty array, 5 invalid
			// JSON or a missing key, 4 one of the UH or INA markers and 6 any other exception
			// raised during the request.
			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {
				try {
					TAG = "CustomerTypeListResponse";
					JSONArray jsonArray = new JSONArray(Str_Response);
					int jsonlength = jsonArray.length();
					CustomerType mCustomer;
					if (jsonlength > 0) {
						result = 1;
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject mJsonObject = jsonArray.getJSONObject(i);
							// CustomerTypeID and CustomerTypeName are read with getString, so a
							// missing key on any item ends the loop with code 5. Types parsed
							// before that item remain in Lst_CustomerType.
							mCustomer = new CustomerType
									(mJsonObject.getString("CustomerTypeID"), 
											mJsonObject.getString("CustomerTypeName"),
											"", "", "", "", "", "", "0");
							Lst_CustomerType.add(mCustomer);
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
			// Both branches make the same call, so the listener always gets true and the list, and
			// must use the result code to decide what happened.
			mCallBack.onCustomerTypeListLoaded(true, Lst_CustomerType, result);
		} else {
			mCallBack.onCustomerTypeListLoaded(true, Lst_CustomerType, result);
		}
	}

}
