/*
 * Holds one field type record as plain strings and carries it between Android components inside a
 * Parcel. writeToParcel and the Parcel constructor form a pair that must handle the nine strings
 * in the same order. CREATOR hands that constructor to the platform when a record is unparcelled.
 * Equality and hashing rest on the field type ID alone, so collections treat records that share an
 * ID as a single item.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistFieldType implements Parcelable {
    private String FieldTypeID;
    private String DataTypeID;
    private String ModifiedOn;
    private String ModifiedBy;
    private String CreatedBy;
    private String IsDeleted;
    private String SortOrder;
    private String FieldTypeName;
    private String CreatedOn;

    public ChecklistFieldType() {}

    public String getFieldTypeID() {
        return FieldTypeID;
    }

    public void setFieldTypeID(String fieldTypeID) {
        FieldTypeID = fieldTypeID;
    }

    public String getDataTypeID() {
        return DataTypeID;
    }

    public void setDataTypeID(String dataTypeID) {
        DataTypeID = dataTypeID;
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

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getFieldTypeName() {
        return FieldTypeName;
    }

    public void setFieldTypeName(String fieldTypeName) {
        FieldTypeName = fieldTypeName;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static Creator<ChecklistFieldType> getCREATOR() {
        return CREATOR;
    }

    /**
     * The write order is not the declaration order, since the name comes second. Only the match
     * with the Parcel constructor matters, so a new field must go in at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getFieldTypeID());
        parcel.writeString(getFieldTypeName());
        parcel.writeString(getSortOrder());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getDataTypeID());
    }

    /**
     * Reads the nine strings back in the order writeToParcel wrote them. A null that was written
     * for any field comes back as null.
     */
    public ChecklistFieldType(Parcel parcel) {
        setFieldTypeID(parcel.readString());
        setFieldTypeName(parcel.readString());
        setSortOrder(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setDataTypeID(parcel.readString());
    }

    /**
     * The platform calls createFromParcel to rebuild a record and newArray to size typed arrays,
     * whose slots start out null.
     */
    public static final Parcelable.Creator<ChecklistFieldType> CREATOR = new Parcelable.Creator<ChecklistFieldType>() {
        @Override
        public ChecklistFieldType createFromParcel(Parcel source) {
            return new ChecklistFieldType(source);
        }

        @Override
        public ChecklistFieldType[] newArray(int size) {
            return new ChecklistFieldType[size];
        }
    };

    /**
     * Compares only field type IDs, so records with ID "3" but different names are equal. Any
     * object that is not a ChecklistFieldType gives false, and a null ID on this record throws
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ChecklistFieldType) {
            ChecklistFieldType c = (ChecklistFieldType) obj;
            return getFieldTypeID().equals(c.getFieldTypeID());
        } else {
            return false;
        }
    }

    /**
     * Hashes the same ID that equals compares, which keeps HashMap and HashSet lookups consistent.
     * It also needs a non-null ID.
     */
    @Override
    public int hashCode() {
        return getFieldTypeID().hashCode();
    }
}
