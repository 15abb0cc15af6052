/*
 * Callback delivering an int notification count with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface NotificationCountListener
{
    void onNotificationCountLoaded(boolean status, int count, int mTag);
}
