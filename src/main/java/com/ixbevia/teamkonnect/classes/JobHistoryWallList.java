/*
 * Holds one entry of a job history wall. It records who acted and when, display hints such as a
 * color code, alignment and an icon flag, and optional document details with a download-state
 * flag. Unlike the other job classes it is not Parcelable, so it lives only in memory and is
 * filled through its constructors or setters. Its two constructors take overlapping field sets in
 * different parameter orders, and the shorter one leaves HistorywallID and StorageLocation empty.
 */
package com.ixbevia.teamkonnect.classes;

public class JobHistoryWallList
{
    /**
     * All string fields are private and start as the empty string, so an entry built by the
     * no-argument constructor returns "" from every string getter until a value is set.
     */
    private String ActionColorCode = "";
    private String ActionComments = "";
    private String AlignText = "";
    private String AssignedToUserName = "";
    private String CreatedUserName = "";
    private String Createddate = "";
    private String EntityId = "";
    private String FormattedTimeMessage = "";
    private String IconFlag = "";
    private String UserId = "";
    private String DocumentDownloadURL = "";
    private String DocumentName = "";
    /**
     * This is the only non-string field. It starts false and changes only through the first and
     * second constructors or setIsDownloading, so code that starts or finishes a download has to
     * update it.
     */
    private boolean IsDownloading = false;
    private String HistorywallID = "";
    private String StorageLocation = "";


    public JobHistoryWallList() {
    }

    /**
     * Takes the fourteen strings in alphabetical order by field name, including HistorywallID and
     * StorageLocation, with IsDownloading last. A call written in field-declaration order still
     * compiles but fills the wrong fields.
     */
    public JobHistoryWallList(String ActionColorCode, String ActionComments, String AlignText, String AssignedToUserName, String CreatedUserName, String Createddate, String DocumentDownloadURL, String DocumentName, String EntityId, String FormattedTimeMessage, String HistorywallID, String IconFlag, String StorageLocation, String UserId, boolean IsDownloading) {
        this.ActionColorCode = ActionColorCode;
        this.ActionComments = ActionComments;
        this.AlignText = AlignText;
        this.AssignedToUserName = AssignedToUserName;
        this.CreatedUserName = CreatedUserName;
        this.Createddate = Createddate;
        this.DocumentDownloadURL = DocumentDownloadURL;
        this.DocumentName = DocumentName;
        this.EntityId = EntityId;
        this.FormattedTimeMessage = FormattedTimeMessage;
        this.HistorywallID = HistorywallID;
        this.IconFlag = IconFlag;
        this.StorageLocation = StorageLocation;
        this.UserId = UserId;
        this.IsDownloading = IsDownloading;
    }

    /**
     * Takes thirteen values in field declaration order and never sets HistorywallID or
     * StorageLocation, so those two stay "" unless their setters are called afterwards.
     */
    public JobHistoryWallList(String ActionColorCode, String ActionComments, String AlignText, String AssignedToUserName, String CreatedUserName, String Createddate, String EntityId, String FormattedTimeMessage, String IconFlag, String UserId, String DocumentDownloadURL, String DocumentName, boolean IsDownloading) {
        this.ActionColorCode = ActionColorCode;
        this.ActionComments = ActionComments;
        this.AlignText = AlignText;
        this.AssignedToUserName = AssignedToUserName;
        this.CreatedUserName = CreatedUserName;
        this.Createddate = Createddate;
        this.EntityId = EntityId;
        this.FormattedTimeMessage = FormattedTimeMessage;
        this.IconFlag = IconFlag;
        this.UserId = UserId;
        this.DocumentDownloadURL = DocumentDownloadURL;
        this.DocumentName = DocumentName;
        this.IsDownloading = IsDownloading;
    }


    public String getActionColorCode() {
        return ActionColorCode;
    }

    public void setActionColorCode(String actionColorCode) {
        this.ActionColorCode = actionColorCode;
    }

    public String getActionComments() {
        return ActionComments;
    }

    public void setActionComments(String actionComments) {
        ActionComments = actionComments;
    }

    public String getAlignText() {
        return AlignText;
    }

    public void setAlignText(String alignText) {
        AlignText = alignText;
    }

    public String getAssignedToUserName() {
        return AssignedToUserName;
    }

    public void setAssignedToUserName(String assignedToUserName) {
        AssignedToUserName = assignedToUserName;
    }

    public String getCreatedUserName() {
        return CreatedUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        CreatedUserName = createdUserName;
    }

    public String getCreateddate() {
        return Createddate;
    }

    public void setCreateddate(String createddate) {
        Createddate = createddate;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getFormattedTimeMessage() {
        return FormattedTimeMessage;
    }

    public void setFormattedTimeMessage(String formattedTimeMessage) {
        FormattedTimeMessage = formattedTimeMessage;
    }

    public String getIconFlag() {
        return IconFlag;
    }

    public void setIconFlag(String iconFlag) {
        IconFlag = iconFlag;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getDocumentDownloadURL() {
        return DocumentDownloadURL;
    }

    public void setDocumentDownloadURL(String documentDownloadURL) {
        DocumentDownloadURL = documentDownloadURL;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    /**
     * The getter keeps the field's Is prefix, which gives the name isIsDownloading; callers depend
     * on this exact name.
     */
    public boolean isIsDownloading() {
        return IsDownloading;
    }

    public void setIsDownloading(boolean isDownloading) {
        IsDownloading = isDownloading;
    }

    public String getHistorywallID() {
        return HistorywallID;
    }

    public void setHistorywallID(String historywallID) {
        HistorywallID = historywallID;
    }

    public String getStorageLocation() {
        return StorageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        StorageLocation = storageLocation;
    }
}
