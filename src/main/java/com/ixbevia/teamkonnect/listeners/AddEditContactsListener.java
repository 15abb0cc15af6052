/*
 * Callback reporting an add or edit contacts outcome with status, tag and message.
 */
package com.ixbevia.teamkonnect.listeners;

public interface AddEditContactsListener
{
    void onAddEditContactsExecuted(boolean status, int mTag, String successStatus, String message);
}
