/*
 * Callback delivering a VideoAssistSupport call status with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

public interface CallConnectListener
{
    void onCallStatusLoaded(boolean status, VideoAssistSupport videoAssistSupport, int mTag);
}
