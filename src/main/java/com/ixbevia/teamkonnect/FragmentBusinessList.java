/*
 * Shows a category's businesses, or the user's contacts, as a list split into letter sections with
 * an A to Z side index. Rows are loaded from a remote service through LoadBusinessList when
 * online, and from local SQLite tables through AppCompanyHelper and AppContactHelper when offline,
 * mostly in pages of 20. The mode comes from static flags on MainActivity that other screens
 * share. GetCorrectUrl, FormUrl and FormMyContactUrl turn those flags into the endpoint and the
 * request parameters. Service results come back through the BusLstListener callbacks, which store
 * the latest page, advance LastRecordNo and call LoadItems or LoadContactItems to append rows
 * under letter headers, while AddLoadMoreButton decides whether a Load More footer shows. Before
 * leaving, getSavedState is stored in this fragment's arguments under ARG_SAVED_STATE, and
 * PerformOnStartOperation reads it back so onStart can rebuild the list and scroll position.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.AlphaListAdapter;
import com.ixbevia.teamkonnect.adapters.BusinessListAdapter;
import com.ixbevia.teamkonnect.adapters.CategoryListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.MyContactListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Passes itself as the listener to every LoadBusinessList task it starts, so online pages come
 * back through onBusListLoaded, onContListLoaded or onCatListLoaded. Offline pages are read
 * directly inside the same click handlers and lifecycle methods that would otherwise start a task.
 */
public class FragmentBusinessList extends Fragment implements BusLstListener  {

	TextView lbl_Empty,lbl_Heading;
	ListView LV_BusinessList,LV_Alphabets;
    ActionBarActivity mActivity;
	Context mContext;
	Bundle Args;
	private FragmentManager mManager;
	Button BtnLoadMore,Btn_More;
	/**
	 * Section letters in display order: 26 letters, then "#". AlphaListAdapter is built from this
	 * array, so a tap at position p searches for _ArrObj[p]. LoadItems and LoadContactItems walk
	 * the array in the same order, which fixes the order of the section headers in the main list.
	 */
	String[] _ArrObj =  { "A", "B", "C", "D","E", "F", "G", "H", "I","J", "K", "L", "M", "N",
								"O", "P", "Q", "R", "S","T", "U", "V", "W", "X", "Y", "Z","#" };

