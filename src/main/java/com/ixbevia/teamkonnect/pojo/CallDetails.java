/*
 * A mutable bean for one call row: the no-argument constructor leaves all fifteen fields null, and
 * each is set and read through its own setter and getter. Every column is a String, including the
 * date-times and the flags IsReScheduled, IsLatestCall, DeletedFlag and IsUpdated, so callers test
 * flags by comparing text.
 */
package com.ixbevia.teamkonnect.pojo;

/**
 * One call of an opportunity (a row of the CallDetails table): when it took place, the comments,
 * the stage reached and the next call planned. IsUpdated is "1" for a call recorded on the device
 * that still waits for upload.
 */
public class CallDetails {

    private String CallID;
    private String CompanyCallID;
    /**
     * CallDateTime and NextCallDateTime hold text as given; nothing here parses them or checks
     * that the next call comes later.
     */
    private String CallDateTime;
    private String Comments;
    private String NextCallDateTime;
    /**
     * StageID is an id string as given; this class does not check it against any list of stages.
     */
    private String StageID;
    private String IsReScheduled;
    private String IsLatestCall;
    private String UserID;
    /**
     * Named DeletedFlag rather than IsDeleted as in the other row holders, and its getter and
     * setter follow that name.
     */
    private String DeletedFlag;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    /**
     * Unlike ProjectCategory, which starts IsUpdated at "0", this field starts null, so a new call
     * reads as neither "1" nor "0" until setIsUpdated is called.
     */
    private String IsUpdated;

    public CallDetails() {
    }

    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getCompanyCallID() {
        return CompanyCallID;
    }

    public void setCompanyCallID(String companyCallID) {
        CompanyCallID = companyCallID;
    }

    public String getCallDateTime() {
        return CallDateTime;
    }

    public void setCallDateTime(String callDateTime) {
        CallDateTime = callDateTime;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getNextCallDateTime() {
        return NextCallDateTime;
    }

    public void setNextCallDateTime(String nextCallDateTime) {
        NextCallDateTime = nextCallDateTime;
    }

    public String getStageID() {
        return StageID;
    }

    public void setStageID(String stageID) {
        StageID = stageID;
    }

    public String getIsReScheduled() {
        return IsReScheduled;
    }

    public void setIsReScheduled(String isReScheduled) {
        IsReScheduled = isReScheduled;
    }

    public String getIsLatestCall() {
        return IsLatestCall;
    }

    public void setIsLatestCall(String isLatestCall) {
        IsLatestCall = isLatestCall;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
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

    public String getIsUpdated() {
        return IsUpdated;
    }

    /**
     * Any string is stored; nothing limits it to "1" or "0".
     */
    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }
}
