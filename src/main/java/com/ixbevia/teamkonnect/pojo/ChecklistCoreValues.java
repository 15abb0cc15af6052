/*
 * Carries a CoreValue string together with the CheckListTaskCoreID, CheckListID, CheckListFieldID
 * and TaskID identifiers and audit fields, all held as twelve Strings. It is Parcelable, with
 * writeToParcel and the Parcel constructor sharing one fixed order that matches the field
 * declarations. Unlike the other records here, equality and hashing rest only on
 * CheckListTaskCoreID. Collections therefore treat two objects with the same ID as one entry,
 * whatever their other fields hold.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistCoreValues implements Parcelable {

    /**
     * CheckListTaskCoreID is the identity used by equals and hashCode. It must be set, non-null,
     * before an object is compared or placed in a hash-based collection.
     */
    private String CheckListTaskCoreID;
    private String CheckListID;
    private String CheckListFieldID;
    private String CoreValue;
    private String TaskID;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    /**
     * IsUpdated and FieldDataTypeID are plain Strings. Nothing in this class reacts to IsUpdated
     * or converts CoreValue according to FieldDataTypeID.
     */
    private String IsUpdated;
    private String FieldDataTypeID;

    public String getCheckListTaskCoreID() {
        return CheckListTaskCoreID;
    }

    public void setCheckListTaskCoreID(String checkListTaskCoreID) {
        CheckListTaskCoreID = checkListTaskCoreID;
    }

    /**
     * 
     * @return
     *     The CheckListID
     */
    public String getCheckListID() {
        return CheckListID;
    }

    /**
     * 
     * @param CheckListID
     *     The CheckListID
     */
    public void setCheckListID(String CheckListID) {
        this.CheckListID = CheckListID;
    }

    /**
     * 
     * @return
     *     The CheckListFieldID
     */
    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    /**
     * 
     * @param CheckListFieldID
     *     The CheckListFieldID
     */
    public void setCheckListFieldID(String CheckListFieldID) {
        this.CheckListFieldID = CheckListFieldID;
    }

    /**
     * 
     * @return
     *     The CoreValue
     */
    public String getCoreValue() {
        return CoreValue;
    }

    /**
     * 
     * @param CoreValue
     *     The CoreValue
     */
    public void setCoreValue(String CoreValue) {
        this.CoreValue = CoreValue;
    }

    /**
     * 
     * @return
     *     The TaskID
     */
    public String getTaskID() {
        return TaskID;
    }

    /**
     * 
     * @param TaskID
     *     The TaskID
     */
    public void setTaskID(String TaskID) {
        this.TaskID = TaskID;
    }

    /**
     * 
     * @return
     *     The IsDeleted
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    /**
     * 
     * @param IsDeleted
     *     The IsDeleted
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * 
     * @return
     *     The CreatedBy
     */
    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * 
     * @param CreatedBy
     *     The CreatedBy
     */
    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    /**
     * 
     * @return
     *     The CreatedOn
     */
    public String getCreatedOn() {
        return CreatedOn;
    }

    /**
     * 
     * @param CreatedOn
     *     The CreatedOn
     */
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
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

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getFieldDataTypeID() {
        return FieldDataTypeID;
    }

    public void setFieldDataTypeID(String fieldDataTypeID) {
        FieldDataTypeID = fieldDataTypeID;
    }

    /**
     * Returns the same CREATOR field. Android itself reads that field by name, not through this
     * getter.
     */
    public static Parcelable.Creator<ChecklistCoreValues> getCREATOR() {
        return CREATOR;
    }

    /**
     * Must remain a public static field named CREATOR for Android to rebuild ChecklistCoreValues
     * objects from a Parcel.
     */
    public static final Creator<ChecklistCoreValues> CREATOR = new Creator<ChecklistCoreValues>() {
        @Override
        public ChecklistCoreValues createFromParcel(Parcel source) {
            return new ChecklistCoreValues(source);
        }

        @Override
        public ChecklistCoreValues[] newArray(int size) {
            return new ChecklistCoreValues[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Returns zero because only Strings are written, so there are no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes twelve strings, starting with CheckListTaskCoreID, in the same order the
        // constructor reads them. A null field is written as null.
        out.writeString(getCheckListTaskCoreID());
        out.writeString(getCheckListID());
        out.writeString(getCheckListFieldID());
        out.writeString(getCoreValue());
        out.writeString(getTaskID());
        out.writeString(getIsDeleted());
        out.writeString(getCreatedBy());
        out.writeString(getCreatedOn());
        out.writeString(getModifiedBy());
        out.writeString(getModifiedOn());
        out.writeString(getIsUpdated());
        out.writeString(getFieldDataTypeID());
    }

    /**
     * Reads twelve strings in write order. The rebuilt object's equality depends on the first one
     * landing in CheckListTaskCoreID, so a shifted order would change which objects compare equal.
     */
    public ChecklistCoreValues(Parcel in) {
        setCheckListTaskCoreID(in.readString());
        setCheckListID(in.readString());
        setCheckListFieldID(in.readString());
        setCoreValue(in.readString());
        setTaskID(in.readString());
        setIsDeleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedOn(in.readString());
        setModifiedBy(in.readString());
        setModifiedOn(in.readString());
        setIsUpdated(in.readString());
        setFieldDataTypeID(in.readString());
    }

    public ChecklistCoreValues() {

    }

    /**
     * Two objects are equal when their CheckListTaskCoreID strings match, ignoring CoreValue and
     * every other field. For example, IDs "5" and "5" with CoreValues "A" and "B" compare equal. A
     * non-ChecklistCoreValues argument returns false before any ID is read. If this object's ID is
     * null, the call throws NullPointerException; a null ID on the other object just gives false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ChecklistCoreValues && this.getCheckListTaskCoreID().equals(((ChecklistCoreValues) o).getCheckListTaskCoreID());
    }


    /**
     * Hashes the same ID that equals compares, so equal objects get equal hashes. The ID must be
     * non-null here, and changing it while the object is stored in a HashSet or used as a HashMap
     * key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return this.getCheckListTaskCoreID().hashCode();
    }
}
