/*
 * Listens for the boot-completed broadcast and, when it arrives, opens the "TK_Pref" private
 * preferences into a field. No alarm or service is started here, and any other action is only
 * logged.
 */
package com.ixbevia.teamkonnect.broadcast.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class OnBootReceiver extends BroadcastReceiver {

	private static final String MODULE = "OnBootReceiver";
	private static String TAG = "";

	public OnBootReceiver() {

	}

	SharedPreferences pref = null;
	private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    
	@Override
	public void onReceive(Context context, Intent intent) {
		TAG = "onReceive";
		
		Log.d(MODULE + "-" + TAG, " ");
		
		// getAction() must be non-null, since equals is called on it.
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Log.d(MODULE + "-" + TAG, "BOOT_COMPLETED");

			pref = context.getSharedPreferences("TK_Pref", Context.MODE_PRIVATE);
		}
	}

}
