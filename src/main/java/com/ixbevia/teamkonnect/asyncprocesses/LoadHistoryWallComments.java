/*
 * Records a comment on a history wall, either through the server or only locally, and then
 * notifies a listener. If network_flag is set, it posts the parameters to Str_Url and, on status
 * "01", stores a HistoryWallClass built from the returned ID and the current GMT time. Otherwise
 * it builds the same record with a random UUID, stores it through both helpers and fakes status
 * "01". In both cases the listener receives StatusCode and Str_Message, and the dialog appears
 * only when progress_flag is true.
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
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.HistoryWallCommentsListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Class for loading HistoryWall.
 * 
 */

public class LoadHistoryWallComments extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadHistoryWallComments";
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	String Str_Status = "", Str_Msg = "", Str_Response = "",Str_Url = "";
	ProgressDialog dialog = null;
	/**
	 * Both default to true, so the three-argument constructor always shows a dialog and always
	 * uses the network path.
	 */
	boolean progress_flag = true, network_flag = true;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	HistoryWallCommentsListener mCallBack;
	String StatusCode="",Str_Message="";
	AppHistoryWallHelper mAppHistoryWallHelper,appHistoryWallHelper;
	AppUpdateHistoryWallHelper mAppUpdateHistoryWallHelper,appUpdateHistoryWallHelper;

	public LoadHistoryWallComments(Activity mActivity, 
			Fragment mFragment,List<Pair<String, String>> params,
			String str_Url, boolean progress_flag,boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		// The list must hold at least four pairs in the order user, prospect, comment, customer;
		// both save paths read indexes 0 to 3 by position.
		this.params = params;
		this.Str_Url = str_Url;
		this.progress_flag = progress_flag;
		this.network_flag = network_flag;
		mCallBack = (HistoryWallCommentsListener) mFragment;
		// The doInBackground paths write through appHistoryWallHelper and
		// appUpdateHistoryWallHelper.
		mAppHistoryWallHelper = new AppHistoryWallHelper(mActivity);
		mAppUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
		appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
		appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
	}

	public LoadHistoryWallComments(Activity mActivity,
			List<Pair<String, String>> params,String str_Url) {
		this.mActivity = mActivity;
		this.params = params;
		this.Str_Url = str_Url;
		mCallBack = (HistoryWallCommentsListener) mActivity;
		mAppHistoryWallHelper = new AppHistoryWallHelper(mActivity);
		mAppUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
		appHistoryWallHelper = new AppHistoryWallHelper(mActivity);
		appUpdateHistoryWallHelper = new AppUpdateHistoryWallHelper(mActivity);
	}

	@Override
	protected void onPreExecute() {
		// When progress_flag is false, dialog stays null, which is why onPostExecute checks it
		// before dismissing.
		if(progress_flag)
			dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
	}

	@Override
	protected Integer doInBackground(Void... args) {
		TAG = "doInBackground";
		

		// Starts at 1, so a well-formed response whose status is not "01" still returns 1; the
		// listener must then check StatusCode to see that nothing was saved.
		int result = 1;
		if(network_flag){
			
			try {
				String str_ID = "";
				ConnectionUtil mConnectionUtil = new ConnectionUtil();
				System.out.println("History Wall Comments Url - " + Str_Url);
				Str_Response = mConnectionUtil.makeServiceCall(Str_Url,
						ConnectionUtil.GET, this.params, mActivity);
				System.out.println("History Wall Comments Response is - " + Str_Response);
				
				if (Str_Response != null && !Str_Response.equals("UH")
						&& !Str_Response.equals("INA")) {
					try {
						//-----------comments added online-----------
						TAG = "History Wall Response";
						
						JSONObject mObject = new JSONObject(Str_Response);
						// Message and Status are optional here; if Status is absent, StatusCode
						// keeps its previous value and no record is saved.
						if(mObject.has("Message")){
							Str_Message = mObject.getString("Message");
						}
						
						if(mObject.has("Status")){
							StatusCode = mObject.getString("Status");
						}
						
						if(StatusCode.equals("01"))
						{
							// Required once the status is "01"; if HistoryWallID is missing,
							// getString throws and the result becomes 5.
							str_ID= mObject.getString("HistoryWallID");
							//-------getting current date and time---------
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
							
							Date newDate = null;
							try {
								// The time is formatted and then parsed in GMT, which drops the
								// milliseconds: a clock at ...05.750 seconds becomes a Date ending
								// in ...05.000, and mLongDate wraps its epoch milliseconds as
								// Date(...).
								newDate = sdf.parse(getTimePlusOneSecond(0));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							String mLongDate = "Date("+newDate.getTime()+")";
							
							
							String User_ID  = params.get(0).second;
							String Prospect_ID = params.get(1).second;
							String Comment = params.get(2).second;
							String Customer_ID=params.get(3).second;
							// The module ID is fixed at "31" for these comment records on both
							// paths.
							String str_ModuleId = "31";
							
							HistoryWallClass mAppUpdateClass = new HistoryWallClass
									(str_ID,Prospect_ID ,User_ID , "", str_ModuleId
											, "Comments \""+Comment+"\"", 
											"", Customer_ID,
											mLongDate, "", "", "0", 1);
							result = 1;
							// The online path saves the record only through appHistoryWallHelper,
							// using the server-issued ID.
							appHistoryWallHelper.addHistoryWall(mAppUpdateClass);//adding comments manually to UI.
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						result = 5;
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
					}
				} else if (Str_Response.equals("UH")
						|| Str_Response.equals("INA")) {
					// The UH and INA markers from makeServiceCall map to code 4.
					result = 4;
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
				} else {
					// Response is UnKnown.
					result = 3;
					Str_Msg = "Unknown Response";
					Log.e(MODULE, TAG + " UnknownResponse");
				}
				
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				result = 6;
			}
		}
		else{
			
			//-------getting current date and time---------
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date newDate = null;
			try {
				newDate = sdf.parse(getTimePlusOneSecond(0));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String mLongDate = "Date("+newDate.getTime()+")";
			
			String User_ID  = params.get(0).second;
			String Prospect_ID = params.get(1).second;
			String Comment = params.get(2).second;
			String Customer_ID=params.get(3).second;
			String str_ModuleId = "31";
			
			// With no server ID available, a random UUID serves as the record's ID.
			UUID uuid = UUID.randomUUID();
			
			HistoryWallClass mAppUpdateClass = new HistoryWallClass
					(""+uuid,Prospect_ID ,User_ID , "", str_ModuleId
							, "Comments \""+Comment+"\"", 
							"", Customer_ID,
							mLongDate, "", "", "0", 1);
			appHistoryWallHelper.addHistoryWall(mAppUpdateClass);//adding comments manually to UI.
			// The offline path also writes the record through the update helper, which the online
			// path does not do.
			appUpdateHistoryWallHelper.addUpdateHistoryWall(mAppUpdateClass);//Adding comments manually to database.
			result = 1;
			// These values make the listener see the same status and a comment message it would
			// see after a successful upload.
			Str_Message = "Comments \""+Comment+"\"";
			StatusCode = "01";
			
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : "+result);
		// A null check is needed because onPreExecute skips the dialog when progress_flag is
		// false.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		if (result == 1) {

			// The listener gets the server or synthesized status and message, not the list, and
			// must read result to tell success from codes 4, 5 and 6.
			mCallBack.onHistoryWallCommentsLoaded(true, StatusCode, Str_Message, result);
		} else {
			mCallBack.onHistoryWallCommentsLoaded(true, StatusCode, Str_Message, result);
		}
	}
	
	/**
	 * Returns the current time shifted by the given number of seconds, formatted in GMT; for
	 * example, 5 adds 5000 ms. Both callers pass 0.
	 */
	public String getTimePlusOneSecond(int seconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
	
	    Date date = new Date();
	    long oneSecInMilliseconds = seconds * 1000;

	    long currentMilliseconds = date.getTime();
	    long correctMilliseconds = currentMilliseconds + oneSecInMilliseconds;

	    Date datePlusOneSecond = new Date(correctMilliseconds);

	    String strDateTimePlusOneSecond = sdf.format(datePlusOneSecond);
	    return strDateTimePlusOneSecond;
	}
	public String getTimeWithSeconds() {
		// Unlike getTimePlusOneSecond, this formatter uses the device's default time zone rather
		// than GMT.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String strDateTime = sdf.format(new Date());
	    return strDateTime;
	}

}
