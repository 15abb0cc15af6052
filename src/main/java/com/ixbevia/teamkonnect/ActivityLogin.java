/*
 * Runs the login screen: a fresh start reads the user's previous sync date and installs
 * FragmentLogin as the only back-stack entry. On Android M and later, each onStart checks seven
 * runtime permissions and requests any missing ones with code 101. The result handler asks again
 * while a rationale is still allowed; otherwise it sets IsCantShowAgain, so later starts open a
 * dialog that leads to the app's Settings page. A successful onUserLoginResult schedules two
 * persisted periodic jobs, with minute intervals taken from app preferences, then opens
 * MainActivity; a failure shows the returned text in an alert.
 */
package com.ixbevia.teamkonnect;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.broadcast.receiver.AlarmReceiver;
import com.ixbevia.teamkonnect.broadcast.receiver.NotificationAlertReceiver;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.LoginListener;
import com.ixbevia.teamkonnect.retrofit.RestInterface;
import com.ixbevia.teamkonnect.retrofit.RetrofitUtil;
import com.ixbevia.teamkonnect.service.NotificationJobService;
import com.ixbevia.teamkonnect.service.SyncJobService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityLogin extends ActionBarActivity implements LoginListener {
	boolean manualSync = false;
	Context mContext;
	Activity mActivity;
	String Str_Msg = "Syncing...Please wait...";
	ProgressDialog pd = null;
	public static final String MODULE = "ActivityLogin";
	/**
	 * Each method overwrites this log label on entry, so it names whichever method ran last.
	 * Because it is static, every instance of the activity shares one value.
	 */
	public static String TAG = "";
	private FragmentManager mManager;
	/**
	 * Stays empty unless a user record exists for AppUtils.G_USERID, in which case onCreate copies
	 * that record's previous sync date here for FormUrl.
	 */
	private String prevSyncDate = "";
	SharedPreferences mpreferences;
	private AppUserHelper usrHelperObj = null;
	/**
	 * True while a settings-redirect dialog is on screen; the dialog's OK handler clears it.
	 * onStart checks it so it never stacks a second dialog on top.
	 */
	boolean IsSettingDialogAlreadyVisible = false;
	/**
	 * Set once a denial comes back with no rationale to show, which Android reports after the user
	 * chose not to be asked again. From then on onStart sends the user to Settings instead of
	 * requesting again.
	 */
	boolean IsCantShowAgain = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mContext = this;
		mActivity = this;
		// A non-null bundle means the activity is being recreated and the fragment manager
		// restores FragmentLogin by itself. Calling initUI as well would add a second copy, so
		// only the manager reference and the action bar are set up.
		if (savedInstanceState != null) {
			mManager = getSupportFragmentManager();
			setAppTitle();
			return;
		}

		try {
			usrHelperObj = new AppUserHelper(mContext);
			// Returns null when no row exists for the user, and prevSyncDate then keeps its empty
			// default.
			UserClass userData = usrHelperObj.getUserDetail(AppUtils.G_USERID);
			if (userData != null) {
				prevSyncDate = userData.getPrevSyncDt();
			}

			initUI();
			setAppTitle();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			ActionBar ab = getSupportActionBar();
			ColorDrawable colorDrawable = new ColorDrawable(
					Color.parseColor("#131313"));
			ab.setBackgroundDrawable(colorDrawable);
			ab.setIcon(R.drawable.teamconnectlogo);

			// The title is blank so that only the logo icon shows on the dark bar.
			ab.setTitle("");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	private void initUI() {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			mManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = mManager
					.beginTransaction();
			// Popping before the commit leaves exactly one back-stack entry afterwards, which
			// onBackPressed relies on.
			mManager.popBackStack();
			FragmentLogin fragmentLogin = new FragmentLogin();
			fragmentTransaction.replace(R.id.frame_container, fragmentLogin,
					"1000");
			// Tag "1000" names both the fragment and its back-stack entry.
			fragmentTransaction.addToBackStack("1000");
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	public void GotoMainActivity() {
		Intent intent = new Intent(mContext, MainActivity.class);
		// The autosync extra is always true when leaving through this method. finish() removes the
		// login screen, so Back from MainActivity does not return to it.
		intent.putExtra("autosync", true);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		TAG = "onBackPressed";
		Log.d(MODULE, TAG);
		try {
			// When only the login fragment is left, popping would show an empty container, so the
			// activity finishes instead.
			if (mManager.getBackStackEntryCount() == 1) {
				finish();
			} else {
				mManager.popBackStack();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runtime permissions exist only from Android M; older versions grant them at install
		// time, so the check is skipped there.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// onStart also runs when the user returns from the Settings page, so the permissions
			// are re-checked every time the screen becomes visible.
			boolean isAllPermissionGranted=checkAllPermissionGranted();

			if(!isAllPermissionGranted)
			{

				// Until a permanent denial the system request dialog is shown again. After one,
				// only the Settings route can help, and only if its dialog is not already up.
				if(!IsCantShowAgain)
				{
					requestForPermissionGranted();
				}
				else
				{
					if(!IsSettingDialogAlreadyVisible)
					{
						CallPermissionFromSettings();
					}

				}

			}

		}

	}

	@Override
	public void onForgotPassword() {

	}

	@Override
	public void onUserRegisterSelected() {

	}

	@Override
	public void onUserPasswordChangedResult(boolean isSuccess, String message) {

	}

	@Override
	public void onUserLoginResult(boolean isSuccess, String userid) {
		TAG = "onUserLoginSuccessfully";
		Log.d(MODULE, TAG);
		try {
			// Both jobs are scheduled before leaving. A non-numeric interval preference makes
			// parseInt throw; the catch below logs it and the user stays on this screen.
			if (isSuccess) {

					// schedule the background sync and notification jobs
				scheduleSyncJob();
					scheduleNotificationJob();

					RestInterface api = RetrofitUtil.getRetrofitUpdated().create(RestInterface.class);

					finish();
					GotoMainActivity();
			} else {
				// On failure the second argument carries a message rather than an id, and it
				// becomes the alert text.
				AppUtils.showAlert(mActivity, mContext
						.getString(R.string.app_name), userid, 0);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Returns a single form pair, SyncDate, holding prevSyncDate. Its value is an empty string
	 * when onCreate found no user record.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);

		List<Pair<String, String>> formList = new ArrayList<Pair<String, String>>(
				2);

		try {

			formList.add(new Pair<String, String>("SyncDate",
					prevSyncDate));

		} catch (Exception Ex) {
			System.out.println("Error Occured At Form Url Registration  - "
					+ Ex.getMessage());
		}

		return formList;
	}

	private void startNotificationService()
	{
		try {

			SharedPreferences appPreference=AppUtils.getAppPreference();

			if(appPreference.getBoolean("notification", true))
			{
				int mnotilimit=Integer.parseInt(appPreference.getString(
						"notilimit", "1"));
				AlarmManager am = (AlarmManager) mContext
						.getSystemService(Context.ALARM_SERVICE);
				Intent notiservice = new Intent(mContext,
						NotificationAlertReceiver.class);
				PendingIntent pntiservice = PendingIntent.getBroadcast(
						mContext, 0, notiservice, 0);
				am.cancel(pntiservice);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					am.setExact(AlarmManager.RTC_WAKEUP, mnotilimit * 60000, pntiservice);
				} else {
					am.setRepeating(AlarmManager.RTC_WAKEUP, mnotilimit * 60000, mnotilimit * 60000, pntiservice);
				}
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					am.setRepeating(AlarmManager.RTC_WAKEUP , mnotilimit * 60000, mnotilimit * 60000, pntiservice);
				}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
					am.setExact(AlarmManager.RTC_WAKEUP , System.currentTimeMillis()+(mnotilimit * 60000), pntiservice);
				}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP , System.currentTimeMillis()+(mnotilimit * 60000), pntiservice);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startSyncService()
	{
		try {

			SharedPreferences appPreference=AppUtils.getAppPreference();

			if(appPreference.getBoolean("autosync", true))
			{
				int synclimit=Integer.parseInt(appPreference.getString(
						"synclimit", "1"));
				AlarmManager am = (AlarmManager) mContext
						.getSystemService(Context.ALARM_SERVICE);
				Intent service = new Intent(mContext,
						AlarmReceiver.class);
				PendingIntent pintiservice = PendingIntent.getBroadcast(
						mContext, 123, service, 0);
				am.cancel(pintiservice);
				Log.d("AlarmManager", "startSyncService\t-\tsetRepeating");

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					am.setRepeating(AlarmManager.RTC_WAKEUP, synclimit * 60000, synclimit * 60000, pintiservice);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					am.setExact(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + (synclimit * 60000), pintiservice);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis() + (synclimit * 60000), pintiservice);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


/**
 * Schedules job id 0 for SyncJobService when the autosync preference is on (default true).
 * Scheduling again with the same id replaces the earlier job, so repeated logins still leave only
 * one sync job.
 */
public void scheduleSyncJob() {

	SharedPreferences appPreference=AppUtils.getAppPreference();

	if(appPreference.getBoolean("autosync", true))
	{
		// The preference stores minutes as a string, and the default "1" gives 1 * 60000 = 60000
		// ms. JobScheduler raises periodic intervals below its minimum (15 minutes on Android N
		// and later), so small values run less often than they read.
		int synclimit=Integer.parseInt(appPreference.getString(
				"synclimit", "1"));
		ComponentName serviceComponent = new ComponentName(this, SyncJobService.class);
		JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
		builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY); // WIFI or data connections
		builder.setRequiresDeviceIdle(false); // device need not be idle
		builder.setRequiresCharging(false); // we don't care if the device is charging or not
		// A persisted job is kept across device reboots.
		builder.setPersisted(true);
		// The multiplication is done in int, so any value above 35791 minutes overflows before it
		// reaches the long parameter.
		builder.setPeriodic(synclimit * 60000);

		Log.d(TAG, "Scheduling notification job");
		JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
		jobScheduler.schedule(builder.build());
	}

}

	/**
	 * Follows the same pattern as scheduleSyncJob, but with job id 1 for NotificationJobService,
	 * gated by the notification preference and using its notilimit minutes. The different ids keep
	 * the two jobs from replacing each other.
	 */
	public void scheduleNotificationJob() {

		SharedPreferences appPreference = AppUtils.getAppPreference();

		if (appPreference.getBoolean("notification", true)) {
			int notilimit = Integer.parseInt(appPreference.getString(
					"notilimit", "1"));

			ComponentName serviceComponent = new ComponentName(this, NotificationJobService.class);
			JobInfo.Builder builder = new JobInfo.Builder(1, serviceComponent);
			builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY); // WIFI or data connections
			builder.setRequiresDeviceIdle(false); // device need not be idle
			builder.setRequiresCharging(false); // we don't care if the device is charging or not
			builder.setPersisted(true);
			builder.setPeriodic(notilimit * 60000);

			Log.d(TAG, "Scheduling sync job");
			JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
			jobScheduler.schedule(builder.build());
		}
	}


	/**
	 * Returns true only if all seven permissions requested in requestForPermissionGranted are
	 * granted. A single missing one is enough to make onStart ask again.
	 */
	private boolean checkAllPermissionGranted()
	{
		int supportRCallResult= ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		int supportWCallResult= ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int supportCamaraCallResult= ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
		int supportAudioCallResult= ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO);
		int supportCorseLocationatResult= ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
		int supportFineLocationResult= ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
		int supportCallResult= ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
		return supportRCallResult== PackageManager.PERMISSION_GRANTED &&
				supportWCallResult==PackageManager.PERMISSION_GRANTED &&
				supportCamaraCallResult==PackageManager.PERMISSION_GRANTED &&
				supportAudioCallResult==PackageManager.PERMISSION_GRANTED &&
				supportCorseLocationatResult==PackageManager.PERMISSION_GRANTED &&
				supportFineLocationResult==PackageManager.PERMISSION_GRANTED &&
				supportCallResult==PackageManager.PERMISSION_GRANTED;
	}

	private void requestForPermissionGranted()
	{
		// Request code 101 is the case handled in onRequestPermissionsResult; the result arrives
		// there after the system dialog closes.
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CALL_PHONE},101);
	}


	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// When a request is interrupted, Android delivers empty arrays, so the loop is skipped and
		// no dialog appears.
		switch(requestCode)
		{
			case 101: {

				HashMap<String, Integer> perms = new HashMap<String, Integer>();

				// stop at the first denied permission and ask the user again
				for (int i = 0; i < permissions.length; i++) {
					String permission = permissions[i];
					int PermissionReslt = grantResults[i];
					// -1 is the value of PackageManager.PERMISSION_DENIED.
					if (PermissionReslt == -1) {
						// A rationale is available only while the user has not chosen "don't ask
						// again". Each of the seven requested permissions leads to the same
						// CallPermission call, so the first one denied ends the method.
						if (shouldShowRequestPermissionRationale(permission)) {

							if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
								CallPermission();
								return;
							}else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
								CallPermission();
								return;
							}else if (Manifest.permission.CAMERA.equals(permission)) {
								CallPermission();
								return;
							} else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
								CallPermission();
								return;
							}else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
								CallPermission();
								return;
							} else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
								CallPermission();
								return;
							}else if (Manifest.permission.CALL_PHONE.equals(permission)) {
								CallPermission();
								return;
							}

						} else {
							// With no rationale a new request would be refused without any dialog.
							// Setting these flags switches onStart to the Settings path and marks
							// the dialog as showing.
							IsCantShowAgain = true;
							IsSettingDialogAlreadyVisible = true;
							AppUtils.showDialogOKOnly(
									mContext,
									"Please allow requested permission to use this application.",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int which) {

											IsSettingDialogAlreadyVisible = false;
											if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
											{
												Intent i = new Intent();
												i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
												// Points the intent at this app's details page in
												// system Settings, where the user can grant the
												// permissions by hand.
												Uri uri = Uri.fromParts("package", ActivityLogin.this.getPackageName(), null);
												i.setData(uri);
												startActivityForResult(i, 102);
											}
										}
									});
							return;
						}
					}
				}
				// Reached only when no result in the arrays was a denial.
				break;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}

	/**
	 * Explains the need, then on OK re-checks and requests again. The request-and-dialog cycle
	 * repeats until every permission is granted or one is denied for good.
	 */
	public void CallPermission()
	{
		AppUtils.showDialogOKOnly(
				mContext,
				"Please allow requested permission to use this application.",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {

						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
						{
							boolean isAllPermissionGranted=checkAllPermissionGranted();
							if(!isAllPermissionGranted)
							{
								requestForPermissionGranted();
							}
						}
					}
				});
	}

	/**
	 * onStart calls this once IsCantShowAgain is set. The visibility flag is raised after the
	 * dialog is shown and cleared again in its OK handler.
	 */
	public void CallPermissionFromSettings()
	{
		AppUtils.showDialogOKOnly(
				mContext,
				"Please allow requested permission to use this application.",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {

						IsSettingDialogAlreadyVisible = false;
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
						{
							Intent i = new Intent();
							i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							Uri uri = Uri.fromParts("package", ActivityLogin.this.getPackageName(), null);
							i.setData(uri);
							startActivityForResult(i, 102);
						}
					}
				});
		IsSettingDialogAlreadyVisible = true;
	}
}
