/*
 * Callback for a service call's success flag, result code and message.
 */
package com.ixbevia.teamkonnect.listeners;

public interface ServiceResponseListener {

    void onResponseLoaded(boolean isLoaded,int result,String message);

}
