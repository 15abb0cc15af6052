/*
 * Shows a map for one job or site visit, with two markers and, for jobs, a walking route line
 * between them. onCreate takes the first matching parcelable argument and parses its coordinate
 * strings into fromPosition and toPosition. For a job these are the job location and the device
 * location; for a site visit they are the arrival and left locations. onActivityCreated attaches a
 * child SupportMapFragment and asks for the map asynchronously, and onMapReady hands it to
 * showMapRoute. showMapRoute adds the markers, fetches route points on a background task through
 * GMapV2Direction, then draws the line and fits the camera to both points.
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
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
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;

import java.util.ArrayList;

import org.w3c.dom.Document;

public class FragmentJobDetailDirection extends Fragment implements OnMapReadyCallback {

	static final String LOG = "FJobDetailDirection";
	public static final String MODULE = LOG;
	/**
	 * Static, so it is shared by every instance; each method overwrites it on entry to name the
	 * current step in log lines.
	 */
	public static String TAG = "";
	/**
	 * Inflated in onCreateView and cleared in onDestroyView, so it never outlives the activity it
	 * was inflated for.
	 */
	private View view;
	Context mContext;
	Activity mActivity;
	/**
	 * Stays true for job arguments and is set false only by the site-visit branch. It decides
	 * whether the route line is drawn, which marker titles are used, whether (0,0) points are
	 * skipped and the first zoom level.
	 */
	private boolean canDrawPolyline = true;

	Button Btn_More;

	JobOverviewClass objJobOverviewCls;
	JobDetailsClass objJobDetailsCls;
	BusinessListClass objBusListCls;
	JobSiteVisitsClass objSiteVisitsCls;

	TextView mDirectionTextView;
	
	String Str_CompanyName,Str_Direction;

	Dialog alertDialog;

	GMapV2Direction md;
	Bundle Args;

	GoogleMap mMap;
	/**
	 * Set before each getMapAsync call so that setUpMapIfNeeded and onResume do not both request
	 * the map.
	 */
	private boolean mMapRequested = false;
	private SupportMapFragment mapFragment;

	/**
	 * Each stays null unless both of its coordinate strings are non-empty; showMapRoute draws
	 * markers and a route only when both are set.
	 */
	LatLng fromPosition = null;
	LatLng toPosition = null;
	GPSTracker gpsTracker;
	int detailOf = 0;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(LOG, TAG);
		try{
		mContext = getActivity();
		mActivity = getActivity();
		// Keeps this instance across activity recreation, so onCreate is not run again and the
		// parsed positions and arguments are kept.
		setRetainInstance(true);
		Args = getArguments();

		// The keys are checked in this order and only the first one present is used, so a bundle
		// holding both job keys reads only J_JobOverviewObject.
		if(Args != null){
			if (Args.containsKey("J_JobOverviewObject")) {
				objJobOverviewCls = (JobOverviewClass) Args
						.getParcelable("J_JobOverviewObject");
				if (objJobOverviewCls != null) {
					Str_Direction =  "";
					String latitude = null;
					String longitude = null;
					if (objJobOverviewCls.getLatitude() != null
							&& objJobOverviewCls.getLatitude().length() > 0){
						latitude  = objJobOverviewCls.getLatitude();
					}
					if (objJobOverviewCls.getLongitude() != null
							&& objJobOverviewCls.getLongitude().length() > 0) {
						longitude  = objJobOverviewCls.getLongitude();
					}
					if (latitude != null && longitude != null) {
						// Double.parseDouble throws NumberFormatException on text that is not a
						// number; the outer catch reports it and the rest of onCreate is skipped.
						fromPosition = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
					}
					// The device location is read once, at creation time; if no location is
					// available toPosition stays null and no route is requested.
					gpsTracker = new GPSTracker(mContext);
					if(gpsTracker.canGetLocation()){
						toPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
					}
				}
			} else if (Args.containsKey("J_JobDetailsObject")) {
				objJobDetailsCls = (JobDetailsClass) Args
						.getParcelable("J_JobDetailsObject");
				if (objJobDetailsCls != null) {
					Str_Direction =  "";
					String latitude = null;
					String longitude = null;
					if (objJobDetailsCls.getLatitude() != null
							&& objJobDetailsCls.getLatitude().length() > 0)
						latitude = objJobDetailsCls.getLatitude();

					if (objJobDetailsCls.getLongitude() != null
							&& objJobDetailsCls.getLongitude().length() > 0)
						longitude = objJobDetailsCls.getLongitude();

					if (latitude != null && longitude != null) {
						fromPosition = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
						
					}

					gpsTracker = new GPSTracker(mContext);
					if(gpsTracker.canGetLocation()){
						toPosition = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
					}
				}
			}
			else if (Args.containsKey("SV_SiteVisitsObject")) {
				objSiteVisitsCls = (JobSiteVisitsClass) Args.getParcelable("SV_SiteVisitsObject");
				canDrawPolyline = false;	// DONT DRAW ROUTE BETWEEN THE TIMERS
				if (objSiteVisitsCls != null) {
					Str_Direction =  "";
					String arrivalLatitude = null;
					String arrivalLongitude = null;

					String leftLatitude = null;
					String leftLongitude = null;

					if (objSiteVisitsCls.getArrivalLatitude() != null
							&& objSiteVisitsCls.getArrivalLatitude().length() > 0)
						arrivalLatitude = objSiteVisitsCls.getArrivalLatitude();

					if (objSiteVisitsCls.getArrivalLongitude() != null
							&& objSiteVisitsCls.getArrivalLongitude().length() > 0)
						arrivalLongitude = objSiteVisitsCls.getArrivalLongitude();

					// For example, arrival strings "51.5" and "-0.12" give fromPosition (51.5,
					// -0.12); a blank longitude leaves fromPosition null.
					if (arrivalLatitude != null && arrivalLongitude != null) {
						fromPosition = new LatLng(Double.parseDouble(arrivalLatitude), Double.parseDouble(arrivalLongitude));
					}

					if (objSiteVisitsCls.getLeftLatitude() != null
							&& objSiteVisitsCls.getLeftLatitude().length() > 0)
						leftLatitude = objSiteVisitsCls.getLeftLatitude();

					if (objSiteVisitsCls.getLeftLongitude() != null
							&& objSiteVisitsCls.getLeftLongitude().length() > 0)
						leftLongitude = objSiteVisitsCls.getLeftLongitude();

					if (leftLatitude != null && leftLongitude != null) {
						toPosition = new LatLng(Double.parseDouble(leftLatitude), Double.parseDouble(leftLongitude));
					}
				}
			}
		}
		}catch(Exception e){
			Log.e(LOG, TAG +" Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : " + e);
			// Besides logging, the failure is sent as a bug report together with whether the app's
			// activity is visible.
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(LOG, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		TAG = "intiUI";
		Log.d(LOG, TAG);
		try {
			// The view may still be attached to the parent of an earlier instance;
			// it has to be detached before being returned again, or adding it throws because a
			// view can have only one parent.
			if (view != null) {
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null)
					parent.removeView(view);
			}
			// The layout is inflated only when no view is held. onDestroyView clears the field, so
			// a new view is made for each view lifecycle.
			if(view == null)
				view = inflater.inflate(R.layout.fragment_job_directions, container, false);
		}catch (Exception e) {
			Log.e(LOG, TAG +", Exception Occurs "+ e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// mapFragment is set in onActivityCreated, which runs before onResume; the null check
			// and the flag stop a second map request once the map has arrived or is on its way.
			if(mMap== null && !mMapRequested) {
				mMapRequested = true;
				mapFragment.getMapAsync(this);
			}
		} catch (Exception e) {
			Log.e(LOG, TAG + ", Exception Occurs " + e);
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
	}

	/**
	 * ProgressDialog.show creates the indeterminate dialog and already displays it; it cannot be
	 * cancelled, so only onPostExecute closes it.
	 */
	private void initAlert() {
		TAG = "showAlert";
		Log.d(LOG, TAG);
		try {
			alertDialog = ProgressDialog.show(mActivity, "",
					"Processing your request...Please wait...",
					true); // indeterminate
			alertDialog.setCancelable(false);
		} catch (Exception e) {
			Log.e(LOG, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			Log.e(LOG, TAG + ", Exception Occurs " + e);
			System.gc(); // call garbage collector
		}
	}

	/**
	 * Runs from onMapReady, so mMap is set, and it reads view, so it needs onCreateView to have
	 * run; any exception ends the whole method after a log line.
	 */
	private void showMapRoute() {
		TAG  = "showMapRoute";
		Log.d(LOG, TAG);
		
		try{
		// Needs the host to be an ActionBarActivity whose custom action bar view holds btnMore;
		// otherwise the catch below ends the method before any marker is drawn.
		Btn_More = (Button) ((ActionBarActivity)mActivity).getSupportActionBar().getCustomView().findViewById(R.id.btnMore);
		Btn_More.setVisibility(Button.GONE);
		
		mDirectionTextView = (TextView) view.findViewById(R.id.textViewJobMapDirection);
		Typeface typeface= Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
		mDirectionTextView.setTypeface(typeface);
		// Every argument branch in onCreate sets Str_Direction to "", so in those cases the
		// direction text is hidden.
		if(Str_Direction.equals("")){
			mDirectionTextView.setVisibility(TextView.GONE);
		}else{
			mDirectionTextView.setText(Str_Direction);
	}
		if(fromPosition != null && toPosition != null){

			initAlert();

			if(canDrawPolyline){
				mMap.addMarker(new MarkerOptions().position(fromPosition).title(Str_CompanyName));
			}else{
				// For site visits a point of exactly (0,0) counts as not recorded, so its marker
				// is skipped. For example, arrival "0","0" gives no arrival marker, yet the point
				// is still used for the camera bounds.
				if(fromPosition.latitude != 0 || fromPosition.longitude != 0){
					mMap.addMarker(new MarkerOptions().position(fromPosition).title("Arrival On Site Location"));
				}
			}

			if(canDrawPolyline){
				mMap.addMarker(new MarkerOptions().position(toPosition).title("Current Location"));
			}else{
				if(toPosition.latitude != 0 || toPosition.longitude != 0){
					// The left marker uses the blue hue so it stands apart from the
					// default-coloured arrival marker.
					mMap.addMarker(new MarkerOptions().position(toPosition).title("Left Site Location")
							.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
				}
			}

			// Zoom 8 shows a wide region for a route, and zoom 15 shows street level for the two
			// site points; the bounds animation in onPostExecute later replaces this view.
			if(canDrawPolyline){
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fromPosition, 8));
			}else{
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fromPosition, 15));
			}

			mMap.setMyLocationEnabled(true);
			// The execute arguments arrive as params[0] = fromPosition and params[1] = toPosition.
			// The directions request runs off the main thread, and it runs for site visits too,
			// although their line is not drawn.
			new AsyncTask<LatLng, Void, PolylineOptions>(){

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					alertDialog.show();
				}
				@Override
				protected PolylineOptions doInBackground(LatLng... params) {
					Log.d(LOG,TAG+" fromPosition : "+params[0] + " toPosition "+params[1]);
					// The route is requested in walking mode, and getDirection turns the returned
					// XML document into an ordered list of points.
					Document doc = md.getDocument(params[0], params[1], "walking");
					Log.d(LOG,TAG+" show Route Map : "+doc);
					ArrayList<LatLng> directionPoint = md.getDirection(doc);

					// The line is 10 pixels wide and red, and its points keep the order the
					// directions gave.
					PolylineOptions rectLine = new PolylineOptions().width(10).color(Color.RED);
					for (int i = 0; i < directionPoint.size(); i++) {
						rectLine.add(directionPoint.get(i));
					}
					return rectLine;
				}

				@Override
				protected void onPostExecute(PolylineOptions result) {
					super.onPostExecute(result);

					if(canDrawPolyline){
						Log.i("canDrawPolyline", "  "+canDrawPolyline);
						Log.i("addPolyline", "  "+result.toString());
						mMap.addPolyline(result);
					}

					// The dialog is closed whether or not a line was added, and before the camera
					// move, which may throw.
					alertDialog.dismiss();

					try{
						Log.i("toPosition", " "+toPosition);
						Log.i("fromPosition", " "+fromPosition);

						// The bounds hold both points, with 200 pixels of padding and a 1000 ms
						// animation; newLatLngBounds throws if the map has not been laid out yet,
						// so the local catch keeps the dialog closed and skips only this move.
						LatLngBounds.Builder builder = new LatLngBounds.Builder();
						builder.include(toPosition);
						builder.include(fromPosition);

						LatLngBounds bounds = builder.build();
						mMap.animateCamera(
								CameraUpdateFactory.newLatLngBounds(bounds, 200), 1000, null
								);

					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.execute(fromPosition, toPosition);
		}else{
			// Reached when either point is missing: the camera centres on toPosition at zoom 8 and
			// a toast reports the missing coordinates.
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(toPosition, 8));
			mMap.setMyLocationEnabled(true);
			Toast.makeText(mContext, "No Latitude Longitude", Toast.LENGTH_SHORT).show();
		}
		}catch(Exception e){
			Log.e(LOG, TAG +", Exception Occurs "+ e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			setUpMapIfNeeded();
		} catch (Exception e) {
			Log.e(LOG, TAG + ", Exception Occurs " + e);
		}
	}
	
	/**
	 * Uses the child fragment manager, so the map lives inside this fragment. An existing map
	 * fragment found by ID is reused; a new one is committed and executePendingTransactions
	 * attaches it at once, before getMapAsync is called.
	 */
	private void setUpMapIfNeeded(){
		TAG = "setUpMapIfNeeded";
		Log.d(LOG, TAG);
		try{
			md = new GMapV2Direction();
			FragmentManager fragmentManager = getChildFragmentManager();
			mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.mapJobsDirection);
			if (mapFragment == null) {
				mapFragment = SupportMapFragment.newInstance();
				fragmentManager.beginTransaction()
						.replace(R.id.mapJobsDirection, mapFragment)
						.commit();
				fragmentManager.executePendingTransactions();
			}
			
			// The flag is set here so that the following onResume sees the pending request and
			// does not ask again.
			if (mMap == null) {
				mMapRequested = true;
				mapFragment.getMapAsync(this);
			}
		}catch (Exception e) {
			Log.e(LOG, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * A non-null map goes straight to showMapRoute; for a null one, Google Play services are
	 * checked and the error dialog for the returned code is shown with request code 1.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		if(mMap!=null){
			showMapRoute();
		}else{
			int check = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(mContext);
			if (check != ConnectionResult.SUCCESS) {
				GooglePlayServicesUtil.getErrorDialog(check, mActivity, 1)
				.show();
			}
		}
	}
}
