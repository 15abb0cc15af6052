/*
 * Records one user's membership in a notify group: its own row ID, the group ID and the user ID,
 * plus IsDeleted and IsUpdated markers and the audit strings. It travels through Android Parcels
 * by writing nine strings in a fixed order and reading them back in that order. Equality and
 * hashing use only NotifyGroupUsersID, not the group and user pair. Two rows with the same
 * NotifyGroupID and UserID but different NotifyGroupUsersID values are therefore unequal.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyGroupUsers implements Parcelable {

    /**
     * NotifyGroupUsersID is the only field that equals and hashCode look at.
     */
    private String NotifyGroupUsersID;
    private String NotifyGroupID;
    private String UserID;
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

    public NotifyGroupUsers() {
    }

    public String getNotifyGroupUsersID() {
        return NotifyGroupUsersID;
    }

    public void setNotifyGroupUsersID(String notifyGroupUsersID) {
        NotifyGroupUsersID = notifyGroupUsersID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getNotifyGroupID() {
        return NotifyGroupID;
    }

    public void setNotifyGroupID(String notifyGroupID) {
        NotifyGroupID = notifyGroupID;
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

    public static final Creator<NotifyGroupUsers> CREATOR = new Creator<NotifyGroupUsers>() {
        @Override
        public NotifyGroupUsers createFromParcel(Parcel in) {
            return new NotifyGroupUsers(in);
        }

        @Override
        public NotifyGroupUsers[] newArray(int size) {
            return new NotifyGroupUsers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is membership ID, group ID, user ID, IsDeleted, the four audit strings, and
     * finally IsUpdated. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getNotifyGroupUsersID());
        dest.writeString(this.getNotifyGroupID());
        dest.writeString(this.getUserID());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getIsUpdated());
    }

    /**
     * This reads strings in the same sequence writeToParcel wrote them. Any field added on one
     * side needs the matching read or write on the other, or later fields will receive the wrong
     * values.
     */
    public NotifyGroupUsers(Parcel in) {
        this.setNotifyGroupUsersID(in.readString());
        this.setNotifyGroupID(in.readString());
        this.setUserID(in.readString());
        this.setIsDeleted(in.readString());
        this.setCreatedBy(in.readString());
        this.setCreatedOn(in.readString());
        this.setModifiedBy(in.readString());
        this.setModifiedOn(in.readString());
        this.setIsUpdated(in.readString());
    }

    /**
     * This compares NotifyGroupUsersID alone, so an updated copy of a membership row still matches
     * the stored one.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotifyGroupUsers))
            return false;
        return this.getNotifyGroupUsersID().equals(((NotifyGroupUsers) o).getNotifyGroupUsersID());
    }

    /**
     * The hash comes from the same ID as equals, which keeps hash-based collections consistent
     * with equality.
     */
    @Override
    public int hashCode() {
        return this.getNotifyGroupUsersID().hashCode();
    }

    public static Creator<NotifyGroupUsers> getCREATOR() {
        return CREATOR;
    }
}
