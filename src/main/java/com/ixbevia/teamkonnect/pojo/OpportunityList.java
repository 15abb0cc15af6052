/*
 * Holds one opportunity record as 32 string fields and lets it move between Android components by
 * implementing Parcelable. writeToParcel sends every field through its getter in a fixed order.
 * The Parcel constructor, reached through CREATOR, reads them back through the setters in that
 * same order, so the two lists must stay aligned field for field. Equality and hashing look only
 * at CompanyCallID. Records that share that ID therefore merge into one entry in hash-based
 * collections and match each other in list lookups such as contains or indexOf.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All values, including IDs, flags and date-times, are kept as raw strings. Nothing here parses or
 * checks them, and any of them may be null.
 */
public class OpportunityList implements Parcelable{
    /**
     * Identity key of the record: equals and hashCode compare only this value. It is also the
     * first value written to and read from a parcel.
     */
    private String  CompanyCallID;
    private String  CompanyID;
    private String  UserID;
    private String  ContactID;
    private String  IsShared;
    private String  ManagerID;
    private String  IsActiveStatus;
    private String  InitialCallDateTime;
    private String  OpportunityDateTime;
    private String  Interest;
    private String  RefCompanyCallID;
    private String  Value;
    private String  InterestID;
    private String  SourceFieldID;
    private String  CompetitorID;
    private String  ContractExpirydate;
    private String  DeletedFlag;
    private String  CreatedBy;
    private String  CreatedOn;
    private String  ModifiedBy;
    private String  ModifiedOn;
    private String  CompanyName;
    private String  ContactName;
    private String  InterestDesc;
    private String  SourceFieldDesc;
    private String  CompetitorDesc;
    private String  CallID;
    private String  StageID;
    private String  StageName;
    private String  NextCallDateTime;
    private String  Comments;
    private String  IsDueExpired;

    /**
     * The no-argument constructor leaves every field null. Callers fill it through the setters
     * before writing it to a parcel or comparing it.
     */
    public OpportunityList() {
    }

    /**
     * Returns the same CREATOR instance as getCREATOR further down. Both accessors exist side by
     * side, and neither builds a new object.
     */
    public static Creator<OpportunityList> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this factory by reflection under the exact name CREATOR, so it must stay
     * public, static and final with that name. It rebuilds objects through the Parcel constructor
     * and sizes arrays for bulk reads.
     */
    public static final Creator<OpportunityList> CREATOR=new Creator<OpportunityList>() {
        @Override
        public OpportunityList createFromParcel(Parcel parcel) {
            return new OpportunityList(parcel);
        }

        @Override
        public OpportunityList[] newArray(int i) {
            return new OpportunityList[i];
        }
    };

    /**
     * Writes the 32 fields one string each, in declaration order. Parcel stores a null string as a
     * marker and returns null on read, so unset fields survive the round trip. Adding a field
     * means adding a write here and a read at the same position in the Parcel constructor;
     * otherwise every later field shifts by one. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getCompanyCallID());
        parcel.writeString(getCompanyID());
        parcel.writeString(getUserID());
        parcel.writeString(getContactID());
        parcel.writeString(getIsShared());
        parcel.writeString(getManagerID());
        parcel.writeString(getIsActiveStatus());
        parcel.writeString(getInitialCallDateTime());
        parcel.writeString(getOpportunityDateTime());
        parcel.writeString(getInterest());
        parcel.writeString(getRefCompanyCallID());
        parcel.writeString(getValue());
        parcel.writeString(getInterestID());
        parcel.writeString(getSourceFieldID());
        parcel.writeString(getCompetitorID());
        parcel.writeString(getContractExpirydate());
        parcel.writeString(getDeletedFlag());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getCompanyName());
        parcel.writeString(getContactName());
        parcel.writeString(getInterestDesc());
        parcel.writeString(getSourceFieldDesc());
        parcel.writeString(getCompetitorDesc());
        parcel.writeString(getCallID());
        parcel.writeString(getStageID());
        parcel.writeString(getStageName());
        parcel.writeString(getNextCallDateTime());
        parcel.writeString(getComments());
        parcel.writeString(getIsDueExpired());
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them: the first read becomes
     * CompanyCallID, the twelfth becomes Value and the last becomes IsDueExpired. Swapping two
     * reads raises no error; it moves values into each other's fields instead.
     */
    public OpportunityList(Parcel parcel) {
        this.setCompanyCallID(parcel.readString());
        this.setCompanyID(parcel.readString());
        this.setUserID(parcel.readString());
        this.setContactID(parcel.readString());
        this.setIsShared(parcel.readString());
        this.setManagerID(parcel.readString());
        this.setIsActiveStatus(parcel.readString());
        this.setInitialCallDateTime(parcel.readString());
        this.setOpportunityDateTime(parcel.readString());
        this.setInterest(parcel.readString());
        this.setRefCompanyCallID(parcel.readString());
        this. setValue(parcel.readString());
        this. setInterestID(parcel.readString());
        this. setSourceFieldID(parcel.readString());
        this. setCompetitorID(parcel.readString());
        this. setContractExpirydate(parcel.readString());
        this. setDeletedFlag(parcel.readString());
        this. setCreatedBy(parcel.readString());
        this.setCreatedOn(parcel.readString());
        this. setModifiedBy(parcel.readString());
        this. setModifiedOn(parcel.readString());
        this. setCompanyName(parcel.readString());
        this. setContactName(parcel.readString());
        this. setInterestDesc(parcel.readString());
        this. setSourceFieldDesc(parcel.readString());
        this. setCompetitorDesc(parcel.readString());
        this. setCallID(parcel.readString());
        this. setStageID(parcel.readString());
        this. setStageName(parcel.readString());
        this. setNextCallDateTime(parcel.readString());
        this. setComments(parcel.readString());
        this. setIsDueExpired(parcel.readString());
    }

