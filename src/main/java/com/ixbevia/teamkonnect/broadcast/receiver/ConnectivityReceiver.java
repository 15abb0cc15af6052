package com.ixbevia.teamkonnect.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;

/**
 * Receives connectivity changes (MyApplication registers it for CONNECTIVITY_ACTION) and tells the
 * one listener set through MyApplication.setConnectivityListener whether a network is connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private static final String MODULE = "ConnectivityReceiver";
	private static String TAG = "";

	/**
	 * Static, so one listener serves every receiver instance and a later assignment replaces the
	 * earlier one. When it is null, changes are only logged.
	 */
	public static ConnectivityReceiverListener connectivityReceiverListener;

	public ConnectivityReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		TAG = "onReceive";
		// The state is checked directly on every broadcast instead of being read from the intent,
		// so the listener always gets the current state.
		boolean isConnected = AppUtils.isNetworkAvail(context);
		Log.d(MODULE + "-" + TAG, "isConnected - " + isConnected);
		if (connectivityReceiverListener != null) {
			connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
		}
	}

	public interface ConnectivityReceiverListener {
		void onNetworkConnectionChanged(boolean isConnected);
	}
}
