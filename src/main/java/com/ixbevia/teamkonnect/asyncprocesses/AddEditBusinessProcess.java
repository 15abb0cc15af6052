/*
 * Sends business details to the remote prospector service in the background, as either an update
 * or an insert, and reports the outcome to a listener. The constructor casts either the fragment
 * or the activity to the listener, so whichever is passed must implement it. onPreExecute shows a
 * blocking progress dialog. doInBackground makes the GET call and maps the JSON status code to a
 * numeric result and a user message. onPostExecute dismisses the dialog and passes back the
 * result, message and company id. Instance fields carry this state between the three stages.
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
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEditBusinessProcess extends AsyncTask<Void, Void, Integer> {
	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	
	AddEditBusinessListener mCallBack;
	public static final String MODULE = "AddEditBusinessProcessAsynClass";
	/**
	 * Static, so every instance shares it; it is set to the current stage and used as a prefix in
	 * log lines.
	 */
	public static String TAG = "";
	
	String Str_Status = "",Str_Code = "",Str_ErrorMsg ="",Str_Msg ="",Str_Response="",Str_CompanyId ="";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	
	boolean IsEditService = false;
	
	public AddEditBusinessProcess(Activity mActivity,Fragment mFragment,List<Pair<String, String>> params,boolean IsEditService){
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.params = params;
		this.IsEditService = IsEditService;
		// Throws ClassCastException at construction if the fragment does not implement
		// AddEditBusinessListener.
		mCallBack = (AddEditBusinessListener)mFragment;
		
	}
	public AddEditBusinessProcess(Activity mActivity,List<Pair<String, String>> params,boolean IsEditService){
		this.mActivity = mActivity;
		this.params = params;
		this.IsEditService = IsEditService;
		// In this form mFragment stays null, and the activity itself must implement the listener.
		mCallBack = (AddEditBusinessListener)mActivity;
		
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		
		// onPostExecute calls dialog.isShowing() without a null check, so this dialog must exist
		// before the task finishes.
		dialog = ProgressDialog.show(mActivity, "", "Processing your request...Please wait...", true);
		
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Integer doInBackground(Void... params) {
		TAG ="doInBackground";
		// Result codes: 1 saved, 2 rejected by status, 3 left when the JSON cannot be read before
		// a status is matched, 4 no connection, 5 any other exception.
		int result = 3;
		try{
			ConnectionUtil mConUtil = new ConnectionUtil();	
		
			String Str_AddEditBusinessUrl = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/";
			
			if(IsEditService){
				Str_AddEditBusinessUrl = Str_AddEditBusinessUrl+"UpdateBusinessDetails";
			}else{
				Str_AddEditBusinessUrl = Str_AddEditBusinessUrl+"InsertBusinessDetails";
			}
			System.out.println("Str_AddEditBusinessUrl - "+Str_AddEditBusinessUrl);
			Str_Response = mConUtil.makeServiceCall(Str_AddEditBusinessUrl,ConnectionUtil.GET, this.params,mActivity);
			
			System.out.println("Login Response is - "+Str_Response);
			if( Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")){
				try{
					TAG = "LoginResponse";
					
					JSONObject jObject = new JSONObject(Str_Response);
					Str_Status = jObject.getString("StatusCode");
					// Update and insert use different success codes, 01 and 05; for example an
					// insert answered with 03 gives result 2 and the phone number message.
					if(IsEditService){
						if(Str_Status.equals("01")){
							result = 1;
							Str_Msg = "Business Details Saved Successfully";
							Str_CompanyId = jObject.getString("CompanyID");
						}
						else{
							result = 2;
							if(Str_Status.equals("02")){
								Str_Msg = "Sorry could not save business details. Please try again.";
							}else{
								Str_Msg = "Sorry could not save business details. Please try again.";
							}
						}
					}else{
						if(Str_Status.equals("05")){
							result = 1;
							Str_Msg = "Business Details Saved Successfully";
							Str_CompanyId = jObject.getString("CompanyID");
						}
						else{
							result = 2;
							if(Str_Status.equals("02")){
								Str_Msg = "Sorry could not save business details. Please try again.";
							}else if(Str_Status.equals("03")){
								Str_Msg = "Please enter the phone number";
							}else if(Str_Status.equals("04")){
								Str_Msg = "Please enter the address";
							}else{
								Str_Msg = "Sorry could not save business details. Please try again.";
							}
						}
					}
					
				}catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Sorry could not save business details. Please try again.";
					Log.e(MODULE,TAG +" Exception Occurs : "+e);
				}
			}else{
				// This branch is also reached when Str_Response is null; equals then throws
				// NullPointerException, and the outer catch sets result 5.
				if( Str_Response.equals("UH") || Str_Response.equals("INA")){
					Str_Msg = "No internet connection.";
					result = 4;
					Log.e(MODULE,TAG +Str_Status);
				}else{
					Log.e(MODULE,TAG +" UnknownResponse");
					Str_Msg = "Sorry could not save business details. Please try again.";
				}
			}
		} catch (Exception e) {
			Log.e(MODULE,TAG +" Exception Occurs - "+e);
			Str_Msg = "Sorry could not save business details. Please try again.";
			result = 5;
		}			
		return result;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : "+result);
		if(dialog.isShowing()){
			dialog.dismiss();
		}
		// Every code other than 1 is sent with false; Str_CompanyId is still empty unless a
		// success response supplied it.
		if(result == 1){
			mCallBack.onAddEditBussinessExecuted(true,result,Str_Msg,Str_CompanyId);
		}
		else{
			mCallBack.onAddEditBussinessExecuted(false,result,Str_Msg,Str_CompanyId);
		}
		
	}

}
