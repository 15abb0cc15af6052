package com.ixbevia.teamkonnect.offline.listeners;

/**
 * Tells whether the offline quotation items download has finished.
 */
public interface DownloadQuotationItemsListener {
    /**
     * This carries only the flag. The item list comes through OfflienQuotationItemsListener.
     */
    void onDownloadQuotationItemsList(boolean status);
}
