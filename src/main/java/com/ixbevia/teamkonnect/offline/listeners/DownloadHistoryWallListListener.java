package com.ixbevia.teamkonnect.offline.listeners;

/**
 * Tells whether the offline history wall download has started (false) or finished (true).
 */
public interface DownloadHistoryWallListListener {
    /**
     * A false status marks the start, not a failure. True marks completion.
     */
    void onDownloadHistoryWallListLoaded(boolean status);
}
