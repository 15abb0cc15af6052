/*
 * Holds four Strings, a document name, a document URL, a record name and a storage location,
 * filled through the constructor or setters.
 */
package com.ixbevia.teamkonnect.classes;

public class AssociatedQuotationClass {
    private String DocumentName;
    private String DocumentURL;
    private String RecordName;
    private String StorageLocation;

    /**
     * Leaves all four fields null.
     */
    public AssociatedQuotationClass() {
    }

    /**
     * Arguments map by position; all four are Strings, so swapping, say, the document URL and
     * storage location still compiles and stores each under the wrong name.
     */
    public AssociatedQuotationClass(String documentName, String documentURL, String recordName, String storageLocation) {
        DocumentName = documentName;
        DocumentURL = documentURL;
        RecordName = recordName;
        StorageLocation = storageLocation;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public String getDocumentURL() {
        return DocumentURL;
    }

    public void setDocumentURL(String documentURL) {
        DocumentURL = documentURL;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getStorageLocation() {
        return StorageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        StorageLocation = storageLocation;
    }
}
