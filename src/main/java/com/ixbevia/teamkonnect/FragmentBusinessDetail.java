/*
 * Shows the detail screen for one business and opens the screens that act on it. onCreate captures
 * the host activity and the arguments. onCreateView inflates the layout, binds the views in
 * initUI, then gets a BusinessListClass in one of two ways: from a background LoadBusinessDetail
 * request, handled in onBusDetailLoaded, or, when offline and not in all-account mode, from a
 * local SQL query. Both paths end in LoadDetails, which fills the labels or hides them. onStart
 * wires one click handler and builds a six-entry more menu, and each navigation method replaces
 * content_frame with another fragment, passing the shared objBusListCls and isAllAccount.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessDetail;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BusLstListener so the background loader can report back to it; only onBusDetailLoaded
 * does any work, and the other three callbacks have empty bodies.
 */
public class FragmentBusinessDetail extends Fragment implements BusLstListener
{
	/**
	 * Host activity, cast to ActionBarActivity in onCreate. It supplies the support fragment
	 * manager and the action bar's custom view, and it is the context for the popup and for error
	 * reports.
	 */
	ActionBarActivity mActivity;
	Context mContext;
	/**
	 * Created in onCreateView before initUI runs, because initUI applies this typeface to each
	 * label it binds.
	 */
	private Typeface tf_dosis_book;
	private FragmentManager mManager;
	
	/**
	 * Log tag used by every log call in this class.
	 */
	public static final String MODULE="FragmentBusinessDetail";
	/**
	 * Static and reassigned at the start of most methods, so it holds the name of the last method
	 * entered by any instance; it is only a log label, never a value to branch on.
	 */
	public static String TAG="";
	/**
	 * Static tag and back-stack name for the next fragment transaction. GotoCommentsFragment,
	 * GotoViewTaskFragment and GotoMapDirectionFragment do not assign it, so they reuse whatever
	 * value the last navigation method left.
	 */
	public static String FRAGMENT_TITLE="";

    /*private pubic UI references*/
    PopupWindow popupWindow;
    /**
     * Args is the arguments bundle read in onCreate. mSavedInstanceState is reassigned in
     * onCreate, onCreateView, onDestroyView and GotoAddContactFragment, and
     * PerformOnStartOperation reads it.
     */
    Bundle Args,mSavedInstanceState;
    /**
     * Bound in initUI from the inflated layout; LoadDetails either sets their text or sets them to
     * GONE.
     */
    TextView lbl_CompanyName,lbl_Address,lbl_ParentCompany,lbl_CategoryNames,lbl_CustomerTypeName;
    /**
     * lbl_ShowContacts, lbl_PhoneNo, lbl_WebAddress and lbl_Email react to taps through
     * _OnClickListener; lbl_Fax only displays text, and LoadDetails hides lbl_MobileNo on every
     * load.
     */
    TextView lbl_PhoneNo,lbl_MobileNo,lbl_Fax,lbl_Email,lbl_WebAddress,lbl_ShowContacts;
    /**
     * A tap on the contact name opens the contact list with IsPrimaryContact true; when the name
     * is empty, the role label is hidden along with it.
     */
    TextView lbl_PrimaryContactName,lbl_PrimaryContactRole;
    /**
     * Social-link icons. LoadDetails hides each one whose link is empty; on a tap, the link opens
     * in a browser.
     */
    ImageView Img_FB,Img_Twitter,Img_GP,Img_LI;
    RadioGroup Rad_Grp;
    /**
     * Lives in the activity's action bar custom view, not in this fragment's layout, so initUI
     * finds it through mActivity and makes it visible; ShowMoreMenu anchors the popup under it.
     */
    Button Btn_More;

    //Variables Section
    String Str_CompanyId			= "";
    /**
     * LoadDetails overwrites this with the trimmed category ID of the loaded object.
     */
    String Str_CategoryId 			= "00000000-0000-0000-0000-000000000000";
    String Str_CompanyName			= "";
    String Str_MCategoryId	 		= "00000000-0000-0000-0000-000000000000";
    String Str_CountyId		 		= "00000000-0000-0000-0000-000000000000";
    String Str_ParentCompanyId 		= "00000000-0000-0000-0000-000000000000";
    /**
     * Endpoint handed to LoadBusinessDetail, built from AppUtils.G_SITE_URL in onCreateView; both
     * remote branches use the same path.
     */
    String Str_Url 					= "";


    boolean IsFirstTime				= true;
    /**
     * Copied from the "isAllAccount" argument when that key is present, and false otherwise. When
     * true, the detail is always requested from the server. Every navigation method except
     * GotoMapDirectionFragment passes it on to the next fragment.
     */
    boolean isAllAccount=false;
    /**
     * Filled by LoadMoreMenu; the order of its entries defines the positions that
     * _OnItemClickListener handles.
     */
    ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * Created in LoadMoreMenu on each onStart and shown by every later ShowMoreMenu call.
     */
    private MoreMenuAdapter _AdapterMoreMenu;

    //Business List Object
    BusinessListClass objBusListCls;

    /**
     * Key under which GotoAddContactFragment stores a snapshot bundle inside this fragment's own
     * arguments.
     */
    static final String ARG_SAVED_STATE              = "BusinessDetailSavedState";
    /**
     * Key under which onSaveInstanceState and getSavedState write the business object and from
     * which PerformOnStartOperation reads it.
     */
    static final String ARG_BUSINESS_OBJECT      = "BusinessDetailObject";


