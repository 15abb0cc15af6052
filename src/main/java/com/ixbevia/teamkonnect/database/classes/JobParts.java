/*
 * Mutable holder that keeps a JobPartID together with a JobID, a QuotationItemID, a Quantity,
 * created/modified fields and a DeletedFlag, every value a String.
 */
package com.ixbevia.teamkonnect.database.classes;

/**
 * No no-arg constructor is declared, so every instance has to come from the nine-argument
 * constructor.
 */
public class JobParts {

    private String CreatedBy;
    private String CreatedDate;
    private String DeletedFlag;
    private String JobID;
    private String JobPartID;
    private String ModifiedBy;
    private String ModifiedDate;
    /**
     * Quantity is kept as text; nothing here parses or range-checks it, so "abc" or "-3" is stored
     * exactly as given.
     */
    private String Quantity;
    private String QuotationItemID;

    /**
     * The parameter names equal the field names and shadow them, so the this. prefix is what makes
     * each assignment reach the field; the arguments follow the field declaration order.
     */
    public JobParts(String CreatedBy, String CreatedDate, String DeletedFlag, String JobID, String JobPartID, String ModifiedBy, String ModifiedDate, String Quantity, String QuotationItemID)
    {

        this.CreatedBy = CreatedBy ;
        this.CreatedDate = CreatedDate ;
        this.DeletedFlag = DeletedFlag ;
        this.JobID = JobID ;
        this.JobPartID = JobPartID ;
        this.ModifiedBy = ModifiedBy ;
        this.ModifiedDate = ModifiedDate ;
        this.Quantity = Quantity ;
        this.QuotationItemID = QuotationItemID ;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        // The setters take lowercase parameters, so the bare capitalised name here already refers
        // to the field without this.
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String jobID) {
        JobID = jobID;
    }

    public String getJobPartID() {
        return JobPartID;
    }

    public void setJobPartID(String jobPartID) {
        JobPartID = jobPartID;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getQuotationItemID() {
        return QuotationItemID;
    }

    public void setQuotationItemID(String quotationItemID) {
        QuotationItemID = quotationItemID;
    }


}
