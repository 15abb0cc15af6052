/*
 * Runs the same start checks as SyncJobService, but as a started Service. Each onStartCommand
 * re-reads the signed-in user from preferences. It starts SyncProcess when the network is up,
 * "autosync" (default true) is on and the user's previous sync date is non-empty. onCreate sets up
 * the AppUserHelper and preferences that onStartCommand relies on, and the system runs it first.
 * The sync result is only logged.
 */
package com.ixbevia.teamkonnect.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.SyncListener;

public class TKService extends Service implements
        SyncListener {

    private static final String MODULE = "TKService";
    private static String TAG = "";
    SharedPreferences mpreferences;
    private String prevSyncDate = "";
    private AppUserHelper usrHelperObj = null;

    String Str_AccountName = "";
    String Str_AccountKey = "";
    String Str_ContainerName = "";
    String Str_StorageURL = "";
    CloudBlobContainer container = null;
    String baseURL = "";
    String UserId = "";


    @Override
    public void onCreate() {
        usrHelperObj = new AppUserHelper(this);

        // Looks the user up by AppUtils.G_USERID, which may still be empty in a new process;
        // onStartCommand repeats the lookup after setting G_USERID from preferences.
        UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
        if (usrClassObj != null) {
            prevSyncDate = usrClassObj.getPrevSyncDt();
            Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
        }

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
    public int onStartCommand(Intent intent, int flags, int startId) {
        TAG = "onStartCommand";
        Log.d(MODULE + "-" + TAG, " ");

        UserClass usrClassObj;
        UserId = mpreferences.getString("Shared_UserId", "");
        // An empty id or "NA" is treated as no signed-in user.
        if (UserId != null && !UserId.equals("") && !UserId.equals("NA")) {
            AppUtils.G_USERID = UserId;
            if (AppUtils.isNetworkAvail(this)) {
                boolean autoSync = AppUtils.getAppPreference().getBoolean("autosync", true);
                if (autoSync) {
                    // G_USERID was just set from Shared_UserId, so this lookup uses the stored id.
                    usrClassObj = usrHelperObj.getUserDetail(AppUtils.G_USERID);
                    if (usrClassObj != null) {
                        prevSyncDate = usrClassObj.getPrevSyncDt();
                        Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
                    } else {
                        Log.d(MODULE + "-" + TAG, " usrClassObj null");
                    }
                    // If the lookup returned null, the date from onCreate or an earlier start is
                    // used. An empty date means there is no earlier sync to continue from.
                    if (!prevSyncDate.equals("")) {
                        SyncProcess obj1 = new SyncProcess(this, false,
                                false, this,false);
                        // Unlike the job version, nothing waits for the result here.
                        obj1.execute();
                    } else {
                        Log.d(MODULE + "-" + TAG, " Sync date empty");
                    }
                }
            } else {
                Log.d(MODULE, TAG + "- InternetConnection Not Avail");
            }
        } else {
            Log.d(MODULE, TAG + "- User Not LoggedIn");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        TAG = "onDestroy";
        Log.d(MODULE + "-" + TAG, " ");
        super.onDestroy();
    }


    @Override
    public void onSyncProcessCompleted(boolean result, String resultMsg) {
        TAG = "onSyncProcessCompleted:";
        Log.d(MODULE, TAG + "- resultMsg");
    }
}
