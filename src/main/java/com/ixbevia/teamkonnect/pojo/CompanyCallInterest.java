/*
 * Holds one interest line of eleven string fields and carries it across Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in one shared order, and
 * that order is the wire format, not the order in which fields or accessors appear in the class.
 * Equality and hashing rely on InterestID alone.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyCallInterest implements Parcelable {

    private String InterestID;
    private String CompanyCallID;
    private String ProductID;
    private String InterestValue;
    private String CreatedOn;
    private String CreatedBy;
    private String ModifiedOn;
    private String ModifiedBy;
    private String IsDeleted;
    private String IsUpdated;
    /**
     * Qty is declared and accessed at the top of the class, but it is written and read last in the
     * Parcel. New fields should keep the Parcel order in step rather than follow the declaration
     * order.
     */
    private String Qty;

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public CompanyCallInterest()
    { }

    public static final Creator<CompanyCallInterest> CREATOR = new Creator<CompanyCallInterest>() {
        @Override
        public CompanyCallInterest createFromParcel(Parcel in) {
            return new CompanyCallInterest(in);
        }

        @Override
        public CompanyCallInterest[] newArray(int size) {
            return new CompanyCallInterest[size];
        }
    };

    public static Creator<CompanyCallInterest> getCreator() {
        return CREATOR;
    }

    /**
     * Writes eleven strings. The constructor below must read them in this exact sequence, ending
     * with Qty, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getInterestID());
        parcel.writeString(getCompanyCallID());
        parcel.writeString(getProductID());
        parcel.writeString(getInterestValue());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getIsUpdated());
        parcel.writeString(getQty());
    }

    /**
     * Mirrors writeToParcel one-for-one. For example, the fourth string read becomes InterestValue
     * because the fourth string written is getInterestValue().
     */
    public CompanyCallInterest(Parcel parcel) {
        setInterestID(parcel.readString());
        setCompanyCallID(parcel.readString());
        setProductID(parcel.readString());
        setInterestValue(parcel.readString());
        setCreatedOn(parcel.readString());
        setCreatedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setIsDeleted(parcel.readString());
        setIsUpdated(parcel.readString());
        setQty(parcel.readString());
    }

    public String getInterestID() {
        return InterestID;
    }

    public void setInterestID(String interestID) {
        InterestID = interestID;
    }

    public String getCompanyCallID() {
        return CompanyCallID;
    }

    public void setCompanyCallID(String companyCallID) {
        CompanyCallID = companyCallID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getInterestValue() {
        return InterestValue;
    }

    public void setInterestValue(String interestValue) {
        InterestValue = interestValue;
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

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }


    /**
     * Returns the same object as getCreator(); the two accessors are interchangeable.
     */
    public static Creator<CompanyCallInterest> getCREATOR() {
        return CREATOR;
    }

    /**
     * Compares only InterestID, and the ID must be non-null on this object because getInterestID()
     * is dereferenced. hashCode below uses the same field, so objects that are equal hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CompanyCallInterest &&getInterestID().equals(((CompanyCallInterest)obj).getInterestID());
    }

    @Override
    public int hashCode() {
        return (getInterestID().hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
