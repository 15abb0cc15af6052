/*
 * Callback for sign-off data: customer mobile and email, timesheet emails and details, flag and
 * code.
 */
package com.ixbevia.teamkonnect.listeners;

public interface WorkSignOffListener {

	void onWorkSignOffLoaded(boolean isSuccess,String customerMobileNo,String customerEmailID,String timeSheetEmails,String timeSheetDetails,int result);
}
