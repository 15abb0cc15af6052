/*
 * Callback for sign-off timesheets, with separate hooks for one timesheet and for a list of them,
 * each with a load flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;

import java.util.List;

public interface WorkSignOffTimeSheetListener {

    void onSingleWorkSignOffTimeSheetLoaded(boolean isSingleWorkSignOffTimeSheetLoad, ViewTimeSheetClass TimeSheetClass, int result);
    void onMultipleWorkSignOffTimeSheetLoaded(boolean isMultipleWorkSignOffTimeSheetLoad, List<ViewTimeSheetClass> lstTimeSheetClass, int result);
}
