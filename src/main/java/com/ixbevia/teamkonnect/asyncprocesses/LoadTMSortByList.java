/*
 * Retrieves the sort-by options for the task manager on a background thread and delivers them to a
 * TMSortByListener. With network_flag true it calls the service, parses each JSON element into a
 * TMSortByClass, and replaces the "tmsortby" table with the list. With network_flag false it reads
 * that table instead. doInBackground reduces every path to an integer status that onPostExecute
 * uses after closing any progress dialog. Status 1 is loaded, 2 empty, 3 null response, 4 no
 * connectivity, 5 bad JSON and 6 any other exception.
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
import com.ixbevia.teamkonnect.database.TMSortByHelper;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.listeners.TMSortByListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTMSortByList extends AsyncTask<Void, Void, Integer> {

	//region variable declaration

	public static final String MODULE = "LoadTMSortByList";
	/**
	 * TAG is static and reassigned during doInBackground, so concurrent instances overwrite each
	 * other's value.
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
	ArrayList<TMSortByClass> Lst_TMSort = new ArrayList<TMSortByClass>();
	TMSortByHelper tmsort_helper;

	int Type;
	/**
	 * The initializer applies only to progress_flag. network_flag is false until set by a
	 * constructor.
	 */
	boolean network_flag, progress_flag = true;
	Activity mActivity;
	Fragment mFragment;
	TMSortByListener mCallBack;

	//endregion

	//region Constructor

	public LoadTMSortByList(Activity activity,Fragment fragment, List<Pair<String, String>> params, int Type, boolean networkFlag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Type = Type;
		this.network_flag = networkFlag;
		// The result goes to the fragment, which must implement TMSortByListener or the cast
		// throws ClassCastException. The dialog stays enabled by default.
		this.mCallBack = (TMSortByListener) mFragment;
		this.tmsort_helper = new TMSortByHelper(fragment.getActivity());
	}

	public LoadTMSortByList(Activity activity, List<Pair<String, String>> params, int type, boolean networkFlag,boolean progressFlag) {
		this.mActivity = activity;
		this.params = params;
		this.Type = type;
		this.network_flag = networkFlag;
		this.progress_flag = progressFlag;
		// The same activity serves as the dialog context and the listener.
		this.mCallBack = (TMSortByListener) mActivity;
		this.tmsort_helper = new TMSortByHelper(activity);
	}

	public LoadTMSortByList(Context context,List<Pair<String, String>> params, int Type, boolean networkFlag,boolean progressFlag) {
		this.params = params;
		this.Type = Type;
		this.network_flag = networkFlag;
		this.progress_flag = progressFlag;
		// A context that does not implement TMSortByListener makes this cast throw.
		this.mCallBack = (TMSortByListener) context;
		this.tmsort_helper = new TMSortByHelper(context);
	}

	//endregion

	//region on pre execute

	@Override
	protected void onPreExecute() {
		if (progress_flag) {
			dialog = ProgressDialog.show(mActivity, "","Loading SortList...Please Wait", true);
		}
	}

	//endregion

	//region Do in Background

	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		// Status 2 remains when nothing is loaded: an empty array online or an empty table
		// offline.
		int result = 2;
		if (network_flag) {//if network flag true
			try {
				if (Type == 1) {
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListSortByTypes";
				}
				ConnectionUtil cl = new ConnectionUtil();
				Log.d(TAG, "Url - " + Str_Url);

				// The explicit this. is what selects the field, since the method's varargs
				// parameter has the same name.
				Str_Response = cl.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
				Log.d(TAG, "Service Response is - " + Str_Response);

				// Null yields status 3. "UH" or "INA" yields status 4. Any other body is parsed as
				// a JSON array, and non-array text raises JSONException and status 5.
				if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
					if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e("LoadTMSortByList", TAG + Str_Status);
						result = 4;
					} else {
						Log.e("LoadTMSortByList", TAG + " UnknownResponse");
						Str_Msg = "Unknown Response";
						result = 3;
					}
				} else {// Response not null
					try {
						TAG = "LoadTMSortByList Response";
						JSONArray loginResObj = new JSONArray(Str_Response);
						if (loginResObj.length() <= 0) {
							if (loginResObj.length() == 0) {
								Str_Msg = Str_Status;
							} else {
								result = 0;
							}
						} else {
							for (int i = 0; i < loginResObj.length(); i++) {
								JSONObject obj = loginResObj.getJSONObject(i);

								TMSortByClass tmsort = new TMSortByClass();
								// Each element must carry all three keys. A missing one throws
								// JSONException after earlier items are already in Lst_TMSort, and
								// the table is left as it was.
								tmsort.setSortById(obj.getString("SortById"));
								tmsort.setSortByName(obj.getString("SortByName"));
								tmsort.setSortOrder(obj.getString("SortOrder"));

								Lst_TMSort.add(tmsort);
							}

							// The delete-then-insert runs only after the full array parsed, so a
							// partial response never reaches the table.
							tmsort_helper.removeTableRecords("tmsortby");
							tmsort_helper.addSortByList(Lst_TMSort);

							result = 1;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e("LoadTMSortByList", TAG + " Exception Occurs : " + e);
						result = 5;
					}
				}
			} catch (Exception e) {
				Log.e("LoadTMSortByList", TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				result = 6;
			}
		} else {//if nw flag false
			// Offline, the cached list replaces Lst_TMSort, and only a non-empty list turns the
			// status to 1.
			Lst_TMSort = tmsort_helper.getSortByList();
			if (Lst_TMSort.size() == 0) {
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
		// Only status 1 is reported as success. The list is passed either way and may be empty or
		// partly filled.
		if (result == 1) {
			mCallBack.onTMSortByLoaded(true, Lst_TMSort, result);
		}
		else{
			mCallBack.onTMSortByLoaded(false, Lst_TMSort, result);
		}
	}

	//endregion
}
