package com.ixbevia.teamkonnect.database.classes;

/**
 * Row holder for one entry of the taskcategory table (the categories a task can be filed under),
 * as downloaded by SyncProcess and stored by AppTaskCategoryHelper.
 */
public class TaskCategoryClass {

    /**
     * Ids, dates and the delete flag are all Strings passed through unchanged. Nothing here
     * validates or parses them.
     */
    private String Id;
    private String CategoryName;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsDeleted;

    /**
     * Seven positional Strings in field order. Two swapped arguments still compile.
     */
    public TaskCategoryClass(String id, String categoryName, String createdBy, String createdOn,
                             String modifiedBy, String modifiedOn, String isDeleted) {
        Id = id;
        CategoryName = categoryName;
        CreatedBy = createdBy;
        CreatedOn = createdOn;
        ModifiedBy = modifiedBy;
        ModifiedOn = modifiedOn;
        IsDeleted = isDeleted;
    }

    public String getId() {
        return Id;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getCreatedBy() {
        return CreatedBy;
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
