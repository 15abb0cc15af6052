package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.JobParts;

import java.util.ArrayList;

/**
 * Delivers the job parts downloaded for offline use, with a result code.
 */
public interface OfflienJobPartsListener {
    /**
     * result is an int code separate from the boolean status and the list.
     */
    void onOfflienJobPartsLoaded(boolean status, ArrayList<JobParts> jobPartsList, int result);
}
