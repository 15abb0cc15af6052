package com.ixbevia.teamkonnect.apputil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.adapters.CustomSpinnerAdapter;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.database.ConsDB;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Globals of the signed-in session and the small helpers that the screens, processes and database
 * helpers share: alerts, network state, the app preferences, date stamps in the forms the web
 * service and SQLite use, spinner adapters and file intents.
 */
public class AppUtils {
	public static final String MODULE = "AppUtils";
	/**
	 * Each method sets this to its own name just before logging.
	 */
	public static String TAG = "";

	/** Id of the "nothing chosen" rows and of the Uncategorized category. */
	private static final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";

	/** Text of the leading row that the spinner adapters below put ahead of the list. */
	private static final String SPINNER_PLACEHOLDER = "Select";

	// Session globals, set by LoginProcess and by the services from the stored preferences.
	public static String G_USERID = "";
	public static String G_USERNAME = "";
	public static String G_USERTYPE = "";
	public static String G_SITE_URL = "";
	// Category filter sent with the job, contact and business lists; the empty id sends none.
	public static String G_CATEGORYID = EMPTY_GUID;

	// State the job list keeps while a job view is open above it.
	public static String G_JOBLIST_SEARCH = "List";
	public static String G_JOBLIST_SEARCH_TEXT = "";
	public static String G_JOBLIST_SELECTED_JOB_TYPE = "";

	// "YES" or "NO", set by the multiple work sign-off screen.
	public static String WS_SIGNATURE_REQUIRED = "";

	/* ---------------- Alerts ---------------- */

	/**
	 * Shows a dialog with the title, the message and an OK button. The last argument is taken in
	 * the form the callers pass it (0, 2 or Toast.LENGTH_SHORT); every alert shows the same dialog.
	 */
	public static void showAlert(Context context, String title, String message, int type) {
		TAG = "showAlert";
		// Every alert is logged, whatever the last argument is.
		Log.d(MODULE, TAG + " " + message);
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create().show();
	}

	public static void showAlert(Context context, String title, String message) {
		showAlert(context, title, message, 0);
	}

