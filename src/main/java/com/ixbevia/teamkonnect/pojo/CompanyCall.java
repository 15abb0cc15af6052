/*
 * Holds one call record as 23 string fields and lets Android pass it between components as a
 * Parcelable. writeToParcel writes every field as a string in a fixed order, and the Parcel
 * constructor reads them back through the setters in that same order, so the two lists must change
 * together. CREATOR is the hook Android uses to rebuild instances from a Parcel. Equality and
 * hashing look only at CompanyCallID, so two objects with the same ID but different other fields
 * count as the same call in sets and maps.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyCall implements Parcelable {
    /**
     * Every field is a String, including IDs, flags and date-time values, so this class does no
     * parsing, range checking or type conversion; whatever text is set is stored and written as
     * given.
     */
    private String CompanyCallID;
    private String CompanyID;
    private String UserID;
    private String ContactID;
    private String IsShared;
    private String ManagerID;
    private String IsActiveStatus;
    private String InitialCallDateTime;
    private String OpportunityDateTime;
    private String Interest;
    private String RefCompanyCallID;
    private String Value;
    private String InterestID;
    private String SourceFieldID;
    private String CompetitorID;
    private String ContractExpirydate;
    private String DeletedFlag;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsUpdated;
    private String BusinessProjectID;

    /**
     * Leaves every field null. Parcel.writeString accepts null and readString gives null back, so
     * an empty instance still round-trips through a Parcel.
     */
    public CompanyCall()
    { }

    /**
     * Android's Parcelable contract looks up a public static final field named CREATOR.
     * createFromParcel hands the Parcel to the Parcel constructor, and newArray builds a typed
     * array of the requested size with all slots null.
     */
    public static final Creator<CompanyCall> CREATOR = new Creator<CompanyCall>() {
        @Override
        public CompanyCall createFromParcel(Parcel in) {
            return new CompanyCall(in);
        }

        @Override
        public CompanyCall[] newArray(int size) {
            return new CompanyCall[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance; it builds no new Creator.
     */
    public static Creator<CompanyCall> getCreator() {
        return CREATOR;
    }

    /**
     * The write order here is the read order in the Parcel constructor below. For example, a new
     * field inserted after ContactID must be added at that same position in both places, or every
     * later value shifts into the wrong field on the receiving side. The flags argument is not
     * used.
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
        parcel.writeString(getIsUpdated());
        parcel.writeString(getBusinessProjectID());
    }

    /**
     * Consumes exactly 23 strings in write order. Reading from a Parcel that writeToParcel did not
     * produce in this same order assigns values to the wrong fields.
     */
    public CompanyCall(Parcel parcel) {
        setCompanyCallID(parcel.readString());
        setCompanyID(parcel.readString());
        setUserID(parcel.readString());
        setContactID(parcel.readString());
        setIsShared(parcel.readString());
        setManagerID(parcel.readString());
        setIsActiveStatus(parcel.readString());
        setInitialCallDateTime(parcel.readString());
        setOpportunityDateTime(parcel.readString());
        setInterest(parcel.readString());
        setRefCompanyCallID(parcel.readString());
        setValue(parcel.readString());
        setInterestID(parcel.readString());
        setSourceFieldID(parcel.readString());
        setCompetitorID(parcel.readString());
        setContractExpirydate(parcel.readString());
        setDeletedFlag(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setIsUpdated(parcel.readString());
        setBusinessProjectID(parcel.readString());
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

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getBusinessProjectID() {
        return BusinessProjectID;
    }

    public void setBusinessProjectID(String businessProjectID) {
        BusinessProjectID = businessProjectID;
    }


    /**
     * Compares only CompanyCallID. getCompanyCallID() is dereferenced on this object, so the ID
     * must be set before equals is called, including when the object sits in a HashSet or is
     * looked up in a list.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CompanyCall &&getCompanyCallID().equals(((CompanyCall)obj).getCompanyCallID());
    }

    /**
     * Uses the same single field as equals, which keeps equal objects on equal hash codes. Like
     * equals, it needs a non-null CompanyCallID.
     */
    @Override
    public int hashCode() {
        return (getCompanyCallID().hashCode());
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
