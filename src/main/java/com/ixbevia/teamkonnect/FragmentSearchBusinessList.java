/*
 * Runs one search and shows the results as a list with a header for each first letter, paging from
 * the service when online or filtering the local tables when offline. onCreate turns the
 * arguments, or MainActivity's flags, into one of three modes (contacts, my accounts, all
 * accounts) plus the category and county filters. onStart resets the page offset and the adapters,
 * then calls Search. Online, Search passes this fragment to a LoadBusinessList task as its
 * listener; pages that arrive in onBusListLoaded or onContListLoaded are added through
 * ShowBusinesses or ShowContacts. UpdateListView then moves LastRecordNo on and keeps a Load More
 * footer only after a full page.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.BusinessListAdapter;
import com.ixbevia.teamkonnect.adapters.MyContactListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCompanyCatgryHelper;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of a business (or my-contacts) search, opened from the business and category lists, the
 * advanced (global) search and the business/record pickers. Arguments: "B_SearchTerm",
 * "B_IsAdvancedSearch", and for the advanced search "B_CategoryId"/"B_CountyId"; the lists also pass
 * "Tab_SelectIndex" (0 my contacts, 1 my accounts, 2 all accounts), otherwise MainActivity's flags
 * decide. Online the search goes to the service's by-letter endpoints with the term as SearchText,
 * 20 rows a page with Load More; offline the local company and contact tables are filtered. A
 * business opens its detail, a contact its company's contact list.
 */
public class FragmentSearchBusinessList extends Fragment implements BusLstListener {

    public static final String MODULE = "FragmentSearchBusinessList";
    /**
     * Static, so every instance shares them; TAG is set by many methods before logging, and
     * FRAGMENT_TITLE is the transaction tag and back-stack name on navigation.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    /**
     * Compared with the category and county arguments in onCreate.
     */
    static final String NO_ID = "00000000-0000-0000-0000-000000000000";
    /**
     * A service page with at least this many rows counts as full and gets a Load More footer.
     */
    static final int PAGE_SIZE = 20;
    /**
     * The order of the section headers. "#" collects names that start with none of A to Z, and it
     * comes after them.
     */
    String[] _ArrObj = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    ActionBarActivity mActivity;
    Context mContext;
    private FragmentManager mManager;
    private Typeface tf_dosis_book;
    Bundle Args;

    TextView lbl_Heading, lbl_Empty;
    ListView LV_BusinessList;
    /**
     * BtnLoadMore is built in code and used only as the list footer; Btn_More is the activity's
     * shared action-bar button, hidden on this screen.
     */
    Button BtnLoadMore, Btn_More;

    /**
     * Str_Url holds the endpoint that GetCorrectUrl picks just before each online request.
     */
    String Str_SearchTerm = "", Str_CategoryId = "", Str_CountyId = "", Str_Url = "";
    /**
     * Wherever both are tested, IsContactSearch wins over IsAllAccount; my accounts is the mode
     * with both false.
     */
    boolean IsAdvancedSearch = false, IsContactSearch = false, IsAllAccount = false;
    /**
     * One-based position of the next row to request; UpdateListView adds each page's row count.
     * Example: after a first page of 20 rows, the next request sends RecordNumber 21.
     */
    int LastRecordNo = 1;