	String[] _ArrObjSub =  { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	RadioGroup Rad_Grp;
	RadioButton Rad_Btn_MyContact,Rad_Btn_MyAccounts,Rad_Btn_AllAccounts;
	EditText Txt_Search;
	ImageView Btn_Search;
	public static final String MODULE		= "FragmentBusinessList";
	/**
	 * Static, and rewritten at the start of most methods before they log, so it holds whatever the
	 * last method set. All instances of this fragment share it.
	 */
	public static String TAG="";
	/**
	 * Static name set just before each fragment transaction. It serves both as the fragment tag
	 * and as the back-stack entry name.
	 */
	public static String FRAGMENT_TITLE ="";
    /**
     * Keys of the bundle built by onSaveInstanceState and getSavedState. ARG_BS_LIST holds the
     * contact, category or business list, depending on which mode flag was set when the bundle was
     * written. Each bundle contains only one of the three mode keys.
     */
    static final String ARG_BS_LIST    =   "BusinessList";
    static final String ARG_LAST_LIST_SIZE =  "lastListSize";
    static final String ARG_BS_LIST_POSITION    =   "bsPosition";
    static final String ARG_LAST_REC_NO =  "lastRecordNo";
    static final String ARG_CATEGORY_ID =  "CategoryId";
    static final String ARG_SAVED_STATE =  "BusinessListSavedState";
    static final String ARG_MY_CONTACT =   "BusinessListMyContact";
    static final String ARG_MY_ACCOUNT    =   "BusinessListMyAccount";
    static final String ARG_ALL_ACCOUNTS =   "BusinessListAllAccount";
	/**
	 * Set to true by a tap in the alphabet list. It switches GetCorrectUrl to the alphabet
	 * endpoints and makes FormUrl and FormMyContactUrl add a SearchText parameter. Nothing in this
	 * class sets it back to false, and ReInitializeValues leaves it untouched.
	 */
	boolean IsAlphabetService = false,isTabContactChanged= true;
	/**
	 * Set in onCreate to 1 in my-account mode and 2 otherwise, then passed to the search screen as
	 * "Tab_SelectIndex".
	 */
	int Tab_SelectIndex =0;
	boolean IsMyAccountClick = false,IsAllAccountsClick = false;
	String Str_CategoryId = "",Str_CategoryName ="";
	// Custom font variable declaration
	private Typeface tf_dosis_book;

	//Paging Implementation
	private int LastRecordNo =1,LastListSize = 0;
	int ListViewPosition;

    /**
     * Str_Url is picked by GetCorrectUrl from the mode flags. Str_SearchTerm holds either the
     * tapped letter or the trimmed text typed into the search box.
     */
    String Str_Url = "",Str_SearchTerm = "";		
	PopupWindow popupWindow;
	/**
	 * _AdapterBsList and _AdapterContList build up rows across pages, because LoadItems and
	 * LoadContactItems only ever append to them. ReInitializeValues and the restore path in
	 * onStart swap in new empty instances to start over.
	 */
	BusinessListAdapter _AdapterBsList;
	MyContactListAdapter _AdapterContList;
	CategoryListAdapter _AdapterCatList;
	AlphaListAdapter _AdapterAlphaList;
	MoreMenuAdapter _AdapterMoreMenu;
	/**
	 * Lst_Business and Lst_MyContact usually hold only the latest page passed to LoadItems or
	 * LoadContactItems. The Lst_Total lists hold every non-header row, flattened out of an adapter
	 * for saving. After a restore, the saved full list is copied into the page list so the screen
	 * can be rebuilt in one pass.
	 */
	ArrayList<BusinessListClass> Lst_Business,Lst_TotalBusiness;
	ArrayList<CategoryClass> Lst_Category,Lst_TotalCategory;
	ArrayList<MyContactClass> Lst_MyContact,Lst_TotalContacts;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
    /**
     * First visible row, kept current by _OnScrollListener and saved with the state. LoadItems and
     * LoadContactItems scroll back to it each time they set the adapter.
     */
    int mSelectedPosition;
    /**
     * Holds whichever bundle was assigned last: the system bundle passed to onCreate, the bundle
     * read from the arguments under ARG_SAVED_STATE, or the last one written by
     * onSaveInstanceState. onStart reads its restored values from it.
     */
    Bundle mSavedInstanceState;
	

    /**
     * Requests the next page, starting at LastRecordNo, in the mode given by MainActivity's static
     * flags. Contacts and my-account businesses go to the service when online and to an offline
     * SQLite query of 20 rows otherwise. The all-accounts branch always starts a service request
     * without checking connectivity.
     */
    View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				HideKeyBoard();
				// Str_Url is refreshed before the request is built, because the mode flags or the
				// alphabet flag may have changed since the last load.
				GetCorrectUrl();
				if(MainActivity.isMyContactFlag)
				{
					if (AppUtils.isOnline(mContext)) {
			        	new LoadBusinessList(mActivity,FragmentBusinessList.this,MainActivity.isMyContactFlag, MainActivity.isMyAccountFlag,MainActivity.isAllAccountFlag,FormMyContactUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			        }	
					else
			        {
						AppContactHelper _AppContactHelper = new AppContactHelper(mContext);	
						// SQLite reads "limit a,b" as offset a and count b. LastRecordNo is a
						// 1-based record number, so the offset passed is LastRecordNo - 1.
						String query ="Select C.UserID,Firstname ||  ' ' || Surname as  [ContactName],  Ct.CompanyID,  CompanyName, C.ContactID  from Contact C Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID="+sqlQuote(AppUtils.G_USERID)+" where C.DeletedFlag=0 order by ContactName asc limit "+ (LastRecordNo - 1)+",20";
						ArrayList<MyContactClass> _ContactList  = _AppContactHelper.getContactList(query);
						// A non-empty page replaces Lst_MyContact with just these rows.
						// LoadContactItems then appends them to the existing adapter, so earlier
						// pages stay on screen. Example: with LastRecordNo at 21 and 20 rows
						// returned, the footer stays and LastRecordNo moves to 41.
						if(_ContactList!= null && _ContactList.size() > 0)
				        {	LastListSize = _ContactList .size();
				        	if (LV_BusinessList != null) 
				        	{
				        	 	// AddLoadMoreButton runs before the list is reassigned, so the
				        	 	// footer decision uses the size of this page alone: 20 rows keep
				        	 	// the button, fewer remove it.
				        	 	AddLoadMoreButton(LastListSize);	
				        	 	Lst_MyContact = _ContactList;
				        	 	LastRecordNo = LastRecordNo + LastListSize;
				        	 	LoadContactItems();
				        	 	LV_Alphabets.setVisibility(View.VISIBLE);
				        	 	
				        	}
				         }
				        else
				         {
				        	 // If the adapter already has rows, earlier pages are on screen, so an
				        	 // empty page only removes the footer. The empty label replaces the
				        	 // list only when nothing was loaded at all.
				        	 if(_AdapterContList.getCount() == 0)
				        	 {
				        	 lbl_Empty.setVisibility(View.VISIBLE);
					 			LV_BusinessList.setVisibility(View.GONE);
				        	 }
					 			if(LV_BusinessList.getFooterViewsCount() > 0)
					 			{
					 				Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
					 				LV_BusinessList.removeFooterView(BtnLoadMore);	
					 			} 
				         }
			        }	
				}
				else if(MainActivity.isAllAccountFlag)
				{
					 // Passes false, false, true as the three mode arguments, matching all-account
					 // mode, along with the business parameters from FormUrl.
					 new LoadBusinessList(mActivity,FragmentBusinessList.this,false,false, true,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}	
				else
				{
					if (AppUtils.isOnline(mContext)) {
						new LoadBusinessList(mActivity,FragmentBusinessList.this,false,false, true,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			        }	
					else
			        {
						// Any category id other than this fixed value lists the user's companies
						// linked to that category through CompanyCategory. The fixed value instead
						// leads to the else branch below, which selects the user's companies that
						// have no CompanyCategory row at all.
						if(!Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
						{
							AppCompanyHelper _AppCompanyHelper = new AppCompanyHelper(mContext);
							// Joins Company to Category through CompanyCategory and keeps
							// companies that are not deleted and whose AccountManagerID is the
							// current user. It then filters by the selected category and sorts by
							// name. The user id and the category id are escaped and quoted by
							// sqlQuote before they are concatenated in.
							String query = "Select C.CompanyID,C.CompanyName,C.UserID from "+"Company"+" C Inner Join "+"CompanyCategory"+" CC on C.CompanyId = CC.CompanyId " +
							" Inner Join "+"Category"+" IC on IC.CategoryID = CC.CategoryID " +
							"Where C.CompanyID in (Select CompanyID from Company" +
							" where AccountManagerID="+ sqlQuote(AppUtils.G_USERID) +" and DeletedFlag=0)  " +
							"and IC.CategoryID="+sqlQuote(Str_CategoryId)+" order by CompanyName asc  limit "+ (LastRecordNo - 1)+",20";
							
		            		// A null or empty result removes the footer, and shows the empty label
		            		// and hides the list only when no earlier rows are loaded.
		            		ArrayList<BusinessListClass> _BusinessList  = _AppCompanyHelper.getCompanyListByQuery(query);						
		            		 if(_BusinessList!= null && _BusinessList.size() > 0)
                             {	LastListSize = _BusinessList .size();;
                			 	if (LV_BusinessList != null) 
                			 	{
                			 		 AddLoadMoreButton(LastListSize);
                				 	 Lst_Business = _BusinessList;
                				 	 LastRecordNo = LastRecordNo + LastListSize;
                				 	 LoadItems();
                				 	 LV_Alphabets.setVisibility(View.VISIBLE);
                				 	
                			 	}     
                            
                             }
                            else
                            {   
                             
                             	if(_AdapterBsList.getCount() == 0)
                             	{
                             	lbl_Empty.setVisibility(View.VISIBLE);
                     			LV_BusinessList.setVisibility(View.GONE);
                             	}
                     			if(LV_BusinessList.getFooterViewsCount() > 0)
                     			{
                     				Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
                     				LV_BusinessList.removeFooterView(BtnLoadMore);	
                     			}   
                             } 
						
						}	
						else
						{
							AppCompanyHelper _AppCompanyHelper = new AppCompanyHelper(mContext);
							// Uncategorised variant. It applies the same user and deleted filters,
							// excludes every company id that appears in CompanyCategory, sorts by
							// name and pages 20 rows at the same offset.
							String query = "Select  C.CompanyID,C.CompanyName,C.UserID from "+"Company"+" C WHERE C.DeletedFlag=0 and C.CompanyID not in (Select CompanyID from CompanyCategory) and AccountManagerID="+sqlQuote(AppUtils.G_USERID)+" order by CompanyName Asc limit "+ (LastRecordNo - 1)+",20";
							ArrayList<BusinessListClass> _BusinessList  = _AppCompanyHelper.getCompanyListByQuery(query);						
		            		 if(_BusinessList!= null && _BusinessList.size() > 0)
		                         {	LastListSize = _BusinessList .size();;
		        			 	if (LV_BusinessList != null) 
		        			 	{
		        			 		 AddLoadMoreButton(LastListSize);
		        				 	 Lst_Business = _BusinessList;
		        				 	 LastRecordNo = LastRecordNo + LastListSize;
		        				 	 LoadItems();
		        				 	 LV_Alphabets.setVisibility(View.VISIBLE);
		        				 	
		        			 	}     
		                        
		                         }
		                        else
		                        {   
		                         
		                         	if(_AdapterBsList.getCount() == 0)
		                         	{
		                         	lbl_Empty.setVisibility(View.VISIBLE);
		                 			LV_BusinessList.setVisibility(View.GONE);
		                         	}
		                 			if(LV_BusinessList.getFooterViewsCount() > 0)
		                 			{
		                 				Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
		                 				LV_BusinessList.removeFooterView(BtnLoadMore);	
		                 			}   
		                         }  
						}	
						
			        } 
				}	
			} catch (Exception e) {
				// Failures are printed, logged and sent through BugUtils.sendErrorReport rather
				// than thrown back to the click dispatcher. The same three-step handler recurs
				// throughout this class.
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}	
	};
	
	 /**
	  * Opens the detail screen for a tapped row. Contact mode hands the whole contact object to
	  * GoToContactDetail. The two business modes pass only the company id, and isAllAccount tells
	  * the detail screen which mode the tap came from.
	  */
	 AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> mView, View v, int position, long id) {
				TAG = "OnItemClickListener";
				Log.d(MODULE, TAG);
				try 
				{
					HideKeyBoard();
					// view type 0 is a regular row, not a section header
					if (mView .getAdapter().getItemViewType(position) == 0 )
		            {  
			          if(MainActivity.isMyContactFlag)
					  {
			        	   // Contacts are read from _AdapterContList by position, while businesses
			        	   // are read from the list view's own adapter. The positions agree
			        	   // because this class only ever adds a footer to the list, never a
			        	   // header, so no row position is shifted.
			        	   MyContactClass _MyContact = (MyContactClass) _AdapterContList.getItem(position);
						   GoToContactDetail(_MyContact);		
					  }
			    	else if(MainActivity.isAllAccountFlag)
				  	{
			    	       String companyId = ((BusinessListClass) mView.getAdapter().getItem(position)).getCompanyID();
						   GotoBusinessDetailFragment(companyId,true);
					}
					else
					{
					   String companyId = ((BusinessListClass) mView.getAdapter().getItem(position)).getCompanyID();	
					   GotoBusinessDetailFragment(companyId,false);	
					}  	
		            }
					
				} 
				catch (OutOfMemoryError e) {
				}
				catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : "+e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				}
			}
	 };
	 
	 /**
	  * Handles taps inside the More popup built by ShowMoreMenu. LoadMoreMenu adds a single entry,
	  * so position 0 is the only one that leads anywhere: it opens the add-business screen in the
	  * current all-account mode.
	  */
	 AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> mView, View v, int position, long id) {
				TAG = "OnItemClickListener";
				Log.d(MODULE, TAG);
				Log.d(MODULE, TAG + "More item Selected");
				try 
				{  
					// Dismisses the popup first, so it does not stay showing when the add-business
					// fragment replaces this one.
					if(popupWindow.isShowing())
						popupWindow.dismiss();
						
					if(position == 0)
					{
						GotoAddBusinessFragment(MainActivity.isAllAccountFlag);
					}
					
				} 	
				catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : "+e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				}
			}
	 };
	 
	 /**
	  * Starts a fresh letter search. Paging and adapters are reset, IsAlphabetService is raised
	  * and the tapped letter becomes the search term, so the result replaces the current list
	  * instead of being appended to it.
	  */
	 AdapterView.OnItemClickListener _OnAlphaItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> mView, View v, int position, long id) {
				TAG = "OnItemClickListener";
				Log.d(MODULE, TAG);
				try 
				{
					HideKeyBoard();
					ReInitializeValues();
					IsAlphabetService = true;
					// The position indexes _ArrObj directly because AlphaListAdapter is built from
					// the same array; the last position yields "#".
					Str_SearchTerm = _ArrObj[position];
					if(MainActivity.isMyContactFlag)
					{
						if (AppUtils.isOnline(mContext)) {
				        	// GetCorrectUrl runs after IsAlphabetService is set so it can pick an
				        	// alphabet endpoint. In contact mode with the flag set, no specific
				        	// branch matches, so its final else branch is taken.
				        	GetCorrectUrl();  
				            new LoadBusinessList(mActivity,FragmentBusinessList.this,true, false,false,FormMyContactUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        }	
						else
				        {
							
							AppContactHelper _AppContactHelper = new AppContactHelper(mContext);	
							 // The offline letter search has no LIMIT, so every match arrives at
							 // once. Example: tapping "B" gives LIKE 'B%'. SQLite's LIKE ignores
							 // case for ASCII letters by default, so names starting with b or B
							 // both match.
							 String query = "Select C.UserID,Firstname ||  ' ' || Surname as  [ContactName],  Ct.CompanyID," +
						 			" CompanyName, C.ContactID " +
									" from Contact C Inner Join Company Ct on Ct.CompanyID = C.CompanyID and Ct.AccountManagerID="+ sqlQuote(AppUtils.G_USERID) +" where"+
								" C.DeletedFlag=0 and ContactName like "+sqlQuote(Str_SearchTerm+"%")+" order by ContactName asc";
								ArrayList<MyContactClass> _ContactList  = _AppContactHelper.getContactList(query);
								if(_ContactList!= null && _ContactList.size() > 0)
				                {
						        	  LastListSize = _ContactList .size();
						        	if (LV_BusinessList != null) 
						        	{
						        		// Offline letter results are not paged, so the footer
						        		// button is hidden rather than offered.
						        		BtnLoadMore.setVisibility(View.GONE);
						        	 	Lst_MyContact = _ContactList;
						        	 	LastRecordNo = LastRecordNo + LastListSize;
						        	 	LoadContactItems();
						        	 	LV_Alphabets.setVisibility(View.VISIBLE);
						        	 	
						        	}
				                 }
				                else
				                {
				                	 // No adapter check is needed here because ReInitializeValues
				                	 // emptied the adapters just before. An empty result therefore
				                	 // means there is nothing to show.
				                	 lbl_Empty.setVisibility(View.VISIBLE);
						 			LV_BusinessList.setVisibility(View.GONE);
						 			if(LV_BusinessList.getFooterViewsCount() > 0)
						 			{
						 				Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
						 				LV_BusinessList.removeFooterView(BtnLoadMore);	
						 			}
				                }
							 
				        }	
					}
					else if(MainActivity.isAllAccountFlag)
					{
						 GetCorrectUrl();  
						 new LoadBusinessList(mActivity,FragmentBusinessList.this,false, false,true,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else
					{
						if (AppUtils.isOnline(mContext)) {
							GetCorrectUrl(); 
							  new LoadBusinessList(mActivity,FragmentBusinessList.this, false,false,true,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        }	
						else
				        {    
						    if(!Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
							{	
								AppCompanyHelper _AppCompanyHelper = new AppCompanyHelper(mContext);
							    // Offline category-filtered letter search. It uses the same joins
							    // and filters as the paged category query, adds a name prefix and
							    // drops the LIMIT.
							    String query = "Select C.CompanyID,C.CompanyName,C.UserID from "+"Company"+" C Inner Join "+"CompanyCategory"+" CC on C.CompanyId = CC.CompanyId " +
								" Inner Join "+"Category"+" IC on IC.CategoryID = CC.CategoryID " +
								"Where C.CompanyID in (Select CompanyID from Company" +
								" where AccountManagerID="+ sqlQuote(AppUtils.G_USERID) +" and DeletedFlag=0) " +
								"and IC.CategoryID="+sqlQuote(Str_CategoryId)+" and CompanyName like "+sqlQuote(Str_SearchTerm+"%")+" order by CompanyName asc";
							
		            		 ArrayList<BusinessListClass> _BusinessList  = _AppCompanyHelper.getCompanyListByQuery(query);		
		            		 if(_BusinessList!= null && _BusinessList.size() > 0)
                             {
                            	 Log.d(MODULE, TAG + " Successfully loaded the business list in offline mode ::: size is - " + _BusinessList.size());
                             	LastListSize = _BusinessList .size();;
                			 	if (LV_BusinessList != null) 
                			 	{
                			 		BtnLoadMore.setVisibility(View.GONE);
                				 	 Lst_Business = _BusinessList;
                				 	 LastRecordNo = LastRecordNo + LastListSize;
                				 	 LoadItems();
                				 	 LV_Alphabets.setVisibility(View.VISIBLE);
                				 	
                			 	}     
                            
                             }
                            else
                            {   
                            	lbl_Empty.setVisibility(View.VISIBLE);
                     			LV_BusinessList.setVisibility(View.GONE);
                     			if(LV_BusinessList.getFooterViewsCount() > 0)
                     			{
                     				Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
                     				LV_BusinessList.removeFooterView(BtnLoadMore);	
                     			}
                            } 
							}
				            else
				            {
								AppCompanyHelper _AppCompanyHelper = new AppCompanyHelper(mContext);
								// Offline uncategorised letter search. It uses the same conditions
								// as the uncategorised paged query plus the name prefix, with no
								// LIMIT.
								String query = "Select  C.CompanyID,C.CompanyName,C.UserID from "+"Company"+" C WHERE C.DeletedFlag=0 and C.CompanyID not in" +
								" (Select CompanyID from CompanyCategory) and AccountManagerID="+sqlQuote(AppUtils.G_USERID)+" and CompanyName like "+sqlQuote(Str_SearchTerm+"%")+" order by CompanyName Asc";
								ArrayList<BusinessListClass> _BusinessList  = _AppCompanyHelper.getCompanyListByQuery(query);					
								 if(_BusinessList!= null && _BusinessList.size() > 0)
                                 {  
									 Log.d(MODULE, TAG + " Successfully loaded the UnCategorised business list in offline mode ::: size is - " + _BusinessList.size());
                                 	 LastListSize = _BusinessList .size();;
                    			 	if (LV_BusinessList != null) 
                    			 	{
                    			 		BtnLoadMore.setVisibility(View.GONE);
                    				 	 Lst_Business = _BusinessList;
                    				 	 LastRecordNo = LastRecordNo + LastListSize;
                    				 	 LoadItems();
                    				 	 LV_Alphabets.setVisibility(View.VISIBLE);
                    				 	
                    			 	}     
                                
                                 }
                                else
                                {   
                                 	lbl_Empty.setVisibility(View.VISIBLE);
                         			LV_BusinessList.setVisibility(View.GONE);
                         			if(LV_BusinessList.getFooterViewsCount() > 0)
                         			{
                         				Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
                         				LV_BusinessList.removeFooterView(BtnLoadMore);	
                         			}
                                } 	
				            } 	
					    } 	
					}	
				} 	
				catch (Exception e) {
					e.printStackTrace();
					Log.e(MODULE, TAG + " Exception Occurs : "+e);
					BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				}
			}
	 };
			 
	/**
	 * Only records the first visible row while scrolling; the scroll-state callback has no body.
	 */
	AbsListView.OnScrollListener  _OnScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		     
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
		{
			mSelectedPosition = firstVisibleItem;
		}	
	};
	
	// OnClickListener to handle click events of buttons
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TAG = "_OnClickListener:";
			Log.d(MODULE, TAG);
			try {
				// The three radio buttons leave this screen for the category listing in the chosen
				// mode. The search image opens global search, and the More button shows the popup
				// menu.
				switch (v.getId()) {
				case R.id.radbtnMyConInBusinessList:
					Log.d(MODULE, TAG + " My contact Clicked");
					// Pops two back-stack entries before the new category listing is pushed.
					// popBackStack is asynchronous, so both pops and the commit in GotoCatListing
					// are queued on the fragment manager and run in that order.
					mManager.popBackStack();
					mManager.popBackStack();
					GotoCatListing(true,false,false);
					break;
				case R.id.radbtnMyAcInBusinessList:
					Log.d(MODULE, TAG + " My Account Clicked");
					mManager.popBackStack();
					mManager.popBackStack();
					GotoCatListing(false,true,false);
					break;
				case R.id.radbtnAllAcInBusinessList:
					Log.d(MODULE, TAG + " All Account Clicked");
					mManager.popBackStack();
					mManager.popBackStack();
					GotoCatListing(false,false,true);
					break;	
				case R.id.btnGlobalSearchInBusinessList:
					GotoGlobalSearchFragment();
					break;
				case R.id.btnMore:
					ShowMoreMenu();
					break;	
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : "+e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	
	//Listeners
	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
	    // Only logs which button was checked. The actual mode switch happens in _OnClickListener,
	    // which the same radio buttons also use.
	    @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch(checkedId){
                case R.id.radbtnAllAcInBusinessList:
                	try {
						TAG = "OnCheckedChangeListener";
						Log.d(MODULE, TAG + " All Business button selected");
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(MODULE, TAG + " Exception Occurs : "+e);
						BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
					}
                    break;
                case R.id.radbtnMyAcInBusinessList:
                	try {
						TAG = "OnCheckedChangeListener";
						Log.d(MODULE, TAG + " My account button selected");
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(MODULE, TAG + " Exception Occurs : "+e);
						BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
					}
                   break;
                case R.id.radbtnMyConInBusinessList:
                	try {
						TAG = "OnCheckedChangeListener";
						Log.d(MODULE, TAG + " My contact button selected");
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(MODULE, TAG + " Exception Occurs : "+e);
						BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
					}
                    break;
            }    
        } 	
	 };
	 
	 
	 /**
	  * Runs a search when the keyboard's search action is pressed, after resetting paging. handled
	  * stays false on every path, so the event is always reported as not consumed.
	  */
	 TextView.OnEditorActionListener  _onSearchTextEdit = new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
		        boolean handled = false;
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) 
		        {
		           try {
					   ReInitializeValues();
					   Search();
				    } catch (Exception e) {
				    	e.printStackTrace();
						Log.e(MODULE, TAG + " Exception Occurs : "+e);
						BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
				    }		   
		            handled = false;
		        }
		        return handled;
		    }
	 };
		 
	 //Listener used to fire search when the user stops typing
	 long startTime = System.currentTimeMillis();
	 /**
	  * Time of the most recent keystroke, written by beforeTextChanged. Each pending timer
	  * compares against it.
	  */
	 private Date _lastTypeTime = null;
	 /**
	  * Debounces typing. Every text change schedules a one-second timer, and a timer searches only
	  * if no newer keystroke arrived in the meantime. Example: with keys at 0 ms and 600 ms, the
	  * first timer fires at 1000 ms, sees that 600 + 1000 > 1000 and logs "Canceled". The second
	  * timer fires at 1600 ms and runs the search.
	  */
	 TextWatcher _OnTextWatcherTextEdit = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				  // Each change creates its own java.util.Timer, and its task runs on that timer's
				  // background thread, not the UI thread.
				  new Timer().schedule(new TimerTask() {
				        @Override
				        public void run() {
				            Date newTime = new Date();
				            if (_lastTypeTime.getTime() + 1000 <= newTime.getTime()) {

				                // ReInitializeValues and Search touch views and the fragment
				                // manager, so they are posted back to the UI thread.
				                mActivity.runOnUiThread(new Runnable() {
				                    @Override
				                    public void run() {
				                        Log.d("<tag>", "typing finished!!!");
				                        ReInitializeValues();
										Search();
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
					_lastTypeTime = new Date();
					}
			
			@Override
			public void afterTextChanged(Editable s) {
				 
			}
			};		 	
	
	/**
	 * Creates the adapters and empty page lists. On first creation it then reads the launch
	 * arguments; when the system recreates the fragment, it restores state from the arguments
	 * through PerformOnStartOperation instead.
	 */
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
			_AdapterBsList = new BusinessListAdapter(mActivity);
			_AdapterContList= new MyContactListAdapter(mActivity);
			_AdapterAlphaList = new AlphaListAdapter(mActivity,_ArrObj);
			Lst_Business = new ArrayList<BusinessListClass>();
			Lst_MyContact = new ArrayList<MyContactClass>();
			Args = getArguments();
			if(savedInstanceState == null)
			{    
				 if (Args != null) 
			        {  
					    // Writes the static flag on MainActivity, so the mode chosen here is also
					    // what GetCorrectUrl, FormUrl and the other screens see.
					    MainActivity.isMyAccountFlag = Args.getBoolean("B_IsMyAccount");
						Str_CategoryId = Args.getString("B_CategoryId");
						Str_CategoryName = Args.getString("B_CategoryName");
						Log.d(MODULE, TAG + " Is My Account - " + MainActivity.isMyAccountFlag + " / CategoryId"+Str_CategoryId);
						 // Records the tab index passed on to the search screen: 1 for my
						 // accounts, 2 for all accounts.
						 if(MainActivity.isMyAccountFlag)
						 {	
							 Tab_SelectIndex = 1;
							 IsMyAccountClick = true;
							 IsAllAccountsClick = false;
							
						 }	 
						 else
						 {
							 Tab_SelectIndex = 2;
							 IsMyAccountClick = false;
							 IsAllAccountsClick = true;
							 
						 }	 
			        }
			
			}	
			else if(savedInstanceState != null)
			{
				// mSavedInstanceState holds the system bundle at this point.
				// PerformOnStartOperation may replace it with the bundle stored in the arguments.
				PerformOnStartOperation();	
			}	
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	/**
	 * Inflates the layout, binds the views and starts the first load. All-account mode always asks
	 * the service. In other modes, online asks the service, and offline reads every matching
	 * company at once from SQLite with no LIMIT, so the Load More footer is hidden for those
	 * results.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_businesslist,container, false);
        TAG = "CreateView";
        Log.d(MODULE, TAG);
        // Loaded before initUI, which applies this typeface to the radio buttons and the search
        // box.
        tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
        try {
        	setHasOptionsMenu(false);
        	if(view != null)
            	initUI(view);
            if(MainActivity.isAllAccountFlag)
            {
            	 GetCorrectUrl();
            	 // Both service calls in this method pass false, true, false to LoadBusinessList
            	 // as the contact, my-account and all-account arguments. Only the URL and the
            	 // parameters differ by mode.
            	 new LoadBusinessList(mActivity,FragmentBusinessList.this, false,true,false,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
	            if (AppUtils.isOnline(mContext)) {
                	GetCorrectUrl();
	            	  new LoadBusinessList(mActivity,FragmentBusinessList.this, false,true,false,FormUrl(LastRecordNo,IsAlphabetService),Str_Url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	            }	
	            else
	            {    
	            	if(!Str_CategoryId.equals("00000000-0000-0000-0000-000000000000"))
	            	{	
				     		AppCompanyHelper _AppCompanyHelper = new AppCompanyHelper(mContext);
				     		// Offline category query with the same joins and filters as the paged
				     		// version in _OnLoadMoreClickListener, but without LIMIT, so all rows
				     		// arrive in one list.
				     		String query = "Select C.CompanyID,C.CompanyName,C.UserID from "+"Company"+" C Inner Join "+"CompanyCategory"+" CC on C.CompanyId = CC.CompanyId " +
							"Inner Join "+"Category"+" IC on IC.CategoryID = CC.CategoryID " +
							"Where C.CompanyID in (Select CompanyID from Company where AccountManagerID="+sqlQuote(AppUtils.G_USERID)+" and DeletedFlag=0)" +
							"  and IC.CategoryID="+sqlQuote(Str_CategoryId)+" order by CompanyName asc";
						ArrayList<BusinessListClass> _BusinessList  = _AppCompanyHelper.getCompanyListByQuery(query);
	            		if(_BusinessList!= null && !_BusinessList.isEmpty())
	                     {  
	            		 Log.d(MODULE, TAG + " Successfully loaded the business list in offline mode ::: size is - " + _BusinessList.size());
	                     	 LastListSize = _BusinessList.size();
	                     	 if (LV_BusinessList != null) 
	                     	 {
	                     		BtnLoadMore.setVisibility(View.GONE);
	           				 	Lst_Business = _BusinessList;
	           				 	// LastRecordNo still advances by the row count, for example 1 + 37
	           				 	// = 38, even though this path requests no further offline page.
	           				 	LastRecordNo = LastRecordNo + LastListSize;
	           				 	LoadItems();
	           				 	LV_Alphabets.setVisibility(View.VISIBLE);
	           				 	
	           				 }     
	                      
	                     }
	                    else
	                    {   
	                    	lbl_Empty.setVisibility(View.VISIBLE);
	             			LV_BusinessList.setVisibility(View.GONE);
	             			if(LV_BusinessList.getFooterViewsCount() > 0)
	             			{
	             				Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
	             				LV_BusinessList.removeFooterView(BtnLoadMore);	
	             			}
	                    }  
	            	}	
	            	else
	            	{	
				            AppCompanyHelper _AppCompanyHelper = new AppCompanyHelper(mContext);
				            String query = "Select  C.CompanyID,C.CompanyName,C.UserID from "+"Company"+" C WHERE C.DeletedFlag=0 and C.CompanyID not in (Select CompanyID from" +
							" CompanyCategory) and AccountManagerID="+sqlQuote(AppUtils.G_USERID)+" order by CompanyName Asc";
							ArrayList<BusinessListClass> _BusinessList  = _AppCompanyHelper.getCompanyListByQuery(query);					
				            if(_BusinessList!= null && _BusinessList.size() > 0)
	                        {    
				            	Log.d(MODULE, TAG + " Successfully loaded the uncategorised business list in offline mode ::: size is - " + _BusinessList.size());
				            	LastListSize = _BusinessList .size();	                        
					            if (LV_BusinessList != null) 
					            {
					               BtnLoadMore.setVisibility(View.GONE);
					               Lst_Business = _BusinessList;
					               LastRecordNo = LastRecordNo + LastListSize;
					               LoadItems();
					               LV_Alphabets.setVisibility(View.VISIBLE);
					                					 	
					          }     
	                          
	                        }
	                        else
	                        {   
	                         	lbl_Empty.setVisibility(View.VISIBLE);
					     		LV_BusinessList.setVisibility(View.GONE);
					     		if(LV_BusinessList.getFooterViewsCount() > 0)
					     		{
					     			Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
					     			LV_BusinessList.removeFooterView(BtnLoadMore);	
					     		}
	                        } 	
	            	}  
	            }  	
            }
         
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
        return view;
    }
	
	/**
	 * Initialize the UI related objects.
	 * 
	 * @param view
	 *            Root view object of this fragment
	 */
	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
		    LV_BusinessList = (ListView) view.findViewById(R.id.lvInBusinessList);
			lbl_Empty = (TextView) view.findViewById(R.id.lblEmptyInBusinessList);
			Txt_Search =(EditText) view.findViewById(R.id.txtSearchInBusinessList);
			LV_Alphabets = (ListView) view.findViewById(R.id.lvAlphabetsInBusinessList);
			Rad_Grp = (RadioGroup) view.findViewById(R.id.radGrpInBusinessList);
			Rad_Btn_MyContact= (RadioButton) view.findViewById(R.id.radbtnMyConInBusinessList);
			Rad_Btn_MyAccounts= (RadioButton) view.findViewById(R.id.radbtnMyAcInBusinessList);
			Rad_Btn_AllAccounts= (RadioButton) view.findViewById(R.id.radbtnAllAcInBusinessList);
			Btn_Search= (ImageView) view.findViewById(R.id.btnGlobalSearchInBusinessList);
			BtnLoadMore = new Button(mActivity);
			lbl_Heading =(TextView) view.findViewById(R.id.lblHeadingInBL);
			// Btn_More belongs to the activity's action bar custom view, not to this fragment's
			// layout, and is made visible here.
			Btn_More = (Button) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			Rad_Btn_MyContact.setTypeface(tf_dosis_book);
			Rad_Btn_MyAccounts.setTypeface(tf_dosis_book);
			Rad_Btn_AllAccounts.setTypeface(tf_dosis_book);
			Txt_Search.setTypeface(tf_dosis_book);
			setAppTitle();
		} catch (Exception e) {
			 Log.e(MODULE, TAG+ ", Exception Occurs "+e);
		}
	}
	/**
	 * Sets the shared action bar title text and its light typeface each time the view is built.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView tv =   (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Light.ttf");
			tv.setTypeface(tf);
			tv.setText("Business Listings");
		} catch (Exception e) {
			 Log.e(MODULE, TAG+ ", Exception Occurs "+e);
		}
	}

	/**
	 * Restores state and rebuilds the list each time the fragment starts. Values come first from
	 * PerformOnStartOperation, which reads the arguments bundle, and then from
	 * mSavedInstanceState. The list to rebuild is chosen in this order: category, then contacts,
	 * then businesses.
	 */
	@Override
    public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			mManager = mActivity.getSupportFragmentManager();
			PerformOnStartOperation();
            mManager = mActivity.getSupportFragmentManager();
            // The radio check follows the static my-account flag; every other mode shows all
            // accounts as checked.
            if(MainActivity.isMyAccountFlag)
            {
            	 Rad_Grp.check(R.id.radbtnMyAcInBusinessList);
            }
            else
            {
            	 Rad_Grp.check(R.id.radbtnAllAcInBusinessList);
            }
            	
			// The alphabet adapter is attached here rather than in onCreateView.
			if(LV_Alphabets != null) LV_Alphabets.setAdapter(_AdapterAlphaList);
			if (LV_BusinessList != null) 
			{	
			// The restored values are read again here so that paging and mode match the bundle,
			// whether it came from the system or from the arguments.
			if(mSavedInstanceState != null)
					{
				
					  mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
					  Log.d(MODULE, TAG + " Selected Category Position " + mSelectedPosition );
					  LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
					  LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);
					  MainActivity.isMyContactFlag = mSavedInstanceState.getBoolean(ARG_MY_CONTACT);
					  MainActivity.isMyAccountFlag = mSavedInstanceState.getBoolean(ARG_MY_ACCOUNT);
					  MainActivity.isAllAccountFlag = mSavedInstanceState.getBoolean(ARG_ALL_ACCOUNTS);
					 
					}
					// The saved list under ARG_BS_LIST is read into the list that matches the
					// restored mode flag.
					if(MainActivity.isMyContactFlag)
						{
					 if(mSavedInstanceState != null)
							{
							  Lst_TotalContacts = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
							  Lst_MyContact = Lst_TotalContacts;
							}
						}	
					else if(MainActivity.isAllAccountFlag)
					{
						 if(mSavedInstanceState != null)
							{ 
							  Lst_TotalCategory = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
							  Lst_Category = Lst_TotalCategory;
							}	
					}	
					else
						{
					if(mSavedInstanceState != null)
							{ 
							  Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
							  Lst_Business = Lst_TotalBusiness;
							}	
						
				  	    }
				
			            //Category
						if(Lst_Category != null && Lst_Category.size() > 0)
						{	
						    _AdapterCatList = new CategoryListAdapter(mActivity,Lst_Category);
						    LV_BusinessList.setAdapter(_AdapterCatList);
						    // Category rows are shown as they are, without section headers or a
						    // footer, then scrolled to the saved first visible row.
						    LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0);	
						}	
						//Contact
					 	else if(Lst_MyContact != null && Lst_MyContact.size() > 0)
						{	
					 		_AdapterContList = new MyContactListAdapter(mContext);
					 		LastListSize = Lst_MyContact.size();
					 		// The footer is decided from the full size of the restored list, so
					 		// any restored list of 20 or more rows shows Load More.
					 		AddLoadMoreButton(LastListSize);
					 		LoadContactItems();	 	
						}	
						//Business
						else if(Lst_Business != null && Lst_Business.size() > 0)
						{	
							_AdapterBsList = new BusinessListAdapter(mActivity);
							LastListSize = Lst_Business.size();
				            AddLoadMoreButton(LastListSize);
				            LoadItems();
						}	
	
				
			}
			// The heading shows the category name read from the arguments in onCreate.
			lbl_Heading.setText(Str_CategoryName);
			LoadMoreMenu();
			// Clears the search box each time the fragment starts.
			Txt_Search.setText("");
			// Listeners are attached last, after the lists and the radio state are in place.
			SetListeners();	
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : "+e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}
	
	 /**
	  * Attaches the view listeners. initUI must have run first, because every field used here is
	  * bound there.
	  */
	 public void SetListeners()
     {
		 LV_BusinessList.setOnItemClickListener(_OnItemClickListener);
		 LV_BusinessList.setOnScrollListener(_OnScrollListener);
		 LV_Alphabets.setOnItemClickListener(_OnAlphaItemClickListener);
		 Rad_Grp.setOnCheckedChangeListener(_OnCheckedChangeListener);
		 Txt_Search.setOnEditorActionListener(_onSearchTextEdit);
		 Btn_Search.setOnClickListener(_OnClickListener);
		 Btn_More.setOnClickListener(_OnClickListener);
		 Rad_Btn_MyContact.setOnClickListener(_OnClickListener);
		 Rad_Btn_MyAccounts.setOnClickListener(_OnClickListener);
		 Rad_Btn_AllAccounts.setOnClickListener(_OnClickListener);		 
     }
	
	 /**
	  * Restores the mode flags, the paging cursor and the saved list from the bundle that a
	  * navigation method stored in this fragment's arguments under ARG_SAVED_STATE. getSavedState
	  * writes only the flag of the active mode, so the other two read back as false here.
	  */
	 public void PerformOnStartOperation()
	 {   TAG = "PerformOnStartOperation";
		 Log.d(MODULE, TAG); 
		 try {
		    //This method is used to load the saved state and fill the values
		     Args = getArguments();
			 Log.d(MODULE, TAG + "Saved Instance State is " + Args);
			 
             if (Args != null) 
             {
		             mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
		             if(mSavedInstanceState != null)
		             {	            	
		            	 	MainActivity.isMyContactFlag = mSavedInstanceState.getBoolean(ARG_MY_CONTACT);
				            MainActivity.isAllAccountFlag = mSavedInstanceState.getBoolean(ARG_ALL_ACCOUNTS);
				            MainActivity.isMyAccountFlag = mSavedInstanceState.getBoolean(ARG_MY_ACCOUNT);
				            if(MainActivity.isMyContactFlag)
				            {	
				              mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
							  Log.d(MODULE, TAG + " Selected Category Position " + mSelectedPosition );
							  LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
							  LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);
							  Lst_MyContact = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
				            }
				            else if(MainActivity.isAllAccountFlag)
				            {		 
				                 mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
								 Log.d(MODULE, TAG + " Selected Category Position " + mSelectedPosition );
								 LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
								 LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);
								 Lst_Category = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
				            }
				            else 
				            {
				               mSelectedPosition = mSavedInstanceState.getInt(ARG_BS_LIST_POSITION);
					           LastListSize = mSavedInstanceState.getInt(ARG_LAST_LIST_SIZE);
					           Str_CategoryId = mSavedInstanceState.getString(ARG_CATEGORY_ID);
					           LastRecordNo = mSavedInstanceState.getInt(ARG_LAST_REC_NO);
					           Log.d(MODULE, TAG + " Selected Business List Position " + mSelectedPosition );
					           Log.d(MODULE, TAG + " Last List Size " + LastListSize );
					           // Business mode fills Lst_TotalBusiness rather than Lst_Business;
					           // onStart copies the saved list into Lst_Business before
					           // rebuilding.
					           Lst_TotalBusiness = mSavedInstanceState.getParcelableArrayList(ARG_BS_LIST);
				            }
		             }
		      }
         } 	
		 catch (OutOfMemoryError e) {
		}
		 catch (Exception e) {
			Log.e(MODULE, TAG+ ", Exception Occurs "+e);
		}
	 }
	 
	  /**
	   * Builds the popup menu's single entry. _OnMoreItemClickListener relies on it being at
	   * position 0.
	   */
	  public void LoadMoreMenu()
	  {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
			try {
				Lst_MoreMenu = new ArrayList<MoreMenuModel>();
				Lst_MoreMenu.add(new MoreMenuModel("Add Business",R.drawable.addbusiness_nor_640));
				_AdapterMoreMenu = new MoreMenuAdapter(mActivity,Lst_MoreMenu);
			} catch (Exception e) {
				Log.d(MODULE, TAG + " Exception Occurs " +e);
			}	  
	  }		 
	  
	  
	  /**
	   * Saves this screen's state into its own arguments, then replaces it with the search results
	   * screen for Str_SearchTerm. The transaction goes on the back stack, so going back returns
	   * here and PerformOnStartOperation picks the state up.
	   */
	  public void GotoSearchBusinessListing()
	  {
		TAG = "GotoSearchBusinessListing";
		Log.d(MODULE, TAG);
		try {
				// The bundle is stored before the replace, so it is already in the arguments when
				// this fragment starts again after the back stack pops.
				mSavedInstanceState = getSavedState();
				Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			 	Log.d(MODULE, TAG + "Saved Instance State is " + Args);	
				FRAGMENT_TITLE = "SearchBusinessList";				
				FragmentSearchBusinessList _BusinessList = new FragmentSearchBusinessList();
				Bundle bundle = new Bundle();
				bundle.putString("B_SearchTerm", Str_SearchTerm);
				bundle.putBoolean("B_IsAdvancedSearch", false);
				bundle.putInt("Tab_SelectIndex", Tab_SelectIndex);
				Log.d(MODULE, TAG + " Search Term is " + Str_SearchTerm);
				_BusinessList.setArguments(bundle);
				FragmentTransaction ft = mManager.beginTransaction();
				ft.replace(R.id.content_frame, _BusinessList, FRAGMENT_TITLE);
				ft.addToBackStack(FRAGMENT_TITLE);
				ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
		
	  }	 
	  
	  /**
	   * Same save-then-replace pattern as GotoSearchBusinessListing, opening the global search
	   * screen with no arguments.
	   */
	  public void GotoGlobalSearchFragment()
	  {
		TAG = "GotoGlobalSearchFragment";
		Log.d(MODULE, TAG);
		try 
		{
			HideKeyBoard();
			mSavedInstanceState = getSavedState();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
			FRAGMENT_TITLE = "GlobalSearchFragment";				
			FragmentGlobalSearch _GlobalSearch = new FragmentGlobalSearch();
			FragmentTransaction ft = mManager.beginTransaction();
			ft.replace(R.id.content_frame, _GlobalSearch, FRAGMENT_TITLE);
			ft.addToBackStack(FRAGMENT_TITLE);
			ft.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	  }	 	  
	  /**
	   * Same save-then-replace pattern, passing the company id and the all-account mode to the
	   * detail screen.
	   */
	  public void  GotoBusinessDetailFragment(String companyId,boolean isAllAccount)
	  {
		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE, TAG);
		try {
			HideKeyBoard();
				mSavedInstanceState = getSavedState();
			    Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
				 	
				FRAGMENT_TITLE ="BusinessDetailFragment";
				Bundle bundle = new Bundle();
				bundle.putString("B_CompanyId",companyId);
				bundle.putBoolean("isAllAccount", isAllAccount);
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
	  /**
	   * Opens a new instance of this fragment for another category, taking the my-account flag
	   * from the checked radio button. It does not save this screen's state first.
	   */
	  public void GotoBusinessListing(String CategoryId,String CategoryName)
	  {
		TAG = "GotoBusinessListing";
		Log.d(MODULE, TAG);
		try {
					FRAGMENT_TITLE = "BusinessList";				
					FragmentBusinessList _BusinessList = new FragmentBusinessList();
					Bundle bundle = new Bundle();
					if(Rad_Grp.getCheckedRadioButtonId() == R.id.radbtnMyAcInBusinessList)
						bundle.putBoolean("B_IsMyAccount",true);
					else
					   bundle.putBoolean("B_IsMyAccount",false);
					
					bundle.putString("B_CategoryId", CategoryId);
					bundle.putString("B_CategoryName", CategoryName);
					_BusinessList.setArguments(bundle);
					FragmentTransaction ft = mManager.beginTransaction();
					ft.replace(R.id.content_frame, _BusinessList, FRAGMENT_TITLE);
					ft.addToBackStack(FRAGMENT_TITLE);
					ft.commit();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}catch (OutOfMemoryError e) {
			}
	  }		  	  
	  
	  //Category
	  public void  GotoCatListing(boolean IsMyCon,boolean IsMyAcc,boolean IsAllAcc)
	  {
			TAG = "GotoCatListing";
			Log.d(MODULE, TAG);
			try {
						FRAGMENT_TITLE = "BusinessList";				
						FragmentCategoryList _BusinessList = new FragmentCategoryList();
						Bundle bundle = new Bundle();
						bundle.putBoolean("IsMyCon", IsMyCon);
						bundle.putBoolean("IsMyAcc", IsMyAcc);
						bundle.putBoolean("IsAllAcc", IsAllAcc);
						bundle.putBoolean("drawer", false);
						_BusinessList.setArguments(bundle);
						FragmentTransaction ft = mManager.beginTransaction();
						ft.replace(R.id.content_frame, _BusinessList, FRAGMENT_TITLE);
						ft.addToBackStack(FRAGMENT_TITLE);
						ft.commit();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}catch (OutOfMemoryError e) {
				}	
	  }  	  	  
	  
	  /**
	   * Opens the contact list for one contact with IsMyContact set. Unlike the other detail
	   * navigations, it does not store getSavedState in the arguments first.
	   */
	  protected void GoToContactDetail(MyContactClass _companyObj)
		{
			TAG = "GoToContactDetail";
			Log.d(MODULE, TAG);
			try {
					HideKeyBoard();
					FRAGMENT_TITLE = "ContactListFragment";				
					 Bundle bundle = new Bundle();
				 	 bundle.putParcelable("B_BusinessObject", _companyObj);
					 bundle.putBoolean("IsMyContact",true);
					FragmentContactList _GlobalSearch = new FragmentContactList();
					_GlobalSearch.setArguments(bundle);
					FragmentTransaction ft = mManager.beginTransaction();
					ft.replace(R.id.content_frame, _GlobalSearch, FRAGMENT_TITLE);
					ft.addToBackStack(FRAGMENT_TITLE);
					ft.commit();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}catch (OutOfMemoryError e) {
			}
		}
		
		/**
		 * Same save-then-replace pattern, passing the all-account mode to the add-business screen.
		 */
		public void GotoAddBusinessFragment(boolean isAllAccount)
		{
			TAG = "GotoAddBusinessFragment";
			Log.d(MODULE, TAG);
			try {
					HideKeyBoard();
					mSavedInstanceState = getSavedState();
				    Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState); 	
					FRAGMENT_TITLE ="AddBusinessFragment";
				    Bundle bundle = new Bundle();
					bundle.putBoolean("isAllAccount",isAllAccount);
					FragmentAddBusiness fragment = new FragmentAddBusiness();
					fragment.setArguments(bundle);
					FragmentTransaction ft = mManager.beginTransaction();
					ft.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
					ft.addToBackStack(FRAGMENT_TITLE);
					ft.commit();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}catch (OutOfMemoryError e) {
			}
		}
		
	  /**
	   * Maps the three static mode flags plus IsAlphabetService to a service endpoint under
	   * AppUtils.G_SITE_URL, testing the branches in order. Examples: my account with alphabet set
	   * gives GetMyAccBusinessByAlphabets. No flag and no alphabet gives GetAllAccBusinessDetails.
	   * Any combination not listed, such as contacts with alphabet, falls through to
	   * GetMyAccContactBySearch.
	   */
	  public void GetCorrectUrl()
	  {
		  TAG  = "GetCorrectUrl";
		  Log.d(MODULE, TAG);
		    if((MainActivity.isMyContactFlag) && (!MainActivity.isMyAccountFlag) && (!MainActivity.isAllAccountFlag) && (!IsAlphabetService))
		    {
		        Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccContactsByUser";
		    }	
		    else if((!MainActivity.isMyContactFlag) && (MainActivity.isMyAccountFlag) && (!MainActivity.isAllAccountFlag) && (!IsAlphabetService))
		    {
		    	Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccBusinessByUser";
		    }	
		    else if((!MainActivity.isMyContactFlag) && (!MainActivity.isMyAccountFlag) && (MainActivity.isAllAccountFlag) && (!IsAlphabetService))
		    {
		    	Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAllAccBusinessDetails";
		    }	
		    else if((!MainActivity.isMyContactFlag) && (MainActivity.isMyAccountFlag) && (!MainActivity.isAllAccountFlag) && (IsAlphabetService))
		    {
		    	Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccBusinessByAlphabets";
		    }
		    else if((!MainActivity.isMyContactFlag) && (!MainActivity.isMyAccountFlag) && (!MainActivity.isAllAccountFlag) && (!IsAlphabetService)){
		    	Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAllAccBusinessDetails";
		    }
		   
		    else if((!MainActivity.isMyContactFlag) && (!MainActivity.isMyAccountFlag) && (MainActivity.isAllAccountFlag) && (IsAlphabetService))
		    {
		    	Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetAllAccBusinessByAlphabets"; 
		    }
		    else 
		    {
		    	Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetMyAccContactBySearch"; 
		    }
		    
			  
	  }	  	  	  
	  
	  /**
	   * Returns the list to an empty first-page state. It creates fresh adapters, removes the list
	   * view's adapter, sets LastRecordNo to 1 and LastListSize to 0, and creates new page lists.
	   * IsAlphabetService, Str_SearchTerm and the footer are left as they are.
	   */
	  public void ReInitializeValues()
	  {
		  TAG = "ReInitializeValues";
		  Log.d(MODULE, TAG);
		  try 
		  {
			  _AdapterBsList = null;
			  _AdapterBsList = new BusinessListAdapter(mActivity);
			  _AdapterContList = null;
			  _AdapterContList = new MyContactListAdapter(mContext);
			  LV_BusinessList.setAdapter(null);
			  LastRecordNo =1;
			  LastListSize = 0;
			  // clear() empties the old list object before it is dropped. Any other field still
			  // pointing to that same object, such as Lst_TotalBusiness after a restore, sees it
			  // emptied too.
			  Lst_Business.clear();
			  Lst_Business = null;
			  Lst_Business = new ArrayList<BusinessListClass>();
			  Lst_MyContact.clear();
			  Lst_MyContact = null;
			  Lst_MyContact = new ArrayList<MyContactClass>();
		  } catch (Exception e) {
			  Log.d(MODULE, TAG+" "+e.getMessage());
		}
		  
	  }
	  
	  /**
	   * Reads and trims the search box. A non-empty term opens the search results screen; an empty
	   * one only shows a toast.
	   */
	  public void Search()
	  {
		HideKeyBoard();  
		Str_SearchTerm = Txt_Search.getText().toString().trim();
	    
	     if(Str_SearchTerm.length() > 0)
	     {	
	    	 	GotoSearchBusinessListing();
	     }
	     else
	     {
	    	 Toast.makeText(mActivity, "Please enter search keyword", Toast.LENGTH_LONG).show();
	     }
	  }
	  
     /**
      * Shows the Load More footer after a full page and removes it after a short one, using 20 as
      * the page size, the same size the offline queries use. Example: 20 rows add the footer, 7
      * rows remove it. The button's text, style and click listener are set on every call.
      */
     public void AddLoadMoreButton(int listSize) 
	 {	TAG = "LoadMoreButton";
		 Log.d(MODULE, TAG);
		 BtnLoadMore.setText("Load More");
		 if(listSize >= 20)
		 {
			 Log.d(MODULE, TAG + " Items are greater than  >>> " + listSize );
			 if(LV_BusinessList.getFooterViewsCount() == 0)
			 {
				 Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + LV_BusinessList.getFooterViewsCount());
				 LV_BusinessList.addFooterView(BtnLoadMore);	 
			 }
			 else
			 {
				 Log.d(MODULE, TAG + " Else If Count > 0 Executed."+"Footer View Count Is  >>> " + LV_BusinessList.getFooterViewsCount());
				 // Removing and re-adding the same button leaves exactly one copy of it and moves
				 // it to the end of the footer list.
				 LV_BusinessList.removeFooterView(BtnLoadMore);
				 LV_BusinessList.addFooterView(BtnLoadMore);	
			 }	 
		 }	
		 else if(listSize < 20)
		 {
			 
		    if(LV_BusinessList.getFooterViewsCount() > 0)       
			 {
				 Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
				 LV_BusinessList.removeFooterView(BtnLoadMore);	 
			 } 
		 }	
		
		 BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
		 BtnLoadMore.setTextColor(Color.WHITE);
		 BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
	 } 	  
		  
		 /**
		  * Decodes the resource into a full bitmap and wraps it with this fragment's resources so
		  * it draws at the right density.
		  */
		 public Drawable GetDrawable(int resourceId)
		 {
			TAG = "GetDrawable";
		    Log.d(MODULE, TAG);
		    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),resourceId); 
		    BitmapDrawable  background = new BitmapDrawable(getResources(), bitmap);
		    return background;
		 }
		 
		 /**
		  * Appends Lst_MyContact to _AdapterContList, grouped under section headers in _ArrObj
		  * order, and adds a header only if an earlier page has not already added it. Example:
		  * page 1 ends with "D" names and page 2 starts with more "D" names. No second "D" header
		  * is added, and the new rows follow page 1's last rows, so the section stays continuous
		  * because both pages are sorted by name.
		  */
		 public void LoadContactItems()
		 {
			TAG = "LoadContactItems"; 
			Log.d(MODULE, TAG);
		    try {
		    	for (int i = 0; i < _ArrObj.length; i++) 
		 	    {
		 			String Alphabet = _ArrObj[i].toString();
		 			// Letters A to Z each get their own section. The trailing "#" entry collects
		 			// every name whose first character is not A to Z. This covers digits and
		 			// accented letters, which have no entry of their own.
		 			if(Character.isLetter(Alphabet.charAt(0)))
		 			{    
		 				if(Lst_MyContact != null)
		 				{	
		 					ArrayList<MyContactClass> ContactList = GetContactStartsWith(Alphabet,Lst_MyContact);
		 					// GetContactStartsWith compares lowercased prefixes, so "A" picks up
		 					// both "Abe" and "abe".
		 					if(ContactList.size() > 0)
		 					{	 
		 						if(!IsHeaderContactAddedAlready(Alphabet))
		 						{	
		 							_AdapterContList.addSectionHeaderItem(Alphabet);
		 						}
		 							
		 						for(int k=0; k< ContactList.size(); k++)
		 						{
		 							_AdapterContList.addItem(ContactList.get(k));
		 						}	
		 					}
		 				}
		 			}
		 			else
		 			{
	                    ArrayList<MyContactClass> ContactList = new ArrayList<MyContactClass>();
	                    
	                    if(Lst_MyContact != null)
	                    {
				 			 for(int k=0; k< Lst_MyContact.size(); k++)
				 			 {
				 				 // A name goes under "#" when its first character, lowercased, is
				 				 // not a to z.
				 				 if(!String.valueOf(Lst_MyContact.get(k).getContactName().charAt(0)).toLowerCase().matches("[a-z]"))
				 					 ContactList.add(Lst_MyContact.get(k));
				 			 }	
				 			if(ContactList.size() > 0)
				 			{
				 			    if(!IsHeaderContactAddedAlready(Alphabet))
				 			    {	
				 			    	_AdapterContList.addSectionHeaderItem(Alphabet);
				 			    }
				 			    for(int k =0; k < ContactList.size();k++)
				 			    {	 
				 			    	_AdapterContList.addItem(ContactList.get(k));
				 			    }	 		
				 			}	
	                     }
		 			} 		 		        
		 		}
		    	 
		    	// Setting the adapter again after every page resets the scroll, so the list is
		    	// moved back to mSelectedPosition, the last first visible row.
		    	if(_AdapterContList.getCount() == 0)
		 		{
		 		   lbl_Empty.setVisibility(View.VISIBLE);
		 		   LV_BusinessList.setVisibility(View.GONE);
		 		}	
		 		else if(_AdapterContList.getCount() > 0 )
		 		{   
		 		   LV_BusinessList.setAdapter(_AdapterContList);
		 		   Log.d(MODULE, TAG + " Selected Business List Position >>>> " + mSelectedPosition );
		 		   LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0);
		 		   lbl_Empty.setVisibility(View.GONE);
		 		   LV_BusinessList.setVisibility(View.VISIBLE);
		 		}
		 		
			} catch (Exception e) {
				Log.e(MODULE, TAG+ ", Exception Occurs "+e);
			}catch (OutOfMemoryError e) {
			}	
		 }	  
	  
		 //Category
		 public void LoadItems(ArrayList<CategoryClass> _List)
	 	 {
	 		TAG = "LoadItems"; 
	 		Log.d(MODULE, TAG);
	 		 try {
	 			if(LV_BusinessList != null)
	     		{
	 				Lst_Category = _List;
	 				_AdapterCatList = new CategoryListAdapter(mActivity,_List);
	 				if(_AdapterCatList.getCount() == 0)
	             		   {
	     		  				lbl_Empty.setVisibility(View.VISIBLE);
	     		  				LV_BusinessList.setVisibility(View.GONE);
	     		  				
	                           }	
	     		  			else if(_AdapterCatList.getCount() > 0 )
	     		  			{   
	     		  				LV_BusinessList.setAdapter(_AdapterCatList);
	     		  				Log.d(MODULE, TAG + " Selected Search Business List Position >>>> " + mSelectedPosition );
	     		  				
	     		  				lbl_Empty.setVisibility(View.GONE);
	     		  				LV_BusinessList.setVisibility(View.VISIBLE);
	     		  				LV_BusinessList.removeFooterView(BtnLoadMore);
	     		  				
	     		  			}
	     		   
	     		}	
	 			} catch (Exception e) {
	 				Log.e(MODULE, TAG+ ", Exception Occurs "+e);
	 			}catch (OutOfMemoryError e) {
	 			}
	 			
	 	 } 	
		 
		 
		 /**
		  * Business counterpart of LoadContactItems. It appends Lst_Business to _AdapterBsList
		  * under letter headers, reusing headers across pages in the same way, then shows either
		  * the list or the empty label.
		  */
		 public void LoadItems()
		 {
			TAG = "LoadItems"; 
			Log.d(MODULE, TAG);
		    try {
		    	for (int i = 0; i < _ArrObj.length; i++) 
		 	    {
		 			String Alphabet = _ArrObj[i].toString();
		 			
		 			if(Character.isLetter(Alphabet.charAt(0)))
		 			{
		 				ArrayList<BusinessListClass> BusinessList = GetStartsWith(Alphabet,Lst_Business);
		 				if(BusinessList.size() > 0)
		 				{	 
		 					if(!IsHeaderAddedAlready(Alphabet))
		 					{	
		 						_AdapterBsList.addSectionHeaderItem(Alphabet);
		 					}
		 						
		 					for(int k=0; k< BusinessList.size(); k++)
		 					{
		 						_AdapterBsList.addItem(BusinessList.get(k));
		 					}	
		 				    
		 				}
		 			}
		 			else
		 			{
	                    ArrayList<BusinessListClass> BusinessList = new ArrayList<BusinessListClass>();
	                    
				 			 // Collects companies whose name does not start with a to z, after
				 			 // lowercasing, into the "#" section.
				 			 for(int k=0; k< Lst_Business.size(); k++)
				 			 {
				 				 if(!String.valueOf(Lst_Business.get(k).getCompanyName().charAt(0)).toLowerCase().matches("[a-z]"))
				 					BusinessList.add(Lst_Business.get(k));
				 			 }	
				 			if(BusinessList.size() > 0)
				 			{
				 			    if(!IsHeaderAddedAlready(Alphabet))
				 			    {	
				 			    	_AdapterBsList.addSectionHeaderItem(Alphabet);
				 			    }
				 			    for(int k =0; k < BusinessList.size();k++)
				 			    {	 
				 			    	_AdapterBsList.addItem(BusinessList.get(k));
				 			    }	 		
				 			}	
	                   
		 			} 		 		        
		 		}
		 		if(_AdapterBsList.getCount() == 0)
		 		{
		 		   lbl_Empty.setVisibility(View.VISIBLE);
		 		   LV_BusinessList.setVisibility(View.GONE);
		 		}	
		 		else if(_AdapterBsList.getCount() > 0 )
		 		{   
		 		    LV_BusinessList.setAdapter(_AdapterBsList);
		 		   Log.d(MODULE, TAG + " Selected Business List Position >>>> " + mSelectedPosition );
		 		   LV_BusinessList.setSelectionFromTop(mSelectedPosition, 0);
		 		   lbl_Empty.setVisibility(View.GONE);
		 		   LV_BusinessList.setVisibility(View.VISIBLE);
		 		}
		 		
			} catch (Exception e) {
				Log.e(MODULE, TAG+ ", Exception Occurs "+e);
			}	
		 	catch (OutOfMemoryError e) {
			}
		 }
	  
	  /**
	   * Scans the whole adapter for a header row (view type 1) whose text equals the letter and
	   * returns on the first match. The cost grows with the number of rows loaded so far.
	   */
	  public boolean IsHeaderAddedAlready(String _Header)
		{
			TAG = "IsHeaderAddedAlready";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + " Adapter Size is Now - " + _AdapterBsList.getCount());
			for (int i = 0; i < _AdapterBsList.getCount(); i++) 
			{
				Object item = _AdapterBsList.getItem(i);
				int type  =  _AdapterBsList.getItemViewType(i);
				// view type 1 is a section header
				if(type ==  1 && _Header.equals(item.toString()))
				{
					Log.d(MODULE, TAG + " Header Added");
					return true;
				}	
			}
			return false;
		}	
		
	  	/**
	  	 * Contact version of IsHeaderAddedAlready. It stops at the first matching header and
	  	 * returns false for an empty adapter or when an exception is caught.
	  	 */
	  	public boolean IsHeaderContactAddedAlready(String _Header)
		{
	  		boolean blnValue = false;
			TAG = "IsHeaderContactAddedAlready";
			Log.d(MODULE, TAG);
			try 
			{
				Log.d(MODULE, TAG + " Adapter Size is Now - " + _AdapterContList.getCount());
				for (int i = 0; i < _AdapterContList.getCount(); i++) 
				{
					Object item = _AdapterContList.getItem(i);
					int type  =  _AdapterContList.getItemViewType(i);
					// view type 1 is a section header
					if(type ==  1 && _Header.equals(item.toString()))
					{
					  blnValue = true;
					  Log.d(MODULE, TAG + " Header Added");
					  break;
					}	
					else
					{	
						blnValue = false;
					}	
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG+ ", Exception Occurs "+e);
			}catch (OutOfMemoryError e) {
			}
			return blnValue;
		}		  
	  
	  
		 /**
		  * Returns the companies whose name starts with filter, ignoring case through toLowerCase.
		  * They keep their original order, so the source sort holds within each section.
		  */
		 public ArrayList<BusinessListClass> GetStartsWith(String filter,ArrayList<BusinessListClass> BusinessList)
			{  
				TAG = "GetStartsWith";
				Log.d(MODULE, TAG);
				ArrayList<BusinessListClass> _ObjectList = new ArrayList<BusinessListClass>();
			    for(int i=0; i<BusinessList.size(); i++)
			    {
			    	if(BusinessList.get(i).getCompanyName().toLowerCase().startsWith(filter.toLowerCase()))
			    	{
			    		_ObjectList.add(BusinessList.get(i));
			    	}		
			    }	
				return _ObjectList;
			}	  

		 /**
		  * Contact version of GetStartsWith. On an exception it returns whatever it had collected
		  * up to that point.
		  */
		 public ArrayList<MyContactClass> GetContactStartsWith(String filter,ArrayList<MyContactClass> ContactList)
			{  
				TAG = "GetStartsWith";
				Log.d(MODULE, TAG);
				ArrayList<MyContactClass> _ObjectList = new ArrayList<MyContactClass>();
			    try {
				for(int i=0; i<ContactList.size(); i++)
			    {
			    	if(ContactList.get(i).getContactName().toLowerCase().startsWith(filter.toLowerCase()))
			    	{
			    		_ObjectList.add(ContactList.get(i));
			    	}		
			    }	
			    } catch (Exception e) {
			    	Log.e(MODULE, TAG+ ", Exception Occurs "+e);
				}catch (OutOfMemoryError e) {
				}
				return _ObjectList;
			}

		 /**
		  * Builds the business request parameters in this order: UserID only in my-account mode,
		  * then CategoryId, SearchText only for alphabet requests, then RecordNumber. Example: my
		  * account, no alphabet and lastrecno 21 give UserID, CategoryId and RecordNumber "21".
		  * The capacity of 2 is only an initial size; the list grows as needed.
		  */
		 public List<Pair<String, String>> FormUrl(int lastrecno,boolean isAlphaBets){
	 			TAG = "FormUrl";
	 			Log.d(MODULE, TAG);
	 	        List<Pair<String, String>> BusinessParams = new ArrayList<Pair<String, String>>(2);		
	 			try {
	 				if(MainActivity.isMyAccountFlag)
	 				{	
	 					BusinessParams.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
	 					
	 				}	 
	 				BusinessParams.add(new Pair<String, String>("CategoryId",Str_CategoryId));
	                   if(isAlphaBets == true)
	                   {
	                	   	BusinessParams.add(new Pair<String, String>("SearchText",Str_SearchTerm));
	                   }	
		 	           BusinessParams.add(new Pair<String, String>("RecordNumber",Integer.toString(lastrecno)));
	 			}
	 			catch(Exception e){
	 				Log.d(MODULE, TAG + "-" +  e.getMessage());
	 			}
	 			return BusinessParams;
	 		}
		 
		 /**
		  * Contact parameters always include UserID and the global AppUtils.G_CATEGORYID rather
		  * than Str_CategoryId, followed by SearchText for alphabet requests and then
		  * RecordNumber.
		  */
		 public List<Pair<String, String>> FormMyContactUrl(int lastrecno,boolean isAlphaBets)
		 {
	 			TAG = "FormMyContactUrl";
	 			Log.d(MODULE, TAG);
	 	        List<Pair<String, String>> ContactParams = new ArrayList<Pair<String, String>>();		
	 			try {
	 					ContactParams.add(new Pair<String, String>("UserID",AppUtils.G_USERID));
	 					ContactParams.add(new Pair<String, String>("CategoryId",AppUtils.G_CATEGORYID));
	                   if(isAlphaBets == true)
	                   {
	                	   ContactParams.add(new Pair<String, String>("SearchText",Str_SearchTerm));
	                   }	
	                   ContactParams.add(new Pair<String, String>("RecordNumber",Integer.toString(lastrecno)));
	 			}
	 			catch(Exception e){
	 				System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
	 			}
	 			return ContactParams;
	 		}
		 
		 /**
		  * String.valueOf turns null into the text "null". DatabaseUtils.sqlEscapeString then
		  * wraps the value in single quotes and doubles any inner quote, so O'Neil becomes
		  * 'O''Neil'.
		  */
		 private static String sqlQuote(String value)
		 {
			return DatabaseUtils.sqlEscapeString(String.valueOf(value));
		 }

		 /**
		  * Hides the soft keyboard using the window token of this fragment's root view, so getView
		  * must return a view when this is called.
		  */
		 public void HideKeyBoard()
		 {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		 }	
		 
		 
		 /**
		  * Flattens the business adapter into Lst_TotalBusiness, keeping regular rows (view type
		  * 0) and skipping headers. Example: rows A header, Acme, Apex, B header, Bolt give Acme,
		  * Apex, Bolt.
		  */
		 public void SetTotalBusinessList()
		 {
			 	TAG = "SetTotalBusinessList";
				Log.d(MODULE, TAG);
				Lst_TotalBusiness = new ArrayList<BusinessListClass>();
				for (int i = 0; i < _AdapterBsList.getCount(); i++) 
				{
					int type  =  _AdapterBsList.getItemViewType(i);
					if(type ==  0)
					{
					   Lst_TotalBusiness.add((BusinessListClass)_AdapterBsList.getItem(i));
					}
				}
		 }	
		 
		 /**
		  * Same flattening for the category adapter. _AdapterCatList must already exist from a
		  * category load or a restore.
		  */
		 public void SetTotalCategoryList()
		 {
			 	TAG = "SetTotalCategoryList";
				Log.d(MODULE, TAG);
				Lst_TotalCategory = new ArrayList<CategoryClass>();
				for (int i = 0; i < _AdapterCatList.getCount(); i++) 
				{
					int type  =  _AdapterCatList.getItemViewType(i);
					if(type ==  0)
					{
					   Lst_TotalCategory.add(_AdapterCatList.getItem(i));
					}
				}
		 }
		 
		 
		 /**
		  * Same flattening for the contact adapter, into Lst_TotalContacts.
		  */
		 public void SetTotalContactList()
		 {
			 	TAG = "SetTotalContactList";
				Log.d(MODULE, TAG);
				Lst_TotalContacts = new ArrayList<MyContactClass>();
				for (int i = 0; i < _AdapterContList.getCount(); i++) 
				{
					int type  =  _AdapterContList.getItemViewType(i);
					if(type ==  0)
					{
					   Lst_TotalContacts.add((MyContactClass)_AdapterContList.getItem(i));
					}
				}
		 }	
		 
	    @Override
	 	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	 	{
	 		// Inflate the menu; this adds items to the action bar if it is present.
	 	   	super.onCreateOptionsMenu(menu, inflater);
	 		inflater.inflate(R.menu.main, menu);
	 		
	 	}
	    
	    /**
	     * Writes the paging cursor, scroll position, category id, active mode flag and the
	     * flattened list for the active mode. It then keeps the bundle in mSavedInstanceState, so
	     * onStart can read it if it runs again before the fragment is recreated.
	     */
	    @Override
		public void onSaveInstanceState(Bundle outState) 
		{
			super.onSaveInstanceState(outState);
			TAG = "onSaveInstanceState";
			Log.d(MODULE, TAG);
			try {
					if(MainActivity.isMyContactFlag)
					{ 
					      outState.putInt(ARG_BS_LIST_POSITION,mSelectedPosition);
						  outState.putInt(ARG_LAST_LIST_SIZE,LastListSize); 
						  outState.putInt(ARG_LAST_REC_NO,LastRecordNo);				  
						  outState.putString(ARG_CATEGORY_ID,Str_CategoryId);
					      outState.putBoolean(ARG_MY_CONTACT,MainActivity.isMyContactFlag);
					      Log.d(MODULE, TAG + " Business List Position Saved "+ mSelectedPosition);
					      Log.d(MODULE, TAG + " Last List Size Saved "+ mSelectedPosition);
					      Log.d(MODULE, TAG + " Last Record No Saved "+ LastRecordNo);
					      Log.d(MODULE, TAG + " Category Id Saved "+ Str_CategoryId);
						  SetTotalContactList();
						  outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalContacts);
					}	
					else if(MainActivity.isAllAccountFlag)
					{   
					   outState.putInt(ARG_BS_LIST_POSITION,mSelectedPosition);
					   outState.putInt(ARG_LAST_LIST_SIZE,LastListSize); 
					   outState.putInt(ARG_LAST_REC_NO,LastRecordNo);				  
					   outState.putString(ARG_CATEGORY_ID,Str_CategoryId);
				       outState.putBoolean(ARG_ALL_ACCOUNTS,MainActivity.isAllAccountFlag);
				       Log.d(MODULE, TAG + " Business List Position Saved "+ mSelectedPosition);
				       Log.d(MODULE, TAG + " Last List Size Saved "+ mSelectedPosition);
				       Log.d(MODULE, TAG + " Last Record No Saved "+ LastRecordNo);
				       Log.d(MODULE, TAG + " Category Id Saved "+ Str_CategoryId);
					   SetTotalCategoryList();
					   outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalCategory);
					}
					else 
					{
					   outState.putInt(ARG_BS_LIST_POSITION,mSelectedPosition);
					   outState.putInt(ARG_LAST_LIST_SIZE,LastListSize);
					   outState.putInt(ARG_LAST_REC_NO,LastRecordNo);
					   outState.putString(ARG_CATEGORY_ID,Str_CategoryId);
					   outState.putBoolean(ARG_MY_ACCOUNT,MainActivity.isMyAccountFlag);
					   Log.d(MODULE, TAG + " Business List Position Saved "+ mSelectedPosition);
					   Log.d(MODULE, TAG + " Last List Size Saved "+ mSelectedPosition);
					   Log.d(MODULE, TAG + " Last Record No Saved "+ LastRecordNo);
					   Log.d(MODULE, TAG + " Category Id Saved "+ Str_CategoryId);
					   SetTotalBusinessList();
					   outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
					   
					}
				 mSavedInstanceState = outState;
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}catch (OutOfMemoryError e) {
				}
			
		}
	    
	    /**
	     * Builds the same contents as onSaveInstanceState into a new Bundle. The navigation
	     * methods store it in the arguments before leaving this screen.
	     */
	    public Bundle getSavedState()
	    {    
	    	Bundle outState = new Bundle();
		    TAG = "getSavedState";
			Log.d(MODULE, TAG);
			try 
			{
					if(MainActivity.isMyContactFlag)
					{ 
					      outState.putInt(ARG_BS_LIST_POSITION,mSelectedPosition);
						  outState.putInt(ARG_LAST_LIST_SIZE,LastListSize); 
						  outState.putInt(ARG_LAST_REC_NO,LastRecordNo);				  
						  outState.putString(ARG_CATEGORY_ID,Str_CategoryId);
					      outState.putBoolean(ARG_MY_CONTACT,MainActivity.isMyContactFlag);
					      Log.d(MODULE, TAG + " Business List Position Saved "+ mSelectedPosition);
					      Log.d(MODULE, TAG + " Last List Size Saved "+ mSelectedPosition);
					      Log.d(MODULE, TAG + " Last Record No Saved "+ LastRecordNo);
					      Log.d(MODULE, TAG + " Category Id Saved "+ Str_CategoryId);
						  SetTotalContactList();
						  outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalContacts);
						  	
					}	
					else if(MainActivity.isAllAccountFlag)
					{
					    outState.putInt(ARG_BS_LIST_POSITION,mSelectedPosition);
					    outState.putInt(ARG_LAST_LIST_SIZE,LastListSize); 
					    outState.putInt(ARG_LAST_REC_NO,LastRecordNo);				  
					    outState.putString(ARG_CATEGORY_ID,Str_CategoryId);
					    outState.putBoolean(ARG_ALL_ACCOUNTS,MainActivity.isAllAccountFlag);
					    Log.d(MODULE, TAG + " Business List Position Saved "+ mSelectedPosition);
					    Log.d(MODULE, TAG + " Last List Size Saved "+ mSelectedPosition);
					    Log.d(MODULE, TAG + " Last Record No Saved "+ LastRecordNo);
					    Log.d(MODULE, TAG + " Category Id Saved "+ Str_CategoryId);
						SetTotalCategoryList();
						outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalCategory);
						
					}
					else 
					{
					   outState.putInt(ARG_BS_LIST_POSITION,mSelectedPosition);
					   outState.putInt(ARG_LAST_LIST_SIZE,LastListSize);
					   outState.putInt(ARG_LAST_REC_NO,LastRecordNo);
					   outState.putString(ARG_CATEGORY_ID,Str_CategoryId);
					   outState.putBoolean(ARG_MY_ACCOUNT,MainActivity.isMyAccountFlag);
					   Log.d(MODULE, TAG + " Business List Position Saved "+ mSelectedPosition);
					   Log.d(MODULE, TAG + " Last List Size Saved "+ mSelectedPosition);
					   Log.d(MODULE, TAG + " Last Record No Saved "+ LastRecordNo);
					   Log.d(MODULE, TAG + " Category Id Saved "+ Str_CategoryId);
					   SetTotalBusinessList();
					   outState.putParcelableArrayList(ARG_BS_LIST, Lst_TotalBusiness);
					   
					}
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}catch (OutOfMemoryError e) {
				}
				return outState;
			
		}
	    
	    
		/**
		 * Reports every options item as handled without acting on it.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
			item.getItemId();
		    return true;
				
		}	   	
		
		/**
		 * Builds a new popup each time it is called, listing the More menu entries under the
		 * action bar's More button. measure(0, 0) gives the list its natural size before the popup
		 * width is fixed from the more_menu_width dimension.
		 */
		public void ShowMoreMenu()
		{
			TAG = "ShowMoreMenu";
			Log.d(MODULE, TAG);
			popupWindow = new PopupWindow(mActivity);
			Drawable d =  AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example,mActivity);
			popupWindow.setBackgroundDrawable(d);
			ListView popupView = new ListView(mActivity);
			popupView.setAdapter(_AdapterMoreMenu);
			Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
			popupWindow.setFocusable(true);
			popupWindow.setContentView(popupView);
			popupView.setLayoutParams
			         (new LinearLayout.LayoutParams
			        		 (LinearLayout.LayoutParams.WRAP_CONTENT,
			        		 LinearLayout.LayoutParams.WRAP_CONTENT));
			popupView.measure(0, 0);
		    popupView.setOnItemClickListener(_OnMoreItemClickListener);
		    popupWindow.setWidth((int)getResources().getDimension(R.dimen.more_menu_width));
		    popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT); 
		    
		    popupView.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
			popupWindow.showAsDropDown(Btn_More);
		}	
		/**
		 * Handles a business page from LoadBusinessList by code. Code 1 with success appends the
		 * page, updates the footer and advances LastRecordNo. Code 2 appends the rows, removes the
		 * footer and leaves LastRecordNo unchanged. Codes 3 or 4 and 5 or 6 only show a toast, and
		 * any other code does nothing.
		 */
		@Override
		public void onBusListLoaded(boolean _IsSuccess,
				ArrayList<BusinessListClass> BusinessList, int code) {
			TAG = "onBusListLoaded";
			Log.d(MODULE, TAG);
			// Example: with LastRecordNo at 1, a code 1 result of 20 rows keeps the footer and
			// moves LastRecordNo to 21 for the next request.
			if(_IsSuccess && code == 1)
			{
				Log.d(MODULE, TAG + " Successfully loaded the business list size is - " + BusinessList.size());
				LastListSize = BusinessList .size();;
			 	if (LV_BusinessList != null) 
			 	{ 
				 	 AddLoadMoreButton(LastListSize);
				 	 Lst_Business = BusinessList;
				 	 LastRecordNo = LastRecordNo + LastListSize;
				 	 LoadItems();
				 	 LV_Alphabets.setVisibility(View.VISIBLE);
				 	
			 	}          
			}	
			else if(code == 2)
			{
				Log.d(MODULE, TAG + " Successfully loaded the business list but size is - " + BusinessList.size());
			 	 Lst_Business = BusinessList;
			 	 LoadItems();
			 	 if(LV_BusinessList.getFooterViewsCount() > 0)
			 	 {
			 		Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
			 		LV_BusinessList.removeFooterView(BtnLoadMore);	
			 	}
			 	LV_Alphabets.setVisibility(View.VISIBLE);
						
			}
			else if (code == 3 || code == 4) 
			{
				Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
			}
			else if (code == 5 || code == 6) 
			{
				Toast.makeText(mContext, " Sorry,could not load business list.", Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * Required by BusLstListener; it has no body here.
		 */
		@Override
		public void onBusDetailLoaded(boolean _IsSuccess,
				BusinessListClass BusinessDetail, int code) {
			
			
		}
		/**
		 * Contact counterpart of onBusListLoaded, with the same code handling, feeding
		 * LoadContactItems.
		 */
		@Override
		public void onContListLoaded(boolean _IsSuccess,
				ArrayList<MyContactClass> ContactList, int code) {
			TAG = "onContListLoaded";
			Log.d(MODULE, TAG);
			try {
				if(_IsSuccess && code == 1)
				{
					Log.d(MODULE, TAG + " Successfully loaded the contact list size is - " + ContactList.size());
					LastListSize = ContactList .size();;
				 	if (LV_BusinessList != null) 
				 	{ 
					 	 AddLoadMoreButton(LastListSize);
					 	 Lst_MyContact = ContactList;
					 	 LastRecordNo = LastRecordNo + LastListSize;
					 	 LoadContactItems();
					 	 LV_Alphabets.setVisibility(View.VISIBLE);
					 	
				 	}          
				}	
				else if(code == 2)
				{
					Log.d(MODULE, TAG + " Successfully loaded the contact list but size is - " + ContactList.size());
				 	 Lst_MyContact = ContactList;
				 	 LoadContactItems();
				 	 if(LV_BusinessList.getFooterViewsCount() > 0)
				 	 {
				 		Log.d(MODULE, TAG + " Footer view count >>> " + LV_BusinessList.getFooterViewsCount());
				 		LV_BusinessList.removeFooterView(BtnLoadMore);	
				 	}
				 	LV_Alphabets.setVisibility(View.VISIBLE);
							
				}
				else if (code == 3 || code == 4) 
				{
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
				}
				else if (code == 5 || code == 6) 
				{
					Toast.makeText(mContext, " Sorry,could not load contact list.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}catch (OutOfMemoryError e) {
			}	
		}

		/**
		 * Every handled code, including the failure codes after their toast, passes the returned
		 * list to LoadItems(ArrayList), which replaces the whole list content. Codes outside 1 to
		 * 6 are ignored.
		 */
		@Override
		public void onCatListLoaded(boolean _IsSuccess,
				ArrayList<CategoryClass> CategoryList, int code) {
			TAG = "onCatListLoaded";
			Log.d(MODULE, TAG);
			try {
				if(_IsSuccess && code == 1)
				{
					Log.d(MODULE, TAG + " Successfully loaded the business list size is - " + CategoryList.size());
				    LoadItems(CategoryList);	 
				}	
				else if(code == 2)
				{
					Log.d(MODULE, TAG + " Successfully loaded the business list but size is - " + CategoryList.size());
					LoadItems(CategoryList);
				}
				else if (code == 3 || code == 4) 
				{
					Toast.makeText(mContext, " Turn on your network connection.", Toast.LENGTH_SHORT).show();
					LoadItems(CategoryList);
				}
				else if (code == 5 || code == 6) 
				{
					Toast.makeText(mContext, " Sorry,could not load category list.", Toast.LENGTH_SHORT).show();
					LoadItems(CategoryList);
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}catch (OutOfMemoryError e) {
			}	
		}
		
			
}
