/*
 * Callback delivering a list of JobHistoryWallList entries with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobHistoryWallList;

import java.util.ArrayList;

public interface JobHistoryWallListener {
    void onJobHistoryWallLoaded(boolean status, ArrayList<JobHistoryWallList> objects, int mTag);
}
