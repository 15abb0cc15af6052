/*
 * Callback delivering a CallRequest with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.pojo.CallRequest;

public interface CallRequestListener
{
    void onCallRequestLoaded(boolean status, CallRequest callRequest, int mTag);
}
