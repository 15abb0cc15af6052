/*
 * Holds one project membership record: which user belongs to which project, plus the invitation
 * state with acceptance and decline dates, filled from JSON through Gson's SerializedName keys.
 * Instances cross Android component boundaries as Parcelables. writeToParcel writes the thirteen
 * string fields in a fixed order, the Parcel constructor reads them back in that order via the
 * setters, and CREATOR calls that constructor when Android rebuilds the object. No check ties the
 * invitation fields together; the class stores whatever strings it receives.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectMembers implements Parcelable {

    @SerializedName("ProjectMemberID")
    private String ProjectMemberID;
    @SerializedName("ProjectID")
    private String ProjectID;
    @SerializedName("UserID")
    private String UserID;
    /**
     * Invitation state is held as strings, not booleans, exactly as it arrives from JSON, so any
     * test of it is a comparison of text values.
     */
    @SerializedName("IsInvited")
    private String IsInvited;
    @SerializedName("IsAccepted")
    private String IsAccepted;
    /**
     * Kept as a raw string with no date parsing in this class, so its format is whatever the
     * source supplied.
     */
    @SerializedName("AcceptedDate")
    private String AcceptedDate;
    @SerializedName("IsDeclined")
    private String IsDeclined;
    @SerializedName("DeclinedDate")
    private String DeclinedDate;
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

    public String getProjectMemberID() {
        return ProjectMemberID;
    }

    public void setProjectMemberID(String projectMemberID) {
        ProjectMemberID = projectMemberID;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getIsInvited() {
        return IsInvited;
    }

    public void setIsInvited(String isInvited) {
        IsInvited = isInvited;
    }

    public String getIsAccepted() {
        return IsAccepted;
    }

    public void setIsAccepted(String isAccepted) {
        IsAccepted = isAccepted;
    }

    public String getAcceptedDate() {
        return AcceptedDate;
    }

    public void setAcceptedDate(String acceptedDate) {
        AcceptedDate = acceptedDate;
    }

    public String getIsDeclined() {
        return IsDeclined;
    }

    public void setIsDeclined(String isDeclined) {
        IsDeclined = isDeclined;
    }

    public String getDeclinedDate() {
        return DeclinedDate;
    }

    public void setDeclinedDate(String declinedDate) {
        DeclinedDate = declinedDate;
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

    public ProjectMembers() {
    }

    /**
     * Makes thirteen reads in the same order writeToParcel writes them. Every slot is a string, so
     * a misordered read would not throw; it would, for example, put AcceptedDate into IsAccepted.
     * New fields must be added at matching positions in both methods.
     */
    public ProjectMembers(Parcel in) {
        setProjectMemberID(in.readString());
        setProjectID(in.readString());
        setUserID(in.readString());
        setIsInvited(in.readString());
        setIsAccepted(in.readString());
        setAcceptedDate(in.readString());
        setIsDeclined(in.readString());
        setDeclinedDate(in.readString());
        setIsDeleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedDate(in.readString());
        setModifiedBy(in.readString());
        setModifiedDate(in.readString());

    }

    /**
     * Returns 0 since only strings are written and no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted, so every field is written the same way for every
     * caller.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getProjectMemberID());
        parcel.writeString(getProjectID());
        parcel.writeString(getUserID());
        parcel.writeString(getIsInvited());
        parcel.writeString(getIsAccepted());
        parcel.writeString(getAcceptedDate());
        parcel.writeString(getIsDeclined());
        parcel.writeString(getDeclinedDate());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedDate());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedDate());

    }

    public static Creator<ProjectMembers> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this public static field by its exact name when unparcelling. newArray returns
     * an array of the requested length holding nulls.
     */
    public static final Creator<ProjectMembers> CREATOR = new Creator<ProjectMembers>() {
        @Override
        public ProjectMembers createFromParcel(Parcel in) {
            return new ProjectMembers(in);
        }

        @Override
        public ProjectMembers[] newArray(int size) {
            return new ProjectMembers[size];
        }
    };
}
