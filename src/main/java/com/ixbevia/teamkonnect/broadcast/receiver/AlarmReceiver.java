/*
 * Keeps a self-renewing sync cycle going: each broadcast books the next exact alarm back to this
 * receiver and then triggers TKService. startSyncService reads the autosync flag and the synclimit
 * minutes from the app preferences, so the cycle stops once autosync is off or scheduling throws.
 */
package com.ixbevia.teamkonnect.broadcast.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.service.TKService;

public class AlarmReceiver extends BroadcastReceiver {

	private static final String MODULE = "AlarmReceiver";
	private static String TAG = "";
	
	public AlarmReceiver() {
		
	}
	
	private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    
	@Override
	public void onReceive(Context context, Intent intent) {
		TAG = "onReceive";
		
		Log.d(MODULE + "-" + TAG, " ");
		Log.d(MODULE, "onReceive");
		
		startSyncService(context);

	    alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent TKintent = new Intent(context, TKService.class);
        alarmIntent = PendingIntent.getService(context, 0, TKintent,0);
        // A trigger of 1000 ms on the since-boot clock is already past, so AlarmManager delivers
        // the service intent right away.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, alarmIntent);	    
	}
	
	private void startSyncService(Context context) {
		
		try{

			SharedPreferences pref_object = AppUtils.getAppPreference();
			boolean auto_sync = pref_object.getBoolean("autosync", true);
			
			if(auto_sync){
				String sync_interval = pref_object.getString("synclimit", "1");
				// A non-numeric synclimit throws here and is caught below, so no next alarm is
				// booked.
				int interval_time = Integer.parseInt(sync_interval); 
						
				AlarmManager mgr = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				Intent i = new Intent(context, AlarmReceiver.class);
				// A fixed request code with no flags gives back the same PendingIntent, so each
				// new alarm replaces the previous one rather than stacking.
				PendingIntent pi = PendingIntent
						.getBroadcast(context, 123, i, 0);

				// Below KitKat nothing is booked. Minutes become ms, so synclimit "5" gives now +
				// 300000. From M on, the idle-allowed call lets the alarm fire in Doze.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
							&& Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
						mgr.setExact(AlarmManager.RTC_WAKEUP,
								System.currentTimeMillis() + (interval_time * 60000), pi);
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				    	mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
				        		System.currentTimeMillis() + (interval_time * 60000), pi);
				    	
					}
				} 
			}
					    
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
