/*
 * Holds one group record of nine string fields. Gson fills it from JSON through the
 * @SerializedName keys, and Android passes it between components through the Parcel methods.
 * writeToParcel and the Parcel constructor share one field order. The class does not override
 * equals or hashCode, so two Groups with identical fields are still different objects in sets and
 * comparisons.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Groups implements Parcelable {
    @SerializedName("GroupID")
    private String GroupID;
    @SerializedName("GroupName")
    private String GroupName;
    @SerializedName("ShareCalls")
    private String ShareCalls;
    @SerializedName("ManagerID")
    private String ManagerID;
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

    /**
     * Gives Gson and callers an instance with all fields null. Keys missing from the JSON stay
     * null.
     */
    public Groups()
    { }

    public String  getGroupID () {
        return GroupID;
    }

    public void setGroupID (String  groupID) {
        GroupID = groupID;
    }

    public String  getGroupName () {
        return GroupName;
    }

    public void setGroupName (String  groupName) {
        GroupName = groupName;
    }

    public String  getShareCalls () {
        return ShareCalls;
    }

    public void setShareCalls (String  shareCalls) {
        ShareCalls = shareCalls;
    }

    public String  getManagerID () {
        return ManagerID;
    }

    public void setManagerID (String  managerID) {
        ManagerID = managerID;
    }

    public String  getDeletedFlag () {
        return DeletedFlag;
    }

    public void setDeletedFlag (String  deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String  getCreatedBy () {
        return CreatedBy;
    }

    public void setCreatedBy (String  createdBy) {
        CreatedBy = createdBy;
    }

    public String  getCreatedDate () {
        return CreatedDate;
    }

    public void setCreatedDate (String  createdDate) {
        CreatedDate = createdDate;
    }

    public String  getModifiedBy () {
        return ModifiedBy;
    }

    public void setModifiedBy (String  modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String  getModifiedDate () {
        return ModifiedDate;
    }

    public void setModifiedDate (String  modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * Required by Android's Parcelable contract under exactly this name. Rebuilding delegates to
     * the Parcel constructor.
     */
    public static final Creator<Groups> CREATOR = new Creator<Groups>() {
        @Override
        public Groups createFromParcel(Parcel in) {
            return new Groups(in);
        }

        @Override
        public Groups[] newArray(int size) {
            return new Groups[size];
        }
    };

    public static Creator<Groups> getCreator() {
        return CREATOR;
    }

    /**
     * Writes nine strings in declaration order. The Parcel constructor must read them in the same
     * order; inserting a field in only one of the two methods misaligns every field after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getGroupID());
        parcel.writeString(getGroupName());
        parcel.writeString(getShareCalls());
        parcel.writeString(getManagerID());
        parcel.writeString(getDeletedFlag());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedDate());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedDate());
    }

    /**
     * Reads the nine strings in the order writeToParcel wrote them, assigning each through its
     * setter.
     */
    public Groups(Parcel parcel) {
        setGroupID(parcel.readString());
        setGroupName(parcel.readString());
        setShareCalls(parcel.readString());
        setManagerID(parcel.readString());
        setDeletedFlag(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedDate(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedDate(parcel.readString());

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
