/*
 * Loads the list of filter types and reports it to a TMFilterTypeListener. With network_flag set,
 * it downloads a JSON array, parses it into TMFilterTypeClass objects and stores them in the
 * tmfiltertype table through TMFilterTypeHelper. Otherwise it reads the stored list back from that
 * helper. A progress dialog appears only when progress_flag is true, and onPostExecute dismisses
 * it if present before passing the list and status code to the listener.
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
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.listeners.TMFilterTypeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTMFilterTypeList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadTMFilterTypeList";
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;

	TMFilterTypeListener mCallBack;

	ProgressDialog mProgressDialog;

	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;

	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TMFilterTypeClass> Lst_TMFilter = new ArrayList<TMFilterTypeClass>();

	TMFilterTypeHelper tmfilter_helper;

	int Type;
	/**
	 * progress_flag defaults to true, so the fragment constructor always shows the dialog.
	 */
	boolean network_flag, progress_flag = true;

	/**
	 * The fragment is both the listener and, through getActivity(), the context for the database
	 * helper; it must implement TMFilterTypeListener.
	 */
	public LoadTMFilterTypeList(Activity activity, Fragment fragment,
			List<Pair<String, String>> params,int Type, boolean network_flag) {

		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Type = Type;
		this.network_flag = network_flag;
		mCallBack = (TMFilterTypeListener) fragment;

		tmfilter_helper = new TMFilterTypeHelper(fragment.getActivity());
	}

	/**
	 * Activity variant: the activity is the listener and the helper's context, and the caller
	 * chooses whether a dialog is shown.
	 */
	public LoadTMFilterTypeList(Activity mActivity,
			List<Pair<String, String>> params, int Type, boolean network_flag,boolean progress_flag) {
		this.mActivity = mActivity;
		this.params = params;
		this.Type = Type;
		this.network_flag = network_flag;
		this.progress_flag = progress_flag;
		mCallBack = (TMFilterTypeListener) mActivity;
		tmfilter_helper = new TMFilterTypeHelper(mActivity);
	}

	/**
	 * Context variant: the context is the listener and the helper's context, while mActivity and
	 * mFragment are left unset.
	 */
	public LoadTMFilterTypeList(Context activity,
			List<Pair<String, String>> params, int Type, boolean network_flag,boolean progress_flag) {
		this.params = params;
		this.Type = Type;
		this.network_flag = network_flag;
		this.progress_flag = progress_flag;
		mCallBack = (TMFilterTypeListener) activity;
		tmfilter_helper = new TMFilterTypeHelper(activity);
	}
	
	@Override
	protected void onPreExecute() {
		
		if (progress_flag) {
		
		dialog = ProgressDialog.show(mActivity, "",
				"Loading FilterList...Please Wait", true);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {

		TAG = "doInBackground";
		// Codes: 1 loaded, 2 empty array or empty stored list, 3 null response, 4 the "UH"/"INA"
		// marker, 5 malformed JSON, 6 any other exception.
		int result = 2;
		if (network_flag) {
			try {

				// Only Type 1 selects a URL; for other values Str_Url keeps its initial empty
				// string.
				if (Type == 1) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListFilterTaskTypes";
				}

				ConnectionUtil serviceAccess = new ConnectionUtil();

				Log.d(TAG, "Url - " + Str_Url);
				Str_Response = serviceAccess.makeServiceCall(Str_Url,
						ConnectionUtil.GET, this.params, mActivity);

				Log.d(TAG, "Service Response is - " + Str_Response);

				if (Str_Response == null || Str_Response.equals("UH")
						|| Str_Response.equals("INA")) {

					if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e(MODULE, TAG + Str_Status);
						result = 4;
					} else {
						Str_Msg = "Unknown Response";
						result = 3;
						Log.e(MODULE, TAG + " " + "UnknownResponse");
					}
				} else {
					// -----------Response------------------
					try {

						TAG = "TMFilterTypeList Response";
						JSONArray resArray = new JSONArray(Str_Response);

						if (resArray.length() > 0) {

							for (int i1 = 0; i1 < resArray.length(); i1++) {
								JSONObject filter_Type = resArray
										.getJSONObject(i1);

								// ------------------Individual JSON
								TMFilterTypeClass tmfilter_class = new TMFilterTypeClass();

								tmfilter_class.setFilterId(filter_Type
										.getString("FilterId"));
								tmfilter_class.setFilterName(filter_Type
										.getString("FilterName"));
								tmfilter_class.setSortOrder(filter_Type
										.getString("SortOrder"));

								// Adding values to an arraylist
								Lst_TMFilter.add(tmfilter_class);

							}

							// Runs only after every element has parsed, so a JSONException partway
							// through leaves the table as it was; the table is emptied before the
							// new list is written.
							tmfilter_helper.removeTableRecords("tmfiltertype");
							tmfilter_helper.addFilterTypeList(Lst_TMFilter);

							result = 1;

						} else if (resArray.length() == 0) {
							Str_Msg = Str_Status;
							result = 2;
						} else {
							result = 0;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						result = 5;
					}
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				result = 6;
			}

		} else {
			// Offline mode returns what the network path last stored; an empty table keeps result
			// 2.
			Lst_TMFilter = tmfilter_helper.getFilterTypeList();

			if (Lst_TMFilter.size() == 0) {
				Str_Msg = Str_Status;
			} else {
				result = 1;
			}

		}

		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		System.out.println("result : " + result);
		// dialog stays null when progress_flag is false, hence the check.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		// Only result 1 reports true; after result 5 the list may hold the entries parsed before
		// the failure.
		if (result == 1) {
			mCallBack.onTMFilterTypeLoaded(true, Lst_TMFilter, result);
		} else {
			mCallBack.onTMFilterTypeLoaded(false, Lst_TMFilter, result);
		}
	}
}
