/*
 * Holds one selectable value of a checklist field, linked by string IDs to its checklist and field
 * and carrying audit strings. It moves between Android components as a Parcel: writeToParcel emits
 * nine strings and the Parcel constructor reads them back in the same sequence. CREATOR exposes
 * that constructor to the platform. Records are equal when their value IDs are equal, and the hash
 * uses that same ID, so a set or map keeps one entry per value ID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistFieldTypeValues implements Parcelable {

    private String CheckListFieldTypeValueID;
    private String CheckListID;
    private String CheckListFieldID;
    private String CLFieldTypeValueDescription;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    /**
     * Leaves every field null until the setters fill it. Callers that need equals or hashCode must
     * set the value ID first.
     */
    public ChecklistFieldTypeValues() {
    }

    public String getCheckListFieldTypeValueID() {
        return CheckListFieldTypeValueID;
    }

    public void setCheckListFieldTypeValueID(String checkListFieldTypeValueID) {
        CheckListFieldTypeValueID = checkListFieldTypeValueID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        CheckListFieldID = checkListFieldID;
    }

    public String getCLFieldTypeValueDescription() {
        return CLFieldTypeValueDescription;
    }

    public void setCLFieldTypeValueDescription(String CLFieldTypeValueDescription) {
        this.CLFieldTypeValueDescription = CLFieldTypeValueDescription;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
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

    /**
     * Static accessor for the CREATOR instance declared below, for code that prefers a method to
     * the field.
     */
    public static Creator<ChecklistFieldTypeValues> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the value ID, then the checklist and field IDs, the description, the deleted
     * flag and four audit strings. Inserting a field here without the same insertion in the Parcel
     * constructor shifts every later read by one.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getCheckListFieldTypeValueID());
        parcel.writeString(getCheckListID());
        parcel.writeString(getCheckListFieldID());
        parcel.writeString(getCLFieldTypeValueDescription());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
    }

    /**
     * Mirrors writeToParcel one read per write. A value written as null is restored as null rather
     * than as an empty string.
     */
    public ChecklistFieldTypeValues(Parcel parcel) {
        setCheckListFieldTypeValueID(parcel.readString());
        setCheckListID(parcel.readString());
        setCheckListFieldID(parcel.readString());
        setCLFieldTypeValueDescription(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
    }

    /**
     * Lets the platform rebuild single records through the Parcel constructor and allocate arrays
     * whose slots are null.
     */
    public static final Parcelable.Creator<ChecklistFieldTypeValues> CREATOR = new Parcelable.Creator<ChecklistFieldTypeValues>() {
        @Override
        public ChecklistFieldTypeValues createFromParcel(Parcel source) {
            return new ChecklistFieldTypeValues(source);
        }

        @Override
        public ChecklistFieldTypeValues[] newArray(int size) {
            return new ChecklistFieldTypeValues[size];
        }
    };

    /**
     * Only the value ID decides equality. Two records with ID "12" match even if their
     * descriptions differ, a non-matching type returns false, and a null ID on this record throws
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ChecklistFieldTypeValues) {
            ChecklistFieldTypeValues c = (ChecklistFieldTypeValues) obj;
            return getCheckListFieldTypeValueID().equals(c.getCheckListFieldTypeValueID());
        } else {
            return false;
        }

    }

    /**
     * Uses the same ID as equals so that equal records land in the same hash bucket. A null ID
     * throws here as well.
     */
    @Override
    public int hashCode() {
        return getCheckListFieldTypeValueID().hashCode();
    }

}
