/*
 * Fetches category listings, or the user's contacts, from the prospector web service in the
 * background and reports them to a CatListListener. Constructors record the caller and the mode
 * flags IsMyContact, IsMyAccount and IsForSpinner, and one of them also takes a URL. When no URL
 * was given, doInBackground derives the endpoint from the flags before the GET. IsMyContact then
 * chooses between parsing contact records into Lst_MyContact and category records into
 * Lst_Category. onPostExecute first dismisses the progress dialog from onPreExecute, then sends
 * the matching list and a numeric result code to onContListLoaded or onCatListLoaded.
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
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.listeners.CatListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadCategoryList extends AsyncTask<Void, Void, Integer>
{

	public static final String MODULE = "CategoryListAsynClass";
	public static String TAG = "";
	ProgressDialog mProgressDialog;

	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<CategoryClass> Lst_Category = new ArrayList<CategoryClass>();
	ArrayList<MyContactClass> Lst_MyContact = new ArrayList<MyContactClass>();
	boolean IsMyContact = false;
	boolean IsMyAccount = false;
	boolean IsForSpinner = false;
	/**
	 * Empty unless the first constructor supplied a URL; doInBackground fills it from the flags
	 * while it is still empty.
	 */
	String Str_Url = "";
	Activity mActivity;
	Fragment mFragment;
	CatListListener mCallBack;

	/**
	 * This is the only constructor that takes an explicit URL; the fragment must implement
	 * CatListListener or the cast throws.
	 */
	public LoadCategoryList(Activity mActivity, Fragment mFragment, String url, boolean IsMyContact, boolean IsMyAccount, boolean IsForSpinner,
			List<Pair<String, String>> params)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		if (this.params != null)
			this.params = params;
		this.Str_Url = url;
		this.IsMyContact = IsMyContact;
		this.IsMyAccount = IsMyAccount;
		this.IsForSpinner = IsForSpinner;
		mCallBack = (CatListListener) mFragment;
	}

	public LoadCategoryList(Activity mActivity, Fragment mFragment, boolean IsMyContact, boolean IsMyAccount, boolean IsForSpinner, List<Pair<String, String>> params)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		if (this.params != null)
			this.params = params;
		this.IsMyContact = IsMyContact;
		this.IsMyAccount = IsMyAccount;
		this.IsForSpinner = IsForSpinner;
		mCallBack = (CatListListener) mFragment;
	}
	
	/**
	 * IsMyContact stays false here, so results always go through the category parser and
	 * onCatListLoaded.
	 */
	public LoadCategoryList(Activity mActivity, Fragment mFragment, boolean IsMyAccount, boolean IsForSpinner, List<Pair<String, String>> params)
	{
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		if (this.params != null)
			this.params = params;
		this.IsMyAccount = IsMyAccount;
		this.IsForSpinner = IsForSpinner;
		mCallBack = (CatListListener) mFragment;
	}

	/**
	 * The activity must implement CatListListener. With IsMyContact false and no URL,
	 * doInBackground picks the endpoint from IsMyAccount and IsForSpinner alone.
	 */
	public LoadCategoryList(Activity mActivity, List<Pair<String, String>> params, boolean IsMyAccount, boolean IsForSpinner)
	{
		this.mActivity = mActivity;
		if (this.params != null)
			this.params = params;
		mCallBack = (CatListListener) mActivity;
		this.IsMyAccount = IsMyAccount;
		this.IsForSpinner = IsForSpinner;
	}

	@Override
	protected void onPreExecute()
	{
		if (IsMyContact)
			dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
		else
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

			// Without an explicit URL, pick the service endpoint from the mode flags
			if (Str_Url.length() == 0)
			{
				// Worked cases. IsMyContact alone true gives the contacts endpoint. IsMyAccount
				// alone true gives the my-accounts category list. All three false gives the
				// general listing. IsForSpinner true with IsMyAccount false gives the spinner
				// categories, even when IsMyContact is true. IsMyAccount and IsForSpinner both
				// true match no branch and leave the URL empty.
				if (IsMyContact && !IsMyAccount && !IsForSpinner)
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccContactsByUser";
				else if (!IsMyContact && IsMyAccount && !IsForSpinner)
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/MyAccListBusinessCategoryList";
				else if (!IsMyContact && !IsMyAccount && !IsForSpinner)
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListBusinessCategoryListing";
				else if (!IsMyAccount && IsForSpinner)
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListBusinessCategories?";
			}

			System.out.println("Str_CategoryList Url - " + Str_Url);

			// A null parameter list is passed on to the request as null.
			if (this.params != null)
				Str_Response = objConn.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
			else
				Str_Response = objConn.makeServiceCall(Str_Url, ConnectionUtil.GET, null, mActivity);
			System.out.println("Category List Response is - " + Str_Response);

			if (Str_Response != null && (!Str_Response.equals("UH")) && (!Str_Response.equals("INA")))
			{
				try
				{
					// The same flag that helped choose the endpoint chooses the parser, so the
					// response must hold contact objects in contact mode and category objects
					// otherwise.
					if (IsMyContact)
					{
						TAG = "My Contact List Response";

						JSONArray catListArray = new JSONArray(Str_Response);
						if (catListArray.length() > 0)
						{
							for (int i = 0; i < catListArray.length(); i++)
							{
								JSONObject obj = catListArray.getJSONObject(i);

								MyContactClass objCls = new MyContactClass();
								// CategoryID is optional for contacts; when it is absent the
								// contact's category is left unset.
								if (obj.has("CategoryID"))
								{
									objCls.setCategoryID(obj.getString("CategoryID"));
								}
								objCls.setCompanyID(obj.getString("CompanyID"));
								objCls.setCompanyName(obj.getString("CompanyName"));
								
								// The contact id is read under either key spelling, with ContactID
								// preferred when both are present. If neither is present, the id
								// is left unset.
								if(obj.has("ContactID") )
								{
									objCls.setContactID(obj.getString("ContactID"));
								}
								else if(obj.has("ContactId"))
								{
									objCls.setContactID(obj.getString("ContactId"));
								}
								
								// ContactName and UserID, like CompanyID and CompanyName, are
								// required; a missing one throws and ends parsing with code 5.
								objCls.setContactName(obj.getString("ContactName"));
								objCls.setUserID(obj.getString("UserID"));
								Lst_MyContact.add(objCls);
							}
							flag = 1;
						}
						else if (catListArray.length() != 0)
						{
							flag = 0;
						}
						else
						{
							flag = 2;
							Str_Msg = Str_Status;
						}
					}
					else
					{
						TAG = "Category List Response";

						JSONArray catListArray = new JSONArray(Str_Response);
						if (catListArray.length() > 0)
						{
							for (int i = 0; i < catListArray.length(); i++)
							{
								JSONObject jsonObject = catListArray.getJSONObject(i);

								// Only CategoryId and CategoryName come from the response; the
								// other constructor arguments are constant empty strings and "0".
								CategoryClass objCls = new CategoryClass(jsonObject.getString("CategoryId"), jsonObject.getString("CategoryName"), "", "", "", "",
										"", "", "0");
								// Cnt is required and is stored as the string received, replacing
								// the count given to the constructor.
								objCls.setCount(jsonObject.getString("Cnt"));

								Lst_Category.add(objCls);
							}
							flag = 1;
						}
						else if (catListArray.length() != 0)
						{
							flag = 0;
						}
						else
						{
							flag = 2;
							Str_Msg = Str_Status;
						}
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
			// Any other exception, including equals called on a null response in the else-if
			// above, is reported as code 6.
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

		// The dialog was created in onPreExecute, which AsyncTask runs before the background step.
		if (dialog.isShowing())
			dialog.dismiss();

		// Every branch passes true and the list whatever the code, so listeners must read the
		// result code to tell a failed or empty load from a successful one.
		if (IsMyContact)
		{
			if (result == 1)
				mCallBack.onContListLoaded(true, Lst_MyContact, result);
			else
				mCallBack.onContListLoaded(true, Lst_MyContact, result);
		}
		else
		{
			if (result == 1)
				mCallBack.onCatListLoaded(true, Lst_Category, result);
			else
				mCallBack.onCatListLoaded(true, Lst_Category, result);
		}
	}

}
