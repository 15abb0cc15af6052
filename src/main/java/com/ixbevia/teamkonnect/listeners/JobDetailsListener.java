/*
 * Callback delivering a JobDetailsClass with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobDetailsClass;

public interface JobDetailsListener
{
    void onJobDetailsLoaded(boolean status, JobDetailsClass jobDetailsClass, int mTag);
}