    /**
     * Zero tells Android the parcel carries no file descriptors, which holds because only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCompanyCallID() {
        return CompanyCallID;
    }

    public void setCompanyCallID(String companyCallID) {
        CompanyCallID = companyCallID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getIsShared() {
        return IsShared;
    }

    public void setIsShared(String isShared) {
        IsShared = isShared;
    }

    public String getManagerID() {
        return ManagerID;
    }

    public void setManagerID(String managerID) {
        ManagerID = managerID;
    }

    public String getIsActiveStatus() {
        return IsActiveStatus;
    }

    public void setIsActiveStatus(String isActiveStatus) {
        IsActiveStatus = isActiveStatus;
    }

    public String getInitialCallDateTime() {
        return InitialCallDateTime;
    }

    public void setInitialCallDateTime(String initialCallDateTime) {
        InitialCallDateTime = initialCallDateTime;
    }

    public String getOpportunityDateTime() {
        return OpportunityDateTime;
    }

    public void setOpportunityDateTime(String opportunityDateTime) {
        OpportunityDateTime = opportunityDateTime;
    }

    public String getInterest() {
        return Interest;
    }

    public void setInterest(String interest) {
        Interest = interest;
    }

    public String getRefCompanyCallID() {
        return RefCompanyCallID;
    }

    public void setRefCompanyCallID(String refCompanyCallID) {
        RefCompanyCallID = refCompanyCallID;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getInterestID() {
        return InterestID;
    }

    public void setInterestID(String interestID) {
        InterestID = interestID;
    }

    public String getSourceFieldID() {
        return SourceFieldID;
    }

    public void setSourceFieldID(String sourceFieldID) {
        SourceFieldID = sourceFieldID;
    }

    public String getCompetitorID() {
        return CompetitorID;
    }

    public void setCompetitorID(String competitorID) {
        CompetitorID = competitorID;
    }

    public String getContractExpirydate() {
        return ContractExpirydate;
    }

    public void setContractExpirydate(String contractExpirydate) {
        ContractExpirydate = contractExpirydate;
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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getInterestDesc() {
        return InterestDesc;
    }

    public void setInterestDesc(String interestDesc) {
        InterestDesc = interestDesc;
    }

    public String getSourceFieldDesc() {
        return SourceFieldDesc;
    }

    public void setSourceFieldDesc(String sourceFieldDesc) {
        SourceFieldDesc = sourceFieldDesc;
    }

    public String getCompetitorDesc() {
        return CompetitorDesc;
    }

    public void setCompetitorDesc(String competitorDesc) {
        CompetitorDesc = competitorDesc;
    }

    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getStageID() {
        return StageID;
    }

    public void setStageID(String stageID) {
        StageID = stageID;
    }

    public String getStageName() {
        return StageName;
    }

    public void setStageName(String stageName) {
        StageName = stageName;
    }

    public String getNextCallDateTime() {
        return NextCallDateTime;
    }

    public void setNextCallDateTime(String nextCallDateTime) {
        NextCallDateTime = nextCallDateTime;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getIsDueExpired() {
        return IsDueExpired;
    }

    public void setIsDueExpired(String isDueExpired) {
        IsDueExpired = isDueExpired;
    }


    /**
     * Second accessor for the same CREATOR, kept alongside getCreator. Both return the identical
     * object.
     */
    public static Creator<OpportunityList> getCREATOR() {
        return CREATOR;
    }
    /**
     * Two instances are equal when their CompanyCallID strings are equal, whatever their other 31
     * fields hold. Any argument that is not an OpportunityList, including null, gives false. The
     * ID must be set on this instance before the call, because equals is invoked on it directly.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof OpportunityList) {
            return this.getCompanyCallID().equals(((OpportunityList) o).getCompanyCallID());
        } else {
            return false;
        }
    }

    /**
     * Hashes only CompanyCallID, so equal objects get equal hashes as HashMap and HashSet require.
     * For example, two records with ID "17" but different stage names land in the same bucket and
     * count as one key. As in equals, the ID must be non-null.
     */
    @Override
    public int hashCode() {
        return this.getCompanyCallID().hashCode();
    }
}
