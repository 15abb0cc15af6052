package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.database.AppLocalNotificationHelper;
import com.ixbevia.teamkonnect.listeners.NotificationListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads unread notifications and reports them through NotificationListListener; the Integer result
 * is a status code: 0 not run, 1 rows, 2 empty array, 3 or 4 unusable response, 5 bad JSON, 6
 * other exception.
 */
public class LoadNotificationList extends AsyncTask<Void, Void, Integer> {
    public final static String MODULE = "LoadNotifiListAsynClass";
    /**
     * Static, so every running instance of this task writes the same TAG value.
     */
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    Activity mActivity;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    ArrayList<NotificationClass> Lst_Notification = new ArrayList<NotificationClass>();
    NotificationListListener mCallBack;
    String bg_url = "";
    boolean progress_flag = true, network_flag = false;

    /**
     * Here bg_url stays empty, so the default unread-notifications URL is used, and the fragment
     * must implement NotificationListListener or the cast throws.
     */
    public LoadNotificationList(Activity mActivity, Fragment mFragment, List<Pair<String, String>> param, boolean network_flag) {
        this.mActivity = mActivity;
        this.params = param;
        this.network_flag = network_flag;
        mCallBack = (NotificationListListener) mFragment;

    }

    /**
     * This form never sets mActivity, so with progress_flag true the dialog gets a null context,
     * and the local database and service call also receive null.
     */
    public LoadNotificationList(Context context, String str_url, List<Pair<String, String>> param, boolean network_flag, boolean progress_flag) {
        this.bg_url = str_url;
        this.params = param;
        this.network_flag = network_flag;
        this.progress_flag = progress_flag;
        mCallBack = (NotificationListListener) context;

    }

    @Override
    protected void onPreExecute() {
        // With progress_flag false no dialog is made, which is why onPostExecute checks dialog for
        // null.
        if (progress_flag) {
            dialog = ProgressDialog.show(mActivity, "", "Loading...",
                    true);
        }

    }

    @Override
    protected Integer doInBackground(Void... voids) {
        TAG = "doInBackground";
        int flag = 0;
        // With network_flag false nothing is fetched and the listener gets an empty list with
        // status 0.
        if (network_flag) {
            try {
                Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListAllUnReadNotifications";
                // A non-empty bg_url replaces the default endpoint entirely.
                if (!bg_url.equals("")) {
                    Str_Url = bg_url;
                }
                ConnectionUtil mConnectionUtil = new ConnectionUtil();
                System.out.println("LoadNotificationList Url - " + Str_Url);
                Str_Response = mConnectionUtil.makeServiceCall(Str_Url, ConnectionUtil.GET, params, mActivity);
                System.out.println("LoadNotificationList Service Response is - " + Str_Response);
                if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
                    try {
                        TAG = "LoadNotificationList Response";
                        JSONArray jsonArray = new JSONArray(Str_Response);

                        // Local notifications go first, so they come before server rows in the
                        // list handed to the listener.
                        if (progress_flag) {
                            AppLocalNotificationHelper dbNotification = new AppLocalNotificationHelper(mActivity);
                            ArrayList<NotificationClass> localStack = dbNotification.getLocalNotifications();
                            for (NotificationClass ns : localStack) {
                                Lst_Notification.add(ns);
                            }

                        }
                        // Every listed key must be present; one missing key raises JSONException
                        // and the whole load ends with status 5, keeping any rows already added.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject Obj = jsonArray.getJSONObject(i);
                                NotificationClass mEmails = new NotificationClass();
                                mEmails.setTaskId(Obj.getString("TaskId"));
                                mEmails.setCraetedOn(Obj.getString("CraetedOn"));
                                mEmails.setRecordName(Obj.getString("RecordName"));
                                mEmails.setTaskTitle(Obj.getString("TaskTitle"));
                                mEmails.setRecordId(Obj.getString("RecordId"));
                                mEmails.setEntityId(Obj.getString("EntityId"));
                                mEmails.setParentTaskId(Obj.getString("ParentTaskId"));
                                mEmails.setPriority(Obj.getString("Priority"));
                                mEmails.setCommentCount(Obj.getString("CommentCount"));
                                mEmails.setChildCount(Obj.getString("ChildCount"));
                                mEmails.setStarIcon(Obj.getString("StarIcon"));
                                mEmails.setTickIcon(Obj.getString("TickIcon"));
                                mEmails.setNotificationId(Obj.getString("NotificationId"));
                                mEmails.setNotificationMessage(Obj.getString("NotificationMessage"));
                                mEmails.setHistoryWallID(Obj.getString("HistoryWallID"));
                                mEmails.setNotificationCreatedDate(Obj.getString("NotificationCreatedDate"));
                                mEmails.setNotificationUserName(Obj.getString("NotificationUserName"));
                                mEmails.setUserId(Obj.getString("UserID"));
                                Lst_Notification.add(mEmails);
                            }
                            flag = 1;
                        } else if (jsonArray.length() == 0) {
                            flag = 2;
                            // Str_Status is never set here, so this copies its initial empty
                            // string.
                            Str_Msg = Str_Status;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg = "Unknown Response"; // Unknown Response
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        flag = 5;
                    }
                } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    Log.e(MODULE, TAG + Str_Status);
                    flag = 4;
                } else {
                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    flag = 3;
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                flag = 6;
            }
        }
        return flag;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The list goes to the listener on every result, so on failure it may hold local or partly
        // parsed items.
        if (result == 1) {
            mCallBack.onNotificationListLoaded(true, Lst_Notification, result);
        } else {
            mCallBack.onNotificationListLoaded(false, Lst_Notification, result);
        }
    }
}
