/*
 * Holds three Strings, TSIID, TaskID and ImageURL, set through the constructor or setters and
 * returned unchanged by the getters.
 */
package com.ixbevia.teamkonnect.classes;

public class AzureUploadImage {
    private String TSIID;
    private String TaskID;
    private String ImageURL;

    public AzureUploadImage() {
    }

    public AzureUploadImage(String TSIID, String taskID, String imageURL) {
        // The parameter shares the field's name TSIID, so this. is needed here, unlike the other
        // two assignments.
        this.TSIID = TSIID;
        TaskID = taskID;
        ImageURL = imageURL;
    }

    public String getTSIID() {
        return TSIID;
    }

    public void setTSIID(String TSIID) {
        this.TSIID = TSIID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }
}
