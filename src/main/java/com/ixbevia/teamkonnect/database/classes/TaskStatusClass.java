/*
 * Holds one task status row as immutable Strings, set once by the constructor and read through
 * getters. Like the priority holder, it keeps a creation date but no creator.
 */
package com.ixbevia.teamkonnect.database.classes;

/**
 * Row holder for one entry of the taskstatus table, as downloaded by SyncProcess and stored by
 * AppTaskStatusHelper.
 */
public class TaskStatusClass {

    private String Id;
    private String TaskStatus;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    /**
     * IsDeleted stays text, so a caller tests it by string comparison.
     */
    private String IsDeleted;

    /**
     * Takes six String arguments in field order, so the compiler cannot catch two of them swapped.
     */
    public TaskStatusClass(String id, String taskStatus, String createdOn, String modifiedBy,
                           String modifiedOn, String isDeleted) {
        Id = id;
        TaskStatus = taskStatus;
        CreatedOn = createdOn;
        ModifiedBy = modifiedBy;
        ModifiedOn = modifiedOn;
        IsDeleted = isDeleted;
    }

    public String getId() {
        return Id;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }
}
