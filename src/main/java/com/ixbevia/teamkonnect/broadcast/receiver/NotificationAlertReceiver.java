/*
 * Runs the notification check on a self-renewing cycle: each broadcast books the next exact alarm
 * back to this receiver and then triggers NotificationService. The notification flag and the
 * notilimit minutes from the app preferences drive the cycle, which ends once the flag is false or
 * scheduling throws.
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
import com.ixbevia.teamkonnect.service.NotificationService;

public class NotificationAlertReceiver extends BroadcastReceiver {

	private static final String MODULE = "NotificationAlertReceiver";
	private static String TAG = "";
	
	public NotificationAlertReceiver() {
		
	}
	
	private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    
	@Override
	public void onReceive(Context context, Intent intent) {
		TAG = "onReceive";
		
		Log.d(MODULE + "-" + TAG, " ");
		
		startNotificationService(context);
		
		alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent TKintent = new Intent(context, NotificationService.class);
        // Request code 0 here doesn't clash with the broadcast PendingIntent below, because
        // service and broadcast PendingIntents are matched separately. Its past trigger time
        // delivers it at once.
        alarmIntent = PendingIntent.getService(context, 0, TKintent,0);
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, alarmIntent);	    
	}

    private void startNotificationService(Context context) {
		try{
	    	SharedPreferences pref_object = AppUtils.getAppPreference();
			boolean notification = pref_object.getBoolean("notification", true);
			
			if(notification){
				String sync_interval = pref_object.getString("notilimit", "1");
				// notilimit holds minutes as a string. A parse failure lands in the catch and
				// leaves no next alarm.
				int interval_time = Integer.parseInt(sync_interval); 
						
				AlarmManager mgr = (AlarmManager) context
						.getSystemService(Context.ALARM_SERVICE);
				Intent i = new Intent(context, NotificationAlertReceiver.class);
				PendingIntent pi = PendingIntent
						.getBroadcast(context, 0, i, 0);

				// Example: notilimit "2" books now + 120000 ms. From M on, the idle-allowed
				// variant still fires under Doze, and below KitKat nothing is scheduled.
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
