package com.ixbevia.teamkonnect.offline.listeners;

/**
 * Tells whether the offline task list download has finished.
 */
public interface DownloadTaskListListener {
    /**
     * Only the flag is passed. The tasks come through OfflienTaskListListener.
     */
    void onDownloadTaskListLoaded(boolean status);
}
