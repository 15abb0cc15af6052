/*
 * Callback delivering a JobOverviewClass with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobOverviewClass;

public interface JobOverviewListener
{
    void onJobOverviewLoaded(boolean status, JobOverviewClass jobOverviewClass, int mTag);
}
