/*
 * Drives a form screen for creating a business record, with text fields, four lookup spinners, a
 * multi-choice category dialog, a parent-company picker and a GPS toggle for coordinates. Each
 * lookup list is read from a local SQLite helper when that table has rows; otherwise an async
 * loader fetches it and a callback fills the spinner. Spinner listeners keep the chosen ids in
 * Str_ fields, and IsValid copies the text fields into matching Str_ fields, so IsValid must run
 * before FormAddBusinessUrl or any local write. Saving posts the form through
 * AddEditBusinessProcess and mirrors the result into SQLite, or, with no connection on the
 * non-all-account path, writes company, category and history rows locally.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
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
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppPostCodeHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompCatgryHelper;
import com.ixbevia.teamkonnect.database.AppUpdateCompanyHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.BusLstListener;
import com.ixbevia.teamkonnect.listeners.CatListListener;
import com.ixbevia.teamkonnect.listeners.CountryListListener;
import com.ixbevia.teamkonnect.listeners.CountyListListener;
import com.ixbevia.teamkonnect.listeners.CustomerTypeListListener;
import com.ixbevia.teamkonnect.listeners.PostcodeListListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements each loader's callback interface so that the async tasks started here can hand their
 * results back to this fragment. The contact, business-detail and task-detail callbacks have empty
 * bodies.
 */
