/*
 * Callback delivering a loaded list of tagged images with a success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaggedImagesClass;

import java.util.ArrayList;

public interface TaggedImagesLstListener {

	void onTaggedImagesListLoaded(boolean isLoaded, ArrayList<TaggedImagesClass> lstTaggedImages,int result);
}
