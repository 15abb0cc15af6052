/*
 * Callback for site-visit loads, overloaded to deliver either a list or one visit, plus flag and
 * code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;

import java.util.ArrayList;

public interface SiteVisitsListener {
	void onSiteVisitsLoaded(boolean isLoaded,ArrayList<JobSiteVisitsClass> lstSiteVisits,int result);

	void onSiteVisitsLoaded(boolean isLoaded, JobSiteVisitsClass lstSiteVisits, int result);
}
