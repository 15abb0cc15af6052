/*
 * Loads tasks from one of two web services chosen by Type, behind a progress dialog, and reports
 * them to the fragment as its TaskLstListener. doInBackground builds the URL, calls
 * ConnectionUtil.makeServiceCall with the caller's parameters, maps the JSON array reply to
 * TaskClass objects and returns a result code. onPostExecute dismisses the dialog and passes the
 * list, a success flag that is true only for code 1, and the code itself. When network_flag is
 * false, no request is sent.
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
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.listeners.TaskLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a task list from the web service for a TaskLstListener. Type picks the service: 2 the
 * child tasks of a task (GetTaskList), 4 a page of tasks by record, filter and sort
 * (ViewTasksByRecordId). Result codes: 1 loaded, 2 empty, 3 null response, 4 "UH"/"INA" or no
 * network, 5 JSON parse error, 6 any other exception.
 */
public class LoadTaskList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadTaskList";
	/**
	 * Static, so every instance shares it; doInBackground overwrites it before logging.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	TaskLstListener mCallBack;

	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;

	/**
	 * Always replaced by the constructor's list, which is sent unchanged as the GET parameters.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TaskClass> Lst_Tasks = new ArrayList<TaskClass>();

	/**
	 * Only 2 and 4 select a URL; any other value leaves Str_Url as "" when makeServiceCall is
	 * called.
	 */
	int Type;
	/**
	 * The caller's view of connectivity when the task was built; false skips the request and gives
	 * code 4 at once.
	 */
	boolean network_flag;

	public LoadTaskList(Activity activity, Fragment fragment,
			List<Pair<String, String>> params, int Type, boolean network_flag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Type = Type;
		this.network_flag = network_flag;
		// The fragment must implement TaskLstListener or the cast throws.
		mCallBack = (TaskLstListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading Task List...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		// Every branch below overwrites this starting 2, so the code returned always comes from
		// the branch taken.
		int result = 2;
		if (network_flag) {
			try {
				if (Type == 2) {
					// For example, Type 2 gives G_SITE_URL followed by
					// "/api/Services/ProspectorService.svc/GetTaskList" and reads the parent id
					// from "ParentTaskID".
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetTaskList";
				} else if (Type == 4) {
					Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ViewTasksByRecordId";
				}

				ConnectionUtil serviceAccess = new ConnectionUtil();
				Log.d(MODULE, TAG + " Url - " + Str_Url);
				Str_Response = serviceAccess.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params, mActivity);
				Log.d(MODULE, TAG + " Service Response is - " + Str_Response);

				// The null test comes first, so equals is never called on a null reply.
				if (Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")) {
					// Here a non-null reply can only be "UH" or "INA" (code 4), while null gets
					// code 3.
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
						TAG = "TaskList Response";
						// The reply must be a JSON array; anything else throws JSONException and
						// gives code 5.
						JSONArray resArray = new JSONArray(Str_Response);
						if (resArray.length() > 0) {
							// The child-task service names the parent key "ParentTaskID", the
							// record service "ParentTaskId".
							String parentKey = (Type == 2) ? "ParentTaskID" : "ParentTaskId";
							for (int i = 0; i < resArray.length(); i++) {
								JSONObject obj = resArray.getJSONObject(i);
								// Each field defaults to "" when its key is missing.
								TaskClass task = new TaskClass(
										getValue(obj, "TaskId"), getValue(obj, "CraetedOn"),
										getValue(obj, "RecordName"), getValue(obj, "TaskTitle"),
										getValue(obj, "RecordId"), getValue(obj, "EntityId"),
										getValue(obj, "Priority"), getValue(obj, "CommentCount"),
										getValue(obj, "ChildCount"), getValue(obj, "StarIcon"),
										getValue(obj, "TickIcon"), getValue(obj, parentKey),
										getValue(obj, "AssignedBy"), getValue(obj, "ChildTaskCompletedStatus"),
										getValue(obj, "EntityIcon"), getValue(obj, "EventsCount"),
										getValue(obj, "Flagged"), getValue(obj, "SignedOffStatus"),
										getValue(obj, "StatusDescription"), getValue(obj, "StatusId"),
										getValue(obj, "WorkSignOffCheck"));
								// Not a constructor argument, so it is set separately; like the
								// others it is "" when the key is missing.
								task.setChecklistCount(getValue(obj, "ChecklistCount"));
								Lst_Tasks.add(task);
							}
							result = 1;
						} else {
							Str_Msg = Str_Status;
							result = 2;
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
			// The task lists come from the service only; offline the listener is told there is
			// no connection.
			Str_Msg = "Internet is unavailable.Check your settings.";
			result = 4;
		}
		return result;
	}

	/**
	 * getString coerces non-string values to text, so {"Priority": 3} gives "3"; only a missing
	 * key gives "".
	 */
	private String getValue(JSONObject obj, String key) throws JSONException {
		return obj.has(key) ? obj.getString(key) : "";
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		// The null test guards against dialog never having been created, since it is only set in
		// onPreExecute.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The list goes to the listener even on failure, empty or holding the tasks parsed before
		// an error.
		if (result == 1) {
			mCallBack.onTasksListLoaded(true, Lst_Tasks, result);
		} else {
			mCallBack.onTasksListLoaded(false, Lst_Tasks, result);
		}
	}
}
