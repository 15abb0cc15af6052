/*
 * Describes one member or group attached to a project, with invite, accept, decline and update
 * states held as strings, plus group and online flags, and moves it through Android Parcels.
 * writeToParcel writes the nine strings in field declaration order, followed by isGroup and
 * isOnline as bytes. The Parcel constructor, which CREATOR calls, reads them back in the same
 * order. The class does not override equals or hashCode, so two instances compare by reference
 * identity.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemProjectMember implements Parcelable {

    /**
     * IsInvited, IsAccepted, IsDeclined and IsUpdated keep whatever text was set. Nothing here
     * converts them to booleans or checks them, so callers must compare the strings themselves.
     */
    private String ProjectID, UserID, UserName, IsInvited, IsAccepted, IsDeclined, IsUpdated, ProjectMemberOrGroupID, ProfileURL;
    /**
     * These two booleans are the last two bytes of the parcel, with isGroup written before
     * isOnline.
     */
    private boolean isGroup, isOnline;

    public ItemProjectMember() {
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        this.ProjectID = projectID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getIsInvited() {
        return IsInvited;
    }

    public void setIsInvited(String isInvited) {
        this.IsInvited = isInvited;
    }

    public String getIsAccepted() {
        return IsAccepted;
    }

    public void setIsAccepted(String isAccepted) {
        this.IsAccepted = isAccepted;
    }

    public String getIsDeclined() {
        return IsDeclined;
    }

    public void setIsDeclined(String isDeclined) {
        this.IsDeclined = isDeclined;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.IsUpdated = isUpdated;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getProjectMemberOrGroupID() {
        return ProjectMemberOrGroupID;
    }

    public void setProjectMemberOrGroupID(String projectMemberOrGroupID) {
        ProjectMemberOrGroupID = projectMemberOrGroupID;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getProfileURL() {
        return ProfileURL;
    }

    public void setProfileURL(String profileURL) {
        ProfileURL = profileURL;
    }

    public static final Creator<ItemProjectMember> CREATOR = new Creator<ItemProjectMember>() {
        @Override
        public ItemProjectMember createFromParcel(Parcel in) {
            return new ItemProjectMember(in);
        }

        @Override
        public ItemProjectMember[] newArray(int size) {
            return new ItemProjectMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused, and null strings are written as-is for readString to return as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getProjectID());
        dest.writeString(this.getUserID());
        dest.writeString(this.getUserName());
        dest.writeString(this.getIsInvited());
        dest.writeString(this.getIsAccepted());
        dest.writeString(this.getIsDeclined());
        dest.writeString(this.getIsUpdated());
        dest.writeString(this.getProjectMemberOrGroupID());
        dest.writeString(this.getProfileURL());
        dest.writeByte((byte) (this.isGroup ? 1 : 0));
        dest.writeByte((byte) (this.isOnline ? 1 : 0));
    }

    /**
     * All nine leading values are strings, so reading them in any order other than writeToParcel's
     * would fail silently. Values would land in the wrong fields without any error.
     */
    public ItemProjectMember(Parcel in) {
        this.setProjectID(in.readString());
        this.setUserID(in.readString());
        this.setUserName(in.readString());
        this.setIsInvited(in.readString());
        this.setIsAccepted(in.readString());
        this.setIsDeclined(in.readString());
        this.setIsUpdated(in.readString());
        this.setProjectMemberOrGroupID(in.readString());
        this.setProfileURL(in.readString());
        this.isGroup = in.readByte() != 0;
        this.isOnline = in.readByte() != 0;
    }

    public static Creator<ItemProjectMember> getCREATOR() {
        return CREATOR;
    }
}
