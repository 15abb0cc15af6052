/*
 * Callback for picking reviewed items: one media item, a media list with a chosen index, or an
 * album.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.AlbumClass;
import com.ixbevia.teamkonnect.classes.MediaClass;

import java.util.ArrayList;

public interface ReviewSelectionListener {

    void onReviewMediaSelected(ArrayList<MediaClass> mediaList, int pos);

    void onReviewMediaSelected(MediaClass mediaClass);

    void onReviewAlbumSelected(AlbumClass albumClass);

}
