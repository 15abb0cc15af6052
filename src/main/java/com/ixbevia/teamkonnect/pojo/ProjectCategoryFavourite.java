/*
 * Holds one favourite record linking a user to a project category, filled from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel writes
 * the nine string fields in a fixed order, and the Parcel constructor reads them back in that same
 * order through the setters. CREATOR is the entry point Android uses to rebuild instances, and
 * getCreator returns that same object.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectCategoryFavourite implements Parcelable {
    @SerializedName("FavouriteID")
    private String FavouriteID;
    @SerializedName("ProjectCategoryID")
    private String ProjectCategoryID;
    @SerializedName("UserID")
    private String UserID;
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

    /**
     * Local flag with no JSON key annotation, starting as "0" for any instance built through the
     * no-argument constructor. Unlike the annotated fields, it is not named for JSON, but it still
     * travels through the parcel as the ninth string.
     */
    private String isUpdated = "0";

    public String getFavouriteId() {
        return FavouriteID;
    }

    public void setFavouriteId(String favouriteID) {
        FavouriteID = favouriteID;
    }

    public String getProjectCategoryId() {
        return ProjectCategoryID;
    }

    public void setProjectCategoryId(String projectCategoryID) {
        ProjectCategoryID = projectCategoryID;
    }

    public String getUserId() {
        return UserID;
    }

    public void setUserId(String userID) {
        UserID = userID;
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

    public String getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }

    public ProjectCategoryFavourite() {
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them. Every slot is a string, so
     * swapping two reads would not fail; it would silently put, say, the user id into the category
     * id field. Null values that were written come back as null.
     */
    public ProjectCategoryFavourite(Parcel in) {
        setFavouriteId(in.readString());
        setProjectCategoryId(in.readString());
        setUserId(in.readString());
        setIsDeleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedDate(in.readString());
        setModifiedBy(in.readString());
        setModifiedDate(in.readString());
        // Overwrites the "0" default with the parcelled value, so a "1" set before parcelling is
        // still "1" on the receiving side.
        setIsUpdated(in.readString());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted, so the output is the same whatever flags are passed.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getFavouriteId());
        parcel.writeString(getProjectCategoryId());
        parcel.writeString(getUserId());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedDate());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedDate());
        parcel.writeString(getIsUpdated());


    }

    public static Creator<ProjectCategoryFavourite> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this public static field by its exact name when unparcelling. newArray returns
     * an array of the requested size with every slot null.
     */
    public static final Creator<ProjectCategoryFavourite> CREATOR = new Creator<ProjectCategoryFavourite>() {
        @Override
        public ProjectCategoryFavourite createFromParcel(Parcel in) {
            return new ProjectCategoryFavourite(in);
        }

        @Override
        public ProjectCategoryFavourite[] newArray(int size) {
            return new ProjectCategoryFavourite[size];
        }
    };
}
