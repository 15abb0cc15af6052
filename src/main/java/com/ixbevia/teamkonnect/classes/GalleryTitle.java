package com.ixbevia.teamkonnect.classes;

/**
 * Header of one group of the tagged images gallery: a media date and the number of images taken
 * on it, as MediaHelper.getUploadHeaderTitle counts them.
 */
public class GalleryTitle {

    private String MediaDate;
    private int MediaCount;

    /**
     * Both values are fixed once the header is built; a different count needs a new header.
     */
    public GalleryTitle(String mediaDate, int mediaCount) {
        MediaDate = mediaDate;
        MediaCount = mediaCount;
    }
}
