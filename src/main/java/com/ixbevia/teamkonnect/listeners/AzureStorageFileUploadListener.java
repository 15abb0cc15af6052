/*
 * Callback for an Azure storage file upload, giving a success flag and the response JSON.
 */
package com.ixbevia.teamkonnect.listeners;

public interface AzureStorageFileUploadListener
{
    void onUploadAzureStorageFileUploaded(boolean status, String jsonText);
}
