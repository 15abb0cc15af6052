/*
 * Callback for a job parts save-and-sync result: flag, JSON, message, id and tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface JobPartsSaveAndSyncListener
{
    void onJobPartsSaveAndSyncLoaded(boolean status, String jsonText, String message, String id, int mTag);
}
