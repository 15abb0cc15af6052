/*
 * Callback delivering a call-notification count with success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

public interface VideoCallNotificationCountListener {

    void onCallNotificationCountLoaded(boolean isLoaded,int notificationCount,int result);
}
