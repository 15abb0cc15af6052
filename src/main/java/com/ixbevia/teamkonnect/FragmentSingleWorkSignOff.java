/*
 * Shows one timesheet entry for a task and lets the user sign it off, either with a drawn
 * signature and an authorising name or with the "signature required" box ticked, which sends the
 * update with no image. onStart reads the fragment arguments, asks the server for the entry, and
 * LoadItems fills the screen from the reply before asking for storage details. The drawn signature
 * lives in the shared fields bitmap, mBitmap, mCanvas and mPath, which SignatureView writes and
 * the save path reads. Saving uploads the image first and sends the sign-off update only from
 * onUploadSignatureLoaded, so container and baseURL must already be set by
 * onAzureStorageInfoLoaded for an online blob name.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadAzureStorageInfoProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadSingleWorkSignOffTimeSheetDetailsProcess;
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
import java.util.List;
import java.util.UUID;

/**
 * Fragment that also serves as the callback target of the four background loaders it starts, and
 * as the listener for the signature checkbox.
 */
@SuppressLint("SimpleDateFormat")
public class FragmentSingleWorkSignOff extends Fragment implements WorkSignOffTimeSheetListener, CompoundButton.OnCheckedChangeListener, WorkSignOffListener, SignatureUploadListener, AzureStorageInfoListener
{
    /**
     * Editable name, shown while the signature checkbox is clear; the static label below it
     * replaces it while the box is ticked.
     */
    private EditText Edit_WorkSignOffAuthorisedByName;
    private TextView TxtWorkSignOffSingleAuthorisedByName;

    //Value Holders
    public static final String MODULE = "FragSingleWorkSignOff";
    /**
     * Static and shared by every instance; each method overwrites it on entry, so a log line shows
     * the name of whichever method ran last, not necessarily its own.
     */
    public static String TAG = "";
    public static String ALERT_TITLE = "";
    /**
     * Default id until FillData finds a work sign-off object in the arguments or LoadItems gets a
     * non-empty id; FormWorkSignOffTimeSheetUrl sends it with ":1" or ":0" appended.
     */
    String Str_TimeSheetId = "00000000-0000-0000-0000-000000000000";
    String Str_AuthorisedByName = "";
    /**
     * Set just before an upload starts, to the blob address when online with a container or to a
     * local file path otherwise, and then sent as SignOffImageURL.
     */
    String Signature_Image_URL = "";
    String Str_AccountName = "";
    String Str_AccountKey = "";
    String Str_ContainerName = "";
    String Str_StorageURL = "";
    /**
     * Null until onAzureStorageInfoLoaded stores it; while null the save click falls back to the
     * local file path even when online.
     */
    CloudBlobContainer container = null;
    /**
     * Folder prefix for the blob name; when null or empty the bare file name is used.
     */
    String baseURL = "";
    /**
     * Replaced in onCreate by getArguments(), which may be null; FillData does nothing in that
     * case.
     */
    Bundle Args = new Bundle();

    //Model Classes and Calls
    JobTaskClass objTaskClass;
    TaskClass objTask;
    ActionBarActivity mActivity;
    private FragmentManager mManager;
    private SharedPreferences mSharePreferences;
    private SharedPreferences.Editor mEditor;
    private DisplayMetrics metrics;
    /**
     * Screen width and height in pixels, captured each time the signature dialog opens and used
     * for both the drawing bitmap and the dialog width.
     */
    int w = 0, h = 0;

    ViewTimeSheetClass mTimeSheetClass;


    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    private Typeface tf_dosis_book;

    //Widgets
    PopupWindow popupWindow;
    TextView Txt_Heading;
    LinearLayout Lyt_TimeSheetAdd;
    TextView Txt_WSDate, Txt_WSStartTime, Txt_WSEndTime, Txt_WSDetail, Txt_WSTotalMins;
    TextView Lbl_WorkSignOffTotalHoursApplicable;
    TextView Txt_WorkSignOffTotalHoursApplicable;
    TextView Lbl_WorkSignOffAuthorisedByName;
    Button Btn_WSSave, Btn_More;
    ImageView imageView_WSSave, Img_SingleWorkSignOffEventCreatorType;
    TextView Txt_SingleWorkSignOffEventCreatorName;
    /**
     * Ticked means the update is sent at once with no image and ":1" on the timesheet id; clear
     * means a name and a drawn signature are both demanded before upload.
     */
    CheckBox Chk_SignatureRequired;
    TextView Lbl_WorkSignOffAuthorisedBySignOff;
    ImageView Txt_WorkSignOffAuthorisedBySignOff;
    LinearLayout Lyt_Signature;
    private RelativeLayout mSignatureLayout;
    private Dialog dialog;
    private Button mSave;
    private Button mCancel;
    private Button mClear;
    private Paint mPaint;
    private Path mPath;
    private Paint mBitmapPaint;
    private ImageView imageView;
    /**
     * Current signature image: copied from the drawing cache on Save, then replaced by the bitmap
     * decoded back from preferences, and set to null when the checkbox is ticked. The save click
     * tests it to decide whether a signature exists.
     */
    private Bitmap bitmap;
    private Canvas mCanvas;
    /**
     * Backing bitmap of the signature pad; finished strokes are drawn into it through mCanvas, so
     * it holds everything except the stroke in progress.
     */
    private Bitmap mBitmap;
    private SignatureView mView;

    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;

