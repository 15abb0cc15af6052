/*
 * Loads the sort-by options, either from the ProspectorService ListSortByTypes endpoint or from
 * the local blsortby table, and reports them to a BLSortByListener. With network_flag set,
 * doInBackground parses a JSON array into TMSortByClass objects. Once every element has parsed, it
 * replaces the table contents with them, so the stored copy serves later offline runs. With
 * network_flag false, it only reads the table and makes no request. onPostExecute, on the UI
 * thread, dismisses the optional dialog and passes Lst_TMSort, with success true only for code 1.
 */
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
import com.ixbevia.teamkonnect.database.BLSortByHelper;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.listeners.BLSortByListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result codes: 1 list loaded, 2 empty array or empty table, 3 a response matched none of the
 * other cases, 4 UH or INA, 5 JSON failure, 6 any other exception on the network path.
 */
public class LoadBLSortByList extends AsyncTask<Void, Void, Integer> {
    public static final String MODULE = "LoadBLSortByList";
    public static String TAG = "";
    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "",
            Str_Msg = "";
    String Str_Response = "", Str_Url = "";
    ProgressDialog dialog = null;
    List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
    /**
     * Filled by the network path or replaced by the table read; the listener receives it on
     * failure too, when a JSON error mid-array leaves it partly filled.
     */
    ArrayList<TMSortByClass> Lst_TMSort = new ArrayList<TMSortByClass>();
    BLSortByListener mCallBack;
    Activity mActivity;
    Fragment mFragment;

    BLSortByHelper blsort_helper;
    boolean progress_flag = true;

    /**
     * Only Type 1 sets a URL; for any other value Str_Url keeps its empty initial value.
     */
    int Type;
    /**
     * true fetches from the service and refreshes the table; false reads the table without any
     * network call.
     */
    boolean network_flag;


    /**
     * The helper takes its context from mFragment.getActivity(), not from the activity argument,
     * and the fragment is cast to the listener.
     */
    public LoadBLSortByList(Activity activity, Fragment mFragment,
                            List<Pair<String, String>> params, int Type, boolean network_flag) {
        this.mActivity = activity;
        this.mFragment = mFragment;
        this.params = params;
        this.Type = Type;
        this.network_flag = network_flag;
        mCallBack = (BLSortByListener) mFragment;
        blsort_helper = new BLSortByHelper(mFragment.getActivity());
    }

    public LoadBLSortByList(Activity activity,
                            List<Pair<String, String>> params, int Type, boolean network_flag,
                            boolean progress_flag) {
        this.mActivity = activity;
        this.params = params;
        this.Type = Type;
        this.network_flag = network_flag;
        this.progress_flag = progress_flag;
        mCallBack = (BLSortByListener) activity;
        blsort_helper = new BLSortByHelper(activity);
    }

    /**
     * mActivity is set only when the context is an Activity; otherwise it stays null and is still
     * what the progress dialog and the service call receive.
     */
    public LoadBLSortByList(Context context,
                            List<Pair<String, String>> params, int Type, boolean network_flag,
                            boolean progress_flag) {
        this.params = params;
        this.Type = Type;
        this.network_flag = network_flag;
        this.progress_flag = progress_flag;
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        mCallBack = (BLSortByListener) context;
        blsort_helper = new BLSortByHelper(context);
    }


    @Override
    protected void onPreExecute() {
        if (progress_flag) {
            dialog = ProgressDialog
                    .show(mActivity, "", "Loading...", true);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        TAG = "doInBackground";
        if (network_flag) {
            try {


                if (Type == 1) {

                    Str_Url = AppUtils.G_SITE_URL
                            + "/api/Services/ProspectorService.svc/ListSortByTypes";
                }

                ConnectionUtil json = new ConnectionUtil();

                Log.d(TAG, "Url - " + Str_Url);
                Str_Response = json.makeServiceCall(Str_Url, ConnectionUtil.GET, this.params,
                        mActivity);
                Log.d(TAG, "Service Response is - " + Str_Response);
                if (Str_Response != null && !(Str_Response.equals("UH"))
                        && !(Str_Response.equals("INA"))) {

                    try {
                        TAG = "LoadBLSortByList Response";
                        JSONArray _LoginArry = new JSONArray(Str_Response);


                        if (_LoginArry.length() > 0) {
                            // A missing key in any element throws JSONException and returns 5
                            // before the table is touched, so earlier stored rows remain.
                            for (int i = 0; i < _LoginArry.length(); i++) {
                                JSONObject tmsortObj = _LoginArry.getJSONObject(i);
                                TMSortByClass _TMSortByClass = new TMSortByClass();
                                _TMSortByClass.setSortById(tmsortObj.getString("SortById"));
                                _TMSortByClass.setSortByName(tmsortObj.getString("SortByName"));
                                _TMSortByClass.setSortOrder(tmsortObj.getString("SortOrder"));
                                Lst_TMSort.add(_TMSortByClass);

                            }
                            // The table is cleared and refilled only after the whole array has
                            // parsed, and clearing comes first so the new list replaces the stored
                            // rows instead of being appended to them.
                            blsort_helper.removeTableRecords("blsortby");
                            blsort_helper.addSortByList(Lst_TMSort);
                            return 1;
                        } else if (_LoginArry.length() == 0) {
                            Str_Msg = Str_Status;
                            return 2;

                        } else {
                            return 0;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Str_Msg = "Unknown Response";
                        Log.e(MODULE, TAG + " Exception Occurs : " + e);
                        return 5;
                    }
                } else {
                    // A null response also lands here; equals throws NullPointerException, which
                    // the outer catch returns as 6.
                    if ((Str_Response.equals("UH"))
                            || (Str_Response.equals("INA"))) {
                        Str_Msg = "Internet is unavailable.Check your settings.";
                        Log.e(MODULE, TAG + Str_Status);
                        return 4;
                    } else {
                        Log.e(MODULE, TAG + " UnknownResponse");
                        Str_Msg = "Unknown Response";
                        return 3;
                    }
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + " Exception Occurs - " + e);
                Str_Msg = "Internet is unavailable.";
                return 6;
            }

        } else {
            // Offline path: an empty table yields 2, the same code as an empty server response.
            Lst_TMSort = blsort_helper.getSortByList();
            if (Lst_TMSort.size() == 0) {
                Str_Msg = Str_Status;
                return 2;
            } else {
                return 1;
            }

        }

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        System.out.println("result : " + result);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Only code 1 reports success; Lst_TMSort is passed in both branches.
        if (result == 1) {

            mCallBack.onBLSortByLoaded(true, Lst_TMSort, result);

        } else {
            mCallBack.onBLSortByLoaded(false, Lst_TMSort, result);
        }

    }
}
