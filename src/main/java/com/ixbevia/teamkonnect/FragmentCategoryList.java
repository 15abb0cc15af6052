/*
 * Shows a screen with three tabs (My Contacts, My Account and All Accounts) that fill one ListView
 * with either contacts grouped under letter headers or business categories. Each tab first sets
 * the shared MainActivity flags. It then loads online through a LoadCategoryList task that is
 * handed this fragment, or offline by querying local tables through AppContactHelper or
 * AppCategoryHelper; All Accounts always uses the task. Contacts come in pages of 20. LastRecordNo
 * holds the offset, LastListSize the last page size, AddLoadMoreButton decides the footer, and
 * LoadItems appends each page to the section adapter. A letter column, a search box and a More
 * popup start filtered loads or replace this fragment in content_frame with other screens, while
 * onSaveInstanceState and onCreateView carry the list and scroll position across a recreation.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.AlphaListAdapter;
import com.ixbevia.teamkonnect.adapters.CategoryListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.MyContactListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCategoryList;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCategoryHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.listeners.CatListListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements CatListListener so LoadCategoryList tasks started here can be handed this fragment
 * directly as the receiver of onCatListLoaded and onContListLoaded; most methods first overwrite
 * the static TAG so each log line names the step that wrote it.
 */
public class FragmentCategoryList extends Fragment implements CatListListener {

	/**
	 * Log tag for every Log call in this fragment; TAG supplies the name of the step appended
	 * after it.
	 */
	public static final String MODULE = "FragmentCategoryList";

	/**
	 * Keys under which onSaveInstanceState stores the list, scroll position and paging counters;
	 * onCreateView and onStart read the same keys back, so both sides must keep using these
	 * constants.
	 */
	static final String ARG_CAT_LIST = "CategoryList", ARG_CAT_POSITION = "catPosition",
			ARG_LAST_REC_NO = "lastRecordNo", ARG_LAST_LIST_SIZE = "lastListSize", ARG_MY_ACCOUNT = "BusinessListMyAccount";

	/**
	 * Both are static, so every instance shares them: TAG is overwritten at the start of most
	 * methods, and FRAGMENT_TITLE serves as both the tag and the back-stack name of the fragment
	 * being opened.
	 */
	public static String TAG = "", FRAGMENT_TITLE = "";

	private FragmentManager mManager;

	/**
	 * Last term searched: either a typed query set by Search or a single letter set by the letter
	 * column. FormMyContactUrl sends it as SearchText and the offline letter query uses it as a
	 * name prefix.
	 */
	String Str_SearchTerm = "";
	/**
	 * True while contacts come from the letter search, so Load More keeps calling the search
	 * service; ReInitializeValues sets it back to false.
	 */
	boolean IsAlphabetService = false;
	/**
	 * Current tab as handed to the search fragment: 0 for My Contacts, 1 for My Account, 2 for All
	 * Accounts.
	 */
	int Tab_SelectIndex = 0;

	/**
	 * LastRecordNo is the offset of the next contact page and grows by each page's size;
	 * LastListSize is the size of the last page and decides whether Load More shows. Example:
	 * pages of 20 and then 7 leave 27 and 7.
	 */
	private int LastRecordNo = 0, LastListSize = 0;

	/**
	 * LV_CategoryList shows contacts or categories depending on the tab; LV_Alphabets is the
	 * letter column, made visible only on the My Contacts paths.
	 */
	ListView LV_CategoryList, LV_Alphabets;

	/**
	 * Btn_More lives in the activity's action bar, not in this layout; BtnLoadMore is built in
	 * code in initUI and used only as the list footer.
	 */
	Button Btn_More, BtnLoadMore;

	EditText Txt_Search;

	ImageView Btn_Search, Btn_Home;

	/**
	 * Categories last shown, kept so onSaveInstanceState can store them while a category tab is
	 * active.
	 */
	ArrayList<CategoryClass> Lst_Category;

	/**
	 * Lst_MyContact holds only the latest page of contacts, not every row shown; the rows already
	 * on screen live in _AdapterContList.
	 */
	ArrayList<MyContactClass> Lst_MyContact, Lst_TotalBusiness;

	/**
	 * Rebuilt on every category load by LoadItems(ArrayList), so it always reflects the latest
	 * category list.
	 */
	CategoryListAdapter _AdapterCatList;

	/**
	 * Section adapter that keeps growing page after page until ReInitializeValues replaces it with
	 * an empty one.
	 */
	MyContactListAdapter _AdapterContList;

	AlphaListAdapter _AdapterAlphaList;

	RadioGroup Rad_Grp;

	RadioButton RadBtn_MyContact, RadBtn_MyAccount, RadBtn_AllAccounts;

	/**
	 * Args holds getArguments; mSavedInstanceState keeps onCreate's bundle so onStart and
	 * onCreateView can read saved paging values.
	 */
	Bundle Args;
	Bundle mSavedInstanceState;

	ActionBarActivity mActivity;

	Context mContext;

	/**
	 * Set by ShowMoreMenu and read by _OnMoreItemClickListener to dismiss the menu before acting
	 * on the chosen entry.
	 */
	PopupWindow popupWindow;

	ArrayList<MoreMenuModel> Lst_MoreMenu;

	MoreMenuAdapter _AdapterMoreMenu;

	/**
	 * First visible row of the list, updated on every scroll and reapplied by LoadItems through
	 * setSelectionFromTop; tab switches reset it to 0.
	 */
	int mSelectedPosition;

	private TextView lblAppHeaderView;
	TextView lbl_Empty;

	/**
	 * The three typefaces are loaded from assets in onCreateView, before initUI applies the book
	 * weight to the radio buttons and search box.
	 */
	private Typeface tf_dosis_light;

	private Typeface tf_dosis_book;

	private Typeface tf_dosis_bold;

	// Search when the keyboard's search action is pressed

