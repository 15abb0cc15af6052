/*
 * Shows one site visit passed in as a parcelable argument, lets the user change its date and its
 * arrival and left times with picker dialogs, and sends the changes to the server. onCreate reads
 * the arguments, onCreateView binds the views and fonts, and onStart builds the menu adapter,
 * attaches the click listener and fills the labels. The pickers write both a label and a matching
 * Str_ field, and FormUrl later reads the labels and Str_Site_Visit_Date together. The save icon
 * checks the time order, then starts LoadUpdateSiteVisits, which reports back through
 * onEditSiteVisitsLoaded.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadUpdateSiteVisits;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.listeners.EditSiteVisitsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as the EditSiteVisitsListener that it passes to each LoadUpdateSiteVisits task, so the
 * results of both the details request and the update request come back to this fragment.
 */
public class FragmentEditJobSiteVisits extends Fragment implements EditSiteVisitsListener {

    public static String FRAGMENT_TITLE = "";
    /**
     * Every method overwrites this shared static tag before logging, so a log line or error report
     * carries the name of the last method that set it.
     */
    public static String TAG = "";
    public static final String MODULE = "FragEditJobSiteVisits";

    static final String ARG_JOB_ID = "JobId";
    Context mContext;
    Bundle mSavedInstanceState;
    ActionBarActivity mActivity;
    private FragmentManager mManager;

    private TextView      label_heading;
    private String        Str_Heading;
    private TextView      label_site_visit_date;
    private TextView      label_site_visit_owner_name;
    private TextView      label_arrival_time;
    private TextView      label_left_time;
    private TextView      label_site_visits;
    private Button        btnSave;
    private ImageButton   imgCreatedUserType;


    Button BtnLoadMore;
    Button Btn_More;



    PopupWindow popupWindow;
    MoreMenuAdapter _AdapterMoreMenu;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;
    String Str_JobId;
    Bundle Args;
    /**
     * Holds the left time as "HH:mm". LoadValues or the time picker sets it, and the picker dialog
     * reopens at this value.
     */
    private String Str_Left_Time;
    private String Str_Arrival_Time;
    /**
     * Holds the visit date as "yyyy-MM-dd". FormUrl joins it with the times, so it must be set by
     * LoadValues or the date picker before a save.
     */
    private String Str_Site_Visit_Date;
    ImageView imgView_Save;
    public static String ARG_IS_FROM_TASK_MANAGER = "IsFromTaskManager";
    /**
     * Chooses the action bar title in setAppTitle.
     */
    private boolean IsFromTaskManager = false;
    ArrayList<MoreMenuModel> Lst_MoreMenu ;

    /**
     * The visit being edited, taken from the arguments. Almost every method reads it without a
     * null check, so a missing argument surfaces as an exception inside their try blocks.
     */
    private JobSiteVisitsClass objSiteVisitsClass;
    /**
     * When true, a request starts only if AppUtils.isNetworkAvail reports a network; otherwise an
     * alert is shown and nothing is sent.
     */
    boolean isAllAccount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mSavedInstanceState = savedInstanceState;
            mManager = mActivity.getSupportFragmentManager();


            // Get the fragment arguments
            Args = getArguments();

            // The isAllAccount flag is optional and keeps its false default when the key is
            // absent.
            if ((Args != null) && (Args.containsKey("isAllAccount"))) {
                isAllAccount = Args.getBoolean("isAllAccount");
            }

