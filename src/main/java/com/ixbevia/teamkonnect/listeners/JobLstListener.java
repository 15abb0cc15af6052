/*
 * Callback with two hooks, for a JobClass list and a single JobClass, each with a flag and a tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobClass;

import java.util.ArrayList;

public interface JobLstListener
{
    void onJobListLoaded(boolean status, ArrayList<JobClass> jobClassArrayList, int mTag);

    void onJobDetailLoaded(boolean status, JobClass jobClass, int mTag);
}
