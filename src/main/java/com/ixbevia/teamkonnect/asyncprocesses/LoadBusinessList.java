/*
 * Loads a list of companies or contacts from a web service in the background and reports it to a
 * BusLstListener. The IsMyContact and IsAllAccounts flags, fixed at construction, decide two
 * things: how each JSON element becomes an object, and which callback receives the list. Contact
 * mode fills Lst_MyContact for onContListLoaded; the other modes fill Lst_Business for
 * onBusListLoaded. onPreExecute shows a progress dialog, doInBackground runs the GET and the parse
 * and returns a numeric result code, and onPostExecute dismisses the dialog and passes the list
 * and code on. The lists are appended to only in doInBackground and read afterwards in
 * onPostExecute.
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
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadBusinessList extends AsyncTask<Void, Void, Integer>
{
	public static final String MODULE = "BusinessListAsynClass";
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
	ArrayList<BusinessListClass> Lst_Business = new ArrayList<BusinessListClass>();
	ArrayList<MyContactClass> Lst_MyContact = new ArrayList<MyContactClass>();
	ArrayList<CategoryClass> Lst_Category = new ArrayList<CategoryClass>();
	/**
	 * IsMyContact takes precedence over IsAllAccounts, both when parsing and when choosing the
	 * callback.
	 */
	boolean IsMyContact = false, IsMyAccounts = true, IsAllAccounts = false;


	Activity mActivity;
	Fragment mFragment;
	BusLstListener mCallBack;

	/**
	 * Leaves IsMyAccounts true and IsAllAccounts false; the fragment must implement BusLstListener
	 * or the cast throws.
	 */
	public LoadBusinessList(Activity mActivity, Fragment mFragment, boolean IsMyContact, List<Pair<String, String>> params, String url)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.IsMyContact = IsMyContact;
		Str_Url = url;
		mCallBack = (BusLstListener) mFragment;
	}

	public LoadBusinessList(Activity mActivity, Fragment mFragment, boolean IsMyContact, boolean IsMyAccounts, boolean IsAllAccounts,
			List<Pair<String, String>> params, String url)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.IsMyContact = IsMyContact;
		this.IsMyAccounts = IsMyAccounts;
		this.IsAllAccounts = IsAllAccounts;
		Str_Url = url;
		mCallBack = (BusLstListener) mFragment;
	}
	
	/**
	 * In this variant the activity must implement BusLstListener and receives the callbacks.
	 */
	public LoadBusinessList(Activity mActivity, boolean IsMyContact, boolean IsMyAccounts, boolean IsAllAccounts,
			List<Pair<String, String>> params, String url)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.IsMyContact = IsMyContact;
		this.IsMyAccounts = IsMyAccounts;
		this.IsAllAccounts = IsAllAccounts;
		Str_Url = url;
		mCallBack = (BusLstListener) mActivity;
	}

	@Override
	protected void onPreExecute()
	{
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

			System.out.println("Str_BusinessList Url - " + Str_Url);
			// Blocking GET with the stored pairs; the result is either a body or one of the "UH"
			// or "INA" markers checked below.
			Str_Response = objConn.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
			System.out.println("Login Response is - " + Str_Response);

			// Only a non-null body other than the markers is parsed. For example "[]" gives code
			// 2, while any non-empty array gives code 1 if every element parses.
			if (Str_Response != null && (!Str_Response.equals("UH")) && (!Str_Response.equals("INA")))
			{
				try
				{
					TAG = "BusinessList Response";

					JSONArray busListArray = new JSONArray(Str_Response);
					if (busListArray.length() > 0)
					{
						for (int i = 0; i < busListArray.length(); i++)
						{
							// The flags do not change during the loop, so every element of one
							// response goes to the same list. For a two-element response in
							// contact mode, Lst_MyContact gains two entries and Lst_Business stays
							// empty.
							if (IsMyContact)
							{
								JSONObject obj = busListArray.getJSONObject(i);
								MyContactClass objCls = new MyContactClass();
								// CompanyID and CompanyName are required. getString throws on a
								// missing key, giving code 5, and elements already added stay in
								// the list.
								objCls.setCompanyID(obj.getString("CompanyID"));
								objCls.setCompanyName(obj.getString("CompanyName"));
								// ContactName is optional; when it is absent the contact's name is
								// left unset.
								if (obj.has("ContactName"))
								{
									objCls.setContactName(obj.getString("ContactName"));
								}

								Lst_MyContact.add(objCls);
							}
							else if (IsAllAccounts)
							{
								JSONObject obj = busListArray.getJSONObject(i);
								BusinessListClass objCls = new BusinessListClass();
								objCls.setCompanyID(obj.getString("CompanyID"));
								objCls.setCompanyName(obj.getString("CompanyName"));
								if (obj.has("ContactName"))
								{
									// In account modes the ContactName value, if present, is
									// stored through setAddress1.
									objCls.setAddress1(obj.getString("ContactName"));
								}

								Lst_Business.add(objCls);
							}
							else
							{
								JSONObject obj = busListArray.getJSONObject(i);
								BusinessListClass objCls = new BusinessListClass();
								objCls.setCompanyID(obj.getString("CompanyID"));
								objCls.setCompanyName(obj.getString("CompanyName"));
								if (obj.has("ContactName"))
								{
									objCls.setAddress1(obj.getString("ContactName"));
								}

								Lst_Business.add(objCls);
							}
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
				// Both markers map to code 4 with a connectivity message.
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
			// Any other exception ends here as code 6, including equals called on a null response
			// in the else-if above.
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

		// The dialog was created in onPreExecute, which AsyncTask runs before this method.
		if (dialog.isShowing())
			dialog.dismiss();

		// The callback follows the same flag precedence as parsing. Every branch passes true and
		// the list whatever the code, so on failure the listener may get a partial or empty list
		// and must check the code.
		if(IsMyContact){
			if (result == 1)
				mCallBack.onContListLoaded(true, Lst_MyContact, result);
			else
				mCallBack.onContListLoaded(true, Lst_MyContact, result);
		}else if(IsAllAccounts){
			if (result == 1)
				mCallBack.onBusListLoaded(true, Lst_Business, result);
			else
				mCallBack.onBusListLoaded(true, Lst_Business, result);
		}else{
			if (result == 1)
				mCallBack.onBusListLoaded(true, Lst_Business, result);
			else
				mCallBack.onBusListLoaded(true, Lst_Business, result);
		}

	}
}