    String TaskFrom = "";
    String Str_CompanyName = "";
    String Str_TaskId = "";
    String Str_UserId = "";

    Context mContext;

    /**
     * Captures the activity, fragment manager, arguments and preference editor that the later
     * lifecycle steps and click handlers rely on; any failure is logged and reported rather than
     * thrown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try
        {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            Args = this.getArguments();
            mSharePreferences = AppUtils.getAppPreference();
            mEditor = mSharePreferences.edit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }// end of onAttach method.

    /**
     * Inflates the layout, loads the three typefaces and binds the widgets through initUI;
     * mContext comes from onCreate, which runs first. The options menu is turned off here, so
     * onCreateOptionsMenu is not expected to run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = null;
        view = inflater.inflate(R.layout.fragment_single_worksighoff, container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);

        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");

        try {
            setHasOptionsMenu(false);
            if (view != null)
            {
                this.initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }

        return view;

    }

    /**
     * Looks up every widget this fragment uses, including the More button that sits in the
     * activity's custom action bar, not in this fragment's layout. An exception stops the lookups
     * where it happened and is only logged.
     */
    private void initUI(View paramView)
    {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try
        {
            Txt_Heading = (TextView) paramView.findViewById(R.id.lblHeadingInAT);
            Lyt_TimeSheetAdd = (LinearLayout) paramView.findViewById(R.id.linearLayoutSingleWorkSignOffInET);//TimeSheet Add details

            Txt_SingleWorkSignOffEventCreatorName = (TextView) paramView.findViewById(R.id.Txt_SingleWorkSignOffEventCreatorName);
            Img_SingleWorkSignOffEventCreatorType = (ImageView) paramView.findViewById(R.id.Img_SingleWorkSignOffEventCreatorType);
            Txt_WSDate = (TextView) paramView.findViewById(R.id.lblWorkSignOffDateInITS);
            Txt_WSStartTime = (TextView) paramView.findViewById(R.id.lblWorkSignOffStartTimeInITS);
            Txt_WSEndTime = (TextView) paramView.findViewById(R.id.lblWorkSignOffEndTimeInITS);
            Txt_WSDetail = (TextView) paramView.findViewById(R.id.lblWorkSignOffDetailsInITS);
            Txt_WSTotalMins = (TextView) paramView.findViewById(R.id.lblWorkSignOffTotalMins);
            Lbl_WorkSignOffTotalHoursApplicable = (TextView) paramView.findViewById(R.id.lblWorkSignOffTotalHoursApplicable);
            Txt_WorkSignOffTotalHoursApplicable = (TextView) paramView.findViewById(R.id.TxtWorkSignOffTotalHoursApplicable);
            Chk_SignatureRequired = (CheckBox) paramView.findViewById(R.id.chkSignatureRequired);
            // Converts 10 dp to pixels with rounding: at a density of 2.0 that is 10 * 2.0 + 0.5 =
            // 20.5, truncated to 20 extra pixels of left padding.
            final float scale = this.getResources().getDisplayMetrics().density;
            Chk_SignatureRequired.setPadding(Chk_SignatureRequired.getPaddingLeft() + (int) (10.0f * scale + 0.5f),
                    Chk_SignatureRequired.getPaddingTop(),
                    Chk_SignatureRequired.getPaddingRight(),
                    Chk_SignatureRequired.getPaddingBottom());
            Lbl_WorkSignOffAuthorisedBySignOff = (TextView) paramView.findViewById(R.id.lbl_authorised_by_sign_off);
            Txt_WorkSignOffAuthorisedBySignOff = (ImageView) paramView.findViewById(R.id.TxtWorkSignOffAuthorisedBySignOff);
            Lyt_Signature = (LinearLayout) paramView.findViewById(R.id.linearSignature);

            Lbl_WorkSignOffAuthorisedByName = (TextView) paramView.findViewById(R.id.lbl_worksignoff_authorised_by_name);
            Edit_WorkSignOffAuthorisedByName = (EditText) paramView.findViewById(R.id.EditWorkSignOffAuthorisedByName);
            TxtWorkSignOffSingleAuthorisedByName = (TextView) paramView.findViewById(R.id.TxtWorkSignOffSingleAuthorisedByName);
            // Starts hidden because the checkbox starts clear; onCheckedChanged swaps it with the
            // edit field.
            TxtWorkSignOffSingleAuthorisedByName.setVisibility(View.GONE);

            imageView_WSSave = (ImageView) paramView.findViewById(R.id.imgView_WSSave);
            Btn_WSSave = (Button) paramView.findViewById(R.id.btnWorkSignOffSaveInITS);
            Btn_WSSave.setText(mContext.getResources().getString(R.string.btn_save));
            // Hidden by default; LoadMoreMenu shows it again only for a job opened without a
            // TaskFrom value.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);

            //Load the typeFace
            Txt_Heading.setTypeface(tf_dosis_book);
            Txt_WSDate.setTypeface(tf_dosis_book);
            Txt_WSStartTime.setTypeface(tf_dosis_book);
            Txt_WSEndTime.setTypeface(tf_dosis_book);
            Txt_WSDetail.setTypeface(tf_dosis_book);
            Btn_WSSave.setTypeface(tf_dosis_book);
            Txt_WSTotalMins.setTypeface(tf_dosis_book);
            Lbl_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
            Txt_WorkSignOffTotalHoursApplicable.setTypeface(tf_dosis_book);
            Chk_SignatureRequired.setTypeface(tf_dosis_book);
            Lbl_WorkSignOffAuthorisedBySignOff.setTypeface(tf_dosis_book);
            Lbl_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
            Edit_WorkSignOffAuthorisedByName.setTypeface(tf_dosis_book);
            Txt_SingleWorkSignOffEventCreatorName.setTypeface(tf_dosis_bold);
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Sets the action bar title: TaskFrom when it is non-empty, otherwise "Jobs Manager" when a
     * job object was passed, otherwise "Task Manager". It reads state set by FillData, so it must
     * run after it.
     */
    private void setAppTitle()
    {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);
        try
        {
            TextView tv = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
            tv.setTypeface(tf);
            if (TaskFrom != null && !TaskFrom.equals(""))
            {
                tv.setText(TaskFrom);
            }
            else
            {
                if (objTaskClass != null)
                {
                    tv.setText("Jobs Manager");
                }
                else
                {
                    tv.setText("Task Manager");
                }
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }


    /**
     * Runs the whole setup on every start, so coming back to this fragment re-requests the entry
     * and rebinds listeners. FillData comes first because LoadMoreMenu and setAppTitle read the
     * TaskFrom and job object it sets.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try
        {
            mManager = mActivity.getSupportFragmentManager();
            FillData();
            SetListeners();
            LoadMoreMenu();
            setAppTitle();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * All four clickable widgets share one listener that switches on the view id.
     */
    public void SetListeners()
    {
        Btn_More.setOnClickListener(_OnClickListener);
        Txt_WorkSignOffAuthorisedBySignOff.setOnClickListener(_OnClickListener);
        // Btn_WSSave shares the listener, but its id has no case in the switch, so only the image
        // view starts a save.
        Btn_WSSave.setOnClickListener(_OnClickListener);
        imageView_WSSave.setOnClickListener(_OnClickListener);
        Chk_SignatureRequired.setOnCheckedChangeListener(this);
    }

    /**
     * Builds the More menu list fresh each time; it gets its one "Job Listing" entry, and the More
     * button is shown, only when TaskFrom is empty and a job object was passed. Otherwise the
     * adapter wraps an empty list.
     */
    public void LoadMoreMenu()
    {
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try
        {
            Lst_MoreMenu = new ArrayList<>();
            if ((TaskFrom == null) || (TaskFrom.equals("")))
            {
                if (objTaskClass != null)
                {
                    Btn_More.setVisibility(View.VISIBLE);
                    Lst_MoreMenu.add(new MoreMenuModel("Job Listing", R.drawable.job_listing_icon));
                }
            }

            _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        }
        catch (Exception e)
        {
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /*A method to populate items to the fields or assign to respective global variables */
    public void FillData()
    {
        // Reads the task, job, work sign-off and TaskFrom arguments, sets the heading, then starts
        // the background load whose reply arrives in onSingleWorkSignOffTimeSheetLoaded. If both a
        // job and a task object are present, the task's name and id win because they are read
        // second.
        TAG = "FillData";
        Log.d(MODULE, TAG);
        if (Args != null)
        {
            // Get the Task Object
            if (Args.containsKey("B_objJobTask"))
            {
                objTaskClass = Args.getParcelable("B_objJobTask");
                Str_CompanyName = objTaskClass.getRecordName();
                Str_TaskId = objTaskClass.getTaskId();
            }
            // Overwrites any company name and task id taken from the job object just above.
            if (Args.containsKey("B_objTask"))
            {
                objTask = Args.getParcelable("B_objTask");
                Str_CompanyName = objTask.getRecordName();
                Str_TaskId = objTask.getTaskId();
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

            Str_UserId = AppUtils.G_USERID;

            // Heading is the string resource followed directly by the company name, with no
            // separator added here.
            Txt_Heading.setText(mContext.getResources().getString(R.string.lbl_timesheet_worksignoff) + Str_CompanyName);
            String _Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskSignOffTimeSheetDetails";
            // The request carries only the TaskId set above, so an empty task id is sent when
            // neither task argument was present.
            new LoadSingleWorkSignOffTimeSheetDetailsProcess(mActivity, this, FormLoadSingleTimeSheetUrl(), _Url,
                    AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // To fill the viewTimeSheetList Data in the textView
    protected void fillWorkSignOffData()
    {
        // Formats an entry for edit mode: date as dd/MM/yyyy, times cut to their first five
        // characters, and the save button relabelled as update. Any parse or substring failure is
        // caught and leaves the fields as they were.
        TAG = "fillWorkSignOffData";
        Log.d(MODULE, TAG);
        try
        {
            // Convert the milliseconds(SQL Date Format) to dd/MM/yyyy Format
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            // Takes the characters from index 5 up to, but not including, the last one and parses
            // them as milliseconds since the epoch.
            Long tsLong12 = Long.parseLong(mTimeSheetClass.getTSDate().substring(
                    5, mTimeSheetClass.getTSDate().length() - 1));
            Date d12 = new Date(tsLong12);
            String newDateString = sdf.format(d12);

            Txt_WSDate.setText(newDateString);
            Txt_WSStartTime.setText(mTimeSheetClass.getStartTime().substring(0,
                    5));
            Txt_WSEndTime
                    .setText(mTimeSheetClass.getEndTime().substring(0, 5));
            Txt_WSDetail.setText(mTimeSheetClass.getComments());
            Btn_WSSave.setText(mContext.getResources().getString(
                    R.string.btn_update));
            Txt_Heading.setText("Edit Event - " + Str_CompanyName);
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Builds a focusable popup holding a list bound to _AdapterMoreMenu and drops it below the
     * More button; LoadMoreMenu must have run first so the adapter exists.
     */
    public void ShowMoreMenu()
    {
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);
        try
        {
            popupWindow = new PopupWindow(mActivity);
            Drawable panel = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
            popupWindow.setBackgroundDrawable(panel);
            ListView morelist = new ListView(mActivity);
            morelist.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
            // Set window grab focus for text fields
            popupWindow.setFocusable(true);
            // Populate the drop-down list
            popupWindow.setContentView(morelist);
            morelist.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Measuring with zero specs is the unspecified mode, letting the list size itself to
            // its content before the popup is shown.
            morelist.measure(0, 0);
            // Set the drop-down listener
            morelist.setOnItemClickListener(_OnMoreItemClickListener);
            // Drop down menu width
            popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));

            // Drop down menu height
            popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            morelist.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
            // Show drop down menu below the More button
            popupWindow.showAsDropDown(Btn_More);
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Claims every item as handled without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();
        return true;
    }

    /**
     * Parameters for the single-entry load: the task id only.
     */
    public List<Pair<String, String>> FormLoadSingleTimeSheetUrl()
    {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        final List<Pair<String, String>> llist_Params = new ArrayList<>(2);
        try
        {
            llist_Params.add(new Pair<>("TaskId", Str_TaskId));
        }
        catch (Exception e)
        {
            System.out.println("Error Occured At Form Url Registration  - "
                    + e.getMessage());
        }
        return llist_Params;
    }

    /**
     * Hides the soft keyboard using this fragment's root view token; if the view is gone, the
     * exception is printed and nothing else happens.
     */
    public void HideKeyBoard()
    {
        try
        {
            TAG = "HideKeyBoard";
            Log.d(MODULE, TAG);
            InputMethodManager inputManager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Parameters for the storage-details request: UserName taken from AppUtils.G_USERNAME as it
     * stands, and OSType "1".
     */
    public List<Pair<String, String>> FormAzureStorageInfoUrl()
    {
        TAG = "FormWorkSignOffTimeSheetUrl";
        Log.d(MODULE, TAG);
        final List<Pair<String, String>> llist_Params = new ArrayList<>(2);
        try
        {
            mSharePreferences.getString(AppUtils.G_USERNAME, "");
            llist_Params.add(new Pair<>("UserName", AppUtils.G_USERNAME));
            llist_Params.add(new Pair<>("OSType", "1"));
        }
        catch (Exception e)
        {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return llist_Params;
    }

    /**
     * Parameters for the sign-off update; it reads the checkbox, Signature_Image_URL and
     * Str_AuthorisedByName at call time, so those must be set before it is called.
     */
    public List<Pair<String, String>> FormWorkSignOffTimeSheetUrl()
    {
        TAG = "FormWorkSignOffTimeSheetUrl";
        Log.d(MODULE, TAG);
        final List<Pair<String, String>> llist_Params = new ArrayList<>(2);
        try
        {

            llist_Params.add(new Pair<>("UserID", Str_UserId));
            llist_Params.add(new Pair<>("TaskID", Str_TaskId));
            // The checkbox state travels inside the timesheet id: with id X, a ticked box gives
            // "X:1" and a clear one gives "X:0".
            if (Chk_SignatureRequired.isChecked())
            {
                llist_Params.add(new Pair<>("TimeSheetID", Str_TimeSheetId + ":1"));
            }
            else
            {
                llist_Params.add(new Pair<>("TimeSheetID", Str_TimeSheetId + ":0"));
            }
            llist_Params.add(new Pair<>("SignOffImageURL", Signature_Image_URL));
            llist_Params.add(new Pair<>("AuthorisedByName", Str_AuthorisedByName));
        }
        catch (Exception e)
        {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return llist_Params;
    }

    /**
     * Copies the loaded entry onto the screen, treating a null or empty value as blank text. It
     * then always requests the storage details, even after an exception in the copying, so the
     * upload target gets filled in.
     */
    public void LoadItems(ViewTimeSheetClass obj_timeSheetClass)
    {
        TAG = "LoadItems";
        Log.d(MODULE, TAG);
        try
        {
            // The creator name is left untouched, not cleared, when the entry has none.
            if (obj_timeSheetClass.getCreatedUserName() != null && !obj_timeSheetClass.getCreatedUserName().equals(""))
            {
                Txt_SingleWorkSignOffEventCreatorName.setText(obj_timeSheetClass.getCreatedUserName());
            }

            if (obj_timeSheetClass.getCreatedUserType() != null && !obj_timeSheetClass.getCreatedUserType().equals(""))
            {
                // A creator type equal to "Manager", ignoring case, gets the manager icon; any
                // other non-empty type gets the other icon, and an empty type leaves the icon as
                // it was.
                if (obj_timeSheetClass.getCreatedUserType().equalsIgnoreCase("Manager"))
                {
                    Img_SingleWorkSignOffEventCreatorType.setImageResource(R.drawable.task_sitevisit_mgr);
                }
                else
                {
                    Img_SingleWorkSignOffEventCreatorType.setImageResource(R.drawable.task_sitevisit_eng);
                }
            }

            // Keeps the current id when the reply has none, so an id from the arguments survives.
            if (obj_timeSheetClass.getTSIID() != null && !obj_timeSheetClass.getTSIID().equals(""))
            {
                Str_TimeSheetId = obj_timeSheetClass.getTSIID();
            }

            if (obj_timeSheetClass.getTSDate() == null || obj_timeSheetClass.getTSDate().equals(""))
            {
                Txt_WSDate.setText("");
            }
            else
            {
                Txt_WSDate.setText(obj_timeSheetClass.getTSDate());
            }
            if (obj_timeSheetClass.getStartTime() == null || obj_timeSheetClass.getStartTime().equals(""))
            {
                Txt_WSStartTime.setText("");
            }
            else
            {
                Txt_WSStartTime.setText(obj_timeSheetClass.getStartTime());
            }
            if (obj_timeSheetClass.getEndTime() == null || obj_timeSheetClass.getEndTime().equals(""))
            {
                Txt_WSEndTime.setText("");
            }
            else
            {
                Txt_WSEndTime.setText(obj_timeSheetClass.getEndTime());
            }
            if (obj_timeSheetClass.getComments() == null || obj_timeSheetClass.getComments().equals(""))
            {
                Txt_WSDetail.setText("");
            }
            else
            {
                Txt_WSDetail.setText(obj_timeSheetClass.getComments());
            }
            if (obj_timeSheetClass.getTimeSpent() == null || obj_timeSheetClass.getTimeSpent().equals(""))
            {
                Txt_WSTotalMins.setText("");
            }
            else
            {
                Txt_WSTotalMins.setText(obj_timeSheetClass.getTimeSpent());
            }
            if (obj_timeSheetClass.getTotalHoursApplicable() == null || obj_timeSheetClass.getTotalHoursApplicable().equals(""))
            {
                Txt_WorkSignOffTotalHoursApplicable.setText("");
            }
            else
            {
                Txt_WorkSignOffTotalHoursApplicable.setText(obj_timeSheetClass.getTotalHoursApplicable());
            }
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        catch (OutOfMemoryError e)
        {
        }

        // The 1 passed here matches the only type onAzureStorageInfoLoaded stores.
        String _Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAzureStorageDetails";
        new LoadAzureStorageInfoProcess(mActivity, this, FormAzureStorageInfoUrl(), _Url, 1,
                false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }// End of method LoadItems

    /**
     * Drawing pad for the signature. It draws into the fragment's mBitmap through mCanvas and uses
     * the fragment's mPaint, so that paint must exist before the first touch or draw.
     */
    public class SignatureView extends View
    {

        /**
         * Minimum move, in pixels along either axis, before a new curve segment is added; smaller
         * moves are ignored to keep the path smooth.
         */
        private static final float TOUCH_TOLERANCE = 5;
        private float mX, mY;


        /**
         * Allocates a full-size bitmap up front; at 1080 by 1920 pixels and two bytes per pixel in
         * ARGB_4444 that is 4,147,200 bytes. A new pad replaces the fragment's previous bitmap,
         * canvas and path.
         */
        public SignatureView(Context context, int width, int height)
        {
            super(context);
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(mBitmap);
            mPath = new Path();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh)
        {
            super.onSizeChanged(w, h, oldw, oldh);
            // Wraps the same bitmap in a new canvas, so strokes already drawn survive a size
            // change.
            mCanvas = new Canvas(mBitmap);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            // Finished strokes come from the bitmap; the stroke still being drawn comes from mPath
            // on top of it.
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
            canvas.drawPath(mPath, mPaint);
        }

        private void touch_start(float x, float y)
        {
            // A new touch starts a fresh path at the finger position and remembers it as the last
            // point.
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
        }

        /**
         * Adds a quadratic segment using the last point as control and the midpoint as end. From
         * (10,10) to (13,17), dy is 7, which reaches the tolerance, so the curve ends at
         * (11.5,13.5) and (13,17) becomes the last point.
         */
        private void touch_move(float x, float y)
        {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
            {
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }

        private void touch_up()
        {
            // Closes the stroke at the last point, burns it into the bitmap, then clears the path
            // so onDraw does not draw it twice.
            mPath.lineTo(mX, mY);
            mCanvas.drawPath(mPath, mPaint);
            mPath.reset();
        }

        /**
         * Returns true for every event so the view keeps receiving the move and up events of a
         * gesture; any other action is consumed without drawing.
         */
        @Override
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

    // Create an anonymous implementation of OnClickListener
    Button.OnClickListener _OnClickListener = new Button.OnClickListener()
    {
        // Dispatches by view id; any exception in a branch is logged and reported instead of
        // escaping.
        public void onClick(View v)
        {
            try
            {
                switch (v.getId())
                {
                    // Opens the popup list built by LoadMoreMenu.
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;
                    case R.id.TxtWorkSignOffAuthorisedBySignOff:
                        // Opens the signature dialog with a new pad each time, so an earlier
                        // drawing is not carried over.
                        dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.signature_dialog);
                        dialog.show();

                        metrics = mContext.getResources().getDisplayMetrics();
                        w = metrics.widthPixels;
                        h = metrics.heightPixels;

                        // The pad bitmap is screen-sized while the dialog below is only 300 dp
                        // tall, so part of the bitmap may never be shown.
                        mView = new SignatureView(mContext, w, h);
                        mView.setDrawingCacheEnabled(true);
                        mView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                        // Built after the pad is created but before it is added and drawn, since
                        // onDraw and touch_up both use it.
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

                        // Converts 300 dp to pixels with rounding: at a density of 2.0 that is 300
                        // * 2.0 + 0.5 = 600.5, so the dialog is 600 pixels tall and full screen
                        // width.
                        final int DIALOG_HEIGHT = 300;
                        int height = (int) (DIALOG_HEIGHT * getContext().getResources().getDisplayMetrics().density + 0.5f);
                        dialog.getWindow().setLayout(w, height);

                        mSave = (Button) dialog.findViewById(R.id.getsign);
                        mClear = (Button) dialog.findViewById(R.id.clear);
                        mCancel = (Button) dialog.findViewById(R.id.btnCancel);


                        mSave.setTypeface(tf_dosis_book);
                        mClear.setTypeface(tf_dosis_book);
                        mCancel.setTypeface(tf_dosis_book);

                        // Save turns the pad into a PNG, stores it Base64-encoded in preferences
                        // under "image", shows it on the form and closes the dialog.
                        mSave.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                mView.setDrawingCacheEnabled(true);
                                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                mView.measure(widthMeasureSpec, heightMeasureSpec);
                                mView.buildDrawingCache(true);
                                // Copies the cache, because disabling the cache on the next line
                                // frees the bitmap it returned.
                                bitmap = Bitmap.createBitmap(mView.getDrawingCache());
                                mView.setDrawingCacheEnabled(false); // clear drawing cache
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
                                byte[] ba = bao.toByteArray();
                                String ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
                                // apply() updates the in-memory preferences at once, so setImage
                                // below can read the new value straight away even though the disk
                                // write happens later.
                                mEditor.putString("image", ba1);
                                mEditor.apply();
                                setImage();
                                dialog.dismiss();
                            }

                            // Decodes the stored Base64 PNG and shows it in the sign-off image
                            // view; the decoded bitmap replaces the cache copy in the shared
                            // bitmap field, and a decode error is only printed.
                            private void setImage()
                            {
                                String previouslyEncodedImage = mSharePreferences.getString("image", null);

                                if (!previouslyEncodedImage.equals("") && previouslyEncodedImage.length() > 0)
                                {
                                    try
                                    {
                                        byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
                                        int len = b.length;
                                        bitmap = BitmapFactory.decodeByteArray(b, 0, len);
                                        Txt_WorkSignOffAuthorisedBySignOff.setImageBitmap(bitmap);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                        // Erases only the pad's bitmap and current stroke; the image already saved
                        // to the form and preferences stays.
                        mClear.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Transparent pixels let the white view background show through,
                                // so the pad looks blank again.
                                mBitmap.eraseColor(Color.TRANSPARENT);
                                mPath.reset();
                                mView.invalidate();
                            }
                        });

                        mCancel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                dialog.dismiss();
                            }
                        });

                        break;
                    // Save click. With the box clear it demands a name, then a drawn signature,
                    // then uploads the image and waits for onUploadSignatureLoaded; with the box
                    // ticked it sends the update straight away.
                    case R.id.imgView_WSSave:
                        // Read on every save, even when the edit field is hidden because the box
                        // is ticked.
                        Str_AuthorisedByName = Edit_WorkSignOffAuthorisedByName.getText().toString();
                        if (!Chk_SignatureRequired.isChecked())
                        {
                            if (!Str_AuthorisedByName.equals(""))
                            {
                                // The first missing item decides the alert: no name is reported
                                // before no signature.
                                if (bitmap != null && bitmap.getByteCount() > 0)
                                {
                                    // Each save gets a new unique file name, so saving twice
                                    // uploads two separate images.
                                    String filename = generateSignatureName() + ".png";
                                    // Online the blob UploadSignatureProcess writes (baseURL/name); offline the
                                    // local file, which the sync uploads later.
                                    Signature_Image_URL = AppUtils.isOnline(mContext) && container != null
                                            ? container.getBlockBlobReference(baseURL != null && !baseURL.isEmpty() ? baseURL + "/" + filename : filename).getUri().toString()
                                            : Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff/" + filename;
                                    // The upload completes through onUploadSignatureLoaded, which
                                    // sends the update; this URL is not passed to the upload.
                                    String _Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
                                    new UploadSignatureProcess(mActivity, FragmentSingleWorkSignOff.this, bitmap, filename, container, baseURL,
                                            AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                }
                                else{
                                    AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Signature is required", Toast.LENGTH_SHORT);
                                }
                            }
                            else
                            {
                                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please Enter Authorised by Name", Toast.LENGTH_SHORT);
                            }
                        }
                        else
                        {
                            // No image or name check on this branch; the request carries whatever
                            // image address and name are held, with ":1" on the id.
                            String _Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
                            new LoadWorkSignOffProcess(mActivity, FragmentSingleWorkSignOff.this, FormWorkSignOffTimeSheetUrl(),
                                    _Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        break;
                    default:
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Result of the load started in FillData. Only a successful status 1 fills the screen and
     * starts the storage-details request; 2 is logged, 3 or 4 asks for a network connection, 5 or
     * 6 reports a load failure, and any other status does nothing.
     */
    @Override
    public void onSingleWorkSignOffTimeSheetLoaded(boolean _Status, ViewTimeSheetClass _ViewTimeSheetClass, int _ListStatus)
    {
        if (_Status && _ListStatus == 1)
        {
            Log.d(MODULE, TAG + " Successfully loaded the Work Sign Off");
            mTimeSheetClass = _ViewTimeSheetClass;
            LoadItems(_ViewTimeSheetClass);
        }
        else if (_ListStatus == 2)
        {
            Log.d(MODULE, TAG + " Successfully loaded the Work Sign Off but size is");
        }
        else if (_ListStatus == 3 || _ListStatus == 4)
        {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        }
        else if (_ListStatus == 5 || _ListStatus == 6)
        {
            Toast.makeText(mContext, " Sorry,could not load JobDetails.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Required by WorkSignOffTimeSheetListener; this screen shows a single entry, so lists are
     * ignored.
     */
    @Override
    public void onMultipleWorkSignOffTimeSheetLoaded(boolean _Status, List<ViewTimeSheetClass> _Objtwos, int _ListStatus)
    {

    }

    /**
     * Handles a choice in the More popup: closes the popup, then matches on the entry title.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
        {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            try
            {
                MoreMenuModel obj = (MoreMenuModel) parent.getAdapter().getItem(position);
                Log.d(MODULE, TAG + "More item Selected" );
                if (popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }

                // Only "Job Listing" is handled; it replaces the main content frame with the job
                // list and puts this step on the back stack, so Back returns here.
                switch (obj.getTitle())
                {
                    case "Job Listing":
                        FragmentJobListing _FragJobListing = new FragmentJobListing();
                        // A new, empty bundle that hides the fragment's own Args field inside this
                        // block.
                        Bundle Args = new Bundle();
                        _FragJobListing.setArguments(Args);
                        FragmentTransaction _FragTransacJobList = mManager
                                .beginTransaction();
                        _FragTransacJobList.replace(R.id.content_frame,
                                _FragJobListing, "JobListing");
                        _FragTransacJobList.addToBackStack("JobListing");
                        _FragTransacJobList.commit();
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Switches the form between the two sign-off modes and hides the keyboard first.
     */
    @Override
    public void onCheckedChanged(CompoundButton _ComBox, boolean _IsChecked)
    {
        switch (_ComBox.getId())
        {
            case R.id.chkSignatureRequired:
                HideKeyBoard();
                // Ticking the box drops any drawn signature, blocks opening the pad and swaps the
                // name edit field for the static label.
                if (_IsChecked)
                {
                    bitmap = null;
                    Txt_WorkSignOffAuthorisedBySignOff.setImageBitmap(bitmap);
                    Txt_WorkSignOffAuthorisedBySignOff.setClickable(false);
                    Edit_WorkSignOffAuthorisedByName.setVisibility(View.GONE);
                    TxtWorkSignOffSingleAuthorisedByName.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Clearing the box makes the pad reachable again but does not bring back a
                    // signature dropped earlier.
                    Txt_WorkSignOffAuthorisedBySignOff.setClickable(true);
                    Edit_WorkSignOffAuthorisedByName.setVisibility(View.VISIBLE);
                    TxtWorkSignOffSingleAuthorisedByName.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }// End of onCheckedChanged

    /**
     * Builds a unique file name: a random UUID, an underscore, then the current time in the form
     * yyyyMMddHHmmss, fourteen digits once the dashes and space are removed.
     */
    public String generateSignatureName()
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String dateString = simpleDateFormat.format(new Date()).replace("-", "").replace(" ", "");

        String name = UUID.randomUUID().toString() + "_" + dateString;
        return name;
    }

    /**
     * Result of the sign-off update. Code "01" reports success and "06" asks for the authorising
     * name; a failed status or any other code shows nothing.
     */
    @Override
    public void onWorkSignOffLoaded(boolean status, String statusCode,
                                    String statusDescription, String statusDebug, String timeSheetId,
                                    int PostStatus) {
        if (status) {
            if (statusCode.equals("01")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Work Sign-Off Details Updated Successfully", 2);
            } else if (statusCode.equals("06")) {

                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please Enter Authorised by Name", 2);
            }
        }
    }

    /**
     * Second step of a signed save: only after the image upload reports success is the update
     * sent, carrying the image address set before the upload.
     */
    @Override
    public void onUploadSignatureLoaded (boolean status)
    {
        if (status )
        {
            String _Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateWorkSignOffForSelectedTaskTimeSheet";
            new LoadWorkSignOffProcess(mActivity, FragmentSingleWorkSignOff.this, FormWorkSignOffTimeSheetUrl(),
                    _Url, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        else{
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Problem in uploading signature image. Try again", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Stores the storage account details and container the save path needs. Only type 1 with a
     * non-null container object is kept; otherwise the old values stay, and the alert is shown
     * only while online.
     */
    @Override
    public void onAzureStorageInfoLoaded (boolean status, AccountContainer azureContainer, int azureType)
    {
        if (status )
        {
            if (azureType == 1 && azureContainer != null) {
                Str_AccountName = azureContainer.getAccountName();
                Str_AccountKey = azureContainer.getAccountKey();
                Str_StorageURL = azureContainer.getStorageURL();
                Str_ContainerName = azureContainer.getContainerName();
                container = azureContainer.getContainer();
                baseURL = azureContainer.getBaseURL();
            }
            else{
                // Offline the failure is silent, since saving then uses the local file path
                // anyway.
                if(AppUtils.isOnline(mContext))
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
                        "Problem in getting azure storage credencials. Try again", Toast.LENGTH_SHORT);
            }
        }
        else{
            if(AppUtils.isOnline(mContext))
            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
                    "Problem in getting azure storage credencials. Try again", Toast.LENGTH_SHORT);
        }
    }
}
