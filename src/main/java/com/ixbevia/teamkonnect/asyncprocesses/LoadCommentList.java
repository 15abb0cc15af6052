/*
 * Runs one comment request off the UI thread and reports back to the fragment. onPreExecute shows
 * a progress dialog. doInBackground picks the endpoint or the offline source from Type and
 * network_flag, and fills Lst_Comments or Str_Message. onPostExecute dismisses the dialog and
 * calls onCommentAdded for Type 2 or onCommentListLoaded otherwise. Str_Msg is not handed to the
 * listener, so callers learn the outcome from the result code alone.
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
import com.ixbevia.teamkonnect.classes.CommentClass;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.listeners.CommentLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments of a record for a CommentLstListener. Type 1 loads the list: online from
 * GetHistorywallComments, offline from the comment entries (action types 31 to 40) of the local
 * history wall, params holding RecordId first. Type 2 adds a comment through InsertHistoryWall
 * (online only). Result codes: 1 done, 2 empty list or comment refused, 3 null response, 4
 * "UH"/"INA", 5 JSON parse error, 6 any other exception.
 */
public class LoadCommentList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadCommentList";
	/**
	 * TAG is static, shared by every instance, and only labels log lines.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	CommentLstListener mCallBack;

	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "", Str_Message = "";
	ProgressDialog dialog = null;

	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<CommentClass> Lst_Comments = new ArrayList<CommentClass>();

	int Type;
	boolean network_flag;

	public LoadCommentList(Activity activity, Fragment fragment,
			List<Pair<String, String>> params, int Type, boolean network_flag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Type = Type;
		this.network_flag = network_flag;
		// The fragment must implement CommentLstListener or the cast throws.
		mCallBack = (CommentLstListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		// Starts at 2, so an offline Type 2 call, or an offline Type 1 with no rows, reports 2
		// without further work.
		int result = 2;
		if (network_flag) {
			try {
				if (Type == 1) {
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetHistorywallComments";
				} else if (Type == 2) {
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/InsertHistoryWall";
				}

				ConnectionUtil serviceAccess = new ConnectionUtil();
				Log.d(MODULE, TAG + " Url - " + Str_Url);
				// this.params is the constructor's list; the varargs parameter of doInBackground
				// shadows the name and is empty.
				Str_Response = serviceAccess.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
				Log.d(MODULE, TAG + " Service Response is - " + Str_Response);

				// The null check must come first or equals would throw. "UH" and "INA" are treated
				// as no connection and map to 4, while null maps to 3.
				if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
					if (Str_Response != null) {
						Str_Msg = "Internet is unavailable.Check your settings.";
						Log.e(MODULE, TAG + Str_Status);
						result = 4;
					} else {
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " UnknownResponse");
						result = 3;
					}
				} else {
					try {
						if (Type == 1) {
							TAG = "CommentList Response";
							JSONArray resArray = new JSONArray(Str_Response);
							for (int i = 0; i < resArray.length(); i++) {
								JSONObject obj = resArray.getJSONObject(i);
								// Each field defaults to "" when its key is missing.
								CommentClass comment = new CommentClass();
								comment.setActionComments(getValue(obj, "ActionComments"));
								comment.setCreateddate(getValue(obj, "Createddate"));
								comment.setEntityId(getValue(obj, "EntityId"));
								comment.setIconFlag(getValue(obj, "IconFlag"));
								comment.setUserId(getValue(obj, "UserId"));
								comment.setUserName(getValue(obj, "CreatedUserName"));
								Lst_Comments.add(comment);
							}
							// A well-formed but empty JSON array still gives 2, the same code as
							// an offline empty list.
							result = (Lst_Comments.size() > 0) ? 1 : 2;
						} else {
							TAG = "InsertComment Response";
							JSONObject resObject = new JSONObject(Str_Response);
							// A missing Message yields "", and a missing Status yields "", so the
							// comparison gives 2 rather than throwing.
							Str_Message = getValue(resObject, "Message");
							// Status "01" means the comment was saved.
							result = getValue(resObject, "Status").equals("01") ? 1 : 2;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						// A response that is not a JSON array (Type 1) or object (Type 2), such as
						// an HTML error page, lands here as 5. Comments parsed before the failure
						// stay in Lst_Comments.
						result = 5;
					}
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				// Any other exception, including one raised while building or sending the request,
				// gives 6.
				result = 6;
			}
		} else if (Type == 1) {
			// Offline the list is read from the comment entries of the local history wall.
			AppHistoryWallHelper helper = new AppHistoryWallHelper(mActivity);
			// The first pair's value is read as the RecordId. An empty params list throws here,
			// outside any try block, and fails the task.
			ArrayList<JobHistoryWallList> wallList = helper.getOfflineHistoryWallList(this.params.get(0).second, "1");
			for (JobHistoryWallList entry : wallList) {
				CommentClass comment = new CommentClass();
				comment.setActionComments(entry.getActionComments());
				comment.setCreateddate(entry.getCreateddate());
				comment.setEntityId(entry.getEntityId());
				comment.setIconFlag(entry.getIconFlag());
				comment.setUserId(entry.getUserId());
				comment.setUserName(entry.getCreatedUserName());
				Lst_Comments.add(comment);
			}
			if (Lst_Comments.size() > 0)
				result = 1;
			else
				Str_Msg = "List empty";
		}
		return result;
	}

	private String getValue(JSONObject obj, String key) throws JSONException {
		return obj.has(key) ? obj.getString(key) : "";
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (Type == 2) {
			// true is passed in every case, so success must be read from result (1 saved, 2
			// refused).
			mCallBack.onCommentAdded(true, result, Str_Message);
		} else {
			// The list goes out even on failure, so it may be empty, or partly filled after a code
			// 5.
			mCallBack.onCommentListLoaded(true, Lst_Comments, result);
		}
	}
}
