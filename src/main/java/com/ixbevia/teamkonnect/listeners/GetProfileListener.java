/*
 * Callback delivering a ResponseUser along with its raw JSON string, a success flag and an int
 * tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ResponseUser;

public interface GetProfileListener
{
    void onGetProfileExecuted(boolean status, int mTag, ResponseUser responseUser, String json);
}