            if (Args != null) {
                // The parcelable is looked up under a fixed key, so the fragment that creates this
                // one must store the visit under that same key.
                if (Args.containsKey("SV_SiteVisitsObject")) {
                    objSiteVisitsClass = Args.getParcelable("SV_SiteVisitsObject");
                }

                if (Args.containsKey(ARG_IS_FROM_TASK_MANAGER)) {
                    IsFromTaskManager = Args.getBoolean(ARG_IS_FROM_TASK_MANAGER);
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            BugUtils.sendErrorReport(mActivity, mContext, ex,
                    MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        TAG = "onCreateView:";
        Log.d(MODULE, TAG);
        View rootView = inflater.inflate(R.layout.fragment_edit_job_site_visit, container,
                false);

        // The fonts load before initUI because initUI applies them to the labels straight away.
        tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Bold.ttf");

        try {

            setHasOptionsMenu(false);
            if (rootView != null)
                initUI(rootView);

            if (savedInstanceState == null) {
                TAG = "onCreateView:";
                Log.d(MODULE, TAG + " savedInstanceState null");
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            BugUtils.sendErrorReport(mActivity, mContext, ex,
                    MyApplication.isActivityVisible());
        }
        return rootView;
    }



    /**
     * Finds the views in the inflated layout and hides the shared More button in the action bar's
     * custom view. It also records the heading's starting text, which LoadValues extends later.
     */
    private void initUI(View rootView) {

        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {


            label_heading           =    (TextView)         rootView.findViewById(R.id.lblHeadingInAT);
            imgCreatedUserType      =   (ImageButton)      rootView.findViewById(R.id.site_visit_owner_icon);
            label_site_visit_owner_name =(TextView)         rootView.findViewById(R.id.site_visits_owner_name);
            label_site_visit_date       = (TextView)        rootView.findViewById(R.id.site_visits_date);
            label_arrival_time          =(TextView)         rootView.findViewById(R.id.arrival_start_time);
            label_left_time             =(TextView)         rootView.findViewById(R.id.site_left_time);
            label_site_visits           =(TextView)         rootView.findViewById(R.id.lbl_site_visits);
            btnSave                     = (Button)          rootView.findViewById(R.id.btn_save_site_visit);
            imgView_Save                = (ImageView)       rootView.findViewById(R.id.imgView_Save);


            // The More button lives in the activity's action bar, not in this layout, so it stays
            // hidden after this fragment's views are gone.
            Btn_More   = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More  .setVisibility(View.GONE);
            BtnLoadMore = new Button(mActivity);
            mActivity.getSupportActionBar().getCustomView();


            /*Set The TypeFace */
            label_heading   .setTypeface(tf_dosis_light);
            // Stores the layout's own heading text, so that LoadValues can append the task name to
            // it without repeating the name on a later onStart.
            Str_Heading = label_heading.getText().toString();
            label_site_visit_owner_name.setTypeface(tf_dosis_bold);
            label_site_visit_date.setTypeface(tf_dosis_light);
            label_arrival_time  .setTypeface(tf_dosis_light);
            label_left_time     .setTypeface(tf_dosis_light);
            label_site_visits   .setTypeface(tf_dosis_light);

            AppUtils.getAppPreference().getString("Shared_UserType", "");
        }catch (Exception ex){
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        setAppTitle();
    }


    /**
     * Method to set the action bar header
     * */
    private void setAppTitle()
    {
        TAG = "setAppTitle";
        Log.d(MODULE, TAG);

        try
        {
            TextView lblAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            lblAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));

            // Views reached from the task manager show that title. Every other entry shows the
            // jobs title.
            if(IsFromTaskManager)
                lblAppTitle.setText("Task Manager");
            else
                lblAppTitle.setText("Jobs Manager");
        }catch (Exception ex){
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
    }

    /**
     * This runs again each time the fragment is shown. LoadValues then resets the labels from the
     * visit object, so edits that were not saved are lost.
     */
    @Override
    public void onStart() {

        super.onStart();

        TAG = "onStart:";
        Log.d(MODULE, TAG);

        try {
            mManager = mActivity.getSupportFragmentManager();
            // The adapter and the listeners are set up before LoadValues, which fills the labels
            // the listeners act on.
            LoadMoreMenu();
            SetListeners();

            LoadValues();

            int cnt = mActivity.getSupportFragmentManager().getBackStackEntryCount();
            mActivity.getSupportFragmentManager().getBackStackEntryAt(cnt - 1).getName();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            BugUtils.sendErrorReport(mActivity, mContext, ex,
                    MyApplication.isActivityVisible());
        }

    }


    /**
     * All the views share one listener, which switches on the view id.
     */
    public void SetListeners(){

        Btn_More.setOnClickListener(_OnClickListener);
        btnSave.setOnClickListener(_OnClickListener);
        imgView_Save.setOnClickListener(_OnClickListener);
        label_site_visit_date.setOnClickListener(_OnClickListener);
        label_arrival_time.setOnClickListener(_OnClickListener);
        label_left_time.setOnClickListener(_OnClickListener);
    }


    /**
     * Builds an empty item list and its adapter. ShowMoreMenu uses the adapter, so this must run
     * first.
     */
    public void LoadMoreMenu(){
        TAG = "LoadMoreMenu";
        Log.d(MODULE, TAG);
        try{
            Lst_MoreMenu    =   new ArrayList<MoreMenuModel>();
            _AdapterMoreMenu     =   new MoreMenuAdapter(mActivity, Lst_MoreMenu);
        }catch (Exception ex){
            Log.d(MODULE, TAG + " Exception Occurs " + ex);
        }
    }


    /**
     * Each item click only closes the popup. It assumes ShowMoreMenu has already created
     * popupWindow.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try{
                TAG = "OnItemClickListener";
                Log.d(MODULE, TAG);
                Log.d(MODULE, TAG + "More item Selected");

                if(popupWindow.isShowing()){
                    popupWindow.dismiss();

                }
            }catch (Exception ex){
                ex.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + ex);
                BugUtils.sendErrorReport(mActivity,
                        mContext, ex,
                        MyApplication.isActivityVisible());
            }
        }
    };



    /**
     * Sends date and time label taps to the pickers, each opened at the label's current value. A
     * tap on the save icon checks that arrival is not after leaving before sending the update.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try{
                switch (view.getId()){
                    case R.id.arrival_start_time:
                        showTimePcikerDialog(1, Str_Arrival_Time);
                        break;
                    case R.id.site_left_time:
                        showTimePcikerDialog(2, Str_Left_Time);
                        break;
                    case R.id.imgView_Save:

                        // Both strings use the same visit date, so the comparison below depends
                        // only on the two label times.
                        String InTime = label_site_visit_date.getText().toString() + " " + label_arrival_time.getText().toString();
                        String OutTime = label_site_visit_date.getText().toString() + " " + label_left_time.getText().toString();
                        Date InDate = new Date(InTime);
                        Date OutDate = new Date(OutTime);

                        // Equal times pass this check. Only an arrival strictly later than the
                        // leaving time raises the alert and stops the save.
                        if(InDate.after(OutDate)){
                            AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
                                    "Left Site time you have entered is less than the Arrival On Site time.\nPlease enter a valid Left Site time.", 0);
                        }else {
                            UpdateJobSiteVisit();
                        }


                        break;
                    case R.id.site_visits_date:
                        showDatePcikerDialog(1,label_site_visit_date.getText().toString());
                        break;
                }


            }catch (Exception ex){
                ex.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + ex);
                BugUtils.sendErrorReport(mActivity,
                        mContext, ex,
                        MyApplication.isActivityVisible());
            }
        }
    };



    /**
     * Asks the server for the visit's details, using the same ids FormUrl sends but without times.
     * The reply goes to onEditSiteVisitsLoaded.
     */
    public void GtSiteVisitDetails() {
        String nURL =AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetSiteVisitsDetailsByID";
        // Only the all-account mode checks the network first. The other branch always starts the
        // task and passes the online state for the task to act on.
        if(isAllAccount){
            if (AppUtils.isNetworkAvail(mContext)) {
                LoadUpdateSiteVisits nLoadJobs = new LoadUpdateSiteVisits(mActivity, this, FormGetDetailsUrl(), nURL,
                        AppUtils.isOnline(mContext));
                nLoadJobs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings."
                        , 0);
            }

        }else{
            LoadUpdateSiteVisits nLoadJobs = new LoadUpdateSiteVisits(mActivity, this, FormGetDetailsUrl(), nURL
                    ,AppUtils.isOnline(mContext));
            nLoadJobs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Sends the edited arrival and left times to the server, using the FormUrl parameters. The
     * outcome comes back to onEditSiteVisitsLoaded.
     */
    public void UpdateJobSiteVisit(){
        String nURL = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivalLeftSiteGPSByManager";

        if(isAllAccount) {
            if (AppUtils.isNetworkAvail(mContext)) {
                LoadUpdateSiteVisits nLoadJobs = new LoadUpdateSiteVisits(mActivity, this, FormUrl(), nURL,
                        AppUtils.isNetworkAvail(mContext));
                nLoadJobs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                AppUtils.showAlert(mActivity, "TeamKonnect", "Internet connection unavailable! Please check your settings."
                        , 0);
            }
        }else{
            LoadUpdateSiteVisits nLoadJobs = new LoadUpdateSiteVisits(mActivity, this, FormUrl(), nURL
                    , AppUtils.isOnline(mContext));
            nLoadJobs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Builds the update request parameters in this order: user id, site visit id, record id (the
     * task id), then the arrival and left times in GMT. If any step throws, the exception is
     * logged and the pairs added so far are returned.
     */
    public List<Pair<String, String>> FormUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        List<Pair<String, String>> params = new ArrayList<>(2);
        try {
            params.add(new Pair<>("UserID", AppUtils.G_USERID));
            params.add(new Pair<>("SiteVisitID",objSiteVisitsClass.getSiteVisitId()));
            params.add(new Pair<>("RecordId",objSiteVisitsClass.getTaskId()));

            String arrivalTime	=	label_arrival_time.getText().toString();
            String leftTime		=	label_left_time.getText().toString();
            String date         =   "";

            // The pattern uses HH, so the 24-hour "HH:mm" text the labels hold parses directly.
            // Without a time zone it reads the text in the device's default zone.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            // Str_Site_Visit_Date is already "yyyy-MM-dd", and the replace turns a slash-separated
            // value into that form. For example "yyyy-MM-dd" plus " 09:30" parses as half past
            // nine local time.
            Date dArrivalDate = sdfDate.parse(Str_Site_Visit_Date.replace("/", "-") + " " + arrivalTime);

            // Times are sent to the server in GMT
            SimpleDateFormat sdfGmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sdfGmt.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Formatting the local instant with the GMT formatter shifts the clock text. For
            // example, on a device at GMT+05:30, 09:30 becomes 04:00, and near midnight the date
            // part can change too.
            date		=    sdfGmt.format(dArrivalDate);
            params.add(new Pair<>("SiteArrivalDate", date));

            // The left time uses the same visit date as the arrival, so a visit that runs past
            // midnight cannot be expressed.
            date = sdfGmt.format(sdfDate.parse(Str_Site_Visit_Date.replace("/", "-") + " " + leftTime));
            params.add(new Pair<>("SiteLeftDate",  date));

        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return params;
    }



    /**
     * Builds only the three identifying parameters. GtSiteVisitDetails uses them to fetch the
     * visit's details.
     */
    public List<Pair<String, String>> FormGetDetailsUrl() {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);

        List<Pair<String, String>> params = new ArrayList<>(2);
        try {
            params.add(new Pair<>("UserID", AppUtils.G_USERID));
            params.add(new Pair<>("SiteVisitID",objSiteVisitsClass.getSiteVisitId()));
            params.add(new Pair<>("RecordId",objSiteVisitsClass.getTaskId()));
        } catch (Exception ex) {
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }
        return params;
    }
    /**
     *
     * Method to hide the keyboard when user perform the actions

     *
     * */
    public void HideKeyBoard()
    {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);

        try
        {
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The fragment's root view supplies the window token. This runs before each picker
            // opens, so the soft keyboard is closed first.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }catch(Exception ex)
        {
            ex.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + ex);
            BugUtils.sendErrorReport(mActivity, mContext, ex,
                    MyApplication.isActivityVisible());
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }


    /**
     * Every menu item counts as handled, so no item reaches the activity's own handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);
    }


    /**
     * Copies the visit object into the labels. Dates from the server are text with a fixed-length
     * wrapper around epoch milliseconds, which gives both the date label and the arrival time.
     */
    @SuppressLint("SimpleDateFormat")
    public void LoadValues(){
        TAG =   "LoadValues";
        Log.d(MODULE, TAG);
        System.out.println("Object " + objSiteVisitsClass.toString());
        try {

            // Append the task name to the heading
            if (!objSiteVisitsClass.getTaskName().equals("")) {
                // The task name is appended to the heading text the label held when the view was
                // created, separated by a space.
                label_heading.setText(Str_Heading + " " + objSiteVisitsClass.getTaskName());
            }

            // A created-by type equal to "Manager", ignoring case, gets the manager icon. Any
            // other non-empty type gets the other icon, and an empty one leaves the layout's icon.
            if ((imgCreatedUserType != null) && !(objSiteVisitsClass.getCreatedUserType().equals(""))) {
                if (objSiteVisitsClass.getCreatedUserType().equalsIgnoreCase("Manager")) {
                    imgCreatedUserType.setImageResource(R.drawable.task_sitevisit_mgr);
                } else {
                    imgCreatedUserType.setImageResource(R.drawable.task_sitevisit_eng);
                }
            }

            if ((label_site_visit_owner_name != null) && !(objSiteVisitsClass.getCreatedUserName().equals(""))) {
                label_site_visit_owner_name.setText(objSiteVisitsClass.getCreatedUserName());
            }

            // The arrival date gives both the displayed date and the stored form that FormUrl
            // uses. The left date's own date part is never shown.
            if ((label_site_visit_date != null) && !(objSiteVisitsClass.getSiteArrivalDate().equals(""))) {

                SimpleDateFormat sdfDt  =   new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat simDt  =   new SimpleDateFormat("yyyy-MM-dd");
                // Drops the first five characters and the last one, then parses the rest as
                // milliseconds. A value that is shorter or not numeric throws, and the catch below
                // leaves the remaining labels unset.
                long milSeconds = Long.parseLong(objSiteVisitsClass.getSiteArrivalDate().
                        substring(5, objSiteVisitsClass.getSiteArrivalDate().length() - 1));

                String Str_Date =   sdfDt.format(new Date(milSeconds));
                // The label shows "dd/MM/yyyy", which the date picker splits on "/". The field
                // keeps "yyyy-MM-dd" for FormUrl.
                Str_Site_Visit_Date  =   simDt.format(new Date(milSeconds));
                label_site_visit_date.setText(Str_Date);
            }

            if(label_arrival_time   !=  null) {

                // The time is formatted in the device's default zone, the same zone FormUrl uses
                // to parse it back before converting to GMT.
                if (!(objSiteVisitsClass.getSiteArrivalDate().equals(""))) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    String arrivalTime = objSiteVisitsClass.getSiteArrivalDate().
                            substring(5, (objSiteVisitsClass.getSiteArrivalDate().length() - 1));
                    long milSeconds = Long.parseLong(arrivalTime);

                    String Str_ArrTime = sdf.format(new Date(milSeconds));
                    label_arrival_time.setText(Str_ArrTime);
                    Str_Arrival_Time = Str_ArrTime;
                } else {
                    // With no arrival date, both the label and the field show "00:00", so the time
                    // picker opens at midnight.
                    label_arrival_time.setText("00:00");
                    Str_Arrival_Time = "00:00";
                }
            }

            if(label_left_time  !=  null) {
                // Decoded the same way as the arrival date. An empty value also falls back to
                // "00:00".
                if (!(objSiteVisitsClass.getSiteLeftDate().equals(""))) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    String leftTime = objSiteVisitsClass.getSiteLeftDate().
                            substring(5, (objSiteVisitsClass.getSiteLeftDate().length() - 1));
                    System.out.println("Left Time" + leftTime);
                    long milSeconds = Long.parseLong(leftTime);

                    String Str_ArrTime = sdf.format(new Date(milSeconds));
                    label_left_time.setText(Str_ArrTime);
                    Str_Left_Time = Str_ArrTime;
                } else {
                    label_left_time.setText("00:00");
                    Str_Left_Time = "00:00";
                }
            }

        }catch (Exception ex){
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }catch (OutOfMemoryError ex){

        }
    }


    /*
    *
    * Method to show the more menu popup
    *
    * */
    public void ShowMoreMenu(){
        // Creates a new popup on each call, fills it with the More menu adapter and anchors it
        // under the action bar's More button.
        TAG = "ShowMoreMenu";
        Log.d(MODULE, TAG);

        try {
            popupWindow  =   new PopupWindow(mActivity);
            Drawable popBg = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
            popupWindow.setBackgroundDrawable(popBg);

            ListView lstMore = new ListView(mActivity);
            lstMore.setAdapter(_AdapterMoreMenu);
            Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
            popupWindow.setFocusable(true);

            popupWindow.setContentView(lstMore);

            lstMore.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                    .LayoutParams.WRAP_CONTENT));
            // Measuring with unspecified specs makes the list work out its content size before the
            // popup is shown.
            lstMore.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            lstMore.setOnItemClickListener(_OnMoreItemClickListener);


            // The width comes from a dimension resource, while the height wraps the list's
            // content.
            int Width  = (int) getResources().getDimension(R.dimen.more_menu_width);

            popupWindow.setWidth(Width);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            lstMore.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
            popupWindow.showAsDropDown(Btn_More);

        }catch (Exception ex){
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }catch (OutOfMemoryError ex){

        }
    }


    /**
     * Opens a date picker that cannot be cancelled. It starts at today, or at the "dd/MM/yyyy"
     * text passed in if any. A chosen date updates both the label and Str_Site_Visit_Date when
     * PickerFor is 1.
     */
    protected void showDatePcikerDialog(final int PickerFor, String date) {
        TAG = "showDatePcikerDialog";
        Log.d(MODULE, TAG);

        HideKeyBoard();
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int Year, int Month, int day) {
                String nDay = "", nMonth = "", nYear = "";
                // Pads day and month to two digits. For example, day 5 with the zero-based month
                // index 2 gives "05" and "03".
                if (day < 10)
                    nDay = "0" + day;
                else
                    nDay = day + "";

                // The picker's month starts at 0, so 1 is added after the padding check. Index 8
                // gives "09", and index 9 gives "10" with no padding.
                if (Month < 9)
                    nMonth = "0" + (Month + 1);
                else
                    nMonth = (Month + 1) + "";

                nYear = Year + "";

                // Only value 1 is handled, so any other PickerFor leaves the label and the field
                // unchanged.
                if(PickerFor == 1) {
                    label_site_visit_date.setText(nDay + "/" + nMonth + "/" + nYear);
                    Str_Site_Visit_Date = nYear+"-"+nMonth+"-"+nDay;
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        //A little set up on picherview with split and updateDatestatements to consider the current value in the dialog.
        String[] dateSplit;
        // The text is read as day/month/year and the month is made zero-based for the dialog. For
        // example, "05/03/yyyy" opens at month index 2, day 5. Text in another form throws out of
        // this method.
        if(date.length() > 0){
            dateSplit = date.split("/");
            datePickerDialog.updateDate(Integer.parseInt(dateSplit[2]), Integer.parseInt(dateSplit[1]) - 1, Integer.parseInt(dateSplit[0]));
        }

        datePickerDialog.setCancelable(false);
        datePickerDialog.show();

    }




    /*
    * Method to Show time Pick Dialog
    * ParamIn         :       1      -  Arrival Time
    *                         2      -  Left Time
    *
    * */
    protected void showTimePcikerDialog(final int PickerFor,String time) {
        TAG = "showTimePcikerDialog";
        Log.d(MODULE, TAG);

        HideKeyBoard();
        // The dialog first shows the current hour and minute in 24-hour mode. A non-empty "HH:mm"
        // passed in then replaces them.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        final int min = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String sHour, sMinute;
                if (hourOfDay < 10)
                    sHour = "0" + hourOfDay;
                else
                    sHour = "" + hourOfDay;

                if (minute < 10)
                    sMinute = "0" + minute;
                else
                    sMinute = "" + minute;

                // PickerFor 1 updates the arrival label and field, 2 updates the left label and
                // field, and any other value changes nothing. For example, 9 hours and 5 minutes
                // become "09:05".
                if(PickerFor == 1) {
                    label_arrival_time.setText(sHour + ":" + sMinute);
                    Str_Arrival_Time = sHour + ":" + sMinute;
                }else if(PickerFor == 2){
                    label_left_time.setText(sHour + ":" + sMinute);
                    Str_Left_Time = sHour + ":" + sMinute;
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), min , true);
        String[] dateSplit;
        // An empty time keeps the current clock time and adds a title. A value without a colon
        // would throw when its second part is read.
        if(time.length() > 0){
            dateSplit = time.split(":");
            timePickerDialog.updateTime(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]));
        }else{
            timePickerDialog.setTitle("Select Time");
        }

        timePickerDialog.setCancelable(false);
        timePickerDialog.show();

    }


    /**
     * Receives the result of either LoadUpdateSiteVisits request. Only a successful call with one
     * of two result codes produces an alert, and every other result is ignored with nothing shown.
     */
    @Override
    public void onEditSiteVisitsLoaded(boolean success, String value, int isEditImage) {

        if (success) {

            // "01" brings up the success alert with type 2, and "11" brings up the failure alert
            // with type 0. AppUtils.showAlert decides how each type behaves.
            if(value.equals("01")){
                AppUtils.showAlert(mActivity, "Site Visit", "Details Updated Successfully", 2);

            }else if(value.equals("11")){
                AppUtils.showAlert(mActivity, "Site Visit", "Details submission failed for unknown reasons. Please contact TK administrator.", 0);

            }
        }

    }
}
