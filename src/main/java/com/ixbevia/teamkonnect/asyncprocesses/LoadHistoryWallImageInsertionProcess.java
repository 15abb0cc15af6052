/*
 * Uploads history wall data to a server URL on a background thread and, when the server answers
 * with status "01", stores a matching record in the local history wall table through
 * AppHistoryWallHelper. The constructor picks the callback owner, onPreExecute may show a blocking
 * dialog, doInBackground makes a GET call and turns the outcome into an integer code, and
 * onPostExecute closes the dialog and reports that code with the server's status and message. The
 * request params list is read twice: once as request data and again as the source of the stored
 * record's fields.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.HistoryWallListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadHistoryWallImageInsertionProcess extends
		AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadWorkSignOffProcess";
	/**
	 * Static, so every instance of this task shares it; it tags each error log line with the step
	 * that was running.
	 */
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	String Str_Status = "";
	String Str_Code = "";
	String Str_ErrorMsg = "";
	String Str_Msg = "";
	String Str_Response = "";
	HistoryWallListener mCallBack;
	String Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	AppHistoryWallHelper appHistoryWallHelper;
	String StatusCode = "";
	String Str_Message = "";
	/**
	 * Only the five-argument constructor can set this to false, so the other two constructors
	 * always show the upload dialog.
	 */
	private boolean progress_flag = true;

	public LoadHistoryWallImageInsertionProcess(Activity act, Fragment frag,
			List<Pair<String, String>> params1, String url) {
		mActivity = act;
		mFragment = frag;
		params = params1;
		Str_Url = url;
		// The fragment must implement HistoryWallListener, or this cast throws ClassCastException
		// when the task is built.
		mCallBack = (HistoryWallListener) frag;
		appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
	}

	public LoadHistoryWallImageInsertionProcess(Activity act, Fragment frag,
			List<Pair<String, String>> params1, String url, boolean a_progress) {
		mActivity = act;
		mFragment = frag;
		params = params1;
		Str_Url = url;
		progress_flag = a_progress;
		mCallBack = (HistoryWallListener) frag;
		appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
	}

	public LoadHistoryWallImageInsertionProcess(Activity act,
												List<Pair<String, String>> params1, String url) {
		mActivity = act;
		params = params1;
		Str_Url = url;
		// With no fragment given, the activity itself must implement HistoryWallListener;
		// mFragment stays null and the dialog is still shown.
		mCallBack = (HistoryWallListener) act;
		appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
	}

	@Override
	protected void onPreExecute() {
		if (progress_flag) {
			dialog = ProgressDialog.show(mActivity, "",
					"Uploading... Please Wait", true);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// Result codes: 1 means a response came back, 3 means an unrecognised reply, 4 means a
		// "UH" or "INA" reply, 5 means unparseable JSON, and 6 means any other exception.
		Integer Result = 0;

		TAG = "doInBackground";

		try {


			ConnectionUtil mConnectionUtil = new ConnectionUtil();

			System.out.println("History Wall Url - " + Str_Url);

			// This is set before the call, so any reply that parses as a JSON object keeps result
			// 1, even when Status is not "01" and nothing is stored.
			Result = 1;

			Str_Response = mConnectionUtil.makeServiceCall(Str_Url,
					ConnectionUtil.GET, this.params,
					mActivity);

			System.out.println("History Wall Response is - " + Str_Response);

			if (Str_Response != null && !Str_Response.equals("UH")
					&& !Str_Response.equals("INA")) {
				try {

					TAG = "History Wall Response";

					JSONObject objResult = new JSONObject(Str_Response);
					String HistoryWallId = "";
					String UserId = "";
					String JobId = "";
					String ContactId = "";
					String DateCreation = "";
					String FileService = "";
					String Description = "";
					String PushNotification = "0";
					int Updated = 0;

					if (objResult.has("Message")) {
						Str_Message = objResult.getString("Message");
					}
					if (objResult.has("Status")) {
						StatusCode = objResult.getString("Status");
					}

					// Only status "01" leads to a local insert, and HistoryWallID must then be
					// present, or getString throws JSONException and the result becomes 5.
					if (StatusCode.equals("01")) {

						HistoryWallId = objResult.getString("HistoryWallID");

						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
						Date date = null;
						try {
							// Formats the current GMT time and parses it back, which drops the
							// milliseconds; for example, 12:00:05.730 becomes 12:00:05.000 and is
							// stored as "Date(<epoch ms>)".
							date = sdf.parse(getTimePlusOneSecond(0));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// If parsing failed, date is still null here, so getTime throws and the
						// outer catch sets result 6.
						DateCreation = "Date(" + date.getTime() + ")";

						// Relies on the request params being in FormInsertImageUrl's order: record
						// id, entity id, comment, user id, document. The names below are shifted,
						// but each value reaches its HistoryWallClass field in that order. Fewer
						// than five entries throws and gives result 6.
						Description = this.params.get(0).second;

						UserId = this.params.get(1).second;
						JobId = this.params.get(2).second;
						ContactId = this.params.get(3).second;
						Updated = 1;

						FileService = this.params.get(4).second;

						// The literal "35", the empty strings, Updated = 1 and PushNotification
						// "0" are stored exactly as given alongside the values taken from the
						// params.
						appHistoryWallHelper
								.addHistoryWall(new HistoryWallClass(
										HistoryWallId, UserId, Description,
										"", "35", JobId,
										FileService, ContactId, DateCreation,
										"", "", PushNotification, Updated));
					}

				} catch (JSONException jSEx) {
					jSEx.printStackTrace();
					Str_Msg = "Unknown Response";
					Result = 5;
					Log.e(MODULE, TAG + " Exception Occurs : " + jSEx);
				}
			} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Str_Msg = "Internet is unavailable.Check your settings.";
				Result = 4;
				Log.e(MODULE, TAG + Str_Status);
			} else {
				Log.e(MODULE, TAG + " UnknownResponse");
				Str_Msg = "Unknown Response";
				Result = 3;
			}

		} catch (Exception ex) {
			Result = 6;
			Str_Msg = "Internet is unavailable.";
			Log.e(MODULE, TAG + " Exception Occurs - " + ex);
		}
		return Result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);

		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		// Both branches make the same call, so the listener always receives true and must read the
		// result code to tell success from failure.
		if (result == 1) {
			mCallBack.onHistoryWallListenerDetailsLoaded(true, StatusCode,
					Str_Message, result);
		} else {
			mCallBack.onHistoryWallListenerDetailsLoaded(true, StatusCode,
					Str_Message, result);
		}
	}

	/**
	 * Returns GMT time as yyyy-MM-dd HH:mm:ss, shifted by noOfMinutes * 1000 ms; the only caller
	 * passes 0, which gives the current time.
	 */
	public String getTimePlusOneSecond(int noOfMinutes) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		long curTime = new Date().getTime();

		Date dte = new Date(curTime + (noOfMinutes * 1000));

		return sdf.format(dte);
	}

}
