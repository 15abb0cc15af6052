/*
 * Callback for task loads: either a whole task list or one task's details, each with flag and
 * code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskClass;

import java.util.ArrayList;

public interface TaskLstListener {

	void onTasksListLoaded(boolean isLoaded,ArrayList<TaskClass> lstTasks,int result);
	void onTasksDetailLoaded(boolean isLoaded,TaskClass taskClass,int result);
}
