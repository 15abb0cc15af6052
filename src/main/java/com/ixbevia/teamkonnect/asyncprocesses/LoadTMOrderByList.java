/*
 * Fetches the order-by choices for the task manager in the background and hands them to a
 * TMOrderByListener. On the network path, Type 1 selects the service endpoint, the JSON array is
 * parsed into Lst_TMOrder, and the "tmorderby" table is replaced with the result. With
 * network_flag false it only reads that table, so it shows what the last successful fetch stored.
 * The integer returned by doInBackground is the status passed to onPostExecute. There, 1 means
 * loaded, 2 empty, 3 null response, 4 no connectivity, 5 bad JSON and 6 any other exception.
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
import com.ixbevia.teamkonnect.database.TMOrderByHelper;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.listeners.TMOrderByListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTMOrderByList extends AsyncTask<Void, Void, Integer> {

	//region variable declaration

	public static final String MODULE = "LoadTMOrderByList";
	/**
	 * This static field is shared by all instances and overwritten inside doInBackground.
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
	ArrayList<TMOrderByClass> Lst_TMOrder = new ArrayList<TMOrderByClass>();
	TMOrderByHelper tmorder_helper;

	int Type;
	/**
	 * progress_flag defaults to true, while network_flag defaults to false until a constructor
	 * assigns it.
	 */
	boolean network_flag, progress_flag = true;
	Activity mActivity;
	Fragment mFragment;
	TMOrderByListener mCallBack;

	//endregion

	//region Constructor

	public LoadTMOrderByList(Activity activity,Fragment fragment, List<Pair<String, String>> params, int Type, boolean networkFlag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Type = Type;
		this.network_flag = networkFlag;
		// The fragment must implement TMOrderByListener, or the cast throws ClassCastException.
		// The helper is built on the fragment's host activity.
		this.mCallBack = (TMOrderByListener) mFragment;
		this.tmorder_helper = new TMOrderByHelper(fragment.getActivity());
	}

	public LoadTMOrderByList(Activity activity, List<Pair<String, String>> params, int type, boolean networkFlag,boolean progressFlag) {
		this.mActivity = activity;
		this.params = params;
		this.Type = type;
		this.network_flag = networkFlag;
		this.progress_flag = progressFlag;
		// In this constructor the activity itself is both the dialog context and the result
		// listener.
		this.mCallBack = (TMOrderByListener) mActivity;
		this.tmorder_helper = new TMOrderByHelper(activity);
	}

	public LoadTMOrderByList(Context context,List<Pair<String, String>> params, int Type, boolean networkFlag,boolean progressFlag) {
		this.params = params;
		this.Type = Type;
		this.network_flag = networkFlag;
		this.progress_flag = progressFlag;
		// The context must implement TMOrderByListener, otherwise this cast fails at construction
		// time.
		this.mCallBack = (TMOrderByListener) context;
		this.tmorder_helper = new TMOrderByHelper(context);
	}

	//endregion

	//region on pre execute

	@Override
	protected void onPreExecute() {
		if (progress_flag) {
			dialog = ProgressDialog.show(mActivity, "","Loading Task List...Please Wait", true);
		}
	}

	//endregion

	//region Do in Background

	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		// Status starts at 2 and stays there when the array or the cached table is empty.
		int result = 2;
		if (network_flag) {//if network flag true
			try {
				if (Type == 1) {
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOrderByTypes";
				}
				ConnectionUtil cl = new ConnectionUtil();
				Log.d(TAG, "Url - " + Str_Url);

				// Uses this.params because the varargs parameter named params hides the field
				// inside this method.
				Str_Response = cl.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
				Log.d(TAG, "Service Response is - " + Str_Response);

				// A null response gives status 3. A response of exactly "UH" or "INA" gives status
				// 4. Everything else is parsed as a JSON array.
				if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
					if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e("LoadTMOrderByList", TAG + Str_Status);
						result = 4;
					} else {
						Log.e("LoadTMOrderByList", TAG + " UnknownResponse");
						Str_Msg = "Unknown Response";
						result = 3;
					}
				} else {// Response not null
					try {
						TAG = "LoadTMOrderByList Response";
						JSONArray loginResObj = new JSONArray(Str_Response);
						// An empty array keeps the default status 2.
						if (loginResObj.length() <= 0) {
							if (loginResObj.length() == 0) {
								Str_Msg = Str_Status;
							} else {
								result = 0;
							}
						} else {
							for (int i = 0; i < loginResObj.length(); i++) {
								JSONObject obj = loginResObj.getJSONObject(i);

								TMOrderByClass tmorder = new TMOrderByClass();
								// A missing key makes getString throw JSONException, giving status
								// 5. The entries parsed before the failure remain in Lst_TMOrder,
								// and the table is not modified.
								tmorder.setOrderById(obj.getString("OrderById"));
								tmorder.setOrderByName(obj.getString("OrderByName"));
								tmorder.setSortOrder(obj.getString("SortOrder"));

								Lst_TMOrder.add(tmorder);
							}

							// The old rows are deleted and the new list inserted only once the
							// whole array has parsed, so the stored choices match one complete
							// response.
							tmorder_helper.removeTableRecords("tmorderby");
							tmorder_helper.addOrderByList(Lst_TMOrder);

							result = 1;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e("LoadTMOrderByList", TAG + " Exception Occurs : " + e);
						result = 5;
					}
				}
			} catch (Exception e) {
				Log.e("LoadTMOrderByList", TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				result = 6;
			}
		} else {//if nw flag false
			// In the cached path the helper's list replaces Lst_TMOrder. Status 1 requires a
			// non-empty list.
			Lst_TMOrder = tmorder_helper.getOrderByList();
			if (Lst_TMOrder.size() == 0) {
				Str_Msg = Str_Status;
			} else {
				result = 1;
			}
		}
		return result;
	}

	//endregion

	//region on post execute

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The boolean passed on is true only for status 1, but the list is sent in every case and
		// may be empty or partial.
		if (result == 1) {
			mCallBack.onTMOrderByLoaded(true, Lst_TMOrder, result);
		}
		else{
			mCallBack.onTMOrderByLoaded(false, Lst_TMOrder, result);
		}
	}

	//endregion
}
