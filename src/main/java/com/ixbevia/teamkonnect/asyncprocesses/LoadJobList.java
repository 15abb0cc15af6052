/*
 * Fetches the job list on a background thread, either from the scheduler search service or from
 * the local jobs table, and returns it to the fragment's JobLstListener. When online, the parsed
 * jobs are also written to the local table through AppJobsHelper.addJobs. Offline, a one-letter
 * search key in the third parameter pair picks a date-filtered local query, using week and month
 * bounds computed here. onPreExecute always shows a progress dialog, and onPostExecute dismisses
 * it before calling the listener with a success flag and a result code.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.listeners.JobLstListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobList extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "LoadJobListAsynClass";
    public static String TAG = "";
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
            Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    boolean network_flag;
    Activity mActivity;
    Fragment mFragment;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    JobLstListener mCallBack;
    ProgressDialog mProgressDialog;
    int Type;
    ArrayList<JobClass> Lst_jobs = new ArrayList<JobClass>();
    AppJobsHelper appJobsHelper;

    /**
     * The fragment must implement JobLstListener, or the cast throws ClassCastException.
     */
    public LoadJobList(Activity activity, Fragment fragment,
                       List<Pair<String, String>> params, int Type, boolean network_flag) {

        mActivity = activity;
        mFragment = fragment;
        this.params = params;
        this.Type = Type;
        this.network_flag = network_flag;
        mCallBack = (JobLstListener) fragment;
        appJobsHelper = new AppJobsHelper(activity);
    }

    @Override
    protected void onPreExecute() {
        // Shown unconditionally, so mActivity must be a live activity.
        dialog = ProgressDialog.show(mActivity, "", "Loading Job List...Please Wait", true);
    }

    @Override
    protected Integer doInBackground(Void... arg0) {
        TAG = "doInBackground";
        // Starts at 0. Only the online path assigns another code, so an offline load always
        // reports 0 and a false success flag, even when rows are found.
        int i = 0;
        if (network_flag) {
            try {

                // The endpoint is fixed here from the site root, unlike the other loaders, which
                // take a URL from the caller.
                Str_Url = AppUtils.G_SITE_URL
                        + "/api/Services/ProspectorService.svc/JobSchedulerMainListSearch";

                ConnectionUtil util = new ConnectionUtil();
                System.out.println("JobList Url - " + Str_Url);

                Str_Response = util.makeServiceCall(Str_Url, ConnectionUtil.GET, params, mActivity);

                System.out.println("JobList Service Response is - "
                        + Str_Response);
                if (Str_Response != null && !Str_Response.equals("UH")
                        && !Str_Response.equals("INA")) {
                    try {
                        TAG = "JobList Response";
                        JSONArray jarray = new JSONArray(Str_Response);

                        // Every key below is required. getString throws on a missing key and jumps
                        // to the JSON catch with code 5, which leaves the rows already added in
                        // Lst_jobs but not saved.
                        if (jarray.length() > 0) {
                            for (int j = 0; j < jarray.length(); j++) {
                                JSONObject jsonObject = jarray.getJSONObject(j);
                                JobClass jc = new JobClass();
                                jc.setJobId(jsonObject
                                        .getString("JobId"));
                                jc.setJobTitle(jsonObject.getString("JobTitle"));
                                jc.setScheduledDate(jsonObject
                                        .getString("ScheduledDate"));
                                jc.setJobScheduledStatus(jsonObject
                                        .getString("JobScheduledStatus"));
                                jc.setJobScheduledIcon(jsonObject
                                        .getString("JobScheduledIcon"));
                                jc.setJobTasksCount(jsonObject.getString("JobTasksCount"));
                                jc.setTickIcon(jsonObject.getString("TickIcon"));
                                jc.setJobStatusDescription(jsonObject.getString("JobStatusDescription"));
                                Lst_jobs.add(jc);
                            }
                            // The whole batch is persisted only after every element has parsed.
                            appJobsHelper.addJobs(Lst_jobs);
                            i = 1;

                        } else if (jarray.length() == 0) {
                            Str_Msg = Str_Status;
                            i = 2;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        i = 5;
                    }
                } else {
                    if (Str_Response.equals("UH")
                            || Str_Response.equals("INA")) {
                        Str_Msg = "Internet is unavailable.Check your settings.";
                        i = 4;
                        Log.e(MODULE, TAG + Str_Status);

                    } else {
                        Log.e(MODULE, TAG + " UnknownResponse");
                        i = 3;
                        Str_Msg = "Unknown Response";

                    }

                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                i = 6;
            }
        } else {
            // Offline mode needs a third pair. Its second element is the search key, and fewer
            // than three pairs throw IndexOutOfBoundsException.
            Pair<String, String> p3 = params.get(2);
            String FilterKey = p3.first;
            String JobSearchKey = p3.second;

            Calendar now = Calendar.getInstance();
            // Re-setting the same year, month and day leaves the time of day unchanged. The later
            // patterns hide the time anyway.
            now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            Calendar calendar = (Calendar) now.clone();
            // Steps back to the locale's first day of the week. With Sunday first and today a
            // Wednesday, (4 - 1 + 7) % 7 = 3 days back. The +7 keeps the value non-negative, for
            // example Monday first on a Sunday gives (1 - 2 + 7) % 7 = 6.
            calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK)
                    - calendar.getFirstDayOfWeek() + 7) % 7));
            Calendar calendar2 = (Calendar) calendar.clone();
            // The week ends six days after its start, for example Sunday to Saturday.
            calendar2.add(Calendar.DAY_OF_YEAR, 6);
            // The digits in the pattern are literal text, so both bounds print as midnight
            // whatever the clock time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String Cd_f = sdf.format(calendar.getTime());
            String Cd_t = sdf.format(calendar2.getTime());

            Date Tdy_Dt = new Date();// Get Todays Date
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String Tdy_Date = format.format(Tdy_Dt);

            // Changing now here does not affect the week bounds, because they were cloned from it
            // earlier.
            now.set(Calendar.DAY_OF_MONTH, 1);
            String FirstOfMonth = new SimpleDateFormat("yyyy-MM-dd 00:00:00")
                    .format(now.getTime());

            // T, W, O, C and L pick fixed queries. An empty key lists jobs from the first of the
            // month, and any other text is passed on as a search term.
            if (JobSearchKey.equals("T")) {
                Lst_jobs = appJobsHelper.getTodaysJobs(Tdy_Date, Cd_f, Cd_t);// Today's Jobs
            } else if (JobSearchKey.equals("W")) {
                Lst_jobs = appJobsHelper.getThisWeekJobs(Tdy_Date, Cd_f, Cd_t);// This Week's Jobs
            } else if (JobSearchKey.equals("O")) {
                Lst_jobs = appJobsHelper.getOverdueJobs(Tdy_Date, Cd_f, Cd_t);// Overdue Jobs
            } else if (JobSearchKey.equals("C")) {
                Lst_jobs = appJobsHelper.getCompletedJobs(Tdy_Date, Cd_f, Cd_t);// Completed Jobs
            } else if (JobSearchKey.equals("L")) {
                Lst_jobs = appJobsHelper.getCancelledJobs(Tdy_Date, Cd_f, Cd_t);// Cancelled Jobs
            } else {
                if (JobSearchKey.equals("")) {
                    Lst_jobs = appJobsHelper.getAllJobs(FirstOfMonth, Tdy_Date, Cd_f, Cd_t); // All Jobs
                } else if (JobSearchKey.length() > 0) {
                    Lst_jobs = appJobsHelper.searchJobs(Tdy_Date, Cd_f, Cd_t, JobSearchKey);// Search Job
                }
            }
        }
        return i;

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        // Relies on onPreExecute having created the dialog.
        if (dialog.isShowing())
            dialog.dismiss();
        // Only code 1 is reported as success. Every other code passes false with whatever Lst_jobs
        // holds.
        if (result == 1) {
            mCallBack.onJobListLoaded(true, Lst_jobs, result);

        } else
            mCallBack.onJobListLoaded(false, Lst_jobs, result);

    }

}
