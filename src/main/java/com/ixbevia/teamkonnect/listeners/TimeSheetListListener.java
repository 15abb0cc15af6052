/*
 * Callback delivering a timesheet list, a success flag, an ESID value and a result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;

import java.util.ArrayList;

public interface TimeSheetListListener {
	void onTimeSheetListLoaded(boolean isLoaded,ArrayList<ViewTimeSheetClass> lstViewTimeSheet,int ESID,int result);
}
