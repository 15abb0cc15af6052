/*
 * Holds one selectable value for a checklist question type: its description, control ID, sort
 * order and audit fields, all as strings. It travels between Android components as a Parcel.
 * writeToParcel writes the ten fields in a fixed sequence, and the Parcel constructor, called
 * through CREATOR, reads them in that same sequence. Identity for equals and hashCode is the value
 * ID alone.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistQuestionTypeValues implements Parcelable {
    private String QuestionTypeValueID;
    private String QuestionTypeValueDescription;
    private String QuestionTypeID;
    private String QuestionTypeControlID;
    /**
     * Sort order is held as text, and String comparison ranks "10" before "2", so numeric ordering
     * needs the value parsed first.
     */
    private String SortOrder;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    public String getQuestionTypeValueID() {
        return QuestionTypeValueID;
    }

    public void setQuestionTypeValueID(String questionTypeValueID) {
        this.QuestionTypeValueID = questionTypeValueID;
    }

    public String getQuestionTypeValueDescription() {
        return QuestionTypeValueDescription;
    }

    public void setQuestionTypeValueDescription(String questionTypeValueDescription) {
        this.QuestionTypeValueDescription = questionTypeValueDescription;
    }

    public String getQuestionTypeID() {
        return QuestionTypeID;
    }

    public void setQuestionTypeID(String questionTypeID) {
        this.QuestionTypeID = questionTypeID;
    }

    public String getQuestionTypeControlID() {
        return QuestionTypeControlID;
    }

    public void setQuestionTypeControlID(String questionTypeControlID) {
        this.QuestionTypeControlID = questionTypeControlID;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.SortOrder = sortOrder;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.ModifiedOn = modifiedOn;
    }

    public static Creator<ChecklistQuestionTypeValues> getCREATOR() {
        return CREATOR;
    }

    /**
     * Looked up by name by the Parcel framework. createFromParcel hands the Parcel to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ChecklistQuestionTypeValues> CREATOR = new Parcelable.Creator<ChecklistQuestionTypeValues>() {

        public ChecklistQuestionTypeValues createFromParcel(Parcel in) {
            return new ChecklistQuestionTypeValues(in);
        }

        public ChecklistQuestionTypeValues[] newArray(int size) {
            return new ChecklistQuestionTypeValues[size];
        }
    };

    /**
     * Leaves every field null until the setters are called.
     */
    public ChecklistQuestionTypeValues() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: the Parcel constructor must read the same ten strings in the
     * same positions. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getQuestionTypeValueID());
        dest.writeString(this.getQuestionTypeValueDescription());
        dest.writeString(this.getQuestionTypeID());
        dest.writeString(this.getQuestionTypeControlID());
        dest.writeString(this.getSortOrder());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
    }

    /**
     * Each readString fills the field written at the same position, so QuestionTypeID is the third
     * string read because it was the third written.
     */
    public ChecklistQuestionTypeValues(Parcel parcel) {
        this.setQuestionTypeValueID(parcel.readString());
        this.setQuestionTypeValueDescription(parcel.readString());
        this.setQuestionTypeID(parcel.readString());
        this.setQuestionTypeControlID(parcel.readString());
        this.setSortOrder(parcel.readString());
        this.setIsDeleted(parcel.readString());
        this.setCreatedBy(parcel.readString());
        this.setCreatedOn(parcel.readString());
        this.setModifiedBy(parcel.readString());
        this.setModifiedOn(parcel.readString());
    }

    /**
     * Two values are equal when their value IDs match, whatever their description or sort order;
     * anything that is not an instance of this class gives false.
     */
    @Override
    public boolean equals(Object other) {
        if(other instanceof ChecklistQuestionTypeValues) {
            return(this.getQuestionTypeValueID().equals(((ChecklistQuestionTypeValues)other).getQuestionTypeValueID()));
        } else {
            return(false);
        }
    }

    /**
     * Stays consistent with equals by hashing only the value ID.
     */
    @Override
    public int hashCode() {
        return(this.getQuestionTypeValueID().hashCode());
    }
}
