/*
 * Callback delivering a list of JobPartsClass entries with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobPartsClass;

import java.util.ArrayList;

public interface JobPartsListener
{
    void onJobPartsLoaded(boolean status, ArrayList<JobPartsClass> jobPartsClassArrayList, int mTag);
}
