/*
 * Holds one checklist question as a plain record of string fields, and lets Android pass it
 * between components by flattening it into a Parcel. writeToParcel writes the eighteen fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must change together. Equality and hashing rest on the question ID
 * alone, so two instances with the same ID act as one HashSet entry or HashMap key even when their
 * text or flags differ. Flag-like values such as the mandatory and photo markers stay strings, and
 * nothing here parses them.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistQuestion implements Parcelable {
    /**
     * Each field, numbers and flags included, is a String with no default, so an instance built
     * with the no-argument constructor starts with every field null.
     */
    private String CheckListQuestionID;
    private String CheckListID;
    private String CheckListHeaderID;
    private String RowNo;
    private String Question;
    private String QuestionTypeID;
    private String IsMandatory;
    private String IsPhotoRequired;
    private String IsCommentsRequired;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String DeletedBy;
    private String DeletedOn;
    private String CheckListFieldID;
    private String IsRules;

    public String getCheckListQuestionID() {
        return CheckListQuestionID;
    }

    public void setCheckListQuestionID(String checkListQuestionID) {
        this.CheckListQuestionID = checkListQuestionID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        this.CheckListID = checkListID;
    }

    public String getCheckListHeaderID() {
        return CheckListHeaderID;
    }

    public void setCheckListHeaderID(String checkListHeaderID) {
        this.CheckListHeaderID = checkListHeaderID;
    }

    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        this.RowNo = rowNo;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        this.Question = question;
    }

    public String getQuestionTypeID() {
        return QuestionTypeID;
    }

    public void setQuestionTypeID(String questionTypeID) {
        this.QuestionTypeID = questionTypeID;
    }

    public String getIsMandatory() {
        return IsMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        this.IsMandatory = isMandatory;
    }

    public String getIsPhotoRequired() {
        return IsPhotoRequired;
    }

    public void setIsPhotoRequired(String isPhotoRequired) {
        this.IsPhotoRequired = isPhotoRequired;
    }

    public String getIsCommentsRequired() {
        return IsCommentsRequired;
    }

    public void setIsCommentsRequired(String isCommentsRequired) {
        this.IsCommentsRequired = isCommentsRequired;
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

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        this.DeletedBy = deletedBy;
    }

    public String getDeletedOn() {
        return DeletedOn;
    }

    public void setDeletedOn(String deletedOn) {
        this.DeletedOn = deletedOn;
    }

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        this.CheckListFieldID = checkListFieldID;
    }

    public String getIsRules() {
        return IsRules;
    }

    public void setIsRules(String isRules) {
       this. IsRules = isRules;
    }

    /**
     * Returns the same static CREATOR instance that the Parcel framework uses; it adds no
     * behaviour of its own.
     */
    public static Creator<ChecklistQuestion> getCREATOR() {
        return CREATOR;
    }

    /**
     * The Parcel framework finds this field by its exact name CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<ChecklistQuestion> CREATOR = new Parcelable.Creator<ChecklistQuestion>() {

        public ChecklistQuestion createFromParcel(Parcel in) {
            return new ChecklistQuestion(in);
        }

        public ChecklistQuestion[] newArray(int size) {
            return new ChecklistQuestion[size];
        }
    };

    /**
     * Leaves all fields null; callers fill them through the setters.
     */
    public ChecklistQuestion() {

    }

    /**
     * Returns 0 because the object carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeString, which also accepts null, in the order the Parcel
     * constructor reads them; the flags argument is not consulted. A new field must go in at the
     * same position in both methods, or every later value shifts into the wrong field on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getCheckListQuestionID());
        dest.writeString(this.getCheckListID());
        dest.writeString(this.getCheckListHeaderID());
        dest.writeString(this.getRowNo());
        dest.writeString(this.getQuestion());
        dest.writeString(this.getQuestionTypeID());
        dest.writeString(this.getIsMandatory());
        dest.writeString(this.getIsPhotoRequired());
        dest.writeString(this.getIsCommentsRequired());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getDeletedBy());
        dest.writeString(this.getDeletedOn());
        dest.writeString(this.getCheckListFieldID());
        dest.writeString(this.getIsRules());

    }

    /**
     * Reads the strings back in write order. For example, the fifth string read becomes Question
     * because writeToParcel wrote getQuestion fifth.
     */
    public ChecklistQuestion(Parcel parcel) {
        this.setCheckListQuestionID(parcel.readString());
        this.setCheckListID(parcel.readString());
        this.setCheckListHeaderID(parcel.readString());
        this.setRowNo(parcel.readString());
        this.setQuestion(parcel.readString());
        this.setQuestionTypeID(parcel.readString());
        this.setIsMandatory(parcel.readString());
        this.setIsPhotoRequired(parcel.readString());
        this.setIsCommentsRequired(parcel.readString());
        this.setIsDeleted(parcel.readString());
        this.setCreatedBy(parcel.readString());
        this.setCreatedOn(parcel.readString());
        this.setModifiedBy(parcel.readString());
        this.setModifiedOn(parcel.readString());
        this.setDeletedBy(parcel.readString());
        this.setDeletedOn(parcel.readString());
        this.setCheckListFieldID(parcel.readString());
        this.setIsRules(parcel.readString());
    }

    /**
     * Compares only the question IDs, so a copy rebuilt from a Parcel equals its source. An object
     * of any other type, or null, gives false.
     */
    @Override
    public boolean equals(Object other) {
        if(other instanceof ChecklistQuestion) {
            return(this.getCheckListQuestionID().equals(((ChecklistQuestion)other).getCheckListQuestionID()));
        } else {
            return(false);
        }
    }

    /**
     * Hashes the ID alone so that objects equal under equals also share a hash code, as hash-based
     * collections require.
     */
    @Override
    public int hashCode() {
        return(this.getCheckListQuestionID().hashCode());
    }
}