	TextView.OnEditorActionListener _onSearchTextEdit = new TextView.OnEditorActionListener() {
		// Only the keyboard's search action triggers a search, and ReInitializeValues runs first
		// so contact paging starts over. Returning false leaves the event unconsumed, so the
		// framework's default handling of the action still runs.
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				ReInitializeValues();
				Search();

			}
			return false;
		}
	};

	// On List Item Click Listner For Alphabet

	OnItemClickListener _OnAlphaItemClickListener = new OnItemClickListener() {

		// Tapping a letter starts a fresh search for names that begin with it. ReInitializeValues
		// must run before IsAlphabetService is set, since it clears that flag. The position
		// indexes _ArrObj directly: position 2 gives "C" and the last position, 26, gives "#".
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long arg3) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);

			try {
				HideKeyBoard();
				String Url = "";
				ReInitializeValues();
				IsAlphabetService = true;
				Str_SearchTerm = _ArrObj[position];
				// The letter search has its own service URL; FormMyContactUrl adds the letter as
				// SearchText because IsAlphabetService is now true, and RecordNumber is 0 after
				// the reset.
				Url = AppUtils.G_SITE_URL
						+ "/api/Services/ProspectorService.svc/GetMyAccContactBySearch";
				// isOnline decides between the remote service and the local tables; on both paths
				// a non-empty result ends in LoadItems.
				if (AppUtils.isOnline(mContext)) {
					new LoadCategoryList(mActivity, FragmentCategoryList.this,
							Url, true, false, false, FormMyContactUrl(
									LastRecordNo, IsAlphabetService))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					// Code For Fetch data from DB
					String Qry = "";
					AppContactHelper AppHelper = new AppContactHelper(mContext);
					// The offline letter query has no LIMIT, so every match arrives in one go;
					// that is why the footer is removed here instead of being decided by
					// AddLoadMoreButton.
					Qry = "Select C.UserID,"
							+ "Firstname ||  ' ' || Surname as "
							+ " [ContactName],  "
							+ "Ct.CompanyID,  "
							+ "CompanyName, "
							+ "C.ContactID "
							+ " from Contact C "
							+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID='"
							+ AppUtils.G_USERID + "' "
							+ "where C.DeletedFlag=0 and ContactName " + "like '"
							+ Str_SearchTerm + "%'" + " order by ContactName asc";

					ArrayList<MyContactClass> TempList = new ArrayList<MyContactClass>();
					TempList = AppHelper.getContactList(Qry);
					// A null or empty result hides the list and shows the empty label, and any
					// footer is removed so no page can be requested from an empty list.
					if (TempList!= null && TempList.size() > 0) {

						LastListSize = TempList.size();
						if (LV_CategoryList != null) {
							LV_CategoryList.removeFooterView(BtnLoadMore);
							Lst_MyContact = TempList;
							// LastRecordNo advances by the rows just loaded, for example from 0 to
							// 35 for 35 matches.
							LastRecordNo = LastRecordNo + LastListSize;
							LoadItems();
						}

					} else {
						lbl_Empty.setVisibility(View.VISIBLE);
						LV_CategoryList.setVisibility(View.GONE);

						if (LV_CategoryList.getFooterViewsCount() > 0) {
							Log.d(MODULE, TAG
									+ " Footer view count >>> "
									+ LV_CategoryList.getFooterViewsCount());
							LV_CategoryList.removeFooterView(BtnLoadMore);
						}
					}
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError Ooe) {
			}

		}
	};

	// On List Item Click Listener For Contact List

	OnItemClickListener _OnItemClickListener = new OnItemClickListener() {
		// One ListView serves both modes, so MainActivity.isMyContactFlag picks which adapter the
		// tapped position is read from. A contact opens its detail screen, and a category opens
		// the business listing for its id and name. Str_SearchTerm is cleared first so no earlier
		// term carries over.
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position,
				long arg3) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {
				HideKeyBoard();
				mSelectedPosition = position;
				Str_SearchTerm = "";

				String CategoryID = "", CategoryName = "";
				if (MainActivity.isMyContactFlag) {
					MyContactClass contObj = null;
					contObj = (MyContactClass) _AdapterContList.getItem(position);
					GoToContactDetail(contObj);
				} else {
					CategoryID = _AdapterCatList.getItem(position)
							.getCategoryId();
					CategoryName = _AdapterCatList.getItem(position)
							.getCategoryName();
					GotoBusinessListing(CategoryID, CategoryName);
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError Ooe) {
			}

		}
	};

	// On List Item Click Listner for More Menu

	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		// The popup is dismissed before acting so it does not stay over the next screen. Only
		// position 0, the single Add Business entry built in LoadMoreMenu, does anything; it
		// passes the current All Accounts flag on to the add-business screen.
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {

			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);

			Log.d(MODULE, TAG + "More item Selected");

			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}

			if (position == 0) {
				boolean isAllAccount = false;
				isAllAccount = MainActivity.isAllAccountFlag;
				GotoAddBusinessFragment(isAllAccount);
			}
		}

	};

	// On Click Listener for some button click

	android.view.View.OnClickListener _OnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener serves the More button, the search icon and the three tab radio buttons
			// and dispatches on the view id; SetListeners attaches it to each of them.
			switch (v.getId()) {
			case R.id.btnMore:
				ShowMoreMenu();
				break;

			case R.id.btnGlobalSearchInCategoryList:
				GotoGlobalSearchFragment();
				break;

			case R.id.radbtnMyCon:

				Log.d(MODULE, TAG + " My contact Clicked");
				HideKeyBoard();
				// Only the My Contacts branch resets paging, because only its list pages by
				// LastRecordNo; after the reset the first request asks for records from 0.
				ReInitializeValues();
				MainActivity.isMyContactFlag = true;
				MainActivity.isMyAccountFlag = false;
				MainActivity.isAllAccountFlag = false;
				Tab_SelectIndex = 0;
				mSelectedPosition = 0;

				if (AppUtils.isOnline(mContext)) {
					new LoadCategoryList(mActivity,
							FragmentCategoryList.this, true, false, false,
							FormMyContactUrl(LastRecordNo, false))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					// Code For Fetch data from DB
					String Qry = "";
					AppContactHelper AppHelper = new AppContactHelper(
							mContext);
					// SQLite's LIMIT offset, count form: with LastRecordNo 40 this returns rows 41
					// to 60 of the name-sorted, non-deleted contacts of companies whose account
					// manager is AppUtils.G_USERID.
					Qry = "Select C.UserID,"
							+ "Firstname ||  ' ' || Surname as "
							+ " [ContactName],  "
							+ "Ct.CompanyID,  "
							+ "CompanyName, "
							+ "C.ContactID "
							+ " from Contact C "
							+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID='"
							+ AppUtils.G_USERID + "' "
							+ "where C.DeletedFlag=0 "
							+ "order by ContactName asc limit "
							+ LastRecordNo + "," + 20;

					ArrayList<MyContactClass> TempList = new ArrayList<MyContactClass>();
					TempList = AppHelper.getContactList(Qry);
					if (TempList !=null && TempList.size() > 0) {

						LastListSize = TempList.size();
						if (LV_CategoryList != null) {
							// The footer is decided from this page's size before LastRecordNo
							// grows: a page of exactly 20 keeps Load More, and a page of 12
							// removes it.
							AddLoadMoreButton(LastListSize);
							Lst_MyContact = TempList;
							LastRecordNo = LastRecordNo + LastListSize;
							LoadItems();
						}

					} else {
						lbl_Empty.setVisibility(View.VISIBLE);
						LV_CategoryList.setVisibility(View.GONE);

						if (LV_CategoryList.getFooterViewsCount() > 0) {
							Log.d(MODULE, TAG
									+ " Footer view count >>> "
									+ LV_CategoryList.getFooterViewsCount());
							LV_CategoryList.removeFooterView(BtnLoadMore);
						}
					}
				}

				// The letter column shows only for contacts; the My Account and All Accounts
				// branches hide it.
				LV_Alphabets.setVisibility(View.VISIBLE);

				break;

			// Unlike My Contacts, this branch leaves the paging counters untouched, since
			// categories are loaded whole and never paged.
			case R.id.radbtnMyAc:

				Log.d(MODULE, TAG + " My Account Clicked");
				HideKeyBoard();
				MainActivity.isMyContactFlag = false;
				MainActivity.isMyAccountFlag = true;
				MainActivity.isAllAccountFlag = false;
				Tab_SelectIndex = 1;
				mSelectedPosition = 0;
				if (AppUtils.isOnline(mContext)) {
					new LoadCategoryList(mActivity,
							FragmentCategoryList.this, false, true, false,
							FormUrl())
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					// Code For Fetch data from DB..temp
					String Qry = "";
					AppCategoryHelper AppHelper = new AppCategoryHelper(
							mContext);
					// Offline category list: each category linked to non-deleted companies of this
					// account manager, with its company count, unioned with one extra row counting
					// that manager's companies that have no category link, all sorted by name.
					Qry = "Select I.CategoryID as CategoryId,"
							+ "I.CategoryName as CategoryName,"
							+ "Cat.Cnt as Cnt "
							+ "from Category I "
							+ "Inner Join (Select "
							+ "IC.CategoryID,"
							+ "Count(CC.CategoryID) as Cnt "
							+ "from CompanyCategory CC "
							+ "Inner Join Company C on C.CompanyId = CC.CompanyId "
							+ "Inner Join Category IC on IC.CategoryId = CC.CategoryID "
							+ "Where C.DeletedFlag=0 and C.AccountManagerID='"
							+ AppUtils.G_USERID + "' "
							+ "Group by IC.CategoryID "
							+ ") as Cat on I.CategoryId = Cat.CategoryId "
							+ "Union Select "
							+ "'00000000-0000-0000-0000-000000000000' as CategoryId,"
							+ "'Uncategorized' as CategoryName,"
							+ "Count(CompanyId) as Cnt from Company "
							+ "Where CompanyId not in (Select CompanyId from CompanyCategory) "
							+ "and DeletedFlag=0 "
							+ "and AccountManagerID = '"
							+ AppUtils.G_USERID + "' "
							+ " Order by CategoryName Asc";

					ArrayList<CategoryClass> TempCategoryList = new ArrayList<CategoryClass>();
					TempCategoryList = AppHelper
							.getCategoryListByQuery(Qry);
					if (TempCategoryList != null
							&& TempCategoryList.size() > 0) {

						if (LV_CategoryList != null) {
							Log.d(MODULE,
									TAG
											+ " Successfully loaded the business Category list in offline Mode :: size is - "
											+ TempCategoryList.size());
							// LoadItems(ArrayList) builds a new category adapter and removes the
							// Load More footer itself.
							LoadItems(TempCategoryList);
						}
					} else {
						lbl_Empty.setVisibility(View.VISIBLE);
						LV_CategoryList.setVisibility(View.GONE);

						if (LV_CategoryList.getFooterViewsCount() > 0) {
							Log.d(MODULE, TAG
									+ " Footer view count >>> "
									+ LV_CategoryList.getFooterViewsCount());
							LV_CategoryList.removeFooterView(BtnLoadMore);
						}
					}
				}
				LV_Alphabets.setVisibility(View.GONE);
				break;

			case R.id.radbtnAllAc:

				Log.d(MODULE, TAG + " All Account Clicked");
				HideKeyBoard();
				MainActivity.isMyContactFlag = false;
				MainActivity.isMyAccountFlag = false;
				MainActivity.isAllAccountFlag = true;
				Tab_SelectIndex = 2;
				mSelectedPosition = 0;
				// All Accounts has no offline branch. It always starts the task, and with null
				// parameters instead of a FormUrl list.
				new LoadCategoryList(mActivity, FragmentCategoryList.this,
						false, false, false, null)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				LV_Alphabets.setVisibility(View.GONE);
				break;
			}
		}
	};

	// On Checked Change Listener...for my contact, my account or all accounts
	OnCheckedChangeListener _OnCheckedChangeListener = new OnCheckedChangeListener() {
		// Handles the same three tabs as the click listener, but each branch sits in its own
		// try/catch so a failure only logs; the All Accounts branch delegates to SelectAllAccount.
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			switch (checkedId) {

			case R.id.radbtnAllAc:
				try {
					SelectAllAccount();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				} catch (OutOfMemoryError Ooe) {
				}
				break;

			case R.id.radbtnMyAc:
				try {
					TAG = "OnCheckedChangeListener";
					Log.d(MODULE, TAG + " My account button selected");
					HideKeyBoard();
					MainActivity.isMyContactFlag = false;
					MainActivity.isMyAccountFlag = true;
					MainActivity.isAllAccountFlag = false;
					Tab_SelectIndex = 1;
					mSelectedPosition = 0;
					if (AppUtils.isOnline(mContext)) {
						new LoadCategoryList(mActivity,
								FragmentCategoryList.this, false, true, false,
								FormUrl())
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						// Code For Fetch data from DB..temp
						String Qry = "";
						AppCategoryHelper AppHelper = new AppCategoryHelper(
								mContext);
						Qry = "Select I.CategoryID as CategoryId,"
								+ "I.CategoryName as CategoryName,"
								+ "Cat.Cnt as Cnt "
								+ "from Category I "
								+ "Inner Join (Select "
								+ "IC.CategoryID,"
								+ "Count(CC.CategoryID) as Cnt "
								+ "from CompanyCategory CC "
								+ "Inner Join Company C on C.CompanyId = CC.CompanyId "
								+ "Inner Join Category IC on IC.CategoryId = CC.CategoryID "
								+ "Where C.DeletedFlag=0 and C.AccountManagerID='"
								+ AppUtils.G_USERID + "' "
								+ "Group by IC.CategoryID "
								+ ") as Cat on I.CategoryId = Cat.CategoryId "
								+ "Union Select "
								+ "'00000000-0000-0000-0000-000000000000' as CategoryId,"
								+ "'Uncategorized' as CategoryName,"
								+ "Count(CompanyId) as Cnt from Company "
								+ "Where CompanyId not in (Select CompanyId from CompanyCategory) "
								+ "and DeletedFlag=0 "
								+ "and AccountManagerID = '"
								+ AppUtils.G_USERID + "' "
								+ " Order by CategoryName Asc";

						ArrayList<CategoryClass> TempCategoryList = new ArrayList<CategoryClass>();
						TempCategoryList = AppHelper
								.getCategoryListByQuery(Qry);
						if (TempCategoryList != null
								&& TempCategoryList.size() > 0) {

							if (LV_CategoryList != null) {
								Log.d(MODULE,
										TAG
												+ " Successfully loaded the business Category list in offline Mode :: size is - "
												+ TempCategoryList.size());
								LoadItems(TempCategoryList);
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_CategoryList.setVisibility(View.GONE);
							if (LV_CategoryList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG
										+ " Footer view count >>> "
										+ LV_CategoryList.getFooterViewsCount());
								LV_CategoryList.removeFooterView(BtnLoadMore);
							}
						}
					}

					LV_Alphabets.setVisibility(View.GONE);
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				} catch (OutOfMemoryError Ooe) {
				}
				break;

			case R.id.radbtnMyCon:

				try {
					TAG = "OnCheckedChangeListener";
					Log.d(MODULE, TAG + " My Contact button selected");
					HideKeyBoard();
					ReInitializeValues();

					MainActivity.isMyContactFlag = true;
					MainActivity.isMyAccountFlag = false;
					MainActivity.isAllAccountFlag = false;
					Tab_SelectIndex = 0;
					mSelectedPosition = 0;
					if (AppUtils.isOnline(mContext)) {
						new LoadCategoryList(mActivity,
								FragmentCategoryList.this, true, false, false,
								FormMyContactUrl(LastRecordNo, false))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					} else {
						// Code For Fetch data from DB
						String Qry = "";
						AppContactHelper AppHelper = new AppContactHelper(
								mContext);
						Qry = "Select C.UserID,"
								+ "Firstname ||  ' ' || Surname as "
								+ " [ContactName],  "
								+ "Ct.CompanyID,  "
								+ "CompanyName, "
								+ "C.ContactID "
								+ " from Contact C "
								+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID='"
								+ AppUtils.G_USERID + "' "
								+ "where C.DeletedFlag=0 "
								+ "order by ContactName asc limit "
								+ LastRecordNo + "," + 20;

						ArrayList<MyContactClass> TempList = new ArrayList<MyContactClass>();
						TempList = AppHelper.getContactList(Qry);
						if (TempList !=null && TempList.size() > 0) {

							LastListSize = TempList.size();
							if (LV_CategoryList != null) {
								AddLoadMoreButton(LastListSize);
								Lst_MyContact = TempList;
								LastRecordNo = LastRecordNo + LastListSize;
								LoadItems();
							}

						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_CategoryList.setVisibility(View.GONE);

							if (LV_CategoryList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG
										+ " Footer view count >>> "
										+ LV_CategoryList.getFooterViewsCount());
								LV_CategoryList.removeFooterView(BtnLoadMore);
							}
						}
					}

					LV_Alphabets.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				} catch (OutOfMemoryError Ooe) {
				}
				break;
			default:
				break;
			}
		}
	};

	// On Page Scroll Listener...keeps the first visible position

	OnScrollListener _OnScrollListener = new OnScrollListener() {
		@Override
		public void onScroll(AbsListView arg0, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Records the first visible row on every scroll callback, so a later LoadItems or a
			// saved state can return to it.
			mSelectedPosition = firstVisibleItem;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	};

	// On click Listener for Load more

	View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {

		// Requests the next page from LastRecordNo. Online it keeps using the letter search while
		// IsAlphabetService is set and the plain listing otherwise; offline it always pages the
		// plain listing.
		public void onClick(View v) {
			String Url = "";
			try {
				HideKeyBoard();
				if (AppUtils.isOnline(mContext)) {

					if (IsAlphabetService) {
						Url = AppUtils.G_SITE_URL
								+ "/api/Services/ProspectorService.svc/GetMyAccContactBySearch";
						new LoadCategoryList(mActivity,
								FragmentCategoryList.this, Url, true, false,
								false, FormMyContactUrl(LastRecordNo,
										IsAlphabetService))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new LoadCategoryList(mActivity,
								FragmentCategoryList.this, true, false, false,
								FormMyContactUrl(LastRecordNo, false))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}

				} else {

					// Code For Fetch data from DB
					String Qry = "";
					AppContactHelper AppHelper = new AppContactHelper(mContext);
					Qry = "Select C.UserID,"
							+ "Firstname ||  ' ' || Surname as "
							+ " [ContactName],  "
							+ "Ct.CompanyID,  "
							+ "CompanyName, "
							+ "C.ContactID "
							+ " from Contact C "
							+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID='"
							+ AppUtils.G_USERID + "' "
							+ "where C.DeletedFlag=0 "
							+ "order by ContactName asc limit " + LastRecordNo
							+ "," + 20;

					ArrayList<MyContactClass> TempList = new ArrayList<MyContactClass>();
					TempList = AppHelper.getContactList(Qry);
					if (TempList !=null && TempList.size() > 0) {

						LastListSize = TempList.size();
						if (LV_CategoryList != null) {
							AddLoadMoreButton(LastListSize);
							// The new page replaces Lst_MyContact, and LoadItems appends it to the
							// rows the adapter already holds, so earlier pages stay on screen.
							Lst_MyContact = TempList;
							LastRecordNo = LastRecordNo + LastListSize;
							LoadItems();
							LV_Alphabets.setVisibility(View.VISIBLE);
						}

					} else {
						lbl_Empty.setVisibility(View.VISIBLE);
						LV_CategoryList.setVisibility(View.GONE);

						if (LV_CategoryList.getFooterViewsCount() > 0) {
							Log.d(MODULE, TAG
									+ " Footer view count >>> "
									+ LV_CategoryList.getFooterViewsCount());
							LV_CategoryList.removeFooterView(BtnLoadMore);
						}
					}
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			} catch (OutOfMemoryError Ooe) {
			}

		}
	};

	// Alphabets for LIstView

	String[] _ArrObj = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z", "#" };
	String[] _ArrObjSub = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	// Variables for Searh Term

	long startTime = System.currentTimeMillis();
	/**
	 * Time of the latest edit, stamped in beforeTextChanged and compared by the timers that
	 * onTextChanged schedules.
	 */
	private Date _lastTypeTime = null;

	// Runs the search once typing has paused for a second
	TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each edit schedules its own one-shot Timer for one second later, and the timer
			// proceeds only if no edit came in meanwhile. Example: edits at 0 ms and 600 ms; the
			// first timer fires at 1000 and sees 600 + 1000 > 1000, so it logs Canceled; the
			// second fires at 1600 and runs.
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					Date now = new Date();
					if (_lastTypeTime.getTime() + 1000 <= now.getTime()) {
						// Timer tasks run on a background thread, so the text is read and the
						// search started on the UI thread.
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Skips the search when the box still holds the term searched
								// last.
								if (!Str_SearchTerm.equals(Txt_Search
										.getText().toString())) {
									Log.d("<tag>", "typing finished!!!");
									ReInitializeValues();
									Search();
								}
							}
						});
					} else {
						Log.d("<tag>", "Canceled");
					}
				}
			}, 1000);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Stamped before the change is applied, so the timer scheduled right after it in
			// onTextChanged compares against this very edit.
			_lastTypeTime = new Date();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setting Up All Object

		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try {

			// Both fields refer to the hosting activity; the cast requires an ActionBarActivity,
			// since initUI and setAppTitle read its support action bar.
			mContext = getActivity();
			mActivity = ((ActionBarActivity) getActivity());
			mSavedInstanceState = savedInstanceState;

			mManager = mActivity.getSupportFragmentManager();

			// Setting up the list...
			_AdapterContList = new MyContactListAdapter(mActivity);
			_AdapterAlphaList = new AlphaListAdapter(mActivity, _ArrObj);
			Lst_Category = new ArrayList<CategoryClass>();

			Lst_MyContact = new ArrayList<MyContactClass>();

			// On a first creation My Contacts is the default tab whenever the arguments give no
			// other choice.
			if (savedInstanceState == null) {
				MainActivity.isMyContactFlag = true;
				MainActivity.isMyAccountFlag = false;
				MainActivity.isAllAccountFlag = false;
			}
			Args = getArguments();
			// Arguments override the default only on first creation. Bundle.getBoolean returns
			// false for a missing key, so all three flags are taken from the arguments together.
			if (savedInstanceState == null && Args != null) {

				try {
					MainActivity.isMyContactFlag = Args.getBoolean("IsMyCon");
					MainActivity.isMyAccountFlag = Args.getBoolean("IsMyAcc");
					MainActivity.isAllAccountFlag = Args.getBoolean("IsAllAcc");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Log.d(MODULE, TAG + " Is My Contact - "
					+ MainActivity.isMyContactFlag + ",  Is My Account - "
					+ MainActivity.isMyAccountFlag + ",  Is All Account - "
					+ MainActivity.isAllAccountFlag);

		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);

		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TAG = "onCreateView:";
		Log.d(MODULE, TAG);

		View Layout = inflater.inflate(R.layout.fragment_categorylist,
				container, false);

		// The fonts must exist before initUI runs, because it applies tf_dosis_book to the radio
		// buttons and the search box.
		tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Book.ttf");

		tf_dosis_light = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Light.ttf");

		tf_dosis_bold = Typeface.createFromAsset(mContext.getAssets(),
				"font/Dosis-Bold.ttf");

		try {
			// With no options menu requested, onCreateOptionsMenu and onOptionsItemSelected are
			// not called for this fragment.
			setHasOptionsMenu(false);

			// Setting up the UI
			if (Layout != null) {
				initUI(Layout);
			}

			// The footer button is a field that outlives a view recreation, so any footer still
			// attached is removed before a load decides anew.
			if (LV_CategoryList.getFooterViewsCount() > 0) {
				Log.d(MODULE, TAG
						+ " Footer view count >>> "
						+ LV_CategoryList.getFooterViewsCount());
				LV_CategoryList.removeFooterView(BtnLoadMore);
			}

			// First creation, or a rebuild with no saved state such as a return from the back
			// stack: paging starts from 0 and the tab chosen by the flags is loaded.
			if (savedInstanceState == null) {
				ReInitializeValues();

				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState null");

				if (MainActivity.isMyContactFlag) {

					if (AppUtils.isOnline(mContext)) {
						LoadCategoryList LoadCategoryList = new LoadCategoryList(
								mActivity, FragmentCategoryList.this, true,
								false, false, FormMyContactUrl(LastRecordNo,
										false));
						LoadCategoryList
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					} else {

						// Code For Fetch data from DB
						String Qry = "";
						AppContactHelper AppHelper = new AppContactHelper(
								mContext);
						Qry = "Select C.UserID,"
								+ "Firstname ||  ' ' || Surname as "
								+ " [ContactName],  "
								+ "Ct.CompanyID,  "
								+ "CompanyName, "
								+ "C.ContactID "
								+ " from Contact C "
								+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID='"
								+ AppUtils.G_USERID + "' "
								+ "where C.DeletedFlag=0 "
								+ "order by ContactName asc limit "
								+ LastRecordNo + "," + 20;

						ArrayList<MyContactClass> TempList = new ArrayList<MyContactClass>();
						TempList = AppHelper.getContactList(Qry);
						if (TempList !=null && TempList.size() > 0) {

							LastListSize = TempList.size();
							if (LV_CategoryList != null) {
								AddLoadMoreButton(LastListSize);
								Lst_MyContact = TempList;
								LastRecordNo = LastRecordNo + LastListSize;
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}

						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_CategoryList.setVisibility(View.GONE);

							if (LV_CategoryList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG
										+ " Footer view count >>> "
										+ LV_CategoryList.getFooterViewsCount());
								LV_CategoryList.removeFooterView(BtnLoadMore);
							}
						}
					}

					Tab_SelectIndex = 0;

				} else if (MainActivity.isMyAccountFlag) {
					Log.d(MODULE, TAG + " My account button selected");

					Tab_SelectIndex = 1;
					mSelectedPosition = 0;
					if (AppUtils.isOnline(mContext)) {
						new LoadCategoryList(mActivity,
								FragmentCategoryList.this, false, true, false,
								FormUrl())
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						// Code For Fetch data from DB..temp
						String Qry = "";
						AppCategoryHelper AppHelper = new AppCategoryHelper(
								mContext);
						Qry = "Select I.CategoryID as CategoryId,"
								+ "I.CategoryName as CategoryName,"
								+ "Cat.Cnt as Cnt "
								+ "from Category I "
								+ "Inner Join (Select "
								+ "IC.CategoryID,"
								+ "Count(CC.CategoryID) as Cnt "
								+ "from CompanyCategory CC "
								+ "Inner Join Company C on C.CompanyId = CC.CompanyId "
								+ "Inner Join Category IC on IC.CategoryId = CC.CategoryID "
								+ "Where C.DeletedFlag=0 and C.AccountManagerID='"
								+ AppUtils.G_USERID + "' "
								+ "Group by IC.CategoryID "
								+ ") as Cat on I.CategoryId = Cat.CategoryId "
								+ "Union Select "
								+ "'00000000-0000-0000-0000-000000000000' as CategoryId,"
								+ "'Uncategorized' as CategoryName,"
								+ "Count(CompanyId) as Cnt from Company "
								+ "Where CompanyId not in (Select CompanyId from CompanyCategory) "
								+ "and DeletedFlag=0 "
								+ "and AccountManagerID = '"
								+ AppUtils.G_USERID + "' "
								+ " Order by CategoryName Asc";

						ArrayList<CategoryClass> TempCategoryList = new ArrayList<CategoryClass>();
						TempCategoryList = AppHelper
								.getCategoryListByQuery(Qry);
						if (TempCategoryList !=null && TempCategoryList.size() > 0) {

							if (LV_CategoryList != null) {
								Log.d(MODULE,
										TAG
												+ " Successfully loaded the business Category list in offline Mode :: size is - "
												+ TempCategoryList.size());
								LoadItems(TempCategoryList);
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_CategoryList.setVisibility(View.GONE);
							if (LV_CategoryList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG
										+ " Footer view count >>> "
										+ LV_CategoryList.getFooterViewsCount());
								LV_CategoryList.removeFooterView(BtnLoadMore);
							}
						}
					}

					LV_Alphabets.setVisibility(View.GONE);
					// SetListeners has not yet run for these new views, since onStart calls it, so
					// performClick here only checks the button and starts no second load through
					// _OnClickListener.
					RadBtn_MyAccount.performClick();

				} else if (MainActivity.isAllAccountFlag) {

					Log.d(MODULE, TAG + " All ACcounts button selected");

					Tab_SelectIndex = 2;
					mSelectedPosition = 0;
					

					new LoadCategoryList(mActivity, FragmentCategoryList.this,
							false, false, false, null)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					LV_Alphabets.setVisibility(View.GONE);
					RadBtn_AllAccounts.performClick();

				}

			}

			else if (savedInstanceState != null) {
				// Restores from the saved bundle: the contact tab brings back scroll position,
				// page counters and the last page list, and the other tabs bring back position and
				// categories.
				TAG = "onCreateView:";
				Log.d(MODULE, TAG + " savedInstanceState not null");
				if (MainActivity.isMyContactFlag) {

					mSelectedPosition = savedInstanceState
							.getInt(ARG_CAT_POSITION);
					Log.d(MODULE, TAG + " Selected Category Position "
							+ mSelectedPosition);

					LastListSize = mSavedInstanceState
							.getInt(ARG_LAST_LIST_SIZE);
					LastRecordNo = mSavedInstanceState
							.getInt(ARG_LAST_REC_NO);
					// The list is read as Parcelables, so MyContactClass and CategoryClass must
					// stay Parcelable for the save and restore to work.
					Lst_MyContact = savedInstanceState
							.getParcelableArrayList(ARG_CAT_LIST);
				} else {
					mSelectedPosition = savedInstanceState
							.getInt(ARG_CAT_POSITION);
					Log.d(MODULE, TAG + " Selected Category Position "
							+ mSelectedPosition);
					Lst_Category = savedInstanceState
							.getParcelableArrayList(ARG_CAT_LIST);
				}

			}

			
			// A second pass over the same saved state reloads the active tab anyway, contacts
			// continuing from the restored LastRecordNo. Example: a saved LastRecordNo of 40
			// requests records from 40 onward.
			if (savedInstanceState != null) {

				TAG = "onCreateView:";
				Log.d(MODULE, TAG +"savedInstanceState not null");
				if (MainActivity.isMyContactFlag) {

					if (AppUtils.isOnline(mContext)) {

						new LoadCategoryList(mActivity,
								FragmentCategoryList.this, true, false, false,
								FormMyContactUrl(LastRecordNo, false))
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {

						// Code For Fetch data from DB
						String Qry = "";
						AppContactHelper AppHelper = new AppContactHelper(
								mContext);
						Qry = "Select C.UserID,"
								+ "Firstname ||  ' ' || Surname as "
								+ " [ContactName],  "
								+ "Ct.CompanyID,  "
								+ "CompanyName, "
								+ "C.ContactID "
								+ " from Contact C "
								+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID='"
								+ AppUtils.G_USERID + "' "
								+ "where C.DeletedFlag=0 "
								+ "order by ContactName asc limit "
								+ LastRecordNo + "," + 20;

						ArrayList<MyContactClass> TempList = new ArrayList<MyContactClass>();
						TempList = AppHelper.getContactList(Qry);
						if (TempList !=null && TempList.size() > 0) {

							LastListSize = TempList.size();
							if (LV_CategoryList != null) {
								AddLoadMoreButton(LastListSize);
								Lst_MyContact = TempList;
								LastRecordNo = LastRecordNo + LastListSize;
								LoadItems();
								LV_Alphabets.setVisibility(View.VISIBLE);
							}

						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_CategoryList.setVisibility(View.GONE);

							if (LV_CategoryList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG
										+ " Footer view count >>> "
										+ LV_CategoryList.getFooterViewsCount());
								LV_CategoryList.removeFooterView(BtnLoadMore);
							}
						}
					}

					MainActivity.isMyContactFlag = true;
					Tab_SelectIndex = 0;

				} else if (MainActivity.isMyAccountFlag) {
					TAG = "OnCheckedChangeListener";
					Log.d(MODULE, TAG + " My account button selected");
					// Inside onCreateView getView() still returns null, so HideKeyBoard throws
					// here and this try/catch lets the reload continue.
					try{
					HideKeyBoard();
					}catch(Exception e){
						e.printStackTrace();
					}
					MainActivity.isMyContactFlag = false;
					MainActivity.isMyAccountFlag = true;
					MainActivity.isAllAccountFlag = false;
					Tab_SelectIndex = 1;
					mSelectedPosition = 0;

					if (AppUtils.isOnline(mContext)) {
						new LoadCategoryList(mActivity,
								FragmentCategoryList.this, false, true, false,
								FormUrl())
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						// Code For Fetch data from DB..temp
						String Qry = "";
						AppCategoryHelper AppHelper = new AppCategoryHelper(
								mContext);
						Qry = "Select I.CategoryID as CategoryId,"
								+ "I.CategoryName as CategoryName,"
								+ "Cat.Cnt as Cnt "
								+ "from Category I "
								+ "Inner Join (Select "
								+ "IC.CategoryID,"
								+ "Count(CC.CategoryID) as Cnt "
								+ "from CompanyCategory CC "
								+ "Inner Join Company C on C.CompanyId = CC.CompanyId "
								+ "Inner Join Category IC on IC.CategoryId = CC.CategoryID "
								+ "Where C.DeletedFlag=0 and C.AccountManagerID='"
								+ AppUtils.G_USERID + "' "
								+ "Group by IC.CategoryID "
								+ ") as Cat on I.CategoryId = Cat.CategoryId "
								+ "Union Select "
								+ "'00000000-0000-0000-0000-000000000000' as CategoryId,"
								+ "'Uncategorized' as CategoryName,"
								+ "Count(CompanyId) as Cnt from Company "
								+ "Where CompanyId not in (Select CompanyId from CompanyCategory) "
								+ "and DeletedFlag=0 "
								+ "and AccountManagerID = '"
								+ AppUtils.G_USERID + "' "
								+ " Order by CategoryName Asc";

						ArrayList<CategoryClass> TempCategoryList = new ArrayList<CategoryClass>();
						TempCategoryList = AppHelper
								.getCategoryListByQuery(Qry);
						if (TempCategoryList !=null && TempCategoryList.size() > 0) {

							if (LV_CategoryList != null) {
								Log.d(MODULE,
										TAG
												+ " Successfully loaded the business Category list in offline Mode :: size is - "
												+ TempCategoryList.size());
								LoadItems(TempCategoryList);
							}
						} else {
							lbl_Empty.setVisibility(View.VISIBLE);
							LV_CategoryList.setVisibility(View.GONE);

							if (LV_CategoryList.getFooterViewsCount() > 0) {
								Log.d(MODULE, TAG
										+ " Footer view count >>> "
										+ LV_CategoryList.getFooterViewsCount());
								LV_CategoryList.removeFooterView(BtnLoadMore);
							}
						}
					}

					LV_Alphabets.setVisibility(View.GONE);

				} else if (MainActivity.isAllAccountFlag) {
					TAG = "OnCheckedChangeListener";
					Log.d(MODULE, TAG + " All ACcounts button selected");
					try{
					HideKeyBoard();
					}catch(Exception e){
						e.printStackTrace();
					}
					MainActivity.isMyContactFlag = false;
					MainActivity.isMyAccountFlag = false;
					MainActivity.isAllAccountFlag = true;
					Tab_SelectIndex = 2;
					mSelectedPosition = 0;
					new LoadCategoryList(mActivity, FragmentCategoryList.this,
							false, false, false, null)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					LV_Alphabets.setVisibility(View.GONE);
				}
			}
			

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return Layout;
	}

	// Setting UI Elements
	private void initUI(View FragmentView) {
		// Looks up the views of the fragment layout plus two views in the activity's action-bar
		// custom view. A missing view throws inside the try, leaving the later fields unset, and
		// the catch only logs.
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {

			LV_CategoryList = (ListView) FragmentView
					.findViewById(R.id.lvCategoryList);

			LV_Alphabets = (ListView) FragmentView
					.findViewById(R.id.lvAlphabetsInContactList);

			lbl_Empty = (TextView) FragmentView
					.findViewById(R.id.lblEmptyInCatList);

			Rad_Grp = (RadioGroup) FragmentView.findViewById(R.id.radGrpAS);
			RadBtn_MyContact = (RadioButton) FragmentView
					.findViewById(R.id.radbtnMyCon);

			RadBtn_MyAccount = (RadioButton) FragmentView
					.findViewById(R.id.radbtnMyAc);
			
			RadBtn_AllAccounts = (RadioButton) FragmentView
					.findViewById(R.id.radbtnAllAc);

			Txt_Search = (EditText) FragmentView
					.findViewById(R.id.txt_CatListSearch);

			Btn_Search = (ImageView) FragmentView
					.findViewById(R.id.btnGlobalSearchInCategoryList);

			// Because Btn_More belongs to the action bar, it is shared with other screens; it is
			// made visible here while this list is shown.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);

			Btn_More.setVisibility(View.VISIBLE);

			// Load more button
			BtnLoadMore = new Button(mActivity);

			lblAppHeaderView = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);

			
			RadBtn_MyContact.setTypeface(tf_dosis_book);
			RadBtn_MyAccount.setTypeface(tf_dosis_book);
			RadBtn_AllAccounts.setTypeface(tf_dosis_book);
			Txt_Search.setTypeface(tf_dosis_book);
			Txt_Search.requestFocus();

			setAppTitle();
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Re-reads the title view from the action bar and sets the fixed heading; GoToContactDetail
	 * later replaces it with its own title.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			lblAppHeaderView = (TextView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setText("Business Listings");
			
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	
	/**
	 * Mirrors the three MainActivity flags onto the radio buttons. The RadioGroup keeps a single
	 * button checked, so if more than one flag were true the last one in this order would stay
	 * checked.
	 */
	public void setSeletion()
	{
		
    	RadBtn_MyContact.setChecked(MainActivity.isMyContactFlag);
		RadBtn_MyAccount.setChecked(MainActivity.isMyAccountFlag);
		RadBtn_AllAccounts.setChecked(MainActivity.isAllAccountFlag);
	}

	@SuppressWarnings("null")
	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart:";

		Log.d(MODULE, TAG);
		mManager = mActivity.getSupportFragmentManager();
		if (LV_Alphabets != null) {
			LV_Alphabets.setAdapter(_AdapterAlphaList);
		}

		if (LV_CategoryList != null) {
			Lst_MyContact = Lst_TotalBusiness;
			// Saved position and page size come from the bundle kept in onCreate, so they apply
			// only after a restore.
			if (mSavedInstanceState != null) {
				mSelectedPosition = mSavedInstanceState
						.getInt(ARG_CAT_POSITION);
				Log.d(MODULE, TAG + " Selected Category Position "
						+ mSelectedPosition);
				LastListSize = mSavedInstanceState
						.getInt(ARG_LAST_LIST_SIZE);
			}

			// In contact mode the footer is rebuilt from LastListSize and LoadItems reattaches the
			// contact adapter; category tabs rely on the load already started in onCreateView.
			if (MainActivity.isMyContactFlag) {
				Log.d(MODULE, TAG + "isMyContactFlag true");
				AddLoadMoreButton(LastListSize);
				LoadItems();
			}

		}

		// Loading the Menu

		LoadMoreMenu();

		// Reset Search Text

		Txt_Search.setText("");

		// Set Listeners
		SetListeners();

		// Only the buttons' click listener loads a tab, so restoring the selection here starts no
		// second load beside the one onCreateView started.
		setSeletion();
		
		try{
		HideKeyBoard();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Attaches every handler to the views found by initUI, so it must run after initUI; onStart
	 * calls it each time, replacing the previous listeners.
	 */
	public void SetListeners() {

		LV_CategoryList.setOnItemClickListener(_OnItemClickListener);

		LV_CategoryList.setOnScrollListener(_OnScrollListener);

		LV_Alphabets.setOnItemClickListener(_OnAlphaItemClickListener);

		Txt_Search.setOnEditorActionListener(_onSearchTextEdit);

		Btn_Search.setOnClickListener(_OnClickListener);

		Btn_More.setOnClickListener(_OnClickListener);

		RadBtn_MyContact.setOnClickListener(_OnClickListener);

		RadBtn_MyAccount.setOnClickListener(_OnClickListener);

		RadBtn_AllAccounts.setOnClickListener(_OnClickListener);
		
		try{
		HideKeyBoard();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Loads the tab chosen by the MainActivity flags as onCreateView does on first creation, but
	 * without resetting paging or clicking a radio button, so contacts continue from the current
	 * LastRecordNo.
	 */
	public void loadStartup() {

		if (MainActivity.isMyContactFlag) {

			if (AppUtils.isOnline(mContext)) {
				LoadCategoryList LoadCategoryList = new LoadCategoryList(
						mActivity, FragmentCategoryList.this, true, false,
						false, FormMyContactUrl(LastRecordNo, false));
				LoadCategoryList
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			} else {

				// Code For Fetch data from DB
				String Qry = "";
				AppContactHelper AppHelper = new AppContactHelper(mContext);
				Qry = "Select C.UserID,"
						+ "Firstname ||  ' ' || Surname as "
						+ " [ContactName],  "
						+ "Ct.CompanyID,  "
						+ "CompanyName, "
						+ "C.ContactID "
						+ " from Contact C "
						+ "Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID='"
						+ AppUtils.G_USERID + "' "
						+ "where C.DeletedFlag=0 "
						+ "order by ContactName asc limit " + LastRecordNo
						+ "," + 20;

				ArrayList<MyContactClass> TempList = new ArrayList<MyContactClass>();
				TempList = AppHelper.getContactList(Qry);
				if (TempList !=null && TempList.size() > 0) {

					LastListSize = TempList.size();
					if (LV_CategoryList != null) {
						AddLoadMoreButton(LastListSize);
						Lst_MyContact = TempList;
						LastRecordNo = LastRecordNo + LastListSize;
						LoadItems();
						LV_Alphabets.setVisibility(View.VISIBLE);
					}

				} else {
					lbl_Empty.setVisibility(View.VISIBLE);
					LV_CategoryList.setVisibility(View.GONE);

					if (LV_CategoryList.getFooterViewsCount() > 0) {
						Log.d(MODULE, TAG
								+ " Footer view count >>> "
								+ LV_CategoryList.getFooterViewsCount());
						LV_CategoryList.removeFooterView(BtnLoadMore);
					}
				}
			}

			Tab_SelectIndex = 0;

		} else if (MainActivity.isMyAccountFlag) {
			Log.d(MODULE, TAG + " My account button selected");

			HideKeyBoard();
			Tab_SelectIndex = 1;
			mSelectedPosition = 0;
			if (AppUtils.isOnline(mContext)) {
				new LoadCategoryList(mActivity, FragmentCategoryList.this,
						false, true, false, FormUrl())
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				// Code For Fetch data from DB..temp
				String Qry = "";
				AppCategoryHelper AppHelper = new AppCategoryHelper(mContext);
				Qry = "Select I.CategoryID as CategoryId,"
						+ "I.CategoryName as CategoryName,"
						+ "Cat.Cnt as Cnt "
						+ "from Category I "
						+ "Inner Join (Select "
						+ "IC.CategoryID,"
						+ "Count(CC.CategoryID) as Cnt "
						+ "from CompanyCategory CC "
						+ "Inner Join Company C on C.CompanyId = CC.CompanyId "
						+ "Inner Join Category IC on IC.CategoryId = CC.CategoryID "
						+ "Where C.DeletedFlag=0 and C.AccountManagerID='"
						+ AppUtils.G_USERID + "' "
						+ "Group by IC.CategoryID "
						+ ") as Cat on I.CategoryId = Cat.CategoryId "
						+ "Union Select "
						+ "'00000000-0000-0000-0000-000000000000' as CategoryId,"
						+ "'Uncategorized' as CategoryName,"
						+ "Count(CompanyId) as Cnt from Company "
						+ "Where CompanyId not in (Select CompanyId from CompanyCategory) "
						+ "and DeletedFlag=0 " + "and AccountManagerID = '"
						+ AppUtils.G_USERID + "' "
						+ " Order by CategoryName Asc";

				ArrayList<CategoryClass> TempCategoryList = new ArrayList<CategoryClass>();
				TempCategoryList = AppHelper.getCategoryListByQuery(Qry);
				if (TempCategoryList !=null && TempCategoryList.size() > 0) {

					if (LV_CategoryList != null) {
						Log.d(MODULE,
								TAG
										+ " Successfully loaded the business Category list in offline Mode :: size is - "
										+ TempCategoryList.size());
						LoadItems(TempCategoryList);
					}
				} else {
					lbl_Empty.setVisibility(View.VISIBLE);
					LV_CategoryList.setVisibility(View.GONE);
					if (LV_CategoryList.getFooterViewsCount() > 0) {
						Log.d(MODULE, TAG
								+ " Footer view count >>> "
								+ LV_CategoryList.getFooterViewsCount());
						LV_CategoryList.removeFooterView(BtnLoadMore);
					}
				}
			}

			LV_Alphabets.setVisibility(View.GONE);

		} else if (MainActivity.isAllAccountFlag) {
			Log.d(MODULE, TAG + " All ACcounts button selected");

			HideKeyBoard();

			Tab_SelectIndex = 2;
			mSelectedPosition = 0;

			new LoadCategoryList(mActivity, FragmentCategoryList.this, false,
					false, false, null)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			LV_Alphabets.setVisibility(View.GONE);
		}

	}

	// Load up the more menu
	public void LoadMoreMenu() {

		// The popup has one entry, and its index 0 is what _OnMoreItemClickListener checks, so
		// inserting an entry before it would change that mapping.
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();

			Lst_MoreMenu.add(new MoreMenuModel("Add Business",
					R.drawable.addbusiness_nor_640));

			// Setting Adapter For Menu
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	// Re initialize the values of the adpter
	public void ReInitializeValues() {
		// Resets the contact listing to an empty first page: a new empty section adapter replaces
		// the old one, and the list view holds no adapter until LoadItems sets one again.
		TAG = "ReInitializeValues";
		Log.d(MODULE, TAG);
		try {
			_AdapterContList = null;
			_AdapterContList = new MyContactListAdapter(mContext);
			LV_CategoryList.setAdapter(null);

			// Both counters go back to 0 so the next request or query asks for the first page
			// again. Load More pages the plain listing until a letter is tapped again.
			LastRecordNo = 0;
			LastListSize = 0;
			IsAlphabetService = false;

			// The old list object is emptied and then replaced by a new one, so the next page
			// starts from a fresh list.
			Lst_MyContact.clear();

			Lst_MyContact = null;

			Lst_MyContact = new ArrayList<MyContactClass>();
		} catch (Exception e) {
			Log.d(MODULE, TAG + " " + e.getMessage());
		}
	}

	// Select All the Accounts

	void SelectAllAccount() {
		// Same steps as the All Accounts radio click: sets the flags and tab index, starts the
		// task and hides the letter column.
		TAG = "OnCheckedChangeListener";
		Log.d(MODULE, TAG + " All Accounts button selected");
		HideKeyBoard();
		MainActivity.isMyContactFlag = false;
		MainActivity.isMyAccountFlag = false;
		MainActivity.isAllAccountFlag = true;
		Tab_SelectIndex = 2;
		mSelectedPosition = 0;
		new LoadCategoryList(mActivity, FragmentCategoryList.this, false,
				false, false, null)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		LV_Alphabets.setVisibility(View.GONE);
	}

	// GO to add business fragment

	public void GotoAddBusinessFragment(boolean success) {
		// Replaces this fragment in content_frame and adds the change to the back stack, so Back
		// returns here and onCreateView builds this view again; the flag reaches the new screen
		// under the key isAllAccount.
		TAG = "GotoAddBusinessFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "AddBusinessFragment";
			FragmentAddBusiness fgListing = null;
			Bundle b = new Bundle();
			b.putBoolean("isAllAccount", success);
			fgListing = new FragmentAddBusiness();
			fgListing.setArguments(b);
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fgListing, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	/**
	 * Opens the search results with the current term and tab index as arguments, marked as a
	 * simple rather than an advanced search. clearVar runs after the Bundle already holds the
	 * term, so the arguments keep it.
	 */
	public void GotoSearchBusinessListing() {
		TAG = "GotoSearchBusinessListing";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "SearchBusinessList";
			FragmentSearchBusinessList fgListing = null;
			fgListing = new FragmentSearchBusinessList();
			Bundle Args = new Bundle();
			Args.putString("B_SearchTerm", Str_SearchTerm);
			Args.putBoolean("B_IsAdvancedSearch", false);
			Args.putInt("Tab_SelectIndex", Tab_SelectIndex);
			Log.d(MODULE, TAG + " Search Term is " + Str_SearchTerm);
			fgListing.setArguments(Args);
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fgListing, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
			clearVar();
		} catch (Exception e) {
			TAG = "GotoSearchBusinessListing";
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}

	}

	// Reseting The search text

	public void clearVar() {
		TAG = "clearVar:";
		Log.d(MODULE, TAG);
		Str_SearchTerm = "";
	}

	// Go to add business fragment without arguments

	public void GotoFragmentAddBusiness() {

		// Same transaction as GotoAddBusinessFragment, but with no arguments and its own tag.
		TAG = "GotoFragmentAddBusiness";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentAddBusiness";
			FragmentAddBusiness fgListing = null;
			fgListing = new FragmentAddBusiness();
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fgListing, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			TAG = "GotoSearchBusinessListing";
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	/**
	 * Reached from the search icon; replaces this fragment and adds the change to the back stack.
	 */
	public void GotoGlobalSearchFragment() {
		TAG = "GotoGlobalSearchFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "GlobalSearchFragment";
			FragmentGlobalSearch fgGlobalSearch;
			HideKeyBoard();
			fgGlobalSearch = new FragmentGlobalSearch();
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fgGlobalSearch, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	// Shows Business Listing Fragment ...go to business list fragement

	public void GotoBusinessListing(String CategoryID, String CategoryName) {
		// B_IsMyAccount is true only while the My Account radio is checked, so a category picked
		// under All Accounts is listed with false.
		TAG = "GotoBusinessListing";
		Log.d(MODULE, TAG);

		try {
			FRAGMENT_TITLE = "BusinessList";
			FragmentBusinessList fgListing = null;
			fgListing = new FragmentBusinessList();
			Bundle args = new Bundle();
			if (Rad_Grp.getCheckedRadioButtonId() == R.id.radbtnMyAc) {
				args.putBoolean("B_IsMyAccount", true);
			} else {
				args.putBoolean("B_IsMyAccount", false);
			}

			args.putString("B_CategoryId", CategoryID);
			args.putString("B_CategoryName", CategoryName);
			fgListing.setArguments(args);
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fgListing, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	// THIS FUNCTION IS FOR GOING TO CONTACT DETAILS

	protected void GoToContactDetail(MyContactClass SelectedCont) {
		// Passes the tapped contact as a Parcelable with IsMyContact true, then sets the
		// action-bar title to the new screen's name at once, after the commit call.
		TAG = "GoToContactDetail";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			FRAGMENT_TITLE = "Contacts";
			Bundle args = new Bundle();
			args.putParcelable("B_BusinessObject", SelectedCont);
			args.putBoolean("IsMyContact", true);
			FragmentContactList fgListing = new FragmentContactList();
			fgListing.setArguments(args);
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, fgListing, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();

			lblAppHeaderView.setText(FRAGMENT_TITLE);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	// This Function is for Search

	public void Search() {
		// The term is trimmed, and a blank or whitespace-only entry shows a toast and opens
		// nothing. Example: "  bar " becomes "bar", which is stored in Str_SearchTerm and sent on
		// to the search screen.
		TAG = "Search";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
			String TmpSearchTerm = Txt_Search.getText().toString().trim();

			if (TmpSearchTerm.length() > 0) {
				Str_SearchTerm = TmpSearchTerm;
				GotoSearchBusinessListing();
			} else {
				Toast.makeText(mActivity, "Please enter search keyword ",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.d(MODULE, TAG + " " + e.getMessage());
		}

	}

	// Forming url for Get category List
	public List<Pair<String, String>> FormUrl() {

		// Parameters for the category request: only the user id.
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> Url = new ArrayList<Pair<String, String>>(2);

		String UserID = "";
		try {
			// Adding User ID To URL
			UserID = AppUtils.G_USERID;
			Url.add(new Pair<String, String>("UserID", UserID));
		} catch (Exception e) {
			System.out
					.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return Url;
	}
	
	// Forming url for Contact listing

		public List<Pair<String, String>> FormMyContactUrl(int CurrentRecordNumber, boolean IsSearch) {

			// Builds the contact request's name-value pairs in a fixed order: UserID, CategoryId
			// only when AppUtils.G_CATEGORYID differs from the fixed id in the check, SearchText
			// only when IsSearch, and RecordNumber last. Example: letter "C" on the second page of
			// 20 gives UserID, SearchText=C and RecordNumber=20.
			TAG = "FormMyContactUrl";
			Log.d(MODULE, TAG);

			List<Pair<String, String>> Url = new ArrayList<Pair<String, String>>();

			String UserID = "";
			try {
				// Adding User ID To URL
				UserID = AppUtils.G_USERID;
				Url.add(new Pair<String, String>("UserID", UserID));

				if (!AppUtils.G_CATEGORYID
								.equals("00000000-0000-0000-0000-000000000000")) {
					Url.add(new Pair<String, String>("CategoryId",
							AppUtils.G_CATEGORYID));
				}

				if (IsSearch) {
					Url.add(new Pair<String, String>("SearchText",
							Str_SearchTerm));
				}

				Url.add(new Pair<String, String>("RecordNumber",
						Integer.toString(CurrentRecordNumber)));

			} catch (Exception e) {
				System.out
						.println("Error Occured At Form Url Registration  - " + e.getMessage());
			}
			return Url;
		}

	/**
	 * Hides the soft keyboard through the window token of the fragment's view, so getView() must
	 * be non-null: it works only after onCreateView has returned and before the view is destroyed.
	 */
	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d(MODULE, TAG);

		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}

	// Load list for Category
	public void LoadItems(ArrayList<CategoryClass> CatList) {
		// Shows categories: stores the list for saving, builds a fresh adapter, and shows either
		// the list or the empty label. Categories are never paged, so the Load More footer is
		// removed.
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		try {
			if (LV_CategoryList != null) {
				Lst_Category = CatList;

				_AdapterCatList = new CategoryListAdapter(mActivity, CatList);
				if (_AdapterCatList.getCount() == 0) {
					lbl_Empty.setVisibility(View.VISIBLE);
					LV_CategoryList.setVisibility(View.GONE);
				} else if (_AdapterCatList.getCount() > 0) {

					LV_CategoryList.setAdapter(_AdapterCatList);
					Log.d(MODULE, TAG
							+ " Selected Search Business List Position >>>> "
							+ mSelectedPosition);
					lbl_Empty.setVisibility(View.GONE);
					LV_CategoryList.setVisibility(View.VISIBLE);
					LV_CategoryList.removeFooterView(BtnLoadMore);
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Inflate the menu items for use in the action bar
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled and none triggers an action.
		item.getItemId();
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The scroll position is written in both modes; only the contact mode also writes its page
		// size, since categories never page.
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);

		try {
			if (MainActivity.isMyContactFlag) {

				// The scroll position is saved in both modes, with the list of the mode: contacts or
				// categories. Contacts also save the last page's size and the contact flag.
				outState.putInt(ARG_CAT_POSITION, mSelectedPosition);
				Log.d(MODULE, TAG + " Category Position Saved "
						+ mSelectedPosition);
				outState.putParcelableArrayList(ARG_CAT_LIST, Lst_MyContact);
				outState.putInt(ARG_LAST_LIST_SIZE, LastListSize);
				outState.putBoolean(ARG_MY_ACCOUNT, MainActivity.isMyContactFlag);
			} else {
				outState.putInt(ARG_CAT_POSITION, mSelectedPosition);
				Log.d(MODULE, TAG + " Category Position Saved "
						+ mSelectedPosition);
				outState.putParcelableArrayList(ARG_CAT_LIST, Lst_Category);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}

	}

	// Shows the Load More footer when a full page of 20 items was loaded
	public void AddLoadMoreButton(int ListSize) {
		TAG = "LoadMoreButton";
		Log.d(MODULE, TAG);
		try {

			BtnLoadMore.setText("Load More");

			// The threshold matches the page size of 20 in the offline LIMIT queries: a full page
			// means more may follow, fewer means the last page. Removing before adding keeps
			// exactly one footer.
			if (ListSize >= 20) {
				Log.d(MODULE, TAG + " Items are greater than  >>> " + ListSize);
				if (LV_CategoryList.getFooterViewsCount() == 0) {
					Log.d(MODULE,
							TAG
									+ " IF Count 0 Executed Footer View Count Is  >>> "
									+ LV_CategoryList.getFooterViewsCount());
					LV_CategoryList.addFooterView(BtnLoadMore);
				} else {
					Log.d(MODULE, TAG
							+ " Else If Count > 0 Executed.Footer View Count Is  >>> "
							+ LV_CategoryList.getFooterViewsCount());
					LV_CategoryList.removeFooterView(BtnLoadMore);
					LV_CategoryList.addFooterView(BtnLoadMore);
				}
			} else if (ListSize < 20
					&& LV_CategoryList.getFooterViewsCount() > 0) {
				Log.d(MODULE, TAG + " Footer view count >>> "
						+ LV_CategoryList.getFooterViewsCount());
				LV_CategoryList.removeFooterView(BtnLoadMore);
			}

			BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
			BtnLoadMore.setTextColor(Color.WHITE);
			// The style and click listener are reapplied on every call, even when the footer ends
			// up removed.
			BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	/**
	 * Appends the page in Lst_MyContact to _AdapterContList without clearing it, so rows from
	 * earlier pages remain until ReInitializeValues replaces the adapter.
	 */
	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG );
		try {
			String myItem = "";
			// Sections are built in _ArrObj order (A to Z, then "#" for names that start with
			// anything else). The adapter therefore lists contacts grouped by initial letter,
			// whatever order Lst_MyContact arrives in.
			for (int i = 0; i < _ArrObj.length; i++) {
				myItem = _ArrObj[i].toString();
				if (Character.isLetter(myItem.charAt(0))) {
					if (Lst_MyContact != null) {

						// Case-insensitive prefix match, so "alice" and "Alice" both land under
						// "A".
						ArrayList<MyContactClass> list = GetStartsWith(myItem,
								Lst_MyContact);
						MyContactClass contObj = null;
						if (list.size() > 0) {
							// A letter that already has a header from an earlier page gets no
							// second one, and its new rows are appended after the rows already
							// shown.
							if (!IsHeaderAddedAlready(myItem)) {
								_AdapterContList.addSectionHeaderItem(myItem);
							}
							for (int j = 0; j < list.size(); j++) {
								contObj = list.get(j);
								_AdapterContList.addItem(contObj);
							}

						}

					}
				} else {
					// The "#" section takes names whose first character, lowercased, is not a to
					// z. Example: "9 Street" and "éclair" both go here, since "é" falls outside
					// [a-z] and matches no letter prefix.
					ArrayList<MyContactClass> list = new ArrayList<MyContactClass>();
					if (Lst_MyContact != null) {
						for (int j = 0; j < Lst_MyContact.size(); j++) {
							if (!String.valueOf(Lst_MyContact.get(j)
									.getContactName().charAt(0)).toLowerCase().matches("[a-z]")) {
								list.add(Lst_MyContact.get(j));

							}
						}

						if (list.size() > 0) {
							if (!IsHeaderAddedAlready(myItem)) {
								_AdapterContList
										.addSectionHeaderItem(myItem);
							}
							for (int j = 0; j < list.size(); j++) {
								_AdapterContList.addItem(list.get(j));
							}

						}
					}
				}
			}

			// An adapter still empty after appending shows the empty label; otherwise it is set on
			// the list, which scrolls back to mSelectedPosition.
			if (_AdapterContList.getCount() == 0) {
				lbl_Empty.setVisibility(View.VISIBLE);
				LV_CategoryList.setVisibility(View.GONE);
			} else if (_AdapterContList.getCount() > 0) {

				LV_CategoryList.setAdapter(_AdapterContList);
				Log.d(MODULE, TAG
						+ " Selected Business List Position >>>> "
						+ mSelectedPosition);
				LV_CategoryList.setSelectionFromTop(mSelectedPosition, 0);
				lbl_Empty.setVisibility(View.GONE);
				LV_CategoryList.setVisibility(View.VISIBLE);
			}
			
			try{
			HideKeyBoard();
			}catch(Exception e){
				e.printStackTrace();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	// Filter a Listview By Alphabets
	public ArrayList<MyContactClass> GetStartsWith(String prefix,
			ArrayList<MyContactClass> origWords) {
		// Returns a new list and leaves origWords unchanged; if reading a name throws, the matches
		// found up to that point are returned.
		TAG = "GetStartsWith";
		Log.d(MODULE, TAG);
		ArrayList<MyContactClass> words = new ArrayList<MyContactClass>();
		try {
			for (int i = 0; i < origWords.size(); i++) {
				if (origWords.get(i).getContactName().toLowerCase()
						.startsWith(prefix.toLowerCase())) {

					words.add(origWords.get(i));
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
		return words;

	}

	// Check whether Header Has Added Already or not.
	public boolean IsHeaderAddedAlready(String AlphaName) {
		// Scans the whole adapter for a header row, view type 1, whose text equals the letter; it
		// runs once per letter on every load, so its cost grows with the rows already shown.
		TAG = "IsHeaderAddedAlready";
		Log.d(MODULE, TAG);
		try {
			Log.d(MODULE, TAG + " Adapter Size is Now - "
					+ _AdapterContList.getCount());
			for (int i = 0; i < _AdapterContList.getCount(); i++) {
				Object myItem = _AdapterContList.getItem(i);
				if (_AdapterContList.getItemViewType(i) == 1) {
					if (AlphaName.equals(myItem.toString())) {
						Log.d(MODULE, TAG + " Header Added");
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
		return false;
	}

	// Display the more menu popup
	public void ShowMoreMenu() {

		// setting a popup
		TAG = "ShowMoreMenu";
		// Builds a new PopupWindow on every tap, holding a ListView of the More entries, and shows
		// it below Btn_More; it is focusable, takes its width from more_menu_width and wraps the
		// list's height.
		Log.d(MODULE, TAG);

		try {

			// Set up the popup winow
			popupWindow = new PopupWindow(mActivity);

			// Backgound for popup window
			Drawable background = AppUtils.GetDrawable(
					R.drawable.menu_dropdown_panel_example, mActivity);

			// add background to popup window

			popupWindow.setBackgroundDrawable(background);

			// List for Popup

			ListView list = new ListView(mActivity);

			// Adapter for List
			list.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
					+ _AdapterMoreMenu.getCount());

			popupWindow.setFocusable(true);

			// Add list to popup window

			popupWindow.setContentView(list);

			list.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// measure(0, 0) passes unspecified measure specs, so the list works out its natural
			// size before the popup is shown.
			list.measure(0, 0);

			// Setting the on click listner for menu item
			list.setOnItemClickListener(_OnMoreItemClickListener);

			popupWindow.setWidth((int) getResources().getDimension(
					R.dimen.more_menu_width));
			popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

			list.setBackgroundResource(R.drawable.menu_dropdown_panel_example);

			popupWindow.showAsDropDown(Btn_More);

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	/**
	 * Every handled flag ends in LoadItems(CategoryList), so even after a network or load failure
	 * the list is refreshed and an empty one shows the label. Flag 1 counts only with a true
	 * preExecuteResult, flags 3 to 6 add a toast first, and other values are ignored.
	 */
	@Override
	public void onCatListLoaded(boolean preExecuteResult,
			ArrayList<CategoryClass> CategoryList, int MSG_FLAG) {

		TAG = "onCatListLoaded";
		Log.d(MODULE, TAG);
		try {

			if (preExecuteResult && MSG_FLAG == 1) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the business list size is - "
								+ CategoryList.size());
				LoadItems(CategoryList);
			} else if (MSG_FLAG == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the business list but size is - "
								+ CategoryList.size());
				LoadItems(CategoryList);

			} else if (MSG_FLAG == 3 || MSG_FLAG == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				LoadItems(CategoryList);
			} else if (MSG_FLAG == 5 || MSG_FLAG == 6) {
				Toast.makeText(mContext, " Sorry,could not load category list.",
						Toast.LENGTH_SHORT).show();
				LoadItems(CategoryList);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}

	/**
	 * Flag 1 is a contact page: the footer is set from its size, LastRecordNo advances and
	 * LoadItems appends it. Example: LastRecordNo 20 and a page of 20 give 40 with Load More kept;
	 * a page of 7 gives 27 and removes the footer.
	 */
	@Override
	public void onContListLoaded(boolean preExecuteResult,
			ArrayList<MyContactClass> mContList, int MSG_FLAG) {

		TAG = "onContListLoaded";
		Log.d(MODULE, TAG);
		try {

			if (preExecuteResult && MSG_FLAG == 1) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the business list size is - "
								+ mContList.size());

				LastListSize = mContList.size();
				if (LV_CategoryList != null) {
					AddLoadMoreButton(LastListSize);
					Lst_MyContact = mContList;
					LastRecordNo = LastRecordNo + LastListSize;
					LoadItems();
					LV_Alphabets.setVisibility(View.VISIBLE);
				}

			} else if (MSG_FLAG == 2) {
				// Flag 2 shows the list without advancing LastRecordNo and then removes the
				// footer, so no further page can be requested.
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the business list but size is - "
								+ mContList.size());
				Lst_MyContact = new ArrayList<MyContactClass>();
				Lst_MyContact = mContList;
				LoadItems();

				if (LV_CategoryList.getFooterViewsCount() > 0) {
					Log.d(MODULE, TAG
							+ " Footer view count >>> "
							+ LV_CategoryList.getFooterViewsCount());
					LV_CategoryList.removeFooterView(BtnLoadMore);
				}

				LV_Alphabets.setVisibility(View.VISIBLE);

			} else if (MSG_FLAG == 3 || MSG_FLAG == 4) {
				// Flags 3 to 6 only show a toast; the rows on screen stay as they were.
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
			} else if (MSG_FLAG == 5 || MSG_FLAG == 6) {
				Toast.makeText(mContext,
						" Sorry,could not load contact list.",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError Ooe) {
		}
	}
}
