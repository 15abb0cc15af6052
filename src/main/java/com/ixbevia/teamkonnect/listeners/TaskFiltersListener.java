/*
 * Callback with two hooks, one for task filters and one for task filter types, each carrying a
 * success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.pojo.TaskFilters;

import java.util.ArrayList;

public interface TaskFiltersListener {

    void onTaskFiltersLoaded(boolean isLoaded, ArrayList<TaskFilters> filterTypes, int result);
    void onTaskFilterTypeLoaded(boolean isLoaded, ArrayList<TaskFilterClass> lstFilterTypes, int result);

}
