/*
 * Holds one checklist header, with its ID, owning checklist ID, row number, name, and creation,
 * modification and deletion audit strings. It moves between Android components as a Parcel:
 * writeToParcel emits eleven strings and the Parcel constructor reads them back in the same order.
 * CREATOR connects that constructor to the platform. The class defines no equals or hashCode, so
 * two headers are equal only when they are the same instance, even if their IDs match.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistHeader implements Parcelable {

    private String CheckListHeaderID;
    private String CheckListId;
    private String RowNo;
    private String HeaderName;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String DeletedBy;
    private String DeletedOn;

    /**
     * Creates a header whose eleven fields are all null until set.
     */
    public ChecklistHeader() {
    }

    public String getCheckListHeaderID() {
        return CheckListHeaderID;
    }

    public void setCheckListHeaderID(String checkListHeaderID) {
        CheckListHeaderID = checkListHeaderID;
    }

    public String getCheckListId() {
        return CheckListId;
    }

    public void setCheckListId(String checkListId) {
        CheckListId = checkListId;
    }

    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        RowNo = rowNo;
    }

    public String getHeaderName() {
        return HeaderName;
    }

    public void setHeaderName(String headerName) {
        HeaderName = headerName;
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

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedOn() {
        return DeletedOn;
    }

    public void setDeletedOn(String deletedOn) {
        DeletedOn = deletedOn;
    }

    /**
     * Static accessor for the CREATOR field below.
     */
    public static Creator<ChecklistHeader> getCreator() {
        return CREATOR;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the header ID and checklist ID first, then the row number and name, then the deleted
     * flag and six audit strings. Each position must match a read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getCheckListHeaderID());
        parcel.writeString(getCheckListId());
        parcel.writeString(getRowNo());
        parcel.writeString(getHeaderName());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getDeletedBy());
        parcel.writeString(getDeletedOn());
    }

    /**
     * Restores the eleven strings in write order. A field written as null is restored as null.
     */
    public ChecklistHeader(Parcel parcel) {
        setCheckListHeaderID(parcel.readString());
        setCheckListId(parcel.readString());
        setRowNo(parcel.readString());
        setHeaderName(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setDeletedBy(parcel.readString());
        setDeletedOn(parcel.readString());
    }

    /**
     * Lets the platform rebuild headers and size typed arrays, whose entries start as null.
     */
    public static final Parcelable.Creator<ChecklistHeader> CREATOR = new Parcelable.Creator<ChecklistHeader>() {
        @Override
        public ChecklistHeader createFromParcel(Parcel source) {
            return new ChecklistHeader(source);
        }

        @Override
        public ChecklistHeader[] newArray(int size) {
            return new ChecklistHeader[size];
        }
    };
}
