/*
 * Holds one membership row that pairs a user ID with a group ID, plus a deleted flag and created
 * and modified audit columns, all as strings. Gson maps each field to the JSON key in its
 * annotation, which here equals the field name. writeToParcel puts the eight fields into a Parcel,
 * the Parcel constructor reads them back in the same order, and CREATOR exposes that constructor
 * to Android.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserGroups implements Parcelable {
    /**
     * ID is this row's own key, separate from UserID and GroupID; no equals or hashCode uses it,
     * so instances compare by reference.
     */
    @SerializedName("ID")
    private String ID;

    @SerializedName("UserID")
    private String UserID;

    @SerializedName("GroupID")
    private String GroupID;

    /**
     * DeletedFlag is kept as an uninterpreted string.
     */
    @SerializedName("DeletedFlag")
    private String DeletedFlag;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    @SerializedName("ModifiedDate")
    private String ModifiedDate;

    public UserGroups() {

    }

    public String getID() {
        return (ID);
    }

    public void setID(String _id) {
        ID = _id;
    }


    public String getUserID() {
        return (UserID);
    }

    public void setUserID(String _userid) {
        UserID = _userid;
    }


    public String getGroupID() {
        return (GroupID);
    }

    public void setGroupID(String _groupid) {
        GroupID = _groupid;
    }


    public String getDeletedFlag() {
        return (DeletedFlag);
    }

    public void setDeletedFlag(String _deletedflag) {
        DeletedFlag = _deletedflag;
    }


    public String getCreatedBy() {
        return (CreatedBy);
    }

    public void setCreatedBy(String _createdby) {
        CreatedBy = _createdby;
    }


    public String getCreatedDate() {
        return (CreatedDate);
    }

    public void setCreatedDate(String _createddate) {
        CreatedDate = _createddate;
    }


    public String getModifiedBy() {
        return (ModifiedBy);
    }

    public void setModifiedBy(String _modifiedby) {
        ModifiedBy = _modifiedby;
    }


    public String getModifiedDate() {
        return (ModifiedDate);
    }

    public void setModifiedDate(String _modifieddate) {
        ModifiedDate = _modifieddate;
    }


    /**
     * Static CREATOR that Android calls to rebuild UserGroups objects; it delegates straight to
     * the Parcel constructor, and newArray returns null slots.
     */
    public static final Creator<UserGroups> CREATOR = new Creator<UserGroups>() {
        @Override
        public UserGroups createFromParcel(Parcel in) {
            return new UserGroups(in);
        }

        @Override
        public UserGroups[] newArray(int size) {
            return new UserGroups[size];
        }
    };

    public static Creator<UserGroups> getCreator() {
        return CREATOR;
    }

    /**
     * Writes ID first and ModifiedDate last; the Parcel constructor reads in this same sequence,
     * so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getID());
        dest.writeString(this.getUserID());
        dest.writeString(this.getGroupID());
        dest.writeString(this.getDeletedFlag());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedDate());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedDate());
    }

    /**
     * Restores each field through its setter in write order; a string written as null comes back
     * as null.
     */
    public UserGroups(Parcel in) {
        this.setID(in.readString());
        this.setUserID(in.readString());
        this.setGroupID(in.readString());
        this.setDeletedFlag(in.readString());
        this.setCreatedBy(in.readString());
        this.setCreatedDate(in.readString());
        this.setModifiedBy(in.readString());
        this.setModifiedDate(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
