/*
 * Shows the media stored locally for one job in a grid, lets the user select items in a
 * multi-choice action mode, and then deletes or uploads the selection. The sync button starts a
 * chain: getAzureStorageInfoDB reads stored storage credentials and prepares the blob container on
 * a background thread, then createMediaZip zips the selected files and starts
 * UploadFileAzureStorageProcess. Its callback posts a JSON list of file names through
 * PostTaggedImagesData, and a successful post then loads the server's tagged list through
 * LoadTaggedImagesList. onTaggedImagesListLoaded marks the matching local rows as uploaded and
 * closes the progress dialog. The steps share mediaSelected, mediaList, container, _azure, zipName
 * and mProgressDialog, so each callback relies on the values the step before it left.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.GalleryGridAdapter;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadTaggedImagesList;
import com.ixbevia.teamkonnect.asyncprocesses.PostTaggedImagesData;
import com.ixbevia.teamkonnect.asyncprocesses.UploadFileAzureStorageProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.classes.AlbumClass;
import com.ixbevia.teamkonnect.classes.GalleryTitle;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.classes.TaggedImagesClass;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.MediaHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.listeners.AzureStorageFileUploadListener;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;
import com.ixbevia.teamkonnect.listeners.PostTaggedImagesDataListener;
import com.ixbevia.teamkonnect.listeners.ReviewSelectionListener;
import com.ixbevia.teamkonnect.listeners.TaggedImagesLstListener;
import com.ixbevia.teamkonnect.listeners.UploadSelectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces so that each async process calls back into this fragment for
 * the next upload step.
 */
