/*
 * Lists the timesheets of one task and signs them off in one request, either with a drawn
 * signature and an authoriser name or, when the checkbox is ticked, without them. onStart reads
 * the task from the arguments and starts the timesheet load. Its callback builds the expandable
 * list and then requests blob storage details, whose callback keeps the container used for
 * signature upload. On save, each timesheet's check state is joined into one string; with a
 * signature the image is uploaded first and onUploadSignatureLoaded then sends the sign-off,
 * otherwise the sign-off goes at once. Signatures are drawn in a dialog on SignatureView, which
 * shares the fragment's paint, path and offscreen bitmap fields.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.MultiWorkSignOffExListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadMultipleWorkSignOffTimeSheetDetailsProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadWorkSignOffProcess;
import com.ixbevia.teamkonnect.asyncprocesses.UploadSignatureProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;
import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;
import com.ixbevia.teamkonnect.listeners.WorkSignOffListener;
import com.ixbevia.teamkonnect.listeners.WorkSignOffTimeSheetListener;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/* Fragment for signing off the timesheets of a task */

@SuppressLint("NewApi")
public class FragmentMultipleWorkSignOff extends Fragment implements WorkSignOffTimeSheetListener,
		OnCheckedChangeListener, WorkSignOffListener,SignatureUploadListener,AzureStorageInfoListener{

	// Initialise Variables
	public static final String MODULE = "FragMultipleWorkSignOff";
	/**
	 * Static, so it is shared by every instance of this fragment; onCreate sets it to the app
	 * name.
	 */
	public static String ALERT_TITLE = "";
	public static String FRAGMENT_TITLE = "";
	/**
	 * Reassigned by most methods before they log, so log lines carry the name of whichever method
	 * set it last; being static, any instance can overwrite it.
	 */
	public static String TAG = "";
	/**
	 * Public static views stay reachable from other classes and keep pointing at the old views
	 * until initUI runs again and reassigns them.
	 */
	public static CheckBox Chk_SignatureRequired;
	TextView Txt_Heading, Lbl_WorkSignOffTotalHoursApplicable;
	public static TextView TxtWorkSignOffMultipleAuthorisedByName;
	TextView Txt_WSDate, Txt_WSHoursApplicable;
	TextView Txt_WSDetail, Txt_WSStartTime, Txt_WSEndTime, Txt_WorkSignOffTotalHoursApplicable;
	LinearLayout Lyt_Signature, Lyt_TimeSheetAdd;
	TextView Lbl_WorkSignOffAuthorisedBySignOff, Lbl_WorkSignOffAuthorisedByName;
	public static EditText Edit_WorkSignOffAuthorisedByName;
	public static ImageView TxtWorkSignOffMultipleAuthorisedBySignOff;
	Button Btn_More, Btn_WSSave;
	/**
	 * Captured signature. The save handler uploads it only when it is non-null and has a positive
	 * byte count, and ticking the checkbox sets it back to null.
	 */
	public static Bitmap bitmap;
	ImageView imageView_MWSSave;
	String Str_TotalHoursApplicable = "";

	// variable declaration used by the Fragment
	ActionBarActivity mActivity;
	/**
	 * Set by FillData from the B_objJobTask argument; when non-null it selects the Jobs Manager
	 * title and the Job Listing menu item.
	 */
	JobTaskClass objTaskClass;
	TaskClass objTask;
	ViewTimeSheetClass mTimeSheetClass;
	String Str_TimeSheetId = "00000000-0000-0000-0000-000000000000";
	String Str_AuthorisedByName = "";
	/**
	 * Set only in the signature branch of the save click, just before the upload starts, and sent
	 * as SignOffImageURL.
	 */
	String Signature_Image_URL = "";
	/**
	 * Refreshed from the adapter's static selection each time LoadMoreMenu runs, and passed to the
	 * selective sign-off screen.
	 */
	private ArrayList<ViewTimeSheetClass> selectedTimeSheets = new ArrayList<ViewTimeSheetClass>();
	/**
	 * Built on save as TSIID:flag pairs joined by commas and sent as the TimeSheetID value; reset
	 * to empty when validation fails.
	 */
	String StrTimeSheetSignatureRequired = "";
	String Str_AccountName = "";
	String Str_AccountKey = "";
	String Str_ContainerName = "";
	String Str_StorageURL = "";
	/**
	 * Set by onAzureStorageInfoLoaded; while it is null, the save handler records a local file
	 * path instead of a blob URL.
	 */
	CloudBlobContainer container = null;
	/**
	 * Folder prefix inside the container. When it is empty or null, the blob name is just the
	 * image file name.
	 */
	String baseURL = "";
	
	//Expandable listview
	
	MultiWorkSignOffExListAdapter listAdapter;
	private ExpandableListView expListView;
	/**
	 * Maps each parent timesheet to a one-element list holding that same object, built in
	 * prepareListData; the save and checkbox handlers walk its values.
	 */
	HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> listChildTimeSheets;
	List<ViewTimeSheetClass> listParentTimeSheets;
	/**
	 * expandedGroupCounts tracks the groups the user has toggled open, and its size adds padding
	 * in setListViewHeight.
	 */
	List<ViewTimeSheetClass> viewTimeSheets, expandedGroupCounts = new ArrayList<ViewTimeSheetClass>();
	Bundle Args = new Bundle();

	
	// service adapter to load more items
	MoreMenuAdapter _AdapterMoreMenu;
	/**
	 * Rebuilt by every LoadMoreMenu call and wrapped in _AdapterMoreMenu for the popup.
	 */
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	Context mContext;
	PopupWindow popupWindow;
	private FragmentManager mManager;
	
	 private ImageView imageView;
	 private Button mSave;
	 private Button mCancel;
	 private Button mClear;

	 private Paint mPaint;
	 private Paint mBitmapPaint;

	 /**
	  * Offscreen bitmap that finished strokes are drawn into. The SignatureView constructor
	  * creates it at screen size, and Clear erases it.
	  */
	 private Bitmap mBitmap;
	 private Canvas mCanvas;
	 /**
	  * Stroke in progress; touch_up draws it into mBitmap and then resets it.
	  */
	 private Path mPath;
	 private RelativeLayout mSignatureLayout;
	 private SignatureView mView;
	 private DisplayMetrics metrics;
	 /**
	  * Screen size in pixels, read each time the signature dialog opens and used to size both the
	  * pad bitmap and the dialog width.
	  */
	 int w = 0;
	 int h = 0;
	 private Dialog dialog;
	 private Typeface tf_dosis_bold, tf_dosis_light, tf_dosis_book;
	 String TaskFrom = "";
	 String Str_CompanyName = "", Str_TaskId = "";
	 String Str_UserId = "";
	 private SharedPreferences mSharePreferences;
	 private Editor mEditor;
	 
	/**
	 * Captures the host activity, the arguments and the preference editor before any view work;
	 * onCreateView and every later method read these fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// The cast throws ClassCastException if the host is not an ActionBarActivity; the
			// catch then logs the error and reports it.
			mActivity = (ActionBarActivity) getActivity();
			ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
			mManager = mActivity.getSupportFragmentManager();
			// Args becomes null when no arguments were given, and FillData then does nothing at
			// all.
			Args = getArguments();
			mSharePreferences = AppUtils.getAppPreference();
			mEditor = mSharePreferences.edit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);

	}

	/**
	 * Inflates the layout, loads the three Dosis fonts from assets and hands the root to initUI;
	 * the options menu is switched off here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_multi_worksignoff,
				container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		// Uses mContext from onCreate, which runs before onCreateView. The fonts load outside the
		// try, so a missing asset throws straight out of this method.
		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Bold.ttf");
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Book.ttf");
		try {
			// With the options menu disabled, onCreateOptionsMenu is not invoked for this
			// fragment.
			setHasOptionsMenu(false);
			if (rootView != null) {
				initUI(rootView);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return rootView;
	}

	/**
	 * Here, we are going to initialise the variables by their reference
	 * 
	 */
	private void initUI(View view) {
		// Only finds views and styles them; listeners are attached later, in onStart through
		// SetListeners.
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			Txt_Heading = (TextView) view.findViewById(R.id.lblHeadingInAT);
			Lyt_TimeSheetAdd = (LinearLayout) view.findViewById(R.id.linearLayoutSingleWorkSignOffInET);
			
			Txt_WSDate = (TextView) view.findViewById(R.id.lblDateMultipleWorkSignOff);
			Txt_WSHoursApplicable = (TextView) view.findViewById(R.id.lblHoursApplicableMultipleWorkSignOff);
			Lbl_WorkSignOffTotalHoursApplicable = (TextView) view
					.findViewById(R.id.lblWorkSignOffMultipleTotalHoursApplicable);
			Txt_WorkSignOffTotalHoursApplicable = (TextView) view
					.findViewById(R.id.TxtWorkSignOffMultipleTotalHoursApplicable);
			Chk_SignatureRequired = (CheckBox) view.findViewById(R.id.chkWorkSignOffMultipleSignatureRequired);
			
			// Adds 10dp of left padding, rounded to the nearest pixel: at density 2.0 that is
			// 10*2+0.5 = 20.5, truncated to 20 px.
			float densityForChkbox = getResources().getDisplayMetrics().density;
			Chk_SignatureRequired
					.setPadding(Chk_SignatureRequired.getPaddingLeft() + (int) (10.0f * densityForChkbox + 0.5f),
							Chk_SignatureRequired.getPaddingTop(),
							Chk_SignatureRequired.getPaddingRight(),
							Chk_SignatureRequired.getPaddingBottom());
			
			Lbl_WorkSignOffAuthorisedBySignOff = (TextView) view
					.findViewById(R.id.lblWorkSignOffMultipleAuthorisedBySignOff);
			
			TxtWorkSignOffMultipleAuthorisedBySignOff = (ImageView) view
					.findViewById(R.id.TxtWorkSignOffMultipleAuthorisedBySignOff);
			Lyt_Signature = (LinearLayout) view.findViewById(R.id.lytLinearWorkSignOffMultipleSignatureSignOff);
			
			Lbl_WorkSignOffAuthorisedByName = (TextView) view
					.findViewById(R.id.lblWorkSignOffMultipleAuthorisedByName);
			Edit_WorkSignOffAuthorisedByName = (EditText) view
					.findViewById(R.id.EditWorkSignOffMultipleAuthorisedByName);
			TxtWorkSignOffMultipleAuthorisedByName = (TextView) view
					.findViewById(R.id.TxtWorkSignOffMultipleAuthorisedByName);
			// The read-only name label starts hidden; the checkbox handler swaps it with the edit
			// box.
			TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);
			
			imageView_MWSSave = (ImageView) view.findViewById(R.id.imgView_MWSSave);
			Btn_WSSave = (Button) view.findViewById(R.id.btnMultipleWorkSignOffSaveInITS);
			Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_save));
			android.support.v7.app.ActionBarActivity actionBar = mActivity;

			// The More button lives in the activity's custom action bar view, not in this layout,
			// so it is made visible here and receives its listener in SetListeners.
			Btn_More = (Button) actionBar.getSupportActionBar().getCustomView()
					.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			/* code for expandable list view */
			
			expListView = (ExpandableListView) view.findViewById(R.id.ex_work_sign_off);
			DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.widthPixels;
			// Relative bounds follow layout direction from API 18 on, and older versions take
			// absolute bounds. Both place the indicator between 55dp and 1dp from the right edge;
			// for example, width 1080 at density 3 gives 915 to 1077.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

				expListView.setIndicatorBoundsRelative(width
						- GetDipsFromPixel(55.0f), width
						- GetDipsFromPixel(1.0f));

			} else {

				expListView.setIndicatorBounds(width - GetDipsFromPixel(55.0f),
						width - GetDipsFromPixel(1.0f));
			}

			// ---setting typeface for controls-------------------
			Txt_Heading.setTypeface(tf_dosis_book);
			Txt_WSDate.setTypeface(tf_dosis_book);
			Txt_WSHoursApplicable.setTypeface(tf_dosis_book);
			Lbl_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
			Txt_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
			Chk_SignatureRequired.setTypeface(tf_dosis_book);
			Lbl_WorkSignOffAuthorisedBySignOff.setTypeface(tf_dosis_book);
			Lbl_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
			Edit_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
			TxtWorkSignOffMultipleAuthorisedByName.setTypeface(tf_dosis_book);
			Btn_WSSave.setTypeface(tf_dosis_book);
			
		} catch (Exception e) {
			// The error is only logged, so a view missing from the layout leaves later fields
			// null.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	/**
	 * Here we are going to set up title for the current action bar
	 */
	private void setAppTitle() {
		// Title priority: a non-empty TaskFrom string, otherwise Jobs Manager when a job task was
		// passed, otherwise Task Manager.
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			android.support.v7.app.ActionBarActivity actionBar = mActivity;
			TextView titleTextView = (TextView) actionBar.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			titleTextView.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Light.ttf"));
			if (TaskFrom != null && !(TaskFrom.equals(""))) {
				titleTextView.setText(TaskFrom);
			} else if (objTaskClass != null) {
				titleTextView.setText("Jobs Manager");
			} else {
				titleTextView.setText("Task Manager");
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Runs on every start, so coming back to this fragment reloads the timesheets and attaches the
	 * listeners again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			// Order matters: FillData needs Txt_Heading from initUI, and LoadMoreMenu and
			// setAppTitle read objTaskClass and TaskFrom, which FillData sets.
			mManager = mActivity.getSupportFragmentManager();
			FillData();
			SetListeners();
			LoadMoreMenu();
			setAppTitle();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/**
	 * Handles the clicks on the views of this fragment.
	 */
	OnClickListener _OnClickListener = new OnClickListener() {
		// One listener serves every clickable view and switches on its id; any exception is logged
		// and reported instead of crashing.
		@Override
		public void onClick(View v) {

			try {
				switch (v.getId()) {

				// The menu is rebuilt before showing so that selectedTimeSheets reflects the
				// latest selection in the list.
				case R.id.btnMore:
					LoadMoreMenu();
					ShowMoreMenu();

					break;

				// Save: builds the flags string, then either validates and uploads a signature or
				// sends the sign-off directly, depending on the checkbox.
				case R.id.imgView_MWSSave:

					// Builds "id:1,id:0,..." telling for each timesheet whether it is checked
					StrTimeSheetSignatureRequired = "";
					// Example: timesheet A checked and B unchecked gives A:1,B:0, with a trailing
					// comma that the next step removes. Order follows HashMap iteration, not list
					// order.
					for (List<ViewTimeSheetClass> productList : listChildTimeSheets
							.values()) {
						for (ViewTimeSheetClass objCheckTimeSheet : productList) {
							if (objCheckTimeSheet.isChecked() == true) {
								StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired
										+ objCheckTimeSheet.getTSIID()
												.toString().toString() + ":1,";
							} else {
								StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired
										+ objCheckTimeSheet.getTSIID()
												.toString().toString() + ":0,";
							}
						}
					}
					// Drops the trailing comma only when at least one pair was added; with no
					// timesheets the string stays empty.
					if(!StrTimeSheetSignatureRequired.equals("")){
						if(StrTimeSheetSignatureRequired.length()>0){
							StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired.substring(0, StrTimeSheetSignatureRequired.length()-1);
						}
					}
					Str_AuthorisedByName = Edit_WorkSignOffAuthorisedByName
							.getText().toString();
					// With the checkbox unticked, a name and a signature are both required; the
					// name is checked first, then the bitmap.
					if (!Chk_SignatureRequired.isChecked()) {
						if (!Str_AuthorisedByName.equals("")) {
							if (bitmap != null && bitmap.getByteCount() > 0) {
								// A random UUID plus a timestamp gives the file name, so repeated
								// saves do not collide.
								String image_name = generateSignatureName();
								String imageName = image_name + ".png";
								// This URL is stored before the upload starts because
								// FormWorkSignOffTimeSheetUrl sends it as SignOffImageURL once the
								// upload succeeds. Online it is the blob UploadSignatureProcess
								// writes (baseURL/name); offline the local file, which the sync
								// uploads later.
								Signature_Image_URL = AppUtils.isOnline(mContext) && container != null
										? container.getBlockBlobReference(baseURL != null && !baseURL.isEmpty() ? baseURL + "/" + imageName : imageName).getUri().toString()
										: Environment
										.getExternalStorageDirectory()
										+ "/TeamKonnect/WorkSignOff/"
										+ imageName;
								// The last argument tells the upload whether the device is online.
								// The sign-off request is sent afterwards from
								// onUploadSignatureLoaded, not here.
								new UploadSignatureProcess(mActivity, FragmentMultipleWorkSignOff.this, bitmap, imageName, container, baseURL, AppUtils.isOnline(mContext))
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								StrTimeSheetSignatureRequired = "";
								AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Signature is required", 0);
							}
						} else {
							StrTimeSheetSignatureRequired = "";
							AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please Enter Authorised by Name",0);
						}
					} else{
							// Ticked checkbox: no name or signature check. The request goes out at
							// once with the name box's current text, which the checkbox handler
							// cleared.
							String url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
							new LoadWorkSignOffProcess(mActivity, FragmentMultipleWorkSignOff.this, FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), url, AppUtils.isOnline(mContext))
									.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					break;
				
				// Opens the signature pad dialog; a fresh SignatureView and offscreen bitmap are
				// created on every open, replacing the previous ones.
				case R.id.TxtWorkSignOffMultipleAuthorisedBySignOff:

					dialog = new Dialog(mContext);
				    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				    dialog.setContentView(R.layout.signature_dialog);
				    dialog.show();
				    metrics = mContext.getResources().getDisplayMetrics();
				    w=metrics.widthPixels;
				    h=metrics.heightPixels;
				    // The view gets a full-screen bitmap, so the committed strokes cover any area
				    // the pad can show.
				    mView = new SignatureView(mContext, w, h);
				    mView.setDrawingCacheEnabled(true);
				    mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				    // Round joins and caps at 6 px give smooth lines; this one paint draws the
				    // live path in onDraw and commits it in touch_up.
				    mPaint = new Paint();
				    mPaint.setAntiAlias(true);
				    mPaint.setDither(true);
				    mPaint.setColor(Color.BLACK);
				    mPaint.setStyle(Paint.Style.STROKE);
				    mPaint.setStrokeJoin(Paint.Join.ROUND);
				    mPaint.setStrokeCap(Paint.Cap.ROUND);
				    mPaint.setStrokeWidth(6);
				    mPaint.setLinearText(true);
				    mSignatureLayout = (RelativeLayout)dialog.findViewById(R.id.sign_pad);
				    mSignatureLayout.addView(mView);
				    // Dialog height is 300dp converted to pixels, for example 300*2.0+0.5 = 600 px
				    // at density 2.
				    final float scale = getContext().getResources().getDisplayMetrics().density;
				    int pxHeight = (int) (300 * scale + 0.5f);
				    dialog.getWindow().setLayout(w, pxHeight);
				    mSave = (Button)dialog.findViewById(R.id.getsign);
				    mClear = (Button)dialog.findViewById(R.id.clear);
				    mCancel = (Button)dialog.findViewById(R.id.btnCancel);
				    
				    mSave.setTypeface(tf_dosis_book);
				    mClear.setTypeface(tf_dosis_book);
				    mCancel.setTypeface(tf_dosis_book);

				    mSave.setOnClickListener(new OnClickListener() {  

				            @Override
				            public void onClick(View v) {

				    			// Measures with unspecified specs and builds the drawing cache,
				    			// then copies it with createBitmap so the bitmap stays valid after
				    			// the cache is disabled.
				    			mView.setDrawingCacheEnabled(true);
				    			mView.measure(MeasureSpec.makeMeasureSpec(0,
				    					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
				    							MeasureSpec.UNSPECIFIED));
				    			mView.buildDrawingCache(true);
				    			bitmap = Bitmap.createBitmap(mView.getDrawingCache());
				    			mView.setDrawingCacheEnabled(false);
				    			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				    			// PNG is lossless, so the quality value has no effect; the bytes
				    			// become Base64 text for the preferences.
				    			bitmap.compress(Bitmap.CompressFormat.PNG, 100,
				    					byteArrayOutputStream);
				    			byte[] byteArray = byteArrayOutputStream.toByteArray();
				    			String encodedImage = Base64.encodeToString(byteArray,
				    					Base64.DEFAULT);

				    			// Stored under the image key so that setImage can rebuild the
				    			// bitmap from preferences and show it on the sign-off screen.
				    			mEditor.putString("image", encodedImage);
				    			mEditor.apply();
				    			setImage();

				                dialog.dismiss();
				            }    
				        });

				        mClear.setOnClickListener(new OnClickListener() {

				            @Override
				            public void onClick(View v) {

				                // Erases the committed strokes and the in-progress path of the
				                // latest SignatureView, then redraws it.
				                mBitmap.eraseColor(Color.TRANSPARENT);
				                mPath.reset();
				                mView.invalidate();

				            }
				        });

				        
				        mCancel.setOnClickListener(new OnClickListener() {

				        	@Override
				        	public void onClick(View v) {

				        		dialog.dismiss();
				        	}
				        });
					break;
				
				case R.id.chkWorkSignOffMultipleSignatureRequired:
					
					// Ticking marks every timesheet checked, locks the signature pad, swaps the
					// name box for the label, and clears the signature and the typed name.
					// Unticking unchecks all of them and unlocks the inputs, but the signature
					// stays cleared.
					if (Chk_SignatureRequired.isChecked() == true) {
						for (List<ViewTimeSheetClass> productList : listChildTimeSheets
								.values()) {
							for (ViewTimeSheetClass objCheckTimeSheet : productList) {
								objCheckTimeSheet.setChecked(true);
							}
						}
						TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(false);
						Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
						TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.VISIBLE);
						bitmap = null;
						TxtWorkSignOffMultipleAuthorisedBySignOff.setImageBitmap(bitmap);
						Edit_WorkSignOffAuthorisedByName.setText("");
						// Redraws the rows so their check marks follow the flags just set.
						listAdapter.notifyDataSetChanged();
					} else {
						for (List<ViewTimeSheetClass> productList : listChildTimeSheets
								.values()) {
							for (ViewTimeSheetClass objCheckTimeSheet : productList) {
								objCheckTimeSheet.setChecked(false);
							}
						}
						TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(true);
						Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
						TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);
						listAdapter.notifyDataSetChanged();

					}
					break;

				default:
					break;
				}// End Switch
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	 /**
	  * Finger-drawing surface. onTouchEvent feeds touch_start, touch_move and touch_up, which
	  * build mPath and commit it to mBitmap; onDraw paints the bitmap and then the live path.
	  */
	 public class SignatureView extends View {  
	        /**
	         * Minimum movement in pixels, on either axis, before a move event extends the path.
	         */
	        private static final float TOUCH_TOLERANCE = 5;
	        private float mX, mY;

	        public SignatureView(Context context, int w, int h) {

	            super(context);
	            // ARGB_4444 uses 2 bytes per pixel, so a 1080x1920 screen needs about 4 MB.
	            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
	            mCanvas = new Canvas(mBitmap);
	            mPath = new Path();

	        }
	        @Override
	        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	            super.onSizeChanged(w, h, oldw, oldh);
	            // Rebinds the canvas to the same bitmap, which keeps the screen size it was
	            // created with.
	            mCanvas = new Canvas(mBitmap);
	        }

	        @Override
	        protected void onDraw(Canvas canvas) {
	            Log.d("FragMultipleWorkSignOff", "onDraw-"+mX+", "+mY);
	            super.onDraw(canvas);
	            // Draws the committed strokes first, then the stroke in progress on top of them.
	            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
	            canvas.drawPath(mPath, mPaint);
	        }

	        /**
	         * Starts a new stroke at the touch point; the previous stroke was already committed by
	         * touch_up.
	         */
	        private void touch_start(float x, float y) {
	            mPath.reset();
	            mPath.moveTo(x, y);
	            mX = x;
	            mY = y;
	        }

	        /**
	         * Smooths the line with a quadratic curve to the midpoint. Example: from (10,10), a
	         * move to (13,12) is ignored, while a move to (16,10) adds a curve ending at (13,10)
	         * and sets the last point to (16,10).
	         */
	        private void touch_move(float x, float y) {
	            float dx = Math.abs(x - mX);
	            float dy = Math.abs(y - mY);
	            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
	                mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
	                mX = x;
	                mY = y;

	            }
	        }

	        private void touch_up(float x, float y) {
	            // Ends the path at the last accepted point, not at the lift position, then commits
	            // it to the offscreen canvas.
	            mPath.lineTo(mX, mY);
	            Log.d("FragMultipleWorkSignOff", "Coordinate-"+mX+", "+mY);
	            // commit the path to our offscreen
	            mCanvas.drawPath(mPath, mPaint);
	            // kill this so we don't double draw
	            mPath.reset();
	        }

	        @Override
	        public boolean onTouchEvent(MotionEvent event) {
	            float x = event.getX();
	            float y = event.getY();
	            Log.d("FragMultipleWorkSignOff", "onTouchEvent-"+x+", "+y);

	            // Returning true for every event keeps the view receiving the move and up events
	            // of the gesture.
	            switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                    touch_start(x, y);
	                    invalidate();
	                    break;
	                case MotionEvent.ACTION_MOVE:
	                    touch_move(x, y);
	                    invalidate();
	                    break;
	                case MotionEvent.ACTION_UP:
	                    touch_up(x, y);
	                    invalidate();
	                    break;
	            }
	            return true;
	        }

	    }

	private void setImage (){

		// Rebuilds the signature from the Base64 text that the dialog's Save button just stored,
		// and shows it in the signature image view.
		String image = mSharePreferences.getString("image", null);
		if(!image .equals("") && image.length()>0){
			try {
				byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(decodedString, 0,
						decodedString.length);
				TxtWorkSignOffMultipleAuthorisedBySignOff.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}
	
	

	/**
	 * Btn_WSSave has no case in the click switch, so only the save image starts a sign-off. The
	 * checkbox gets a click listener, so its logic runs in _OnClickListener, not onCheckedChanged.
	 */
	public void SetListeners() {

		Btn_More.setOnClickListener(_OnClickListener);
		TxtWorkSignOffMultipleAuthorisedBySignOff.setOnClickListener(_OnClickListener);
		Btn_WSSave.setOnClickListener(_OnClickListener);
		imageView_MWSSave.setOnClickListener(_OnClickListener);
		Chk_SignatureRequired.setOnClickListener(_OnClickListener);
	}

	/**
	 * Here, we are going to load more menu items
	 */
	public void LoadMoreMenu() {
		// Job Listing is offered only when TaskFrom is empty and a job task was passed; Selective
		// Sign Off is always added.
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();

			// if its not from Bussiness Listing
			if (TaskFrom == null || TaskFrom.equals("")) {
				if (objTaskClass != null) {
					Btn_More.setVisibility(View.VISIBLE);
					Lst_MoreMenu.add(new MoreMenuModel("Job Listing",
							R.drawable.job_listing_icon));
				}
			}
			selectedTimeSheets = MultiWorkSignOffExListAdapter.getSelectedIds();
			
			Lst_MoreMenu.add(new MoreMenuModel("Selective Sign Off",
					R.drawable.worksignoff_icon));
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}

	}

	// OnclickListener for More Items by contacting to adapter
	OnItemClickListener _OnMoreItemClickListener = new OnItemClickListener() {
		// Dismisses the popup, then acts on the chosen item's title, which must match the strings
		// LoadMoreMenu adds.
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {
				MoreMenuModel _ObjMoreMenuModel = (MoreMenuModel) (arg0
						.getAdapter().getItem(position));
				Log.d(MODULE, TAG + "More item Selected");
				// popupWindow is set by ShowMoreMenu, which created the list this click came from.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				FragmentTransaction mTransaction = null;
				switch (_ObjMoreMenuModel.getTitle()) {

				case "Selective Sign Off":
					// Goes on only when the adapter reported at least one selected timesheet;
					// otherwise a toast asks the user to select some.
					if (selectedTimeSheets.size() > 0) {
						GotoSelectiveSignOffView();
					}else{
						Toast.makeText(mContext, "Please Select Time Sheets from the list below", Toast.LENGTH_SHORT).show();
					}
					break;

				case "Job Listing":
					// Replaces the content frame with the job listing, using empty arguments, and
					// adds the change to the back stack.
					FragmentJobListing mFragmentJobListing = new FragmentJobListing();
					Bundle mBundle = new Bundle();
					mFragmentJobListing.setArguments(mBundle);
					mTransaction = mManager.beginTransaction();
					mTransaction.replace(R.id.content_frame,
							mFragmentJobListing, "JobListing");
					mTransaction
							.addToBackStack("JobListing");
					mTransaction.commit();
					break;

					
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}

	};

	/**
	 * This Function is used to fill the available data retrieved from the
	 * fragment's arguments
	 * 
	 */
	public void FillData() {
		// Reads the task from the arguments, sets the heading and requests the task's timesheets;
		// nothing happens when there are no arguments.
		TAG = "FillData";
		Log.d(MODULE, TAG);
		if (Args != null) {
			if (Args.containsKey("B_objJobTask")) {
				objTaskClass = (JobTaskClass) Args.getParcelable("B_objJobTask");
				Str_CompanyName = objTaskClass.getRecordName();
				Str_TaskId = objTaskClass.getTaskId();
			}
			// Checked after the job task, so when both are present the plain task's name and id
			// win.
			if (Args.containsKey("B_objTask")) {
				objTask = (TaskClass) Args.getParcelable("B_objTask");
				Str_CompanyName = objTask.getRecordName();
				Str_TaskId = objTask.getTaskId();
			}
			if (Args.containsKey("B_WorkSignOffObject")) {
				mTimeSheetClass = Args.getParcelable("B_WorkSignOffObject");
				Str_TimeSheetId = mTimeSheetClass.getTSIID();
			}
			if (Args.containsKey("TaskFrom")) {
				TaskFrom = Args.getString("TaskFrom");
			}
			Str_UserId = AppUtils.G_USERID;
			// Needs Txt_Heading from initUI, which is why onStart calls this only after the view
			// exists.
			Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_timesheet_worksignoff) + Str_CompanyName);
			String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskSignOffTimeSheetDetails";
			// The reply arrives in onMultipleWorkSignOffTimeSheetLoaded, which builds the list.
			new LoadMultipleWorkSignOffTimeSheetDetailsProcess(mActivity, this, FormLoadSingleTimeSheetUrl(), url, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			
		}
		
	}

	/**
	 * Here, we are going to fill data if it is an edit request for worksignoff
	 * 
	 */
	@SuppressLint("SimpleDateFormat")
	protected void fillWorkSignOffData() {
		// Fills the single-timesheet fields from mTimeSheetClass and switches the button to
		// Update; any exception is only logged.
		String strDate = "";
		TAG = "fillWorkSignOffData";
		Log.d(MODULE, TAG);
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			// Takes the characters from index 5 up to, but not including, the last one and parses
			// them as epoch milliseconds; a non-numeric slice throws.
			long timestamp = Long.parseLong(mTimeSheetClass.getTSDate()
					.substring(5, mTimeSheetClass.getTSDate().length() - 1));
			strDate = formatter.format(new Date(timestamp));
			Txt_WSDate.setText(strDate);
			// Keeps the first five characters of each time, for example 09:30:00 becomes 09:30.
			Txt_WSStartTime.setText(mTimeSheetClass.getStartTime().substring(0,
					5));
			Txt_WSEndTime
					.setText(mTimeSheetClass.getEndTime().substring(0, 5));
			Txt_WSDetail.setText(mTimeSheetClass.getComments());
			Btn_WSSave.setText(mContext.getResources().getString(
					R.string.btn_update));
			Txt_Heading.setText("Edit Event" + " - "
					+ Str_CompanyName);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Show More Graphical View.
	 * 
	 */
	public void ShowMoreMenu() {
		// Builds a new popup each time, with a list bound to the adapter from the latest
		// LoadMoreMenu call, anchored below the More button.
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);

		try {
			popupWindow = new PopupWindow(mActivity);

			Drawable background = AppUtils.GetDrawable(
					R.drawable.menu_dropdown_panel_example, mActivity);
			popupWindow.setBackgroundDrawable(background);

			ListView lstvieMenu = new ListView(mActivity);
			lstvieMenu.setAdapter(_AdapterMoreMenu);

			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
					+ _AdapterMoreMenu.getCount());

			popupWindow.setFocusable(true);
			popupWindow.setContentView(lstvieMenu);
			lstvieMenu.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// measure(0, 0) passes unspecified specs, so the list measures its own content size.
			lstvieMenu.measure(0, 0);

			lstvieMenu.setOnItemClickListener(_OnMoreItemClickListener);
			// Width is a fixed 450 pixels, whatever the screen density.
			popupWindow.setWidth(450);
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			lstvieMenu
					.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Builds the parent and child data, binds the adapter, sizes the list to its collapsed groups,
	 * and installs a group click handler that resizes it.
	 */
	private void setExpandableListView() {

		prepareListData();
		listAdapter = new MultiWorkSignOffExListAdapter(mContext,
				listParentTimeSheets, listChildTimeSheets);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		// Example: three groups of 100 px with a 2 px divider give 300 + 2*2 = 304 px.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			View groupItem = listAdapter.getGroupView(i, true, null,
					expListView);
			groupItem.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			totalHeight += groupItem.getMeasuredHeight();
		}

		LayoutParams params = expListView.getLayoutParams();
		int height = totalHeight
				+ (expListView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
		params.height = height;
		expListView.setLayoutParams(params);
		expListView.requestLayout();

		// Listview Group click listener
		expListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {

						// Indexes viewTimeSheets, whose order matches listParentTimeSheets because
						// prepareListData copies it one by one.
						ViewTimeSheetClass _JObject = viewTimeSheets
								.get(groupPosition);

						// check if this group not in the list then add
						// otherwise remove
						if (!expandedGroupCounts.contains(_JObject))
							expandedGroupCounts.add(_JObject);
						else if (expandedGroupCounts.contains(_JObject))
							expandedGroupCounts.remove(_JObject);

						// now calculate new height
						setListViewHeight(parent, groupPosition,
								expandedGroupCounts.size());

						// Returning false lets the list expand or collapse the group itself after
						// the new height is set.
						return false;
					}
				});

		// Shows the total from prepareListData, which is the last timesheet's value.
		Txt_WorkSignOffTotalHoursApplicable.setText(Str_TotalHoursApplicable);
	}
	
	/**
	 * Each timesheet becomes a parent whose only child is itself. viewTimeSheets must already be
	 * set, which the load callback does before LoadItems.
	 */
	private void prepareListData() {
		// ===================== Preparing Parents Level ========================//
		int size = viewTimeSheets.size();
		listParentTimeSheets = new ArrayList<ViewTimeSheetClass>();
		listChildTimeSheets = new HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>>();

		for (int i = 0; i < size; i++) {

			listParentTimeSheets.add(viewTimeSheets.get(i));
			// Overwritten on each pass, so the last timesheet's total wins; with an empty list the
			// previous value stays.
			Str_TotalHoursApplicable = viewTimeSheets.get(i).getTotalHoursApplicable();
			
			// child data data ----------- Preparing the list of Child
			List<ViewTimeSheetClass> lstChildObjects = new ArrayList<ViewTimeSheetClass>();
			lstChildObjects.add(viewTimeSheets.get(i));
			listChildTimeSheets.put(listParentTimeSheets.get(i), lstChildObjects);
		}
	}
	
	/**
	 * Recomputes the list height for the state after the click. It runs before the list toggles
	 * the group, so it counts children of groups that are expanded and not clicked, or collapsed
	 * and clicked.
	 */
	private void setListViewHeight(ExpandableListView listView,
			int group, int expandedGroupCount) {

		ExpandableListAdapter listAdapter = listView
				.getExpandableListAdapter();
		int totalHeight = 0;
		// AT_MOST with the current width lets rows wrap the way they will on screen.
		int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(),
				MeasureSpec.AT_MOST);

		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			View groupView = listAdapter.getGroupView(i, false, null, listView);
			groupView.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
			totalHeight += groupView.getMeasuredHeight();

			// the clicked group toggles its state, the others keep theirs
			if ((listView.isGroupExpanded(i) && i != group)
					|| (!listView.isGroupExpanded(i) && i == group)) {
				for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
					View listItem = listAdapter.getChildView(i, j, false, null,
							listView);
					listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
					totalHeight += listItem.getMeasuredHeight();

				}
			}

		}

		LayoutParams params = listView.getLayoutParams();

		// Example: two 100 px groups, the clicked collapsed group with one 80 px child, a 2 px
		// divider and one expanded group give 200+80+4+3 = 287 px.
		int height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getGroupCount()));
		height += (expandedGroupCount * 3);

		// A measure under 10 px, for example with no groups, falls back to 200 px.
		if (height < 10)
			height = 200;

		int eventWidth = 0;
		eventWidth = listAdapter.getGroupCount();
		params.height = height;

		listView.setLayoutParams(params);
		listView.requestLayout();

	}

	
	/**
	 * Opens the selective sign-off screen with the task and the selected timesheets, and adds it
	 * to the back stack.
	 */
	public void GotoSelectiveSignOffView() {
		TAG = "GotoSelectiveSignOffView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "SelectiveSignOff";
			FragmentSelectiveWorkSignOff _FragmentSelectiveSignOff = new FragmentSelectiveWorkSignOff();
			Bundle args = new Bundle();
			// When both are present, the job task is passed and the plain task is not.
			if (objTaskClass != null) {
				args.putParcelable("B_objJobTask", objTaskClass);
			} else if (objTask != null) {
				args.putParcelable("B_objTask", objTask);
			}
			// Any non-empty TaskFrom is passed on as Business Listings, not as its original text.
			if (TaskFrom != null && !TaskFrom.equals("")) {
				args.putString("TaskFrom", "Business Listings");
			}
			args.putParcelableArrayList("B_Selective_WorkSignOffObject", selectedTimeSheets);
			_FragmentSelectiveSignOff.setArguments(args);
			FragmentTransaction transaction = mManager.beginTransaction();
			transaction.replace(R.id.content_frame, _FragmentSelectiveSignOff,
					FRAGMENT_TITLE);
			transaction.addToBackStack(FRAGMENT_TITLE);
			transaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	public List<Pair<String, String>> FormLoadSingleTimeSheetUrl() {

		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
		try {

			// The load request sends only the task id.
			pairs.add(new Pair<String, String>("TaskId", Str_TaskId));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}

		return pairs;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every item reports handled, so no selection reaches the activity's own handler.
		item.getItemId();

		return true;
	}

	public void HideKeyBoard() {

		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);
		try {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView() is null before the view exists and after it is destroyed; the resulting
			// exception is caught and printed.
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public List<Pair<String, String>> FormAzureStorageInfoUrl() {
		TAG = "FormWorkSignOffTimeSheetUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
		try {

			// Sends the global user name when it is set, otherwise a fixed placeholder name.
			if (AppUtils.G_USERNAME != null && !AppUtils.G_USERNAME.equals("")) {
				pairs.add(new Pair<String, String>("UserName", AppUtils.G_USERNAME));
			} else {
				pairs.add(new Pair<String, String>("UserName", "sampleuser"));
			}
			pairs.add(new Pair<String, String>("OSType", "1"));

		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}

		return pairs;
	}

	/**
	 * timeSheetId receives the flags string from the save handler, such as A:1,B:0, not a single
	 * id.
	 */
	public List<Pair<String, String>> FormWorkSignOffTimeSheetUrl(String timeSheetId) {
		TAG = "FormWorkSignOffTimeSheetUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>(2);
		try {

			pairs.add(new Pair<String, String>("UserID", Str_UserId));
			pairs.add(new Pair<String, String>("TaskID", Str_TaskId));
			pairs.add(new Pair<String, String>("TimeSheetID", timeSheetId));
			// Empty unless a signature branch ran earlier, because only the save handler assigns
			// it.
			pairs.add(new Pair<String, String>("SignOffImageURL", Signature_Image_URL));
			pairs.add(new Pair<String, String>("AuthorisedByName", Str_AuthorisedByName));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ e.getMessage());
		}

		return pairs;
	}
	
	
	/**
	 * Converts a dp value to pixels, rounding to the nearest: 55 at density 2.0 gives 55*2+0.5 =
	 * 110.5, truncated to 110.
	 */
	public int GetDipsFromPixel(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	@SuppressLint("SimpleDateFormat")
	public void LoadItems(List<ViewTimeSheetClass> viewTimeSheets) {
		
		TAG = "LoadItems";

		Log.d(MODULE, TAG);

		// Reads the field, not the parameter, so the callback must assign this.viewTimeSheets
		// first.
		setExpandableListView();
		String url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/GetAzureStorageDetails";
		// Storage details are requested only after the list is built; the reply is handled in
		// onAzureStorageInfoLoaded.
		new LoadAzureStorageInfoProcess(mActivity,
				this, FormAzureStorageInfoUrl(), url, 1, false)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Hides the keyboard first, since the name box may be hidden in the next step.
		HideKeyBoard();
		switch (buttonView.getId()) {
		case R.id.chkWorkSignOffMultipleSignatureRequired:

			if (isChecked) {
				TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(false);
				Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
				TxtWorkSignOffMultipleAuthorisedByName
						.setVisibility(View.VISIBLE);
				// Sets a global flag in AppUtils that is the inverse of the checkbox: ticked sets
				// NO, unticked sets YES.
				AppUtils.WS_SIGNATURE_REQUIRED = "NO";
				listAdapter.notifyDataSetChanged();

			} else {
				TxtWorkSignOffMultipleAuthorisedBySignOff.setClickable(true);
				Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
				TxtWorkSignOffMultipleAuthorisedByName.setVisibility(View.GONE);
				AppUtils.WS_SIGNATURE_REQUIRED = "YES";
				listAdapter.notifyDataSetChanged();
			}

			break;

		}
	}

	public String generateSignatureName() {
		// A stamp such as yyyy-MM-dd HH-mm-ss loses its dashes and space in the next step, leaving
		// 14 digits in yyyyMMddHHmmss order.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
		Date current_date = new Date();
		String image_Name = formatter.format(current_date).toString();
		image_Name = image_Name.replace("-", "").replace(" ", "");
		UUID uniqueKey = UUID.randomUUID();
		// The random UUID prefix keeps names distinct even when two are made in the same second.
		return (uniqueKey + "_" + image_Name);
	}

	@Override
	public void onMultipleWorkSignOffTimeSheetLoaded(boolean flag,
			List<ViewTimeSheetClass> viewTimeSheets, int type) {
		// Type 1 with a true flag builds the list; type 2 is only logged; types 3 or 4 and 5 or 6
		// show a network toast or a load-failure toast.
		if (flag && type == 1) {
			Log.d(MODULE,
					TAG
							+ " Successfully loaded the Work Sign Off");
			// Stored before LoadItems because setExpandableListView and the group click handler
			// read this field.
			this.viewTimeSheets = viewTimeSheets;
			LoadItems(viewTimeSheets);
		} else if (type == 2) {
			Log.d(MODULE,
					TAG + " Successfully loaded the Work Sign Off"
							+ " but size is");
		} else if (type == 3 || type == 4) {
			// Each failure only shows a toast and leaves the list as it was.
			Toast.makeText(mContext, " Turn on your network connection.",
					Toast.LENGTH_SHORT).show();
		} else if (type == 5 || type == 6) {
			Toast.makeText(mContext, " Sorry," + "could not load JobDetails.",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onSingleWorkSignOffTimeSheetLoaded(boolean flag,
			ViewTimeSheetClass timeSheet, int type) {
	}

	@Override
	public void onWorkSignOffLoaded(boolean flag, String resultCode,
			String strMsg, String SignedByName, String SignedBySignURL,
			int type) {
		if (flag) {
			// Only codes 01 and 06 give feedback; a false flag or any other code shows nothing.
			if(resultCode.equals("01")  ){
			   AppUtils.showAlert(mActivity,
						mContext.getString(R.string.app_name),
						"Work Sign-Off Details Updated Successfully", 2);
			} else if(resultCode.equals("06")){
				AppUtils.showAlert(mActivity,
						mContext.getString(R.string.app_name),
						"Please Enter Authorised by Name", 2);
			} 
		}

	}

	@Override
	public void onUploadSignatureLoaded(boolean flag) {
		// A successful upload triggers the sign-off request, using the flags string and image URL
		// set at click time.
		if (flag) {
			String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
			new LoadWorkSignOffProcess(mActivity, this, FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), url, AppUtils.isOnline(mContext))
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// On failure the sign-off is not sent, and the user has to save again.
			AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), "Problem in uploading signature image. Try again", 0);
		}
		
	}

	@Override
	public void onAzureStorageInfoLoaded(boolean flag, AccountContainer container, int type) {
		
		if (flag) {
			// Keeps the account details and the container; only a type 1 reply with a non-null
			// container is stored.
			if (type == 1 && container != null) {
				Str_AccountName = container.getAccountName();
				Str_AccountKey = container.getAccountKey();
				Str_StorageURL = container.getStorageURL();
				Str_ContainerName = container.getContainerName();
				this.container = container.getContainer();
				baseURL = container.getBaseURL();
			} else if (AppUtils.isOnline(mContext)) {
				AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
			}
		} else if (AppUtils.isOnline(mContext)) {
			AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), "Problem in getting azure storage credencials. Try again", 0);
		}
		
	}
}