	/** Message-only dialog with an OK button that just closes it. */
	public static void showDialog(Context context, String message) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.create().show();
	}

	/** Message-only dialog whose OK button runs the listener. */
	public static void showDialogOKOnly(Context context, String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", okListener)
				.create().show();
	}

	public static void showDialogYesNo(Context context, String message, DialogInterface.OnClickListener yesListener,
			DialogInterface.OnClickListener noListener) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("Yes", yesListener)
				.setNegativeButton("No", noListener)
				.create().show();
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/* ---------------- Network, device, preferences ---------------- */

	/** True while the device has a connected network. */
	public static boolean isNetworkAvail(Context context) {
		TAG = "isNetworkAvail";
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// getActiveNetworkInfo gives null when there is no default network, which counts as
			// offline.
			return info != null && info.isConnected();
		} catch (Exception e) {
			// Any failure reading the network state is also treated as offline.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return false;
	}

	/** Whether a request to the web service can go out now, so the online path is taken. */
	public static boolean isOnline(Context context) {
		return isNetworkAvail(context);
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getDeviceWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static int getDeviceHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * The app's preferences: the default shared preferences, the same file that the screens and
	 * ChangePassword open with PreferenceManager.getDefaultSharedPreferences.
	 */
	public static SharedPreferences getAppPreference() {
		// Goes through the application context, so callers need no Activity or Context.
		return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
	}

	public static Drawable GetDrawable(int resId, Context context) {
		return ContextCompat.getDrawable(context, resId);
	}

	/* ---------------- Ids and values ---------------- */

	/** New record id, a lower-case GUID like the ids the web service hands out. */
	public static String createUniqueId() {
		return UUID.randomUUID().toString();
	}

	/** Reads a flag that comes as "true"/"false" or "1"/"0"; anything else, or null, is false. */
	public static boolean parseBooleanString(String value) {
		if (value == null) {
			return false;
		}
		String v = value.trim();
		// Case-insensitive for "true" only. For example, " TRUE " is true after the trim, but
		// "yes" or "01" are false.
		return v.equalsIgnoreCase("true") || v.equals("1");
	}

	/* ---------------- Dates ---------------- */

	/** Current UTC time as "yyyy-MM-dd HH:mm:ss", the form sent to the web service. */
	public static String GetDateTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		// Without the GMT zone the stamp would be in the device's zone while the web service reads
		// it as UTC.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(new Date());
	}

	/**
	 * Current time as "Date(&lt;epoch millis&gt;)", the form the local tables keep and the queries
	 * cut with substr(...,6,13).
	 */
	public static String GetDateTime_Sqlite() {
		// For example, "Date(1700000000000)". "Date(" is 5 characters, so SQLite's 1-based substr
		// from 6 starts at the first digit. Its 13 characters cover millis from 10^12 up to
		// 9999999999999.
		return "Date(" + System.currentTimeMillis() + ")";
	}

	/** Local time stamp for file names, without separators a file system would refuse. */
	public static String GetDateTime_filename() {
		// Device zone, no separators: for example "20240305_140700"-like text of 15 characters.
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
	}

	/** Local date and time shown in a video call's title. */
	public static String getDateTime_Call() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).format(new Date());
	}

	/** Local time for the lines of the sync and chat log files. */
	public static String getLocalTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
	}

	/**
	 * A UTC "yyyy-MM-dd HH:mm:ss" stamp (sync dates) shown as "dd MMM yyyy, HH:mm", still in UTC.
	 * Throws when the text is not in that form; the callers keep the raw value then.
	 */
	public static String GetViewFormatDateTime(String utcDateTime) throws ParseException {
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		in.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH);
		// Both formats use GMT, so only the layout changes and the hours stay UTC.
		out.setTimeZone(TimeZone.getTimeZone("GMT"));
		return out.format(in.parse(utcDateTime));
	}

	/** The same stamp converted to the device's time zone, 18 characters long. */
	public static String GetViewFormatDateTimeLocal(String utcDateTime) throws ParseException {
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		in.setTimeZone(TimeZone.getTimeZone("GMT"));
		// No zone is set on the output, so the device's default zone shifts the hours.
		SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH);
		return out.format(in.parse(utcDateTime));
	}

	/** Re-formats a date text from one pattern to another; "" when it does not parse. */
	public static String formatDate(String date, String fromFormat, String toFormat) {
		TAG = "formatDate";
		try {
			Date d = new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date);
			return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(d);
		} catch (ParseException e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return "";
	}

	public static Calendar dateToCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * True when the record date (a notification's created date) is not later than the previous
	 * sync date, so the record is already in the local database. Dates come as "Date(millis)"
	 * (with or without the slashes of the web service) or as UTC "yyyy-MM-dd HH:mm:ss". False when
	 * either cannot be read.
	 */
	public static boolean compareModifiedDates(String recordDate, String prevSyncDate) {
		TAG = "compareModifiedDates";
		try {
			long record = toMillis(recordDate);
			long sync = toMillis(prevSyncDate);
			// Equal instants count as already stored.
			return record <= sync;
		} catch (Exception e) {
			// Covers null input, a "Date(" with no ")", digits that do not parse and text in
			// neither form.
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return false;
	}

	private static long toMillis(String date) throws ParseException {
		String d = date.trim();
		// indexOf rather than startsWith, so the web service's "/Date(...)/" is read too.
		int start = d.indexOf("Date(");
		if (start >= 0) {
			int end = d.indexOf(')', start);
			// For "/Date(1700000000000+0100)/" this is "1700000000000+0100", which becomes
			// "1700000000000" below.
			String digits = d.substring(start + 5, end);
			// A "+hhmm" offset after the millis is not part of the instant.
			int offset = digits.indexOf('+', 1);
			if (offset > 0) {
				digits = digits.substring(0, offset);
			}
			return Long.parseLong(digits);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		// The text form is read as UTC, matching GetDateTime.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.parse(d).getTime();
	}

	/** Minutes from start to end, both "HH:mm" of the same day, as text. */
	public static String mins_between(String startTime, String endTime) {
		TAG = "mins_between";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
			// Both times parse against the same epoch day, so only the clock difference remains.
			// For example, "09:15" to "10:45" gives "90", and an end before the start gives a
			// negative count.
			long diff = sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime();
			return String.valueOf(diff / (60 * 1000));
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return "";
	}

	/** Minutes from start to end on the given "yyyy-MM-dd" date, times "HH:mm", as text. */
	public static String mins_between_by_bosco(String date, String startTime, String endTime) {
		TAG = "mins_between_by_bosco";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
			// Parsed in the device's zone on the real date, so on a day with a clock change the
			// span across it is 60 minutes longer or shorter. For example, "09:00" to "17:30"
			// gives "510" on other days.
			long diff = sdf.parse(date + " " + endTime).getTime() - sdf.parse(date + " " + startTime).getTime();
			return String.valueOf(diff / (60 * 1000));
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return "";
	}

	/* ---------------- Files ---------------- */

	/** Last path segment of a URL or path. */
	public static String getFileNameFromURL(String url) {
		if (url == null) {
			return "";
		}
		// With no slash, lastIndexOf is -1 and the whole text comes back.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** Extension of a file name without the dot; "" when it has none. */
	public static String getFileExt(String fileName) {
		// Only the last dot counts. For example, "a.tar.gz" gives "gz", and a name ending in a dot
		// gives "".
		if (fileName == null || fileName.lastIndexOf('.') < 0) {
			return "";
		}
		return fileName.substring(fileName.lastIndexOf('.') + 1);
	}

	/** Intent that opens a local file in any app that handles it. */
	public static Intent getAllFileIntent(String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed so the intent can be started from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "*/*");
		return intent;
	}

	/** Intent that opens a local Word document. */
	public static Intent getWordFileIntent(String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/msword");
		return intent;
	}

	/**
	 * Copies the app database to the external storage root as app_name + "_TeamKonnect.sqlite"
	 * (the name the export zips read) and returns that file's path.
	 */
	public static String copyAppDbToExternalStorage(Context context) throws IOException {
		TAG = "copyAppDbToExternalStorage";
		File dbFile = context.getDatabasePath(ConsDB.DATABASE_NAME);
		String dbName = context.getResources().getString(R.string.app_name) + "_TeamKonnect.sqlite";
		// FileOutputStream truncates an existing file of this name, so each export replaces the
		// last one.
		File outFile = new File(Environment.getExternalStorageDirectory(), dbName);
		InputStream in = new FileInputStream(dbFile);
		try {
			OutputStream out = new FileOutputStream(outFile);
			try {
				byte[] buffer = new byte[8192];
				int read;
				// read returns -1 at the end of the file, which ends the loop.
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
				}
			} finally {
				// The nested finally blocks close the output before the input, each even when the
				// copy throws.
				out.close();
			}
		} finally {
			in.close();
		}
		Log.d(MODULE, TAG + " " + outFile.getAbsolutePath());
		return outFile.getAbsolutePath();
	}

	/* ---------------- SQL for compiled statements ---------------- */

	/** "INSERT INTO table (c1,...,cn) VALUES (?,...,?)", one placeholder per column in order. */
	public static String createInsert(String table, String[] columns) {
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				cols.append(",");
				marks.append(",");
			}
			cols.append(columns[i]);
			marks.append("?");
		}
		// Bind indexes follow the column order from 1. For example, table T with {"a","b"} gives
		// "INSERT INTO T (a,b) VALUES (?,?)". Names go in unquoted.
		return "INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")";
	}

	/**
	 * "UPDATE table SET c1=?,...,cn=? WHERE k1=? AND ...": the set columns take the first
	 * placeholders, the key columns the ones after them.
	 */
	public static String createUpdate(String table, String[] columns, String[] keys) {
		StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				sql.append(",");
			}
			sql.append(columns[i]).append("=?");
		}
		sql.append(" WHERE ");
		for (int i = 0; i < keys.length; i++) {
			if (i > 0) {
				sql.append(" AND ");
			}
			// For example, columns {"a","b"} and keys {"id"} give "UPDATE T SET a=?,b=? WHERE
			// id=?", so id binds at index 3.
			sql.append(keys[i]).append("=?");
		}
		return sql.toString();
	}

	/* ---------------- Spinners ---------------- */
	// The Set...Class adapters put a "Select" row ahead of the list, so spinner position n is list
	// index n - 1, and the Get...SelectedPosition methods give list index + 1 (0 when the id is not
	// found). The "New", filter and plain adapters show the list as it is.

	private static CustomSpinnerAdapter createAdapter(Context context, List<String> names) {
		CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(context, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	private static List<String> withPlaceholder() {
		List<String> names = new ArrayList<String>();
		// The placeholder must go first so that spinner position 0 is "Select" and the item
		// positions are list index + 1.
		names.add(SPINNER_PLACEHOLDER);
		return names;
	}

	public static CustomSpinnerAdapter SetSpinnerAdapter(Context context, List<String> items) {
		// The list is copied, so later changes to the caller's list do not reach the adapter.
		return createAdapter(context, new ArrayList<String>(items));
	}

	public static CustomSpinnerAdapter SetSpinnerCommonClass(Context context, List<CommonClass> items) {
		List<String> names = withPlaceholder();
		for (CommonClass item : items) {
			names.add(item.getObjName());
		}
		return createAdapter(context, names);
	}

	public static CustomSpinnerAdapter SetNewSpinnerCommonClass(Context context, List<CommonClass> items) {
		List<String> names = new ArrayList<String>();
		for (CommonClass item : items) {
			names.add(item.getObjName());
		}
		return createAdapter(context, names);
	}

	public static CustomSpinnerAdapter SetFilterSpinnerCommonClass(Context context, List<CommonClass> items) {
		// Same list as the "New" adapter, without a placeholder.
		return SetNewSpinnerCommonClass(context, items);
	}

	public static CustomSpinnerAdapter SetSpinnerCategoryClass(Context context, List<CategoryClass> items) {
		List<String> names = withPlaceholder();
		for (CategoryClass item : items) {
			names.add(item.getCategoryName());
		}
		return createAdapter(context, names);
	}

	public static CustomSpinnerAdapter SetSpinnerCountryClass(Context context, List<Country> items) {
		List<String> names = withPlaceholder();
		for (Country item : items) {
			names.add(item.getCountryName());
		}
		return createAdapter(context, names);
	}

	public static CustomSpinnerAdapter SetSpinnerCountyClass(Context context, List<County> items) {
		List<String> names = withPlaceholder();
		for (County item : items) {
			names.add(item.getCountyName());
		}
		return createAdapter(context, names);
	}

	public static CustomSpinnerAdapter SetSpinnerCustomerTypeClass(Context context, List<CustomerType> items) {
		List<String> names = withPlaceholder();
		for (CustomerType item : items) {
			names.add(item.getCustomerTypeName());
		}
		return createAdapter(context, names);
	}

	public static CustomSpinnerAdapter SetSpinnerPostcodeClass(Context context, List<Postcode> items) {
		List<String> names = withPlaceholder();
		for (Postcode item : items) {
			names.add(item.getPostCode());
		}
		return createAdapter(context, names);
	}

	/** Task filter spinner: position 0 is "no filter", position n is list index n - 1. */
	public static CustomSpinnerAdapter SetSpinnerFilterTypeClass(Context context, List<TMFilterTypeClass> items) {
		List<String> names = withPlaceholder();
		for (TMFilterTypeClass item : items) {
			names.add(item.getFilterName());
		}
		return createAdapter(context, names);
	}

	/** Task sort spinner: positions index the list directly. */
	public static CustomSpinnerAdapter SetSpinnerSortByClass(Context context, List<TMSortByClass> items) {
		List<String> names = new ArrayList<String>();
		for (TMSortByClass item : items) {
			names.add(item.getSortByName());
		}
		return createAdapter(context, names);
	}

	public static int GetCommonClsSelectedPosition(List<CommonClass> items, String id) {
		// A null list or id gives 0 like a miss, which selects the placeholder. Ids compare
		// ignoring case, and the first match wins.
		for (int i = 0; items != null && id != null && i < items.size(); i++) {
			if (id.equalsIgnoreCase(items.get(i).getObjectId())) {
				return i + 1;
			}
		}
		return 0;
	}

	/** Index of the item with this id in the list, or 0 when none has it. */
	public static int GetCommonClsSelectedPositionNew(List<CommonClass> items, String id) {
		for (int i = 0; items != null && id != null && i < items.size(); i++) {
			if (id.equalsIgnoreCase(items.get(i).getObjectId())) {
				// Index 0 is also what a miss returns, so a missing id selects the first item.
				return i;
			}
		}
		return 0;
	}

	public static int GetCategorySelectedPosition(List<CategoryClass> items, String id) {
		for (int i = 0; items != null && id != null && i < items.size(); i++) {
			if (id.equalsIgnoreCase(items.get(i).getCategoryId())) {
				return i + 1;
			}
		}
		return 0;
	}

	public static int GetCountrySelectedPosition(List<Country> items, String id) {
		for (int i = 0; items != null && id != null && i < items.size(); i++) {
			if (id.equalsIgnoreCase(items.get(i).getCountryID())) {
				return i + 1;
			}
		}
		return 0;
	}

	public static int GetCountySelectedPosition(List<County> items, String id) {
		for (int i = 0; items != null && id != null && i < items.size(); i++) {
			if (id.equalsIgnoreCase(items.get(i).getCountyId())) {
				return i + 1;
			}
		}
		return 0;
	}

	public static int GetCustomerTypeSelectedPosition(List<CustomerType> items, String id) {
		for (int i = 0; items != null && id != null && i < items.size(); i++) {
			if (id.equalsIgnoreCase(items.get(i).getCustomerTypeId())) {
				return i + 1;
			}
		}
		return 0;
	}

	public static int GetPostcodeSelectedPosition(List<Postcode> items, String id) {
		for (int i = 0; items != null && id != null && i < items.size(); i++) {
			if (id.equalsIgnoreCase(items.get(i).getID())) {
				return i + 1;
			}
		}
		return 0;
	}
}
