/*
 * Callback delivering raw JSON for history wall comments, with an id string and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface HistoryWallCommentsListener {
    void onHistoryWallCommentsLoaded(boolean status, String jsonText, String id, int mTag);
}
