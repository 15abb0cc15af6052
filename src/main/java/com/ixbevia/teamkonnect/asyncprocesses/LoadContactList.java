/*
 * Runs a GET request on a worker thread to the URL and parameters the caller gives, behind a modal
 * progress dialog, and turns the JSON array reply into ContactClass objects. onPreExecute shows
 * the dialog on the UI thread, doInBackground calls ConnectionUtil.makeServiceCall, parses the
 * reply and returns a result code, and onPostExecute dismisses the dialog and hands Lst_Contacts
 * and that code to the fragment as its ContactLstListener. The fragment and activity must outlive
 * the task, since both are used again after the background work.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.listeners.ContactLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background fetch of the contacts of a company (GetContactDetails) for a ContactLstListener.
 */
public class LoadContactList extends AsyncTask<Void, Void, Integer>
{
	public static final String MODULE = "LoadContactList";
	/**
	 * Static, so every instance shares it; doInBackground overwrites it to label its log lines.
	 */
	public static String TAG = "";

	String Str_Status = "";
	String Str_Msg = "";
	String Str_Response = "";
	String Str_Url = "";
	ProgressDialog dialog = null;
	/**
	 * The constructor always replaces this default with the caller's list, which goes unchanged to
	 * makeServiceCall as the GET parameters.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Filled on the worker thread and handed to the listener for every result code; a parse error
	 * part-way leaves the contacts read before it in the list.
	 */
	ArrayList<ContactClass> Lst_Contacts = new ArrayList<ContactClass>();

	Activity mActivity;
	Fragment mFragment;
	ContactLstListener mCallBack;

	public LoadContactList(Activity mActivity, Fragment mFragment, List<Pair<String, String>> params, String url)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		Str_Url = url;
		// The fragment must implement ContactLstListener or the cast throws.
		mCallBack = (ContactLstListener) mFragment;
	}

	@Override
	protected void onPreExecute()
	{
		// Created before doInBackground starts, so onPostExecute can dismiss it; mActivity must be
		// a live activity for the dialog to show.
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

			System.out.println("Str_ContactList Url - " + Str_Url);
			// Blocking network call, allowed here only because doInBackground runs off the UI
			// thread; besides a body it may return the markers "UH" or "INA", which lead to code 4
			// below.
			Str_Response = objConn.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
			System.out.println("ContactList Response is - " + Str_Response);

			if (Str_Response != null && (!Str_Response.equals("UH")) && (!Str_Response.equals("INA")))
			{
				try
				{
					TAG = "ContactList Response";

					// The body must be a JSON array of contact objects; a JSON object or plain
					// text throws JSONException and ends as code 5.
					JSONArray contListArray = new JSONArray(Str_Response);
					if (contListArray.length() > 0)
					{
						// Contacts are added in array order, so a reply of three objects yields a
						// list of three in the same order and code 1.
						for (int i = 0; i < contListArray.length(); i++)
						{
							JSONObject obj = contListArray.getJSONObject(i);
							ContactClass objCls = new ContactClass();
							// Keys as in the contact records of the offline contact list; getString throws
							// on a missing one, which turns the whole response into code 5.
							objCls.setContactID(obj.getString("ContactID"));
							objCls.setUserID(obj.getString("UserID"));
							objCls.setCompanyID(obj.getString("CompanyID"));
							objCls.setTitle(obj.getString("Title"));
							objCls.setFirstName(obj.getString("FirstName"));
							objCls.setSurName(obj.getString("Surname"));
							objCls.setDepartmentID(obj.getString("DepartmentID"));
							objCls.setPhoneNo(obj.getString("PhoneNo"));
							objCls.setJobTitleID(obj.getString("JobTitleID"));
							objCls.setEmailID(obj.getString("EmailID"));
							objCls.setFaxNo(obj.getString("FaxNo"));
							objCls.setIsPrimaryContact(obj.getString("IsPrimaryContact"));
							objCls.setMobileNo(obj.getString("MobileNo"));
							// The names looked up from other tables are optional; when absent the field
							// keeps its empty default.
							if (obj.has("CompanyName"))
							{
								objCls.setCompanyName(obj.getString("CompanyName"));
							}
							if (obj.has("JobTitle"))
							{
								objCls.setJobTitle(obj.getString("JobTitle"));
							}
							if (obj.has("DepartmentName"))
							{
								objCls.setDepartmentName(obj.getString("DepartmentName"));
							}
							if (obj.has("Extension"))
							{
								objCls.setExtension(obj.getString("Extension"));
							}

							Lst_Contacts.add(objCls);
						}
						flag = 1;
					}
					else if (contListArray.length() == 0)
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
			Log.e(MODULE, TAG + " Exception Occurs - " + ex);
			Str_Msg = "Internet is unavailable.";
			flag = 6;
		}
		// Every path above sets a code from 1 to 6 first, so the starting 0 is never returned.
		return flag;
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		super.onPostExecute(result);
		System.out.println("result : " + result);

		// The dialog is dismissed before the listener runs, whatever the result code.
		if (dialog.isShowing())
			dialog.dismiss();

		// The first argument is true for every code, so the listener can tell the outcomes apart
		// only by the code.
		mCallBack.onContactListLoaded(true, Lst_Contacts, result);
	}
}
