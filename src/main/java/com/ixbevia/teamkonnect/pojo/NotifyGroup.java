/*
 * Describes one notify group, where every field is a string, including the IsDeleted and IsUpdated
 * markers and the created and modified audit values, and passes it through Android Parcels.
 * writeToParcel writes all eight strings in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back through the setters in the same order. Equality and hashing
 * rely only on NotifyGroupID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyGroup implements Parcelable {

    private String NotifyGroupID;
    private String NotifyGroupName;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsUpdated;

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public NotifyGroup() {

    }

    public String getNotifyGroupID() {
        return NotifyGroupID;
    }

    public void setNotifyGroupID(String notifyGroupID) {
        this.NotifyGroupID = notifyGroupID;
    }

    /**
     * This accessor pair reads and writes the NotifyGroupName field, and the parcel code goes
     * through it for that field.
     */
    public String getGroupName() {
        return NotifyGroupName;
    }

    public void setGroupName(String groupName) {
        this.NotifyGroupName = groupName;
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

    public static final Creator<NotifyGroup> CREATOR = new Creator<NotifyGroup>() {
        @Override
        public NotifyGroup createFromParcel(Parcel in) {
            return new NotifyGroup(in);
        }

        @Override
        public NotifyGroup[] newArray(int size) {
            return new NotifyGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is ID, name, IsDeleted, the four audit strings, then IsUpdated. The Parcel
     * constructor must mirror it exactly, because all eight values are strings and a swap would go
     * unnoticed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getNotifyGroupID());
        dest.writeString(this.getGroupName());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getIsUpdated());
    }

    public NotifyGroup(Parcel in) {
        this.setNotifyGroupID(in.readString());
        this.setGroupName(in.readString());
        this.setIsDeleted(in.readString());
        this.setCreatedBy(in.readString());
        this.setCreatedOn(in.readString());
        this.setModifiedBy(in.readString());
        this.setModifiedOn(in.readString());
        this.setIsUpdated(in.readString());
    }

    /**
     * Only NotifyGroupID decides equality. For example, a group renamed on the server still equals
     * its older copy with the same ID, so contains or remove on a list matches it by ID.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotifyGroup))
            return false;
        return this.getNotifyGroupID().equals(((NotifyGroup) o).getNotifyGroupID());
    }

    /**
     * The hash uses the same NotifyGroupID as equals, so equal groups fall into the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return this.getNotifyGroupID().hashCode();
    }

    public static Creator<NotifyGroup> getCREATOR() {
        return CREATOR;
    }
}
