package com.ixbevia.teamkonnect;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;

/**
 * Launcher. Shows the logo briefly, then goes to MainActivity when a user signed in with Remember
 * me (the stored "Shared_UserId" that LoginProcess writes and logout sets to "NA"), restoring the session
 * globals from the preferences, or to ActivityLogin otherwise. A notification opens this screen
 * with "nFlag"/"nClass"; those extras are handed on to MainActivity.
 */
public class ActivitySplash extends ActionBarActivity {
	Context mContext;
	public static final String MODULE = "ActivitySplash";
	public static String TAG = "";

	private static final long SPLASH_TIME_MS = 1500;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mGoNext = new Runnable() {
		@Override
		public void run() {
			goNext();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = this;
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		// The next screen opens after 1.5 s on the main thread. onDestroy removes this pending
		// run, so no screen is started once this one is gone.
		mHandler.postDelayed(mGoNext, SPLASH_TIME_MS);
	}

	private void goNext() {
		TAG = "goNext";
		Log.d(MODULE, TAG);
		try {
			SharedPreferences pref = AppUtils.getAppPreference();
			String userId = pref.getString("Shared_UserId", "");
			Intent intent;
			// Remember me alone is not enough. An empty id, or the "NA" that logout writes, sends
			// the user to login.
			if (pref.getBoolean("Shared_RememberMe", false) && userId != null && !userId.equals("") && !userId.equals("NA")) {
				AppUtils.G_USERID = userId;
				AppUtils.G_SITE_URL = pref.getString("Shared_SiteURL", "");
				AppUtils.G_USERTYPE = pref.getString("Shared_UserType", "");
				AppUtils.G_USERNAME = pref.getString("uname", "");
				intent = new Intent(mContext, MainActivity.class);
				// Notification extras reach MainActivity only on this path; the login path drops
				// them.
				if (getIntent().getExtras() != null) {
					intent.putExtras(getIntent().getExtras());
				}
			} else {
				intent = new Intent(mContext, ActivityLogin.class);
			}
			startActivity(intent);
			// Finished so that Back from the next screen leaves the app instead of returning here.
			finish();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			BugUtils.sendErrorReport(this, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mGoNext);
		super.onDestroy();
	}
}
