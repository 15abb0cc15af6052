/*
 * Callback reporting whether posting tagged image data succeeded, with an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

public interface PostTaggedImagesDataListener
{
    void onPostTaggedImagesDataUpload(boolean status, int mTag);
}