public class FragmentJobTagImages extends Fragment implements View.OnClickListener,AzureStorageFileUploadListener
,PostTaggedImagesDataListener,TaggedImagesLstListener, AzureStorageInfoListener{

	/**
	 * mContext and mActivity both hold the hosting activity, set in onCreate; every later step
	 * relies on them being set.
	 */
	Context 				mContext;
	ActionBarActivity 		mActivity;

	private FragmentManager mManager;
	private SharedPreferences mSharedPreferences;


	/**
	 * Rows from MediaHelper.getAllMedia for the current job, reloaded on each call to
	 * getAllMediaView.
	 */
	ArrayList<MediaClass> 	mediaList;
	/**
	 * Stays null until the first selection creates it, so code that reads it checks for null
	 * first; it mirrors the adapter's checked items.
	 */
	ArrayList<MediaClass> 	mediaSelected;
	ArrayList<GalleryTitle> photoTitle;
	ArrayList<HashMap<String, ArrayList<MediaClass>>> expandList;

	TextView				lbl_title, lbl_Empty;
	TextView tv_capture,tv_del,tv_sync;

	Button	Btn_More;

	GridView photogrid;

	GalleryGridAdapter gridAdapter;

	/**
	 * Argument keys read in onCreate and passed again to FragmentCapture, so the capture screen
	 * works on the same job.
	 */
	static final String ARG_JOB_TITLE = "JobTitle";
	static final String ARG_JOB_ID = "JobId";

	String Str_JobId,Str_Job_Title;
	
	// Load Media Processes
	MediaHelper				mHelper;

	Bundle Args;
	UploadSelectionListener selectionListener;
	ReviewSelectionListener reviewListener;


	/**
	 * Static and overwritten before each fragment transaction, where it serves as both the
	 * fragment tag and the back-stack name.
	 */
	public static String FRAGMENT_TITLE = "";

	boolean dlt_flg = false;
	
	private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;

	public static final String MODULE = "FragmentJobTagImages";
	/**
	 * Static, so every method and instance writes over the same value before logging; it only
	 * holds the name of the method that ran last.
	 */
	public static String TAG = "";
	
	/**
	 * Created by showUploadProgress, switched to "Loading..." by update2LoadProgress, and
	 * dismissed when an upload step fails or the chain finishes.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Set either on the background thread in getAzureStorageInfoDB or in onAzureStorageInfoLoaded;
	 * createMediaZip uses null or non-null to pick its next step.
	 */
	private CloudBlobContainer container=null;
	/**
	 * Credentials read from the local database for the current user; both blob path builders read
	 * its tagged images/videos path.
	 */
	AzureStorageInfoClass _azure;
	/**
	 * Set by createMediaZip and read again by onAzureStorageInfoLoaded, so both upload routes use
	 * the same zip file and blob name.
	 */
	String zipName = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			mManager  = getActivity().getSupportFragmentManager();
			mSharedPreferences = AppUtils.getAppPreference();
			// Without arguments, Str_JobId stays null and the media query later runs with a null
			// job id.
			Args = getArguments();
			if(Args!=null){
				Str_JobId = Args.getString(ARG_JOB_ID);
				Str_Job_Title = Args.getString(ARG_JOB_TITLE);
				Log.d(MODULE, TAG+" JobId - "+Str_JobId+" JobTitle - "+Str_Job_Title);
			}
			
			mHelper = new MediaHelper(mContext);
			// The photo folders are created here, before any media is read or zipped.
			AppMediaUtil.createPhotoFolders();
			
		}catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();			
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext,e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View rootView =inflater.inflate(R.layout.fragment_job_tag_gallery, container, false);
		
		// The typefaces must be loaded before initUI, which applies them to the labels.
		tf_dosis_book= Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
		tf_dosis_light= Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold= Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

		TAG = "intiUI";
		if(rootView!=null){
			try{
				initUI(rootView);

			}catch(Exception e){
				Log.e(MODULE, TAG + ", Exception Occurs "+e);
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext,e, MyApplication.isActivityVisible());
			}
		}
		return rootView;
	}

	private void initUI(View v){
		TAG = "intiUI";
		Log.d(MODULE, TAG);
		try{
			lbl_title = (TextView)v.findViewById(R.id.lbl_title);
			tv_capture = (TextView)v.findViewById(R.id.tv_capture);
			tv_del = (TextView)v.findViewById(R.id.tv_del);
			tv_sync = (TextView)v.findViewById(R.id.tv_sync);
			lbl_Empty = (TextView) v.findViewById(R.id.lblEmptyInMediaList);
			lbl_title.setTypeface(tf_dosis_book);
			tv_capture.setTypeface(tf_dosis_book);
			tv_del.setTypeface(tf_dosis_book);
			tv_sync.setTypeface(tf_dosis_book);
			lbl_Empty.setTypeface(tf_dosis_book);
			
			// This button belongs to the activity's action bar custom view, not to this layout,
			// and is hidden while this screen shows.
			Btn_More =(Button)mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			tv_capture.setOnClickListener(this);
			tv_sync.setOnClickListener(this);
			tv_del.setOnClickListener(this);

			photogrid =(GridView)v.findViewById(R.id.gridViewPhotoList);
			
			lbl_title.setText(Str_Job_Title);
			
			// The first load passes false, so the adapter shows no upload-cancel buttons.
			getAllMediaView(false);

		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs "+e);
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new adapter on each call from a fresh database read and wires it to new listeners.
	 * The flag is passed to GalleryGridAdapter to control whether upload-cancel buttons are shown.
	 */
	private void getAllMediaView(boolean uploadCancelBtnDisplay){
		TAG = "getAllMediaView:";
		Log.d(MODULE, TAG);
		// This read sits outside the try, so a failure here reaches the caller, and each caller
		// wraps the call in its own catch.
		mediaList = mHelper.getAllMedia(Str_JobId);
		
		
		
		try{

			if(mediaList != null) {
				gridAdapter = new GalleryGridAdapter(mContext, mActivity, mediaList, uploadCancelBtnDisplay, new UploadSelectionListener() {

					@Override
					public void onUploadMediaSuccessful() {
						
					}

					@Override
					public void onCreateMediaAlbum(ArrayList<MediaClass> selectedMediaList) {			

					}

					@Override
					public void onAddMediaSelection(MediaClass selectedMedia, int position){
						TAG = "onAddMediaSelected";
						Log.d(MODULE, TAG);
						try{
							if(mediaSelected==null) {
								mediaSelected = new ArrayList<MediaClass>();
							}
							mediaSelected.add(selectedMedia);

						}catch(Exception e){
							Log.e(MODULE, TAG + ", Exception Occurs " + e);
						}

					}

					@Override
					public void onRemoveMediaSelection(MediaClass selectedMedia, int position) {
						TAG = "onRemoveMediaSelected";
						Log.d(MODULE, TAG);
						try{
							mediaSelected.remove(selectedMedia);
						}catch(Exception e){
							Log.e(MODULE, TAG + ", Exception Occurs " + e);
						}
					}

					@Override
					public void onRemoveMediaUpload(MediaClass photo, int position) {
						TAG = "onRemoveMediaUpload";
						Log.d(MODULE, TAG);
						try {
							MediaHelper helper = new MediaHelper(mContext);
							// Both the full file and the thumbnail are deleted from storage only
							// after the database reference is removed.
							if(helper.removeFullMediaReferenceFromDB(photo)) {
								AppMediaUtil.removeMediaFromSDCard(photo.getmName());
								AppMediaUtil.removeMediaFromSDCard(photo.getmThumbName());
								GalleryGridAdapter adt = (GalleryGridAdapter)photogrid.getAdapter();								
								adt.removeUploadMedia(photo,position);
								mediaList.remove(photo);								
								// When the last item is removed, the view is rebuilt so that the
								// empty label replaces the grid.
								if(mediaList.size() == 0) {
									getAllMediaView(true);
								}
							}
						}catch(Exception e){
							Log.e(MODULE, TAG + ", Exception Occurs " + e);
						}
					}

					@Override
					public void onRemoveMediaUpload(MediaClass mediaClass,
							GalleryTitle selectedAlbumTitle, int position) {
						TAG = "onRemoveMediaUpload";
						Log.d(MODULE, TAG);
						
					}
				}, new ReviewSelectionListener() {

					@Override
					public void onReviewMediaSelected(ArrayList<MediaClass> selectedMediaList, int position) {
						TAG = "onRemoveMediaSelected";
						Log.d(MODULE, TAG);
						try{
							
							// Review opens with the list and position that the adapter supplies.
							GotoViewMedia(selectedMediaList, position);

						}catch(Exception e){
							Log.e(MODULE, TAG + ", Exception Occurs " + e);
						}
					}

					@Override
					public void onReviewMediaSelected(MediaClass selectedMedia) {
						
					}

					@Override
					public void onReviewAlbumSelected(AlbumClass selectedAlbum) {
						
					}
				});

				// The visibility set here is corrected by the size check at the end of this
				// method.
				photogrid.setAdapter(gridAdapter);
				photogrid.setVisibility(View.VISIBLE);
				lbl_Empty.setVisibility(View.GONE);
				
				photogrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						TAG = "onItemClick";
						Log.d(MODULE, TAG);
						try{
							
							// A plain tap opens review with the job's whole list, starting at the
							// tapped position.
							GotoViewMedia(mediaList, position);
							
						}catch(Exception e){
							Log.e(MODULE, TAG + ", Exception Occurs " + e);
						}
					}
				});
				
				// Modal multi-choice starts an action mode on long press. onDestroyActionMode
				// clears the adapter's selection marks and mediaSelected.
				photogrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
				photogrid.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
					
					@Override
					public void onItemCheckedStateChanged(ActionMode mode, int position,
							long id, boolean checked) {
						
						TAG = "onItemCheckedStateChanged";
						Log.d(MODULE, TAG);
						
						// The title shows the grid's own checked count, for example "3 Selected"
						// after three items are checked.
						mode.setTitle(photogrid.getCheckedItemCount() + " Selected");
						MediaClass clicked_img = (MediaClass) gridAdapter.getItem(position);
						
						// toggleSelection returns the item's new state; mediaSelected gains the
						// item when it becomes checked and loses it when unchecked.
						if(gridAdapter.toggleSelection(position)) { // true -> itemchecked  false -> uncheck
							try{
								if(mediaSelected==null) {
									mediaSelected = new ArrayList<MediaClass>();
								}
								mediaSelected.add(clicked_img);
							}catch(Exception e){
								Log.e(MODULE, TAG + ", Exception Occurs " + e);
							}
						}
						else {
							try{
								mediaSelected.remove(clicked_img);
							}catch(Exception e){
								Log.e(MODULE, TAG + ", Exception Occurs " + e);
							}
	
						}
						
					}
					
					@Override
					public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
						// Returning false tells the framework the menu was not changed.
						return false;
					}
					
					@Override
					public boolean onCreateActionMode(ActionMode mode, Menu menu) {
						// Returning true lets the action mode start; returning false here would
						// cancel it, so a long press would not begin selection.
						return true;
					}
					
					@Override
					public boolean onActionItemClicked(ActionMode mode, MenuItem item) {						
						item.getItemId();
						// No menu item is handled, so false is returned for every item.
						return false;
					}
					
					@Override
					public void onDestroyActionMode(ActionMode mode) {
						gridAdapter.removeSelection();
						if(mediaSelected!=null) mediaSelected.clear();
						
					}
				});
			}

			// Covers both a null list and an empty one; with zero rows the grid is hidden and the
			// empty label shown.
			if(mediaList != null && mediaList.size() > 0) {
				photogrid.setVisibility(View.VISIBLE);
				lbl_Empty.setVisibility(View.GONE);
			} else {
				Log.d(MODULE, TAG+"size = 0");
				photogrid.setVisibility(View.GONE);
				lbl_Empty.setVisibility(View.VISIBLE);

			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	
	@Override
	public void onClick(View v) {
		TAG = "onClick";
		Log.d(MODULE, TAG);
		try{
			// Clicks are matched by view identity against the stored label references.
			if(v == tv_capture){
				GotoCaptureFragment();
			}else if(v == tv_del){
				if(mediaSelected != null && mediaSelected.size() != 0)
					showDeleteMediaConfirmAlert(mContext);
				else Toast.makeText(mContext, "Select At least one media for delete", Toast.LENGTH_SHORT).show();
			}else if(v == tv_sync){
				// The network check comes first, then at least one selection is required. The
				// progress dialog is shown before the background work starts, so every later
				// failure or completion path can dismiss it.
				if(AppUtils.isNetworkAvail(mContext)) {
					
					if(mediaSelected != null && mediaSelected.size() != 0)
					{
						showUploadProgress();
						getAzureStorageInfoDB();
					}
					else Toast.makeText(mContext, "Select At least one media for Upload", Toast.LENGTH_SHORT).show();					
				}
				else AppUtils.showAlert(mActivity, "Team Konnect", "Internet connection not available.", 0);
			}
		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}


	/**
	 * Public entry for reloading the grid from the database, where the flag sets whether cancel
	 * buttons appear.
	 */
	public void updateUploadUI(boolean display){
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try{

			getAllMediaView(display);

		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}


	public void GotoCaptureFragment(){
		TAG = "GotoCaptureFragment:";
		Log.d(MODULE, TAG);
		try{

			FRAGMENT_TITLE = "Jobs Tagged Images Capture";
			Fragment fragment = new FragmentCapture();
			Bundle args = new Bundle();			
			args.putString(ARG_JOB_ID, Str_JobId);
			args.putString(ARG_JOB_TITLE, Str_Job_Title);
			fragment.setArguments(args);

			FragmentTransaction fragmentTransaction = mManager.beginTransaction();    	
			// Replacing the content frame and adding the transaction to the back stack lets back
			// navigation return to this grid.
			fragmentTransaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();

		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}catch(OutOfMemoryError e){
		}
	}

	public void GotoViewMedia(ArrayList<MediaClass> mediaList,int pos){
		TAG = "GotoViewMedia:";
		Log.d(MODULE, TAG);
		try{

			FRAGMENT_TITLE = "Review Media";
			FragmentTransaction fragmentTransaction = mManager.beginTransaction();    	
			
			Fragment fragment = new FragmentSelectReviewMedia();
			Bundle args = new Bundle();			
			// The list goes in as a parcelable array list, so MediaClass must be Parcelable.
			args.putParcelableArrayList("intentMediaList", mediaList);
			args.putInt("intentMediaPos", pos);
			fragment.setArguments(args);
			
			fragmentTransaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
			fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
			fragmentTransaction.commit();

		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}


	/**
	 * Each item is removed from the database first, and its files are deleted only if that
	 * succeeds. this.mediaList names the field, because the parameter shadows it.
	 */
	private void deleteSelectedMedia(ArrayList<MediaClass> mediaList){
		TAG = "deleteSelectedMedia";
		Log.d(MODULE, TAG);
		try{
			for(int i=0; i<mediaList.size(); i++) {
				MediaClass data = mediaList.get(i);
				MediaHelper helper = new MediaHelper(mContext);
				if(helper.removeFullMediaReferenceFromDB(data)) {
					AppMediaUtil.removeMediaFromSDCard(data.getmName());
					AppMediaUtil.removeMediaFromSDCard(data.getmThumbName());
					GalleryGridAdapter adt = (GalleryGridAdapter)photogrid.getAdapter();
					this.mediaList.remove(data);					
					int cnt = this.mediaList.size();


				}
			}

			
			// Reloading from the database makes the grid match the rows that were actually
			// deleted, and passing false hides the cancel buttons.
			getAllMediaView(false);

			if(mediaSelected!=null) mediaSelected.clear();

			if(gridAdapter!=null) gridAdapter.notifyDataSetChanged();


		}catch(Exception e){
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}
	
	//Post Params
	public List<Pair<String, String>> getParam(String filePath){
		TAG = "getParam:";
		Log.d(MODULE, TAG);
		
		String entityId="5";
		
		List<Pair<String,String>> params = new ArrayList<Pair<String, String>>(2);
		
		try{
			params.add(new Pair<String, String>("UserId",AppUtils.G_USERID));
			params.add(new Pair<String, String>("EntityID",entityId));
			params.add(new Pair<String, String>("RecordID",Str_JobId));
			params.add(new Pair<String, String>("FPath",filePath));
		}catch(Exception e){
			System.out.println("Error Occured At getParam - " + e.getMessage());
		}
		return params;
	}
	
	//Tagged images list params
	public List<Pair<String, String>> getParam_lstTagImg(){
		TAG = "getParam:";
		Log.d(MODULE, TAG);
		
		String entityId="5";
		
		List<Pair<String,String>> params = new ArrayList<Pair<String, String>>(2);
		
		try{
			params.add(new Pair<String, String>("EntityID",entityId));
			params.add(new Pair<String, String>("RecordID",Str_JobId));
		}catch(Exception e){
			System.out.println("Error Occured At getParam - " + e.getMessage());
		}
		return params;
	}
	
	//Form Azure Info Params
	public List<Pair<String, String>> FormAzureStorageInfoUrl(){
		TAG = "FragmentJobHistoryWallImagePreview";
		Log.d(MODULE, TAG);
		List<Pair<String,String>> params = new ArrayList<Pair<String, String>>(2);
		
		try{
			String username = mSharedPreferences.getString("uname", "");
			params.add(new Pair<String, String>("UserName",username));
			params.add(new Pair<String, String>("OSType","1"));
		}catch(Exception e){
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return params;
	}	

	/**
	 * create Json array of file names and upload dates for the media details.
	 * @param mediaList
	 * @return
	 */
	private JSONArray createMediaDataJson(ArrayList<MediaClass> mediaList){
		TAG = "createMediaDataJson";
		Log.d(MODULE, TAG);

		JSONArray jsonArray = new JSONArray();

		for(int i=0; i<mediaList.size(); i++) {
			JSONObject dataObj = new JSONObject();
			try {				
				dataObj.put("FileName", new File(mediaList.get(i).getmName()).getName());
				dataObj.put("UploadedDate", AppUtils.GetDateTime());
				jsonArray.put(dataObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonArray;
	}
	
	/**
	 * get azure storage credentials from database.
	 */
	private void getAzureStorageInfoDB()
	{
		// With no stored credentials for the user, the upload fails at once in the else branch
		// below, without a background thread.
		AzureStorageInfoHelper _azureDB=new AzureStorageInfoHelper(mActivity);
		_azure=_azureDB.getAzureStorageInfo(AppUtils.G_USERID);
		if(_azure!=null){
			// Parsing the account, creating the container and setting permissions all go over the
			// network, so they run on a plain background thread. If any step fails, the progress
			// dialog shown by onClick is dismissed and an alert is shown on the UI thread.
			Thread t=new Thread(new Runnable() {
				
				@Override
				public void run() {
					try{	
						//Get azure account from connection string
						String storageConnectionString="DefaultEndpointsProtocol=https;AccountName="+_azure.getStorageName()+";AccountKey="+_azure.getStorageKey()+";BlobEndpoint="+_azure.getStorageURL();
						CloudStorageAccount storageAccount= CloudStorageAccount.parse(storageConnectionString);
						
						//Creating azure blob client from storage account
						CloudBlobClient blobClient=storageAccount.createCloudBlobClient();
						// The container name is the part of the tagged images/videos path before
						// the first "/"; for "tagged/jobs/img" the container is "tagged". A path
						// with no "/" makes indexOf return -1 and substring throw, which the catch
						// below reports.
						container=blobClient.getContainerReference(_azure.getTaggedImagesVideosPath().substring(0, _azure.getTaggedImagesVideosPath().indexOf("/")));
						
						//Creating container if not exists
						container.createIfNotExists();
						// The existence check only logs; the flow continues either way.
						if(container.exists()){
							Log.i("Container", "Exits");
						}
						else{
							Log.i("Container", "Not Exits");
						}
						
						//Set container public access
						BlobContainerPermissions containerPermissions=new BlobContainerPermissions();
						// BLOB access lets each blob be read anonymously by its URL, but does not
						// allow listing the container.
						containerPermissions.setPublicAccess(BlobContainerPublicAccessType.BLOB);
						container.uploadPermissions(containerPermissions);
						
						// Runs on this background thread with container already set, so
						// createMediaZip takes its direct upload branch.
						createMediaZip(mediaSelected);
					}catch(Exception ex){
						ex.printStackTrace();
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissUploadProgress();
								AppUtils.showAlert(mActivity, "Sync to Server","Upload failed.", 0);
							}
						});
					}
				}
			});
			t.start();
			
		}
		else{
			dismissUploadProgress();
			AppUtils.showAlert(mActivity, "Sync to Server","Upload failed.", 0);
		}
	}
	
	/**
	 * create zip file for media to upload
	 * @throws Exception
	 */
	protected void createMediaZip(ArrayList<MediaClass> mediaList) throws Exception {
		TAG = "createMediaZip";
		Log.d(MODULE, TAG);
		
		try {
			// new unique filename for every request
			zipName = AppUtils.createUniqueId() + "_" + AppUtils.GetDateTime_filename()+".zip";
			
			if (mediaList != null && mediaList.size() > 0) {
				// Collects the full local path of each selected item as input to the zip.
				String[] mediaPath = new String[mediaList.size()];
				for (int i = 0; i < mediaList.size(); i++) {
					mediaPath[i] = mediaList.get(i).getmName();
				}

				if (mediaPath.length > 0) {
					String zipPath = AppMediaUtil.APP_MEDIA_PATH + "/" + zipName;
					Log.d(MODULE,TAG + " zipPath " + zipPath);
					// zip media files on directory
					AppMediaUtil.zipMedia(mediaPath, zipPath);
				}

				// A non-null container means the upload starts now. Otherwise the server is asked
				// for storage details, and onAzureStorageInfoLoaded continues the upload with the
				// same zipName.
				if(container!=null){
					String dirname=_azure.getTaggedImagesVideosPath();
					// The blob path is the tagged path after its first "/", plus the zip name: for
					// "tagged/jobs/img" the result is "jobs/img/<zipName>" inside container
					// "tagged".
					String vFolderName=dirname.substring(dirname.indexOf("/")+1);
					String blob_path=vFolderName+"/"+zipName;
					new UploadFileAzureStorageProcess(mActivity, this, blob_path, zipName, container,false)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else {					
					//Get azure storage details url
					String api = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/GetAzureStorageDetails";
					new LoadAzureStorageInfoProcess(mActivity, this,FormAzureStorageInfoUrl(),api,2,false)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else {
				// With nothing selected, the dialog is closed and the user is told there is
				// nothing to upload.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				AppUtils.showAlert(mActivity, "Sync to Server", "No media selected to upload.", 0);
				return;
			}
		} catch (Exception ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			dismissUploadProgress();
			AppUtils.showAlert(mActivity, "Sync to Server", "Upload failed.", 0);
		}

	}
	
	/**
	 * show progress dialog for uploading.
	 */
	private void showUploadProgress(){
		// Indeterminate dialog that stays up across the whole upload chain.
		mProgressDialog= ProgressDialog.show(mActivity, "", "Uploading...", true);
	}
	/**
	 * change message of progress dialog to loading.
	 */
	private void update2LoadProgress(){
		// A successful post reuses the open dialog while the tagged list loads, so the dialog
		// stays on screen between the two steps.
		if(mProgressDialog!=null && mProgressDialog.isShowing()){
			mProgressDialog.setMessage("Loading...");
		}
	}
	/**
	 * dismiss progress dialog if showing.
	 */
	private void dismissUploadProgress(){
		if(mProgressDialog!=null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onUploadAzureStorageFileUploaded(boolean success, String blobpath) {
		if(success){
			new PostTaggedImagesData(mActivity,this,createMediaDataJson(mediaSelected), "", getParam(blobpath))
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else{
			dismissUploadProgress();
			AppUtils.showAlert(mActivity, "Sync to Server","Upload failed.", 0);
		}
	}

	@Override
	public void onPostTaggedImagesDataUpload(boolean error, int status) {
		// A true first argument together with status 1 is treated as success: the grid is reloaded
		// from the database, the dialog text changes, and the tagged list is requested.
		if(error){
			if(status==1){
				AppUtils.showAlert(mActivity, "Sync to Server","Selected media uploded successfully", 0);
				
				try{
					getAllMediaView(false);
				}catch (Exception e) {
				}
				update2LoadProgress();
				//Loading Tagged Images List (lstTaggedImages)
				new LoadTaggedImagesList(mActivity,this
						,getParam_lstTagImg()
						,0
						,false)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}else{
			dismissUploadProgress();
			// Status 2 reports a failed upload; any other status on this branch reports a missing
			// connection.
			if(status==2) AppUtils.showAlert(mActivity, "Sync to Server","Upload failed.", 0);
			else AppUtils.showAlert(mActivity, "Sync to Server","Internet connection not available.", 0);			
		}
	}
	
	

	/*
	 * Show Alert For Deleting Media
	 */
	private void showDeleteMediaConfirmAlert(final Context con){

		// Reuses the album-creation layout with its name field hidden; the dialog cannot be
		// cancelled, so only the yes and no buttons close it.
		TAG = "showCrateAlbumAlert";
		Log.d(MODULE, TAG);
		try{

			final Dialog dialog=new Dialog(con);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_create_album);
			dialog.setCancelable(false);

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);

			TextView txt_title= (TextView)dialog.findViewById(R.id.textViewATitle);
			txt_title.setText(con.getString(R.string.app_name));
			txt_title.setTypeface(tf_dosis_book);

			TextView txt_msg= (TextView)dialog.findViewById(R.id.textViewAMessage);
			txt_msg.setText(con.getString(R.string.alert_delete_media));	
			txt_msg.setTypeface(tf_dosis_book);

			EditText txt_name = (EditText)dialog.findViewById(R.id.editTextANAme);
			txt_name.setTypeface(tf_dosis_book);
			txt_name.setVisibility(View.GONE);


			Button btn_yes = (Button)dialog.findViewById(R.id.buttonADone);
			btn_yes.setText(con.getString(R.string.btn_yes));
			btn_yes.setTypeface(tf_dosis_book);
			btn_yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					TAG="onClick";
					Log.d(MODULE, TAG);

					try{

						// Yes deletes the current selection, then clears the selection and closes
						// the dialog.
						deleteSelectedMedia(mediaSelected);

						mediaSelected.clear();
						dialog.dismiss();

					}catch(Exception e){
						Log.e(MODULE, TAG+", Exception Occurs "+e);
					}
				}
			});

			Button btn_cancel = (Button)dialog.findViewById(R.id.buttonACancel);
			btn_cancel.setTypeface(tf_dosis_book);
			btn_cancel.setText(con.getString(R.string.btn_no));
			btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();

		}catch(Exception ex){
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
		}catch(OutOfMemoryError ex){
			Log.e(MODULE, TAG+", Exception Occurs "+ex);
			System.gc();
		}
	}

	@Override
	public void onTaggedImagesListLoaded(boolean success,
			ArrayList<TaggedImagesClass> taggedImagesLIst, int status) {
		// For each name returned by the server, every local row is compared by base file name,
		// ignoring case; "img_1.JPG" matches ".../IMG_1.jpg". Each match gets upload flag "1", is
		// deselected and is saved to the database. The dialog is dismissed whatever the outcome.
		if(success) 
		{
			if(status == 1)
			{
				for (TaggedImagesClass tagIgmClsObj : taggedImagesLIst) {		
					
					for(int i=0; i <mediaList.size(); i++)
					{
						File file = new File(mediaList.get(i).getmName());
						if(tagIgmClsObj.getFileName().equalsIgnoreCase(file.getName()))
						{
							mediaList.get(i).setUploadflg("1");
							mediaList.get(i).setmSelect(false);
							mHelper.updateMediaDetail(mediaList.get(i));
						}
					}
				} 
				if(mediaSelected!=null) mediaSelected.clear();
				// Refreshes the grid so the changed upload flags and cleared selection show.
				if(gridAdapter!=null) gridAdapter.notifyDataSetChanged();
				
			}		
		} 
		dismissUploadProgress();
		
	}

	@Override
	public void onAzureStorageInfoLoaded(boolean success, AccountContainer obj,	int status) {
		if(success){
			if(status==1){
				// Takes the container from the server response and builds the blob path the same
				// way createMediaZip does, using the zipName that call already set. _azure is
				// non-null here because this route is reached only after the database read
				// succeeded.
				container=obj.getContainer();
				String dirname=_azure.getTaggedImagesVideosPath();
				String vFolderName=dirname.substring(dirname.indexOf("/")+1);
				String blob_path=vFolderName+"/"+zipName;
				new UploadFileAzureStorageProcess(mActivity, this, blob_path, zipName, container,false)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else{
				dismissUploadProgress();
				// The credentials alert is shown only when the device is online; otherwise the
				// dialog just closes.
				if(AppUtils.isOnline(mContext))
					AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
				
			}
		}else{
			dismissUploadProgress();
			if(AppUtils.isOnline(mContext))
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
		}
	}

}
