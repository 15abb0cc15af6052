/*
 * Callback delivering raw JSON history wall details, with a success flag, an id string and a tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface HistoryWallListener {
    void onHistoryWallListenerDetailsLoaded(boolean status, String jsonText, String id, int mTag);
}
