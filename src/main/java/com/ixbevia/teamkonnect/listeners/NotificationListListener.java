/*
 * Callback delivering a list of NotificationClass entries with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.NotificationClass;

import java.util.ArrayList;

public interface NotificationListListener
{
    void onNotificationListLoaded(boolean status, ArrayList<NotificationClass> notificationClassArrayList, int mTag);
}
