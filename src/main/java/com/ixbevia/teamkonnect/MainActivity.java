package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.ExpandableMenuListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MainMenu;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.SyncListener;
import com.ixbevia.teamkonnect.service.SignalRService;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen after login. It hosts the screens in R.id.content_frame, under an action bar whose
 * custom view holds the title, the More button and the chat animation that the screens look up,
 * and it opens each top-level screen from the navigation drawer (MainMenu items shown by
 * ExpandableMenuListAdapter). Started with "autosync" it runs a sync first; started from a
 * notification ("nFlag") it opens the notification list.
 */
public class MainActivity extends ActionBarActivity implements SyncListener, FragmentSettingsClassic.SignalRMessageListener,
		NotificationCountListener {
	Context mContext;
	Activity mActivity;
	public static final String MODULE = "MainActivity";
	public static String TAG = "";

	// Which list the business and contact screens show. FragmentCategoryList sets them from its
	// arguments; My Contacts is the default.
	public static boolean isMyContactFlag = true;
	public static boolean isMyAccountFlag = false;
	public static boolean isAllAccountFlag = false;

	private static final String NOTIFICATIONS_TITLE = "Notifications";
	// The notifications entry and the drawer adapter, so the count can be shown from any screen.
	private static MainMenu mNotificationMenu;
	private static ExpandableMenuListAdapter mMenuAdapter;

	private FragmentManager mManager;
	private DrawerLayout mDrawerLayout;
	private ExpandableListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private ArrayList<MainMenu> Lst_Menu = new ArrayList<MainMenu>();
	private ArrayList<List<MainMenu>> Lst_SubMenu = new ArrayList<List<MainMenu>>();
	private MainMenu mSelectedMenu;

	/** Remote wipe (SyncProcess) asks the running screens to close with this action. */
	private final BroadcastReceiver mCloseReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			TAG = "mCloseReceiver";
			Log.d(MODULE, TAG);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = this;
		mActivity = this;
		try {
			mManager = getSupportFragmentManager();
			setAppTitle();
			initMenu();

			LocalBroadcastManager.getInstance(mContext).registerReceiver(mCloseReceiver,
					new IntentFilter("com.ixbevia.teamkonnect.action.close"));

			// The chat service connects for the signed-in user.
			startService(new Intent(mContext, SignalRService.class));

			// On recreation the fragment manager restores the back stack itself, so opening a
			// first screen again would stack a second one.
			if (savedInstanceState == null) {
				MainMenu first = firstScreen();
				// Falls back to the first screen if the menu has no notifications entry.
				if (getIntent().getBooleanExtra("nFlag", false) && mNotificationMenu != null) {
					first = mNotificationMenu;
				}
				if (first != null) {
					showMenuScreen(first);
				}
				if (getIntent().getBooleanExtra("autosync", false)) {
					runSync();
				}
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#131313")));
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setCustomView(R.layout.actionbar_main);
		// Together with setHomeButtonEnabled this shows the home button that the drawer toggle
		// uses as its indicator.
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
	}

	/**
	 * One drawer entry per top-level screen, that is per screen no other screen opens.
	 */
	private void initMenu() {
		TAG = "initMenu";
		Log.d(MODULE, TAG);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		Lst_Menu.clear();
		Lst_SubMenu.clear();
		// The entry is static and outlives the activity instance, so it is cleared before the menu
		// is rebuilt to avoid pointing at an item of an earlier instance.
		mNotificationMenu = null;

		// Lst_Menu and Lst_SubMenu stay parallel: index i in one is the group or entry at index i
		// in the other. addMenu adds an empty sub-list and addGroup adds an item without a screen
		// to keep the two aligned.
		addMenu("Task Manager", FragmentTaskManager.class, null);

		List<MainMenu> jobs = new ArrayList<MainMenu>();
		addSubMenu(jobs, "Job List", FragmentJobListing.class, null);
		addSubMenu(jobs, "Schedule", FragmentJobSechdule.class, null);
		addGroup("Jobs Manager", jobs);

		List<MainMenu> business = new ArrayList<MainMenu>();
		addSubMenu(business, "My Contacts", FragmentCategoryList.class, accountArgs(true, false, false));
		addSubMenu(business, "My Accounts", FragmentCategoryList.class, accountArgs(false, true, false));
		addSubMenu(business, "All Accounts", FragmentCategoryList.class, accountArgs(false, false, true));
		addGroup("Business Listings", business);

		List<MainMenu> sales = new ArrayList<MainMenu>();
		addSubMenu(sales, "Opportunities", FragmentOpportunityCategoryList.class, null);
		addSubMenu(sales, "Sales Pipeline", FragmentSalesPipeline.class, null);
		addGroup("Sales", sales);

		addMenu("Projects", FragmentProjects.class, null);
		addMenu("Global Search", FragmentGlobalSearch.class, null);
		mNotificationMenu = addMenu(NOTIFICATIONS_TITLE, FragmentNotificationList.class, null);
		addMenu("Video Assist", FragmentVideoAssist.class, null);
		addMenu("Case Manager", FragmentCaseManager.class, null);
		addMenu("PMS", FragmentPMS.class, null);

		List<MainMenu> settings = new ArrayList<MainMenu>();
		addSubMenu(settings, "Settings", FragmentSettingsClassic.class, null);
		addSubMenu(settings, "Edit Profile", FragmentEditUserProfile.class, null);
		addSubMenu(settings, "Change Password", FragmentChangePassword.class, null);
		addGroup("Settings", settings);

		mMenuAdapter = new ExpandableMenuListAdapter(mContext, Lst_Menu, Lst_SubMenu);
		mDrawerList.setAdapter(mMenuAdapter);
		mDrawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// A top-level entry with a screen opens it directly and consumes the click, so it
				// never expands its empty sub-list.
				MainMenu item = Lst_Menu.get(groupPosition);
				if (item.getFragment() == null) {
					// A group only opens and closes its sub-entries.
					return false;
				}
				showMenuScreen(item);
				return true;
			}
		});
		mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				showMenuScreen(Lst_SubMenu.get(groupPosition).get(childPosition));
				return true;
			}
		});

		mDrawerToggle = new ActionBarDrawerToggle(mActivity, mDrawerLayout, R.string.app_name, R.string.app_name);
		mDrawerLayout.addDrawerListener(mDrawerToggle);
	}

	/** The first entry that opens a screen: a top-level entry or the first one of a group. */
	private MainMenu firstScreen() {
		// A group without a screen and without sub-entries is skipped; null comes back only when
		// no entry has a screen.
		for (int i = 0; i < Lst_Menu.size(); i++) {
			if (Lst_Menu.get(i).getFragment() != null) {
				return Lst_Menu.get(i);
			}
			if (!Lst_SubMenu.get(i).isEmpty()) {
				return Lst_SubMenu.get(i).get(0);
			}
		}
		return null;
	}

	private Bundle accountArgs(boolean isMyContact, boolean isMyAccount, boolean isAllAccount) {
		Bundle args = new Bundle();
		args.putBoolean("IsMyCon", isMyContact);
		args.putBoolean("IsMyAcc", isMyAccount);
		args.putBoolean("IsAllAcc", isAllAccount);
		return args;
	}

	private MainMenu createMenu(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
		MainMenu item = new MainMenu();
		item.setMenuTitle(title);
		// The screens keep their state in their arguments, so each gets a Bundle.
		item.setFragment(Fragment.instantiate(mContext, fragmentClass.getName(), args == null ? new Bundle() : args));
		return item;
	}

	private MainMenu addMenu(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
		MainMenu item = createMenu(title, fragmentClass, args);
		Lst_Menu.add(item);
		Lst_SubMenu.add(new ArrayList<MainMenu>());
		return item;
	}

	private void addSubMenu(List<MainMenu> group, String title, Class<? extends Fragment> fragmentClass, Bundle args) {
		group.add(createMenu(title, fragmentClass, args));
	}

	private void addGroup(String title, List<MainMenu> subMenu) {
		MainMenu group = new MainMenu();
		group.setMenuTitle(title);
		Lst_Menu.add(group);
		Lst_SubMenu.add(subMenu);
	}

	/**
	 * Opens the entry's screen as the only one on the back stack, named by its title, and marks
	 * the entry selected.
	 */
	private void showMenuScreen(MainMenu item) {
		TAG = "showMenuScreen";
		Log.d(MODULE, TAG + " " + item.getMenuTitle());
		try {
			Fragment template = item.getFragment();
			// A fresh instance is built from the template's class with a copy of its arguments on
			// every opening, so whatever the screen writes into its arguments leaves the drawer
			// entry's template untouched and the next opening starts from the entry's own values.
			Fragment fragment = Fragment.instantiate(mContext, template.getClass().getName(),
					new Bundle(template.getArguments()));

			// One entry at a time: a screen that replaced a frame inside another screen is undone
			// before the screen holding that frame.
			while (mManager.getBackStackEntryCount() > 0) {
				mManager.popBackStackImmediate();
			}
			FragmentTransaction fragmentTransaction = mManager.beginTransaction();
			// The title is both the fragment tag and the back-stack name; for the notifications
			// entry it carries the unread count, e.g. "Notifications (3)".
			fragmentTransaction.replace(R.id.content_frame, fragment, item.getMenuTitle());
			fragmentTransaction.addToBackStack(item.getMenuTitle());
			// After this commit the back stack holds exactly one entry, which onBackPressed relies
			// on to decide when to finish.
			fragmentTransaction.commit();

			// The bar shows the entry's title; a screen that uses More turns it on with its own handler.
			View bar = getSupportActionBar().getCustomView();
			((TextView) bar.findViewById(R.id.textViewAppTitle)).setText(item.getMenuTitle());
			bar.findViewById(R.id.btnMore).setVisibility(View.GONE);
			bar.findViewById(R.id.btnMore).setOnClickListener(null);

			selectMenu(item);
			mDrawerLayout.closeDrawer(mDrawerList);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	private void selectMenu(MainMenu selected) {
		for (int i = 0; i < Lst_Menu.size(); i++) {
			// A group is marked selected when the chosen entry is one of its sub-entries, so the
			// group stays highlighted along with the child.
			boolean inGroup = Lst_SubMenu.get(i).contains(selected);
			Lst_Menu.get(i).setSelected(Lst_Menu.get(i) == selected || inGroup);
			for (MainMenu sub : Lst_SubMenu.get(i)) {
				sub.setSelected(sub == selected);
			}
		}
		mSelectedMenu = selected;
		mMenuAdapter.notifyDataSetChanged();
	}

	/** Shows the count of unread notifications on the drawer's notifications entry. */
	public static void updateNotificationCount(int count) {
		TAG = "updateNotificationCount";
		Log.d(MODULE, TAG + " " + count);
		// The entry exists only once initMenu has run, so a count that arrives earlier is dropped.
		if (mNotificationMenu == null) {
			return;
		}
		// A count of 3 gives "Notifications (3)"; zero or a negative count gives the plain title.
		// The title also becomes the bar title and back-stack name the next time this entry is
		// opened.
		mNotificationMenu.setMenuTitle(count > 0 ? NOTIFICATIONS_TITLE + " (" + count + ")" : NOTIFICATIONS_TITLE);
		if (mMenuAdapter != null) {
			mMenuAdapter.notifyDataSetChanged();
		}
	}

	/** The unread count that LoadNotificationCount, started by the task screens, hands to the host. */
	@Override
	public void onNotificationCountLoaded(boolean status, int count, int mTag) {
		updateNotificationCount(count);
	}

	/** FragmentSettingsClassic's host: tells the chat hub that the user signs out. */
	@Override
	public void sendLogoutUser(String userId) {
		SignalRService service = MyApplication.getInstance().mService;
		// The service field is null while the chat service is not connected; the logout notice is
		// then not sent.
		if (service != null) {
			service.sendLogoutUser(userId);
		}
	}

	/** The sync that ActivityLogin asks for with "autosync"; a first sync when none ran before. */
	private void runSync() {
		TAG = "runSync";
		Log.d(MODULE, TAG);
		if (!AppUtils.isNetworkAvail(mContext)) {
			Toast.makeText(mContext, getString(R.string.toast_no_wifi), Toast.LENGTH_SHORT).show();
			return;
		}
		// A missing user or a missing date both count as no previous sync.
		String prevSyncDate = "";
		UserClass user = new AppUserHelper(mContext).getUserDetail(AppUtils.G_USERID);
		if (user != null && user.getPrevSyncDt() != null) {
			prevSyncDate = user.getPrevSyncDt();
		}
		// The first-sync flag is true when no previous sync date is stored for the user.
		new SyncProcess(mContext, prevSyncDate.equals(""), true, this, false).execute();
	}

	@Override
	public void onSyncProcessCompleted(boolean isCompleted, String message) {
		TAG = "onSyncProcessCompleted";
		Log.d(MODULE, TAG + " " + isCompleted + " " + message);
		try {
			if (message != null && !message.equals("")) {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
			// The screen on show reads the local database, so it is opened again with the new data.
			if (isCompleted && mSelectedMenu != null && !isFinishing()) {
				showMenuScreen(mSelectedMenu);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (mDrawerToggle != null) {
			// Brings the drawer indicator in line with the drawer's restored open or closed state.
			mDrawerToggle.syncState();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mDrawerToggle != null) {
			mDrawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle handles the home button first, so tapping it opens or closes the drawer.
		if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		TAG = "onBackPressed";
		Log.d(MODULE, TAG);
		try {
			// Back closes an open drawer before it touches the screens.
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else if (mManager.getBackStackEntryCount() <= 1) {
				// Only the menu screen is left; popping it would leave the frame empty.
				finish();
			} else {
				// This pop is asynchronous, unlike the immediate pops in showMenuScreen.
				mManager.popBackStack();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the ended activity no longer receives the
		// close action.
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCloseReceiver);
		super.onDestroy();
	}
}
