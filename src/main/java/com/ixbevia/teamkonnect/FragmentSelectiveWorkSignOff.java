/*
 * A fragment that lists the timesheets passed in its arguments, sums their minutes into a total,
 * and submits a work sign-off for them, with an optional handwritten signature drawn in a dialog.
 * onStart runs FillData (which shows the list and requests storage details), then wires a single
 * click listener, builds the overflow menu and sets the title, in that order, because the later
 * steps read values FillData sets. On save, a comma-separated "id:flag" string is built from the
 * rows. If the signature is needed, UploadSignatureProcess stores the image first and
 * onUploadSignatureLoaded then starts LoadWorkSignOffProcess; otherwise the sign-off is sent at
 * once. The signature pad is an inner view that draws into bitmap, canvas, path and paint fields
 * owned by the fragment, and the captured image lives in a static field.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.SelectiveWorkSignOffAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public class FragmentSelectiveWorkSignOff extends Fragment implements WorkSignOffListener,SignatureUploadListener,AzureStorageInfoListener{
	public static final String MODULE = "FragSelectWorkSignOff";
	/**
	 * Reassigned at the top of most methods so log lines and error reports name the method
	 * running; being static, every instance shares it.
	 */
	public static String TAG = "";
	public static String ALERT_TITLE = "";
	ActionBarActivity mActivity;
	private FragmentManager mManager;
	Context mContext;
    private SharedPreferences mSharePreferences;
	private Typeface tf_dosis_light,tf_dosis_bold,tf_dosis_book;
	TextView Lbl_WorkSignOffTotalHoursApplicable,Txt_WorkSignOffTotalHoursApplicable,Lbl_WorkSignOffAuthorisedBySignOff,
	Lbl_WorkSignOffAuthorisedByName;
	/**
	 * These public static views hold references to the most recently created instance's widgets,
	 * so each new view creation overwrites them.
	 */
	public static TextView TxtWorkSignOffSelectiveAuthorisedByName;
	Button Btn_WSSave,Btn_More;
	public static CheckBox Chk_SignatureRequired;
	public static  ImageView TxtWorkSignOffSelectiveAuthorisedBySignOff;
	String Str_TotalHoursApplicable = "",Str_TimeSheetId = "00000000-0000-0000-0000-000000000000",Str_AuthorisedByName = "";
	TextView Txt_Heading, Txt_WSDate, Txt_WSStartTime, Txt_WSEndTime, Txt_WSDetail,Txt_WSHoursApplicable;
	LinearLayout Lyt_TimeSheetAdd,Lyt_Signature;
	SelectiveWorkSignOffAdapter listAdapter;
	ViewTimeSheetClass mTimeSheetClass;
	List<ViewTimeSheetClass>  viewTimeSheets;
	HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>> listChildTimeSheets ;
	List<ViewTimeSheetClass> listParentTimeSheets ;
    private ListView lstViewJobTasks;
    private List<ViewTimeSheetClass> selectedTimeSheets;
    /**
     * The timesheets actually shown and submitted; FillData fills it from the
     * "B_Selective_WorkSignOffObject" argument.
     */
    ArrayList<ViewTimeSheetClass> seletedTimeSheets;
    public static EditText Edit_WorkSignOffAuthorisedByName;
    MoreMenuAdapter _AdapterMoreMenu;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Sign-off payload built on save, in the form "id:1,id:0", one entry per list row; 1 means the
     * row's signature-required box was ticked.
     */
    String StrTimeSheetSignatureRequired = "";
    /**
     * Signature_Image_URL is sent as SignOffImageURL; it is only assigned on save when a storage
     * container is known.
     */
    String Signature_Image_URL = "", Str_StorageURL = "", Str_AccountName = "";
    String Str_AccountKey = "",Str_ContainerName = "", baseURL = "";
    /**
     * Set by onAzureStorageInfoLoaded; the save path reads it to build the blob URL and passes it
     * to UploadSignatureProcess.
     */
    CloudBlobContainer container = null;
	private SignatureView mView;

	/**
	 * Latest captured signature; null means none. It is set by the dialog's save button and
	 * cleared when the master checkbox is ticked, and the save button tests it.
	 */
	public static Bitmap bitmap;
	/**
	 * mPaint, mCanvas, mBitmap and mPath are shared with SignatureView: its constructor assigns
	 * mBitmap, mCanvas and mPath, and the click handler sets up mPaint before the view is drawn.
	 */
	private Paint mPaint, mBitmapPaint;
	private Canvas mCanvas;
	private DisplayMetrics metrics;
	private Bitmap mBitmap;
	private Path mPath;
	private RelativeLayout mSignatureLayout;
	private Dialog dialog;
	private Button mSave, mClear, mCancel;
	private SharedPreferences.Editor mEditor;
	private ImageView imageView;
	private int listviewPosition;
	/**
	 * Screen width and height in pixels, captured when the signature dialog opens and used to size
	 * the pad bitmap.
	 */
	int w = 0;
	int h = 0;
	private PopupWindow popupWindow;
	List<ViewTimeSheetClass> expandedGroupCounts = new ArrayList<ViewTimeSheetClass>();
	/**
	 * Replaced in onCreate by getArguments(), which may be null; FillData skips everything in that
	 * case.
	 */
	Bundle Args = new Bundle();
	JobTaskClass objTaskClass;
	TaskClass objTask;
	String TaskFrom = "",Str_CompanyName = "",Str_TaskId = "",Str_UserId = "";
	
	/**
	 * Caches the host activity, its fragment manager, the arguments and the app preferences; the
	 * cast fails if the host is not an ActionBarActivity, and that failure is logged and reported.
	 * The editor is used later to store the signature as Base64.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try
		{
	        mContext = getActivity();
	        mActivity = (ActionBarActivity) getActivity();
	        ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
	        mManager = mActivity.getSupportFragmentManager();
	        Args = getArguments();
	        mSharePreferences = AppUtils.getAppPreference();
	        mEditor = mSharePreferences.edit();
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG+" Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE,TAG+" Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}
	
	
	/**
	 * Only logs; setup happens in onCreate, which runs after attach.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
        Log.d(MODULE, TAG);
	}
	
	/**
	 * Inflates the layout and binds widgets. The fonts load outside the try block and use
	 * mContext, so onCreate must already have set it; options menus are turned off, so
	 * onCreateOptionsMenu is not expected to run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_selective_worksignoff, container,false);
		
		TAG = "CreateView";
		Log.d(MODULE, TAG);
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
		try {
			setHasOptionsMenu(false);
			if (rootView != null)
			{
				initUI(rootView);
			}
		} 
		catch (Exception e) 
		{
	       	Log.e(MODULE, TAG+", Exception Occurs "+ e);
	        e.printStackTrace();
			Log.e(MODULE,TAG+" Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		
		return rootView;
	}
	
	/**
	 * Binds every widget and applies the book-weight font; any exception is only logged, leaving
	 * later fields null.
	 */
	private void initUI(View v) 
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try
		{
	        Txt_Heading = (TextView) v.findViewById(R.id.lblHeadingInAT);
	    	Lyt_TimeSheetAdd = (LinearLayout) v.findViewById(R.id.linearLayoutSelectiveWorkSignOffInET);
	        Lbl_WorkSignOffTotalHoursApplicable = (TextView) v.findViewById(R.id.lblWorkSignOffSelectiveTotalHoursApplicable);
	        Txt_WorkSignOffTotalHoursApplicable = (TextView) v.findViewById(R.id.TxtWorkSignOffSelectiveTotalHoursApplicable);
	        
	        Chk_SignatureRequired = (CheckBox) v.findViewById(R.id.chkWorkSignOffSelectiveSignatureRequired);
	        // Adds 10dp of left padding to the checkbox: density times 10, rounded; at density 2.0
	        // that is 20.5, truncated to 20 px.
	        float left = this.getResources().getDisplayMetrics().density;
			int paddingLeft = (int) (10.0f * left + 0.5f);
			Chk_SignatureRequired.setPadding(Chk_SignatureRequired.getPaddingLeft() + paddingLeft,
				    Chk_SignatureRequired.getPaddingTop(), Chk_SignatureRequired.getPaddingRight(), Chk_SignatureRequired.getPaddingBottom());
	        
	        Lbl_WorkSignOffAuthorisedBySignOff = (TextView) v.findViewById(R.id.lblWorkSignOffSelectiveAuthorisedBySignOff);
	        TxtWorkSignOffSelectiveAuthorisedBySignOff = (ImageView) v.findViewById(R.id.TxtWorkSignOffSelectiveAuthorisedBySignOff);
	        
	        Lyt_Signature = (LinearLayout) v.findViewById(R.id.lytLinearWorkSignOffSelectiveSignatureSignOff);
	        Lbl_WorkSignOffAuthorisedByName = (TextView) v.findViewById(R.id.lblWorkSignOffSelectiveAuthorisedByName);
	        Edit_WorkSignOffAuthorisedByName = (EditText) v.findViewById(R.id.EditWorkSignOffSelectiveAuthorisedByName);
	        TxtWorkSignOffSelectiveAuthorisedByName = (TextView) v.findViewById(R.id.TxtWorkSignOffSelectiveAuthorisedByName);
	        // The read-only name label starts hidden; the editable field is shown until the master
	        // checkbox is ticked.
	        TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.GONE);
	        
	        Btn_WSSave = (Button) v.findViewById(R.id.btnSelectiveWorkSignOffSaveInITS);
	        Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_save));
	        // The More button lives in the action bar's custom view, so it is shared with other
	        // screens; it stays hidden unless LoadMoreMenu shows it.
	        Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
	        Btn_More.setVisibility(View.GONE);

	        lstViewJobTasks = (ListView)v.findViewById(R.id.lvViewSelectiveworkSignOff);
	        
	        Txt_Heading.setTypeface(tf_dosis_book);
	        Lbl_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
	        Txt_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
	        Chk_SignatureRequired.setTypeface(tf_dosis_book);
	        
	        Lbl_WorkSignOffAuthorisedBySignOff.setTypeface(tf_dosis_book);
	        Lbl_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
	        Edit_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
	        TxtWorkSignOffSelectiveAuthorisedByName.setTypeface(tf_dosis_book);
	        Btn_WSSave.setTypeface(tf_dosis_book);
		}
		catch (Exception ex)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+ ex);
		}
	}
	
	/**
	 * A non-empty TaskFrom argument is used as the title; otherwise the title depends on whether a
	 * job task object was passed. It reads values FillData sets, so it must run after it.
	 */
	private void setAppTitle()
	{
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try
		{
	        View CustomView = mActivity.getSupportActionBar().getCustomView();
	        TextView app_title = (TextView)CustomView.findViewById(R.id.textViewAppTitle);
	  	    app_title.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf"));
	        if((TaskFrom == null) || TaskFrom.equals(""))
	        {
	        	if(objTaskClass != null)
	        	{
	        		app_title.setText("Jobs Manager");
	        	}
	        	else
	        	{
	        		app_title.setText("Task Manager"); 
	        	}
	        }
	        else
	        {
	        	app_title.setText(TaskFrom);
	        }
		}
		catch (Exception ex)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+ ex);
		}
	}

	/**
	 * Runs on every start, so returning to this fragment reloads the list and requests storage
	 * details again. FillData must come first because LoadMoreMenu and setAppTitle read TaskFrom
	 * and objTaskClass from it.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		try
		{
			TAG = "onStart";
			Log.d(MODULE, TAG);
			mManager = mActivity.getSupportFragmentManager();
			FillData();
			SetListeners();
			LoadMoreMenu();
	        setAppTitle();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e(MODULE,TAG+" Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}
	
	/**
	 * All four widgets share one listener that dispatches on view id.
	 */
	public void SetListeners()
	{
		Btn_More.setOnClickListener(_OnClickListener);
		TxtWorkSignOffSelectiveAuthorisedBySignOff.setOnClickListener(_OnClickListener);
		Btn_WSSave.setOnClickListener(_OnClickListener);
		Chk_SignatureRequired.setOnClickListener(_OnClickListener);
	}
	
	/**
	 * Rebuilds the menu list each call. Only the job-task path without a TaskFrom value adds an
	 * entry and shows the button; otherwise the adapter is empty and the button keeps the
	 * visibility it already had.
	 */
	public void LoadMoreMenu()
	{
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try
		{
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			if(TaskFrom == null || TaskFrom.equals(""))
			{
				if(objTaskClass != null)
				{
					Btn_More.setVisibility(View.VISIBLE);
					Lst_MoreMenu.add(new MoreMenuModel("Job Listing",R.drawable.job_listing_icon));
				}
			}
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity,Lst_MoreMenu);
		} 
		catch (Exception e)
		{
			Log.d(MODULE, TAG+" Exception Occurs "+e);
		}

	}
	
	/**
	 * Reads the arguments, sets the heading, and loads the list.
	 */
	public void FillData()
	{
		TAG = "FillData";
		Log.d(MODULE, TAG);
		if (Args != null) 
        {
			if (Args.containsKey("B_objJobTask"))
			{
				objTaskClass = Args.getParcelable("B_objJobTask");
				Str_CompanyName = objTaskClass.getRecordName();
				Str_TaskId = objTaskClass.getTaskId();
			}
			// If both task kinds are passed, this block runs last and its company name and task id
			// win.
			if (Args.containsKey("B_objTask"))
			{
				objTask = Args.getParcelable("B_objTask");
				Str_CompanyName = objTask.getRecordName();
				Str_TaskId = objTask.getTaskId();
			}
			if (Args.containsKey("B_Selective_WorkSignOffObject"))
			{
				seletedTimeSheets = Args.getParcelableArrayList("B_Selective_WorkSignOffObject");
			}
	        if (Args.containsKey("B_WorkSignOffObject")) 
	        {
	            mTimeSheetClass = Args.getParcelable("B_WorkSignOffObject");
	            Str_TimeSheetId = mTimeSheetClass.getTSIID();
	        }
	        if (Args.containsKey("TaskFrom")) 
	        {
	            TaskFrom = Args.getString("TaskFrom");
	        }
	        // The user id comes from a global set elsewhere in the app, not from the arguments.
	        Str_UserId = AppUtils.G_USERID;
	        Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_timesheet_worksignoff)+Str_CompanyName);
	        // get(0) throws if the list argument was absent or empty; onStart catches and reports
	        // that.
	        if(seletedTimeSheets.get(0)!= null)
	        {
	        	// A provisional total; setListView, called next through LoadItems, overwrites it
	        	// with the sum it computes.
	        	Txt_WorkSignOffTotalHoursApplicable.setText(seletedTimeSheets.get(0).getTotalHoursApplicable());
	        }
			LoadItems(seletedTimeSheets);
        }
	}
	
	
	/**
	 * Fills single-timesheet fields and switches the button to update mode. The date is parsed
	 * from the characters between index 5 and the last character, read as epoch milliseconds, then
	 * shown as dd/MM/yyyy.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void fillWorkSignOffData() 
	{
		TAG = "fillWorkSignOffData";
		Log.d(MODULE,TAG);
		try
		{
	        SimpleDateFormat curDateFormat = new SimpleDateFormat("dd/MM/yyyy");
	        long timeInMillis = Long.parseLong(mTimeSheetClass.getTSDate().substring(5, mTimeSheetClass.getTSDate().length() - 1));
	        Date mtimeDate = new Date(timeInMillis);
	        String mDate = curDateFormat.format(mtimeDate);
	        Txt_WSDate.setText(mDate);
	        // Keeps only the first five characters of each time, so "09:30:00" becomes "09:30".
	        Txt_WSStartTime.setText(mTimeSheetClass.getStartTime().substring(0, 5));
	        Txt_WSEndTime.setText(mTimeSheetClass.getEndTime().substring(0, 5));
	        Txt_WSDetail.setText(mTimeSheetClass.getComments());
	        Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_update));
	        Txt_Heading.setText("Edit Event - " + Str_CompanyName);
		}
		catch (Exception e)
		{
			Log.e(MODULE, TAG+", Exception Occurs "+ e);
		}
		catch (OutOfMemoryError ex)
		{
		}
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			try 
			{
				int id = v.getId();
				switch (id) 
				{
				// The master checkbox sets or clears every row's box. Ticking also discards the
				// captured signature and the typed name, makes the signature image untappable and
				// swaps the name field for the read-only label; unticking reverses only the
				// visibility and tapping, so the cleared image stays empty.
				case R.id.chkWorkSignOffSelectiveSignatureRequired:
	            if(Chk_SignatureRequired.isChecked())
	            {
  			        // Rows are fetched by child index up to the adapter count, so this relies on
  			        // setListViewHeight having made every row a laid-out child.
  			        int count = lstViewJobTasks.getCount();
  			        for (int i = 0; i < count; i++) 
  			        {
  			            View view = lstViewJobTasks.getChildAt(i);
  			            CheckBox chkSignatureRequired = (CheckBox)view.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
  			            chkSignatureRequired.setChecked(true);
  			        }
                  bitmap = null;
                  TxtWorkSignOffSelectiveAuthorisedBySignOff.setImageBitmap(bitmap);
                  Edit_WorkSignOffAuthorisedByName.setText("");
                  TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(false);
                  Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
                  TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.VISIBLE);
	            }
	            else if(!Chk_SignatureRequired.isChecked())
	            {
	    			  int count = lstViewJobTasks.getCount();
	    			  for (int i = 0; i < count; i++) 
	    			  {
	    			            View view = lstViewJobTasks.getChildAt(i);
	    			            CheckBox chkSignatureRequired = (CheckBox)view.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
	    			            chkSignatureRequired.setChecked(false);
	    			  }
  			        TxtWorkSignOffSelectiveAuthorisedBySignOff.setClickable(true);
                    Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
                    TxtWorkSignOffSelectiveAuthorisedByName.setVisibility(View.GONE);
	            }
				break;
				case R.id.btnSelectiveWorkSignOffSaveInITS:
					// Rebuilt on every save so a retry does not repeat earlier entries
					StrTimeSheetSignatureRequired = "";
  			      	// Example: rows A ticked and B unticked give "A:1,B:0," here, then the
  			      	// trailing comma is removed below to give "A:1,B:0".
  			      	int count = lstViewJobTasks.getCount();
  			        for (int i = 0; i < count; i++) 
  			        {
  			            View view = lstViewJobTasks.getChildAt(i);
  			            CheckBox chkSignatureRequired = (CheckBox)view.findViewById(R.id.chkWorkSignOffMultipleSignatureRequiredForChild);
  			            TextView Txt_TSIID = (TextView)view.findViewById(R.id.Txt_TimeSheetId);
  			            if(chkSignatureRequired.isChecked())
  			            {
  			            	StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired+Txt_TSIID.getText().toString()+":1,";
  			            }
  			            else
  			            {
  			            	StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired+Txt_TSIID.getText().toString()+":0,";
  			            }
  			        }
					 // With zero rows the string stays empty, and this check avoids substring(0,
					 // -1).
					 if(StrTimeSheetSignatureRequired.length() > 0)
					 {
						 StrTimeSheetSignatureRequired = StrTimeSheetSignatureRequired.substring(0, StrTimeSheetSignatureRequired.length() - 1);
					 }
					 Str_AuthorisedByName = Edit_WorkSignOffAuthorisedByName.getText().toString();
					 String url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
					 // With the master box unticked, a typed name and a non-empty signature bitmap
					 // are both required before anything is sent.
					 if(!Chk_SignatureRequired.isChecked())
					 {
					        if (!Str_AuthorisedByName.equals(""))
					        {
						        if(null != bitmap && bitmap.getByteCount() > 0)
						        {
							        // Each upload gets a unique file name: random UUID,
							        // underscore, timestamp digits, then ".png".
							        String Str_BitMapName = generateSignatureName()+".png";
							        if(container != null)
							        {
							        	// The image URL is only assigned once the storage
							        	// container has arrived from onAzureStorageInfoLoaded.
							        	// Until then the field keeps its previous value. Online it is
							        	// the blob UploadSignatureProcess writes (baseURL/name); offline
							        	// the local file, which the sync uploads later.
							        	Signature_Image_URL = AppUtils.isOnline(mContext)
							        			? container.getBlockBlobReference(baseURL != null && !baseURL.isEmpty() ? baseURL + "/" + Str_BitMapName : Str_BitMapName).getUri().toString()
							        			: Environment.getExternalStorageDirectory()+"/TeamKonnect/WorkSignOff/"+Str_BitMapName;
							        }
									// The sign-off request is not sent here;
									// onUploadSignatureLoaded sends it once the upload reports
									// success.
									new UploadSignatureProcess(mActivity, FragmentSelectiveWorkSignOff.this, bitmap, 
											Str_BitMapName, container, baseURL, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						        }
						        else
						        {
						        	// Clearing the payload on validation failure means a later
						        	// callback cannot send the rows built this time.
						        	StrTimeSheetSignatureRequired = "";
						  			  AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), "Signature is required", 0);
						        }
					        }
					        else
					        {
					        	// Same reset as above, for the missing-name case.
					        	StrTimeSheetSignatureRequired = "";
					 			AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), "Please Enter Authorised by Name", 0);
					        }
					 }
                     else
                     {
							// With the master box ticked, the request goes out at once without an
							// upload; the name field was cleared when the box was ticked, so the
							// name sent is empty, and the image URL is whatever the field already
							// holds.
							new LoadWorkSignOffProcess(mActivity, FragmentSelectiveWorkSignOff.this, 
									FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), 
									url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                     }
				break;
				// The menu is rebuilt before each display so it matches the current arguments.
				case R.id.btnMore:
	             	LoadMoreMenu();
	            	ShowMoreMenu();
				break;
				// Opens the signature pad. Each opening builds a new SignatureView, whose
				// constructor replaces the shared bitmap, canvas and path, so strokes from an
				// earlier opening are not kept.
				case R.id.TxtWorkSignOffSelectiveAuthorisedBySignOff:
	            dialog = new Dialog(mContext);
	            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            dialog.setContentView(R.layout.signature_dialog);
	            dialog.show();
	            // The pad bitmap is the full screen size in pixels, while the dialog below is
	            // screen width by 550 px, so only the top part of the bitmap is visible.
	            metrics = mContext.getResources().getDisplayMetrics();
	            w = metrics.widthPixels;
	            h = metrics.heightPixels;
	            mView = new SignatureView(mContext, w, h);
	            mView.setDrawingCacheEnabled(true);
	            mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
	            // Black, anti-aliased 6 px strokes with round caps and joins; SignatureView draws
	            // both the live path and committed strokes with this paint.
	            mPaint = new Paint();
	            mPaint.setAntiAlias(true);
	            mPaint.setDither(true);
	            mPaint.setColor(Color.BLACK);
	            mPaint.setStyle(Paint.Style.STROKE);
	            mPaint.setStrokeJoin(Paint.Join.ROUND);
	            mPaint.setStrokeCap(Paint.Cap.ROUND);
	            mPaint.setStrokeWidth(6);
	            mPaint.setLinearText(true);
	            
	            mSignatureLayout = (RelativeLayout) dialog.findViewById(R.id.sign_pad);
	            mSignatureLayout.addView(mView);
	            dialog.getWindow().setLayout(w, 550);
	            
	            mSave = (Button) dialog.findViewById(R.id.getsign);
	            mClear = (Button) dialog.findViewById(R.id.clear);
	            mCancel = (Button) dialog.findViewById(R.id.btnCancel);

		        mSave.setTypeface(tf_dosis_book);
		        mClear.setTypeface(tf_dosis_book);
		        mCancel.setTypeface(tf_dosis_book);
	            
	            // Copies the view's drawing cache into a new bitmap, so disabling the cache right
	            // after does not affect the copy. It then stores the image as Base64 PNG in
	            // preferences under "image" and shows it.
	            mSave.setOnClickListener(new View.OnClickListener() 
	            {
	                public void onClick(View v) 
	                {
	                    mView.setDrawingCacheEnabled(true);
	                    mView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
	                    		View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
	                    mView.buildDrawingCache(true);
                        bitmap = Bitmap.createBitmap(mView.getDrawingCache());
                        mView.setDrawingCacheEnabled(false);
	                     ByteArrayOutputStream baos=new ByteArrayOutputStream();
	                     bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
	                     String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	                    mEditor.putString("image", encodedImage);
	                    // apply() updates the in-memory preferences at once, so setImage can read
	                    // the value back immediately.
	                    mEditor.apply();
	                    setImage();
	                    dialog.dismiss();
	                }
	                
	                // Decodes the Base64 string back into a bitmap, replaces the static signature
	                // with the decoded copy and shows it in the form's image view.
	                private void setImage() 
	                {
	                	String getBitmap = mSharePreferences.getString("image", null);
	                	if(!getBitmap.equals("") && getBitmap.length() > 0)
	                	{
	                		try 
	                		{
	            	            byte[] decodedString = Base64.decode(getBitmap, Base64.DEFAULT);
	            	            bitmap= BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
	            	    		TxtWorkSignOffSelectiveAuthorisedBySignOff.setImageBitmap(bitmap);
	            			}
	            			catch (Exception e)
	            			{
	            				e.printStackTrace();
	            			}
	                	}
					}
	            });

	            // Erases the committed strokes and the stroke in progress; the view's white
	            // background shows through the transparent bitmap.
	            mClear.setOnClickListener(new View.OnClickListener()
	            {
	                public void onClick(View v)
	                {
	                    mBitmap.eraseColor(Color.TRANSPARENT);
	                    mPath.reset();
	                    mView.invalidate();
	                }
	            });

	        	// Closes the pad without touching the previously saved signature.
	        	mCancel.setOnClickListener(new View.OnClickListener()
	            {
	                @Override
	                public void onClick(View arg0)
	                {
	                    dialog.dismiss();
	                }
	            });
				break;
				default:
				break;
    		}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE,TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

    /**
     * Writes the static signature as PNG to a fixed folder on external storage, creating the
     * folder first; the local Signature_Image_URL hides the field, so the field is not changed.
     * Write errors are only printed.
     */
    public void StoreSignatureInLocal(String Str_BitMapName)
    {
    	String Signature_Image_URL = Environment.getExternalStorageDirectory()+"/TeamKonnect/WorkSignOff/";
    	File folder = new File(Environment.getExternalStorageDirectory()+"/TeamKonnect/WorkSignOff/");
		if(!folder.exists())
      	{
			folder.mkdirs();
      	}
      	File imageFile = new File(Signature_Image_URL+Str_BitMapName);
      	try 
      	{
			imageFile.createNewFile();
      		
      		ByteArrayOutputStream out1 = new ByteArrayOutputStream(); 
      		// PNG is lossless, so the quality value 90 has no effect on the output.
      		bitmap.compress(Bitmap.CompressFormat.PNG, 90, out1);
      		byte[] byteArray1 = out1.toByteArray();
      		
      		FileOutputStream fos1;
      	       //create a file to write bitmap data
	          fos1 = new FileOutputStream(imageFile);
	          fos1.write(byteArray1);
	          fos1.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    
	/**
	 * Builds a new popup each time, holding a list bound to the menu adapter, with a fixed width
	 * from resources, anchored under the More button. Being focusable lets the popup take key
	 * events such as back.
	 */
	public void ShowMoreMenu() 
    {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		try
		{
            popupWindow = new PopupWindow(mActivity);

            Drawable drawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
            popupWindow.setBackgroundDrawable(drawable);
            
            ListView listView =  new ListView(mActivity);

            listView.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE, TAG+" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
            
            popupWindow.setFocusable(true);
            popupWindow.setContentView(listView);

            listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            listView.measure(0, 0);
            listView.setOnItemClickListener(_OnMoreItemClickListener);
            
            int width = (int) getResources().getDimension(R.dimen.more_menu_width);
            popupWindow.setWidth(width);
            popupWindow.setHeight(ListView.LayoutParams.WRAP_CONTENT);
            listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

            popupWindow.showAsDropDown(Btn_More);
		} 
		catch (Exception e) 
		{
        	Log.e(MODULE, TAG+", Exception Occurs "+ e);
		}
		catch (OutOfMemoryError ee)
		{
		}
            
    }

	/**
	 * Dismisses the popup first, then acts on the tapped item's title; the title must match the
	 * text LoadMoreMenu used exactly.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) 
		{
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try 
			{
	                   MoreMenuModel MoreMenu = (MoreMenuModel) arg0.getAdapter().getItem(position);
			           Log.d(MODULE, TAG+"More item Selected");
			           if(popupWindow.isShowing()){
			        	   popupWindow.dismiss();
			           }
			           
			           switch (MoreMenu.getTitle())
			           {
						case "Job Listing":
							// Replaces the content frame with the job listing, with empty
							// arguments, and adds the step to the back stack so back returns here.
							FragmentJobListing JobListing = new FragmentJobListing();
							Bundle args = new Bundle();
							JobListing.setArguments(args);
							FragmentTransaction fTransaction = mManager.beginTransaction();
							fTransaction.replace(R.id.content_frame, JobListing,"JobListing");
							fTransaction.addToBackStack("JobListing");
							fTransaction.commit();
						break;
						default:
						break;
			           }
		           

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE,TAG+" Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	/**
	 * Binds a fresh adapter over the timesheets, sizes the list to fit every row, and sums the
	 * minutes shown in the total.
	 */
	private void setListView() 
	{
		TAG = "setListView";
	   	  Log.d(MODULE, TAG);
		listAdapter = new SelectiveWorkSignOffAdapter(mActivity, seletedTimeSheets);
		listAdapter.notifyDataSetChanged();
		// With no rows the list is hidden and the adapter is never attached.
		if (listAdapter.getCount() == 0) 
		{
			lstViewJobTasks.setVisibility(View.GONE);
		}
		else if(listAdapter.getCount() > 0)
		{
			lstViewJobTasks.setAdapter(listAdapter);
			lstViewJobTasks.setVisibility(View.VISIBLE);
		}
		setListViewHeight(lstViewJobTasks, 0, seletedTimeSheets.size());
		int totalMinutesSpent = 0;
		int totalHours = 0, totalMinutes = 0;
		for (ViewTimeSheetClass lst_TimeSheet : seletedTimeSheets)
		{
            // The first space-separated token of the time spent is read as minutes; an empty token
            // is skipped, and a non-numeric one throws out to onStart's handler.
            String[] correct = lst_TimeSheet.getTimeSpent().split(" ");
            if(correct[0] != null && !correct[0].isEmpty())
            {
                int minutes = Integer.parseInt(correct[0]);
            	totalMinutesSpent += minutes;
            }
		}
		// Example: 95 + 50 = 145 minutes gives 2 hours and 25 minutes, shown as "02:25 hrs"; 615
		// minutes gives "10:15 hrs", since only values under 10 are zero-padded.
		totalHours = totalMinutesSpent/60;
		totalMinutes = totalMinutesSpent%60;
		String Str_TotalHours = (totalHours < 10 ? "0"+totalHours : totalHours)+":"+(totalMinutes < 10 ? "0"+totalMinutes : totalMinutes)+" hrs";
		Txt_WorkSignOffTotalHoursApplicable.setText(Str_TotalHours);
	}
	
	/**
	 * Makes each timesheet a parent whose child list holds only itself; the total kept is the last
	 * sheet's value.
	 */
	private void prepareListData() {
		listParentTimeSheets= new ArrayList<ViewTimeSheetClass>();
		listChildTimeSheets= new HashMap<ViewTimeSheetClass, List<ViewTimeSheetClass>>();

		for (int i=0;i<viewTimeSheets.size();i++)
		{
       	  listParentTimeSheets.add(viewTimeSheets.get(i));
       	  Str_TotalHoursApplicable = viewTimeSheets.get(i).getTotalHoursApplicable();
       // Adding child data
       	  List<ViewTimeSheetClass> Lst_viewTimesheets = new ArrayList<ViewTimeSheetClass>();
       	  Lst_viewTimesheets.add(viewTimeSheets.get(i));
       	  listChildTimeSheets.put(listParentTimeSheets.get(i), Lst_viewTimesheets);
		}
	}
    
    /**
     * Sets the list's height to fit every row so it does not scroll by itself and every row exists
     * as a child. Each row is measured at most the list's width, then the sum gets the divider
     * height per row and 3 px per child added.
     */
    private void setListViewHeight(ListView listView,int group, int childCount) 
    {
        ListAdapter listAdapter 	= listView.getAdapter();
        int desiredWidth 			= View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight 			= 0;
        View 	mView 				= null;
        View 	listItem 			= null;

        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            listItem 	= listAdapter.getView(i, mView, listView);
            		  	listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
         }

        ViewGroup.LayoutParams params 	= listView.getLayoutParams();
        		
        // Example: three 120 px rows with 1 px dividers and childCount 3 give 360 + 3 + 9 = 372
        // px; an empty list gives 0 and falls back to 200 px.
        int height 						= totalHeight + (listView.getDividerHeight()* listAdapter.getCount()) + (childCount * 3);
        if(height < 10)
            height 						= 200;
        params.height 					= height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
    
    /**
     * Builds the signature file name: the timestamp pattern with dashes and the space removed
     * leaves 14 digits (year to seconds), prefixed by a random UUID and an underscore, so two
     * saves in the same second still differ.
     */
    public String generateSignatureName()
    {
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
	    String Str_Name 	 = sdf.format(new Date());
   	 		Str_Name 		 = Str_Name.replace("-", "").replace(" ", "");
    String Str_Exten 	 	 = UUID.randomUUID().toString();
    
    return Str_Exten+"_"+Str_Name;
    }
    
    
    /**
     * Example: at density 1.5, 10 becomes 15.5 and is truncated to 15.
     */
    public int GetDipsFromPixel(float pixels)
    {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

	/**
	 * Parameters for the storage-details request: a UserName pair and an OSType pair set to "1".
	 * Errors are printed and the partial list is still returned.
	 */
	public List<Pair<String, String>> FormAzureStorageInfoUrl()
    {
		TAG = "FormAzureStorageInfoUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
		try
		{
			final String UserName = mSharePreferences.getString(AppUtils.G_USERNAME, "");
			param.add(new Pair<String, String>("UserName", AppUtils.G_USERNAME));
			param.add(new Pair<String, String>("OSType", "1"));
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return param;
    }

	/**
	 * A single TaskId pair built from the id FillData stored.
	 */
	public List<Pair<String, String>> FormLoadSingleTimeSheetUrl()
    {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
		try
		{
			param.add(new Pair<String, String>("TaskId", Str_TaskId));
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return param;
    }
	
    /**
     * Uses the fragment's root view token, so it needs onCreateView to have run; otherwise the
     * null view throws and the stack trace is only printed.
     */
    public void HideKeyBoard()
    {
        try
        {
    		TAG = "HideKeyBoard";
    		Log.d(MODULE, TAG);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
	/**
	 * Five parameters for the sign-off request. TimeSheetID carries the whole "id:flag,id:flag"
	 * string, not a single id, and the URL and name come from fields as they stand when this is
	 * called.
	 */
	public List<Pair<String, String>> FormWorkSignOffTimeSheetUrl(String TimeSheetSignatureColl)
    {
		TAG = "FormWorkSignOffTimeSheetUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
		try
		{
			param.add(new Pair<String, String>("UserID", Str_UserId));
			param.add(new Pair<String, String>("TaskID", Str_TaskId));
			param.add(new Pair<String, String>("TimeSheetID", TimeSheetSignatureColl));
			param.add(new Pair<String, String>("SignOffImageURL", Signature_Image_URL));
			param.add(new Pair<String, String>("AuthorisedByName", Str_AuthorisedByName));
		}
		catch (Exception e)
		{
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return param;
    }
	
	/**
	 * The parameter hides the field, but setListView reads the field; FillData passes the field
	 * itself, so both are the same list. It then requests storage details with call type 1, which
	 * onAzureStorageInfoLoaded checks.
	 */
	public void LoadItems(List<ViewTimeSheetClass> seletedTimeSheets)
    {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		setListView();
		String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAzureStorageDetails";
		new LoadAzureStorageInfoProcess(mActivity, this, FormAzureStorageInfoUrl(),url, 1,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Adds the main menu, but only if the options menu has been enabled, which onCreateView turns
	 * off.
	 */
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }
    
    /**
     * Reports every item as handled, so nothing further reacts to menu selections.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();
        return true;
    }

	/**
	 * Handles the sign-off result: code "01" pops this fragment and shows the success alert, and
	 * "06" asks for the name. Any other code, or a false result, does nothing.
	 */
	@Override
	public void onWorkSignOffLoaded(boolean blnResult, String ErrorCode,
			String ErrorDesc, String OSTimeSheetId, String CreatedDate,
			int CallType) {
		if (blnResult)
		{
			if (ErrorCode.equals("01")) 
			{
				mActivity.getSupportFragmentManager().popBackStack();
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Work Sign-Off Details Updated Successfully", 2);
			} 
			else if(ErrorCode.equals("06")) 
			{
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please Enter Authorised by Name", 2);
			} 
		}
	}
	
	/**
	 * On a successful upload, sends the sign-off using the payload built at save time; a failure
	 * only alerts, and the user must press save again.
	 */
	@Override
	public void onUploadSignatureLoaded(boolean blnResult) {
		if (blnResult)
		{
			String url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
			new LoadWorkSignOffProcess(mActivity, FragmentSelectiveWorkSignOff.this, 
					FormWorkSignOffTimeSheetUrl(StrTimeSheetSignatureRequired), 
					url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in uploading signature image. Try again", 0);
		}
	}

	/**
	 * Stores the storage details from a call-type 1 result. Only container and baseURL are read
	 * later, by the save path. When offline, a failure shows no alert and the container keeps its
	 * earlier value.
	 */
	@Override
	public void onAzureStorageInfoLoaded(boolean blnResult,AccountContainer mAccountContainer, int CallType) {
		if (blnResult)
		{
			if(CallType == 1 && mAccountContainer != null)
			{
				Str_AccountName = mAccountContainer.getAccountName();
				Str_AccountKey = mAccountContainer.getAccountKey();
				Str_StorageURL = mAccountContainer.getStorageURL();
				Str_ContainerName = mAccountContainer.getContainerName();
   			 	this.container = mAccountContainer.getContainer();
   			 	baseURL = mAccountContainer.getBaseURL();
			}
			else
			{
	        	if(AppUtils.isOnline(mContext))
	  			  AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), 
	  				"Problem in getting azure storage credencials. Try again", 0);
			}
		}
		else	
		{
        	if(AppUtils.isOnline(mContext))
  			  AppUtils.showAlert(mActivity,mContext.getString(R.string.app_name), 
  				"Problem in getting azure storage credencials. Try again", 0);
		}
	}
	
	/**
	 * Finger drawing pad: finished strokes are painted onto the shared bitmap through mCanvas, and
	 * the stroke in progress stays in mPath and is drawn on top each frame.
	 */
	public class SignatureView extends View
    {
        private static final float TOUCH_TOLERANCE = 5;
        private float mX, mY;

        public SignatureView(Context context, int width, int height) {
            // ARGB_4444 uses 2 bytes per pixel, so a 1080 x 1920 screen needs about 4.1 MB.
            super(context);
            mBitmap  = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mCanvas  = new Canvas(mBitmap);
            mPath    = new Path();
        }

        /**
         * Rebuilds the canvas over the same bitmap, so the bitmap keeps its original size whatever
         * size the view gets.
         */
        protected void onSizeChanged(int w, int h, int oldw, int oldh) 
        {
            super.onSizeChanged(w, h, oldw, oldh);
            mCanvas = new Canvas(mBitmap);
         }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
        }

        private void touch_start(float x, float y) 
        {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }
        
        /**
         * Moves smaller than 5 px on both axes are ignored, so (3, 4) is skipped and (6, 0) is
         * kept. Each kept point adds a quadratic curve to the midpoint of the last and new points,
         * which smooths the line.
         */
        private void touch_move(float x, float y) 
        {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
                mX = x;
                mY = y;
            }
        }
        
        /**
         * Finishes the stroke at the last kept point, paints it into the bitmap, then clears the
         * path so it is not drawn twice.
         */
        private void touch_up() 
        {
            mPath.lineTo(mX, mY);
            mCanvas.drawPath(mPath, mPaint);
            mPath.reset();
        }
        
        /**
         * Returning true for every event keeps the move and up events coming after a down; other
         * actions, such as cancel, do nothing.
         */
        public boolean onTouchEvent(MotionEvent event)
        {
            float x = event.getX();
            float y = event.getY();
            
            switch (event.getAction()) 
            {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }
            return true;
        }
    }
}
