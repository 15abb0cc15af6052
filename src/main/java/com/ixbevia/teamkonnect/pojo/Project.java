/*
 * Describes one project as thirteen strings. Gson fills them from the JSON keys named in
 * @SerializedName, and Parcelable lets the object pass between Android components. writeToParcel
 * sends the fields through the getters in declaration order. The Parcel constructor, reached via
 * CREATOR, reads them back through the setters in the same order. ProjectAllData carries lists of
 * these objects and uses this CREATOR to rebuild them.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Project implements Parcelable{

    /**
     * Each annotation names the exact JSON key, which here matches the field name. Changing an
     * annotation string changes what Gson reads into that field.
     */
    @SerializedName("ProjectID")
    private String ProjectID;
    @SerializedName("ProjectName")
    private String ProjectName;
    @SerializedName("ProjectDescription")
    private String ProjectDescription;
    @SerializedName("ProjectOwnerID")
    private String ProjectOwnerID;
    /**
     * Dates and flags such as IsDeleted and IsPrivate stay as the raw strings from JSON; nothing
     * in this class parses them.
     */
    @SerializedName("StartedDate")
    private String StartedDate;
    @SerializedName("ScheduledEndDate")
    private String ScheduledEndDate;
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
    @SerializedName("IsPrivate")
    private String IsPrivate;
    @SerializedName("ProjectCategoryID")
    private String ProjectCategoryID;

    /**
     * Gson and callers start from this empty object, in which every field is null until set.
     */
    public Project() {

    }

    public static Creator<Project> getCreator() {
        return CREATOR;
    }

    /**
     * Must keep the name CREATOR and stay public static final. Android looks it up by that name,
     * and ProjectAllData passes it to createTypedArrayList.
     */
    public static final Creator<Project> CREATOR = new Creator<Project>()
    {
        @Override
        public Project createFromParcel(Parcel in) {
            return new Project(in);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };
    /**
     * Writes the 13 strings in declaration order. A new field must be written here and read at the
     * same position in the Parcel constructor, or later fields shift into the wrong slots. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getProjectID());
        dest.writeString(getProjectName());
        dest.writeString(getProjectDescription());
        dest.writeString(getProjectOwnerID());
        dest.writeString(getStartedDate());
        dest.writeString(getScheduledEndDate());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getIsPrivate());
        dest.writeString(getProjectCategoryID());
    }

    /**
     * Mirrors writeToParcel: the first string read is the project ID and the last is the category
     * ID. Null strings come back as null.
     */
    public Project(Parcel in) {
        this.setProjectID(in.readString());
        this.setProjectName(in.readString());
        this.setProjectDescription(in.readString());
        this.setProjectOwnerID(in.readString());
        this.setStartedDate(in.readString());
        this.setScheduledEndDate(in.readString());
        this.setIsDeleted(in.readString());
        this.setCreatedBy(in.readString());
        this.setCreatedDate(in.readString());
        this.setModifiedBy(in.readString());
        this.setModifiedDate(in.readString());
        this.setIsPrivate(in.readString());
        this.setProjectCategoryID(in.readString());
    }
    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public String getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        IsPrivate = isPrivate;
    }

    public String getProjectCategoryID() {
        return ProjectCategoryID;
    }

    public void setProjectCategoryID(String projectCategoryID) {
        ProjectCategoryID = projectCategoryID;
    }
}
