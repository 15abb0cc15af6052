/*
 * Callback delivering an Azure storage AccountContainer with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.AccountContainer;

public interface AzureStorageInfoListener
{
    void onAzureStorageInfoLoaded(boolean status, AccountContainer accountContainer, int mTag);
}
