/*
 * A platform Fragment for the site-visits screen. onCreate captures the hosting ActionBarActivity,
 * its support fragment manager and the saved state, and builds a SiteVisitsAdapter over
 * jobSiteClass, which is still null at that point. onCreateView only inflates
 * fragment_site_visits. initUI, given that view, looks up the list view without attaching the
 * adapter.
 */
package com.ixbevia.teamkonnect;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixbevia.teamkonnect.adapters.SiteVisitsAdapter;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;

import java.util.List;

public class FragmentSiteVisits extends Fragment  {
	
	private Context mContext;
	private ActionBarActivity mActivity;
	private FragmentManager Fmanager;
	private Bundle mSavedInstanceState;
	private SiteVisitsAdapter _siteVisitsAdapter = null;
	private ListView mSiteVisitsListView;
	private List<JobSiteVisitsClass> jobSiteClass = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// The cast requires the host to be an ActionBarActivity. onCreate has no try, so any other
		// host throws here.
		mActivity = (ActionBarActivity) getActivity();
		mSavedInstanceState = savedInstanceState;
		Fmanager = mActivity.getSupportFragmentManager();
		// The two false flags are passed through as given, and the list is null when the adapter
		// is built.
		_siteVisitsAdapter = new SiteVisitsAdapter(mActivity, jobSiteClass, false, false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View theView = inflater.inflate(R.layout.fragment_site_visits, container, false);
		
		return theView;
	}
	
	public void initUI(View view) {
		mSiteVisitsListView = (ListView) view.findViewById(R.id.site_visits_listview);
	}

}
