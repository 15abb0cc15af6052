/*
 * Callback for editing site visits, giving a success flag, raw JSON and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface EditSiteVisitsListener
{
    void onEditSiteVisitsLoaded(boolean status, String jsonText, int mTag);
}
