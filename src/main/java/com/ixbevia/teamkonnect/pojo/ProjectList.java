/*
 * Holds one project as listed for a user: its details, owner, the user's membership state
 * (invited, accepted, declined, member id), member count, category and an unread-message flag.
 * Unlike the other pojos here, it carries no SerializedName annotations. It is parcelled as
 * eighteen strings followed by one byte in a fixed order, which the Parcel constructor reads back
 * in that same order through the setters. Identity for equals and hashCode is the project id
 * alone, so hashed collections and lookups treat two instances with the same ProjectID as the same
 * project.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectList implements Parcelable {
    private String ProjectID;
    private String  ProjectName;
    private String ProjectDescription;
    private String ProjectOwnerID;
    /**
     * Both fields are declared here but parcelled last among the strings, after ProjectMemberId.
     * Parcel order follows writeToParcel, not this declaration order.
     */
    private String ProjectOwnerName, ProjectMemberCount;
    private String StartedDate;
    private String ScheduledEndDate;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    private String IsAccepted;
    private String IsInvited;
    private String IsDeclined;
    private String ProjectMemberId;
    /**
     * Starts as an empty string rather than null for instances made with the no-argument
     * constructor. The Parcel constructor replaces it with whatever was written, which is null if
     * it had been set to null.
     */
    private String ProjectCategoryID="";

    public boolean isHasUnReadMessage() {
        return hasUnReadMessage;
    }

    public void setHasUnReadMessage(boolean hasUnReadMessage) {
        this.hasUnReadMessage = hasUnReadMessage;
    }

    /**
     * Starts false. It is the only non-string value parcelled and travels as a single trailing
     * byte.
     */
    private boolean hasUnReadMessage=false;

    public ProjectList() {
    }


    /**
     * Reads in writeToParcel's order, which differs from the declaration order. ProjectCategoryID
     * follows ModifiedDate, and owner name and member count come after ProjectMemberId. A mismatch
     * would not throw, since all but the last slot are strings, but it would shift values into
     * neighbouring fields.
     */
    public ProjectList(Parcel in) {
        setProjectID(in.readString());
        setProjectName(in.readString());
        setProjectDescription(in.readString());
        setProjectOwnerID(in.readString());
        setStartedDate(in.readString());
        setScheduledEndDate(in.readString());
        setIsDeleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedDate(in.readString());
        setModifiedBy(in.readString());
        setModifiedDate(in.readString());
        setProjectCategoryID(in.readString());
        setIsAccepted(in.readString());
        setIsInvited(in.readString());
        setIsDeclined(in.readString());
        setProjectMemberId(in.readString());
        setProjectOwnerName(in.readString());
        setProjectMemberCount(in.readString());
        // Any non-zero byte counts as true. writeToParcel only writes 1 or 0, so true goes out as
        // 1 and reads back as true.
        setHasUnReadMessage(in.readByte()!=0);

    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectDescription() {
        return ProjectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        ProjectDescription = projectDescription;
    }

    public String getProjectOwnerID() {
        return ProjectOwnerID;
    }

    public void setProjectOwnerID(String projectOwnerID) {
        ProjectOwnerID = projectOwnerID;
    }

    public String getStartedDate() {
        return StartedDate;
    }

    public void setStartedDate(String startedDate) {
        StartedDate = startedDate;
    }

    public String getScheduledEndDate() {
        return ScheduledEndDate;
    }

    public void setScheduledEndDate(String scheduledEndDate) {
        ScheduledEndDate = scheduledEndDate;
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

    public String getProjectCategoryID() {
        return ProjectCategoryID;
    }

    public void setProjectCategoryID(String projectCategoryID) {
        ProjectCategoryID = projectCategoryID;
    }

    public String getIsAccepted() {
        return IsAccepted;
    }

    public void setIsAccepted(String isAccepted) {
        IsAccepted = isAccepted;
    }

    public String getProjectMemberId() {
        return ProjectMemberId;
    }

    public void setProjectMemberId(String projectMemberId) {
        ProjectMemberId = projectMemberId;
    }

    public String getIsInvited() {
        return IsInvited;
    }

    public void setIsInvited(String isInvited) {
        IsInvited = isInvited;
    }

    public String getIsDeclined() {
        return IsDeclined;
    }

    public void setIsDeclined(String isDeclined) {
        IsDeclined = isDeclined;
    }

    public String getProjectOwnerName() {
        return ProjectOwnerName;
    }

    public void setProjectOwnerName(String projectOwnerName) {
        ProjectOwnerName = projectOwnerName;
    }


    public String getProjectMemberCount() {
        return ProjectMemberCount;
    }

    public void setProjectMemberCount(String projectMemberCount) {
        ProjectMemberCount = projectMemberCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getProjectID());
        parcel.writeString(getProjectName());
        parcel.writeString(getProjectDescription());
        parcel.writeString(getProjectOwnerID());
        parcel.writeString(getStartedDate());
        parcel.writeString(getScheduledEndDate());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedDate());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedDate());
        parcel.writeString(getProjectCategoryID());
        parcel.writeString(getIsAccepted());
        parcel.writeString(getIsInvited());
        parcel.writeString(getIsDeclined());
        parcel.writeString(getProjectMemberId());
        parcel.writeString(getProjectOwnerName());
        parcel.writeString(getProjectMemberCount());
        // Written after all the strings so that the constructor's final readByte lines up with it.
        parcel.writeByte((byte) (hasUnReadMessage ? 0x01 : 0x00));
    }

    public static Creator<ProjectList> getCreator() {
        return CREATOR;
    }

    public static final Creator<ProjectList> CREATOR = new Creator<ProjectList>() {
        @Override
        public ProjectList createFromParcel(Parcel in) {
            return new ProjectList(in);
        }

        @Override
        public ProjectList[] newArray(int size) {
            return new ProjectList[size];
        }
    };
    /**
     * Compares only ProjectID and ignores name, membership flags and the unread flag. For example,
     * two instances with id "7", one with hasUnReadMessage true and one false, are equal, so
     * List.indexOf or contains finds the stored one from a fresh copy.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ProjectList && this.getProjectID().equals(((ProjectList) obj).getProjectID());
    }

    /**
     * Matches equals by hashing only ProjectID, so equal instances land in the same HashMap or
     * HashSet bucket. Adding a second instance with the same id to a HashSet leaves the first in
     * place.
     */
    @Override
    public int hashCode() {
        return this.getProjectID().hashCode();
    }
}
