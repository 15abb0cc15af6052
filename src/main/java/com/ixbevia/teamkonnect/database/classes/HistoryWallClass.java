/*
 * Holds one history wall row as immutable values: the constructor stores all thirteen columns and
 * the class then only hands them back through getters, with no setters. Every column is kept as
 * the String it arrived as, dates included, except IsUpdated, which is an int.
 */
package com.ixbevia.teamkonnect.database.classes;

/**
 * Row holder for one history wall entry: the twelve columns shared by the historywall and
 * updatehistorywall tables, plus IsUpdated, which only updatehistorywall stores (1 for an entry
 * typed on the device that still waits for upload, such as an offline comment; 0 otherwise).
 */
public class HistoryWallClass {

    /**
     * Each field keeps exactly what the constructor received, and a null argument is stored as
     * null.
     */
    private String HistoryWallId;
    private String EntityId;
    private String RecordId;
    private String ToUser;
    private String ActionTypes;
    private String ActionComments;
    private String DocumentName;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    /**
     * IsDeleted is a String flag, so callers compare its text rather than test a boolean.
     */
    private String IsDeleted;
    private int IsUpdated;

    /**
     * Arguments are positional in column order, and the first twelve are all Strings, so swapping
     * two of them still compiles and fills the wrong fields.
     */
    public HistoryWallClass(String historyWallId, String entityId, String recordId, String toUser,
                            String actionTypes, String actionComments, String documentName,
                            String createdBy, String createdDate, String modifiedBy,
                            String modifiedDate, String isDeleted, int isUpdated) {
        HistoryWallId = historyWallId;
        EntityId = entityId;
        RecordId = recordId;
        ToUser = toUser;
        ActionTypes = actionTypes;
        ActionComments = actionComments;
        DocumentName = documentName;
        CreatedBy = createdBy;
        CreatedDate = createdDate;
        ModifiedBy = modifiedBy;
        ModifiedDate = modifiedDate;
        IsDeleted = isDeleted;
        IsUpdated = isUpdated;
    }

    public String getHistoryWallId() {
        return HistoryWallId;
    }

    public String getEntityId() {
        return EntityId;
    }

    public String getRecordId() {
        return RecordId;
    }

    public String getToUser() {
        return ToUser;
    }

    public String getActionTypes() {
        return ActionTypes;
    }

    public String getActionComments() {
        return ActionComments;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    /**
     * Any int is accepted by the constructor and returned as is; nothing here restricts it to 0 or
     * 1.
     */
    public int getIsUpdated() {
        return IsUpdated;
    }
}
