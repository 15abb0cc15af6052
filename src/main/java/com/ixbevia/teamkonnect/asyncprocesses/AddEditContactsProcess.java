/*
 * Sends contact details to the remote prospector service in the background, as an update or an
 * insert, and reports a numeric result, a message and a company id to a listener. Either the
 * fragment or the activity given to the constructor must implement AddEditContactsListener.
 * onPreExecute shows a blocking progress dialog. doInBackground performs the GET call and maps the
 * JSON StatusCode to a result. onPostExecute dismisses the dialog and calls the listener.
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
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEditContactsProcess extends AsyncTask<Void, Void, Integer> {
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;

	/**
	 * Static and shared by all instances; it holds the stage name used as a log prefix.
	 */
	public static String TAG = "";
	AddEditContactsListener mCallBack;
	public static final String MODULE = "AddEditContactsProcessAsynClass";

	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	boolean IsEditService = false;
	String Str_ContactId = "", Str_CompanyId="";

	public AddEditContactsProcess(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, boolean IsEditService) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.IsEditService = IsEditService;
		// The cast fails at construction if the fragment does not implement the listener.
		mCallBack = (AddEditContactsListener) mFragment;

	}

	public AddEditContactsProcess(Activity mActivity, List<Pair<String, String>> params, boolean IsEditService) {
		this.mActivity = mActivity;
		this.params = params;
		this.IsEditService = IsEditService;
		mCallBack = (AddEditContactsListener) mActivity;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		// Always created here, which onPostExecute relies on when it calls dialog.isShowing().
		dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		// Starts at 3, which survives only if the JSON cannot be read before any status is
		// matched; 1 is saved, 2 rejected, 4 no connection, 5 other exception.
		int result = 3;
		try {
			ConnectionUtil mConUtil = new ConnectionUtil();

			String Str_AddEditContactsUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/";

			if (IsEditService) {
				Str_AddEditContactsUrl = Str_AddEditContactsUrl + "UpdateContactDetails";
			} else {
				Str_AddEditContactsUrl = Str_AddEditContactsUrl + "InsertContactDetails";
			}
			System.out.println("Str_AddEditContactsUrl - " + Str_AddEditContactsUrl);
			Str_Response = mConUtil.makeServiceCall(Str_AddEditContactsUrl, ConnectionUtil.GET, this.params, mActivity);

			System.out.println("Login Response is - " + Str_Response);
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "ResponseAddEditContact";

					JSONObject jObject = new JSONObject(Str_Response);
					Str_Status = jObject.getString("StatusCode");
					// Insert and update give the same codes different meanings: for an insert 05
					// is success, while for an update 05 means the first name is missing.
					if (!IsEditService) {
						if (Str_Status.equals("05")) {
							result = 1;
							Str_Msg = "Contact Details Saved Sucessfully";
							Str_CompanyId = jObject.getString("CompanyID");
						}else if (Str_Status.equals("01")) {
							result = 2;
							Str_Msg = "Enter the first name";
						}else{
							// This value is provisional: the next chain overwrites codes 02, 03,
							// 04 and 06 to 2, so only an unlisted code such as 07 ends with result
							// 0 and an empty message.
							result = 0;
						}
						
						// This chain runs after the first one rather than as part of it; for 02
						// the first chain gives 0, and this one turns it into 2 with the last name
						// message.
						if (Str_Status.equals("02")) {
							result = 2;
							Str_Msg = "Enter the last name";
						}else if (Str_Status.equals("03")) {
							result = 2;
							Str_Msg = "Enter the email id";
						}else if (Str_Status.equals("04")) {
							result = 2;
							Str_Msg = "Email id already exist";
						} 
						else if (Str_Status.equals("06")) {
							result = 2;
							Str_Msg = "Sorry could not save contact details. Please try again.";
						}
					} else {
						if (Str_Status.equals("01")) {
							result = 1;
							Str_Msg = "Contact details saved sucessfully";
							// CompanyID is read only when the update status is 01.
							Str_CompanyId = jObject.getString("CompanyID");
						} else {
							result = 2;
							if (Str_Status.equals("02")) {
								Str_Msg = "Sorry could not save contact details. Please try again.";
							} else if (Str_Status.equals("03")) {
								Str_Msg = "Enter the email id";
							} else if (Str_Status.equals("04")) {
								Str_Msg = "Enter the last name";
							} else if (Str_Status.equals("05")) {
								Str_Msg = "Enter the first name";
							} else {
								Str_Msg = "Sorry could not save contact details. Please try again.";
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Sorry could not save contact details. Please try again.";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
				}
			} else {
				// A null response also reaches this branch; equals then throws
				// NullPointerException, and the outer catch returns 5.
				if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg = "No internet connection.";
					result = 4;
					Log.e(MODULE, TAG + Str_Status);
				} else {
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Sorry could not save contact details. Please try again.";
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			Str_Msg = "Sorry could not save contact details. Please try again.";
			result = 5;
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Only result 1 is reported as success; the listener receives the raw code so it can tell
		// the other cases apart.
		if (result == 1) {
			mCallBack.onAddEditContactsExecuted(true, result, Str_Msg, Str_CompanyId);
		} else {
			mCallBack.onAddEditContactsExecuted(false, result, Str_Msg, Str_CompanyId);
		}

	}

}
