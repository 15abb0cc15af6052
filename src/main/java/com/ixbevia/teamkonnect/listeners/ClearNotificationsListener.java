/*
 * Callback reporting whether clearing notifications succeeded, with an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface ClearNotificationsListener
{
    void onNotificationsCleared(boolean status, int mTag);
}
