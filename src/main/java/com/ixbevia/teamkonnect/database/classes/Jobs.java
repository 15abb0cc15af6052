/*
 * Mutable holder for a job record with 25 String fields, among them company, contact, engineer,
 * scheduling, estimation, reference-number, status and audit values. Three constructors, taking
 * 21, 24 and 25 arguments, fill progressively more of these fields, and Java tells them apart only
 * by argument count because every parameter is a String. Fields that the chosen constructor does
 * not take stay null until a setter runs. Nothing here converts, validates or cross-checks values
 * such as dates, times or status.
 */
package com.ixbevia.teamkonnect.database.classes;

/**
 * No no-arg constructor exists, so every instance needs at least the 21-argument call.
 */
public class Jobs {

    private  String CompanyID ;
    private  String CompletedOn ;
    private  String ContactID ;
    private  String CreatedBy ;
    private  String CreatedDate ;
    private  String DeletedFlag;
    private  String Engineer ;
    private  String EstimatedTime;
    private  String EstimationType ;
    private  String JobDescription ;
    private  String JobId ;
    private  String JobRefNo ;
    private  String JobRunningNo;
    private  String Jobtitle ;
    private  String ModifiedBy ;
    private  String ModifiedDate ;
    /**
     * Field order here differs from constructor order: the constructors list parameters
     * alphabetically, so NameOfPerson comes before PoNumber and Signature sits between
     * ScheduledDate and Status; build calls from the signatures, not from this list.
     */
    private String PoNumber;
    private  String QuotationID ;
    private  String ScheduledDate ;
    private  String Status ;
    private  String WorkCompleted ;
    /**
     * The 21-argument constructor leaves these four fields null; NameOfPerson, Signature and
     * TimeSpent arrive with the 24-argument form, and IsUpdated only with the 25-argument form or
     * its setter.
     */
    private  String NameOfPerson;
    private  String Signature;
    private  String TimeSpent;
    private String IsUpdated;



    /**
     * A call with 24 Strings resolves here and leaves IsUpdated null. Positions 17 (NameOfPerson),
     * 21 (Signature) and 23 (TimeSpent) are the ones missing from the 21-argument form, so
     * widening such a call means inserting three values at those slots, not appending them.
     */
    public Jobs(String CompanyID, String CompletedOn, String ContactID, String CreatedBy,
                String CreatedDate, String DeletedFlag, String Engineer, String EstimatedTime, String EstimationType,
                String JobDescription, String JobId,  String JobRefNo, String JobRunningNo,
                String Jobtitle, String ModifiedBy, String ModifiedDate,  String NameOfPerson, String PoNumber,
                String QuotationID,String ScheduledDate, String Signature, String Status, String TimeSpent, String WorkCompleted
                ){

        this.CompanyID = CompanyID;
        this.CompletedOn =CompletedOn;
        this.ContactID =ContactID ;
        this.CreatedBy=CreatedBy;
        this.CreatedDate=CreatedDate;
        this.DeletedFlag = DeletedFlag;
        this.Engineer=Engineer;
        this.EstimatedTime=EstimatedTime;
        this.EstimationType=EstimationType;
        this.JobDescription=JobDescription;
        this.JobId=JobId;
        this.JobRefNo=JobRefNo;
        this.JobRunningNo=JobRunningNo;
        this.Jobtitle=Jobtitle;
        this.ModifiedBy=ModifiedBy;
        this.ModifiedDate=ModifiedDate;
        this.NameOfPerson=NameOfPerson;
        this.PoNumber=PoNumber;
        this.QuotationID=QuotationID;
        this.ScheduledDate=ScheduledDate;
        this.Signature=Signature;
        this.Status=Status;
        this.TimeSpent=TimeSpent;
        this.WorkCompleted=WorkCompleted;

    }


    /**
     * Positions 1 to 16 match the longer forms, then come PoNumber, QuotationID, ScheduledDate,
     * Status and WorkCompleted; so argument 17 lands in PoNumber here but in NameOfPerson in the
     * 24-argument form. NameOfPerson, Signature, TimeSpent and IsUpdated stay null.
     */
    public Jobs(String CompanyID, String CompletedOn, String ContactID, String CreatedBy,
                String CreatedDate, String DeletedFlag, String Engineer, String EstimatedTime, String EstimationType,
                String JobDescription, String JobId,  String JobRefNo, String JobRunningNo,
                String Jobtitle, String ModifiedBy, String ModifiedDate, String PoNumber,
                String QuotationID,String ScheduledDate, String Status, String WorkCompleted
    ){

        this.CompanyID = CompanyID;
        this.CompletedOn =CompletedOn;
        this.ContactID =ContactID ;
        this.CreatedBy=CreatedBy;
        this.CreatedDate=CreatedDate;
        this.DeletedFlag = DeletedFlag;
        this.Engineer=Engineer;
        this.EstimatedTime=EstimatedTime;
        this.EstimationType=EstimationType;
        this.JobDescription=JobDescription;
        this.JobId=JobId;
        this.JobRefNo=JobRefNo;
        this.JobRunningNo=JobRunningNo;
        this.Jobtitle=Jobtitle;
        this.ModifiedBy=ModifiedBy;
        this.ModifiedDate=ModifiedDate;
        this.PoNumber=PoNumber;
        this.QuotationID=QuotationID;
        this.ScheduledDate=ScheduledDate;
        this.Status=Status;
        this.WorkCompleted=WorkCompleted;

    }




