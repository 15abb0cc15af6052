/*
 * Runs a background sync as a scheduled job. onStartJob starts SyncProcess only when a user is
 * signed in, the network is up, the "autosync" preference (default true) is on and the user's
 * stored previous sync date is not empty. Returning true keeps the job alive.
 * onSyncProcessCompleted then calls jobFinished with the saved JobParameters, so jobParams must be
 * set before SyncProcess can report back.
 */
package com.ixbevia.teamkonnect.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.util.Log;

import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.SyncListener;

public class SyncJobService extends JobService implements
        SyncListener {
    private static final String MODULE = "SyncJobService";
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
    /**
     * Kept from onStartJob because jobFinished needs the same parameters; each new job replaces
     * it.
     */
    private JobParameters jobParams;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParams = params;
        usrHelperObj = new AppUserHelper(this);

        // The signed-in user is read from preferences, since a freshly started process has no
        // G_USERID in memory.
        UserClass usrClassObj = usrHelperObj.getUserDetail(AppUtils.getAppPreference().getString("Shared_UserId", ""));
        if (usrClassObj != null) {
            prevSyncDate = usrClassObj.getPrevSyncDt();
            Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
        }

        mpreferences = AppUtils.getAppPreference();
        UserId = mpreferences.getString("Shared_UserId", "");
        // An empty id or "NA" means no one is signed in, and the job ends at once by returning
        // false.
        if (UserId != null && !UserId.equals("") && !UserId.equals("NA")) {
            AppUtils.G_USERID = UserId;
            if (AppUtils.isNetworkAvail(this)) {
                boolean autoSync = AppUtils.getAppPreference().getBoolean("autosync", true);
                if (autoSync) {
                    if (usrClassObj != null) {
                        prevSyncDate = usrClassObj.getPrevSyncDt();
                        Log.d(MODULE, TAG + "- prevSyncDate -" + prevSyncDate);
                    } else {
                        Log.d(MODULE + "-" + TAG, " usrClassObj null");
                    }
                    // An empty date means no previous sync is recorded, so no sync starts. When
                    // the user lookup returned null, prevSyncDate keeps its earlier value on this
                    // instance, initially empty.
                    if (!prevSyncDate.equals("")) {
                        SyncProcess obj1 = new SyncProcess(this, false,
                                false, this,false);
                        // The job stays running until SyncProcess reports back.
                        obj1.execute();
                        return true;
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
        //Service work(background) completed
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry the job when the system stops it early.
        return false;
    }

    @Override
    public void onSyncProcessCompleted(boolean result,
                                       String information) {
        // Passing false for reschedule reports the job done whether or not the sync succeeded;
        // result and information are not used.
        jobFinished(jobParams, false);
    }
}
