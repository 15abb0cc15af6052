/*
 * A mutable bean for one business project: the no-argument constructor leaves every field null,
 * and each column is filled and read through its own setter and getter pair. All eight columns,
 * dates and the deleted flag included, are kept as Strings with no parsing or checks.
 */
package com.ixbevia.teamkonnect.pojo;

/**
 * One business project (a row of the BusinessProject table) that an opportunity can be raised
 * for.
 */
public class BusinessProject {

    private String BusinessProjectID;
    private String BusinessProjectName;
    private String BusinessProjectAddress;
    /**
     * The dates are kept as strings in whatever form the setter received; nothing here parses or
     * orders them.
     */
    private String CreatedOn;
    private String CreatedBy;
    private String ModifiedOn;
    private String ModifiedBy;
    /**
     * A String flag, so it is tested by text comparison, and it is null until setIsDeleted is
     * called.
     */
    private String IsDeleted;

    public BusinessProject() {
    }

    public String getBusinessProjectID() {
        return BusinessProjectID;
    }

    public void setBusinessProjectID(String businessProjectID) {
        BusinessProjectID = businessProjectID;
    }

    public String getBusinessProjectName() {
        return BusinessProjectName;
    }

    public void setBusinessProjectName(String businessProjectName) {
        BusinessProjectName = businessProjectName;
    }

    public String getBusinessProjectAddress() {
        return BusinessProjectAddress;
    }

    public void setBusinessProjectAddress(String businessProjectAddress) {
        BusinessProjectAddress = businessProjectAddress;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    /**
     * Stores the value as given; nothing limits it to particular flag strings.
     */
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }
}