    /**
     * The first 24 parameters are identical to the 24-argument form, with IsUpdated appended as
     * the 25th; this is the only constructor that sets IsUpdated.
     */
    public Jobs(String CompanyID, String CompletedOn, String ContactID, String CreatedBy,
                String CreatedDate, String DeletedFlag, String Engineer, String EstimatedTime, String EstimationType,
                String JobDescription, String JobId,  String JobRefNo, String JobRunningNo,
                String Jobtitle, String ModifiedBy, String ModifiedDate,  String NameOfPerson, String PoNumber,
                String QuotationID,String ScheduledDate, String Signature, String Status, String TimeSpent, String WorkCompleted,
                String IsUpdated
    ){

        this.CompanyID = CompanyID;
        this.CompletedOn =CompletedOn;
        this.ContactID =ContactID ;
        this.CreatedBy=CreatedBy;
        this.CreatedDate=CreatedDate;
        this.DeletedFlag = DeletedFlag;
        this.Engineer=Engineer;
        this.EstimatedTime=EstimatedTime;
        this.EstimationType=EstimationType;
        this.JobDescription=JobDescription;
        this.JobId=JobId;
        this.JobRefNo=JobRefNo;
        this.JobRunningNo=JobRunningNo;
        this.Jobtitle=Jobtitle;
        this.ModifiedBy=ModifiedBy;
        this.ModifiedDate=ModifiedDate;
        this.NameOfPerson=NameOfPerson;
        this.PoNumber=PoNumber;
        this.QuotationID=QuotationID;
        this.ScheduledDate=ScheduledDate;
        this.Signature=Signature;
        this.Status=Status;
        this.TimeSpent=TimeSpent;
        this.WorkCompleted=WorkCompleted;
        this.IsUpdated=IsUpdated;

    }
    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getCompletedOn() {
        return CompletedOn;
    }

    public void setCompletedOn(String completedOn) {
        CompletedOn = completedOn;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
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

    public String getEngineer() {
        return Engineer;
    }

    public void setEngineer(String engineer) {
        Engineer = engineer;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    public String getEstimationType() {
        return EstimationType;
    }

    public void setEstimationType(String estimationType) {
        EstimationType = estimationType;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getJobRefNo() {
        return JobRefNo;
    }

    public void setJobRefNo(String jobRefNo) {
        JobRefNo = jobRefNo;
    }

    public String getJobRunningNo() {
        return JobRunningNo;
    }

    public void setJobRunningNo(String jobRunningNo) {
        JobRunningNo = jobRunningNo;
    }

    /**
     * The accessor pair is getJobtitle/setJobtitle with a lowercase t, matching the field name.
     */
    public String getJobtitle() {
        return Jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        Jobtitle = jobtitle;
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

    public String getNameOfPerson() {
        return NameOfPerson;
    }

    public void setNameOfPerson(String nameOfPerson) {
        NameOfPerson = nameOfPerson;
    }

    public String getPoNumber() {
        return PoNumber;
    }

    public void setPoNumber(String poNumber) {
        PoNumber = poNumber;
    }

    public String getQuotationID() {
        return QuotationID;
    }

    public void setQuotationID(String quotationID) {
        QuotationID = quotationID;
    }

    public String getScheduledDate() {
        return ScheduledDate;
    }

    public void setScheduledDate(String scheduledDate) {
        ScheduledDate = scheduledDate;
    }

    /**
     * Stored as whatever String the caller gives; no encoding or size limit is applied here.
     */
    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTimeSpent() {
        return TimeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        TimeSpent = timeSpent;
    }

    public String getWorkCompleted() {
        return WorkCompleted;
    }

    public void setWorkCompleted(String workCompleted) {
        WorkCompleted = workCompleted;
    }


    /**
     * Returns null for objects built with the 21- or 24-argument constructor unless setIsUpdated
     * has been called.
     */
    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

}
