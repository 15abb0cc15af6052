/*
 * Shows and saves an edit form for one business record, which arrives in the fragment arguments as
 * a parcelable under "B_BusinessObject". onCreate prepares the context and empty lookup lists.
 * onCreateView copies the record into the Str_* fields and fills the category, customer-type,
 * county, postcode and country lists, either from local database helpers or, when a table is
 * empty, from async loaders that report back through the listener methods this class implements.
 * onStart restores saved state, writes the fields into the views and attaches listeners. The Str_*
 * fields, the lookup lists and the category selection are the state all these steps share, and
 * getSavedState with PerformOnStartOperation carries that state across view recreation. Saving
 * validates the form, then either sends it through AddEditBusinessProcess or writes it to local
 * company tables, and finally opens a business-detail fragment.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.asyncprocesses.AddEditBusinessProcess;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCategoryList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCountryList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCountyList;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCustomerType;
import com.ixbevia.teamkonnect.asyncprocesses.LoadPostcodeList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCatgryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppCountryHelper;
import com.ixbevia.teamkonnect.database.AppCountyHelper;
import com.ixbevia.teamkonnect.database.AppCustomerTypeHelper;
import com.ixbevia.teamkonnect.database.AppPostCodeHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompCatgryHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompanyHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.BusLstListener;
import com.ixbevia.teamkonnect.listeners.CatListListener;
import com.ixbevia.teamkonnect.listeners.CountryListListener;
import com.ixbevia.teamkonnect.listeners.CountyListListener;
import com.ixbevia.teamkonnect.listeners.CustomerTypeListListener;
import com.ixbevia.teamkonnect.listeners.PostcodeListListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements the loader callbacks and the parent-company picker's listener, so async tasks and the
 * picker can hand their results back to this instance. onBusDetailLoaded, onContListLoaded and the
 * two task-detail callbacks have empty bodies here.
 */
