package com.ixbevia.teamkonnect.offline.listeners;

/**
 * Tells whether the offline products download has finished.
 */
public interface DownloadProductsListener {
    /**
     * Only a flag is passed. The products themselves arrive through OfflienProductsListener.
     */
    void onDownloadProducts(boolean status);
}
