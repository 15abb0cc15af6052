package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;

import java.util.ArrayList;

/**
 * Delivers the quotation items downloaded for offline use, with a result code.
 */
public interface OfflienQuotationItemsListener {
    /**
     * status, the item list and the int result arrive together in one call.
     */
    void onOfflienQuotationItemsLoaded(boolean status, ArrayList<QuotationItemsClass> quotationItemsList, int result);
}
