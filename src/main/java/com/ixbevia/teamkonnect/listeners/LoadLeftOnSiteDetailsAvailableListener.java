/*
 * Callback whose second argument is a boolean named message, alongside the status flag and an int
 * tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface LoadLeftOnSiteDetailsAvailableListener
{
    void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean status, boolean message, int mTag);
}
