package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.asyncprocesses.LoadArrivedOnSiteDetailsProcess;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AddEditContactsListener;
import com.ixbevia.teamkonnect.listeners.CommonListListener;
import com.ixbevia.teamkonnect.listeners.LoadLeftOnSiteDetailsAvailableListener;
import com.ixbevia.teamkonnect.listeners.NotificationCountListener;
import com.ixbevia.teamkonnect.listeners.NotificationDetailListener;
import com.ixbevia.teamkonnect.listeners.TaskArrivedLeftOnSiteListener;
import com.ixbevia.teamkonnect.listeners.TimeSheetListListener;
import com.ixbevia.teamkonnect.offline.listeners.DownloadHistoryWallListListener;
import com.ixbevia.teamkonnect.offline.listeners.OfflienHistoryWallListListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FragmentEditJobTask extends Fragment implements DialogFragmentBusinessList.SelectBusinessDialogListener, CommonListListener, AddEditContactsListener,
                                                             AddEditBusinessListener, CompoundButton.OnCheckedChangeListener, OfflienHistoryWallListListener,
                                                             DownloadHistoryWallListListener, TimeSheetListListener, LoadLeftOnSiteDetailsAvailableListener,
                                                             TaskArrivedLeftOnSiteListener, NotificationDetailListener, NotificationCountListener, DialogFragmentGroupNotifySelect.onSelection{

	private GPSTracker gpsTracker;

	/**
	 * Holds "Arrival" or "Left" once an update has been started, and is empty before that.
	 */
	private String OnSiteDetailsMode = "";

	private String strTime = "";

	/**
	 * Empty until it is assigned elsewhere. It is sent as the RecordId in location updates and as
	 * the TaskId in the other requests.
	 */
	String Str_TaskId = "";
	String Str_EntityId = "";
	String Str_RecordId = "";

	ActionBarActivity mActivity;
	Context mContext;

	/**
	 * TAG is static, so every instance overwrites it. It holds the name of whichever builder
	 * method ran most recently.
	 */
	public static String TAG = "", ALERT_TITLE = "";

	/**
	 * Chooses between a strict network check that blocks the request and a lenient one that passes
	 * isOnline to the process.
	 */
	boolean isAllAccount = false;

	/**
	 * Records the arrival location for the current task. If GPS is switched off, it asks whether
	 * to open the location settings. Answering NO still tries to get a location from the other
	 * providers GPSTracker may use.
	 */
	private void UpdateArrivedLocationData() {
		gpsTracker = new GPSTracker(mContext);
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// This checks only the GPS provider. A network-based location can still be available when
		// this is false, which is why the NO branch retries.
		boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// A location is read only after canGetLocation confirms one is available. Otherwise the
		// coordinates could be a default value rather than a real fix.
		if (gps_enabled == true) {
			if (gpsTracker.canGetLocation()) {
				LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
				// OnSiteDetailsMode is set before FormUrlLatLon is called, because that call and
				// the async process both use it to choose the Arrival keys.
				OnSiteDetailsMode = "Arrival";
				String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
				// For all-account users the request is started only when the network is available.
				// Otherwise an alert is shown and nothing is queued. Other users always start the
				// request and pass isOnline, so the process receives the connectivity state.
				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode),
								url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
					}
				} else {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode),
							url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else {
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
			}
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
			alertDialog.setTitle(mContext.getString(R.string.app_name));
			alertDialog.setMessage(Html.fromHtml("<br>Enable your GPS to record the Arrival On Site details.<br>Do you want to enable your GPS?<br>"));
			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					// Opening the settings screen does not record anything. The user has to
					// trigger the update again after enabling GPS.
					startActivity(intent);
				}
			});

			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// A fresh tracker is created so the location check reflects the providers
					// available now.
					gpsTracker = new GPSTracker(mContext);
					if (gpsTracker.canGetLocation()) {
						LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
						OnSiteDetailsMode = "Arrival";
						String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";
						if (isAllAccount) {
							if (AppUtils.isNetworkAvail(mContext)) {
								new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
										OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
						} else {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
									OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					} else {
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
					}
				}
			});
			// The dialog can't be dismissed by back or an outside tap, so the user must choose YES
			// or NO.
			alertDialog.setCancelable(false);
			final AlertDialog alertDialog2 = alertDialog.show();
			// The message view is looked up only after show(), because the dialog's views do not
			// exist before that.
			TextView textView = (TextView) alertDialog2.findViewById(android.R.id.message);
			textView.setGravity(Gravity.CENTER);

			((Button) alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE)).setTypeface(null, Typeface.BOLD);
			((Button) alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE)).setTypeface(null, Typeface.BOLD);

		}
	}

	/**
	 * Records the departure location in the same way as the arrival, using the Left keys and the
	 * UpdateLeftOnSiteDetails URL.
	 */
	private void UpdateLeftLocationData() {
		gpsTracker = new GPSTracker(mContext);

		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (gps_enabled == true) {
			if (gpsTracker.canGetLocation()) {
				LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

				// OnSiteDetailsMode is set to "Left" before the parameters are built, so
				// FormUrlLatLon adds the Left keys.
				OnSiteDetailsMode = "Left";
				String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";

				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
								OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
					}
				} else {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
							OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else {
				AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
			}
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
			alertDialog.setTitle(mContext.getString(R.string.app_name));
			alertDialog.setMessage(Html.fromHtml("<br>Enable your GPS to record the Left details.<br>Do you want to enable your GPS?<br>"));
			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});

			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// This reuses the tracker created when the method started, rather than
					// creating a new one as the arrival NO handler does.
					if (gpsTracker.canGetLocation()) {
						LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

						OnSiteDetailsMode = "Left";
						String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateLeftOnSiteDetails";

						if (isAllAccount) {
							if (AppUtils.isNetworkAvail(mContext)) {
								new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
										OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
							}
						} else {
							new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, FormUrlLatLon(latlng.latitude, latlng.longitude, OnSiteDetailsMode), url,
									OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					} else {
						AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
					}
				}
			});
			alertDialog.setCancelable(false);
			final AlertDialog alertDialog2 = alertDialog.show();
			TextView textView = (TextView) alertDialog2.findViewById(android.R.id.message);
			textView.setGravity(Gravity.CENTER);

			((Button) alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE)).setTypeface(null, Typeface.BOLD);
			((Button) alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE)).setTypeface(null, Typeface.BOLD);

		}
	}

	/**
	 * Re-sends the arrival location with the Overwrite flag set from isTrue. It reads the existing
	 * gpsTracker, so one of the Update...LocationData methods must have created it first.
	 * Otherwise gpsTracker is null.
	 */
	private void OverwriteExistingArrivalSiteDetails(boolean isTrue) {
		if (gpsTracker.canGetLocation()) {
			LatLng latlng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());

			OnSiteDetailsMode = "Arrival";
			String url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/UpdateArrivedOnSiteDetails";

			// Both branches post to the same UpdateArrivedOnSiteDetails URL. Only the parameter
			// builder differs.
			if (isTrue) {
				if (isAllAccount) {
					if (AppUtils.isNetworkAvail(mContext)) {
						new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude, latlng.longitude,
								OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
					}
				} else {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, OverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude, latlng.longitude,
							OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			} else if (isAllAccount) {
				if (AppUtils.isNetworkAvail(mContext)) {
					new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude,
							latlng.longitude, OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isNetworkAvail(mContext))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					AppUtils.showAlert(mActivity, ALERT_TITLE, "Internet connection unavailable! Please check your settings.", 0);
				}
			} else {
				new LoadArrivedOnSiteDetailsProcess(mActivity, FragmentEditJobTask.this, WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(latlng.latitude, latlng.longitude,
						OnSiteDetailsMode), url, OnSiteDetailsMode, AppUtils.isOnline(mContext)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} else {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "GPS coordinates are not captured. Please try again.", 0);
		}
	}

	/**
	 * Sends only the TaskId. An empty Str_TaskId is sent as an empty value.
	 */
	public List<Pair<String, String>> FormUrlTimeSheet() {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		// The initial capacity is only a sizing hint. The list grows as pairs are added.
		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("TaskId", Str_TaskId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	public List<Pair<String, String>> FormUrlLatLon(double latitude, double longitude, String arrivalOrLeftsite) {
		TAG = "FormUrlLatLon";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			// EntityId is fixed at "6" here, whatever Str_EntityId holds. Str_TaskId is sent as
			// the RecordId.
			urlParams.add(new Pair<String, String>("EntityId", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));

			// Only "Arrival" and "Left" add coordinates and a date. Any other mode returns just
			// UserId, EntityId and RecordId. The mode string is compared case-sensitively.
			if (arrivalOrLeftsite.equals("Arrival")) {
				// The coordinates are sent as Java's default double text, for example "12.5" or
				// "-0.001234". Scientific notation can appear for very small magnitudes.
				urlParams.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
				urlParams.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
				urlParams.add(new Pair<String, String>("SiteArrivalDate", getTime()));
			} else if (arrivalOrLeftsite.equals("Left")) {
				urlParams.add(new Pair<String, String>("LeftLatitude", "" + latitude));
				urlParams.add(new Pair<String, String>("LeftLongitude", "" + longitude));
				urlParams.add(new Pair<String, String>("SiteLeftDate", getTime()));
			}

		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Always sends arrival keys with Overwrite set to "Y". The mode argument is not read.
	 */
	public List<Pair<String, String>> OverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude, double longitude, String arrivalOrLeftsite) {
		TAG = "FormUrlLatLon";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			urlParams.add(new Pair<String, String>("EntityId", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));

			urlParams.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			urlParams.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			urlParams.add(new Pair<String, String>("SiteArrivalDate", getTime()));
			urlParams.add(new Pair<String, String>("Overwrite", "Y"));

		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Builds the same arrival parameters as the overwrite builder, but with Overwrite set to "N".
	 * The mode argument is not read, so arrival keys are always sent.
	 */
	public List<Pair<String, String>> WithoutOverwriteExistingArrivalSiteDetailsFormUrlLatLon(double latitude, double longitude, String arrivalOrLeftsite) {
		TAG = "FormUrlLatLon";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
			urlParams.add(new Pair<String, String>("EntityId", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));
			// The "N" flag is added before the coordinates, whereas the overwrite builder appends
			// "Y" after them. Pair order matches only if the receiver reads the list positionally.
			urlParams.add(new Pair<String, String>("Overwrite", "N"));

			urlParams.add(new Pair<String, String>("ArrivalLatitude", "" + latitude));
			urlParams.add(new Pair<String, String>("ArrivalLongitude", "" + longitude));
			urlParams.add(new Pair<String, String>("SiteArrivalDate", getTime()));

		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlTimeSheet  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * The key here is spelled "EntityID", unlike "EntityId" elsewhere. The server may treat the
	 * two spellings differently.
	 */
	public List<Pair<String, String>> FormUrlLeftSite() {
		TAG = "FormUrlLeftSite";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("EntityID", "6"));
			urlParams.add(new Pair<String, String>("RecordId", Str_TaskId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form FormUrlLeftSite - " + e.getMessage());
		}
		return urlParams;
	}

	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls or threads.
		SimpleDateFormat crntGmtDtTmSF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		crntGmtDtTmSF.setTimeZone(TimeZone.getTimeZone("GMT"));
		SimpleDateFormat serviceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// One Date is formatted twice, so strTime and the GMT value always describe the same
		// moment.
		Date d = new Date();
		strTime = serviceDateFormat.format(d);
		return crntGmtDtTmSF.format(d).toString();
	}

	public void HideKeyBoard() {
		TAG = "HideKeyBoard";
		Log.d("FragmentEditJobTask", TAG);
		try {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView() is null before the view is created or after it is destroyed. The catch
			// handles that case, so the call does nothing instead of crashing.
			imm.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parameters for loading one notification's detail for the current user.
	 */
	public List<Pair<String, String>> getParam_ndetail(String Str_NotificationID) {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("NotificationId", Str_NotificationID));
			urlParams.add(new Pair<String, String>("UserId", AppUtils.G_USERID));

		} catch (Exception e) {
			Log.d("FragmentEditJobTask", TAG + "-" + e.getMessage());
		}
		return urlParams;
	}

	public List<Pair<String, String>> FormParentTaskUrl() {
		TAG = "FormParentTaskUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("EntityId", Str_EntityId));
			urlParams.add(new Pair<String, String>("RecordId", Str_RecordId));
			// TaskId is included only when it is non-empty. The other two values are always sent,
			// even if they are empty.
			if (Str_TaskId != null && (!Str_TaskId.equals("")))
				urlParams.add(new Pair<String, String>("TaskId", Str_TaskId));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Besides building TaskId and EntityId, this calls getCurrentDateTime for its side effects.
	 * Its result is not used here.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {

			urlParams.add(new Pair<String, String>("TaskId", Str_TaskId));
			urlParams.add(new Pair<String, String>("EntityId", Str_EntityId));
			getCurrentDateTime();
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return urlParams;
	}

	/**
	 * Sends only the current user id, under the key "UserID".
	 */
	public List<Pair<String, String>> FormUrl_Notification() {
		TAG = "FormUrl";
		Log.d("FragmentEditJobTask", TAG);

		List<Pair<String, String>> urlParams = new ArrayList<Pair<String, String>>(2);
		try {
			urlParams.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
		} catch (Exception e) {
			System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
		}
		return urlParams;
	}
}
