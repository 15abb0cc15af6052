/*
 * Holds one checklist header row as a mutable Android Parcelable: its IDs, header name, audit
 * strings, string flags and a question count. A value is filled either through its setters or by
 * the Parcel constructor, which CREATOR calls when Android rebuilds it from a Parcel.
 * writeToParcel and that constructor share one fixed field order, so the two must be changed
 * together.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistEntryHeader implements Parcelable {

    /**
     * Every flag here, such as IsDeleted and IsUpdated, is a String rather than a boolean. Each
     * field stays null until it is set, and writeString and readString carry null through a parcel
     * unchanged.
     */
    private String CheckListEntryHeaderID, CheckListEntryID, CheckListHeaderID, CheckListHeaderName, CreatedBy, CreatedOn, ModifiedBy, ModifiedOn, IsDeleted, IsUpdated;
    /**
     * A primitive int, so it reads 0 until set. In the parcel it is the only int, placed between
     * IsCollapse and IsUpdated.
     */
    private int QuestionCount;
    private String IsCollapse;

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public ChecklistEntryHeader() {
    }

    public String getCheckListEntryHeaderID() {
        return CheckListEntryHeaderID;
    }

    public void setCheckListEntryHeaderID(String checkListEntryHeaderID) {
        CheckListEntryHeaderID = checkListEntryHeaderID;
    }

    public String getCheckListEntryID() {
        return CheckListEntryID;
    }

    public void setCheckListEntryID(String checkListEntryID) {
        CheckListEntryID = checkListEntryID;
    }

    public String getCheckListHeaderID() {
        return CheckListHeaderID;
    }

    public void setCheckListHeaderID(String checkListHeaderID) {
        CheckListHeaderID = checkListHeaderID;
    }

    public String getCheckListHeaderName() {
        return CheckListHeaderName;
    }

    public void setCheckListHeaderName(String checkListHeaderName) {
        CheckListHeaderName = checkListHeaderName;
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

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public String getIsCollapse() {
        return IsCollapse;
    }

    public void setIsCollapse(String isCollapse) {
        IsCollapse = isCollapse;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    /**
     * Returns the same static CREATOR instance that Android looks up by field name.
     */
    public static Creator<ChecklistEntryHeader> getCreator() {
        return CREATOR;
    }

    /**
     * Android needs this public static field to rebuild instances. createFromParcel hands the
     * source to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<ChecklistEntryHeader> CREATOR = new Creator<ChecklistEntryHeader>() {
        @Override
        public ChecklistEntryHeader createFromParcel(Parcel source) {
            return new ChecklistEntryHeader(source);
        }

        @Override
        public ChecklistEntryHeader[] newArray(int size) {
            return new ChecklistEntryHeader[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings and an int are written and no file descriptors are
        // involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten strings, then QuestionCount as an int, then IsUpdated last. The Parcel
        // constructor reads in exactly this order. Inserting or swapping a write without the
        // matching read shifts every later value, and the int read would then land on string data.
        dest.writeString(getCheckListEntryHeaderID());
        dest.writeString(getCheckListEntryID());
        dest.writeString(getCheckListHeaderID());
        dest.writeString(getCheckListHeaderName());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsDeleted());
        dest.writeString(getIsCollapse());
        dest.writeInt(getQuestionCount());
        dest.writeString(getIsUpdated());
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel and must read fields in the same
     * order.
     */
    public ChecklistEntryHeader(Parcel src) {
        setCheckListEntryHeaderID(src.readString());
        setCheckListEntryID(src.readString());
        setCheckListHeaderID(src.readString());
        setCheckListHeaderName(src.readString());
        setCreatedBy(src.readString());
        setCreatedOn(src.readString());
        setModifiedBy(src.readString());
        setModifiedOn(src.readString());
        setIsDeleted(src.readString());
        setIsCollapse(src.readString());
        // The int must be read between IsCollapse and IsUpdated to match where writeToParcel put
        // it.
        setQuestionCount(src.readInt());
        setIsUpdated(src.readString());
    }
}
