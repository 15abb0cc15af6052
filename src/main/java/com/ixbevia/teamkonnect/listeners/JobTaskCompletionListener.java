/*
 * Callback for task completion with a flag, raw JSON, message, id string and int tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface JobTaskCompletionListener
{
    void onJobTaskCompletionLoaded(boolean status, String jsonText, String message, String id, int mTag);
}
