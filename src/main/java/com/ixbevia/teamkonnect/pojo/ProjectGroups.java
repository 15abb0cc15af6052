/*
 * Holds one row linking a project to a user group, filled from JSON by Gson through the
 * SerializedName keys and sent between Android components as a Parcelable. writeToParcel emits the
 * eight string fields in a fixed order, and the Parcel constructor reads them back in that same
 * order via the setters. CREATOR invokes that constructor when Android rebuilds the object.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectGroups implements Parcelable {

    @SerializedName("ProjectUserGroupID")
    private String ProjectUserGroupID;
    @SerializedName("ProjectID")
    private String ProjectID;
    @SerializedName("GroupID")
    private String GroupID;
    @SerializedName("IsDeleted")
    private String IsDeleted;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;
    @SerializedName("ModifiedDate")
    private String ModifiedDate;

    public String getProjectUserGroupID() {
        return ProjectUserGroupID;
    }

    public void setProjectUserGroupID(String projectUserGroupID) {
        ProjectUserGroupID = projectUserGroupID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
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

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public ProjectGroups() {
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeToParcel field for field, from ProjectUserGroupID first to
     * ModifiedDate last. A new field has to be appended at the same position in both methods, or
     * every later string lands in the wrong field.
     */
    public ProjectGroups(Parcel in) {
        setProjectUserGroupID(in.readString());
        setProjectID(in.readString());
        setGroupID(in.readString());
        setIsDeleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedDate(in.readString());
        setModifiedBy(in.readString());
        setModifiedDate(in.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getProjectUserGroupID());
        parcel.writeString(getProjectID());
        parcel.writeString(getGroupID());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedDate());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedDate());
    }

    /**
     * Returns the same shared CREATOR instance on every call; no new creator is built.
     */
    public static Creator<ProjectGroups> getCreator() {
        return CREATOR;
    }

    /**
     * Android looks this field up under this exact name when unparcelling. newArray gives an array
     * of the requested length filled with nulls.
     */
    public static final Creator<ProjectGroups> CREATOR = new Creator<ProjectGroups>() {
        @Override
        public ProjectGroups createFromParcel(Parcel in) {
            return new ProjectGroups(in);
        }

        @Override
        public ProjectGroups[] newArray(int size) {
            return new ProjectGroups[size];
        }
    };
}
