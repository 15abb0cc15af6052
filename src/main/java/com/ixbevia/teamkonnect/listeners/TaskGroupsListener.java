/*
 * Callback delivering loaded task categories with a success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskCategory;

import java.util.ArrayList;

public interface TaskGroupsListener {

    void onTaskGroupsLoaded(boolean isLoaded, ArrayList<TaskCategory> taskGroups, int result);

}
