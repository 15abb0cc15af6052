/*
 * Requests the assets attached to a record from the web service on a background thread and passes
 * them, as TaggedImagesClass objects, to the fragment's TaggedImagesLstListener. The method
 * returns as soon as its status is known, and nothing is stored locally. onPostExecute closes the
 * progress dialog and then counts both status 1 and status 2 as success, so an empty result
 * reaches the listener as a successful, empty list. The other codes are 3 for a null response, 4
 * for no connectivity, 5 for unparsable JSON and 6 for any other exception.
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
import com.ixbevia.teamkonnect.classes.TaggedImagesClass;
import com.ixbevia.teamkonnect.listeners.TaggedImagesLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTaggedImagesList extends AsyncTask<Void, Void, Integer>{

	//region variables

	public static final String MODULE = "LoadTaggedImagesListAsynClass";
	/**
	 * Static, so all instances share it, and doInBackground reassigns it while running.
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
	ArrayList<TaggedImagesClass> Lst_tagImg = new ArrayList<TaggedImagesClass>();

	int Type;
	boolean  progress_flag = true;
	Activity mActivity;
	Fragment mFragment;
	TaggedImagesLstListener mCallBack;
	//endregion

	//region Constructor
	public LoadTaggedImagesList(Activity activity, Fragment fragment, List<Pair<String, String>> params, int Type, boolean progressFlag) {
		this.mActivity = activity;
		this.mFragment = fragment;
		this.params = params;
		this.Type = Type;
		this.progress_flag = progressFlag;
		// The fragment must implement TaggedImagesLstListener, or this cast throws
		// ClassCastException.
		this.mCallBack = (TaggedImagesLstListener) fragment;
	}
	//endregion

	//region OnPreExecute
	@Override
	protected void onPreExecute() {
		// The dialog is shown on mActivity only when progress_flag is true.
		if (progress_flag) {
			dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
		}
	}
	//endregion

	//region DoInBackground
	@Override
	protected Integer doInBackground(Void... params) {
		TAG = "doInBackground";
		try {
			// The endpoint is fixed. The request is narrowed only by the parameter pairs passed to
			// the constructor.
			Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListAssetsByRecordID";
			ConnectionUtil cl = new ConnectionUtil();
			System.out.println("LoadTaggedImagesList Url - " + Str_Url);

			// this.params selects the field, because the varargs parameter of this method has the
			// same name.
			Str_Response = cl.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params,mActivity);
			System.out.println("LoadTaggedImagesList Service Response is - " + Str_Response);

			// Null returns 3. Exactly "UH" or "INA" returns 4 with a connectivity message. Any
			// other text is parsed.
			if(Str_Response == null || Str_Response.equals("UH") || Str_Response.equals("INA")){
				if(Str_Response != null && (Str_Response.equals("UH") ||Str_Response.equals("INA"))){
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e("LoadTaggedImagesListAsynClass", TAG + Str_Status);
					return 4;
				} else{
					Log.e("LoadTaggedImagesListAsynClass", TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					return 3;
				}
			} else{// Response not null
				try {
					TAG = "TaskList Response";
					JSONArray loginResObj = new JSONArray(Str_Response);
					// An empty array returns 2, which onPostExecute treats as success.
					if(loginResObj.length() <= 0){
						if(loginResObj.length() == 0){
							Str_Msg = Str_Status;
							return 2;
						} else {
							return 0;
						}
					} else{
						for(int i=0;i<loginResObj.length();i++){
							JSONObject obj = loginResObj.getJSONObject(i);

							TaggedImagesClass tic = new TaggedImagesClass();
							// All nine keys must be present. A missing key throws JSONException
							// and returns 5, with the items parsed so far still in Lst_tagImg.
							tic.setImageID(obj.getString("ImageID"));
							tic.setEntityID(obj.getString("EntityID"));
							tic.setRecordID(obj.getString("RecordID"));
							tic.setFileName(obj.getString("FileName"));
							tic.setName(obj.getString("Name"));
							tic.setType(obj.getString("Type"));
							tic.setFileDownloadURL(obj.getString("FileDownloadURL"));
							tic.setUploadedBy(obj.getString("UploadedBy"));
							tic.setUploadedDate(obj.getString("UploadedDate"));

							Lst_tagImg.add(tic);
						}
						return 1;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Unknown Response";
					Log.e("LoadTaggedImagesListAsynClass", TAG + " Exception Occurs : " + e);
					return 5;
				}
			}
		} catch (Exception e) {
			Log.e("LoadTaggedImagesListAsynClass", TAG + " Exception Occurs - " + e);
			Str_Msg = "Internet is unavailable.";
			return 6;
		}
	}
	//endregion

	//region OnPostExecute
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null&&dialog.isShowing()) {
			dialog.dismiss();
		}

		// Status 2 counts as success here, unlike in the menu, order-by and sort-by loaders, where
		// only 1 does.
		if(result == 1|| result ==2){
			mCallBack.onTaggedImagesListLoaded(true,Lst_tagImg,result);
		} else{
			mCallBack.onTaggedImagesListLoaded(false, Lst_tagImg, result);
		}
	}
	//endregion

}
