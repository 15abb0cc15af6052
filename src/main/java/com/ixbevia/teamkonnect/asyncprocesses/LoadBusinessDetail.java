/*
 * Fetches one business record from a web service in the background and hands it to a
 * BusLstListener. A constructor stores the caller, the request parameters and the URL, and casts
 * the fragment or activity to the listener. onPreExecute shows a blocking progress dialog.
 * doInBackground runs the GET, parses the JSON array into objBusListCls and picks a numeric result
 * code. onPostExecute closes the dialog and reports the object and the code. The three steps share
 * state only through instance fields, and AsyncTask runs them in that order, so the dialog exists
 * before onPostExecute dismisses it.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBusinessDetail extends AsyncTask<Void, Void, Integer>
{

	public static final String MODULE = "BusinessDetailAsynClass";
	/**
	 * Static, so every instance of this task shares this tag and overwrites it while logging.
	 */
	public static String TAG = "";
	ProgressDialog mProgressDialog;

	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Parsing replaces this with a fresh object for each array element. The listener receives
	 * whatever instance it holds when the task ends, which is the initial empty one when nothing
	 * was parsed.
	 */
	BusinessListClass objBusListCls = new BusinessListClass();

	Activity mActivity;
	Fragment mFragment;
	BusLstListener mCallBack;

	public LoadBusinessDetail(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, String url)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.Str_Url = url;
		// The fragment must implement BusLstListener, or this cast throws ClassCastException at
		// construction.
		mCallBack = (BusLstListener) mFragment;
	}

	public LoadBusinessDetail(Activity mActivity, List<Pair<String, String>> params, String url)
	{
		this.mActivity = mActivity;
		this.params = params;
		this.Str_Url = url;
		// Here the activity itself must implement BusLstListener and receives the callback;
		// mFragment stays null.
		mCallBack = (BusLstListener) mActivity;
	}

	@Override
	protected void onPreExecute()
	{
		// Indeterminate, non-cancelable dialog on the activity; it stays up until onPostExecute
		// dismisses it.
		dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
	}

	// Result codes: 1 loaded, 2 empty, 3 unknown response, 4 no connection, 5 parse error, 6 request failed
	@Override
	protected Integer doInBackground(Void... params)
	{
		TAG = "doInBackground";
		int flag = 0;
		try
		{
			ConnectionUtil objConn = new ConnectionUtil();

			System.out.println("Str_BusinessDetail Url - " + Str_Url);
			// Blocking GET with the stored pairs; the returned string is either a response body or
			// one of the markers "UH" or "INA" tested below.
			Str_Response = objConn.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
			System.out.println("Login Response is - " + Str_Response);

			// Only a non-null body other than the two markers is parsed. For example "[]" leads to
			// code 2 and a one-element array leads to code 1.
			if (Str_Response != null && (!Str_Response.equals("UH")) && (!Str_Response.equals("INA")))
			{
				try
				{
					TAG = "BusinessList Response";

					// A body that is not a JSON array, such as a single object, throws
					// JSONException here and leads to code 5.
					JSONArray busListArray = new JSONArray(Str_Response);
					if (busListArray.length() > 0)
					{
						for (int i = 0; i < busListArray.length(); i++)
						{
							JSONObject obj = busListArray.getJSONObject(i);
							// Each iteration overwrites the field, so after a three-element array
							// objBusListCls holds only the third record's values.
							objBusListCls = new BusinessListClass();

							// getString throws on any absent key, so one missing field ends
							// parsing with code 5, even if earlier elements were read.
							objBusListCls.setAddress1(obj.getString("Address1"));
							objBusListCls.setCategoryId(obj.getString("CategoryID"));
							objBusListCls.setCompanyID(obj.getString("CompanyID"));
							objBusListCls.setCompanyName(obj.getString("CompanyName"));
							objBusListCls.setCountryName(obj.getString("CountryName"));
							objBusListCls.setEmailID(obj.getString("EmailID"));
							objBusListCls.setFaceBook(obj.getString("FaceBook"));
							objBusListCls.setFaxNo(obj.getString("FaxNo"));
							objBusListCls.setGooglePlus(obj.getString("GooglePlus"));
							objBusListCls.setLinkedIN(obj.getString("LinkedIN"));
							objBusListCls.setPhoneNo(obj.getString("PhoneNo"));
							objBusListCls.setPostCode(obj.getString("PostCode"));
							objBusListCls.setRecordNumber(obj.getString("RecordNumber"));
							objBusListCls.setTwitter(obj.getString("Twitter"));
							objBusListCls.setUserID(obj.getString("UserID"));
							objBusListCls.setWebsite(obj.getString("Website"));
							objBusListCls.setMCategoryId(obj.getString("MCategoryId"));

							objBusListCls.setCountyID(obj.getString("CountyID"));
							objBusListCls.setCountyName(obj.getString("CountyName"));
							objBusListCls.setParentCompany(obj.getString("ParentCompany"));
							objBusListCls.setParentCompanyID(obj.getString("ParentCompanyID"));
							objBusListCls.setCustomerTypeID(obj.getString("CustomerTypeID"));
							objBusListCls.setCustomerTypeName(obj.getString("CustomerTypeName"));
							objBusListCls.setCategoryNames(obj.getString("MCategoryName"));

							objBusListCls.setPrimaryContactFirstName(obj.getString("PrimaryContactName"));
							objBusListCls.setPrimaryContactRole(obj.getString("JobRole"));

							objBusListCls.setLatitude(obj.getString("Latitude"));
							objBusListCls.setLongitude(obj.getString("Longitude"));

							objBusListCls.setPrimaryContactId(obj.getString("PrimaryContactID"));
							objBusListCls.setCountryID(obj.getString("CountryID"));
							objBusListCls.setPostCodeID(obj.getString("PostCodeID"));
							objBusListCls.setStatus(obj.getString("Status"));
						}
						flag = 1;
					}
					else if (busListArray.length() == 0)
					{
						flag = 2;
						Str_Msg = Str_Status;
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					flag = 5;

				}
			}
			else if (Str_Response.equals("UH") || Str_Response.equals("INA"))
			{
				// Both markers are reported the same way, as code 4 with a connectivity message.
				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG + Str_Status);
				flag = 4;
			}
			else
			{
				Log.e(MODULE, TAG + " UnknownResponse");
				Str_Msg = "Unknown Response";
				flag = 3;
			}
		}
		catch (Exception ex)
		{
			// Any other exception from the request or the checks above ends here as code 6. This
			// includes calling equals on a null response in the else-if.
			Log.e(MODULE, TAG + " Exception Occurs - " + ex);
			Str_Msg = "Internet is unavailable.";
			flag = 6;
		}
		return flag;
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		super.onPostExecute(result);
		System.out.println("result : " + result);

		// dialog was assigned in onPreExecute, which AsyncTask runs on the UI thread before the
		// background work.
		if (dialog.isShowing())
			dialog.dismiss();

		// Both branches pass true and the same object, so listeners must read the result code to
		// tell success from failure.
		if (result == 1)
			mCallBack.onBusDetailLoaded(true, objBusListCls, result);
		else
			mCallBack.onBusDetailLoaded(true, objBusListCls, result);
	}

}
