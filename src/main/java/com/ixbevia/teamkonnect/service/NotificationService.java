/*
 * Fetches the signed-in user's unread notifications from the site's ProspectorService endpoint
 * each time the service is started, and turns stored alerts into system notifications.
 * onStartCommand checks login, network and the "notification" preference, then runs
 * LoadNotificationList with this service as its first argument. Results arrive through
 * onNotificationListLoaded, which merges them into the local AppNotificationHelper store and posts
 * each alert via showNotification. prepareParam_notification sends the UserId field that
 * onStartCommand sets, so it must run after it. TAG is a static field that each method overwrites
 * only for log text.
 */
package com.ixbevia.teamkonnect.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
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

public class NotificationService extends Service implements NotificationListListener {
    private static final String MODULE = "NotificationService";
    private static String TAG = "";
    static final int default_notificationId = 101;
    /**
     * Set in onCreate, which the system runs before any onStartCommand, so onStartCommand can read
     * it directly.
     */
    SharedPreferences mpreferences;
    String UserId = "";

    public NotificationService() {
    }


    @Override
    public void onCreate() {
        TAG = "onCreate";
        Log.d(MODULE, TAG);

        mpreferences = AppUtils.getAppPreference();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        TAG = "onBind";
        Log.d(MODULE + "-" + TAG, " ");

        return null;
    }

    @Override
    public void onDestroy() {
        TAG = "onDestroy";
        Log.d(MODULE, TAG);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TAG = "onStartCommand";
        Log.d(MODULE, TAG);

        UserId = mpreferences.getString("Shared_UserId", "");
        // An empty id or the literal "NA" both mean no user is signed in, and nothing is
        // requested.
        if(UserId!=null && !UserId.equals("")&& !UserId.equals("NA")){
            // Publishes the id in the static AppUtils.G_USERID, the field TKService.onCreate looks
            // users up by.
            AppUtils.G_USERID = UserId;

            String url = "";
            String Str_SiteUrl = mpreferences.getString("Shared_SiteURL", "");
            // A site URL S gives S +
            // "/api/Services/ProspectorService.svc/ListAllUnReadNotifications"; an empty
            // preference leaves only the relative path.
            url = Str_SiteUrl + "/api/Services/ProspectorService.svc/" + "ListAllUnReadNotifications";
            if (AppUtils.isNetworkAvail(this)) {
                // The "notification" preference defaults to true, so fetching stays on until it is
                // set to false.
                boolean out = AppUtils.getAppPreference().getBoolean("notification", true);
                if (out) {
                    LoadNotificationList obj1 = new LoadNotificationList(this, url, prepareParam_notification(0), AppUtils.isNetworkAvail(this), false);
                    obj1.execute();
                }
            } else {

                Log.d(MODULE, TAG + "- InternetConnection Not Avail");
            }
        }else{
            Log.d(MODULE, TAG + "- User Not LoggedIn");
        }

        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Builds the parameters in a fixed order: UserId from the field, the record number as text,
     * OSType "1", SyncType "A" and the device's ANDROID_ID as DevId. Any exception is logged and
     * the list built so far is returned, so a failure in the ANDROID_ID lookup yields four entries
     * without DevId.
     */
    public List<Pair<String, String>> prepareParam_notification(int recordNumber) {
        TAG = "prepareParam_notification";
        Log.d(MODULE, TAG);

        List<Pair<String, String>> param = new ArrayList<Pair<String, String>>(2);
        try {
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
     * Posts one notification under notificationId, replacing any already shown with that id.
     * Tapping it opens ActivitySplash with nFlag true and nc attached as the nClass extra.
     */
    public void showNotification(int notificationId, String Tittle, String Message, NotificationClass nc) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(this, ActivitySplash.class);
        intent.putExtra("nFlag", true);
        intent.putExtra("nClass", nc);
        // The request code is the current time in milliseconds truncated to int, so successive
        // notifications normally get distinct PendingIntents. With one fixed code,
        // FLAG_UPDATE_CURRENT would rewrite the extras of earlier ones too.
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder b;
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
            String id = "Task";
            // From Android O a channel is required. Registering the "Task" channel on every call
            // is allowed, because re-registering an existing id keeps the settings the user
            // changed.
            NotificationChannel mChannel = new NotificationChannel(id, "Task", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);
            b = new Notification.Builder(this, id)
                    .setSmallIcon(R.drawable.ic_notification_trans)
                    .setContentTitle(Tittle)
                    .setContentText(Message)
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);
            // The "notification_alert" preference, default true, only controls the sound; the
            // notification is posted either way.
            boolean out = AppUtils.getAppPreference().getBoolean("notification_alert", true);
            if (out) {
                b.setSound(alarmSound);
            }

            notificationManager.notify(notificationId, b.build());
        } else {
            Log.e("description_importance", "NotificationCompat");

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(Tittle)
                    .setContentText(Message)
                    .setAutoCancel(true)
                    .setContentIntent(pIntent);

            boolean out = AppUtils.getAppPreference().getBoolean("notification_alert", true);
            if (out) {
                mBuilder.setSound(alarmSound);
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    public void cancelNotification(int notificationId) {
        if (Context.NOTIFICATION_SERVICE != null) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(ns);
            nMgr.cancel(notificationId);
        }
    }

    @Override
    public void onNotificationListLoaded(boolean resultBln, ArrayList<NotificationClass> nList, int resultCode) {
        TAG = "onNotificationListLoaded";
        Log.d(MODULE, TAG);

        if (resultBln && resultCode == 1) {
            Log.d(MODULE, TAG + " Successfully loaded the Notification list size is - " + nList.size());

            AppNotificationHelper notifyHelper = new AppNotificationHelper(this);
            // Ids already in the local store are skipped, so a list fetched again on the next
            // start adds no duplicates.
            for (NotificationClass po : nList) {
                if (!notifyHelper.isNotificationAvailable(po.getNotificationId())) {
                    notifyHelper.addNotification(po);
                }
            }

            // Iterates the store's alert list rather than nList, and marks each shown entry with
            // updateNotified afterwards.
            List<NotificationClass> alertList = notifyHelper.getAlertNotifications();
            for (NotificationClass nObj : alertList) {
                String msg = nObj.getNotificationMessage();
                // With task title X, a message starting with "Property" gets the title Property
                // "X"; any other message gets Task "X".
                if (msg.startsWith("Property")) {
                    // get_Id must be decimal integer text. It becomes the system notification id,
                    // so posting the same stored entry again replaces it rather than adding one.
                    showNotification(Integer.parseInt(nObj.get_Id()), "Property \"" + nObj.getTaskTitle() + "\"", nObj.getNotificationMessage(), nObj);
                } else {
                    showNotification(Integer.parseInt(nObj.get_Id()), "Task \"" + nObj.getTaskTitle() + "\"", nObj.getNotificationMessage(), nObj);
                }
                notifyHelper.updateNotified(nObj.getNotificationId());
            }

        } else if (resultCode == 2) {
            Log.d(MODULE, TAG + "Successfully loaded the Notification list but size is - " + nList.size());
        } else if (resultCode == 3 || resultCode == 4) {
            Log.d(MODULE, TAG + "-Turn on your network connection.");
        } else if (resultCode == 5 || resultCode == 6) {
            Log.d(MODULE, TAG + "- Sorry,could not load notification list.");
        }


    }
}
