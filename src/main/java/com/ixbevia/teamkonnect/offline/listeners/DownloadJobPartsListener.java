package com.ixbevia.teamkonnect.offline.listeners;

/**
 * Tells whether the offline job parts download has finished.
 */
public interface DownloadJobPartsListener {
    /**
     * Only a boolean is passed. The downloaded parts come through OfflienJobPartsListener.
     */
    void onDownloadJobPartsLoaded(boolean status);
}
