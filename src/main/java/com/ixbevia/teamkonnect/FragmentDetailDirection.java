/*
 * Shows a map with a driving route between the device's current GPS position and the coordinates
 * carried by a business, job overview or job details object passed in the fragment arguments.
 * onCreate reads whichever of those objects it finds first, parses its latitude and longitude
 * strings into fromPosition, and takes toPosition from GPSTracker. onActivityCreated then nests a
 * SupportMapFragment and requests the map asynchronously. onMapReady stores the map and calls
 * showMapRoute, which adds two markers, fetches the route on a background thread through
 * GMapV2Direction, draws it as a polyline and fits the camera to both points.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixbevia.teamkonnect.apputil.GMapV2Direction;
import com.ixbevia.teamkonnect.apputil.GPSTracker;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.classes.JobOverviewClass;

import java.util.ArrayList;

import org.w3c.dom.Document;

/**
 * Implements OnMapReadyCallback so the nested map fragment hands its GoogleMap back through
 * onMapReady.
 */
public class FragmentDetailDirection extends Fragment implements
		OnMapReadyCallback {

	public static final String MODULE = "FragmentDetailDirection";

	/**
	 * Static and shared by every instance; each method overwrites it with its own step name before
	 * logging, so log and error lines show the last step entered.
	 */
	public static String TAG = "";

	/* Objects */
	Context mContext;

	BusinessListClass objBusListCls;

	JobDetailsClass objJobDetailsCls;

	JobOverviewClass objJobOverviewCls;

	/**
	 * Created in setUpMapIfNeeded and then called from the background thread in doInBackground.
	 */
	GMapV2Direction md;

	GoogleMap mMap;

	private SupportMapFragment mapFragment;

	GPSTracker gpsTracker;

	/* Variables */
	Activity mActivity;

	/**
	 * Coordinates parsed from the passed object; stays null when either its latitude or longitude
	 * string is null or empty.
	 */
	LatLng fromPosition = null;

	/**
	 * Device location from GPSTracker; stays null when canGetLocation returns false.
	 */
	LatLng toPosition = null;

	/**
	 * Header text, the company name plus " - DIRECTION" for a business and empty for either job
	 * object, which hides the header view.
	 */
	String Str_Direction, Str_CompanyName;

	Bundle Args;

	/**
	 * Cleared in onDestroyView so the layout never outlives its activity; onCreateView detaches it from
	 * any old parent before returning it again, since a view can have only one parent.
	 */
	private static View view;

	int detailOf = 0;

	/**
	 * Progress dialog built in initAlert, shown in onPreExecute and dismissed in onPostExecute.
	 */
	Dialog alertDialog;

	Button Btn_More;

	TextView mDirectionTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();

			mActivity = getActivity();

			// Retained across configuration changes, so the positions and the direction helper
			// outlive an activity re-creation.
			setRetainInstance(true);

			Args = getArguments();

			if (Args != null) {
				// Keys are checked in order: business first, then job overview, then job details,
				// and only the first key found is read.
				if (Args.containsKey("B_BusinessObject")) {
					objBusListCls = (BusinessListClass) Args
							.getParcelable("B_BusinessObject");
					if (objBusListCls != null) {
						Str_Direction = objBusListCls.getCompanyName()+" - DIRECTION";

						/* check From source */
						String from_lat = null;
						String from_lng = null;

						// Blank strings count as missing; for example latitude "12.5" with
						// longitude "" leaves fromPosition null, so no route is drawn.
						if (objBusListCls.getLatitude() != null
								&& objBusListCls.getLatitude().length() > 0)
							from_lat = objBusListCls.getLatitude();
						if (objBusListCls.getLongitude() != null
								&& objBusListCls.getLongitude().length() > 0)
							from_lng = objBusListCls.getLongitude();

						// A non-numeric string makes Double.parseDouble throw, which jumps to the
						// catch below and skips the GPS lookup, leaving toPosition null as well.
						if (from_lat != null && from_lng != null)
							fromPosition = new LatLng(
									Double.parseDouble(from_lat),
									Double.parseDouble(from_lng));

						gpsTracker = new GPSTracker(mContext);
						if (gpsTracker.canGetLocation()) {
							toPosition = new LatLng(gpsTracker.getLatitude(),
									gpsTracker.getLongitude());
						}

					}
				} else if (Args.containsKey("J_JobOverviewObject")) {
					objJobOverviewCls = (JobOverviewClass) Args
							.getParcelable("J_JobOverviewObject");
					if (objJobOverviewCls != null) {
						Str_Direction = "";

						/* check From source */
						String from_lat = null;
						String from_lng = null;

						if (objJobOverviewCls.getLatitude() != null
								&& objJobOverviewCls.getLatitude().length() > 0)
							from_lat = objJobOverviewCls.getLatitude();
						if (objJobOverviewCls.getLongitude() != null
								&& objJobOverviewCls.getLongitude().length() > 0)
							from_lng = objJobOverviewCls.getLongitude();

						if (from_lat != null && from_lng != null)
							fromPosition = new LatLng(
									Double.parseDouble(from_lat),
									Double.parseDouble(from_lng));

						gpsTracker = new GPSTracker(mContext);
						if (gpsTracker.canGetLocation()) {
							toPosition = new LatLng(gpsTracker.getLatitude(),
									gpsTracker.getLongitude());
						}

					}
				}

				else if (Args.containsKey("J_JobDetailsObject")) {
					objJobDetailsCls = (JobDetailsClass) Args
							.getParcelable("J_JobDetailsObject");
					if (objJobDetailsCls != null) {
						Str_Direction = "";

						/* check Source data */
						String from_lat = null;
						String from_lng = null;

						if (objJobDetailsCls.getLatitude() != null
								&& objJobDetailsCls.getLatitude().length() > 0)
							from_lat = objJobDetailsCls.getLatitude();
						if (objJobDetailsCls.getLongitude() != null
								&& objJobDetailsCls.getLongitude().length() > 0)
							from_lng = objJobDetailsCls.getLongitude();

						if (from_lat != null && from_lng != null)
							fromPosition = new LatLng(
									Double.parseDouble(from_lat),
									Double.parseDouble(from_lng));

						gpsTracker = new GPSTracker(mContext);
						if (gpsTracker.canGetLocation()) {
							toPosition = new LatLng(gpsTracker.getLatitude(),
									gpsTracker.getLongitude());
						}

					}
				}

			}
		} catch (Exception e) {
			// The failure is logged and sent through BugUtils.sendErrorReport along with whether
			// the activity is visible; the fragment carries on with whatever fields were already
			// set.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}

	}

	/**
	 * A retained fragment does not run onCreate again, so this refreshes the context and activity
	 * references each time it attaches to a new activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		mActivity = activity;
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TAG = "intiUI";
		Log.d(MODULE, TAG);
		try {
			if (view != null) {
				ViewGroup parent = (ViewGroup) view.getParent();

				if (parent != null)

					parent.removeView(view);
			}
			if (view == null) {
				// attachToRoot is false because the framework adds the returned view to the
				// container itself.
				view = inflater.inflate(R.layout.fragment_directions, container,
						false);
			}

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (mMap != null) {

			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		view = null;
		mMap = null;
	}

	/**
	 * ProgressDialog.show creates and displays an indeterminate dialog at once; it is made
	 * non-cancelable so the user cannot dismiss it while the route loads. Failures, including
	 * OutOfMemoryError, are only logged.
	 */
	private void initAlert() {
		TAG = "showAlert";
		Log.d(MODULE, TAG);
		try {
			alertDialog = ProgressDialog.show(mActivity, "",
					"Processing your request...Please wait...", true);
			alertDialog.setCancelable(false);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);

		} catch (OutOfMemoryError ex) {
			Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			System.gc();
		}

	}

	private void showMapRoute() {
		TAG = "showMapRoute";
		Log.d(MODULE, TAG);
		try {

			// Requires the host to be an ActionBarActivity with a custom action bar view holding
			// btnMore; otherwise the cast or lookup throws, the outer catch logs it, and no
			// markers or route are shown.
			Btn_More = (Button) ((ActionBarActivity) mActivity).getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.INVISIBLE);

			/* Text View TextView */
			mDirectionTextView = (TextView) view
					.findViewById(R.id.textViewMapDirection);
			mDirectionTextView.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Book.ttf"));
			if (Str_Direction.equals("")) {
				mDirectionTextView.setVisibility(View.GONE);
			} else {

				mDirectionTextView.setText(Str_Direction);
			}

			// A route needs both ends; the else branch only centres the camera on the device
			// position.
			if (fromPosition != null && toPosition != null) {
				initAlert();
				/* From Location */
				mMap.addMarker(new MarkerOptions().position(fromPosition)
						.title(Str_CompanyName));

				/* To Location */
				mMap.addMarker(new MarkerOptions().position(toPosition).title(
						"Current Location"));

				mMap.setMyLocationEnabled(true);
				/* Map Route */
				new AsyncTask<LatLng, Void, PolylineOptions>() {

					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						alertDialog.show();
					}

					@Override
					protected PolylineOptions doInBackground(LatLng... params) {
						Log.d(MODULE, TAG + " fromPosition : " + params[0]
								+ " toPosition " + params[1]);
						// The task is executed with (toPosition, fromPosition), so params[0] is
						// the device position and params[1] the object's coordinates, and the
						// driving request runs from the device to the object.
						Document doc = md.getDocument(params[0], params[1],
								"driving");
						Log.d(MODULE, TAG + " show Route Map : " + doc);
						ArrayList<LatLng> directionPoint = md.getDirection(doc);
						// Points are copied in order into a 10 px wide polyline; an empty point
						// list gives a polyline with no points, which onPostExecute reports.
						PolylineOptions rectLine = new PolylineOptions().width(
								10).color(Color.parseColor("#4597FF"));

						for (int i = 0; i < directionPoint.size(); i++) {
							rectLine.add(directionPoint.get(i));
						}
						return rectLine;
					}

					@Override
					protected void onPostExecute(PolylineOptions result) {
						super.onPostExecute(result);
						// Runs on the UI thread, so it can touch the map and the dialog directly.
						mMap.addPolyline(result);

						alertDialog.dismiss();
						try {
							// The bounds enclose both positions; the camera animates over 1000 ms
							// with 200 px padding, and any camera failure is only printed.
							LatLngBounds.Builder builder = new LatLngBounds.Builder();
							builder.include(toPosition);
							builder.include(fromPosition);
							LatLngBounds bounds = builder.build();

							mMap.animateCamera(
									CameraUpdateFactory.newLatLngBounds(bounds,
											200), 1000, null);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// An empty route still leaves both markers and the camera move in place,
						// but the user is told no route was found.
						if (result.getPoints().size() == 0)
							Toast.makeText(mContext, "No route found!",
									Toast.LENGTH_SHORT).show();
					}
				}.execute(toPosition, fromPosition);

			} else {

				// Zoom level 8 shows a regional view around the device position.
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						toPosition, 8));
				mMap.setMyLocationEnabled(true);
				Toast.makeText(mContext, "No Latitude Longitude",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// By this point the layout exists, so the mapDirection container is available for the
			// nested map fragment.
			setUpMapIfNeeded();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Called from onActivityCreated. Sets up the map fragment and requests
	 * the Google Map object asynchronously.
	 */
	private void setUpMapIfNeeded() {
		TAG = "setUpMapIfNeeded";
		Log.d(MODULE, TAG);
		try {

			md = new GMapV2Direction();

			// The child fragment manager ties the map fragment to this fragment's own layout and
			// lifecycle.
			FragmentManager fm= getChildFragmentManager();
			mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.mapDirection);
			// An existing map fragment is reused after view re-creation; a new one is committed
			// and executePendingTransactions runs the commit at once so the fragment is attached
			// before getMapAsync.
			if (mapFragment == null) {
				mapFragment = SupportMapFragment.newInstance();
				fm.beginTransaction().replace(R.id.mapDirection, mapFragment).commit();
				fm.executePendingTransactions();
			}

			// Requests the map only once per view; onDestroyView clears it so a re-created view
			// gets its own map.
			if (mMap == null)
				mapFragment.getMapAsync(this);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		this.mMap = map;
		// When no map is delivered, Google Play services availability is checked, and an error
		// dialog with request code 1 is shown only when the status is not SUCCESS.
		if (mMap != null) {
			showMapRoute();
		} else {
			int status = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(mContext);
			if (status != ConnectionResult.SUCCESS) {
				int requestCode = 1;
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status,
						mActivity, requestCode);
				dialog.show();
			}
		}
	}

}
