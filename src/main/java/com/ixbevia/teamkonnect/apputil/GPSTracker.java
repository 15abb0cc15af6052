/*
 * Takes a single location snapshot. The constructor calls getLocation, which fills latitude,
 * longitude and canGetLocation, and nothing else changes them afterwards, so a fresh reading needs
 * a new instance. The getters only return those stored values. showSettingsAlert is a separate
 * prompt that callers can show when canGetLocation is false.
 */
package com.ixbevia.teamkonnect.apputil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

/**
 * Reads the device's last known location when it is built, from the network provider first and
 * then from GPS. canGetLocation tells whether a location was found; latitude and longitude stay 0
 * otherwise.
 */
public class GPSTracker {

	public static final String MODULE = "GPSTracker";
	public static String TAG = "";

	private final Context mContext;
	private boolean canGetLocation = false;
	public double latitude = 0;
	public double longitude = 0;

	public GPSTracker(Context context) {
		this.mContext = context;
		getLocation();
	}

	private void getLocation() {
		TAG = "getLocation";
		try {
			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			Location location = null;
			// Network is asked first and GPS only when network gave no fix, so a cached network
			// fix is used even if GPS holds a newer one.
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (location == null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			// With both providers off or no cached fixes, the fields keep 0 and the flag stays
			// false. Since 0,0 is a real coordinate, check canGetLocation rather than the values.
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				canGetLocation = true;
			}
		} catch (Exception e) {
			// A SecurityException from missing location permission is caught here too and leaves
			// the defaults in place.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Asks whether to open the location settings so the user can switch location on.
	 */
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle("GPS settings");
		alertDialog.setMessage("Location is not available. Do you want to open the location settings?");
		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
}
