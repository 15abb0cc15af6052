/*
 * Callback for a media upload flow: add or remove a selected item at a position, remove an upload
 * with or without a gallery title, build an album from a list, and report a successful upload.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.GalleryTitle;
import com.ixbevia.teamkonnect.classes.MediaClass;

import java.util.ArrayList;

public interface UploadSelectionListener
{
    void onAddMediaSelection(MediaClass mediaClass, int pos);

    void onRemoveMediaUpload(MediaClass mediaClass, GalleryTitle galleryTitle, int pos);

    void onUploadMediaSuccessful();

    void onRemoveMediaSelection(MediaClass mediaClass, int position);

    void onRemoveMediaUpload(MediaClass mediaClass, int pos);

    void onCreateMediaAlbum(ArrayList<MediaClass> lstMediaClass);


}
