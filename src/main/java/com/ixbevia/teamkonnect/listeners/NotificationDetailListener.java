/*
 * Callback delivering a notification id with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface NotificationDetailListener
{
    void onNotificationDetailLoaded(boolean status, int notificationId, int mTag);
}