public class FragmentAddBusiness extends Fragment implements CatListListener,CountyListListener,
                CustomerTypeListListener,BusLstListener,DialogFragmentBusinessList.SelectBusinessDialogListener,AddEditBusinessListener,PostcodeListListener,CountryListListener
{
  
  public static final String MODULE = "FragmentAddBusiness";
  
  /**
   * Static, so the back-stack name last used by any instance is shared; each navigation method
   * sets it just before committing its transaction.
   */
  public static String FRAGMENT_TITLE = "";
  /**
   * Static and overwritten at the start of most methods and listeners, so a log or error line
   * shows the tag of the last method that set it, which may be a different callback.
   */
  public static String TAG = "";
  
  /**
   * Replaced by the app_name string resource in onCreate; every alert shown from this fragment
   * uses it as its title.
   */
  public static String ALERT_TITLE = "TeamKonnect";
  /**
   * Label for the category button when nothing is selected; getSelectedCategoryNames returns it
   * for an empty selection.
   */
  public static String BTN_CAT_TEXT = "Select Categories";
  //Activity Data
  Context mContext;
  ActionBarActivity mActivity;
  private FragmentManager mManager;
  /**
   * Args starts as an empty Bundle, but onCreate replaces it with getArguments(), which can be
   * null. The navigation methods store the form state in it under ARG_SAVED_STATE.
   */
  Bundle mSavedInstanceState,Args = new Bundle();
  
  TextView Btn_CategorySelect,Btn_ParentCompany;
  Spinner Spinner_CustomerType,Spinner_County,Spinner_PostCode,Spinner_Country;
  EditText Txt_BusinessName,Txt_Address,Txt_PhoneNo,Txt_FaxNo,Txt_Email,Txt_Search,Txt_WebAddress;
  EditText Txt_FacebookUrl,Txt_TwitterUrl,Txt_GooglePlusUrl,Txt_LinkedInUrl;
  EditText editlatitude,editlongitude1;
  Button Btn_Save;
  Button Btn_More;
  
  MoreMenuAdapter _AdapterMoreMenu;
  
  ArrayList<MoreMenuModel> Lst_MoreMenu;
  ArrayList<CategoryClass> Lst_Category;
  ArrayList<County> Lst_County;
  ArrayList<Postcode> Lst_Postcode;
  ArrayList<Country> Lst_Country;
  
  
  
  ArrayList<CustomerType> Lst_CustomerType;
  /**
   * Lst_Business holds the latest page from onBusListLoaded; Lst_TotalBusiness collects every page
   * and feeds businessItems.
   */
  ArrayList<BusinessListClass> Lst_Business,Lst_TotalBusiness;
  
  /**
   * Paging counters for the business list: LastRecordNo starts at 1 and grows by each page size,
   * e.g. it becomes 21 after a first page of 20.
   */
  private int LastRecordNo = 1;
  private int LastListSize = 0;
  public String Str_SearchTerm = "";
  
  /**
   * Positions in Lst_Category of the ticked categories, in the order they were ticked; the
   * category label and the category id string are both built from it.
   */
  ArrayList<Integer> mSelectedItems = new ArrayList<Integer>();
  /**
   * These placeholder ids stand for no choice. The spinner listeners store the placeholder when
   * position 0 is picked, IsValid rejects it for the customer type, and the category save skips
   * it.
   */
  String Str_CategoryId = "00000000-0000-0000-0000-000000000000";
  String Str_CountyId = "00000000-0000-0000-0000-000000000000";
  String Str_ParentCompanyId = "00000000-0000-0000-0000-000000000000";
  String Str_CustomerTypeId = "00000000-0000-0000-0000-000000000000";
  String Str_CompanyId = "00000000-0000-0000-0000-000000000000";
  String Str_PostcodeId = "00000000-0000-0000-0000-000000000000";
  /**
   * The preselected country. onCreateView, onStart and the country callback position the spinner
   * on it, and the country listener falls back to it when position 0 is picked.
   */
  String Str_CountryId = "469ea834-b6c4-4f73-93c0-4a0830a5a1d7";
  
  
  /**
   * Read from the "isAllAccount" argument. On save it decides which network check is used, and it
   * is forwarded to the detail screen.
   */
  boolean isAllAccount = false;
  /**
   * Shown on the parent-company button until onFinishSelectBusiness replaces it.
   */
  String Str_ParentCompanyName = "Select";
  String Str_CompanyName = "Select";
  /**
   * Filled from the form by IsValid. The coordinates start as "0.00", and IsValid resets an empty
   * coordinate field to the same value.
   */
  String Str_Address = "",Str_PostCode="",Str_Country = "",Str_TelePhoneNo = "",Str_FaxNo = "",Str_latitude="0.00",Str_Longitude="0.00";
  String Str_Email = "",Str_WebAddress="",Str_FacebookUrl="",Str_TwitterUrl="",Str_GooglePlusUrl="",Str_LinkedInUrl="";
  String Str_BusinessName = "";
  
  PopupWindow popupWindow;
 
  /**
   * Display names for the category dialog and the parent-business list, rebuilt from their lists
   * by ConverToArray and ConverToBusinessNameArray.
   */
  String [] categoryItems,businessItems;
  /**
   * Tick state passed to the category dialog, one entry per categoryItems entry;
   * SelectedBooleanArray keeps it in step with mSelectedItems.
   */
  boolean[] checkedItems;
  
  /**
   * Bundle keys shared by getSavedState, onSaveInstanceState and PerformOnStartOperation; a key
   * renamed in one of them must be renamed in all three.
   */
  static final String ARG_CAT_LIST = "ABBusinessCategoryList";
  static final String ARG_CAT_IDS = "ABBusinessCategoryIds";
  static final String ARG_COUNTY_LIST = "ABBusinessCountyList";
  static final String ARG_POSTCODE_LIST = "ABBusinessPostcodeList";
  static final String ARG_COUNTRY_LIST = "ABBusinessCountryList";
  
  
  static final String ARG_CUSTOMERTYPE_LIST = "ABCustomerTypeList";
  
  static final String ARG_COUNTY_ID = "ABBusinessCountyId";
  static final String ARG_CUSTOMER_TYPE_ID = "ABCustomerTypeId";
  static final String ARG_CAT_BOOLEAN_VALUES = "ABBusinessBooleans";
  static final String ARG_BUSINESS_NAME_TEXT = "ABBusinessNameText";
  /**
   * Key under which the navigation methods nest the form state inside Args.
   */
  static final String ARG_SAVED_STATE = "AddBusinessSavedState";
  
  String Str_ParentCompanyUrl = "";
  
  /**
   * Builds the parent-company service endpoint from AppUtils.G_SITE_URL when the fragment is
   * constructed, so it uses whatever site URL is set at that moment.
   */
  public FragmentAddBusiness()
  {
    Str_ParentCompanyUrl = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListParentCompanies";
  }
  /**
   * Captures the host activity, the support fragment manager and the arguments. It gives each
   * lookup list an empty ArrayList so that adapters built before any data arrives get a list
   * rather than null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      TAG = "onCreate";
      Log.d(MODULE, TAG);
      
      try
      {
        mContext = getActivity(); 
        // The cast requires the host to be an ActionBarActivity; initUI and setAppTitle later
        // search its action bar custom view for the More button and the title.
        mActivity = (ActionBarActivity) getActivity(); 
        ALERT_TITLE = mActivity.getResources().getString(R.string.app_name);
        mManager = mActivity.getSupportFragmentManager();
        Args = getArguments();
        // Lets onStart tell a restore from a first start. onDestroyView and the navigation methods
        // later overwrite it with a freshly built state bundle.
        mSavedInstanceState = savedInstanceState;
        
        Lst_Category = new ArrayList<CategoryClass>();
        Lst_County = new ArrayList<County>();
        Lst_Postcode = new ArrayList<Postcode>();
        Lst_Country = new ArrayList<Country>();
        Lst_CustomerType = new ArrayList<CustomerType>();
        
        Lst_Business = new ArrayList<BusinessListClass>();
        Lst_TotalBusiness = new ArrayList<BusinessListClass>();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        Log.e(MODULE, TAG+" Exception Occurs : "+ex);
        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
      }
      
  }
  
  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      TAG= "onAttach";
      Log.d(MODULE, TAG);
  }
  
  /**
   * Inflates the form and binds its views. On a first creation it loads each lookup list from
   * SQLite and falls back, list by list, to a network loader when the table is empty; on a restore
   * it reloads the lists from the saved bundle instead.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_addbusiness, container, false);
      TAG= "CreateView";
      Log.d(MODULE, TAG);
      try
      {
        // With false, the framework does not call this fragment's onCreateOptionsMenu, so the main
        // menu is not added for this screen.
        setHasOptionsMenu(false);
        if(rootView!=null)
        {
          initUI(rootView);
        }
        if((Args!=null) && (Args.containsKey("isAllAccount")))
        {
          isAllAccount = Args.getBoolean("isAllAccount");
        }
        
        // First creation: each of the five lists is handled separately, so some can come from
        // SQLite while others are still loading from the network.
        if(savedInstanceState==null)
        {
          
          AppCategoryHelper app_catHelper = new AppCategoryHelper(mContext);
          ArrayList<CategoryClass> list = app_catHelper.getCategoryListForSpinner("Select * from category");
          
          if( (list!=null) && (list.size()>0) )
          {
            // If the category button was not found, Lst_Category stays empty and the category
            // dialog has no items.
            if(Btn_CategorySelect!=null)
            {
              
              Lst_Category = list;
              ConverToArray(Lst_Category);
            }
          }
          else
          {
            // The loader reports back through onCatListLoaded, which stores the list and rebuilds
            // the dialog arrays.
            new LoadCategoryList(mActivity, this, false, true, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
          
          
          
          AppCustomerTypeHelper app_custTypeHelper = new AppCustomerTypeHelper(mContext);
          ArrayList<CustomerType> list_custType = app_custTypeHelper.getCustTypeList();
          
          if( (list_custType!=null) && (list_custType.size()>0 ))
          {
            Lst_CustomerType = list_custType;
            Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
          }
          else
          {
            
            // The loaded list arrives in onCustomerTypeListLoaded, which binds it to the spinner.
            new LoadCustomerType(mActivity, this, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
          
          AppCountyHelper app_countyHelper = new AppCountyHelper(mContext);
          ArrayList<County> list_County = app_countyHelper.getCountyList("Select * from county ORDER BY CountyName Asc");
          
          if( (list_County!=null) && (list_County.size()>0) )
          {
            Lst_County = list_County;
            Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
          }
          else
          {
            // The county, postcode and country loaders all show the same loading message; each
            // one's result arrives in its matching on...Loaded callback, which rebinds that
            // spinner.
            new LoadCountyList(mActivity,FragmentAddBusiness.this,null,"Loading categories,customer type & locations...Please wait...").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
          AppPostCodeHelper app_postcodeHelper = new AppPostCodeHelper(mContext);
          ArrayList<Postcode> list_postcode = app_postcodeHelper.getPostCodeListByQuery("Select * from postcode");
          
          if( (list_postcode!=null) && (list_postcode.size()>0))
          {
            Lst_Postcode = list_postcode;
            Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
          }
          else
          {
            new LoadPostcodeList(mActivity,FragmentAddBusiness.this,null,"Loading categories,customer type & locations...Please wait...").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
          
          AppCountryHelper app_countryHelper = new AppCountryHelper(mContext);
          ArrayList<Country> list_country = app_countryHelper.getCountryList();
          
          if( (list_country!=null) && (list_country.size()>0))
          {
            Lst_Country = list_country;
            Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
            // GetCountrySelectedPosition maps Str_CountryId to its spinner row, so the default
            // country appears preselected.
            Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
          }
          else
          {
            new LoadCountryList(mActivity,FragmentAddBusiness.this,null,"Loading categories,customer type & locations...Please wait...").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          }
        }
        else if(savedInstanceState!=null)
        {
          PerformOnStartOperation();
        }
      }
      catch(Exception ex)
      {
        // Any failure is only logged; the inflated view is still returned, so a failed step can
        // leave the screen partly populated.
        Log.e(MODULE, TAG+", Exception Occurs "+ex);
      }
      
      return rootView;
  }
  
  @SuppressWarnings("deprecation")
  private void initUI(View rootView) {
    TAG= "initUI";
    Log.d(MODULE, TAG);
    
    try
    {
      Btn_CategorySelect = (TextView) rootView.findViewById(R.id.btnCategorySelectInAB);
      Btn_ParentCompany = (TextView)rootView.findViewById(R.id.btnParentCompanyInAB);
      Spinner_CustomerType = (Spinner) rootView.findViewById(R.id.spnCustomerTypeInAB);
      Spinner_County = (Spinner) rootView.findViewById(R.id.spnCountyInAB);
      Txt_BusinessName= (EditText) rootView.findViewById(R.id.txtBusinessNameInAB);
      Txt_Address = (EditText) rootView.findViewById(R.id.txtAddressOneAB);
      
      Spinner_PostCode  = (Spinner) rootView.findViewById(R.id.spnPostCodeInAB);
      Spinner_Country = (Spinner) rootView.findViewById(R.id.spnCountryInAB);
      
      Txt_PhoneNo = (EditText) rootView.findViewById(R.id.txtPhoneNoInAB);
      Txt_FaxNo = (EditText) rootView.findViewById(R.id.txtFaxNoInAB);
      Txt_Email = (EditText) rootView.findViewById(R.id.txtEmailInAB);
      Txt_WebAddress = (EditText) rootView.findViewById(R.id.txtWebAddress);
      
      Txt_FacebookUrl = (EditText) rootView.findViewById(R.id.txtFBUrlInAB);
      Txt_TwitterUrl = (EditText) rootView.findViewById(R.id.txtTwitterUrlInAB);
      Txt_GooglePlusUrl = (EditText)rootView.findViewById(R.id.txtGPlusUrlInAB);
      Txt_LinkedInUrl = (EditText) rootView.findViewById(R.id.txtLinkedInUrlInAB);
      
      Btn_Save = (Button) rootView.findViewById(R.id.btnSaveInAB);
      // The More button belongs to the activity's action bar custom view, not to this layout, and
      // it is hidden on this screen.
      Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
      Btn_More.setVisibility(View.GONE);
      
      editlatitude = (EditText) rootView.findViewById(R.id.editlatitude);
      editlongitude1 = (EditText) rootView.findViewById(R.id.editlongitude1);
      final ToggleButton togglebutton_location = (ToggleButton) rootView.findViewById(R.id.togglebutton_location);
      
      togglebutton_location.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v) {
          // When switched on, this reads one fix from GPSTracker and writes its latitude and
          // longitude into the fields as text. If no location can be obtained, it opens the
          // settings prompt and switches the toggle back off.
          if (togglebutton_location.isChecked())
          {
            GPSTracker gps = new GPSTracker(FragmentAddBusiness.this.getActivity());
              if (gps.canGetLocation())
              {
                String latitude = String.valueOf(gps.latitude);
                editlatitude.setText(latitude);
                
                String longitude1 = String.valueOf(gps.longitude);
                editlongitude1.setText(longitude1);
              }
              else
              {
                gps.showSettingsAlert();
                togglebutton_location.setChecked(false);
              }
          }
          else
          {
            // Switching the toggle off empties both fields, and IsValid later turns the empty
            // values into "0.00".
            editlatitude.setText("");
            editlongitude1.setText("");
          }
        }
      });
      
      setAppTitle();
    }
    catch(Exception ex)
    {
      Log.e(MODULE, TAG+", Exception Occurs "+ex);
    }
  }
  
  private void setAppTitle() {
    TAG= "setAppTitle";
    Log.d(MODULE, TAG);
    
    try
    {
      // Sets the action bar title text and loads its font from the assets on every call.
      TextView _TextTitle= (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
      _TextTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf"));
      _TextTitle.setText("Business Listings");
    }
    catch(Exception ex)
    {
      Log.e(MODULE, TAG+", Exception Occurs "+ex);
    }
  }
  
  /**
   * Runs on every start, including a return from the back stack. It restores state from
   * mSavedInstanceState when present, rebuilds all four spinner adapters from the current lists,
   * refreshes the category and parent labels, rebuilds the More menu and reattaches the listeners.
   */
  @Override
  public void onStart()
  {
      super.onStart();
      
      TAG= "onStart";
      Log.d(MODULE, TAG);
      
      try
      {
        mManager = mActivity.getSupportFragmentManager();
        PerformOnStartOperation();
        // With saved state, each spinner is positioned on its saved id. Without it, only the
        // country spinner is positioned, on Str_CountryId.
        if(mSavedInstanceState!=null)
        {
          Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
          Spinner_CustomerType.setSelection(AppUtils.GetCustomerTypeSelectedPosition(Lst_CustomerType, Str_CustomerTypeId));
          
          Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
          Spinner_County.setSelection(AppUtils.GetCountySelectedPosition(Lst_County,Str_CountyId));
          
          
          Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
          Spinner_PostCode.setSelection(AppUtils.GetPostcodeSelectedPosition(Lst_Postcode,Str_PostcodeId));
          
          Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
          Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country,Str_CountryId));
        }
        else
        {
          Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
          
          Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
          
          Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
          
          Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
          Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country,Str_CountryId));
        }
        
        // The label comes from mSelectedItems, so restored category selections show up again.
        Btn_CategorySelect.setText(getSelectedCategoryNames());
        Btn_ParentCompany.setText(Str_ParentCompanyName);
        
        LoadMoreMenu();
        // Each set...Listener call replaces the previous listener, so attaching them again on
        // every start does not stack handlers.
        SetListeners();
        
        Btn_CategorySelect.requestFocusFromTouch();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        Log.e(MODULE, TAG+" Exception Occurs : "+ex);
        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
      }
  }
  
  
  /**
   * One shared click listener serves the category, save, parent-company and More buttons and
   * dispatches on the view id. The focus listener is attached only to the county spinner.
   */
  public void SetListeners()
  {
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
   * Takes a snapshot of the form state whenever the view is torn down, for example when another
   * fragment replaces this one. onStart then rebuilds the spinners and selections from it when the
   * view is recreated from the back stack.
   */
  @Override
  public void onDestroyView() {
      super.onDestroyView();
      mSavedInstanceState = getSavedState();

  }
  
  
  
  /**
   * Restores the lookup lists, the category selection and the customer-type and county ids from
   * mSavedInstanceState, then rebuilds categoryItems. Because the state is non-null, ConverToArray
   * keeps the restored checkedItems. Postcode and country ids are not in the bundle, so those
   * spinners use the values the fields already hold. A key absent from the bundle leaves its field
   * null.
   */
  public void PerformOnStartOperation()
  {
    TAG = "PerformOnStartOperation";
    Log.d(MODULE, TAG);
    
    if(mSavedInstanceState!=null)
    {
      Lst_Category = mSavedInstanceState.getParcelableArrayList(ARG_CAT_LIST);
      Lst_CustomerType = mSavedInstanceState.getParcelableArrayList(ARG_CUSTOMERTYPE_LIST);
      Lst_County = mSavedInstanceState.getParcelableArrayList(ARG_COUNTY_LIST);
      Lst_Postcode = mSavedInstanceState.getParcelableArrayList(ARG_POSTCODE_LIST);
      Lst_Country = mSavedInstanceState.getParcelableArrayList(ARG_COUNTRY_LIST);
      checkedItems = mSavedInstanceState.getBooleanArray(ARG_CAT_BOOLEAN_VALUES);
      mSelectedItems = mSavedInstanceState.getIntegerArrayList(ARG_CAT_IDS);
      Str_CustomerTypeId = mSavedInstanceState.getString(ARG_CUSTOMER_TYPE_ID);
      Str_CountyId = mSavedInstanceState.getString(ARG_COUNTY_ID);
      ConverToArray(Lst_Category);
    }
  }
  
  /**
   * Builds a More menu adapter with one entry, which ShowMoreMenu later places in a popup list.
   */
  public void LoadMoreMenu() 
  {
    TAG = "LoadMoreMenu";
    Log.d(MODULE, TAG);
    
    try
    {
      Lst_MoreMenu = new ArrayList<MoreMenuModel>();
      
      Lst_MoreMenu.add(new MoreMenuModel("Add Business", R.drawable.addbusiness_nor_640));
      _AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
    }
    
    catch(Exception ex)
    {
      Log.d(MODULE, TAG+" Exception Occurs "+ex);
    }
  }
  
  /**
   * Hides the keyboard and stores the current form state in Args. It then replaces the content
   * frame with the business-list fragment and adds that step to the back stack, so Back returns to
   * this form.
   */
  public void GotoDialogBusinessListFragment() 
  {
    TAG = "GotoDialogBusinessListFragment";
    Log.d(MODULE, TAG);
    
    try
    {
      
      HideKeyBoard();
      
      mSavedInstanceState = getSavedState();
      Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
      
      FRAGMENT_TITLE = "DialogBusinessListFragment";
      
      DialogFragmentBusinessList _dialogBusinessList = new DialogFragmentBusinessList();
      // The target fragment and request code 1234 give the list fragment a reference back here;
      // this fragment implements its SelectBusinessDialogListener, and onFinishSelectBusiness
      // receives the chosen parent.
      _dialogBusinessList.setTargetFragment(FragmentAddBusiness.this, 1234);
           
      FragmentTransaction transaction = mManager.beginTransaction();
      transaction.replace(R.id.content_frame, _dialogBusinessList,FRAGMENT_TITLE);
      transaction.addToBackStack(FRAGMENT_TITLE);
      transaction.commit();

    }
    
    catch(Exception ex)
    {
      Log.e(MODULE, TAG+", Exception Occurs "+ex);
    }
    
    catch(OutOfMemoryError ex)
    {}
  }
  
  /**
   * Opens the detail screen for companyId, passing the id as B_CompanyId along with the
   * isAllAccount flag. Like the parent picker, it first saves the form state into Args and adds
   * the step to the back stack.
   */
  public void GotoBusinessDetailFragment(String companyId) 
  {
    TAG = "GotoBusinessDetailFragment";
    Log.d(MODULE, TAG);
    
    try
    {
      HideKeyBoard();
      
      mSavedInstanceState = getSavedState();
      
      Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
      
      FRAGMENT_TITLE = "BusinessDetailFragment";
      
      Bundle data = new Bundle();
      data.putString("B_CompanyId", companyId);
      data.putBoolean("isAllAccount", isAllAccount);
      
      FragmentBusinessDetail mFragg = new FragmentBusinessDetail();
      mFragg.setArguments(data);
      
      FragmentTransaction transaction = mManager.beginTransaction();
      transaction.replace(R.id.content_frame, mFragg,FRAGMENT_TITLE);
      transaction.addToBackStack(FRAGMENT_TITLE);
      transaction.commit();

    }
    catch(Exception ex)
    {
      Log.e(MODULE, TAG+", Exception Occurs "+ex);
    }
    
    catch(OutOfMemoryError ex)
    {
    }
  }
  /**
   * Uses the window token of this fragment's root view, so it needs getView() to be non-null,
   * which holds between onCreateView and onDestroyView.
   */
  public void HideKeyBoard() {
      TAG = "HideKeyBoard";
      Log.d(MODULE, TAG);
      
      InputMethodManager imm =(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
  }
  
  /**
   * Joins the names of the selected categories in selection order. Each name gets a ", " prefix,
   * then the first character is cut, e.g. positions [2,0] over A,B,C build ", C, A" and return "
   * C, A". With nothing selected it returns BTN_CAT_TEXT.
   */
  public String getSelectedCategoryNames()
  {
    String categoryNames="";
    int size = mSelectedItems.size();
    if(size>0)
    {
      for(int i=0; i<size; i++)
        categoryNames += ", "+Lst_Category.get(mSelectedItems.get(i)).getCategoryName();
       
      return categoryNames.substring(1,categoryNames.length());
    }
    
    else
    return BTN_CAT_TEXT;
  }
  
  /**
   * Joins the selected category ids with commas and drops the leading comma, e.g. ids x and y give
   * "x,y". With nothing selected it returns the placeholder id, which the save paths treat as no
   * category.
   */
  public String getSelectedCategoryIds()
  {
    String categoryIds="";
    int size = mSelectedItems.size();
    if(size>0)
    {
      for(int i=0; i<size; i++)
        categoryIds += ","+Lst_Category.get(mSelectedItems.get(i)).getCategoryId();
       
      return categoryIds.substring(1,categoryIds.length());
    }
    
    else
    return "00000000-0000-0000-0000-000000000000";
  }
  
  /**
   * Builds a parameter list that holds only the current user id; the capacity of 2 is just the
   * list's starting size.
   */
  public List<Pair<String, String>> FormUrl() 
  {
    TAG= "FormUrl";
    Log.d(MODULE, TAG);
    
    List<Pair<String, String>> nvp = new ArrayList<Pair<String,String>>(2);
    
    try 
    {
      nvp.add(new Pair<String, String>("UserID", AppUtils.G_USERID)); 
    } 
    catch (Exception e1) {
        System.out.println("Error Occured At Form Url Registration  - "+e1.getMessage());
    }
    
    return nvp;
  }
  
  /**
   * Builds the add-business request as ordered name/value pairs taken from the Str_ fields, so
   * IsValid must already have copied the form into them. The category ids go as one comma-joined
   * string, AccountManagerID repeats the user id, and Suppliers is fixed at "0".
   */
  public List<Pair<String, String>> FormAddBusinessUrl() 
  {
    TAG= "FormUrl";
    Log.d(MODULE, TAG);
    
    List<Pair<String, String>> nvp = new ArrayList<Pair<String,String>>(2);
    
    try 
    {
      nvp.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
      nvp.add(new Pair<String, String>("CompanyName", Str_BusinessName));
      
      nvp.add(new Pair<String, String>("Address1", Str_Address));
      
      nvp.add(new Pair<String, String>("PhoneNo", Str_TelePhoneNo));
      nvp.add(new Pair<String, String>("FaxNo", Str_FaxNo));
      nvp.add(new Pair<String, String>("EmailID", Str_Email));
      nvp.add(new Pair<String, String>("Website", Str_WebAddress));
      
      nvp.add(new Pair<String, String>("PostCode", Str_PostCode));
      nvp.add(new Pair<String, String>("CategoryID", getSelectedCategoryIds()));
      nvp.add(new Pair<String, String>("CustomerTypeID", Str_CustomerTypeId));
      nvp.add(new Pair<String, String>("AccountManagerID", AppUtils.G_USERID));
      
      nvp.add(new Pair<String, String>("FaceBook", Str_FacebookUrl));
      nvp.add(new Pair<String, String>("Twitter", Str_TwitterUrl));
      
      nvp.add(new Pair<String, String>("GooglePlus", Str_GooglePlusUrl));
      nvp.add(new Pair<String, String>("LinkedIN",Str_LinkedInUrl));
      
      nvp.add(new Pair<String, String>("ParentCompanyID", Str_ParentCompanyId));
      
      nvp.add(new Pair<String, String>("Suppliers", "0"));
      nvp.add(new Pair<String, String>("CountyID", Str_CountyId));
      
      nvp.add(new Pair<String, String>("Latitude",Str_latitude));
      nvp.add(new Pair<String, String>("Longitude",Str_Longitude));
      
      nvp.add(new Pair<String, String>("CountryID", Str_CountryId));
      nvp.add(new Pair<String, String>("PostCodeId", Str_PostcodeId));
      
    }
    
    catch (Exception e1) 
    {
      System.out.println("Error Occured At Form Url Registration  - "+e1.getMessage());
    }
    
    return nvp;
  }
  /**
   * Shows a multi-choice dialog over categoryItems, using checkedItems as the starting ticks.
   * mselectItems is the same list object as mSelectedItems, so each tick changes the live
   * selection at once. Done then re-syncs checkedItems and the label, while Cancel clears the
   * whole shared list, including selections made before this dialog opened.
   */
  public void ShowCategoryPopup() 
  {
    TAG = "ShowCategoryPopup";
    Log.d(MODULE, TAG);
    
    final ArrayList<Integer> mselectItems = mSelectedItems;
    
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle("Select Categories")
           .setMultiChoiceItems(categoryItems, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
               @SuppressWarnings("unused")
              @Override
               public void onClick(DialogInterface dialog, int which,boolean isChecked) 
               {
                Log.d(MODULE, TAG+" - Item Select "+which);
                 if (isChecked) 
                 {
                     // If the user checked the item, add it to the selected items
                     mselectItems.add(which);
                 } 
                 
                 else if (mselectItems.contains(which)) 
                 {
                     // Else, if the item is already in the array, remove it 
                     mselectItems.remove(Integer.valueOf(which));
                 }
             }
         })
         .setPositiveButton(R.string.btn_done, new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) 
             {
              TAG = "ShowPopup-Positive Button";
                Log.d(MODULE, TAG+" Selected Items Are "+String.valueOf(mselectItems));
                 // User clicked OK, so keep the selected items
                 mSelectedItems = mselectItems;
                 SelectedBooleanArray(mSelectedItems);
                 Btn_CategorySelect.setText(getSelectedCategoryNames());
             }
         })
         .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) 
             {
              TAG = "ShowPopup-Negative Button";
                Log.d(MODULE, TAG+" - Click cancel button");
                // Clearing mselectItems also empties mSelectedItems, so after Cancel every
                // checkedItems entry becomes false and the label falls back to BTN_CAT_TEXT.
                mselectItems.clear();
                SelectedBooleanArray(mSelectedItems);
                Log.d(MODULE, TAG+" Selected Items Are "+mSelectedItems);
                Btn_CategorySelect.setText(getSelectedCategoryNames());
             }
         });
    builder.show();
  }
  
  /**
   * Rebuilds categoryItems from the category names. checkedItems is reallocated as all false only
   * when there is no saved state, so a restored tick array survives; e.g. five categories on a
   * first start give five false entries.
   */
  public void ConverToArray(ArrayList<CategoryClass> CategoryList)
  {
    int size = CategoryList.size();
    categoryItems = new String [size];
    
    if(mSavedInstanceState==null)
    {
      checkedItems = new boolean [size];
    }
    
    for(int i=0; i<size; i++)
    {
      categoryItems[i] = CategoryList.get(i).getCategoryName();
      if(mSavedInstanceState==null)
      {
        checkedItems[i] = false;
      }
    }
  }
  
  /**
   * Sets each checkedItems entry to true only when its position appears in list, e.g. list [0,2]
   * with four categories gives true, false, true, false. Positions at or beyond
   * checkedItems.length are ignored.
   */
  public void SelectedBooleanArray(ArrayList<Integer> list)
  {
    for(int i=0; i<checkedItems.length; i++)
    {
      boolean check = false;
      for(Integer num : list)
      {
        if(num==i)
        {
          check = true;
        }
      }
      checkedItems[i] = check ;
      System.out.println("checked item - "+checkedItems[i]);
    }
  }
  
  /**
   * Copies each accumulated business's company name into businessItems, at the same position it
   * holds in Lst_TotalBusiness.
   */
  public void ConverToBusinessNameArray()
  {
    int size = Lst_TotalBusiness.size();
    businessItems = new String [size];
    
    for(int i=0; i<size; i++)
    {
      businessItems[i] = Lst_TotalBusiness.get(i).getCompanyName();
    }
  }
  
  /**
   * Appends the latest page to the running total and rebuilds businessItems, so names build up
   * across pages instead of being replaced.
   */
  public void LoadItems()
  {
    for(int i=0; i<Lst_Business.size(); i++)
    {
      Lst_TotalBusiness.add(Lst_Business.get(i));
    }
    ConverToBusinessNameArray();
  }
  
  /**
   * Copies every text field into its Str_ field (trimmed, except the coordinates) and puts "0.00"
   * in place of empty coordinates. It then checks business name, address, phone and customer type
   * in that order, and only the first failure shows an alert and takes focus: with name and phone
   * both empty, only the name alert appears. Email, URLs, county, postcode and categories are not
   * required.
   */
  public boolean IsValid() 
  {
      boolean isValid = false;
      
      Str_BusinessName = Txt_BusinessName.getText().toString().trim();
      Str_Address  = Txt_Address.getText().toString().trim();
      Str_TelePhoneNo  = Txt_PhoneNo.getText().toString().trim();
      Str_FaxNo  = Txt_FaxNo.getText().toString().trim();
      Str_Email  = Txt_Email.getText().toString().trim();
      Str_WebAddress  = Txt_WebAddress.getText().toString().trim();
      
      
      Str_FacebookUrl  = Txt_FacebookUrl.getText().toString().trim();
      Str_TwitterUrl  = Txt_TwitterUrl.getText().toString().trim();
      Str_GooglePlusUrl  = Txt_GooglePlusUrl.getText().toString().trim();
      Str_LinkedInUrl  = Txt_LinkedInUrl.getText().toString().trim();
      
      Str_latitude = editlatitude.getText().toString();
      Str_Longitude = editlongitude1.getText().toString();
      
      if(Str_latitude.equals(""))
      {
        Str_latitude="0.00";
      }
      if(Str_Longitude.equals(""))
      {
        Str_Longitude="0.00";
      }
      
      if(Str_CompanyName.equals("Select"))
      {
        Str_CompanyName = "";
      }
      
      
     
      
      
      if ( Str_BusinessName.equals("") ) 
      {
        isValid= false;
        AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the business name.", 0);
        Txt_BusinessName.requestFocus();
      }
      
      else if ( Str_Address.equals("") ) 
      {
        isValid= false;
        AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the address.", 0);
        Txt_Address.requestFocus();
      }
      
      else if ( Str_TelePhoneNo.equals("") ) 
      {
        isValid= false;
        AppUtils.showAlert(mActivity, ALERT_TITLE, "Please enter the phone number.", 0);
        Txt_PhoneNo.requestFocus();
      }
      
      else if ( (Str_CustomerTypeId==null) || (Str_CustomerTypeId.equals("00000000-0000-0000-0000-000000000000")) || (Str_CustomerTypeId.equals("")) ) 
      {
        isValid= false;
        AppUtils.showAlert(mActivity, ALERT_TITLE, "Please select the CustomerType.", 0);
          Spinner_CustomerType.requestFocus();
      }
      
      else
      {
        isValid= true;
      }
      
      return isValid;
  }
  
  @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }
  
  /**
   * Returns true for every item without acting on it, so each selection counts as handled.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) 
  {
      // Handle item selection
      switch (item.getItemId()) 
      {
     
         default:
              return true;
      }
  }
  
  
  /**
   * Only closes the More popup, whichever row was tapped. popupWindow is created by ShowMoreMenu,
   * and any exception here is sent through BugUtils.
   */
  AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() 
  {
    public void onItemClick(AdapterView<?> arg0, View view, int position,long id) 
    {
      TAG = "OnItemClickListener";
      Log.d(MODULE, TAG);
      Log.d(MODULE, TAG+"More item Selected");
      
      try
      {
        if(popupWindow.isShowing())
        {
          popupWindow.dismiss();
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        Log.e(MODULE, TAG+" Exception Occurs : "+ex);
        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
      }
    }
  };
  
  
  /**
   * When the keyboard's Next action fires, moves focus down to the phone field. Returning false
   * also leaves the action to the default handling.
   */
  TextView.OnEditorActionListener _onPostCodeActionListener = new TextView.OnEditorActionListener()
  {
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
      if(actionId == EditorInfo.IME_ACTION_NEXT)
      {
        try
        {
          TAG = "_onPostCodeActionListener";
          Log.d(MODULE, TAG);
          
          Txt_PhoneNo.requestFocus(View.FOCUS_DOWN);
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
          Log.e(MODULE, TAG+" Exception Occurs : "+ex);
          BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
        }
      }
        return false;
      }
  };
  
  /**
   * On Next from the address field, hides the keyboard and moves focus to the county spinner,
   * which takes no typed input.
   */
  TextView.OnEditorActionListener _onAddressActionListener = new TextView.OnEditorActionListener()
  {
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        
        if(actionId == EditorInfo.IME_ACTION_NEXT)
        {
          TAG = "_onAddressActionListener";
          Log.d(MODULE, TAG);
          HideKeyBoard();
          Spinner_County.requestFocusFromTouch();
        }
        return false;
      }
  };
  
  /**
   * Attached to the county spinner. On any focus gain or loss it hides the keyboard, clears focus
   * from the address field and requests focus back for the spinner.
   */
  View.OnFocusChangeListener _OnFocusChangeListener = new View.OnFocusChangeListener()
  {
    @Override
    public void onFocusChange(View view, boolean isFocus) 
    {
      try
      {
        HideKeyBoard();
        Txt_Address.clearFocus();
        view.requestFocus();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        Log.e(MODULE, TAG+" Exception Occurs : "+ex);
        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
      }
    }
  };
  
  View.OnClickListener _OnClickListener = new View.OnClickListener() 
  {
          public void onClick(View view) 
          {
            try
            {
              int id = view.getId();
  
              switch(id)
              {
                case R.id.btnCategorySelectInAB:
                  ShowCategoryPopup();
                break;
                      
                case R.id.btnSaveInAB:

                  // IsValid both validates the form and fills the Str_ fields that the request or
                  // the local rows are built from.
                  if ( IsValid())
                  {
                                    // With isAllAccount, a save goes only to the server, after an
                                    // isNetworkAvail check. Otherwise isOnline decides between
                                    // posting to the server and storing the business locally.
                                    if(isAllAccount)
                  {
                                      if(AppUtils.isNetworkAvail(mContext) )
                    {
                          // The server's answer arrives in onAddEditBussinessExecuted, which shows
                          // its message and mirrors a success into SQLite.
                          new AddEditBusinessProcess(mActivity,FragmentAddBusiness.this,FormAddBusinessUrl(),false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                                      else
                                      {
                                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
                                      }
                  }
                  else
                  {
                    if(AppUtils.isOnline(mContext))
                    {
                      new AddEditBusinessProcess(mActivity,FragmentAddBusiness.this,FormAddBusinessUrl(),false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else
                    {
                      // Offline: store the business locally
                      String companyId = AppUtils.createUniqueId();
                      // Creation stamp of the form "Date(<milliseconds>)", e.g. 1234 ms gives
                      // "Date(1234)". The companyId from createUniqueId is shared by the company
                      // row, its category links and the history entry.
                      String date = "Date("+Long.valueOf(System.currentTimeMillis()).toString()+")";
                      
                      AppCompanyHelper sql_companyHelper = new AppCompanyHelper(mContext);
                      // The main company row carries the Date(...) stamp; the same fields go into
                      // the update table below, stamped with GetDateTime instead.
                      CompanyClass sql_company = new CompanyClass(companyId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,Str_CustomerTypeId,
                                                                  Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,Str_latitude,Str_Longitude,
                                                                  Str_LinkedInUrl,"","","",Str_ParentCompanyId,Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,AppUtils.G_USERID ,Str_WebAddress,AppUtils.G_USERID,date,AppUtils.G_USERID,date,"","","0");
                      
                      sql_companyHelper.addCompany(sql_company);
                      
                      String date2 = AppUtils.GetDateTime();
                      CompanyClass sql_updatedCompany = new CompanyClass(companyId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,Str_CustomerTypeId,
                                                                         Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,Str_latitude,Str_Longitude,
                                                                         Str_LinkedInUrl,
                                                                         "","","",Str_ParentCompanyId,Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,
                                                                         AppUtils.G_USERID ,Str_WebAddress,AppUtils.G_USERID,date2,AppUtils.G_USERID,date2,"","","0");
                      
                      AppUpdateCompanyHelper sql_updateCompanyHelper = new AppUpdateCompanyHelper(mContext);
                      sql_updateCompanyHelper.addUpdateCompany(sql_updatedCompany);
                      
                      // companyId comes from createUniqueId, so this branch runs whenever that id
                      // is non-empty.
                      if(!companyId.equals(""))
                      {
                        Str_CategoryId = getSelectedCategoryIds();
                        // A comma means several categories. Each id gets an insert-or-update in
                        // the company-category table and another in its update table. Existence is
                        // checked with Str_CompanyId and the category id, while the new rows carry
                        // companyId.
                        if (Str_CategoryId.contains(",")) 
                        {
                            String[] values = Str_CategoryId.split(",");
                            List<String> listCatgry = Arrays.asList(values);
                            for (int i = 0; i < listCatgry.size(); i++) 
                            {
                                CompanyCategoryClass _compCatgry = new CompanyCategoryClass(companyId, listCatgry.get(i),AppUtils.G_USERID,date);
                                AppCompanyCatgryHelper categryHelper = new AppCompanyCatgryHelper(mContext);
                                
                                if(categryHelper.isCompCatgryAvailable(Str_CompanyId, listCatgry.get(i)))
                                {
                                  categryHelper.updateCompanyCatgry(Str_CompanyId, _compCatgry);
                                }
                                
                                else
                                {
                                  categryHelper.addCompanyCatgry(_compCatgry);
                                }
                                
                                CompanyCategoryClass _updatedCompCatgry = new CompanyCategoryClass(companyId, listCatgry.get(i),AppUtils.G_USERID,date2);
                                
                                AppUpdateCompCatgryHelper updateCategryHelper = new AppUpdateCompCatgryHelper(mContext);
                                if(updateCategryHelper.isUpdateCompCatgryAvailable(Str_CompanyId,listCatgry.get(i)))
                                {
                                  updateCategryHelper.updateUpdtCompanyCatgry(Str_CompanyId, _updatedCompCatgry);
                                }
                                else
                                {
                                  updateCategryHelper.addUpdateCompCatgry(_updatedCompCatgry);
                                }
                            }
                        } 
                        else 
                        {
                          // A single id is stored only when it is a real category, i.e. neither
                          // empty nor the placeholder returned for no selection.
                          if(!Str_CategoryId.equals("") && !Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
                          {
                            CompanyCategoryClass _compCatgry = new CompanyCategoryClass(companyId, Str_CategoryId,AppUtils.G_USERID,date);
                            AppCompanyCatgryHelper categryHelper = new AppCompanyCatgryHelper(mContext);
                            if(categryHelper.isCompCatgryAvailable(Str_CompanyId, Str_CategoryId))
                            {
                              categryHelper.updateCompanyCatgry(Str_CompanyId, _compCatgry);
                            }
                            else
                            {
                              categryHelper.addCompanyCatgry(_compCatgry);
                            }
                            
                            CompanyCategoryClass _updatedCompCatgry = new CompanyCategoryClass(companyId, Str_CategoryId,AppUtils.G_USERID,date2);
                            
                            AppUpdateCompCatgryHelper updateCategryHelper = new AppUpdateCompCatgryHelper(mContext);
                            if(updateCategryHelper.isUpdateCompCatgryAvailable(Str_CompanyId, Str_CategoryId))
                            {
                              updateCategryHelper.updateUpdtCompanyCatgry(Str_CompanyId, _updatedCompCatgry);
                            }
                            else
                            {
                              updateCategryHelper.addUpdateCompCatgry(_updatedCompCatgry);
                            }
                          }
                        }
                        
                        // Writes a "Business Created" entry to the history wall and to its update
                        // table under one shared client id. A failure here is only printed and
                        // does not stop the save.
                        try
                        {
                          String history_ClientId = AppUtils.createUniqueId();
                          AppHistoryWallHelper historyWallHelper = new AppHistoryWallHelper(mActivity);
                          AppUpdateHistoryWallHelper app_updateHistoryHelper = new AppUpdateHistoryWallHelper(mActivity);
                          historyWallHelper.addHistoryWall(new HistoryWallClass(history_ClientId, "1", ""+companyId, "", "11", "Business Created", "", AppUtils.G_USERID, date, "", "", "0",0));
                          app_updateHistoryHelper.addUpdateHistoryWall(new HistoryWallClass(history_ClientId, "1", ""+companyId, "", "11", "Business Created", "", AppUtils.G_USERID, date2, "", "", "0",0));
                        }
                        catch(Exception ex)
                        {
                          ex.printStackTrace();
                        }
                        
                        // After the alert, the top back-stack entry is popped and the detail
                        // screen for the new id is opened.
                        AppUtils.showAlert(mActivity, ALERT_TITLE, "Business Details Saved Successfully", 0);
                        mManager.popBackStack();
                        GotoBusinessDetailFragment(companyId);
                      }
                    }
                  }
  
                  }
                break; 
                      
                case R.id.btnParentCompanyInAB:
                  
                GotoDialogBusinessListFragment();
                break;
              }
            } 
            catch(Exception ex)
            {
              ex.printStackTrace();
              Log.e(MODULE, TAG+" Exception Occurs : "+ex);
              BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
            }
  
          }
  };
  
  /**
   * Packs the lookup lists, the category selection in both position and tick form, and the
   * customer-type and county ids under the ARG_ keys. The layout matches onSaveInstanceState, so
   * PerformOnStartOperation can read the output of either.
   */
  public Bundle getSavedState()
  {
    Bundle state = new Bundle();
    TAG = "getSavedState";
    Log.d(MODULE, TAG);
    state.putParcelableArrayList(ARG_CAT_LIST, Lst_Category);
    state.putParcelableArrayList(ARG_CUSTOMERTYPE_LIST, Lst_CustomerType);
    state.putParcelableArrayList(ARG_COUNTY_LIST, Lst_County);
    state.putParcelableArrayList(ARG_POSTCODE_LIST, Lst_Postcode);
    state.putParcelableArrayList(ARG_COUNTRY_LIST, Lst_Country);
    state.putIntegerArrayList(ARG_CAT_IDS, mSelectedItems);
    state.putBooleanArray(ARG_CAT_BOOLEAN_VALUES,checkedItems);
    state.putString(ARG_CUSTOMER_TYPE_ID, Str_CustomerTypeId);
    state.putString(ARG_COUNTY_ID, Str_CountyId);
    
    Log.d( MODULE, TAG + " Category Ids Saved "+getSelectedCategoryIds() );
    Log.d( MODULE, TAG + " County Id Saved "+Str_CountyId );
    Log.d( MODULE, TAG + " Customer Type Id Saved "+Str_CustomerTypeId );
    
    Log.d( MODULE, TAG + " Category List Saved "+Lst_Category );
    Log.d( MODULE, TAG + " Customer Type List Saved "+Lst_CustomerType );
    Log.d( MODULE, TAG + " County List Saved "+Lst_County );
    Log.d( MODULE, TAG + " Postcode List Saved "+Lst_Postcode );
    Log.d( MODULE, TAG + " Country List Saved "+Lst_Country );
    Log.d( MODULE, TAG + " Checked Items Saved "+checkedItems );
    
  return state;
  }
  
  
  /**
   * On success, stores the list and rebuilds the dialog arrays; the button text is not refreshed
   * here. State 2 only logs, states 3 and 4 show a connection toast, and states 5 and 6 show a
   * load-failure toast. Any other state does nothing.
   */
  @Override
  public void onCatListLoaded(boolean result, ArrayList<CategoryClass> list,int curActivityState) {
      TAG = "onCatListLoaded";
      Log.d(MODULE, TAG);
      
      if(result)
      {
        Log.d(MODULE,TAG+" Successfully loaded the Category list size is - "+list.size() );
        Lst_Category = list;
        ConverToArray(Lst_Category);
      }
      else if(curActivityState==2)
      {
        Log.d(MODULE,TAG+" Successfully loaded the Category list but size is - "+list.size() );
      }
      else if( (curActivityState==3) || (curActivityState==4) )
      {
        Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
      }
      else if( (curActivityState==5) || (curActivityState==6) )
      {
          Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
      }
  }
  
  /**
   * Writes the same keys as getSavedState into the system state bundle, which comes back as
   * savedInstanceState in onCreate and onCreateView after the fragment is recreated.
   */
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
      super.onSaveInstanceState(outState);
      
      TAG= "onSaveInstanceState";
      Log.d(MODULE, TAG);
      
      outState.putParcelableArrayList(ARG_CAT_LIST, Lst_Category);
      outState.putParcelableArrayList(ARG_CUSTOMERTYPE_LIST, Lst_CustomerType);
      outState.putParcelableArrayList(ARG_COUNTY_LIST, Lst_County);
      outState.putParcelableArrayList(ARG_POSTCODE_LIST, Lst_Postcode);
      outState.putParcelableArrayList(ARG_COUNTRY_LIST, Lst_Country);
      outState.putIntegerArrayList(ARG_CAT_IDS, mSelectedItems);
      outState.putBooleanArray(ARG_CAT_BOOLEAN_VALUES,checkedItems);
      outState.putString(ARG_COUNTY_ID, Str_CountyId);
      outState.putString(ARG_CUSTOMER_TYPE_ID, Str_CustomerTypeId);
      
      Log.d( MODULE, TAG + " Category Ids Saved "+getSelectedCategoryIds() );
      Log.d( MODULE, TAG + " County Id Saved "+Str_CountyId );
      Log.d( MODULE, TAG + " Customer Type Id Saved "+Str_CustomerTypeId );
      
      Log.d( MODULE, TAG + " Category List Saved "+Lst_Category );
      Log.d( MODULE, TAG + " Customer Type List Saved "+Lst_CustomerType );
      Log.d( MODULE, TAG + " County List Saved "+Lst_County );
      Log.d( MODULE, TAG + " Postcode List Saved "+Lst_Postcode );
      Log.d( MODULE, TAG + " Country List Saved "+Lst_Country );
      Log.d( MODULE, TAG + " Checked Items Saved "+checkedItems );
  }
  /**
   * On success or state 2, stores the new list and binds it. States 3 to 6 show a toast and rebind
   * the list already held, so the spinner stays usable after a failed load. Other states leave the
   * spinner untouched.
   */
  @Override
  public void onCountyListLoaded(boolean result, ArrayList<County> list,	int curActivityState) {
    
    TAG = "onCountyListLoaded";
      Log.d(MODULE, TAG);
      
      if(result)
      {
        Log.d(MODULE,TAG+" Successfully loaded the County list size is - "+list.size() );
        Lst_County = list;
        Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
      }
      else if(curActivityState==2)
      {
        Log.d(MODULE,TAG+" Successfully loaded the County list but size is - "+list.size() );
        Lst_County = list;
        Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
      }
      else if( (curActivityState==3) || (curActivityState==4) )
      {
        Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
      }
      else if( (curActivityState==5) || (curActivityState==6) )
      {
          Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
          Spinner_County.setAdapter(AppUtils.SetSpinnerCountyClass(mActivity, Lst_County));
      }
    
  }

  /**
   * Every outcome rebinds the customer-type spinner. Only a successful result replaces the list,
   * and states 3 and 4 also show a connection toast.
   */
  @Override
  public void onCustomerTypeListLoaded(boolean result, ArrayList<CustomerType> list, int curActivityState) {

    TAG = "onCustomerTypeListLoaded";
      Log.d(MODULE, TAG);

      if(result)
      {
        Lst_CustomerType = list;
        Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
      }
      else if( (curActivityState==3) || (curActivityState==4) )
      {
        Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
      }
      else
      {
        Spinner_CustomerType.setAdapter(AppUtils.SetSpinnerCustomerTypeClass(mActivity, Lst_CustomerType));
      }
  }
  
  /**
   * Same branches as the county callback, applied to the postcode list and its spinner.
   */
  @Override public void onPostcodeListLoaded(boolean result, ArrayList<Postcode> list,int curActivityState) {
    
    TAG = "onPostcodeListLoaded";
      Log.d(MODULE, TAG);
      
      if(result)
      {
        Log.d(MODULE,TAG+" Successfully loaded the County list size is - "+list.size() );
        Lst_Postcode = list;
        Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
      }
      else if(curActivityState==2)
      {
        Log.d(MODULE,TAG+" Successfully loaded the County list but size is - "+list.size() );
        Lst_Postcode = list;
        Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
      }
      else if( (curActivityState==3) || (curActivityState==4) )
      {
        Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
      }
      else if( (curActivityState==5) || (curActivityState==6) )
      {
          Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
          Spinner_PostCode.setAdapter(AppUtils.SetSpinnerPostcodeClass(mActivity, Lst_Postcode));
      }

  }
  
  /**
   * Same branches as the county callback, but each rebind also repositions the spinner on
   * Str_CountryId, so the default or previously chosen country stays selected.
   */
  @Override public void onCountryListLoaded(boolean result, ArrayList<Country> list,int curActivityState) {
    
    TAG = "onCountryListLoaded";
    Log.d(MODULE, TAG);
    
    if(result)
    {
      Log.d(MODULE,TAG+" Successfully loaded the County list size is - "+list.size() );
      Lst_Country = list;
      Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
      Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
    }
    else if(curActivityState==2)
    {
      Log.d(MODULE,TAG+" Successfully loaded the County list but size is - "+list.size() );
      Lst_Country = list;
      Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
      Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
    }
    else if( (curActivityState==3) || (curActivityState==4) )
    {
      Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
      Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
      Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
    }
    else if( (curActivityState==5) || (curActivityState==6) )
    {
        Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
        Spinner_Country.setAdapter(AppUtils.SetSpinnerCountryClass(mActivity, Lst_Country));
        Spinner_Country.setSelection(AppUtils.GetCountrySelectedPosition(Lst_Country, Str_CountryId));
    }

}
  
  /**
   * Position 0 counts as no choice and stores the placeholder id; any other position p reads
   * Lst_CustomerType at p-1, e.g. position 3 selects list index 2.
   */
  AdapterView.OnItemSelectedListener _OnCustomerItemSelectedListener = new AdapterView.OnItemSelectedListener()
  {
    public void onItemSelected(AdapterView<?> view, View view1, int position, long id)
    {
      TAG = "_OnCustomerItemSelectedListener";
      Log.d(MODULE, TAG);
      try
      {
        if(position!=0)
        {
          Str_CustomerTypeId = Lst_CustomerType.get(position-1).getCustomerTypeId();
          Log.d(MODULE, TAG+" Selcted Customer Type Id Is"+Str_CustomerTypeId);
        }
        else
        {
          Str_CustomerTypeId = "00000000-0000-0000-0000-000000000000";
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        Log.e(MODULE, TAG+" Exception Occurs : "+ex);
        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
      }
    }
    
    public void onNothingSelected(AdapterView<?> View)
    {
      
    }
    
  };
  /**
   * Uses the same position-minus-one mapping for counties, and hides the keyboard on each
   * selection.
   */
  AdapterView.OnItemSelectedListener _OnCountyItemSelectedListener = new AdapterView.OnItemSelectedListener()
  {
    public void onItemSelected(AdapterView<?> view, View view1, int position, long id)
    {
      TAG = "_OnCountyItemSelectedListener";
      Log.d(MODULE, TAG);
      
      HideKeyBoard();
      
      try
      {
        if(position!=0)
        {
          Str_CountyId = Lst_County.get(position-1).getCountyId();
          Log.d(MODULE, TAG+" Selcted County Id Is"+Str_CountyId);
        }
        else
        {
          Str_CountyId = "00000000-0000-0000-0000-000000000000";
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        Log.e(MODULE, TAG+" Exception Occurs : "+ex);
        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
      }
    }
    
    public void onNothingSelected(AdapterView<?> View)
    {
      
    }
    
  };
  
  /**
   * Uses the same mapping for postcodes, storing the row's getID(). Exceptions are only printed,
   * not reported through BugUtils.
   */
  AdapterView.OnItemSelectedListener _OnPostcodeItemSelectedListener = new AdapterView.OnItemSelectedListener()
  {
    public void onItemSelected(AdapterView<?> view, View view1, int position, long id)
    {
      TAG = "_OnPostcodeItemSelectedListener";
      Log.d(MODULE, TAG);
      
      try
      {
        HideKeyBoard();
        
        if(position!=0)
        {
          Str_PostcodeId = Lst_Postcode.get(position-1).getID();
          Log.d(MODULE, TAG+" Selcted Str_PostcodeId Is"+Str_PostcodeId);
        }
        else
        {
          Str_PostcodeId = "00000000-0000-0000-0000-000000000000";
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
  
    }
    public void onNothingSelected(AdapterView<?> View)
    {
    }
    
  };
  
  /**
   * Uses the same mapping for countries, but position 0 falls back to the default country id
   * rather than the placeholder.
   */
  AdapterView.OnItemSelectedListener _OnCountryItemSelectedListener = new AdapterView.OnItemSelectedListener()
  {
    public void onItemSelected(AdapterView<?> view, View view1, int position, long id)
    {
      TAG = "_OnPostcodeItemSelectedListener";
      Log.d(MODULE, TAG);
      
      try
      {
        HideKeyBoard();
        
        if(position!=0)
        {
          Str_CountryId = Lst_Country.get(position-1).getCountryID();
          Log.d(MODULE, TAG+" Selcted Str_CountryId Is"+Str_CountryId);
        }
        else
        {
          Str_CountryId = "469ea834-b6c4-4f73-93c0-4a0830a5a1d7";
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        Log.e(MODULE, TAG+" Exception Occurs : "+ex);
        BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
      }
    }
    public void onNothingSelected(AdapterView<?> View)
    {
    }
    
  };
  
  /**
   * Only a successful result with state 1 is used. It records the page size, advances LastRecordNo
   * by that size and appends the page through LoadItems; e.g. pages of 20 and then 15 take
   * LastRecordNo from 1 to 21 to 36.
   */
  @Override
  public void onBusListLoaded(boolean result, ArrayList<BusinessListClass> list,int curActivityState) 
  {
    TAG = "onBusListLoaded";
    Log.d(MODULE, TAG);
    
    if(result && curActivityState==1)
    {
      Log.d(MODULE,TAG+" Successfully loaded the business list size is - "+list.size() );
      LastListSize = list.size();
      Lst_Business = list;
      LastRecordNo = LastRecordNo+ LastListSize;
      
      LoadItems();
    }
    
    else if(curActivityState==2)
    {
      Log.d(MODULE,TAG+" Successfully loaded the business list but size is - "+list.size() );
    }
    else if( (curActivityState==3) || (curActivityState==4) )
    {
      Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
    }
    else if( (curActivityState==5) || (curActivityState==6) )
    {
        Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void onContListLoaded(boolean result, ArrayList<MyContactClass> list,int curActivityState) {
    
  }
  @Override
  public void onBusDetailLoaded(boolean result, BusinessListClass object,int curActivityState) {
    
  }
  
  /**
   * Stores the chosen parent's id for the request and the local rows, and its name for the button.
   * onStart shows the name again whenever the form view is rebuilt.
   */
  @Override
  public void onFinishSelectBusiness(BusinessListClass business) 
  {
    TAG = "onFinishSelectBusiness:";
      Log.d(MODULE, TAG);
      
      Str_ParentCompanyId = business.getCompanyID();
      Str_ParentCompanyName = business.getCompanyName(); 
    
    Btn_ParentCompany.setText(Str_ParentCompanyName);
    
    Log.d(MODULE, TAG+"Company Name-"+Str_ParentCompanyName);
    
  }
  @Override
  public void onEditTaskDetailFetched(boolean result, int status,String message, TaskDetailClass taskDetail) {
    
  }
  @Override
  public void onViewTaskDetailFetched(boolean result, int status,String message, ViewTaskDetailClass viewTask) {
    
  }
  
  /**
   * Shows the server's message in every case. On a result of true with count 1, it mirrors the
   * business into SQLite using castObj as the company id. Errors are only logged.
   */
  @Override
  public void onAddEditBussinessExecuted(boolean result, int count,String message, String castObj) 
  {
    TAG = "onAddEditBussinessExecuted";
    Log.d(MODULE, TAG);
    
    try
    {
              AppUtils.showAlert(mActivity, ALERT_TITLE, message, 0);
              if(result && count==1 && !Str_CompanyId.equals(""))
              {
                online_addBusinessSqlite(castObj);
              }
    }
    catch(Exception ex)
    {
      Log.e(MODULE, TAG+", Exception Occurs "+ex);
    }
  }
  
  /**
   * Builds a focusable popup around a ListView over the More adapter, measured with unspecified
   * bounds. It sizes the popup to the more_menu_width dimension with wrap-content height and drops
   * it below Btn_More. Row taps go to _OnMoreItemClickListener, which dismisses the popup.
   */
  public void ShowMoreMenu() 
  {
    
    TAG = "ShowMoreMenu";
    Log.d(MODULE, TAG);
    
    popupWindow  = new PopupWindow(mActivity);
    
    Drawable drawable = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
    popupWindow.setBackgroundDrawable(drawable);
    ListView lv = new ListView(mActivity);
    lv.setAdapter(_AdapterMoreMenu);

    Log.d(MODULE, TAG+" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());

    popupWindow.setFocusable(true);
    
    popupWindow.setContentView(lv);
    lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    lv.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    
    lv.setOnItemClickListener(_OnMoreItemClickListener);
    popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
    popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    lv.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
    popupWindow.showAsDropDown(Btn_More);
    
    
    
  }
  
  /**
   * Writes the server-created business into the company and update-company tables. Then, for a
   * non-empty id, it pops the back stack, opens the detail screen and inserts or updates the
   * category links in the company-category table. Unlike the offline save, it adds no update-table
   * category rows and no history entry, and it requests navigation before the category writes.
   */
  private void online_addBusinessSqlite(String companyId)
  {
    // Same "Date(<milliseconds>)" stamp as the offline save, used for the main row and the
    // category links; the update row gets GetDateTime.
    String date = "Date("+Long.valueOf(System.currentTimeMillis()).toString()+")";
    AppCompanyHelper sql_companyHelper = new AppCompanyHelper(mContext);
    CompanyClass sql_company = new CompanyClass(companyId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,Str_CustomerTypeId,
                                                Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,Str_latitude,Str_Longitude,
                                                Str_LinkedInUrl,"","","",Str_ParentCompanyId,Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,AppUtils.G_USERID ,Str_WebAddress,AppUtils.G_USERID,date,AppUtils.G_USERID,date,"","","0");
    
    sql_companyHelper.addCompany(sql_company);
    
    String date2 = AppUtils.GetDateTime();
    CompanyClass sql_updatedCompany = new CompanyClass(companyId,AppUtils.G_USERID,Str_Address,"","",Str_BusinessName,Str_CountryId,Str_CountyId,Str_CustomerTypeId,
                                                       Str_Email,Str_FacebookUrl,Str_FaxNo,Str_GooglePlusUrl,Str_latitude,Str_Longitude,
                                                       Str_LinkedInUrl,
                                                       "","","",Str_ParentCompanyId,Str_TelePhoneNo,Str_PostcodeId,"0",Str_TwitterUrl,
                                                       AppUtils.G_USERID ,Str_WebAddress,AppUtils.G_USERID,date2,AppUtils.G_USERID,date2,"","","0");
    
    AppUpdateCompanyHelper sql_updateCompanyHelper = new AppUpdateCompanyHelper(mContext);
    sql_updateCompanyHelper.addUpdateCompany(sql_updatedCompany);
    if(!companyId.equals(""))
      {
      mManager.popBackStack();
      GotoBusinessDetailFragment(companyId);
        Str_CategoryId = getSelectedCategoryIds();
        // Several comma-joined ids are split and each one is inserted or updated, with existence
        // checked by Str_CompanyId. A single id is skipped when it is empty or the placeholder.
        if (Str_CategoryId.contains(",")) 
        {
            String[] values = Str_CategoryId.split(",");
            List<String> listCatgry = Arrays.asList(values);
            for (int i = 0; i < listCatgry.size(); i++) 
            {
                CompanyCategoryClass _compCatgry = new CompanyCategoryClass(companyId, listCatgry.get(i),AppUtils.G_USERID,date);
                AppCompanyCatgryHelper categryHelper = new AppCompanyCatgryHelper(mContext);
                
                if(categryHelper.isCompCatgryAvailable(Str_CompanyId, listCatgry.get(i)))
                {
                  categryHelper.updateCompanyCatgry(Str_CompanyId, _compCatgry);
                }
                
                else
                {
                  categryHelper.addCompanyCatgry(_compCatgry);
                }
            }
        } 
        else 
        {
          if(!Str_CategoryId.equals("") && !Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
          {
            CompanyCategoryClass _compCatgry = new CompanyCategoryClass(companyId, Str_CategoryId,AppUtils.G_USERID,date);
            AppCompanyCatgryHelper categryHelper = new AppCompanyCatgryHelper(mContext);
            if(categryHelper.isCompCatgryAvailable(Str_CompanyId, Str_CategoryId))
            {
              categryHelper.updateCompanyCatgry(Str_CompanyId, _compCatgry);
            }
            else
            {
              categryHelper.addCompanyCatgry(_compCatgry);
            }
          }
        }
      }
  }

}
