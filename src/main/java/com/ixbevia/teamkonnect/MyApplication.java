package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.ixbevia.teamkonnect.broadcast.receiver.ConnectivityReceiver;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.classes.AllUsersClass;
import com.ixbevia.teamkonnect.pojo.ItemOnlineUsers;
import com.ixbevia.teamkonnect.service.SignalRService;

import java.util.ArrayList;

/**
 * The application: gives the app context to code that has none, tracks whether one of the app's
 * activities is in front, keeps the chat service (SignalRService) bound and the online state of
 * the users it reports, and hands connectivity changes to the listener the chat service sets.
 */
public class MyApplication extends Application {

	/**
	 * MODULE is the log tag for this class; TAG is prefixed to each message and holds the name of
	 * the method that last set it.
	 */
	public static final String MODULE = "MyApplication";
	public static String TAG = "";

	private static MyApplication mInstance;
	private static boolean activityVisible;

	/** The bound chat service; null until the binding is made. */
	public SignalRService mService;

	private final ArrayList<ItemOnlineUsers> Lst_OnlineUsers = new ArrayList<ItemOnlineUsers>();
	private final ConnectivityReceiver mConnectivityReceiver = new ConnectivityReceiver();

	private final ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			TAG = "onServiceConnected";
			Log.d(MODULE, TAG);
			// The binder is the service's LocalBinder; a host that hands over no binder leaves
			// mService unset.
			if (service instanceof SignalRService.LocalBinder) {
				mService = ((SignalRService.LocalBinder) service).getService();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			TAG = "onServiceDisconnected";
			Log.d(MODULE, TAG);
			mService = null;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		// getInstance and getAppContext read this field, so both give null or throw until onCreate
		// has run.
		mInstance = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				// One flag covers every activity. Moving between two of the app's activities
				// pauses the old one before resuming the new one, so the flag is false for a
				// moment.
				activityVisible = true;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				activityVisible = false;
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		// Registering the receiver and binding the service share one try, so an exception from
		// registerReceiver also skips the bind and leaves mService null.
		try {
			registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			bindService(new Intent(this, SignalRService.class), mConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	public static synchronized MyApplication getInstance() {
		return mInstance;
	}

	public static Context getAppContext() {
		return mInstance.getApplicationContext();
	}

	/** True while one of the app's activities is resumed. */
	public static boolean isActivityVisible() {
		return activityVisible;
	}

	public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
		// The listener is held in a static field on the receiver, so each call replaces the
		// listener set before it.
		ConnectivityReceiver.connectivityReceiverListener = listener;
	}

	/**
	 * Every known user with the online state the chat service last reported for them. The list is
	 * filled from the synced users (all offline) the first time it is asked for.
	 */
	public ArrayList<ItemOnlineUsers> getAllOnlineUsers() {
		TAG = "getAllOnlineUsers";
		// The users are loaded only while the list is empty, so online states written into the
		// list later are kept. If the helper returns no users, the load is tried again on the next
		// call.
		if (Lst_OnlineUsers.isEmpty()) {
			try {
				ArrayList<AllUsersClass> users = new AppAllUsersHelper(this).getAllUsersList();
				if (users != null) {
					for (AllUsersClass user : users) {
						Lst_OnlineUsers.add(new ItemOnlineUsers(user.getId(), false));
					}
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		// This is the field itself, not a copy, so callers read and change the same list.
		return Lst_OnlineUsers;
	}
}
