/*
 * Lists project categories read from the local category table, reloading them in onStart and again
 * when the add/edit dialog calls onTaskAddedToCat. The floating button opens
 * DialogFragAddEditCategory with no arguments, and tapping a row opens it with that category's id
 * and name; both set this fragment as the dialog's target. An animated chat icon in the action
 * bar's custom view is shown when unread project chat exists, or when a local
 * "tkproject.action.message" broadcast arrives between onResume and onPause. Tapping that icon
 * replaces the content frame with FragmentProjects.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.ProjectCategoryListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;

import java.util.ArrayList;

@SuppressLint("LongLogTag")
public class FragmentProjectCategoryView extends Fragment implements DialogFragAddEditCategory.onTaskAddedToCat{

	/**
	 * Extra key under which the broadcast carries the ItemMessage for the new chat message.
	 */
	static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
	public static final String MODULE = "FragmentProjectCategoryView";
	public static String TAG = "";
	Context mContext;
	ActionBarActivity mActivity;
	private Typeface tf_dosis_book;
	
	/**
	 * Used as both the fragment tag and the back-stack name when the project listing is opened.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Starts as the child fragment manager in onCreate but is replaced in onStart by the
	 * activity's manager, so dialogs and the listing transaction go through the activity.
	 */
	private FragmentManager mManager;
	
	ListView listView_ProjectsCategory;
	private ProjectCategoryListAdapter mAdapterProjectsCategory;
	/**
	 * Replaced with a fresh list on each reload rather than changed in place.
	 */
	ArrayList<ProjectCategory> objLstCategory = new ArrayList<ProjectCategory>();
	
	TextView lbl_Empty;
	FloatingActionButton fab;
	 
	//For Push Notification
	private ImageView chatAnim;
	LocalBroadcastManager mLocalBroadcastManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// The cast requires the host to be an ActionBarActivity; otherwise the exception is
			// reported and mActivity stays null.
			mActivity = (ActionBarActivity) getActivity();
			mManager = getChildFragmentManager();
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);

			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		view = inflater
				.inflate(R.layout.fragment_project_categoryview, container, false);

		TAG = "onCreateView:";
		
		try {
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			// This fragment adds no items to the options menu.
			setHasOptionsMenu(false);
	
			if (view != null) {
				initUI(view);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

		return view;
	}

	private void initUI(View _v) {
		TAG = "initUI";
		Log.d(MODULE, TAG);

		try {
			
			listView_ProjectsCategory = (ListView) _v.findViewById(R.id.listView_ProjectsCategory);
			lbl_Empty = (TextView) _v.findViewById(R.id.lblEmpty);
			
			fab = (FloatingActionButton) _v.findViewById(R.id.fab);
			
			// Needs the action bar to have a custom view holding chatAnim, and the cast below
			// needs chat_anim to be an animation drawable; the animation starts each time the view
			// is built, whether or not the icon is visible.
			chatAnim = (ImageView) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.chatAnim);
			chatAnim.setImageResource(R.drawable.chat_anim);
			AnimationDrawable frameAnimation = (AnimationDrawable) chatAnim
					.getDrawable();
			frameAnimation.start();
			
			
			chatAnim.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 
					GotoFragmentProjectListing();
				}
			});
			
			// The title is set on the shared action bar view, so it replaces whatever title the
			// previous screen set.
			setAppTitle();
		} catch (Exception e) {
			
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);

		try {
			TextView textViewAppTitle = (TextView) mActivity.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			Typeface tf_Accom = Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Light.ttf");
			textViewAppTitle.setTypeface(tf_Accom);
			
			textViewAppTitle.setText("Projects Categories");
	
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
			
			// From here on, transactions and dialogs use the activity's fragment manager, so the
			// replace in GotoFragmentProjectListing targets content_frame in the activity layout.
			mManager = mActivity.getSupportFragmentManager();
			
			AppProjectCategory objHelper = new AppProjectCategory(mContext);
			// Reading again on every start makes categories added or edited elsewhere appear when
			// the user returns.
			objLstCategory = objHelper.getAllCategory();
			
			LoadItems();
			SetListeners();
			
			//For Push Notification
			checkOtherProjectHasUnread();
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}
	
	private void checkOtherProjectHasUnread() {
		// Only ever makes the icon visible; nothing in this class hides it again.
		AppChatHistoryProjects objHelper = new AppChatHistoryProjects(mContext);
		boolean isUnReadChatInMyProjects = objHelper.isUnReadChatInMyProjects();
		
		if (isUnReadChatInMyProjects == true)
			chatAnim.setVisibility(View.VISIBLE);
	}
	
	//For Push Notification
	@Override
	public void onResume() {
		// Registering here and unregistering in onPause keeps the receiver active only while the
		// fragment is resumed, and avoids a second registration on each resume.
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("tkproject.action.message");
	    mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
	    super.onResume();
	}

	@Override
	public void onPause() {
	    try {
	        if (mBroadcastReceiver != null)
	        	mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
	    } catch (Exception pE) {
	    	pE.printStackTrace();
	    }
	    super.onPause();
	}
	
	//For Push Notification
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Must match the action added to the filter in onResume.
			if (intent.getAction().equals("tkproject.action.message")) {
				ItemMessage project = intent.getParcelableExtra(ARGUMENT_MESSAGE);
				// For user types "1" and "5", any message shows the icon, and the sound plays only
				// if isProjectAvailable finds the project locally. For other types, both need
				// getMyProjectList to return at least one entry: a project the user is not on
				// returns an empty list, so nothing happens.
				if(AppUtils.G_USERTYPE.equals("1")||AppUtils.G_USERTYPE.equals("5")) {
					
					chatAnim.setVisibility(View.VISIBLE);	
					AppProjectHelper objHelper = new AppProjectHelper(mContext);
					boolean isVisible = objHelper.isProjectAvailable(project.getProjectID());
					if(isVisible) {
						try {
							// The "notification_alert" preference defaults to true, so the sound
							// plays unless the user has turned it off.
							boolean iStalert = AppUtils.getAppPreference().getBoolean("notification_alert", true);
							
							if(iStalert) {
								Uri notification = RingtoneManager
			    				        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
								Ringtone r = RingtoneManager.getRingtone(mContext, notification);
								r.play();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}else{
					AppProjectHelper objHelper = new AppProjectHelper(mContext);
					if( objHelper.getMyProjectList( project.getProjectID() ).size() > 0 )
					{
						chatAnim.setVisibility(View.VISIBLE);	
						
						try {
							boolean iStalert = AppUtils.getAppPreference().getBoolean("notification_alert", true);
							if(iStalert) {
								Uri notification = RingtoneManager
			    				        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
								Ringtone r = RingtoneManager.getRingtone(mContext, notification);
								r.play();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}
			
		}
		
	};
	
	
	@Override
	public void onDestroy() {
		TAG = "onDestroy:\t";
		Log.d(MODULE, TAG);
		super.onDestroy();
	}
	
	private void LoadItems()
	{
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		
		// A new adapter is built on every load, so the list never keeps stale rows from an earlier
		// adapter.
		mAdapterProjectsCategory = new ProjectCategoryListAdapter(mActivity, objLstCategory);
		mAdapterProjectsCategory.notifyDataSetChanged();
		
		// With no categories the list is hidden and the empty label shown; the new adapter is
		// attached only when there is at least one row.
		if(mAdapterProjectsCategory.getCount() == 0){
			
			listView_ProjectsCategory.setVisibility(View.GONE);
			lbl_Empty.setVisibility(View.VISIBLE);

		}else if(mAdapterProjectsCategory.getCount() > 0){
			
			listView_ProjectsCategory.setAdapter(mAdapterProjectsCategory);
			
			lbl_Empty.setVisibility(View.GONE);
			listView_ProjectsCategory.setVisibility(View.VISIBLE);			
		}
	}
	
	//==============================================================================================//
	//								UI CLICK LISTENER IMPLEMENTATION
	//==============================================================================================//
	
	private void SetListeners()
	{
		// Called from every onStart, so listeners are reattached each time, and the keyboard is
		// hidden once the screen is ready.
		fab.setOnClickListener(_OnClickListener);
		listView_ProjectsCategory.setOnItemClickListener(_OnItemClickListener);
		listView_ProjectsCategory.setOnScrollListener(_OnScrollListener);
		
		HideKeyBoard();
	}
	
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			try {
				if (v.getId() == R.id.fab) {
					
					DialogFragAddEditCategory newFragment = new DialogFragAddEditCategory();
					// Targets this fragment with request code 1 so the dialog can reach it; the
					// same targeting is used for both adding and editing.
					newFragment.setTargetFragment(FragmentProjectCategoryView.this, 1);
					newFragment.show(mManager, "Sample Fragment");
				}
			}catch(Exception e){
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};
	
	
	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parentView, View itemView,
				int position, long rowID) {

			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);

			HideKeyBoard();
			
			// Reads the row through the list's own adapter and passes that category's id and name,
			// so the dialog opens filled in for editing.
			ProjectCategory pc = (ProjectCategory) parentView.getAdapter().getItem(position);
			DialogFragAddEditCategory newFragment = new DialogFragAddEditCategory();
			Bundle bundle = new Bundle();
			bundle.putString("ProjectCategoryID", pc.getProjectCategoryId());
			bundle.putString("ProjectCategoryName", pc.getProjectCategoryName());
			newFragment.setArguments(bundle);
			newFragment.setTargetFragment(FragmentProjectCategoryView.this, 1);
			newFragment.show(mManager, "Sample Fragment");
			

		}
	};
	
	/**
	 * Both callbacks are empty, so scrolling has no effect beyond the default.
	 */
	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	};
	
	public void HideKeyBoard() {
		
		try {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Any failure, such as getView returning null before the view exists, is printed and
			// otherwise ignored.
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void GotoFragmentProjectListing()
	{
		TAG = "GotoFragmentProjectListing";
		Log.d(MODULE, TAG);
		try {
			// Using the same string as tag and back-stack name lets the back button return to this
			// category list.
			FRAGMENT_TITLE = "GotoFragmentProjectListing";
			
			FragmentProjects newFragment = new FragmentProjects();
			Bundle bundle = new Bundle();
			newFragment.setArguments(bundle);
			
			FragmentTransaction trans = mManager.beginTransaction();
			
			trans.replace(R.id.content_frame, newFragment, FRAGMENT_TITLE);
			trans.addToBackStack(FRAGMENT_TITLE);

			trans.commit();
			
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		}
	}
	
	//==============================================================================================//
	//										Interface Implementation
	//==============================================================================================//
	
	@Override
	public void onTaskAddedToCat(){
		// Called by the dialog after a change; it reads the table again and rebuilds the adapter
		// so the list shows the change.
		AppProjectCategory objHelper = new AppProjectCategory(mContext);
		objLstCategory = objHelper.getAllCategory();
		LoadItems();
	}

}
