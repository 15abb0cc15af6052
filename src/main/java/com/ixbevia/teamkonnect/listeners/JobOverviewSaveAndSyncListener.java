/*
 * Same five-argument result shape as JobDetailsSaveAndSyncListener: flag, JSON, message, id and
 * tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface JobOverviewSaveAndSyncListener
{
    void onJobOverviewSaveAndSyncLoaded(boolean status, String jsonText, String message, String id, int mTag);
}
