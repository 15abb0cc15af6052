/*
 * Mutable holder that ties a JobID to a UserID, with JShare, created/modified fields, IsDeleted
 * and IsUpdated, all Strings; its three constructors create it empty, with only the two ids, or
 * fully populated.
 */
package com.ixbevia.teamkonnect.database.classes;

public class JobShares {



    private String CreatedBy;
    private String CreatedOn;
    private String IsDeleted;
    private String JShare;
    private String JobID;
    private String ModifiedBy;
    private String ModifiedOn;
    private String UserID;
    /**
     * Only the nine-argument constructor or setIsUpdated sets this; the two shorter constructors
     * leave it null.
     */
    private String IsUpdated;

    /**
     * Leaves all nine fields null.
     */
    public JobShares()
    {}

    /**
     * Sets only JobID and UserID; the other seven fields stay null until a setter runs, so getters
     * such as getIsDeleted return null on such an instance.
     */
    public JobShares(String JobId, String UserId)
    {
        this.JobID = JobId;
        this.UserID = UserId;
    }

    /**
     * Assigns in field declaration order; the parameters shadow the fields, hence this. on each
     * line.
     */
    public JobShares(String CreatedBy, String CreatedOn, String IsDeleted, String JShare, String JobID, String ModifiedBy, String ModifiedOn, String UserID, String IsUpdated)
    {
        this.CreatedBy = CreatedBy ;
        this.CreatedOn = CreatedOn ;
        this.IsDeleted = IsDeleted ;
        this.JShare = JShare ;
        this.JobID = JobID ;
        this.ModifiedBy = ModifiedBy ;
        this.ModifiedOn = ModifiedOn ;
        this.UserID = UserID ;
        this.IsUpdated = IsUpdated ;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getJShare() {
        return JShare;
    }

    /**
     * Here the parameter keeps the field's exact name, so this. is required; without it the value
     * would be assigned to the parameter itself and the field would not change.
     */
    public void setJShare(String JShare) {
        this.JShare = JShare;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

}
