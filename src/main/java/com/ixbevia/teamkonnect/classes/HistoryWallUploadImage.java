/*
 * Pairs a HistoryWallID with a DocumentName; unlike the other classes in this package it is not
 * Parcelable, so it cannot be put into a Bundle or Intent as a Parcelable.
 */
package com.ixbevia.teamkonnect.classes;

public class HistoryWallUploadImage  {
    private String HistoryWallID;
    private String DocumentName;

    /**
     * Leaves both fields null until the setters are called.
     */
    public HistoryWallUploadImage() {
    }

    public HistoryWallUploadImage(String HistoryWallID, String DocumentName) {
        this.HistoryWallID = HistoryWallID;
        this.DocumentName = DocumentName;
    }

    public String getHistoryWallID() {
        return HistoryWallID;
    }

    public void setHistoryWallID(String historyWallID) {
        HistoryWallID = historyWallID;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

}