    /**
     * Handles taps in the more-menu popup. It dismisses the popup first, then dispatches on the
     * list position. Positions follow the entry order in LoadMoreMenu: position 1 ("Edit
     * Business") calls GotoEditBusinessFragment, and position 5 ("Comments") calls
     * GotoHWCommentsFragment. Reordering the menu requires changing this switch to match.
     */
    AdapterView.OnItemClickListener _OnItemClickListener=new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            TAG="OnItemClickListener";
            Log.d(MODULE,TAG);
            Log.d(MODULE,TAG+"More item Selected");
            try
            {
                // ShowMoreMenu is the only place this listener is attached, and it assigns
                // popupWindow first, so popupWindow is set whenever a tap reaches here.
                if(popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }

                switch (position)
                {

                    case 0:
                        GotoAddBusinessFragment();
                        break;
                    case 1:
                        GotoEditBusinessFragment();
                        break;
                    case 2:
                        GotoAddContactFragment();
                        break;
                    case 3:
                        GotoAddJobTaskView();
                        break;
                    case 4:
                        GotoViewTaskFragment();
                        break;
                    case 5:
                        GotoHWCommentsFragment();
                        break;
                    // The adapter holds exactly six entries, so positions 0 to 5 cover every row.
                    default:

                        break;

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                // The exception is logged and also sent through BugUtils, along with whether the
                // activity is currently visible.
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };
    /**
     * Public no-argument constructor, which Android needs to re-create the fragment; pass data to
     * it through arguments, not constructor parameters.
     */
    public FragmentBusinessDetail()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TAG="onCreate";
        Log.d(MODULE, TAG);
        try
        {
            // Stored here because onCreateView, the click handlers and the navigation methods read
            // these fields rather than calling getActivity() again.
            mContext = getActivity();
            // The cast throws ClassCastException if the host is not an ActionBarActivity; the
            // catch below logs and reports it.
            mActivity=(ActionBarActivity) getActivity();
            // Null when the fragment was created without arguments; onCreateView then skips all
            // loading.
            Args = getArguments();
            mSavedInstanceState=savedInstanceState;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        // Only logs; the context fields are captured in onCreate instead.
        super.onAttach(activity);
        TAG="onAttach";
        Log.d(MODULE, TAG);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_businesslistdetail, container, false);
        TAG = "intiUI";

        try
        {
            this.tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            // Navigation uses the activity's support fragment manager, so each new fragment
            // replaces the activity's content_frame rather than anything inside this fragment.
            mManager =mActivity.getSupportFragmentManager();
            // With the options menu turned off, the framework does not call onCreateOptionsMenu
            // for this fragment.
            setHasOptionsMenu(false);
            // Replaces the bundle captured in onCreate with the one passed to this method.
            mSavedInstanceState=savedInstanceState;

            if(view!=null)
                initUI(view);

            // Without arguments no company ID is known, so nothing is loaded and the labels keep
            // their layout text.
            if(Args!=null)
            {
                // FormUrl later sends this value as CompanyId; if the key is missing, getString
                // returns null.
                Str_CompanyId=Args.getString("B_CompanyId");
                if(Args.containsKey("isAllAccount"))
                    isAllAccount=Args.getBoolean("isAllAccount");

                // All-account mode skips the isOnline check and always fetches from the server;
                // the local database is used only when not in all-account mode and offline.
                if(isAllAccount)
                {
                    Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetBusinessDetails";
                    // FormUrl must run after Str_CompanyId is assigned above, because it reads
                    // that field. The thread pool executor lets this task run alongside other
                    // AsyncTasks instead of queueing on the serial default. This fragment is
                    // passed in as the BusLstListener, and a detail result is handled in
                    // onBusDetailLoaded.
                    LoadBusinessDetail oLoadBusinessDetail = new LoadBusinessDetail(mActivity, this, FormUrl(), Str_Url);
                    oLoadBusinessDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                {
                    if (AppUtils.isOnline(mContext))
                    {
                        Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetBusinessDetails";
                        LoadBusinessDetail oLoadBusinessDetail = new LoadBusinessDetail(mActivity, this, FormUrl(), Str_Url);
                        oLoadBusinessDetail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else
                    {
                        // sqlEscapeString wraps the ID in single quotes and doubles any quote
                        // inside it, producing a literal that is concatenated into each subquery
                        // below.
                        String companyIdLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(Str_CompanyId));
                        AppCompanyHelper objDb = new AppCompanyHelper(mContext);
                        // Builds one detail row. Correlated subqueries fetch the primary contact's
                        // name, ID and job title, taking the first contact whose IsPrimaryContact
                        // is the text 'true'. Others fetch the postcode name and ID, the country
                        // name and the parent company name, while the joins add the county and
                        // customer type. No CompanyCategory column is selected, so DISTINCT merges
                        // rows that the category join would otherwise repeat. Address1 and
                        // Address2 are joined with a space.
                        BusinessListClass companyDetail = objDb.getCompanyDetail("SELECT distinct C.CompanyID,CompanyName, " +
                                "(Select Title || ' ' ||FirstName ||  ' ' || Surname as PrimayContactName from " +
                                "Contact where CompanyID=" + companyIdLiteral + " and IsPrimaryContact ='true' LIMIT 1) as PrimaryContactName, " +
                                "(Select ContactID from Contact where CompanyID =" + companyIdLiteral + " and IsPrimaryContact ='true' LIMIT 1) " +
                                "as PrimaryContactID, " +
                                "(Select JobTitle from JobTitle where JobTitleID=" +
                                "(Select JobTitleID from Contact where CompanyID=" + companyIdLiteral + " and IsPrimaryContact ='true' LIMIT 1)) as JobRole, " +
                                "(Select PostCodeName from PostCode where PostCodeID=(Select PostCode from Company where CompanyID =" + companyIdLiteral + "))" +
                                " as PostCode, " +
                                "(Select PostCodeID from PostCode where PostCodeID=(Select PostCode from " +
                                "Company where CompanyID =" + companyIdLiteral + ")) as PostCodeID, " +
                                "(Select CountryName from Country " +
                                "where CountryID=(Select CountryID from Company where CompanyID =" + companyIdLiteral + ")) " +
                                "as CountryName, " +
                                " (Select CompanyName " +
                                "From Company where CompanyID=(Select ParentCompanyID " +
                                "From Company Where CompanyID=" + companyIdLiteral + ") LIMIT 1) as ParentCompany, C.CountyID,CO.CountyName,C.CustomerTypeID,CustomerTypeName," +
                                "C.EmailID, " +
                                "FaceBook,FaxNo," +
                                "GooglePlus," +
                                "Latitude," +
                                "LinkedIN," +
                                "Longitude," +
                                "C.PhoneNo, " +
                                "Twitter," +
                                "Website, " +
                                "C.Address1 || ' ' || C.Address2 as Address1, " +
                                "C.CreatedDate " +
                                "FROM Company C Left Join CompanyCategory CC on (C.CompanyID=CC.CompanyID) Left Join County CO On (C.CountyID=CO.CountyID) " +
                                "Left Join CustomerType CT On (C.CustomerTypeID=CT.CustomerTypeID) " +
                                "Left JOIN User Ud on Ud.UserID = C.AccountManagerID " +
                                "Where C.CompanyID=" + companyIdLiteral);
                        // When the helper returns null, LoadDetails is not called and the labels
                        // keep their layout text.
                        if (companyDetail != null)
                        {
                            objBusListCls = companyDetail;
                            ArrayList<CategoryClass>   Lst_CategoryClass  = null;
                            AppCategoryHelper objHelper                   = new AppCategoryHelper(mContext);
                            // Categories are fetched in a separate query and joined into
                            // comma-separated strings. Example: two categories with IDs c1 and c2,
                            // named Retail and Food, give MCategoryId "c1,c2" and CategoryNames
                            // "Retail,Food".
                            Lst_CategoryClass = objHelper.getCategorysListByQuery("Select CategoryID as [MCategoryId],CategoryName as [MCategoryName] From Category Where CategoryID in (Select CategoryID from CompanyCategory Where CompanyID=" + companyIdLiteral + ")");
                            // A null or empty list leaves the object's category fields as the
                            // company query filled them.
                            if (Lst_CategoryClass != null)
                            {
                                if (Lst_CategoryClass.size() > 0)
                                {
                                    StringBuffer categoryID = new StringBuffer();
                                    StringBuffer categoryName = new StringBuffer();

                                    for (int i = 0; i < Lst_CategoryClass.size(); i++)
                                    {

                                        // The first entry is appended without a comma, so the
                                        // joined string has no leading separator.
                                        if (i == 0)
                                        {
                                            categoryID.append(Lst_CategoryClass.get(i).getCategoryId());
                                            categoryName.append(Lst_CategoryClass.get(i).getCategoryName());
                                        }
                                        else
                                        {
                                            categoryID.append("," + Lst_CategoryClass.get(i).getCategoryId());
                                            categoryName.append("," + Lst_CategoryClass.get(i).getCategoryName());
                                        }
                                    }
                                    objBusListCls.setMCategoryId(categoryID.toString());
                                    objBusListCls.setCategoryNames(categoryName.toString());
                                }
                            }

                            // Runs synchronously on the main thread, unlike the remote path, so
                            // the labels are filled before the view is returned.
                            LoadDetails();
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        // The view is returned even after an exception, so a failed load still shows a partly
        // filled screen.
        return  view;
    }
    /**
     * Binds every label and icon, applies the Dosis Book typeface, wires the direction button and
     * sets the action-bar title. Exceptions here are only logged, not sent through BugUtils, and
     * any field not yet reached when one is thrown stays null.
     */
    private void initUI(View view)
    {
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try
        {
            lbl_CompanyName     = (TextView) view.findViewById(R.id.lblCompanyNameInBD);
            lbl_ParentCompany   = (TextView) view.findViewById(R.id.lblParentCompanyInBD);
            lbl_Address         = (TextView) view.findViewById(R.id.lblAddressInBD);
            lbl_CategoryNames   = (TextView) view.findViewById(R.id.lblCategoyNamesInBD);
            lbl_CustomerTypeName= (TextView) view.findViewById(R.id.lblCustomerTypeInBD);

            lbl_MobileNo        = (TextView) view.findViewById(R.id.lblMobileInBD);
            lbl_PhoneNo         = (TextView) view.findViewById(R.id.lblPhoneInBD);
            lbl_Fax             = (TextView) view.findViewById(R.id.lblFaxInDB);
            lbl_Email           = (TextView) view.findViewById(R.id.lblMailInDB);
            lbl_WebAddress      = (TextView) view.findViewById(R.id.lblWebAddressInDB);
            lbl_ShowContacts    = (TextView) view.findViewById(R.id.lblShowContacts);

            Img_FB              = (ImageView) view.findViewById(R.id.imgFBInBD);
            Img_Twitter         = (ImageView) view.findViewById(R.id.imgTwitterInBD);
            Img_GP              = (ImageView) view.findViewById(R.id.imgGPInBD);
            Img_LI              = (ImageView) view.findViewById(R.id.imgLIInBD);

            lbl_PrimaryContactName   = (TextView) view.findViewById(R.id.lblConNameInBD);
            lbl_PrimaryContactRole      = (TextView) view.findViewById(R.id.lblDepNameInBD);

            // Found in the action bar's custom view rather than in this fragment's layout, so
            // making it visible changes the shared action bar.
            Btn_More                    = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            Btn_More.setVisibility(View.VISIBLE);

            lbl_CompanyName.setTypeface(tf_dosis_book);
            lbl_ParentCompany.setTypeface(tf_dosis_book);
            lbl_Address.setTypeface(tf_dosis_book);
            lbl_CategoryNames.setTypeface(tf_dosis_book);
            lbl_CustomerTypeName.setTypeface(tf_dosis_book);

            lbl_MobileNo.setTypeface(tf_dosis_book);
            lbl_PhoneNo.setTypeface(tf_dosis_book);
            lbl_Fax.setTypeface(tf_dosis_book);
            lbl_Email.setTypeface(tf_dosis_book);
            lbl_WebAddress.setTypeface(tf_dosis_book);
            lbl_ShowContacts.setTypeface(tf_dosis_book);

            lbl_PrimaryContactName.setTypeface(tf_dosis_book);
            lbl_PrimaryContactRole.setTypeface(tf_dosis_book);

            // Direction Button
            ImageButton imageButton_direction = (ImageButton) view.findViewById(R.id.imageButton_direction);
            // Directions need a network connection; without one, an alert is shown instead of
            // opening FragmentDetailDirection.
            imageButton_direction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (AppUtils.isNetworkAvail(mContext))
                    {
                        GotoMapDirectionFragment();
                    }
                    else
                    {
                        AppUtils.showAlert(mActivity, "Warning", "Please turn on your internet connection", 0);
                    }


                }
            });

            // Called last, so the title is set only when every view above was bound without an
            // exception.
            setAppTitle();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
    }

    /**
     * Sets the action-bar title to the fixed text "Business Listings" in the Dosis Light font. Any
     * exception, such as a missing custom view, is logged and leaves the title unchanged.
     */
    private void setAppTitle()
    {
        TAG="setAppTitle";
        Log.d(MODULE,TAG);

        try
        {
            TextView textView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            textView.setText("Business Listings");
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
    }

    /**
     * Attaches the click listeners and builds the more menu.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);

        try
        {
            // Both depend on initUI having run in onCreateView, because SetListeners uses the
            // bound views. LoadMoreMenu must run before the More button can open ShowMoreMenu.
            // onStart runs every time the fragment starts, so the listeners are set again and a
            // fresh menu adapter is built each time.
            SetListeners();
            LoadMoreMenu();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    /**
     * Restores the business object from the saved state, if there is one.
     */
    public void PerformOnStartOperation()
    {
        TAG = "PerformOnStartOperation";
        Log.d(MODULE, TAG);

        // Reads ARG_BUSINESS_OBJECT from whichever bundle mSavedInstanceState last received: the
        // framework's bundle or one built by getSavedState. If the key is absent, getParcelable
        // returns null and objBusListCls becomes null.
        if (mSavedInstanceState!=null)
        {
            Log.d(MODULE, TAG+"Saved Instance State is "+Args);
            objBusListCls = mSavedInstanceState.getParcelable(ARG_BUSINESS_OBJECT);
            if (objBusListCls != null)
                Log.d(MODULE, TAG + " Saved Object Is" + objBusListCls.getCompanyName());
        }
    }

    /**
     * Saves the business object so it can be restored later.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // putParcelable requires BusinessListClass to be Parcelable; a null object is stored as
        // null.
        outState.putParcelable(ARG_BUSINESS_OBJECT, objBusListCls);

    }

    /**
     * Sends taps on the More button, the contact labels, phone, website, email and the four social
     * icons to the single _OnClickListener, which dispatches on view ID. Must run after initUI has
     * bound these views; if one is null, the exception is caught in onStart.
     */
    public void SetListeners()
    {
        Btn_More.setOnClickListener(_OnClickListener);
        lbl_ShowContacts.setOnClickListener(_OnClickListener);
        lbl_PhoneNo.setOnClickListener(_OnClickListener);
        lbl_WebAddress.setOnClickListener(_OnClickListener);
        lbl_PrimaryContactName.setOnClickListener(_OnClickListener);
        lbl_Email.setOnClickListener(_OnClickListener);
        Img_FB.setOnClickListener(_OnClickListener);
        Img_Twitter.setOnClickListener(_OnClickListener);
        Img_GP.setOnClickListener(_OnClickListener);
        Img_LI.setOnClickListener(_OnClickListener);
    }

    /**
     * Item selection listener for the more menu; does nothing.
     */
    AdapterView.OnItemSelectedListener _OnMoreItemClickListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };

    /**
     * Single handler for every view registered in SetListeners. It dispatches on v.getId(), so
     * wiring a new view needs both a SetListeners line and a case here. Most cases read
     * objBusListCls, so they depend on a detail having been loaded. Any exception is logged and
     * reported through BugUtils.
     */
    View.OnClickListener _OnClickListener= new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            try
            {
                switch (v.getId())
                {
              // Opens the popup built from the adapter that LoadMoreMenu created.
              case R.id.btnMore:
                   ShowMoreMenu();
                   break;

                    // Passes false as IsPrimaryContact here; a tap on the primary contact's name
                    // below passes true.
                    case R.id.lblShowContacts:

                        GotoContactListFragment(false);
                        break;
                    case R.id.lblConNameInBD:
                        GotoContactListFragment(true);
                        break;
                    // The website case checks connectivity but not emptiness; LoadDetails hides
                    // this label when the website is empty.
                    case R.id.lblWebAddressInDB:
                        if(AppUtils.isNetworkAvail(mContext))
                        OpenWebsite(objBusListCls.getWebsite());
                        else
                            Toast.makeText(mContext,"Please turn on your internet connection",Toast.LENGTH_SHORT).show();

                        break;
                    // Each social icon checks that its link is non-empty before checking
                    // connectivity. Example: an empty link shows "No Link Available" without
                    // looking at the network; a non-empty link with no network shows the
                    // connection toast instead.
                    case R.id.imgFBInBD:
                        if(objBusListCls.getFaceBook().length()>0) {
                            if(AppUtils.isNetworkAvail(mContext))
                                OpenWebsite(objBusListCls.getFaceBook());
                            else
                                Toast.makeText(mContext,"Please turn on your internet connection",Toast.LENGTH_SHORT).show();
                        }
                        else
                            Toast.makeText(mContext, "No Link Available",Toast.LENGTH_SHORT).show();

                        break;
                    case R.id.imgGPInBD:
                        if(objBusListCls.getGooglePlus().length()>0) {
                            if(AppUtils.isNetworkAvail(mContext))
                                OpenWebsite(objBusListCls.getGooglePlus());
                            else
                                Toast.makeText(mContext,"Please turn on your internet connection",Toast.LENGTH_SHORT).show();
                        }
                        else
                            Toast.makeText(mContext, "No Link Available",Toast.LENGTH_SHORT).show();

                        break;
                    case R.id.imgLIInBD:
                        if(objBusListCls.getLinkedIN().length()>0) {
                            if(AppUtils.isNetworkAvail(mContext))
                                OpenWebsite(objBusListCls.getLinkedIN());
                            else
                                Toast.makeText(mContext,"Please turn on your internet connection",Toast.LENGTH_SHORT).show();
                        }
                        else
                            Toast.makeText(mContext, "No Link Available",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.imgTwitterInBD:
                        if(objBusListCls.getTwitter().length()>0) {
                            if(AppUtils.isNetworkAvail(mContext))
                                OpenWebsite(objBusListCls.getTwitter());
                            else
                                Toast.makeText(mContext,"Please turn on your internet connection",Toast.LENGTH_SHORT).show();
                        }
                        else
                              Toast.makeText(mContext,"No Link Available",Toast.LENGTH_SHORT).show();

                        break;
                    // Calls straight through CallMobile, with no connectivity or emptiness check.
                    case R.id.lblPhoneInBD:
                        CallMobile();
                        break;
                    // Any ID not listed falls through the switch and does nothing.
                    case R.id.lblMailInDB:
                        OpenEmail();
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


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // When the view is torn down, for example after another fragment replaces this one, the
        // current business object is captured in a new bundle under ARG_BUSINESS_OBJECT, where
        // PerformOnStartOperation can read it.
        mSavedInstanceState = getSavedState();
    }


    /**
     * Builds the six menu entries, each a label plus a drawable, and wraps them in the adapter
     * that ShowMoreMenu displays. The entry order must match the positions handled in
     * _OnItemClickListener. Add Business and Add Contact use the same drawable.
     */
    public void LoadMoreMenu()
    {
        TAG="LoadMoreMenu";
        Log.d(MODULE, TAG);

        try
        {
            Lst_MoreMenu=new ArrayList<>();

            Lst_MoreMenu.add(new MoreMenuModel("Add Business",R.drawable.addbusiness_nor_640));
            Lst_MoreMenu.add(new MoreMenuModel("Edit Business", R.drawable.editbusiness_nor_640));
            Lst_MoreMenu.add(new MoreMenuModel("Add Contact", R.drawable.addbusiness_nor_640));
            Lst_MoreMenu.add(new MoreMenuModel("Add Task", R.drawable.addtask_nor_640));
            Lst_MoreMenu.add(new MoreMenuModel("View Tasks", R.drawable.viewtasks_nor_640));
            Lst_MoreMenu.add(new MoreMenuModel("Comments", R.drawable.comments_640));

            _AdapterMoreMenu=new MoreMenuAdapter(mActivity,Lst_MoreMenu);
        }
        catch (Exception e)
        {
            Log.d(MODULE,TAG+" Exception Occurs "+e);
        }

    }


    /**
     * Opens FragmentAddBusiness with only isAllAccount, since adding a business needs no current
     * object. Unlike most navigation methods it has no try block, so an exception propagates to
     * the menu listener, which logs and reports it.
     */
    public void GotoAddBusinessFragment()
    {
        TAG = "GotoAddBusinessFragment";
        Log.d(MODULE, TAG);

        // HideKeyBoard reads getView(), so this must run while the fragment's view exists.
        HideKeyBoard();
        FRAGMENT_TITLE = "AddBusinessFragment";
        FragmentAddBusiness objFragment = new FragmentAddBusiness();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isAllAccount",isAllAccount);
        objFragment.setArguments(bundle);

        // replace followed by addToBackStack lets Back return to this detail screen.
        FragmentTransaction transaction = mManager.beginTransaction();
        transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
        transaction.addToBackStack(FRAGMENT_TITLE);
        transaction.commit();
    }

    /**
     * Opens FragmentCommentList with the business object, IsMyContact false and isAllAccount; the
     * tag is whatever FRAGMENT_TITLE the previous navigation left.
     */
    protected void GotoCommentsFragment()
    {

        TAG = "GotoCommentsFragment";
        Log.d(MODULE, TAG);

        try
        {

            Bundle bundle = new Bundle();
            bundle.putParcelable("B_BusinessObject", objBusListCls);
            bundle.putBoolean("IsMyContact", false);
            bundle.putBoolean("isAllAccount",isAllAccount);
            Log.d(MODULE, TAG + " Company Id is  " + objBusListCls.getCompanyID());

            FragmentCommentList objFragment = new FragmentCommentList();
            objFragment.setArguments(bundle);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
        catch (OutOfMemoryError ex)
        {

        }
    }

    /**
     * Opens the job history wall for this business, which is what the "Comments" menu entry leads
     * to. The company ID goes under "TaskId", the company name under "JobTitle", and "Business
     * Listings" under "TaskFrom".
     */
    protected void GotoHWCommentsFragment()
    {

        TAG = "GotoHWCommentsFragment";
        Log.d(MODULE, TAG);

        try
        {

            FRAGMENT_TITLE = "Task Comments";
            FragmentJobHistoryWallList objFragment = new FragmentJobHistoryWallList();
            Bundle objBundle = new Bundle();
            objBundle.putString("TaskId", objBusListCls.getCompanyID());
            objBundle.putString("JobTitle", objBusListCls.getCompanyName());
            objBundle.putString("EntityId", "1");
            objBundle.putString("TaskFrom", "Business Listings");
            objBundle.putBoolean("isAllAccount",isAllAccount);
            objFragment.setArguments(objBundle);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
        catch (OutOfMemoryError ex)
        {

        }
    }

    /**
     * Passes the business object that this screen last loaded to FragmentEditBusiness as
     * "B_BusinessObject".
     */
    public void GotoEditBusinessFragment()
    {
        TAG = "GotoEditBusinessFragment";
        Log.d(MODULE, TAG);

        try
        {
            HideKeyBoard();
            FRAGMENT_TITLE = "EditBusinessFragment";

            Bundle bundle = new Bundle();
            bundle.putParcelable("B_BusinessObject", objBusListCls);
            bundle.putBoolean("isAllAccount",isAllAccount);
            FragmentEditBusiness objFragment = new FragmentEditBusiness();
            objFragment.setArguments(bundle);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
        catch (OutOfMemoryError ex)
        {

        }
    }

    /**
     * Before leaving, stores a snapshot bundle of the business object in this fragment's arguments
     * under ARG_SAVED_STATE, then opens FragmentAddContact with the object and isAllAccount. Needs
     * Args to be non-null, which holds only when the fragment was created with arguments.
     */
    public void GotoAddContactFragment()
    {
        TAG = "GotoAddContactFragment";
        Log.d(MODULE, TAG);

        try
        {
            HideKeyBoard();
            // Also points mSavedInstanceState at the same snapshot bundle.
            mSavedInstanceState = getSavedState();

            Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

            FRAGMENT_TITLE = "AddContactFragment";
            Bundle bundle = new Bundle();
            bundle.putParcelable("B_BusinessObject", objBusListCls);
            bundle.putBoolean("isAllAccount",isAllAccount);
            Log.d(MODULE, TAG + " Company Id is Befor Passed " + objBusListCls.getCompanyID());
            FragmentAddContact objFragment = new FragmentAddContact();
            objFragment.setArguments(bundle);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
        catch (OutOfMemoryError ex)
        {

        }
    }

    /**
     * Opens FragmentAddJobTask for this business with IsMyContact false, using "Business Listings"
     * as both the tag and the back-stack name.
     */
    public void GotoAddJobTaskView()
    {
        TAG = "GotoAddJobTaskView";
        Log.d(MODULE, TAG);

        try
        {
            FRAGMENT_TITLE = "Business Listings";

            FragmentAddJobTask objFragment = new FragmentAddJobTask();

            Bundle bundle = new Bundle();
            bundle.putParcelable("B_BusinessObject", objBusListCls);
            bundle.putBoolean("IsMyContact", false);
            bundle.putBoolean("isAllAccount",isAllAccount);
            objFragment.setArguments(bundle);

            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
        catch (OutOfMemoryError ex)
        {

        }
    }

    /**
     * Opens FragmentViewTaskList for this business with IsMyContact false; FRAGMENT_TITLE is not
     * set here, so the last navigation's value is reused.
     */
    protected void GotoViewTaskFragment()
    {

        TAG = "GotoViewTaskFragment";
        Log.d(MODULE, TAG);

        try
        {

            Bundle bundle = new Bundle();
            bundle.putParcelable("B_BusinessObject", objBusListCls);
            bundle.putBoolean("IsMyContact", false);
            bundle.putBoolean("isAllAccount",isAllAccount);
            Log.d(MODULE, TAG + " Company Id is  " + objBusListCls.getCompanyID());

            FragmentViewTaskList objFragment = new FragmentViewTaskList();
            objFragment.setArguments(bundle);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
        catch (OutOfMemoryError ex)
        {

        }
    }

    /**
     * Opens FragmentDetailDirection with only the business object; it is reached from the
     * direction button after that button's network check.
     */
    protected void GotoMapDirectionFragment()
    {

        TAG = "GotoMapDirectionFragment";
        Log.d(MODULE, TAG);

        try
        {

            Bundle bundle = new Bundle();
            bundle.putParcelable("B_BusinessObject", objBusListCls);
            Log.d(MODULE, TAG + " Company Id is  " + objBusListCls.getCompanyID());

            FragmentDetailDirection objFragment = new FragmentDetailDirection();
            objFragment.setArguments(bundle);
            FragmentTransaction transaction = mManager.beginTransaction();
            transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();
        }
        catch (Exception e)
        {
            Log.e(MODULE, TAG+", Exception Occurs " + e);
        }
        catch (OutOfMemoryError ex)
        {

        }
    }

    /**
     * The flag separates a tap on the contact name (true) from a tap on the "show contacts" label
     * (false). There is no try block, so exceptions reach _OnClickListener's catch.
     */
    public void GotoContactListFragment(boolean IsPrimaryContact)
    {
        TAG="GotoShowContacts";
        Log.d(MODULE,TAG);

        HideKeyBoard();
        FRAGMENT_TITLE = "ContactListFragment";
        Bundle bundle=new Bundle();
        bundle.putParcelable("B_BusinessObject",objBusListCls);
        bundle.putBoolean("IsPrimaryContact", IsPrimaryContact);
        bundle.putBoolean("isAllAccount",isAllAccount);

        FragmentContactList objFragment = new FragmentContactList();
        objFragment.setArguments(bundle);
        FragmentTransaction transaction = mManager.beginTransaction();
        transaction.replace(R.id.content_frame, objFragment, FRAGMENT_TITLE);
        transaction.addToBackStack(FRAGMENT_TITLE);
        transaction.commit();
    }


    /**
     * ACTION_CALL starts the call directly instead of opening the dialer, and it needs the
     * CALL_PHONE permission. The number is the untrimmed phone value with "tel:" in front.
     * Failures propagate to _OnClickListener's catch.
     */
    public void CallMobile()
    {
        TAG = "callMobile";
        Log.d(MODULE,TAG);
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:"+objBusListCls.getPhoneNo()));
        mActivity.startActivity(callIntent);
    }

    public void OpenWebsite(String url)
    {
        TAG ="OpenWebsite";
        Log.d(MODULE, TAG);

        String tempUrl = "";

        if(url.startsWith("http"))
            tempUrl= url;
        else
            tempUrl="http://"+url;

        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(tempUrl));
            startActivity(intent);
        }
        catch (Exception ex)
        {
            // A failure, such as no app able to handle the intent, is only logged.
            Log.d(MODULE,TAG+" Exception occured : "+ex);
        }
    }

    public void OpenEmail()
    {
        TAG ="OpenEmail";
        Log.d(MODULE, TAG);

        try
        {

            // Builds a mailto URI with an empty subject and body and the company email as the "to"
            // parameter; viewing it hands the address to a mail app.
            String uriText = "mailto:"
                    + "?subject=" + "&body=" + "&to="+objBusListCls.getEmailID();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uriText));
            startActivity(intent);
        }
        catch (Exception ex)
        {
            Log.d(MODULE,TAG+" Exception occured : "+ex);
        }
    }


    /**
     * Returns a new bundle holding only the business object under ARG_BUSINESS_OBJECT;
     * onDestroyView and GotoAddContactFragment use it.
     */
    public Bundle getSavedState()
    {
        Bundle bundle= new Bundle();

        TAG = "getSavedState";
        Log.d(MODULE, TAG);

        //Business Detail Object
        bundle.putParcelable(ARG_BUSINESS_OBJECT, objBusListCls);
        Log.d(MODULE, TAG + " Business Object Detail Saved " + objBusListCls);
        return bundle;
    }


    /**
     * This Method Will Load The Details In The Controls
     */
    public void LoadDetails()
    {
        TAG="LoadDetails";
        Log.d(MODULE, TAG);

        try
        {

            // Copies the company and category IDs back into the fields, so a later FormUrl sends
            // the loaded object's ID. Every getter result is trimmed, so each getter must return
            // non-null; a null throws, gets logged, and leaves the remaining labels unfilled.
            Str_CompanyId=objBusListCls.getCompanyID().trim();
            Str_CategoryId=objBusListCls.getCategoryId().trim();
            String Str_Address="",Str_CounyName="",Str_CountryName="",Str_PostCode="",Str_ParentCompany="",Str_CustomerTypeName,Str_CategoryName,Str_PrimaryContactName="",Str_PrimaryContactRole="",Str_PhoneNo="",Str_FaxNo="",Str_EmailID="",Str_Website="",Str_FaceBook="",Str_Twitter,Str_GooglePlus,Str_LinkedIN;

            Str_Address=objBusListCls.getAddress1().trim();
            Str_CounyName=objBusListCls.getCountyName().trim();
            Str_CountryName = objBusListCls.getCountryName().trim();
            Str_PostCode = objBusListCls.getPostCode().trim();

            lbl_Address.setText(Str_Address);

            // County, postcode and country are treated as absent when empty or equal to the text
            // "null"; each present one is added on its own line. Example: address "1 Main St",
            // county "North", empty postcode and country "null" give "1 Main St\nNorth\nIreland".
            if(Str_CounyName.equals("") || Str_CounyName.equals("null"))
            {

            }
            else
            {
                Str_Address+="\n" + Str_CounyName;
            }

            if(Str_PostCode.equals("") || Str_PostCode.equals("null"))
            {

            }
            else
            {
                Str_Address+="\n"+Str_PostCode;
            }

            if(Str_CountryName.equals("") || Str_CountryName.equals("null"))
            {

                // An absent country is replaced by "Ireland", so the address always ends with a
                // country line.
                Str_Address+="\nIreland";
            }
            else
            {
                Str_Address+="\n"+Str_CountryName;
            }

            Str_ParentCompany=objBusListCls.getParentCompany().trim();
            Str_CustomerTypeName=objBusListCls.getCustomerTypeName().trim();
            Str_CategoryName=objBusListCls.getCategoryNames().trim();

            Str_PrimaryContactName=objBusListCls.getPrimaryContactFirstName().trim();
            Str_PrimaryContactRole=objBusListCls.getPrimaryContactRole().trim();

            Str_PhoneNo=objBusListCls.getPhoneNo().trim();
            Str_FaxNo=objBusListCls.getFaxNo().trim();
            Str_EmailID=objBusListCls.getEmailID().trim();
            Str_Website=objBusListCls.getWebsite().trim();

            Str_FaceBook=objBusListCls.getFaceBook().trim();
            Str_Twitter=objBusListCls.getTwitter().trim();
            Str_GooglePlus=objBusListCls.getGooglePlus().trim();
            Str_LinkedIN=objBusListCls.getLinkedIN().trim();


                // Views are only ever set to GONE here, never back to VISIBLE, so a field hidden
                // by one load stays hidden for this view even if a later load fills it.
                if (Str_ParentCompany.equals(""))
                {
                    lbl_ParentCompany.setVisibility(View.GONE);
                }

                if (Str_CategoryName.equals(""))
                {
                    lbl_CategoryNames.setVisibility(View.GONE);
                }


                if (Str_CustomerTypeName.equals(""))
                {
                    lbl_CustomerTypeName.setVisibility(View.GONE);
                }


                if (Str_PhoneNo.equals(""))
                {
                    lbl_PhoneNo.setVisibility(View.GONE);
                }


                if (Str_FaxNo.equals(""))
                {
                    lbl_Fax.setVisibility(View.GONE);
                }
                if (Str_EmailID.equals(""))
                {
                    lbl_Email.setVisibility(View.GONE);
                }
                if (Str_Website.equals(""))
                {
                    lbl_WebAddress.setVisibility(View.GONE);
                }

                // An empty contact name hides both the name label and the role label.
                if (Str_PrimaryContactName.equals(""))
                {
                    lbl_PrimaryContactName.setVisibility(View.GONE);
                    lbl_PrimaryContactRole.setVisibility(View.GONE);
                }

                // Social Network
                if (Str_FaceBook.equals(""))
                {
                    Img_FB.setVisibility(View.GONE);
                }
                if (Str_Twitter.equals(""))
                {
                    Img_Twitter.setVisibility(View.GONE);
                }
                if (Str_GooglePlus.equals(""))
                {
                    Img_GP.setVisibility(View.GONE);
                }
                if (Str_LinkedIN.equals(""))
                {
                    Img_LI.setVisibility(View.GONE);
                }



            // The phone, fax, email and website labels show the untrimmed getter values, while the
            // address and the other labels use the trimmed strings; the mobile label is hidden on
            // every load.
            lbl_CompanyName.setText(objBusListCls.getCompanyName());
            lbl_Address.setText(Str_Address);
            lbl_ParentCompany.setText(Str_ParentCompany);
            lbl_CategoryNames.setText(Str_CategoryName);
            lbl_CustomerTypeName.setText(Str_CustomerTypeName);
            lbl_MobileNo.setVisibility(View.GONE);
            lbl_PhoneNo.setText(objBusListCls.getPhoneNo());
            lbl_Fax.setText(objBusListCls.getFaxNo());
            lbl_Email.setText(objBusListCls.getEmailID());
            lbl_WebAddress.setText(objBusListCls.getWebsite());
            lbl_PrimaryContactName.setText(Str_PrimaryContactName);
            lbl_PrimaryContactRole.setText(Str_PrimaryContactRole);

        }
        catch (Exception e)
        {
            Log.d(MODULE, TAG + " Exception Occurs "+e);
        }

    }

    /**
     * Returns a single CompanyId pair taken from Str_CompanyId, the request parameters for
     * LoadBusinessDetail. Must be called after Str_CompanyId has been set from the arguments.
     */
    public List<Pair<String, String>> FormUrl()
    {
        TAG="FormUrl";
        Log.d(MODULE,TAG);
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

        try
        {
            params.add(new Pair<String, String>("CompanyId", Str_CompanyId));
		}
		catch (Exception e)
		{
            Log.d(MODULE, TAG + "-" + e.getMessage());
		}
		return params;
	}

    /**
     * Uses the window token of the fragment's root view; getView() is null before onCreateView and
     * after onDestroyView, so a call at those times throws.
     */
    public void HideKeyBoard()
    {
        TAG="HideKeyBoard";
        Log.d(MODULE, TAG);
        InputMethodManager inputManager =(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * The framework calls this only when the options menu is enabled, and onCreateView turns it
     * off.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Returns true for every item, marking it handled, without any item-specific action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            default:
                break;
        }

        return true;
    }

    /**
     Called on the completion of the the businesslist
     * @param businessList
     */
    @Override
    public void onBusListLoaded(boolean isLoadSuccess, ArrayList<BusinessListClass> businessList, int TaskStatus)
    {
    }


    /**
     * Handles the LoadBusinessDetail result. Only isLoadSuccess true with TaskStatus 1 stores the
     * object and fills the screen. Status 2 is only logged, 3 or 4 shows a network toast, 5 or 6
     * shows a load-failure toast, and any other value does nothing. Example: isLoadSuccess false
     * with TaskStatus 1 matches no branch and changes nothing.
     */
    @Override
    public void onBusDetailLoaded(boolean isLoadSuccess,BusinessListClass companyDetail, int TaskStatus)
    {
        TAG="onBusDetailLoaded";
        Log.d(MODULE,TAG);
        if(isLoadSuccess && TaskStatus==1)
        {
            Log.d(MODULE,TAG+" Successfully loaded the business detail");
            // Replaces the object that the click handlers and navigation methods read, then
            // refreshes the labels.
            objBusListCls=companyDetail;
            LoadDetails();
        }

        else if(TaskStatus==2)
        {
           Log.d(MODULE,TAG+" Successfully loaded the business list but size is");
        }
        else if(TaskStatus==3 || TaskStatus==4)
        {
            Toast.makeText(mContext," Turn on your network connection.",Toast.LENGTH_SHORT).show();
        }

        else if(TaskStatus==5 || TaskStatus==6)
        {
            Toast.makeText(mContext," Sorry,could not load business detail.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     Called on the completion of the CategoryList
     */

    @Override
    public void onCatListLoaded(boolean isLoadSuccess,ArrayList<CategoryClass> categoryList, int TaskStatus) {

    }

    @Override
    public void onContListLoaded(boolean isLoadSuccess, ArrayList<MyContactClass> contactList, int TaskStatus)
    {

    }

    /**
     * Method ShowMoreMenu
     *
     *         This Method Is Used To Show More Menu
     */
    public void ShowMoreMenu()
    {
        TAG="ShowMoreMenu";
        Log.d(MODULE,TAG);

        // A new PopupWindow is created on each tap and kept in popupWindow, so
        // _OnItemClickListener can dismiss it.
        popupWindow=new PopupWindow(mActivity);

        //Get Drawable From resources
        Drawable arrowUpDrawable	=AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
        popupWindow.setBackgroundDrawable(arrowUpDrawable);
        ListView listView=new ListView(mActivity);
        listView.setAdapter(_AdapterMoreMenu);
        Log.d(MODULE,TAG+" Adapter More menu Size >>>>> "+_AdapterMoreMenu.getCount());
        // Making the popup focusable lets it take key focus, so its list receives the item clicks.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listView);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Measure the list before displaying the popup
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listView.setOnItemClickListener(_OnItemClickListener);

        // The width comes from the more_menu_width dimension and the height wraps the list's
        // content.
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

        // Show the popup below the More button
        popupWindow.showAsDropDown(Btn_More);

    }

}