    BusinessListAdapter _AdapterBsList;
    MyContactListAdapter _AdapterContList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {
            mContext = getActivity();
            mActivity = (ActionBarActivity) getActivity();
            mManager = mActivity.getSupportFragmentManager();
            Args = getArguments();
            // -1 means no tab index was passed, so MainActivity's static flags decide the mode
            // below.
            int tabIndex = -1;
            if (Args != null) {
                Str_SearchTerm = Args.getString("B_SearchTerm", "");
                IsAdvancedSearch = Args.getBoolean("B_IsAdvancedSearch", false);
                // containsKey plus the null check keeps the empty default when the key is missing
                // or holds null.
                if (Args.containsKey("B_CategoryId") && Args.getString("B_CategoryId") != null) {
                    Str_CategoryId = Args.getString("B_CategoryId");
                }
                if (Args.containsKey("B_CountyId") && Args.getString("B_CountyId") != null) {
                    Str_CountyId = Args.getString("B_CountyId");
                }
                if (Args.containsKey("Tab_SelectIndex")) {
                    tabIndex = Args.getInt("Tab_SelectIndex");
                }
            }
            // An advanced search is never a contact search, whatever the tab. Example: tab 0 with
            // B_IsAdvancedSearch true gives a my-accounts search, because IsAllAccount is true
            // only for tab 2.
            if (tabIndex >= 0) {
                IsContactSearch = tabIndex == 0 && !IsAdvancedSearch;
                IsAllAccount = tabIndex == 2;
            } else {
                IsContactSearch = MainActivity.isMyContactFlag && !IsAdvancedSearch;
                IsAllAccount = MainActivity.isAllAccountFlag;
            }
            // The all-zero ids of the advanced search mean "any", which the requests send as empty.
            if (Str_CategoryId.equals(NO_ID)) {
                Str_CategoryId = "";
            }
            if (Str_CountyId.equals(NO_ID)) {
                Str_CountyId = "";
            }
            Log.d(MODULE, TAG + " Search Term - " + Str_SearchTerm + " Contacts - " + IsContactSearch + " All Accounts - " + IsAllAccount);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_business_list, container, false);
        TAG = "onCreateView";
        try {
            // mContext comes from onCreate. If that failed, this throws, the catch reports it, and
            // the view is returned with no views bound.
            tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
            setHasOptionsMenu(false);
            if (view != null) {
                initUI(view);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
        return view;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            lbl_Heading = (TextView) view.findViewById(R.id.lblHeadingInSearchBusinessList);
            lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInSearchBusinessList);
            LV_BusinessList = (ListView) view.findViewById(R.id.lstViewSearchBusinessList);
            lbl_Heading.setTypeface(tf_dosis_book);
            lbl_Empty.setTypeface(tf_dosis_book);
            // The heading shows the term in quotes, even when it is empty.
            lbl_Heading.setText("Search results for \"" + Str_SearchTerm + "\"");

            // Built in code rather than from the layout, and only ever attached as the list's
            // footer by UpdateListView.
            BtnLoadMore = new Button(mActivity);
            BtnLoadMore.setText("Load More");
            BtnLoadMore.setTypeface(tf_dosis_book);
            BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
            BtnLoadMore.setTextColor(Color.WHITE);

            Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
            // Hidden because this screen has no more menu; the project list shows the same shared
            // button again.
            Btn_More.setVisibility(View.GONE);
            TextView textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
            textViewAppTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
            // The title is set from the mode chosen in onCreate.
            textViewAppTitle.setText(IsContactSearch ? "Search Contacts" : "Search Business");
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart";
        Log.d(MODULE, TAG);
        try {
            mManager = mActivity.getSupportFragmentManager();
            // Listeners are set again on every start; setting one replaces any earlier listener.
            LV_BusinessList.setOnItemClickListener(_OnItemClickListener);
            BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
            // Each start searches again from the first page with fresh adapters.
            LastRecordNo = 1;
            _AdapterBsList = new BusinessListAdapter(mActivity);
            _AdapterContList = new MyContactListAdapter(mContext);
            // Clearing the adapter means the first non-empty page attaches the new adapter,
            // because ShowBusinesses and ShowContacts attach only when none is set.
            LV_BusinessList.setAdapter(null);
            Search();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
            BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
        }
    }

    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Load More asks for the page starting at LastRecordNo, which the previous page has
            // already moved on.
            HideKeyBoard();
            Search();
        }
    };

    AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> mView, View v, int position, long id) {
            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            try {
                HideKeyBoard();
                // view type 0 is a row, 1 a letter header
                if (mView.getAdapter().getItemViewType(position) == 0) {
                    if (IsContactSearch) {
                        // In contact mode the list holds MyContactClass rows, and otherwise
                        // BusinessListClass rows; the mode is fixed after onCreate, so the cast
                        // follows it.
                        GoToContactDetail((MyContactClass) mView.getAdapter().getItem(position));
                    } else {
                        GotoBusinessDetailFragment(((BusinessListClass) mView.getAdapter().getItem(position)).getCompanyID());
                    }
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs : " + e);
                BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
            }
        }
    };

    /**
     * Loads the next page: from the service when online, else from the local tables (all at once).
     */
    public void Search() {
        TAG = "Search";
        Log.d(MODULE, TAG);
        // Connectivity is checked on every call, including each Load More.
        if (AppUtils.isOnline(mContext)) {
            // The endpoint is chosen before the task is built, because Str_Url is passed into it.
            GetCorrectUrl();
            // The three flags tell the task its mode: contacts, my accounts, or all accounts.
            // Exactly one is true, because IsContactSearch masks IsAllAccount. The thread-pool
            // executor lets the task run alongside other AsyncTasks instead of waiting on the
            // serial executor.
            new LoadBusinessList(mActivity, FragmentSearchBusinessList.this, IsContactSearch,
                    !IsContactSearch && !IsAllAccount, !IsContactSearch && IsAllAccount, FormUrl(LastRecordNo), Str_Url)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (IsContactSearch) {
            // Offline results come all at once, so paged is false and no Load More footer appears.
            ShowContacts(SearchLocalContacts(), false);
        } else {
            ShowBusinesses(SearchLocalBusinesses(), false);
        }
    }

    public void GetCorrectUrl() {
        TAG = "GetCorrectUrl";
        Log.d(MODULE, TAG);
        // Contact mode is tested first, so it wins over all accounts, matching the masking in
        // Search.
        if (IsContactSearch) {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccContactBySearch";
        } else if (IsAllAccount) {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAllAccBusinessByAlphabets";
        } else {
            Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccBusinessByAlphabets";
        }
    }

    /**
     * The same fields as the business list's letter search, with the typed term as SearchText. A
     * contact search takes the category from AppUtils.G_CATEGORYID, as the contact list does; the
     * advanced search adds the county.
     */
    public List<Pair<String, String>> FormUrl(int lastrecno) {
        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
        try {
            // UserID is sent for contacts and my accounts, but not for all accounts.
            if (IsContactSearch || !IsAllAccount) {
                params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
            }
            // Contacts use the global AppUtils.G_CATEGORYID; businesses use the category argument,
            // which is empty when any category will do.
            params.add(new Pair<String, String>("CategoryId", IsContactSearch ? AppUtils.G_CATEGORYID : Str_CategoryId));
            params.add(new Pair<String, String>("SearchText", Str_SearchTerm));
            // Example order for a my-accounts advanced search on the second page of 20: UserID,
            // CategoryId, SearchText, CountyId, then RecordNumber "21".
            if (IsAdvancedSearch) {
                params.add(new Pair<String, String>("CountyId", Str_CountyId));
            }
            params.add(new Pair<String, String>("RecordNumber", Integer.toString(lastrecno)));
        } catch (Exception e) {
            // On failure, the pairs added so far are still returned.
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return params;
    }

    private boolean Matches(String name) {
        // A case-insensitive substring test: an empty term matches every non-null name, and a null
        // name never matches. Example: the term "ban" matches "Urban".
        return name != null && name.toLowerCase().contains(Str_SearchTerm.toLowerCase());
    }

    /**
     * Companies not deleted whose name contains the term; my accounts only those the user manages.
     * Category and county narrow the advanced search.
     */
    public ArrayList<BusinessListClass> SearchLocalBusinesses() {
        TAG = "SearchLocalBusinesses";
        Log.d(MODULE, TAG);
        ArrayList<BusinessListClass> result = new ArrayList<BusinessListClass>();
        try {
            ArrayList<CompanyClass> companies = new AppCompanyHelper(mContext).getCompanyList();
            AppCompanyCatgryHelper catHelper = new AppCompanyCatgryHelper(mContext);
            // A null company list gives an empty result rather than an error.
            if (companies == null) {
                return result;
            }
            for (CompanyClass company : companies) {
                // A row counts as deleted only when its flag is "1"; anything else, null included,
                // counts as live.
                if ("1".equals(company.getDletedFlag()) || !Matches(company.getCompName())) {
                    continue;
                }
                // My accounts keeps only companies whose account manager id equals the current
                // user id, ignoring case; String.valueOf turns a null manager id into "null",
                // which matches no user.
                if (!IsAllAccount && !AppUtils.G_USERID.equalsIgnoreCase(String.valueOf(company.getActMngrId()))) {
                    continue;
                }
                // Applies only when a category was given; the company is kept only if
                // catHelper.isCompCatgryAvailable returns true for it and that category.
                if (Str_CategoryId.length() > 0 && !catHelper.isCompCatgryAvailable(company.getCompId(), Str_CategoryId)) {
                    continue;
                }
                // Applies only when a county was given; ids compare as strings, ignoring case.
                if (Str_CountyId.length() > 0 && !Str_CountyId.equalsIgnoreCase(String.valueOf(company.getCountyId()))) {
                    continue;
                }
                // Only the company id, name and user id are copied into the result row.
                BusinessListClass business = new BusinessListClass();
                business.setCompanyID(company.getCompId());
                business.setCompanyName(company.getCompName());
                business.setUserID(company.getUsrId());
                result.add(business);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Contacts not deleted of companies the user manages, whose full name contains the term.
     */
    public ArrayList<MyContactClass> SearchLocalContacts() {
        TAG = "SearchLocalContacts";
        Log.d(MODULE, TAG);
        ArrayList<MyContactClass> result = new ArrayList<MyContactClass>();
        try {
            ArrayList<ContactClass> contacts = new AppContactHelper(mContext).getContactList();
            ArrayList<CompanyClass> companies = new AppCompanyHelper(mContext).getCompanyList();
            if (contacts == null || companies == null) {
                return result;
            }
            for (ContactClass contact : contacts) {
                // The full name is the first name, a space and the surname, and it is used both
                // for matching and for display.
                String name = contact.getFName() + " " + contact.getSurName();
                if ("1".equals(contact.getDletedFlag()) || !Matches(name)) {
                    continue;
                }
                // Each contact scans all companies for its own company and is kept only if the
                // current user manages that company. break stops at the first match, so each
                // contact is added at most once. Category and county are not applied here.
                for (CompanyClass company : companies) {
                    if (company.getCompId().equalsIgnoreCase(String.valueOf(contact.getCompId()))
                            && AppUtils.G_USERID.equalsIgnoreCase(String.valueOf(company.getActMngrId()))) {
                        MyContactClass myContact = new MyContactClass();
                        myContact.setUserID(contact.getUsrId());
                        myContact.setContactName(name);
                        myContact.setCompanyID(company.getCompId());
                        myContact.setCompanyName(company.getCompName());
                        myContact.setContactID(contact.getId());
                        result.add(myContact);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return result;
    }

    /**
     * Appends a page under its letter headers ("#" for names not starting with A-Z). paged is
     * true for service pages, which may be followed by more.
     */
    public void ShowBusinesses(ArrayList<BusinessListClass> list, boolean paged) {
        TAG = "ShowBusinesses";
        Log.d(MODULE, TAG + " size " + list.size());
        try {
            // Letters form the outer loop and the page the inner loop, so rows come out grouped A
            // to Z, then "#", and keep the page's own order inside each letter.
            for (String letter : _ArrObj) {
                for (BusinessListClass business : list) {
                    if (StartsWith(business.getCompanyName(), letter)) {
                        // A header is added only if the adapter does not already have one for that
                        // letter, so each letter gets one header however many pages arrive.
                        if (!IsHeaderAdded(_AdapterBsList.getCount(), letter, true)) {
                            _AdapterBsList.addSectionHeaderItem(letter);
                        }
                        _AdapterBsList.addItem(business);
                    }
                }
            }
            // hasRows looks at the whole adapter, not just this page, so an empty later page
            // leaves earlier rows showing. morePages needs a service page of at least PAGE_SIZE
            // rows. Example: a page of 20 keeps Load More, a page of 13 removes it.
            UpdateListView(_AdapterBsList.getCount() > 0, paged && list.size() >= PAGE_SIZE, list.size());
            // The adapter is attached on the first non-empty result; after that, calls only notify
            // it of new rows.
            if (_AdapterBsList.getCount() > 0 && LV_BusinessList.getAdapter() == null) {
                LV_BusinessList.setAdapter(_AdapterBsList);
            } else {
                _AdapterBsList.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    public void ShowContacts(ArrayList<MyContactClass> list, boolean paged) {
        TAG = "ShowContacts";
        Log.d(MODULE, TAG + " size " + list.size());
        try {
            for (String letter : _ArrObj) {
                for (MyContactClass contact : list) {
                    // Same grouping as ShowBusinesses, keyed on the contact's full name.
                    if (StartsWith(contact.getContactName(), letter)) {
                        if (!IsHeaderAdded(_AdapterContList.getCount(), letter, false)) {
                            _AdapterContList.addSectionHeaderItem(letter);
                        }
                        _AdapterContList.addItem(contact);
                    }
                }
            }
            // Same footer and offset rule as for businesses, counted on contact rows.
            UpdateListView(_AdapterContList.getCount() > 0, paged && list.size() >= PAGE_SIZE, list.size());
            if (_AdapterContList.getCount() > 0 && LV_BusinessList.getAdapter() == null) {
                LV_BusinessList.setAdapter(_AdapterContList);
            } else {
                _AdapterContList.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    private boolean StartsWith(String name, String letter) {
        // A null or empty name belongs under "#" and under no letter.
        if (name == null || name.length() == 0) {
            return letter.equals("#");
        }
        // For "#" the name matches only if no letter A to Z matches, which is tested by calling
        // StartsWith again for each letter. Example: "42nd" goes under "#", and "oak" goes under
        // "O".
        if (letter.equals("#")) {
            for (String other : _ArrObj) {
                if (!other.equals("#") && StartsWith(name, other)) {
                    return false;
                }
            }
            return true;
        }
        // A case-insensitive test of the first character against the letter.
        return name.toLowerCase().startsWith(letter.toLowerCase());
    }

    /**
     * Scans the first count positions for a header whose text equals the letter; view type 1 marks
     * a header in both adapters. The scan walks the whole adapter on each call, so every added row
     * costs one full pass.
     */
    private boolean IsHeaderAdded(int count, String header, boolean business) {
        for (int i = 0; i < count; i++) {
            int type = business ? _AdapterBsList.getItemViewType(i) : _AdapterContList.getItemViewType(i);
            Object item = business ? _AdapterBsList.getItem(i) : _AdapterContList.getItem(i);
            // view type 1 is a section header
            if (type == 1 && header.equals(item.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The footer is only there while a full page came back; the offset moves on by the rows
     * received.
     */
    private void UpdateListView(boolean hasRows, boolean morePages, int received) {
        // Moved on before the footer logic, for offline pages and empty pages too; a page of 0
        // rows leaves the offset unchanged.
        LastRecordNo = LastRecordNo + received;
        // Removing the footer and then adding it again keeps at most one footer, and BtnLoadMore
        // is the only footer added here.
        if (LV_BusinessList.getFooterViewsCount() > 0) {
            LV_BusinessList.removeFooterView(BtnLoadMore);
        }
        if (morePages) {
            LV_BusinessList.addFooterView(BtnLoadMore);
        }
        // The empty label takes the list's place only when the adapter holds no rows at all.
        if (hasRows) {
            LV_BusinessList.setVisibility(View.VISIBLE);
            lbl_Empty.setVisibility(View.GONE);
        } else {
            LV_BusinessList.setVisibility(View.GONE);
            lbl_Empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBusListLoaded(boolean status, ArrayList<BusinessListClass> businessList, int code) {
        TAG = "onBusListLoaded";
        Log.d(MODULE, TAG + " code " + code);
        // Codes 1 and 2 carry rows, and only code 1 counts as paged, so only it can keep Load
        // More. Codes 3 and 4 show a network message, 5 and 6 a load failure, and any other code
        // does nothing.
        if (code == 1 || code == 2) {
            ShowBusinesses(businessList, code == 1);
        } else if (code == 3 || code == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        } else if (code == 5 || code == 6) {
            Toast.makeText(mContext, " Sorry, could not load business list.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onContListLoaded(boolean status, ArrayList<MyContactClass> contactList, int code) {
        TAG = "onContListLoaded";
        Log.d(MODULE, TAG + " code " + code);
        // Same code handling as onBusListLoaded, for contact pages.
        if (code == 1 || code == 2) {
            ShowContacts(contactList, code == 1);
        } else if (code == 3 || code == 4) {
            Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
        } else if (code == 5 || code == 6) {
            Toast.makeText(mContext, " Sorry, could not load contact list.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Required by BusLstListener; this screen only starts list searches, so this and
     * onCatListLoaded do nothing.
     */
    @Override
    public void onBusDetailLoaded(boolean status, BusinessListClass businessListClass, int mTag) {
    }

    @Override
    public void onCatListLoaded(boolean status, ArrayList<CategoryClass> categoryClassArrayList, int mTag) {
    }

    public void GotoBusinessDetailFragment(String companyId) {
        TAG = "GotoBusinessDetailFragment";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "BusinessDetailFragment";
            Bundle bundle = new Bundle();
            bundle.putString("B_CompanyId", companyId);
            // The current mode is passed on under isAllAccount together with the company id.
            bundle.putBoolean("isAllAccount", IsAllAccount);
            FragmentBusinessDetail fragment = new FragmentBusinessDetail();
            fragment.setArguments(bundle);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    protected void GoToContactDetail(MyContactClass contact) {
        TAG = "GoToContactDetail";
        Log.d(MODULE, TAG);
        try {
            FRAGMENT_TITLE = "ContactListFragment";
            Bundle bundle = new Bundle();
            // The whole contact goes as a Parcelable, with IsMyContact true, to the company's
            // contact list screen.
            bundle.putParcelable("B_BusinessObject", contact);
            bundle.putBoolean("IsMyContact", true);
            FragmentContactList fragment = new FragmentContactList();
            fragment.setArguments(bundle);
            FragmentTransaction ft = mManager.beginTransaction();
            ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            ft.addToBackStack(FRAGMENT_TITLE);
            ft.commit();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    public void HideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getView is null once the view is gone; the exception that follows is caught and
            // printed.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