public class FragmentEditBusiness extends Fragment  implements
                    CatListListener, CountyListListener,CustomerTypeListListener, BusLstListener,
                    DialogFragmentBusinessList.SelectBusinessDialogListener,AddEditBusinessListener,
                    PostcodeListListener,CountryListListener{

    /**
     * Key under which the navigation methods store a getSavedState() bundle inside the fragment's
     * own arguments before they replace this fragment.
     */
    static final String ARG_SAVED_STATE = "EditBusinessSavedState";
    TextView Btn_ParentCompany,Btn_CategorySelect;
    
    Spinner Spinner_Country,Spinner_CustomerType,Spinner_County,Spinner_PostCode;
    EditText Txt_BusinessName,Txt_Address,Txt_PhoneNo,Txt_FaxNo,Txt_Email,Txt_WebAddress,Txt_FacebookUrl,Txt_TwitterUrl,
            Txt_GooglePlusUrl,Txt_LinkedInUrl,Txt_Search,Txt_MobileNo;
    TextView lbl_Heading;
    Button Btn_Save,Btn_More;
    private FragmentManager mManager;
    /**
     * categoryItems holds the category names in Lst_Category order and is what the multi-choice
     * dialog shows. businessItems holds the names from Lst_TotalBusiness and is rebuilt on each
     * page of businesses.
     */
    String[] categoryItems,businessItems;
    /**
     * Parallel to Lst_Category: checkedItems[i] is true when category i is ticked. ConverToArray
     * must size it before CheckAndSetCategories writes into it.
     */
    boolean[] checkedItems;
    /**
     * Indexes into Lst_Category in the order the user ticked them, not sorted. The name text and
     * the id list sent on save are both built from this list, so its order decides theirs.
     */
    ArrayList<Integer> mSelectedItems = new ArrayList<Integer>();

    ActionBarActivity mActivity;
    Bundle mSavedInstanceState;
    /**
     * These are static and therefore shared by every instance. Each method overwrites TAG on
     * entry, so it only prefixes the log lines of whichever method ran last.
     */
    public static String FRAGMENT_TITLE = "";
    public static String ALERT_TITLE = "";
    public static String TAG = "";

    ArrayList<CategoryClass> Lst_Category;
    ArrayList<County> Lst_County;
    ArrayList<CustomerType> Lst_CustomerType;
    ArrayList<BusinessListClass> Lst_Business,Lst_TotalBusiness;
    ArrayList<Postcode> Lst_Postcode;
    ArrayList<Country> Lst_Country;
    /**
     * The business record being edited. onCreateView copies it into the Str_* fields only while
     * this is still null, so a later view recreation keeps the user's edits instead of reloading
     * the record.
     */
    BusinessListClass objBusListCls;
    /**
     * Set to getArguments() in onCreate, so any putBundle on it writes into the fragment's real
     * arguments bundle.
     */
    Bundle Args = new Bundle();

    private MoreMenuAdapter _AdapterMoreMenu;
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    PopupWindow popupWindow;
    Context mContext;

    /**
     * Each id starts at a default value. onCreateView replaces empty ids read from the record with
     * the same defaults, and the spinner listeners fall back to them when position 0 is picked.
     * The country id uses its own fixed default rather than the shared one.
     */
    String Str_CategoryId = "00000000-0000-0000-0000-000000000000",
            Str_CountyId = "00000000-0000-0000-0000-000000000000",
            Str_CustomerTypeId = "00000000-0000-0000-0000-000000000000",
            Str_CompanyId = "00000000-0000-0000-0000-000000000000" ,
            Str_ParentCompanyId = "00000000-0000-0000-0000-000000000000",
            Str_PostcodeId = "00000000-0000-0000-0000-000000000000",
            Str_CountryId = "469ea834-b6c4-4f73-93c0-4a0830a5a1d7",

    Str_CompanyName ="",  Str_Address ="",Str_PostCode ="", Str_Country = "", Str_MobileNo = "",
            Str_TelePhoneNo = "",Str_FaxNo ="" ,Str_Email = "",Str_WebAddress = "",Str_FacebookUrl = "",
            Str_TwitterUrl = "",Str_GooglePlusUrl = "",Str_LinkedInUrl = "",Str_BusinessName = "",Str_crtDt ="",
            Str_Latitude ="",Str_Longitude ="",Str_ParentCompanyName = "Select";

    /**
     * Paging counters for the business list. LastRecordNo moves forward by the size of each page
     * that loads successfully.
     */
    private int LastRecordNo = 1;private int LastListSize = 0;
     public String Str_SearchTerm = "";
    public static final String MODULE = "FragmentEditBusiness";
    ToggleButton togglebutton_location;
    EditText editlatitude,editlongitude;

    /**
     * Built once, when the instance is created, from AppUtils.G_SITE_URL plus a fixed service
     * path. A later change to G_SITE_URL does not reach it.
     */
    String Str_ParentCompanyUrl = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListParentCompanies";

    /**
     * Bundle keys shared by getSavedState, onSaveInstanceState and PerformOnStartOperation. A key
     * renamed in one of them must be renamed in all three, or the restored value comes back null.
     */
    static final String ARG_CAT_LIST = "EBBusinessCategoryList",
            ARG_CAT_IDS = "EBBusinessCategoryIds",
            ARG_CAT_BOOLEAN_VALUES = "EBBusinessBooleans",
            ARG_COUNTY_LIST = "EBBusinessCountyList",
            ARG_COUNTY_ID = "EBBusinessCountyId",
            ARG_CUSTOMERTYPE_LIST = "EBCustomerTypeList",
            ARG_CUSTOMER_TYPE_ID = "EBCustomerTypeId",
            ARG_PARENT_COMPANY_NAME_TEXT = "EBParentCompanyNameText",
            ARG_COMPANY_ID = "EBCompanyId",
            ARG_POSTCODE_LIST = "ABBusinessPostcodeList",
            ARG_COUNTRY_LIST = "ABBusinessCountryList";
    /**
     * Text of the category button while no category is ticked; getSelectedCategoryNames returns it
     * in that case.
     */
    public static String BTN_CAT_TEXT = "Select Categories";
    /**
     * Read from the "isAllAccount" argument. When true, save always goes through the network task
     * and never takes the local-database path, and the flag is forwarded to the detail fragment.
     */
    boolean isAllAccount = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE,TAG);
        try{
            mContext = getActivity();
            mActivity = (ActionBarActivity)getActivity();
            ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
            mManager = mActivity.getSupportFragmentManager();
            // Keeping savedInstanceState here lets onCreateView and onStart tell a recreated
            // fragment apart from a fresh one. onDestroyView and the Goto* methods later replace
            // this value with their own bundle.
            mSavedInstanceState = savedInstanceState;
            Lst_Category = new ArrayList<CategoryClass>();
            Lst_County = new ArrayList<County>();
            Lst_Postcode = new ArrayList<Postcode>();
            Lst_Country = new ArrayList<Country>();
            Lst_CustomerType = new ArrayList<CustomerType>();
            Lst_Business = new ArrayList<BusinessListClass>();
            Lst_TotalBusiness = new ArrayList<BusinessListClass>();
            // This may be null when no arguments were set. Every later read of Args checks for
            // null first.
            Args = getArguments();
        }catch (Exception e){
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            e.printStackTrace();
            // Any failure during setup is logged and reported, and the fragment continues with
            // whatever was assigned before the exception.
            Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE,TAG);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_editbusiness, container, false);
        TAG = "CreateView";
        Log.d(MODULE,TAG);
        try{
            setHasOptionsMenu(false);

            // initUI must run before anything below, because the record copy writes to
            // Btn_CategorySelect and the list code binds spinners.
            if(rootView!=null){
                initUI(rootView);
            }

            if(Args!=null && Args.containsKey("isAllAccount"))
                isAllAccount = Args.getBoolean("isAllAccount");

            // If "B_BusinessObject" is missing, getParcelable returns null and the next line
            // throws. The catch block then logs it, and the list loading below is skipped for this
            // call.
            if(Args!=null && objBusListCls==null){
                objBusListCls = Args.getParcelable("B_BusinessObject");
                // Empty ids from the record are replaced by the defaults, so spinner lookups,
                // CheckAndSetCategories and the save parameters never see an empty id.
                Str_CategoryId = objBusListCls.getMCategoryId();
                if(Str_CategoryId.equals(""))
                    Str_CategoryId = "00000000-0000-0000-0000-000000000000";
                String BtnText = objBusListCls.getCategoryNames().trim();
                Btn_CategorySelect.setText(BtnText);

                Str_CompanyId = objBusListCls.getCompanyID();
                if(Str_CompanyId.equals(""))
                    Str_CompanyId = "00000000-0000-0000-0000-000000000000";
                Str_Address = objBusListCls.getAddress1();
                Str_BusinessName = objBusListCls.getCompanyName();
                Str_Email = objBusListCls.getEmailID();
                Str_FacebookUrl = objBusListCls.getFaceBook();
                Str_FaxNo = objBusListCls.getFaxNo();
                Str_GooglePlusUrl = objBusListCls.getGooglePlus();
                Str_LinkedInUrl = objBusListCls.getLinkedIN();
                Str_TelePhoneNo = objBusListCls.getPhoneNo();
                // Str_PostCode and Str_PostcodeId are both taken from getPostCodeID(). Only
                // Str_PostcodeId is later changed by the postcode spinner.
                Str_PostCode = objBusListCls.getPostCodeID();
                Str_TwitterUrl = objBusListCls.getTwitter();
                Str_WebAddress = objBusListCls.getWebsite();
                Str_ParentCompanyId = objBusListCls.getParentCompanyID();
                Str_ParentCompanyName = objBusListCls.getParentCompany();
                Str_CountyId = objBusListCls.getCountyID();
                Str_CustomerTypeId = objBusListCls.getCustomerTypeID();
                Str_CountryId = objBusListCls.getCountryID();
                Str_PostcodeId = objBusListCls.getPostCodeID();
                Str_crtDt = objBusListCls.getCreatedDt();
                Log.d(MODULE, TAG + "ParentCompany ID "+ Str_ParentCompanyId);
                Log.d(MODULE, TAG + "ParentCompanyName "+ Str_ParentCompanyName);
                Log.d(MODULE, TAG + "CountyId "+ Str_CountyId);
                Log.d(MODULE, TAG + "CustomerTypeId  "+ Str_CustomerTypeId);
                Log.d(MODULE, TAG + "Str_CountryId  "+ Str_CountryId);
                if(Str_ParentCompanyId.equals(""))
                    Str_ParentCompanyId = "00000000-0000-0000-0000-000000000000";
                if(Str_ParentCompanyName.equals(""))
                    Str_ParentCompanyName = "Select";
                if(Str_CountyId.equals(""))
                    Str_CountyId = "00000000-0000-0000-0000-000000000000";
                if(Str_CustomerTypeId.equals(""))
                    Str_CustomerTypeId = "00000000-0000-0000-0000-000000000000";
                if(Str_CountryId.equals(""))
                    Str_CountryId = "469ea834-b6c4-4f73-93c0-4a0830a5a1d7";
                if(Str_PostcodeId.equals(""))
                    Str_PostcodeId = "00000000-0000-0000-0000-000000000000";
                Str_Latitude = objBusListCls.getLatitude();
                Str_Longitude = objBusListCls.getLongitude();
            }

            // A null savedInstanceState means a first show, or a return from the back stack where
            // the instance was kept. In both cases lists are read from the database.
            if(savedInstanceState==null){
                AppCategoryHelper mCategoryHelper = new AppCategoryHelper(mContext);
                ArrayList<CategoryClass> LstTemp = mCategoryHelper.getCategoryListForSpinner("Select * from category");

                // When local category rows exist, they are used directly and no loader starts.
                if(LstTemp!=null && LstTemp.size() > 0 ){
                    if(Btn_CategorySelect!=null) {
                        Lst_Category = LstTemp;
                        ConverToArray(Lst_Category);
                        // mSavedInstanceState is non-null here only after onDestroyView or a Goto*
                        // method saved state, meaning the user is coming back from the back stack.
                        // The ticks restored in checkedItems are then kept, and only the button
                        // text is rebuilt. On a first show the ticks come from the record's
                        // comma-separated category ids.
                        if(mSavedInstanceState==null)
                            CheckAndSetCategories();
                        else
                            Btn_CategorySelect.setText(getSelectedCategoryNames());
                    }
                }
                else {
                    // No local categories: the loader fetches them, and onCatListLoaded later
                    // converts them and ticks the record's categories.
                    new LoadCategoryList(mActivity,FragmentEditBusiness.this, false, true,null)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                AppCustomerTypeHelper mCustTypHelper = new AppCustomerTypeHelper(mContext);
                ArrayList<CustomerType> LstTemp1  = mCustTypHelper.getCustTypeList();
                if(LstTemp1!=null && LstTemp1.size() > 0 ){
                    Lst_CustomerType = LstTemp1;
                    Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
                    // The selection is found by id, so the record's customer type appears already
                    // chosen.
                    Spinner_CustomerType.setSelection(AppUtils.GetCustomerTypeSelectedPosition(Lst_CustomerType, Str_CustomerTypeId));
                }
                else{
                    new LoadCustomerType(mActivity,FragmentEditBusiness.this,null)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                AppCountyHelper County_Helper = new AppCountyHelper(mContext);
                ArrayList<County> LstTemp2  = County_Helper.getCountyList("Select * from county");
                if(LstTemp2!=null && LstTemp2.size() > 0 ){
                    Lst_County = LstTemp2;
                    Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
                    Spinner_County.setSelection(AppUtils.GetCountySelectedPosition(Lst_County, Str_CountyId));
                }
                else{
                    // Each remaining list follows the same pattern: use local rows if any,
                    // otherwise start a loader whose callback binds the spinner and selects the
                    // current id.
                    new LoadCountyList(mActivity,FragmentEditBusiness.this,null,
                            "Loading categories,customer type & locations...Please wait...")
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                AppPostCodeHelper PostcodeHelper = new AppPostCodeHelper(mContext);
                ArrayList<Postcode> LstTemp3 = PostcodeHelper.getPostCodeListByQuery("Select * from postcode");
                if(LstTemp3!=null && LstTemp3.size() > 0 ){
                    Lst_Postcode = LstTemp3;
                    Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
                    Spinner_PostCode.setSelection(AppUtils.GetPostcodeSelectedPosition(Lst_Postcode,Str_PostcodeId));
                }
                else{
                    new LoadPostcodeList(mActivity,FragmentEditBusiness.this,null,
                            "Loading categories,customer type & locations...Please wait...")
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                AppCountryHelper mCountryHelper = new AppCountryHelper(mContext);
                ArrayList<Country> LstTemp4 = mCountryHelper.getCountryList();
                if(LstTemp4!=null && LstTemp4.size() > 0 ){
                    Lst_Country = LstTemp4;
                    Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
                    Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
                }
                else{
                    new LoadCountryList(mActivity,FragmentEditBusiness.this,null,
                            "Loading categories,customer type & locations...Please wait...")
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
            else if(savedInstanceState!=null){
                // After a system recreation, the lists and selections come back from the saved
                // bundle that onCreate stored in mSavedInstanceState.
                PerformOnStartOperation();
            }
        }catch (Exception e){
            Log.e(MODULE,TAG +", Exception Occurs " + e);
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        // Returned even when an exception was caught above, so the screen still shows, possibly
        // with unbound spinners.
        return rootView;
    }

    /**
     * Looks up every view the fragment uses and wires the location toggle. If an exception occurs
     * it is only logged, so views after the failing lookup stay null and later calls on them
     * throw.
     */
    private  void initUI(View rootView){
        TAG = "initUI";
        Log.d(MODULE,TAG);
        try {
            Btn_CategorySelect = (TextView) rootView.findViewById(R.id.btnCategorySelectInEB);
            Btn_ParentCompany = (TextView) rootView.findViewById(R.id.btnParentCompanyInEB);
            Spinner_CustomerType = (Spinner) rootView.findViewById(R.id.spnCustomerTypeInEB);
            Spinner_County = (Spinner) rootView.findViewById(R.id.spnCountyInEB);
            Txt_BusinessName = (EditText) rootView.findViewById(R.id.txtBusinessNameInEB);
            Txt_Address = (EditText) rootView.findViewById(R.id.txtAddressOneAB);

            Spinner_PostCode = (Spinner) rootView.findViewById(R.id.spnPostCodeInEB);
            Spinner_Country = (Spinner) rootView.findViewById(R.id.spnCountryInEB);
            Txt_PhoneNo = (EditText) rootView.findViewById(R.id.txtPhoneNoInEB);
            Txt_FaxNo = (EditText) rootView.findViewById(R.id.txtFaxNoInEB);
            Txt_Email = (EditText) rootView.findViewById(R.id.txtEmailInEB);
            Txt_WebAddress = (EditText) rootView.findViewById(R.id.txtWebAddress);
            Txt_FacebookUrl = (EditText) rootView.findViewById(R.id.txtFBUrlInEB);
            Txt_TwitterUrl = (EditText) rootView.findViewById(R.id.txtTwitterUrlInEB);
            Txt_GooglePlusUrl = (EditText) rootView.findViewById(R.id.txtGPlusUrlInEB);
            Txt_LinkedInUrl = (EditText) rootView.findViewById(R.id.txtLinkedInUrlInEB);
            lbl_Heading = (TextView) rootView.findViewById(R.id.lblHeadingInEB);
            Btn_Save = (Button) rootView.findViewById(R.id.btnSaveInEB);
            // Btn_More lives in the activity's action-bar custom view, not in this layout. It is
            // hidden here, so the "more" popup is reachable only if something else makes the
            // button visible.
            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.GONE);

            editlatitude = (EditText) rootView.findViewById(R.id.editlatitude);

            editlongitude = (EditText) rootView.findViewById(R.id.editlongitude1);

            togglebutton_location = (ToggleButton) rootView.findViewById(R.id.togglebutton_location);

            togglebutton_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning the toggle on asks a new GPSTracker for a position and copies its
                    // latitude and longitude fields into the two edit texts.
                    if (togglebutton_location.isChecked()) {
                        GPSTracker gps = new GPSTracker(getActivity());

                        // check if GPS enabled
                        if (gps.canGetLocation()) {

                            double latitude = gps.latitude;
                            editlatitude.setText(String.valueOf(latitude));
                            double longitude = gps.longitude;
                            editlongitude.setText(String.valueOf(longitude));

                        } else {
                            // can't get location
                            // GPS or Network is not enabled
                            // Ask user to enable GPS/network in settings
                            gps.showSettingsAlert();
                            // With no location provider available, the settings prompt is shown
                            // and the toggle is switched back off, so its state matches the empty
                            // coordinate fields.
                            togglebutton_location.setChecked(false);
                        }
                    } else {
                        // Turning the toggle off clears both coordinates. IsValid later turns
                        // empty coordinates into "0.00".
                        editlatitude.setText("");
                        editlongitude.setText("");
                    }
                }
            });
        }catch(Exception e){
            Log.e(MODULE,TAG +", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE,TAG);

        try{
            mManager = mActivity.getSupportFragmentManager();
            // This runs again here even if onCreateView already called it, so when saved state
            // exists the lists always come from that bundle.
            PerformOnStartOperation();

            // Binding from the restored lists covers the case where onCreateView skipped loading
            // because savedInstanceState was non-null.
            if(mSavedInstanceState!=null){
                Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
                Spinner_CustomerType.setSelection(AppUtils.GetCustomerTypeSelectedPosition(Lst_CustomerType, Str_CustomerTypeId));
                Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
                Spinner_County.setSelection(AppUtils.GetCountySelectedPosition(Lst_County, Str_CountyId));

                Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
                Spinner_PostCode.setSelection(AppUtils.GetPostcodeSelectedPosition(Lst_Postcode, Str_PostcodeId));
                Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
                Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
            }

            // FillData writes the fields into the views before SetListeners attaches handlers. The
            // spinner handlers index the lists by position, so the lists have to be in place
            // before the handlers are attached.
            FillData();
            SetListeners();
            // Moves focus to the category button so no edit text opens the keyboard on start.
            Btn_CategorySelect.requestFocusFromTouch();
        }catch (Exception e){
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Connects the buttons, spinners and address editor to the listener fields at the bottom of
     * the class. All buttons share one click listener that dispatches on view id.
     */
    public  void SetListeners(){
        Btn_CategorySelect.setOnClickListener(_OnClickListener);
        Btn_Save.setOnClickListener(_OnClickListener);
        Btn_ParentCompany.setOnClickListener(_OnClickListener);
        Spinner_CustomerType.setOnItemSelectedListener(_OnCustomerItemSelectedListener);
        Spinner_County.setOnItemSelectedListener(_OnCountyItemSelectedListener);
        Spinner_County.setOnFocusChangeListener(_OnFocusChangeListener);
        Spinner_PostCode.setOnItemSelectedListener(_OnPostcodeItemSelectedListener);
        Spinner_Country.setOnItemSelectedListener(_OnCountryItemSelectedListener);
        Txt_Address.setOnEditorActionListener(_onAddressActionListener);
        Btn_More.setOnClickListener(_OnClickListener);
    }

    /**
     * Builds the one-entry "more" menu adapter. ShowMoreMenu reads item 0 of this adapter, so this
     * method has to run first.
     */
    public void LoadMoreMenu(){
        TAG = "LoadMoreMenu";
        Log.d(MODULE,TAG);
        try{
            Lst_MoreMenu = new ArrayList<MoreMenuModel>();
            Lst_MoreMenu.add(new MoreMenuModel("Add Contact", R.drawable.addbusiness_nor_640));
            _AdapterMoreMenu = new MoreMenuAdapter(mActivity,Lst_MoreMenu);
        }catch (Exception e){
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Str_BusinessName = Txt_BusinessName.getText().toString().trim();
        Str_Address = Txt_Address.getText().toString().trim();
        Str_TelePhoneNo = Txt_PhoneNo.getText().toString().trim();
        Str_FaxNo = Txt_FaxNo.getText().toString().trim();
        Str_Email = Txt_Email.getText().toString().trim();
        Str_WebAddress = Txt_WebAddress.getText().toString().trim();
        Str_FacebookUrl = Txt_FacebookUrl.getText().toString().trim();
        Str_TwitterUrl = Txt_TwitterUrl.getText().toString().trim();
        Str_GooglePlusUrl = Txt_GooglePlusUrl.getText().toString().trim();
        Str_LinkedInUrl = Txt_LinkedInUrl.getText().toString().trim();
        // Coordinates are not trimmed, unlike the text fields above.
        Str_Latitude = editlatitude.getText().toString();
        Str_Longitude = editlongitude.getText().toString();
        // This bundle takes the role of a saved state for the next onCreateView and onStart of
        // this same instance.
        mSavedInstanceState = getSavedState();
    }

    /**
     * Reads lists, category ticks and the county and customer-type ids back from
     * mSavedInstanceState. It does nothing when there is no saved state.
     */
    public void PerformOnStartOperation(){
        TAG = "PerformOnStartOperation";
        Log.d(MODULE,TAG);

        if(mSavedInstanceState!=null){
            Lst_Category = mSavedInstanceState.getParcelableArrayList(ARG_CAT_LIST);
            Lst_CustomerType = mSavedInstanceState.getParcelableArrayList(ARG_CUSTOMERTYPE_LIST);
            Lst_County = mSavedInstanceState.getParcelableArrayList(ARG_COUNTY_LIST);
            Lst_Postcode = mSavedInstanceState.getParcelableArrayList(ARG_POSTCODE_LIST);
            Lst_Country = mSavedInstanceState.getParcelableArrayList(ARG_COUNTRY_LIST);
            // The ticks and the selection list are restored together, so checkedItems and
            // mSelectedItems stay consistent with each other.
            checkedItems = mSavedInstanceState.getBooleanArray(ARG_CAT_BOOLEAN_VALUES);
            mSelectedItems = mSavedInstanceState.getIntegerArrayList(ARG_CAT_IDS);
            Str_CustomerTypeId = mSavedInstanceState.getString(ARG_CUSTOMER_TYPE_ID);
             Str_CountyId = mSavedInstanceState.getString(ARG_COUNTY_ID);
            // mSavedInstanceState is non-null here, so ConverToArray rebuilds only the names and
            // keeps the restored checkedItems.
            ConverToArray(Lst_Category);
        }
    }



    /**
     * Pushes the current Str_* fields into the views and binds each spinner whose list has rows,
     * selecting the stored id. Spinners whose lists are still empty are left for the loader
     * callbacks.
     */
    public void FillData(){
        TAG = "FillData";
        Log.d(MODULE, TAG);

        lbl_Heading.setText("Edit - "+ Str_BusinessName);
        Btn_ParentCompany.setText(Str_ParentCompanyName);
        Txt_BusinessName.setText(Str_BusinessName);
        Txt_Address.setText(Str_Address);
        Txt_PhoneNo.setText(Str_TelePhoneNo);
        Txt_FaxNo.setText(Str_FaxNo);
        Txt_Email.setText(Str_Email);
        Txt_WebAddress.setText(Str_WebAddress);
        Txt_FacebookUrl.setText(Str_FacebookUrl);
        Txt_TwitterUrl.setText(Str_TwitterUrl);
        Txt_GooglePlusUrl.setText(Str_GooglePlusUrl);
        Txt_LinkedInUrl.setText(Str_LinkedInUrl);

        // Coordinates are written only when present, so empty values do not overwrite whatever the
        // edit texts already hold.
        if(Str_Latitude.length() > 0) {
            editlatitude.setText(Str_Latitude);
        }
        if(Str_Longitude.length() > 0) {
            editlongitude.setText(Str_Longitude);
        }
        // The toggle shows "on" only when both coordinates are present; one alone leaves it off.
        if((Str_Latitude.length() > 0) && (Str_Longitude.length() > 0)){
            togglebutton_location.setChecked(true);
        }

        if(Lst_CustomerType!=null && Lst_CustomerType.size() >0){
            Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
            Spinner_CustomerType.setSelection(AppUtils.GetCustomerTypeSelectedPosition(Lst_CustomerType, Str_CustomerTypeId));
        }

        if(Lst_County!=null && Lst_County.size() >0){
            Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
            Spinner_County.setSelection(AppUtils.GetCountySelectedPosition(Lst_County, Str_CountyId));
        }

        if(Lst_Postcode!=null && Lst_Postcode.size() > 0){
            Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
            Spinner_PostCode.setSelection(AppUtils.GetPostcodeSelectedPosition(Lst_Postcode, Str_PostcodeId));
        }
        if(Lst_Country!=null && Lst_Country.size() > 0){
            Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
            Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
        }

    }

    /**
     * Opens the contact list for this business, replacing this fragment in R.id.content_frame with
     * a back-stack entry. Unlike the other Goto* methods it does not snapshot state first.
     */
    public void GotoContactListFragment(){
        TAG = "GotoShowContacts";
        Log.d(MODULE, TAG);
        HideKeyBoard();
        FRAGMENT_TITLE = "ContactListFragment";
        Bundle mArgus = new Bundle();
        mArgus.putParcelable("B_BusinessObject", objBusListCls);
        Log.d(MODULE, TAG + "The company id is before passing "+objBusListCls.getCompanyID());
        FragmentContactList contactF = new FragmentContactList();
        contactF.setArguments(mArgus);
        FragmentTransaction ft = mManager.beginTransaction();
        ft.replace(R.id.content_frame, contactF, FRAGMENT_TITLE);
        ft.addToBackStack(FRAGMENT_TITLE);
        ft.commit();
    }

    /**
     * Snapshots the form state, then replaces this fragment with the add-contact screen for the
     * same business object. A back press returns here, and the snapshot rebuilds the form.
     */
    public void GotoAddContactFragment(){
        TAG = "GotoAddContactFragment";
        Log.d(MODULE, TAG);

        try{
            HideKeyBoard();
            // The snapshot is kept both in this instance and, under ARG_SAVED_STATE, in the
            // fragment's arguments bundle.
            mSavedInstanceState = getSavedState();
            Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
            FRAGMENT_TITLE = "AddContactFragment";
            FragmentAddContact mFrag = new FragmentAddContact();
            Bundle mBundle =new Bundle();
            mBundle.putParcelable("B_BusinessObject", objBusListCls);
            Log.d(MODULE, TAG + "Company Id is Before Passed " + objBusListCls.getCompanyID());
            mFrag .setArguments(mBundle);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, mFrag, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch (OutOfMemoryError e){

        }
    }

    /**
     * Opens the parent-company picker in place of this fragment, after saving state so the form
     * survives the round trip.
     */
    public void GotoDialogBusinessListFragment(){
        TAG = "GotoDialogBusinessListFragment";
        Log.d(MODULE, TAG);

        try{
            HideKeyBoard();
            mSavedInstanceState = getSavedState();
            Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
            FRAGMENT_TITLE = "DialogBusinessListFragment";
            DialogFragmentBusinessList mFrag = new DialogFragmentBusinessList();
            // Registers this fragment as the picker's target (request code 1234), so the picker
            // can reach it through getTargetFragment(). This class implements
            // SelectBusinessDialogListener, whose onFinishSelectBusiness receives the choice.
            mFrag.setTargetFragment(FragmentEditBusiness.this,1234);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, mFrag, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch (OutOfMemoryError e){

        }
    }

    /**
     * Replaces this fragment with the detail screen for mBusinessId. Both save paths call it after
     * popping back-stack entries.
     */
    public void GotoBusinessDetailFragment(String mBusinessId){
        TAG = "GotoBusinessDetailFragment";
        Log.d(MODULE, TAG);

        try{
            HideKeyBoard();
            mSavedInstanceState = getSavedState();
            Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Bundle mArgus = new Bundle();
            mArgus.putString("B_CompanyId",mBusinessId);
            // The all-accounts flag is forwarded so the detail screen opens in the same mode.
            mArgus.putBoolean("isAllAccount",isAllAccount);
            FragmentBusinessDetail mFrag = new FragmentBusinessDetail();
            mFrag.setArguments(mArgus);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, mFrag, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        }catch (Exception e){
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }catch (OutOfMemoryError e){

        }
    }

    /**
     * Closes the soft keyboard using this fragment's root view. Once the view is gone, getView()
     * returns null, and the resulting exception is caught and only printed.
     */
    public void HideKeyBoard(){
        try{
            TAG = "HideKeyBoard";
            Log.d(MODULE,TAG);
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Ticks every category whose id appears in the comma-separated Str_CategoryId. For example,
     * ids "a,c" against a list [a,b,c] add indexes 0 and 2 to mSelectedItems and set checkedItems
     * to [true,false,true]. checkedItems must already be sized to Lst_Category by ConverToArray.
     */
    public void CheckAndSetCategories(){
        TAG = "CheckAndSetCategires";
        Log.d(MODULE, TAG + " Str_CategoryIds Are >>> " + Str_CategoryId);
        String[] Str_Categories = Str_CategoryId.split(",");
        if(Str_Categories.length > 0){
            int catSize = Str_Categories.length;
            for(int i = 0; i < Lst_Category.size(); i++){
                String catId = Lst_Category.get(i).getCategoryId();
                for(int j=0; j<catSize; j++){
                    if(catId.equals(Str_Categories[j])){
                        mSelectedItems.add(i);
                        // Indexes are appended, not set, so mSelectedItems keeps whatever it
                        // already held before this call.
                        checkedItems[i] = true;
                        Log.d(MODULE, TAG + " Str_Categories Are >>> " + Lst_Category.get(i).getCategoryName());
                    }
                }
            }
        }
        Btn_CategorySelect.setText(getSelectedCategoryNames());
    }

    /**
     * Joins the ticked category names in tick order. With none ticked it returns BTN_CAT_TEXT.
     */
    public String getSelectedCategoryNames(){
        String BtnText = "";
        int CatSize = mSelectedItems.size();
        if(CatSize > 0) {
            for (int i = 0; i < CatSize; i++) {
                // Each name is added with a ", " prefix. For ticks [0,2] and names A and C the
                // loop builds ", A, C".
                BtnText = BtnText + ", "+ Lst_Category.get(mSelectedItems.get(i)).getCategoryName();
            }
            // substring(1) drops only the first character, the comma, so ", A, C" becomes " A, C".
            return BtnText.substring(1, BtnText.length());
        }
        return BTN_CAT_TEXT;
    }

    /**
     * Joins the ticked category ids with commas in tick order. For ticks [2,0] over ids [a,b,c],
     * the loop builds ",c,a" and the method returns "c,a".
     */
    public String getSelectedCategoryIds(){
        String StrIds = "";
        int CatSize = mSelectedItems.size();
        if(CatSize > 0){
            for(int i = 0; i < CatSize; i++){
                StrIds = StrIds + "," + Lst_Category.get(mSelectedItems.get(i)).getCategoryId();
            }
            return  StrIds.substring(1, StrIds.length());
        }
        // With nothing ticked, a single default id is returned. Both the network parameters and
        // the offline category rows then carry that one id.
        return "00000000-0000-0000-0000-000000000000";
    }

    /**
     * Builds a parameter list holding only the current user id.
     */
    public List<Pair<String, String>>FormUrl(){
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String >> params = new ArrayList<Pair<String, String>>(2);
         try{
             params.add(new Pair("UserID", AppUtils.G_USERID));
         }catch(Exception e){
             System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
         }
        return  params;
    }
    /**
     * Builds the name/value pairs the save task sends, read straight from the Str_* fields.
     * IsValid must run first so these hold the latest text. The initial capacity of 2 only sizes
     * the list at start; it grows as needed.
     */
    public List<Pair<String, String>>FormAddBusinessUrl(){
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String >> params = new ArrayList<Pair<String, String>>(2);
        try{
            params.add(new Pair("CompanyID", Str_CompanyId));
            params.add(new Pair("UserID", AppUtils.G_USERID));
            params.add(new Pair("CompanyName", Str_BusinessName));
            params.add(new Pair("Address1", Str_Address));
            params.add(new Pair("PhoneNo", Str_TelePhoneNo));
            params.add(new Pair("FaxNo", Str_FaxNo));
            params.add(new Pair("EmailID", Str_Email));
            params.add(new Pair("Website", Str_WebAddress));
            params.add(new Pair("PostCode", Str_PostCode));
            // Categories are sent as one comma-joined string built from the current ticks, not
            // from Str_CategoryId.
            params.add(new Pair("CategoryID", getSelectedCategoryIds()));
            params.add(new Pair("CustomerTypeID", Str_CustomerTypeId));
            params.add(new Pair("AccountManagerID", AppUtils.G_USERID));
            params.add(new Pair("FaceBook", Str_FacebookUrl));
            params.add(new Pair("Twitter", Str_TwitterUrl));
            params.add(new Pair("GooglePlus", Str_GooglePlusUrl));
            params.add(new Pair("LinkedIN", Str_LinkedInUrl));
            params.add(new Pair("ParentCompanyID", Str_ParentCompanyId));
            // "Suppliers" is always sent as "0" from this screen.
            params.add(new Pair("Suppliers", "0"));
            params.add(new Pair("CountyID", Str_CountyId));
            params.add(new Pair("Latitude", Str_Latitude));
            params.add(new Pair("Longitude", Str_Longitude));
            params.add(new Pair("CountryID", Str_CountryId));
            params.add(new Pair("PostCodeId",Str_PostcodeId));

        }catch(Exception e){
            System.out.println("Error Occured At Form Url Registration  - "+e.getMessage());
        }
        return  params;
    }

    /**
     * Opens a multi-choice dialog over categoryItems using checkedItems as the tick state.
     * mSelectedItems is updated on every tap, and the button text is refreshed only when the user
     * presses Done.
     */
    public void ShowCategoryPopup(){
        TAG = "ShowCategoryPopup";
        Log.d(MODULE, TAG);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Select Categories")
                .setMultiChoiceItems(categoryItems, checkedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which,
                                                boolean isChecked) {
                                if (isChecked) {
                                    // A tap on an item adds its index, so mSelectedItems records
                                    // ticks in the order they were made.
                                    mSelectedItems.add(which);
                                } else if (mSelectedItems.contains(which)) {
                                    // Integer.valueOf makes this remove by value rather than by
                                    // position. With [0,2] and which=2, the entry 2 is removed and
                                    // [0] is left, whereas remove(2) would look for a third slot.
                                    mSelectedItems.remove(Integer.valueOf(which));
                                }
                            }
                        })
                .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TAG = "ShowPopup-Positive Button";
                        Log.d(MODULE, TAG + " Selected Items Are " + mSelectedItems);
                        Btn_CategorySelect.setText(getSelectedCategoryNames());
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.show();
    }

    /**
     * Fills categoryItems with names in list order. checkedItems is reset to all false only when
     * there is no saved state, so restored ticks survive a rebuild of the names.
     */
    public void ConverToArray(ArrayList<CategoryClass> Data){
        int len = Data.size();
        categoryItems = new String[len];
        if(mSavedInstanceState==null)
            checkedItems = new boolean[len];
        for(int i =0; i< len; i++){
            categoryItems[i] = Data.get(i).getCategoryName();
            if(mSavedInstanceState==null)
                checkedItems[i] = false;
        }
    }
    /**
     * Rebuilds businessItems from all pages loaded so far.
     */
    public void ConverToBusinessNameArray(){
        int len = Lst_TotalBusiness.size();
        businessItems = new String[len];
        for(int i =0; i< len; i++){
            businessItems[i] = Lst_TotalBusiness.get(i).getCompanyName();
        }
    }

    /**
     * Appends the last loaded page to the running total and refreshes the name array, so
     * businessItems always covers every page.
     */
    public void LoadItems(){
        int len = Lst_Business.size();
        for(int i =0; i< len; i++){
            Lst_TotalBusiness.add(Lst_Business.get(i));
        }
        ConverToBusinessNameArray();
    }

    /**
     * Shows the "more" actions as a drop-down popup under Btn_More, with a fixed width from
     * resources. It relies on LoadMoreMenu having built _AdapterMoreMenu with at least one item,
     * because item 0 is read for logging.
     */
    public void ShowMoreMenu(){
        TAG = "ShowMoreMenu";
        Log.d(MODULE,TAG);
        popupWindow = new PopupWindow(mActivity);
        Drawable mDrawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
        popupWindow.setBackgroundDrawable(mDrawable);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
        MoreMenuModel obj = (MoreMenuModel)_AdapterMoreMenu.getItem(0);
        Log.d(MODULE, TAG + " Adapter First Menu >>>>> " + obj.getTitle());
        // A focusable popup takes touch and key input, so a tap outside or a back press can
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(parms);
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listView.setOnItemClickListener(_OnMoreItemClickListener);
        int mWidth = (int)getResources().getDimension(R.dimen.more_menu_width);
        popupWindow.setWidth(mWidth);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
        popupWindow.showAsDropDown(Btn_More);
    }

    /**
     * Copies every text field into its Str_* field, fills in empty coordinates, then checks the
     * three required fields in order: name, address, phone. The first one that is empty gets an
     * alert and focus, and false is returned.
     */
    public boolean IsValid(){
        Str_BusinessName = Txt_BusinessName.getText().toString().trim();
        Str_Address = Txt_Address.getText().toString().trim();
        Str_TelePhoneNo = Txt_PhoneNo.getText().toString().trim();
        Str_FaxNo = Txt_FaxNo.getText().toString().trim();
        Str_Email = Txt_Email.getText().toString().trim();
        Str_WebAddress = Txt_WebAddress.getText().toString().trim();
        Str_FacebookUrl = Txt_FacebookUrl.getText().toString().trim();
        Str_TwitterUrl = Txt_TwitterUrl.getText().toString().trim();
        Str_GooglePlusUrl = Txt_GooglePlusUrl.getText().toString().trim();
        Str_LinkedInUrl = Txt_LinkedInUrl.getText().toString().trim();

        Str_Latitude = editlatitude.getText().toString();
        Str_Longitude = editlongitude.getText().toString();
        if(Str_CompanyName.equals("Select"))
            Str_CompanyName = "";
        // Empty coordinates become "0.00", so both save paths always send or store a number-like
        // string.
        if(Str_Latitude.equals(""))
            Str_Latitude = "0.00";
        if(Str_Longitude.equals(""))
            Str_Longitude = "0.00";

        // Only name, address and phone are required; every other field may be saved empty.
        if(Str_BusinessName.equals("")){
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the business name.", 0);
            Txt_BusinessName.requestFocus();
            return false;
        }else
        if(Str_Address.equals("")){
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the address.", 0);
            Txt_Address.requestFocus();
            return false;
        }else
        if(Str_TelePhoneNo.equals("")){
            AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the phone number.", 0);
            Txt_PhoneNo.requestFocus();
            return false;
        }
        return  true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return true;
    }


    /**
     * Packs the lists, category ticks, selected ids, parent company name and company id into a new
     * bundle, using the same keys as onSaveInstanceState. PerformOnStartOperation reads most of
     * these values back.
     */
    public Bundle getSavedState(){ Bundle bundle = new Bundle();
        TAG = "getSavedState";
        Log.d(MODULE,TAG);
        bundle.putParcelableArrayList(ARG_CAT_LIST,Lst_Category);
        bundle.putParcelableArrayList(ARG_CUSTOMERTYPE_LIST,Lst_CustomerType);
        bundle.putParcelableArrayList(ARG_COUNTY_LIST, Lst_County);
        bundle.putParcelableArrayList(ARG_POSTCODE_LIST, Lst_Postcode);
        bundle.putParcelableArrayList(ARG_COUNTRY_LIST,Lst_Country);
        bundle.putIntegerArrayList(ARG_CAT_IDS,mSelectedItems);
        bundle.putBooleanArray(ARG_CAT_BOOLEAN_VALUES, checkedItems);
        bundle.putString(ARG_CUSTOMER_TYPE_ID,Str_CustomerTypeId);
        bundle.putString(ARG_COUNTY_ID,Str_CountyId);
        bundle.putString(ARG_PARENT_COMPANY_NAME_TEXT,Str_ParentCompanyName);
        bundle.putString(ARG_COMPANY_ID, Str_CompanyId);
        Log.d(MODULE, TAG + " Category Ids Saved " + getSelectedCategoryIds());
        Log.d(MODULE, TAG + " County Id Saved " + Str_CountyId);
        Log.d(MODULE, TAG + " Customer Type Id Saved " + Str_CustomerTypeId);
        Log.d(MODULE, TAG + " Category List Saved " + Lst_Category);
        Log.d(MODULE, TAG + " Customer Type List Saved " + Lst_CustomerType);
        Log.d(MODULE, TAG + " County List Saved " + Lst_County);
        Log.d(MODULE, TAG + " Postcode List Saved " + Lst_Postcode);
        Log.d(MODULE, TAG + " Country List Saved " + Lst_Country);
        Log.d(MODULE, TAG + " Checked Items Saved " + checkedItems);
        Log.d(MODULE, TAG + " Parent Company Name Saved " + checkedItems);

        return bundle;
    }

    @Override
    public void onCatListLoaded(boolean IsSuccess, ArrayList<CategoryClass> CatList, int ActionValue) {
        TAG = "onCatListLoaded";
        Log.d(MODULE, TAG);
        if (IsSuccess) {
            Log.d(MODULE, TAG + " Successfully loaded the Category list size is - " + CatList.size());
            Lst_Category = CatList;
            ConverToArray(Lst_Category);
            CheckAndSetCategories();
        } else if (ActionValue == 2) {
            Log.d(MODULE, TAG + " Successfully loaded the Category list but size is - " + CatList.size());
        }else if(ActionValue == 3 || ActionValue == 4){
            Toast.makeText(mContext," Turn on your network connection.",Toast.LENGTH_SHORT).show();
        }else if(ActionValue == 5 || ActionValue == 6){
            Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onCatListLoaded";
        Log.d(MODULE, TAG);
        outState.putParcelableArrayList(ARG_CAT_LIST, Lst_Category);
        outState.putParcelableArrayList(ARG_CUSTOMERTYPE_LIST,Lst_CustomerType);
        outState.putParcelableArrayList(ARG_COUNTY_LIST, Lst_County);
        outState.putParcelableArrayList(ARG_POSTCODE_LIST, Lst_Postcode);
        outState.putParcelableArrayList(ARG_COUNTRY_LIST,Lst_Country);
        outState.putIntegerArrayList(ARG_CAT_IDS, mSelectedItems);
        outState.putBooleanArray(ARG_CAT_BOOLEAN_VALUES, checkedItems);
        outState.putString(ARG_COUNTY_ID, Str_CountyId);
        outState.putString(ARG_CUSTOMER_TYPE_ID,Str_CustomerTypeId);
        outState.putString(ARG_PARENT_COMPANY_NAME_TEXT, Str_ParentCompanyName);
        outState.putString(ARG_COMPANY_ID,Str_CompanyId);
        Log.d(MODULE, TAG + " Category Ids Saved " + getSelectedCategoryIds());
        Log.d(MODULE, TAG + " County Id Saved " + Str_CountyId);
        Log.d(MODULE, TAG + " Customer Type Id Saved " + Str_CustomerTypeId);
        Log.d(MODULE, TAG + " Category List Saved " + Lst_Category);
        Log.d(MODULE, TAG + " Customer Type List Saved " + Lst_CustomerType);
        Log.d(MODULE, TAG + " County List Saved " + Lst_County);
        Log.d(MODULE, TAG + " Postcode List Saved " + Lst_Postcode);
        Log.d(MODULE, TAG + " Country List Saved " + Lst_Country);
        Log.d(MODULE, TAG + " Checked Items Saved " + checkedItems);
        Log.d(MODULE, TAG + " Parent Company Name Saved " + checkedItems);
    }

    @Override
    public void onCountyListLoaded(boolean Success, ArrayList<County> Lst, int ActionValue) {
        TAG = "onCountyListLoaded";
        Log.d(MODULE, TAG);

        if(Success){
            Log.d(MODULE, TAG + " Successfully loaded the County list size is - " + Lst.size());
            Lst_County = Lst;
            Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
            Spinner_County.setSelection(AppUtils.GetCountySelectedPosition(Lst_County, Str_CountyId));
        }else if(ActionValue == 2){
            Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
            Lst_County = Lst;
            Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
        }else if(ActionValue == 3 || ActionValue == 4){
            Toast.makeText(mContext," Turn on your network connection.", Toast.LENGTH_SHORT).show();
            Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
        }
        else if(ActionValue == 5 || ActionValue == 6){
            Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
            Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
        }
    }

    @Override
    public void onCustomerTypeListLoaded(boolean Success, ArrayList<CustomerType> Lst, int ActionValue) {
        TAG = "onCustomerTypeListLoaded";
        Log.d(MODULE, TAG);

        if(Success){
            Log.d(MODULE, TAG + " Successfully loaded the County list size is - " + Lst.size());
            Lst_CustomerType = Lst;
            Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
            Spinner_CustomerType.setSelection(AppUtils.GetCustomerTypeSelectedPosition(Lst_CustomerType, Str_CustomerTypeId));
        }else if(ActionValue == 2){
            Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
            Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
        }else if(ActionValue == 3 || ActionValue == 4){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
        }
        else if(ActionValue == 5 || ActionValue == 6){
            Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
            Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
        }
    }

    @Override
    public void onBusListLoaded(boolean Success, ArrayList<BusinessListClass> result, int ActionValue) {
        TAG = "onBusListLoaded";
        Log.d(MODULE, TAG);

        if(Success && ActionValue == 1){
            Log.d(MODULE, TAG + " Successfully loaded the business list size is - " + result.size());
            LastListSize = result.size();
            Lst_Business = result;
            // For example, starting at 1, a page of 20 moves LastRecordNo to 21.
            LastRecordNo = LastRecordNo + LastListSize;
            LoadItems();
        }
        else if(ActionValue == 2){
            Log.d(MODULE, TAG + " Successfully loaded the business list but size is - " + result.size());
        }else if(ActionValue == 3 || ActionValue == 4){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        }else if(ActionValue == 5 || ActionValue == 6){
            Toast.makeText(mContext," Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinishSelectBusiness(BusinessListClass obj) {
        TAG = "onCompanySelectionFinished";
        Log.d(MODULE, TAG);

        Str_ParentCompanyId = obj.getCompanyID();

        Str_ParentCompanyName = obj.getCompanyName();
        Log.d(MODULE, TAG + " Parent Company Name" + Str_ParentCompanyName);
        // The business object is updated too, so screens opened from it later see the new parent.
        objBusListCls.setParentCompanyID(Str_ParentCompanyId);
        objBusListCls.setParentCompany(Str_ParentCompanyName);
        Btn_ParentCompany.setText(Str_ParentCompanyName);
    }

    @Override
    public void onAddEditBussinessExecuted(boolean Success, int ActionValue, String Message,String mBusinessId) {
        TAG = "onAddEditBussinessExecuted";
        Log.d(MODULE,TAG);
        try{
            AppUtils.showAlert(mActivity, ALERT_TITLE, Message, 0);

            if(Success && ActionValue == 1){
                if(!Str_CompanyId.equals("")){
                    // popBackStack queues its work on the fragment manager. The two pops and the
                    // detail transaction therefore run in the order they were issued.
                    mManager.popBackStack();
                    mManager.popBackStack();
                    GotoBusinessDetailFragment(mBusinessId);
                }

            }
        }catch(Exception e){
            Log.e(MODULE,TAG+ ", Exception Occurs " + e);
        }
    }

    @Override
    public void onCountryListLoaded(boolean Success, ArrayList<Country> Lst, int ActionValue) {
        TAG = "onCountryListLoaded";
        Log.d(MODULE, TAG);

        if(Success){
            Log.d(MODULE, TAG + " Successfully loaded the County list size is - " + Lst.size());
            Lst_Country = Lst;
            Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
            Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
        }else if(ActionValue == 2){
            Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
            Lst_Country = Lst;
            Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
        }else if(ActionValue == 3 || ActionValue == 4){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
        }
        else if(ActionValue == 5 || ActionValue == 6){
            Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
            Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
        }
    }

    @Override
    public void onPostcodeListLoaded(boolean Success, ArrayList<Postcode> Lst, int ActionValue) {
        TAG = "onPostcodeListLoaded";
        Log.d(MODULE, TAG);

        if(Success){
            Log.d(MODULE, TAG + " Successfully loaded the County list size is - " + Lst.size());
            Lst_Postcode = Lst;
            Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
            Spinner_PostCode.setSelection(AppUtils.GetPostcodeSelectedPosition(Lst_Postcode, Str_PostcodeId));
        }else if(ActionValue == 2){
            Log.d(MODULE, TAG + " Successfully loaded the County list but size is - " + Lst.size());
            Lst_Postcode = Lst;
            Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
        }else if(ActionValue == 3 || ActionValue == 4){
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
            Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
        }
        else if(ActionValue == 5 || ActionValue == 6){
            Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
            Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
        }
    }

    @Override
    public void onBusDetailLoaded(boolean Success, BusinessListClass result, int ActionValue) {

    }

    @Override
    public void onContListLoaded(boolean Success, ArrayList<MyContactClass> result, int ActionValue) {

    }

    @Override
    public void onEditTaskDetailFetched(boolean Success, int ActionValue, String Message, TaskDetailClass result) {

    }

    @Override
    public void onViewTaskDetailFetched(boolean Success, int ActionValue, String Message, ViewTaskDetailClass result) {

    }


    /**
     * Maps the customer-type spinner position to an id. Position 0 gives the default id, and
     * position n takes list item n-1; for example, position 2 reads Lst_CustomerType.get(1).
     */
    AdapterView.OnItemSelectedListener _OnCustomerItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnCustomerItemSelectedListener";
            Log.d(MODULE,TAG);
            try{
                if(position!=0){
                    int selIndx = position - 1;
                    Str_CustomerTypeId = Lst_CustomerType.get(selIndx).getCustomerTypeId();
                    Log.d(MODULE, TAG + " Selcted Customer Type Id Is" + Str_CountyId);
                }
                else{
                    Str_CustomerTypeId = "00000000-0000-0000-0000-000000000000";
                }
            }catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * County spinner: position 0 resets to the default id, and position n picks
     * Lst_County.get(n-1). It also closes the keyboard, because this is usually reached from the
     * address field.
     */
    AdapterView.OnItemSelectedListener _OnCountyItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnCountyItemSelectedListener";
            Log.d(MODULE,TAG);
            HideKeyBoard();
            try{
                if(position!=0){
                    int selIndx = position-1;
                    Str_CountyId = Lst_County.get(selIndx).getCountyId();
                    Log.d(MODULE, TAG + " Selcted County Id Is" + Str_CountyId);
                }
                else{
                    Str_CountyId = "00000000-0000-0000-0000-000000000000";
                }
            }catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Postcode spinner: position n picks Lst_Postcode.get(n-1), and position 0 restores the
     * default id. Only Str_PostcodeId changes; Str_PostCode keeps its value.
     */
    AdapterView.OnItemSelectedListener _OnPostcodeItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnPostcodeItemSelectedListener";
            Log.d(MODULE,TAG);
            HideKeyBoard();
            try{
                if(position!=0){
                    int selIndx = position-1;
                    Str_PostcodeId = Lst_Postcode.get(selIndx).getID();
                    Log.d(MODULE, TAG + " Selcted Str_PostcodeId Is" + Str_PostcodeId);
                }
                else{
                    Str_PostcodeId = "00000000-0000-0000-0000-000000000000";
                }
            }catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Country spinner: position n picks Lst_Country.get(n-1), and position 0 restores the country
     * default that the field starts with, not the shared default id.
     */
    AdapterView.OnItemSelectedListener _OnCountryItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TAG = "_OnPostcodeItemSelectedListener";
            Log.d(MODULE,TAG);
            try{
                HideKeyBoard();
                if(position!=0){
                    int selIndx = position-1;
                    Str_CountryId = Lst_Country.get(selIndx).getCountryID();
                    Log.d(MODULE, TAG + " Selcted Str_CountryId Is" + Str_CountryId);
                }
                else{
                    Str_CountryId = "469ea834-b6c4-4f73-93c0-4a0830a5a1d7";
                }
            }catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Logs the "next" action only. Returning false lets the editor's default handling still run.
     */
    TextView.OnEditorActionListener _onPostCodeActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId== EditorInfo.IME_ACTION_NEXT){

                TAG = "_onPostCodeActionListener";
                Log.d(MODULE,TAG);
            }
            return false;
        }
    };

    /**
     * When the user presses "next" in the address field, the keyboard closes and focus jumps to
     * the county spinner. Returning false still allows the default handling.
     */
    TextView.OnEditorActionListener _onAddressActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId== EditorInfo.IME_ACTION_NEXT){
                try{
                TAG = "_onAddressActionListener";
                Log.d(MODULE,TAG);
                HideKeyBoard();
                Spinner_County.requestFocusFromTouch();
                }catch(Exception e){
                    e.printStackTrace();
                    Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                }
            }
            return false;
        }
    };

    /**
     * Attached to the county spinner. On every focus change, whether gained or lost, it closes the
     * keyboard, drops focus from the address field and asks focus for the spinner.
     */
    View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try{
                HideKeyBoard();
                Txt_Address.clearFocus();
                v.requestFocus();
            }catch (Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }

        }
    };

    /**
     * One click handler for the category, save, parent-company and more buttons, dispatched by
     * view id. Any exception is logged and reported, and for the save button the user also sees a
     * "could not save" alert.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            try{
                switch(v.getId()){
                    case R.id.btnCategorySelectInEB:
                        ShowCategoryPopup();
                        break;
                    case R.id.btnSaveInEB:
                        if(IsValid()) {
                            // In all-accounts mode the save needs network access and has no local
                            // fallback.
                            if(isAllAccount){
                                if(AppUtils.isNetworkAvail(mContext)){
                                    new AddEditBusinessProcess(mActivity,FragmentEditBusiness.this,FormAddBusinessUrl(),true)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                                else
                                    AppUtils.showAlert(mActivity,ALERT_TITLE,"Internet connection unavailable! Please check your settings.",0);
                            }
                            else{
                                // Outside all-accounts mode, an online device sends the form to
                                // the server, and an offline device writes it to the local tables
                                // below.
                                if(AppUtils.isOnline(mContext)){
                                    new AddEditBusinessProcess(mActivity,FragmentEditBusiness.this,FormAddBusinessUrl(),true)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }else{
                                    // Offline: store the changes locally
                                    String Str_ModifiedDt = "Date("+System.currentTimeMillis()+")";
                                    // Str_crtDt is expected in the stored form "Date(<millis>)":
                                    // substring(5, length - 1) keeps only the digits between
                                    // "Date(" and the final ")". For "Date(1400000000000)" that
                                    // gives "1400000000000". Any other shape throws here or in
                                    // Long.parseLong below, before anything is written, and the
                                    // click handler reports the failure.
                                    String mVal = Str_crtDt.substring(5,Str_crtDt.length() - 1);

                                    // The record's creation time, as milliseconds parsed from
                                    // Str_crtDt, is formatted as "yyyy-MM-dd HH:mm:ss" in GMT.
                                    // That text becomes the created date of the update-table row.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    String netDate = (sdf.format(new Date(Long.parseLong(mVal))));
                                    // The main company row keeps the original Str_crtDt and gets
                                    // the new "Date(millis)" modified stamp.
                                    CompanyClass comp = new CompanyClass(Str_CompanyId,AppUtils.G_USERID,
                                            Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,
                                            Str_CustomerTypeId,Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,
                                            Str_Latitude,Str_Longitude,Str_LinkedInUrl,"","","",
                                            Str_ParentCompanyId,Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,AppUtils.G_USERID,
                                            Str_WebAddress,"",Str_crtDt,AppUtils.G_USERID,Str_ModifiedDt,"","","0");
                                    AppCompanyHelper compHelper = new AppCompanyHelper(mContext);
                                    compHelper.updateCompanyDetail(Str_CompanyId,comp);
                                    // Updated COmpany Table

                                    String Str_ModifedBy = AppUtils.G_USERID;
                                    // The update-table row uses AppUtils.GetDateTime() in the
                                    // position where the main row has the modified stamp.
                                    String Str_CreatedDt = AppUtils.GetDateTime();

                                    CompanyClass ocomp = new CompanyClass(Str_CompanyId,AppUtils.G_USERID,
                                            Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,
                                            Str_CustomerTypeId,Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,
                                            Str_Latitude,Str_Longitude,Str_LinkedInUrl,"","","",
                                            Str_ParentCompanyId,Str_TelePhoneNo,
                                            Str_PostcodeId,"0",Str_TwitterUrl,AppUtils.G_USERID,
                                            Str_WebAddress,"",netDate,Str_ModifedBy,
                                            Str_CreatedDt,"","","0");
                                    // The update table holds at most one row per company id: an
                                    // existing row is overwritten, otherwise a new one is added.
                                    AppUpdateCompanyHelper CompanyHelper = new AppUpdateCompanyHelper(mContext);
                                    if (CompanyHelper.isUpdateCompanyAvailable(Str_CompanyId)) {
                                        CompanyHelper.updateUpdateCompany(Str_CompanyId,ocomp);
                                        } else {
                                       CompanyHelper.addUpdateCompany(ocomp);
                                    }

                                    AppCompanyCatgryHelper CompCatHelper = new AppCompanyCatgryHelper(mContext);
                                    AppUpdateCompCatgryHelper UpdateCompCatHelper = new AppUpdateCompCatgryHelper(mContext);
                                    // All category links for this company are deleted from both
                                    // category tables first. Categories that were unticked
                                    // therefore leave no row behind.
                                    CompCatHelper.removeTableRecordsUsingId(Str_CompanyId);
                                    UpdateCompCatHelper.removeTableRecordsUsingId(Str_CompanyId);
                                    Str_CategoryId = getSelectedCategoryIds();
                                    // Several ticked ids, such as "a,c", give one row per id in
                                    // each table. A single id, including the default one used when
                                    // nothing is ticked, goes through the else branch as one row.
                                    if(Str_CategoryId.contains(",")) {
                                        List<String> cacatgryList = Arrays.asList(Str_CategoryId.split(","));
                                        Log.d(MODULE, "cacatgryList size=" + cacatgryList.size());
                                        Log.d(MODULE, "cacatgryList data=" + cacatgryList.toString());
                                        for(int i=0;i<cacatgryList.size();i++) {
                                            CompanyCategoryClass catObj = new CompanyCategoryClass(Str_CompanyId, cacatgryList.get(i), AppUtils.G_USERID, Str_ModifiedDt);
                                            if (CompCatHelper.isCompCatgryAvailable(Str_CompanyId, cacatgryList.get(i)))
                                                CompCatHelper.updateCompanyCatgry(Str_CompanyId, catObj);
                                            else
                                                CompCatHelper.addCompanyCatgry(catObj);

                                            CompanyCategoryClass catUpdateObj = new CompanyCategoryClass(Str_CompanyId, cacatgryList.get(i), AppUtils.G_USERID, Str_CreatedDt);
                                            if (UpdateCompCatHelper.isUpdateCompCatgryAvailable(Str_CompanyId, cacatgryList.get(i)))
                                                UpdateCompCatHelper.updateUpdtCompanyCatgry(Str_CompanyId, catUpdateObj);
                                            else
                                                UpdateCompCatHelper.addUpdateCompCatgry(catUpdateObj);

                                        }
                                    }else{
                                            CompanyCategoryClass catObj = new CompanyCategoryClass(Str_CompanyId, Str_CategoryId, AppUtils.G_USERID, Str_ModifiedDt);
                                            if (CompCatHelper.isCompCatgryAvailable(Str_CompanyId, Str_CategoryId))
                                                CompCatHelper.updateCompanyCatgry(Str_CompanyId, catObj);
                                            else
                                                CompCatHelper.addCompanyCatgry(catObj);

                                            CompanyCategoryClass catUpdateObj = new CompanyCategoryClass(Str_CompanyId, Str_CategoryId, AppUtils.G_USERID, Str_CreatedDt);
                                            if (UpdateCompCatHelper.isUpdateCompCatgryAvailable(Str_CompanyId, Str_CategoryId))
                                                UpdateCompCatHelper.updateUpdtCompanyCatgry(Str_CompanyId, catUpdateObj);
                                            else
                                                UpdateCompCatHelper.addUpdateCompCatgry(catUpdateObj);

                                    }

                                    // After the local write, this follows the same navigation as
                                    // the network success path: pop two entries and open the
                                    // detail screen for this company.
                                    if(!Str_CompanyId.equals("")){
                                        mManager.popBackStack();
                                        mManager.popBackStack();
                                        GotoBusinessDetailFragment(Str_CompanyId);
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.btnParentCompanyInEB:
                        GotoDialogBusinessListFragment();
                        break;
                    case R.id.btnMore:
                        ShowMoreMenu();
                        break;
                }

            }catch(Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
                // Only the save button adds a user-facing alert. Failures from the other buttons
                // are only logged and reported.
                if(v.getId() == R.id.btnSaveInEB)
                    AppUtils.showAlert(mActivity, ALERT_TITLE, "Sorry, could not save the business details.", 0);
            }
        }
    };

    /**
     * Handles taps in the "more" popup. It closes the popup first, and position 0, the only entry
     * LoadMoreMenu adds, opens the add-contact screen.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE,TAG);
            Log.d(MODULE, TAG + "More item Selected");
            try {
                // The popup is dismissed before navigation so it does not stay on screen over the
                // next fragment.
                if(popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                switch (position) {

                    case 0:
                        GotoAddContactFragment();
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

}
