/*
 * Mutable holder for a job status entry with an ID, JobStatus text, CreatedOn, IsDeleted,
 * ModifedOn and ModifiedBy; unlike the other holders its fields start as empty strings.
 */
package com.ixbevia.teamkonnect.database.classes;

public class JobStatusClass {

    /**
     * Because of these initialisers, an instance made with the no-arg constructor returns empty
     * strings rather than null from its getters; the six-argument constructor overwrites them,
     * with null if null is passed.
     */
    private String ID= "";
    private String JobStatus = "";
    private String CreatedOn ="";
    private String IsDeleted = "";
    /**
     * The field and its accessors are spelled ModifedOn, unlike ModifiedBy, so lookups must use
     * that spelling.
     */
    private String ModifedOn = "";
    private String ModifiedBy = "";

    public JobStatusClass()
    {}

    public JobStatusClass(String ID, String JobStatus, String CreatedOn, String IsDeleted, String ModifedOn, String ModifiedBy)
    {
        this.ID = ID;
        this.JobStatus = JobStatus;
        this.CreatedOn = CreatedOn;
        this.IsDeleted = IsDeleted;
        this.ModifedOn = ModifedOn;
        this.ModifiedBy = ModifiedBy;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name, so this. is needed for the assignment to reach the
     * field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(String jobStatus) {
        JobStatus = jobStatus;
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

    public String getModifedOn() {
        return ModifedOn;
    }

    public void setModifedOn(String modifedOn) {
        ModifedOn = modifedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }


}
