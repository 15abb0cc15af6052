/*
 * Holds one task priority row as immutable Strings, set once by the constructor and read back
 * through getters. It has no creator column, unlike the category holder, so only the modifier is
 * kept.
 */
package com.ixbevia.teamkonnect.database.classes;

/**
 * Row holder for one entry of the TaskPriority table, as downloaded by SyncProcess and stored by
 * AppTaskPriorityHelper.
 */
public class TaskPriorityClass {

    private String Id;
    private String Priority;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsDeleted;

    /**
     * Arguments go in field order, and all six are Strings, so a swapped pair compiles unnoticed.
     */
    public TaskPriorityClass(String id, String priority, String createdOn, String modifiedBy,
                             String modifiedOn, String isDeleted) {
        Id = id;
        Priority = priority;
        CreatedOn = createdOn;
        ModifiedBy = modifiedBy;
        ModifiedOn = modifiedOn;
        IsDeleted = isDeleted;
    }

    public String getId() {
        return Id;
    }

    public String getPriority() {
        return Priority;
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
