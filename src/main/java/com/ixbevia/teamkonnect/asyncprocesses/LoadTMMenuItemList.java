/*
 * Loads the task-manager menu items on a background thread, either from the web service or from
 * the local table, and reports them to a listener. onPreExecute may show a blocking progress
 * dialog. doInBackground fills Lst_TMMenu and returns an integer status. onPostExecute closes the
 * dialog and passes the list and status to mCallBack on the UI thread. A successful fetch
 * overwrites the stored table, so a later run with network_flag false reads back whatever the last
 * successful fetch saved. Status codes are 1 loaded, 2 nothing loaded, 3 null response, 4 no
 * connectivity, 5 unparsable JSON and 6 any other exception.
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
import com.ixbevia.teamkonnect.database.TMMenuItemHelper;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.listeners.TMMenuItemListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTMMenuItemList extends AsyncTask<Void, Void, Integer> {

	//region variable declaration

	public static final String MODULE = "LoadTMMenuItemList";
	/**
	 * TAG is static, so every instance of this task shares it, and doInBackground rewrites it as
	 * it runs.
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
	ArrayList<TMMenuItemClass> Lst_TMMenu = new ArrayList<TMMenuItemClass>();
	TMMenuItemHelper tmmenu_helper;

	int Type;
	/**
	 * Only progress_flag gets the initializer true. network_flag stays false unless a constructor
	 * passes true.
	 */
	boolean network_flag, progress_flag = true;
	Activity mActivity;
	Fragment mFragment;
	TMMenuItemListener mCallBack;

	//endregion

	//region Constructor

	public LoadTMMenuItemList(Activity activity,Fragment fragment, List<Pair<String, String>> params, int Type, boolean networkFlag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Type = Type;
		this.network_flag = networkFlag;
		// In this constructor the fragment, not the activity, receives the result, so it must
		// implement TMMenuItemListener or the cast throws ClassCastException. progress_flag keeps
		// its default of true here.
		this.mCallBack = (TMMenuItemListener) mFragment;
		this.tmmenu_helper = new TMMenuItemHelper(fragment.getActivity());
	}

	public LoadTMMenuItemList(Activity activity, List<Pair<String, String>> params, int type, boolean networkFlag,boolean progressFlag) {
		this.mActivity = activity;
		this.params = params;
		this.Type = type;
		this.network_flag = networkFlag;
		this.progress_flag = progressFlag;
		this.mCallBack = (TMMenuItemListener) mActivity;
		this.tmmenu_helper = new TMMenuItemHelper(activity);
	}

	public LoadTMMenuItemList(Context context,List<Pair<String, String>> params, int Type, boolean networkFlag,boolean progressFlag) {
		// When the context is not an Activity, mActivity stays null. onPreExecute then skips the
		// dialog, but the context must still implement the listener for the cast below.
		if (context instanceof Activity) {
			this.mActivity = (Activity) context;
		}
		this.params = params;
		this.Type = Type;
		this.network_flag = networkFlag;
		this.progress_flag = progressFlag;
		this.mCallBack = (TMMenuItemListener) context;
		this.tmmenu_helper = new TMMenuItemHelper(context);
	}

	//endregion

	//region on pre execute

	@Override
	protected void onPreExecute() {
		if (progress_flag && mActivity != null) {
			dialog = ProgressDialog.show(mActivity, "","Loading Menu...Please Wait", true);
		}
	}

	//endregion

	//region Do in Background

	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		// Status 2 is the fallback, kept when the JSON array or the offline table turns out empty.
		int result = 2;
		if (network_flag) {//if network flag true
			try {
				// Only Type 1 picks an endpoint.
				if (Type == 1) {
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskManagerMenuItems";
				}
				ConnectionUtil cl = new ConnectionUtil();
				Log.d(TAG, "Url - " + Str_Url);

				// this.params is required because the varargs parameter of doInBackground shadows
				// the field.
				Str_Response = cl.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
				Log.d(TAG, "Service Response is - " + Str_Response);

				// A null response maps to status 3. The exact strings "UH" or "INA" map to status
				// 4 with a connectivity message. Any other text goes on to JSON parsing.
				if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
					if (Str_Response != null && (Str_Response.equals("UH") || Str_Response.equals("INA"))) {
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e("LoadTMMenuItemList", TAG + Str_Status);
						result = 4;
					} else {
						Log.e("LoadTMMenuItemList", TAG + " UnknownResponse");
						Str_Msg = "Unknown Response";
						result = 3;
					}
				} else {// Response not null
					try {
						TAG = "MoreMenuItemList Response";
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

								TMMenuItemClass tmmenu = new TMMenuItemClass();
								// getString throws JSONException when a key is missing. That jumps
								// to the catch below, leaving the items parsed so far in
								// Lst_TMMenu and the table untouched.
								tmmenu.setTaskMenuId(obj.getString("TaskMenuId"));
								tmmenu.setTaskMenuName(obj.getString("TaskMenuName"));
								tmmenu.setTaskMenuSortOrder(obj.getString("TaskMenuSortOrder"));

								Lst_TMMenu.add(tmmenu);
							}

							// The stored rows are cleared and rewritten only after every element
							// has parsed, so a malformed response never changes the table.
							tmmenu_helper.removeTableRecords("tmmenuitems");
							tmmenu_helper.addMenuItemList(Lst_TMMenu);

							result = 1;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e("LoadTMMenuItemList", TAG + " Exception Occurs : " + e);
						result = 5;
					}
				}
			} catch (Exception e) {
				Log.e("LoadTMMenuItemList", TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				result = 6;
			}
		} else {//if nw flag false
			// In offline mode the helper's list replaces Lst_TMMenu, and the status becomes 1 only
			// when it holds at least one item.
			Lst_TMMenu = tmmenu_helper.getMenuItemList();
			if (Lst_TMMenu.size() == 0) {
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
		// The listener always receives the list, even on failure, when it may be empty or partly
		// filled. The boolean flag is true only for status 1.
		if (result == 1) {
			mCallBack.onTMMenuItemLoaded(true, Lst_TMMenu, result);
		}
		else{
			mCallBack.onTMMenuItemLoaded(false, Lst_TMMenu, result);
		}
	}

	//endregion
}
