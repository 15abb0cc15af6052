package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.TaskClass;

import java.util.ArrayList;

/**
 * Delivers the tasks downloaded for offline use, with the list type.
 */
public interface OfflienTaskListListener {
    /**
     * listType says which task list was loaded. It is not a result code.
     */
    void onOfflienTaskListLoaded(boolean status, ArrayList<TaskClass> taskList, int listType);
}
