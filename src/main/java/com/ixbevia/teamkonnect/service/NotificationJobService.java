/*
 * Runs as a scheduled job that, when a user is stored, the network is up and the "notification"
 * preference is on, starts an asynchronous LoadNotificationList request to the site URL held in
 * the app preferences. onStartJob keeps the JobParameters in a field and returns true once the
 * request has started, so the job stays open until onNotificationListLoaded receives the result.
 * That callback stores the rows not already held by AppNotificationHelper and posts a system
 * notification for each row the helper returns as an alert, marking each one notified. It then
 * calls jobFinished. When no request is started, onStartJob returns false and the job ends at
 * once.
 */
package com.ixbevia.teamkonnect.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.ActivitySplash;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadNotificationList;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppNotificationHelper;
import com.ixbevia.teamkonnect.listeners.NotificationListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * JobScheduler entry point (job id 1) that does what NotificationService does on each start:
 * fetches the unread notifications of the stored user when the network is up and the
 * "notification" preference is on, stores the new ones and posts those marked for alert.
 */
public class NotificationJobService extends JobService implements NotificationListListener {
    /**
     * TAG is static, so every instance shares it. Each method overwrites it with its own name
     * before logging, and every log line pairs it with MODULE.
     */
    private static final String MODULE = "NotificationJobService";
    private static String TAG = "";
    SharedPreferences mpreferences;
    String UserId = "";
    /**
     * Held from onStartJob until onNotificationListLoaded, which hands it back to jobFinished to
     * close the same job.
     */
    private JobParameters jobParams;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParams = params;
        TAG = "onStartJob";
        Log.d(MODULE, TAG);

        mpreferences = AppUtils.getAppPreference();
        UserId = mpreferences.getString("Shared_UserId", "");
        // An empty id or the value "NA" counts as logged out, and the job ends without sending a
        // request.
        if (UserId != null && !UserId.equals("") && !UserId.equals("NA")) {
            AppUtils.G_USERID = UserId;
            // If Shared_SiteURL was never stored, the address is just the service path with no
            // host in front.
            String url = mpreferences.getString("Shared_SiteURL", "") + "/api/Services/ProspectorService.svc/" + "ListAllUnReadNotifications";
            if (AppUtils.isNetworkAvail(this)) {
                // The preference defaults to true when it was never set. When it is false, the
                // method falls through to return false without logging anything.
                boolean out = AppUtils.getAppPreference().getBoolean("notification", true);
                if (out) {
                    // The result comes back through onNotificationListLoaded, which ends the job.
                    LoadNotificationList obj1 = new LoadNotificationList(this, url, prepareParam_notification(0), AppUtils.isNetworkAvail(this), false);
                    obj1.execute();
                    // Returning true keeps the job open while the request runs elsewhere, so
                    // onNotificationListLoaded must call jobFinished to release it.
                    return true;
                }
            } else {
                Log.d(MODULE, TAG + "- InternetConnection Not Avail");
            }
        } else {
            Log.d(MODULE, TAG + "- User Not LoggedIn");
        }
        //Service work(background) completed
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks JobScheduler not to retry when the system stops the job early. The
        // request already running is not cancelled here.
        return false;
    }

    private List<Pair<String, String>> prepareParam_notification(int recordNumber) {
        TAG = "prepareParam_notification";
        Log.d(MODULE, TAG);

        List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
        // If building a pair throws, for example while reading ANDROID_ID, the error is logged and
        // the list is returned with only the pairs added before it.
        try {
            // Pairs go out in this order: user, record number (0 from onStartJob), the fixed
            // OSType and SyncType values, then the device id.
            param.add(new Pair<String, String>("UserId", UserId));
            param.add(new Pair<String, String>("RecordNumber", String.valueOf(recordNumber)));
            param.add(new Pair<String, String>("OSType", "1"));
            param.add(new Pair<String, String>("SyncType", "A"));
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            param.add(new Pair<String, String>("DevId", android_id));
        } catch (Exception e) {
            Log.d(MODULE, TAG + "-" + e.getMessage());
        }
        return param;
    }

    /**
     * Builds the notification for one stored row. Tapping it opens ActivitySplash with nFlag set
     * and the row itself under nClass.
     */
    private void showNotification(int notificationId, String Tittle, String Message, NotificationClass nc) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(this, ActivitySplash.class);
        intent.putExtra("nFlag", true);
        intent.putExtra("nClass", nc);
        // The current time serves as the request code, so each post gets its own PendingIntent and
        // a later notification does not overwrite the extras of an earlier one.
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Only the sound depends on notification_alert, which defaults to true. The notification
        // is posted either way.
        boolean out = AppUtils.getAppPreference().getBoolean("notification_alert", true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification must name a channel, so the "Task" channel is created before
        // the builder refers to it by the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "Task";
            NotificationChannel mChannel = new NotificationChannel(id, "Task", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder b = new Notification.Builder(this, id)
                    .setSmallIcon(R.drawable.ic_notification_trans)
                    .setContentTitle(Tittle)
                    .setContentText(Message)
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);
            if (out) {
                b.setSound(alarmSound);
            }
            // The id comes from the row's _Id, so posting the same row twice replaces the first
            // notification rather than adding a second.
            notificationManager.notify(notificationId, b.build());
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(Tittle)
                    .setContentText(Message)
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);
            if (out) {
                mBuilder.setSound(alarmSound);
            }
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    @Override
    public void onNotificationListLoaded(boolean resultBln, ArrayList<NotificationClass> nList, int resultCode) {
        TAG = "onNotificationListLoaded";
        Log.d(MODULE, TAG);

        if (resultBln && resultCode == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the Notification list size is - " + nList.size());

            AppNotificationHelper notifyHelper = new AppNotificationHelper(this);
            for (NotificationClass po : nList) {
                // Rows whose notification id is already stored are skipped, so a repeated server
                // list does not add duplicates.
                if (!notifyHelper.isNotificationAvailable(po.getNotificationId())) {
                    notifyHelper.addNotification(po);
                }
            }

            // The alert list is read back from the store rather than taken from nList, so it can
            // include rows stored on earlier runs.
            List<NotificationClass> alertList = notifyHelper.getAlertNotifications();
            for (NotificationClass nObj : alertList) {
                String msg = nObj.getNotificationMessage();
                // A message starting with "Property" gets a title such as Property "name". Any
                // other message gets Task "name".
                if (msg.startsWith("Property")) {
                    showNotification(Integer.parseInt(nObj.get_Id()), "Property \"" + nObj.getTaskTitle() + "\"", nObj.getNotificationMessage(), nObj);
                } else {
                    showNotification(Integer.parseInt(nObj.get_Id()), "Task \"" + nObj.getTaskTitle() + "\"", nObj.getNotificationMessage(), nObj);
                }
                // Each row is marked by its notification id right after it is posted.
                notifyHelper.updateNotified(nObj.getNotificationId());
            }

        } else if (resultCode == 2) {
            Log.d(MODULE, TAG + "Successfully loaded the Notification list but size is - " + nList.size());
        } else if (resultCode == 3 || resultCode == 4) {
            Log.d(MODULE, TAG + "-Turn on your network connection.");
        } else if (resultCode == 5 || resultCode == 6) {
            Log.d(MODULE, TAG + "- Sorry,could not load notification list.");
        }
        // Reached after every branch, including result codes that no branch logs, so the job
        // always ends once the callback runs. The false argument asks for no retry.
        jobFinished(jobParams, false);
    }
}
