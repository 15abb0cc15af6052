/*
 * Loads the task filter, menu-type and sort options, either from a web service or from the local
 * filter store, on a background thread, and hands them to a TaskFiltersListener. When the network
 * path is taken, the three JSON arrays in the response are flattened into one TaskFilters list,
 * each entry tagged with its source array, and the list is saved through AppTaskFiltersHelper
 * before success is reported. onPostExecute dismisses any progress dialog and passes the list with
 * a numeric result code: 1 for success, 2 for no data, 3 for a null response, 4 for a connectivity
 * marker and 5 for a JSON error.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppTaskFiltersHelper;
import com.ixbevia.teamkonnect.listeners.TaskFiltersListener;
import com.ixbevia.teamkonnect.pojo.TaskFilters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTaskFiltersList extends AsyncTask<Void, Void, Integer>
{
	Activity mActivity;
	Fragment mFragment;
	public final static String MODULE = "LoadTaskFiltersList";
	/**
	 * Static, so every instance shares it; doInBackground overwrites it as it moves from the
	 * request to the parsing stage.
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
	ArrayList<TaskFilters> Lst_TaskFilters = new ArrayList<>();
	/**
	 * Only progress_flag gets the initializer; network_flag starts false unless a constructor sets
	 * it. The fragment constructor never sets progress_flag, so that path always shows the dialog.
	 */
	boolean network_flag,progress_flag = true;
	int Type;
	TaskFiltersListener mCallBack;
	AppTaskFiltersHelper filter_helper;

	public LoadTaskFiltersList(Activity mActivity,Fragment mFragment,List<Pair<String, String>> params,int type,boolean network_flag)
	{
		this.mActivity = mActivity;
		this.mFragment=mFragment;
		this.params = params;
		this.Type = type;
		this.network_flag = network_flag;
		// The fragment must implement TaskFiltersListener, otherwise this cast throws
		// ClassCastException. The helper is built from the fragment's host activity, not from the
		// mActivity argument.
		this.mCallBack=(TaskFiltersListener)mFragment;
		filter_helper = new AppTaskFiltersHelper(mFragment.getActivity());
	}

	public LoadTaskFiltersList(Activity mActivity,List<Pair<String, String>> params,int type,boolean network_flag,boolean progress_flag)
	{
		this.mActivity = mActivity;
		this.params = params;
		this.Type = type;
		this.network_flag = network_flag;
		this.progress_flag = progress_flag;
		this.mCallBack=(TaskFiltersListener)mActivity;
		filter_helper = new AppTaskFiltersHelper(mActivity);
	}
	public LoadTaskFiltersList(Context context,List<Pair<String, String>> params,int type,boolean network_flag,boolean progress_flag)
	{
		this.params = params;
		this.Type = type;
		this.network_flag = network_flag;
		this.progress_flag = progress_flag;
		// The context must implement TaskFiltersListener; mActivity stays unset on this path and
		// is what onPreExecute and the service call receive.
		this.mCallBack=(TaskFiltersListener)context;
		filter_helper = new AppTaskFiltersHelper(context);
	}

	@Override
	protected void onPreExecute() 
	{
		if(progress_flag)
		dialog = ProgressDialog.show(mActivity,"","Loading Filters...Please Wait",true);

	}

	@Override
	protected Integer doInBackground(Void... args0) 
	{
		TAG = "doInBackground";
		if(network_flag)
		{
			// Only type 1 assigns a URL; for any other type Str_Url keeps its empty initial value.
			if(Type == 1)
			{
				Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListProjectTaskManagerMenuItems";
			}

			ConnectionUtil httpClient = new ConnectionUtil();
			Log.d(TAG, "Url - "  + Str_Url);
			Str_Response = httpClient.makeServiceCall(Str_Url,ConnectionUtil.GET,params,mActivity);
			// service response from a URL
			Log.d(TAG, "Service Response is - " + Str_Response);
			// A null response gives 3, while the "UH" and "INA" marker strings from ConnectionUtil
			// give 4 with the no-internet message.
			if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) 
			{
				if(Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA")))
				{
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
					return 4;
				}
				else 
				{
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					return 3;
				}
			}
			else 
			{
				try
				{
					TAG = "ListProjectTaskManagerMenuItems List Response-";
					JSONObject jsonobject = new JSONObject(Str_Response);
					if (jsonobject == null) 
					{
						Str_Msg = Str_Status;
					}
					else 
					{
						JSONArray TaskFilterBy = jsonobject.getJSONArray("TaskFilterBy");
						JSONArray TaskMenuTypes = jsonobject.getJSONArray("TaskMenuTypes");
						JSONArray TaskSortBy 	= jsonobject.getJSONArray("TaskSortBy");

						Log.d(MODULE, TAG + " Size : " + TaskFilterBy.length());
						// Entries are appended in array order and tagged "1" for filter-by, "2"
						// for menu types and "3" for sort-by; for example 2 filter, 3 menu and 1
						// sort item give a six-item list with the filter items first.
						for (int i = 0; i < TaskFilterBy.length(); i++) 
						{
							JSONObject c = TaskFilterBy.getJSONObject(i);
							TaskFilters obj = new TaskFilters(c.getString("FilterByID"),c.getString("FilterByFieldName"),c.getString("SortOrder"),"1");
							Lst_TaskFilters.add(obj);
						}

						Log.d(MODULE, TAG + " Size : " + TaskMenuTypes.length());
						for (int i = 0; i < TaskMenuTypes.length(); i++) 
						{
							JSONObject c = TaskMenuTypes.getJSONObject(i);
							TaskFilters obj = new TaskFilters(c.getString("MenuFieldID"),c.getString("MenuFieldName"),c.getString("SortOrder"),"2");
							Lst_TaskFilters.add(obj);
						}

						Log.d(MODULE, TAG + " Size : " + TaskSortBy.length());
						for (int i = 0; i < TaskSortBy.length(); i++) 
						{
							JSONObject c = TaskSortBy.getJSONObject(i);
							TaskFilters obj = new TaskFilters(c.getString("SortByID"),c.getString("SortByFieldName"),c.getString("SortOrder"),"3");
							Lst_TaskFilters.add(obj);
						}
						// The list is saved before success is returned so that a later run with
						// network_flag false can read it back through getAllFilters.
						filter_helper.addTaskFilters_bulk(Lst_TaskFilters);
						return 1;
					}
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : " + e);
					return 5;
				}
			}
		}
		else
		{
			// Offline path: returns 1 if the store holds any filters; a null or empty result falls
			// through to 2.
			Lst_TaskFilters = filter_helper.getAllFilters();
			if(Lst_TaskFilters == null || Lst_TaskFilters.isEmpty())
				Str_Msg = Str_Status;
			else
				return 1;
		}
		return 2;
	}

	@Override
	protected void onPostExecute(Integer result) 
	{
		super.onPostExecute(result);
		System.out.println("result : "+result);

		if(dialog != null && dialog.isShowing())
			dialog.dismiss();
		// The list is passed even on failure; after a JSON error it can hold entries parsed before
		// the exception.
		if (result == 1) 
		{
			mCallBack.onTaskFiltersLoaded(true, Lst_TaskFilters, result);
		} 
		else 
		{
			mCallBack.onTaskFiltersLoaded(false, Lst_TaskFilters, result);
		}
	}
}
