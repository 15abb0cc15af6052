/*
 * Builds bug-report emails by filling an HTML template asset with device details, app settings and
 * sync times, then mails them to fixed addresses for crashes, errors, sync failures and database
 * exports. The sendErrorReport and sendSyncErrorReport entry points route each exception. When the
 * "show_errorreport" preference is on and an activity is visible, they open ActivityErrorReport.
 * Otherwise they mail the stack trace at once through ErrorReportTask on the thread pool. The
 * Activity overloads first save a JPEG screenshot and pass its path along for attachment. The
 * static TAG is shared state: GotoActivityErrorReport overwrites it and later log calls in this
 * class reuse it.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BugUtils {

	/**
	 * Fixed log tag that GotoActivityErrorReport and sendEmail_DB use as the first argument to
	 * Log.d.
	 */
	public static final String MODULE = "BugUtils";
	/**
	 * Mutable and shared across all callers: it stays "" until GotoActivityErrorReport first runs,
	 * and loadAssetTextAsString and sendEmail_DB log with whatever value it holds at that moment.
	 */
	public static String TAG = "";

	/**
	 * These addresses are passed as sender, recipient and BCC to every sendMail and sendMailHtml
	 * call in this class.
	 */
	public static final String G_BUGREPORT_MAIL = "bugreport@mailer.example";
	public static final String G_BUGREPORT_PASS = "YOUR_MAIL_PASSWORD";
	public static final String G_BUGREPORT_MAILTO = "support@inbox.example";
	public static final String G_BUGREPORT_MAILFROM = "bugreport@mailer.example";
	public static final String G_BUGREPORT_BCC = "bugreport@mailer.example";

	/**
	 * Mails one error report off the calling thread by running sendEmail_ErrorReport with
	 * isAppActive fixed to true, so the template always shows "Foreground". The task's result is a
	 * status string, not an exception.
	 */
	public static class ErrorReportTask extends AsyncTask<Void, String, String> {

		StringBuilder text = new StringBuilder();
		Context mContext = null;
		/**
		 * Each string field starts as "", so an empty screenshot path or URL passes straight
		 * through to sendEmail_ErrorReport unchanged.
		 */
		String report = "";
		String umsg = "";
		String scrnPath = "";
		String errorUrl = "";

		public ErrorReportTask(Context context, String report, String umsg,
				String scrnPath, String errorUrl) {
			mContext = context;
			this.report = report;
			this.umsg = umsg;
			this.scrnPath = scrnPath;
			this.errorUrl = errorUrl;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				BugUtils.sendEmail_ErrorReport(mContext, report, umsg, true,
						scrnPath, errorUrl);
				// Reached whenever sendEmail_ErrorReport returns normally. This includes its
				// offline path, where nothing is mailed.
				return "Report sent successfully.";
			} catch (Exception e) {
				e.printStackTrace();
				return "Report sent failed - " + e.getLocalizedMessage();
			}
		}

	}

	/**
	 * A null exception does nothing. Otherwise the trace is printed and the report is either shown
	 * to the user or mailed at once, with no screenshot and no URL.
	 */
	public static void sendErrorReport(final Context context,
			final Exception ex, boolean isAppActive) {
		if (ex != null) {
			ex.printStackTrace();
			// The preference defaults to true, so a missing key behaves as if the user had asked
			// to see the report screen.
			if (AppUtils.getAppPreference().getBoolean("show_errorreport", true)) {
				// With a visible activity, the exception is handed to ActivityErrorReport and
				// nothing is mailed from this method.
				if (MyApplication.isActivityVisible()) {
					GotoActivityErrorReport(context, ex, isAppActive, "", "");
				} else {
					// THREAD_POOL_EXECUTOR lets several reports run in parallel instead of queuing
					// behind other AsyncTasks on the default serial executor.
					new ErrorReportTask(context, getStackTrace(ex), "", "", "")
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);
				}
			} else {
				// With the preference off, the report is mailed silently whether or not an
				// activity is visible.
				new ErrorReportTask(context, getStackTrace(ex), "", "", "")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
			}
		}

	}

	/**
	 * The screenshot is taken before branching, so both the report screen and the background task
	 * get the same path. When takeScreenshot returns null, the path stays "".
	 */
	public static void sendErrorReport(final Activity activity,
			final Context context, final Exception ex, boolean isAppActive) {
		if (ex != null) {
			ex.printStackTrace();
			File screenShot = takeScreenshot(activity);
			String scrnPath = "";
			// A non-null File may still point at nothing if the JPEG write failed after the path
			// was set. sendEmail_ErrorReport checks exists() before attaching it.
			if (screenShot != null) {
				scrnPath = screenShot.getAbsolutePath();
			}
			if (AppUtils.getAppPreference().getBoolean("show_errorreport", true)) {
				if (MyApplication.isActivityVisible()) {
					Log.i("scrn_path", "" + scrnPath);
					GotoActivityErrorReport(context, ex, isAppActive, scrnPath,
							"");
				} else {
					new ErrorReportTask(context, getStackTrace(ex), "",
							scrnPath, "").executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				}
			} else {
				new ErrorReportTask(context, getStackTrace(ex), "", scrnPath,
						"").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[0]);
			}
		}

	}

	/**
	 * Routes like the Context-only sendErrorReport, with an empty screenshot path and an empty URL
	 * on both paths.
	 */
	public static void sendSyncErrorReport(final Context context,
			final Exception ex, boolean isAppActive, String syncErrorUrl) {
		if (ex != null) {
			ex.printStackTrace();
			if (AppUtils.getAppPreference().getBoolean("show_errorreport", true)) {
				if (MyApplication.isActivityVisible()) {
					GotoActivityErrorReport(context, ex, isAppActive, "", "");
				} else {
					new ErrorReportTask(context, getStackTrace(ex), "", "", "")
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[0]);
				}
			} else {
				new ErrorReportTask(context, getStackTrace(ex), "", "", "")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
			}
		}

	}

	/**
	 * Routes like the Activity overload of sendErrorReport, but also carries syncErrorUrl to the
	 * report screen or the task, where it fills the ##SyncErrorURL## placeholder.
	 */
	public static void sendSyncErrorReport(final Activity activity,
			final Context context, final Exception ex, boolean isAppActive,
			String syncErrorUrl) {
		if (ex != null) {
			ex.printStackTrace();
			File screenShot = takeScreenshot(activity);
			String scrnPath = "";
			if (screenShot != null) {
				scrnPath = screenShot.getAbsolutePath();
			}
			if (AppUtils.getAppPreference().getBoolean("show_errorreport", true)) {
				if (MyApplication.isActivityVisible()) {
					GotoActivityErrorReport(context, ex, isAppActive, scrnPath,
							syncErrorUrl);
				} else {
					new ErrorReportTask(context, getStackTrace(ex), "",
							scrnPath, syncErrorUrl).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				}
			} else {
				new ErrorReportTask(context, getStackTrace(ex), "", scrnPath,
						syncErrorUrl).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
		}
	}

	/**
	 * Builds and sends the mail on the calling thread and lets any failure propagate to the
	 * caller. AppStatus is fixed to "Foreground", while UserMsg and SyncErrorURL are always empty.
	 */
	public static void sendEmail_SyncFailureReport(Context context,
			String report) throws Exception {
		GmailSender sender = new GmailSender(context);

		// Get Device Name and Android Version Info
		String brand = Build.MANUFACTURER + " " + Build.MODEL;
		String androidOs = Build.VERSION.RELEASE;

		// Get Device Id to display in the report
		String deviceId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Get App Settings
		SharedPreferences mSettings = AppUtils.getAppPreference();
		// The site URL and email default to "" when they have never been stored.
		String SiteURL = mSettings.getString("Shared_SiteURL", "");

		String LoggedinUsername = mSettings.getString("Shared_Email", "");

		String Enableautosync = String.valueOf(mSettings.getBoolean("autosync",
				true));

		String Autosyncinterval = null;
		String[] mArrayIn = context.getResources().getStringArray(
				R.array.syncInterval);
		String[] mArrayInV = context.getResources().getStringArray(
				R.array.syncIntervalValues);
		String value = mSettings.getString("synclimit", "1");
		// syncInterval and syncIntervalValues must be parallel arrays. For example, if "1" sits at
		// position 2 of the values array, the label at position 2 of the labels array is used. A
		// stored value absent from the values array gives index -1, which throws
		// ArrayIndexOutOfBoundsException out of this method.
		Autosyncinterval = mArrayIn[Arrays.asList(mArrayInV).indexOf(value)];

		// get latest sync date col
		AppUserHelper user = new AppUserHelper(context);
		// Stays "" when no user row exists for AppUtils.G_USERID.
		String prevSyncDate = "";
		UserClass userRow = user.getUserDetail(AppUtils.G_USERID);
		if (userRow != null) {
			prevSyncDate = userRow.getPrevSyncDt();
			// If formatting throws, the exception is swallowed and the raw stored value is kept,
			// because the assignment never completes.
			try {
				prevSyncDate = AppUtils.GetViewFormatDateTime(prevSyncDate);
			} catch (Exception e) {
			}
		}

		String LastUpdatedDateTime = prevSyncDate;

		String LastSyncDateTime = mSettings.getString("SyncRunDateTime", "");
		// Unlike prevSyncDate, a formatting failure here blanks the value instead of keeping the
		// raw one.
		try {
			LastSyncDateTime = AppUtils.GetViewFormatDateTime(LastSyncDateTime);
		} catch (Exception e) {
			e.printStackTrace();
			LastSyncDateTime = "";
		}

		String EnableNotification = String.valueOf(mSettings.getBoolean(
				"notification", true));

		String NotificationSound = String.valueOf(mSettings.getBoolean(
				"notification_alert", true));

		String Checkfornotification = null;
		String[] mArrayIn1 = context.getResources().getStringArray(
				R.array.notificatiionInterval);
		String[] mArrayInV1 = context.getResources().getStringArray(
				R.array.notificatiionIntervalValues);
		String value1 = mSettings.getString("notilimit", "1");
		// Same parallel-array lookup as the sync interval, with the same -1 failure when
		// "notilimit" holds a value not listed in the values array.
		Checkfornotification = mArrayIn1[Arrays.asList(mArrayInV1).indexOf(
				value1)];

		String AppStatus = "Foreground";
		String ErrorMsg = report;
		String UserMsg = "";
		// Each GetDateTime call reads the clock separately, so the UTC and local parts, and the
		// subject's time, can differ by the moment between the calls.
		String ErrorDateTime = GetDateTimeUTC_View() + "[UTC] "
				+ GetDateTimeLocal_View() + "[Local]";
		String SyncErrorURL = "";

		// If the asset cannot be read, the template is "". Every replace then yields "", and an
		// empty body is still sent.
		String template = loadAssetTextAsString(context,
				"TK_Bugreport_EmailTemplate.html");

		// String.replace swaps every occurrence and leaves the text unchanged when a placeholder
		// is absent. Because the replacements run in order, a value inserted earlier that happens
		// to contain a later placeholder's text is replaced as well.
		String bodytext = template.replace("##DeviceBrandModel##", brand);
		bodytext = bodytext.replace("##AndroidVersion##", androidOs);
		bodytext = bodytext.replace("##DeviceID##", deviceId);
		bodytext = bodytext.replace("##AppVersion##", context.getResources()
				.getString(R.string.app_version));
		bodytext = bodytext.replace("##SiteURL##", SiteURL);
		bodytext = bodytext.replace("##LoggedinUsername##", LoggedinUsername);
		bodytext = bodytext.replace("##Enableautosync##", Enableautosync);
		bodytext = bodytext.replace("##Autosyncinterval##", Autosyncinterval);
		bodytext = bodytext.replace("##LastUpdatedDateTime##",
				LastUpdatedDateTime);
		bodytext = bodytext.replace("##LastSyncDateTime##", LastSyncDateTime);
		bodytext = bodytext.replace("##EnableNotification##",
				EnableNotification);
		bodytext = bodytext.replace("##NotificationSound##", NotificationSound);
		bodytext = bodytext.replace("##Checkfornotification##",
				Checkfornotification);
		bodytext = bodytext.replace("##AppStatus##", AppStatus);
		bodytext = bodytext.replace("##ErrorMsg##", ErrorMsg);
		bodytext = bodytext.replace("##UserMsg##", UserMsg);
		bodytext = bodytext.replace("##ErrorDateTime##", ErrorDateTime);
		bodytext = bodytext.replace("##SyncErrorURL##", SyncErrorURL);

		// The subject is the app name, the report kind and the current UTC time in brackets.
		sender.sendMailHtml(context.getResources().getString(R.string.app_name)
				+ " - Sync failure (" + GetDateTimeUTC_View() + ")", bodytext,
				G_BUGREPORT_MAILFROM, G_BUGREPORT_MAILTO, G_BUGREPORT_BCC);
	}

	/**
	 * Identical to sendEmail_SyncFailureReport except that the subject says "Crash report". It
	 * also sends synchronously and throws on failure.
	 */
	public static void sendEmail_Report(Context context, String report)
			throws Exception {
		GmailSender sender = new GmailSender(context);

		// Get Device Name and Android Version Info
		String brand = Build.MANUFACTURER + " " + Build.MODEL;
		String androidOs = Build.VERSION.RELEASE;

		// Get Device Id to display in the report
		String deviceId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Get App Settings
		SharedPreferences mSettings = AppUtils.getAppPreference();
		String SiteURL = mSettings.getString("Shared_SiteURL", "");

		String LoggedinUsername = mSettings.getString("Shared_Email", "");

		String Enableautosync = String.valueOf(mSettings.getBoolean("autosync",
				true));

		String Autosyncinterval = null;
		String[] mArrayIn = context.getResources().getStringArray(
				R.array.syncInterval);
		String[] mArrayInV = context.getResources().getStringArray(
				R.array.syncIntervalValues);
		String value = mSettings.getString("synclimit", "1");
		Autosyncinterval = mArrayIn[Arrays.asList(mArrayInV).indexOf(value)];

		// get latest sync date col
		AppUserHelper user = new AppUserHelper(context);
		String prevSyncDate = "";
		UserClass userRow = user.getUserDetail(AppUtils.G_USERID);
		if (userRow != null) {
			prevSyncDate = userRow.getPrevSyncDt();
			try {
				prevSyncDate = AppUtils.GetViewFormatDateTime(prevSyncDate);
			} catch (Exception e) {
			}
		}

		String LastUpdatedDateTime = prevSyncDate;

		String LastSyncDateTime = mSettings.getString("SyncRunDateTime", "");
		try {
			LastSyncDateTime = AppUtils.GetViewFormatDateTime(LastSyncDateTime);
		} catch (Exception e) {
			e.printStackTrace();
			LastSyncDateTime = "";
		}

		String EnableNotification = String.valueOf(mSettings.getBoolean(
				"notification", true));

		String NotificationSound = String.valueOf(mSettings.getBoolean(
				"notification_alert", true));

		String Checkfornotification = null;
		String[] mArrayIn1 = context.getResources().getStringArray(
				R.array.notificatiionInterval);
		String[] mArrayInV1 = context.getResources().getStringArray(
				R.array.notificatiionIntervalValues);
		String value1 = mSettings.getString("notilimit", "1");
		Checkfornotification = mArrayIn1[Arrays.asList(mArrayInV1).indexOf(
				value1)];

		String AppStatus = "Foreground";
		String ErrorMsg = report;
		String UserMsg = "";
		String ErrorDateTime = GetDateTimeUTC_View() + "[UTC] "
				+ GetDateTimeLocal_View() + "[Local]";
		String SyncErrorURL = "";

		String template = loadAssetTextAsString(context,
				"TK_Bugreport_EmailTemplate.html");

		String bodytext = template.replace("##DeviceBrandModel##", brand);
		bodytext = bodytext.replace("##AndroidVersion##", androidOs);
		bodytext = bodytext.replace("##DeviceID##", deviceId);
		bodytext = bodytext.replace("##AppVersion##", context.getResources()
				.getString(R.string.app_version));
		bodytext = bodytext.replace("##SiteURL##", SiteURL);
		bodytext = bodytext.replace("##LoggedinUsername##", LoggedinUsername);
		bodytext = bodytext.replace("##Enableautosync##", Enableautosync);
		bodytext = bodytext.replace("##Autosyncinterval##", Autosyncinterval);
		bodytext = bodytext.replace("##LastUpdatedDateTime##",
				LastUpdatedDateTime);
		bodytext = bodytext.replace("##LastSyncDateTime##", LastSyncDateTime);
		bodytext = bodytext.replace("##EnableNotification##",
				EnableNotification);
		bodytext = bodytext.replace("##NotificationSound##", NotificationSound);
		bodytext = bodytext.replace("##Checkfornotification##",
				Checkfornotification);
		bodytext = bodytext.replace("##AppStatus##", AppStatus);
		bodytext = bodytext.replace("##ErrorMsg##", ErrorMsg);
		bodytext = bodytext.replace("##UserMsg##", UserMsg);
		bodytext = bodytext.replace("##ErrorDateTime##", ErrorDateTime);
		bodytext = bodytext.replace("##SyncErrorURL##", SyncErrorURL);

		sender.sendMailHtml(context.getResources().getString(R.string.app_name)
				+ " - Crash report (" + GetDateTimeUTC_View() + ")", bodytext,
				G_BUGREPORT_MAILFROM, G_BUGREPORT_MAILTO, G_BUGREPORT_BCC);
	}

	/**
	 * Builds the same template fields, but AppStatus follows isAppActive and SyncErrorURL takes
	 * errorUrl. The screenshot is attached when a file exists at scrnPath.
	 */
	public static void sendEmail_ErrorReport(Context context, String report,
			String userminds, boolean isAppActive, String scrnPath,
			String errorUrl) throws Exception {
		GmailSender sender = new GmailSender(context);

		// Get Device Name and Android Version Info
		String brand = Build.MANUFACTURER + " " + Build.MODEL;
		String androidOs = Build.VERSION.RELEASE;

		// Get Device Id to display in the report
		String deviceId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Get App Settings
		SharedPreferences mSettings = AppUtils.getAppPreference();
		String SiteURL = mSettings.getString("Shared_SiteURL", "");

		String LoggedinUsername = mSettings.getString("Shared_Email", "");

		String Enableautosync = String.valueOf(mSettings.getBoolean("autosync",
				true));

		String Autosyncinterval = null;
		String[] mArrayIn = context.getResources().getStringArray(
				R.array.syncInterval);
		String[] mArrayInV = context.getResources().getStringArray(
				R.array.syncIntervalValues);
		String value = mSettings.getString("synclimit", "1");
		Autosyncinterval = mArrayIn[Arrays.asList(mArrayInV).indexOf(value)];

		// get latest sync date col
		AppUserHelper user = new AppUserHelper(context);
		String prevSyncDate = "";
		UserClass userRow = user.getUserDetail(AppUtils.G_USERID);
		if (userRow != null) {
			prevSyncDate = userRow.getPrevSyncDt();
			try {
				prevSyncDate = AppUtils.GetViewFormatDateTime(prevSyncDate);
			} catch (Exception e) {
			}
		}

		String LastUpdatedDateTime = prevSyncDate;

		String LastSyncDateTime = mSettings.getString("SyncRunDateTime", "");
		try {
			LastSyncDateTime = AppUtils.GetViewFormatDateTime(LastSyncDateTime);
		} catch (Exception e) {
			e.printStackTrace();
			LastSyncDateTime = "";
		}

		String EnableNotification = String.valueOf(mSettings.getBoolean(
				"notification", true));

		String NotificationSound = String.valueOf(mSettings.getBoolean(
				"notification_alert", true));

		String Checkfornotification = null;
		String[] mArrayIn1 = context.getResources().getStringArray(
				R.array.notificatiionInterval);
		String[] mArrayInV1 = context.getResources().getStringArray(
				R.array.notificatiionIntervalValues);
		String value1 = mSettings.getString("notilimit", "1");
		Checkfornotification = mArrayIn1[Arrays.asList(mArrayInV1).indexOf(
				value1)];

		// For example, a false isAppActive fills ##AppStatus## with "Background".
		String AppStatus = isAppActive ? "Foreground" : "Background";
		String ErrorMsg = report;
		String UserMsg = "";
		String ErrorDateTime = GetDateTimeUTC_View() + "[UTC] "
				+ GetDateTimeLocal_View() + "[Local]";
		String SyncErrorURL = errorUrl;

		// Without a network connection, the method returns without sending and without throwing,
		// so callers cannot tell this case from a successful send.
		if (AppUtils.isNetworkAvail(context)) {
			String template = loadAssetTextAsString(context,
					"TK_Bugreport_EmailTemplate.html");

			String bodytext = template.replace("##DeviceBrandModel##", brand);
			bodytext = bodytext.replace("##AndroidVersion##", androidOs);
			bodytext = bodytext.replace("##DeviceID##", deviceId);
			bodytext = bodytext.replace("##AppVersion##",
					context.getResources().getString(R.string.app_version));
			bodytext = bodytext.replace("##SiteURL##", SiteURL);
			bodytext = bodytext.replace("##LoggedinUsername##",
					LoggedinUsername);
			bodytext = bodytext.replace("##Enableautosync##", Enableautosync);
			bodytext = bodytext
					.replace("##Autosyncinterval##", Autosyncinterval);
			bodytext = bodytext.replace("##LastUpdatedDateTime##",
					LastUpdatedDateTime);
			bodytext = bodytext.replace("##LastSyncDateTime##",
					LastSyncDateTime);
			bodytext = bodytext.replace("##EnableNotification##",
					EnableNotification);
			bodytext = bodytext.replace("##NotificationSound##",
					NotificationSound);
			bodytext = bodytext.replace("##Checkfornotification##",
					Checkfornotification);
			bodytext = bodytext.replace("##AppStatus##", AppStatus);
			bodytext = bodytext.replace("##ErrorMsg##", ErrorMsg);
			bodytext = bodytext.replace("##UserMsg##", UserMsg);
			bodytext = bodytext.replace("##ErrorDateTime##", ErrorDateTime);
			bodytext = bodytext.replace("##SyncErrorURL##", SyncErrorURL);

			File screenShot = new File(scrnPath);
			// A path that names no existing file, including a failed screenshot, falls through to
			// the send without an attachment.
			if (screenShot != null && screenShot.exists()) {
				sender.sendMailHtml(context.getResources().getString(
						R.string.app_name)
						+ " - Error Report ("
						+ GetDateTimeUTC_View() + ")",
						bodytext,
						G_BUGREPORT_MAILFROM,
						G_BUGREPORT_MAILTO,
						G_BUGREPORT_BCC, screenShot);
			} else {

				sender.sendMailHtml(context.getResources().getString(
						R.string.app_name)
						+ " - Error Report ("
						+ GetDateTimeUTC_View() + ")",
						bodytext,
						G_BUGREPORT_MAILFROM,
						G_BUGREPORT_MAILTO,
						G_BUGREPORT_BCC);
			}
		}

	}

	/**
	 * Reads a text asset line by line and rejoins the lines with '\n', without a trailing newline.
	 * On an IOException it logs and returns "".
	 */
	public static String loadAssetTextAsString(Context cntxt, String name) {
		BufferedReader in = null;
		try {
			StringBuilder buf = new StringBuilder();
			InputStream is = cntxt.getAssets().open(name);
			in = new BufferedReader(new InputStreamReader(is));

			String str;
			boolean isFirst = true;
			// The separator is written before every line except the first. For example, the lines
			// "a", "b" produce "a\nb", even if the asset ended with a newline.
			while ((str = in.readLine()) != null) {
				if (isFirst)
					isFirst = false;
				else
					buf.append('\n');
				buf.append(str);
			}
			return buf.toString();
		} catch (IOException e) {
			// Logged under the shared TAG, which may still be "". Control then falls through to
			// the final return "".
			Log.e(TAG, "Error opening asset " + name);
		} finally {
			// Closing the BufferedReader also closes the asset stream beneath it. When open()
			// itself fails, the reader is still null and nothing is closed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e(TAG, "Error closing asset " + name);
				}
			}
		}

		return "";
	}

	/**
	 * Renders the full printStackTrace output, including any "Caused by" sections, into a String.
	 * A null argument gives "".
	 */
	public static String getStackTrace(final Throwable throwable) {
		if (throwable != null) {
			final StringWriter writer = new StringWriter();
			final PrintWriter printWriter = new PrintWriter(writer, true);
			throwable.printStackTrace(printWriter);
			return writer.getBuffer().toString();
		} else {
			return "";
		}
	}

	/**
	 * Renders the activity's root view to a bitmap and writes it as a JPEG at quality 100 under
	 * AppMediaUtil.APP_EXCEP_PATH. Returns the File, or null when a failure occurs before the path
	 * is set.
	 */
	public static File takeScreenshot(Activity actv) {

		Date now = new Date();
		android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

		File imagePath = null;
		try {

			// Ensures the target folders exist before the file stream is opened.
			AppMediaUtil.createPhotoFolders();
			// The file name embeds now's Date.toString() text.
			String mPath = AppMediaUtil.APP_EXCEP_PATH + "/EXCEP_" + now
					+ ".jpg";

			// create bitmap screen capture
			View v1 = actv.getWindow().getDecorView().getRootView();
			// The drawing cache must be enabled for getDrawingCache to produce the bitmap, and it
			// is turned off again only after createBitmap has used it.
			v1.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);

			// The path is set before writing, so a later failure in the stream or compress step
			// still returns this File even though the file may be missing or incomplete.
			imagePath = new File(mPath);

			FileOutputStream outputStream = new FileOutputStream(imagePath);
			int quality = 100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (Throwable e) {
			// Errors may come from file handling or the screen capture
			e.printStackTrace();
		}

		return imagePath;
	}

	/**
	 * Opens ActivityErrorReport with the exception, the app state, the screenshot path and the URL
	 * as extras under the keys "exception", "isAppActive", "scrnPath" and "errorUrl".
	 */
	public static void GotoActivityErrorReport(Context context, Exception ex,
			boolean isAppActive, String scrnPath, String syncErrorUrl) {
		// Overwrites the shared static TAG, which changes the tag used by later logs in
		// loadAssetTextAsString and sendEmail_DB.
		TAG = "GotoActivityErrorReport";
		Log.d(MODULE, "" + TAG);

		Bundle mBundle = new Bundle();
		// Stored as Serializable, so the receiving activity gets a deserialized copy of the
		// exception.
		mBundle.putSerializable("exception", ex);
		mBundle.putBoolean("isAppActive", isAppActive);
		mBundle.putString("scrnPath", scrnPath);
		mBundle.putString("errorUrl", syncErrorUrl);

		Log.i("scrnPath", scrnPath);

		Intent mIntent = new Intent(context, ActivityErrorReport.class);
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context, and
		// MULTIPLE_TASK lets each report open in its own task.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		mIntent.putExtras(mBundle);
		context.startActivity(mIntent);

	}

	/**
	 * Returns the current time as day/month/year hours:minutes:seconds in the device's default
	 * zone, and echoes it to standard output.
	 */
	public static String GetDateTimeLocal_View() {

		Date date = new Date();
		DateFormat gmtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",
				Locale.getDefault());
		TimeZone gmtTime = TimeZone.getDefault();
		gmtFormat.setTimeZone(gmtTime);

		System.out.println("Local Time: " + gmtFormat.format(date));
		return gmtFormat.format(date);
	}

	/**
	 * Same pattern as the local version, but in the GMT zone, which is how the "[UTC]" stamps and
	 * the mail subjects are produced.
	 */
	public static String GetDateTimeUTC_View() {

		Date date = new Date();
		DateFormat gmtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",
				Locale.getDefault());
		TimeZone gmtTime = TimeZone.getTimeZone("GMT");
		gmtFormat.setTimeZone(gmtTime);

		System.out.println("GMT Time: " + gmtFormat.format(date));
		return gmtFormat.format(date);
	}

	/**
	 * Shows a two-button dialog with the given message. "Report Bug" starts sendSyncErrorReport
	 * for the activity, and "Ignore" only closes the dialog.
	 */
	public static void confirmSyncReportDialog(final Activity mActivity,
			final Context contxt, String msg, final Exception ex,
			final String errorUrl) {

		AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
		LayoutInflater inflater = mActivity.getLayoutInflater();
		builder.setCustomTitle(inflater.inflate(R.layout.alert_dialog_custom,
				null));
		// Set up the buttons
		builder.setTitle("Synchronizing...");
		builder.setMessage(msg);
		builder.setPositiveButton("Report Bug",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The offline alert is only informational. The report is still dispatched
						// next, and its mail step then sends nothing while offline.
						if (!AppUtils.isNetworkAvail(contxt)) {

							AppUtils.showAlert(
									mActivity,
									contxt.getString(R.string.app_name),
									"Internet connection unavailable. please turn on your Network Connection.",
									0);

						}
						// Passes the current activity visibility as isAppActive, and the Activity
						// overload captures a screenshot of mActivity.
						BugUtils.sendSyncErrorReport(mActivity, contxt, ex,
								MyApplication.isActivityVisible(), errorUrl);
					}
				});
		// The listener body is empty; the dialog is dismissed by the button press itself.
		builder.setNegativeButton("Ignore", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.create().show();

	}

	/**
	 * Sends the given database file as an attachment through plain sendMail, not the HTML variant.
	 * It uses the same template fields with an empty ErrorMsg, and it throws any failure to the
	 * caller.
	 */
	public static void sendEmail_DB(Context context, File database,
			boolean isAppActive) throws Exception {
		GmailSender sender = new GmailSender(context);

		// Get Device Name and Android Version Info
		String brand = Build.MANUFACTURER + " " + Build.MODEL;
		String androidOs = Build.VERSION.RELEASE;

		// Get Device Id to display in the report
		String deviceId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Get App Settings
		SharedPreferences mSettings = AppUtils.getAppPreference();
		String SiteURL = mSettings.getString("Shared_SiteURL", "");

		String LoggedinUsername = mSettings.getString("Shared_Email", "");

		String Enableautosync = String.valueOf(mSettings.getBoolean("autosync",
				true));

		String Autosyncinterval = null;
		String[] mArrayIn = context.getResources().getStringArray(
				R.array.syncInterval);
		String[] mArrayInV = context.getResources().getStringArray(
				R.array.syncIntervalValues);
		String value = mSettings.getString("synclimit", "1");
		Autosyncinterval = mArrayIn[Arrays.asList(mArrayInV).indexOf(value)];

		// get latest sync date col
		AppUserHelper user = new AppUserHelper(context);
		String prevSyncDate = "";
		UserClass userRow = user.getUserDetail(AppUtils.G_USERID);
		if (userRow != null) {
			prevSyncDate = userRow.getPrevSyncDt();
			// Logs under the fixed MODULE tag, prefixed with whatever the shared TAG currently
			// holds.
			Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
			try {
				prevSyncDate = AppUtils.GetViewFormatDateTime(prevSyncDate);
			} catch (Exception e) {
			}
		}

		String LastUpdatedDateTime = prevSyncDate;

		String LastSyncDateTime = mSettings.getString("SyncRunDateTime", "");
		try {
			LastSyncDateTime = AppUtils.GetViewFormatDateTime(LastSyncDateTime);
		} catch (Exception e) {
			e.printStackTrace();
			LastSyncDateTime = "";
		}

		String EnableNotification = String.valueOf(mSettings.getBoolean(
				"notification", true));

		String NotificationSound = String.valueOf(mSettings.getBoolean(
				"notification_alert", true));

		String Checkfornotification = null;
		String[] mArrayIn1 = context.getResources().getStringArray(
				R.array.notificatiionInterval);
		String[] mArrayInV1 = context.getResources().getStringArray(
				R.array.notificatiionIntervalValues);
		String value1 = mSettings.getString("notilimit", "1");
		Checkfornotification = mArrayIn1[Arrays.asList(mArrayInV1).indexOf(
				value1)];

		String AppStatus = isAppActive ? "Foreground" : "Background";
		String ErrorMsg = "";
		String UserMsg = "";
		String ErrorDateTime = GetDateTimeUTC_View() + "[UTC] "
				+ GetDateTimeLocal_View() + "[Local]";
		String SyncErrorURL = "";

		String template = loadAssetTextAsString(context,
				"TK_Bugreport_EmailTemplate.html");

		String bodytext = template.replace("##DeviceBrandModel##", brand);
		bodytext = bodytext.replace("##AndroidVersion##", androidOs);
		bodytext = bodytext.replace("##DeviceID##", deviceId);
		bodytext = bodytext.replace("##AppVersion##", context.getResources()
				.getString(R.string.app_version));
		bodytext = bodytext.replace("##SiteURL##", SiteURL);
		bodytext = bodytext.replace("##LoggedinUsername##", LoggedinUsername);
		bodytext = bodytext.replace("##Enableautosync##", Enableautosync);
		bodytext = bodytext.replace("##Autosyncinterval##", Autosyncinterval);
		bodytext = bodytext.replace("##LastUpdatedDateTime##",
				LastUpdatedDateTime);
		bodytext = bodytext.replace("##LastSyncDateTime##", LastSyncDateTime);
		bodytext = bodytext.replace("##EnableNotification##",
				EnableNotification);
		bodytext = bodytext.replace("##NotificationSound##", NotificationSound);
		bodytext = bodytext.replace("##Checkfornotification##",
				Checkfornotification);
		bodytext = bodytext.replace("##AppStatus##", AppStatus);
		bodytext = bodytext.replace("##ErrorMsg##", ErrorMsg);
		bodytext = bodytext.replace("##UserMsg##", UserMsg);
		bodytext = bodytext.replace("##ErrorDateTime##", ErrorDateTime);
		bodytext = bodytext.replace("##SyncErrorURL##", SyncErrorURL);

		sender.sendMail(context.getResources().getString(R.string.app_name)
				+ " - SQLite DB Export (" + GetDateTimeUTC_View() + ")",
				bodytext, G_BUGREPORT_MAILFROM, G_BUGREPORT_MAILTO,
				G_BUGREPORT_BCC, database);
	}

}
