/*
 * Callback reporting an edit profile outcome with a success flag, tag and message.
 */
package com.ixbevia.teamkonnect.listeners;

public interface EditProfileListener
{
    void onEditProfileExecuted(boolean status, int mTag, String message);
}
