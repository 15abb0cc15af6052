/*
 * Callback giving an arrived/left-on-site outcome as a flag, a string and a result code.
 */
package com.ixbevia.teamkonnect.listeners;

public interface TaskArrivedLeftOnSiteListener {
	
	void onTaskArrivedLeftOnSiteDetailsLoaded(boolean isSuccess, String strArrivedOrLeftOnSite, int result);
}
