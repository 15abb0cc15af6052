package com.ixbevia.teamkonnect.pojo;

import java.util.ArrayList;

/**
 * One project category (a row of the ProjectCategory table). The projects screen also uses it as
 * a group of its expandable list: the category's projects, whether the group holds invitations,
 * whether any of its projects has unread messages and whether the user marked it favourite.
 */
public class ProjectCategory {

    private String ProjectCategoryID;
    private String ProjectCategoryName;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;

    /**
     * "1" for a category added or changed on the device that still waits for upload; categories
     * read from the server keep "0".
     */
    private String IsUpdated = "0";

    /**
     * These three flags start false for every new object, whether it was read from the table or
     * built for the screen.
     */
    private boolean Favorite = false;
    private boolean Invited = false;
    private boolean HasUnReadMessage = false;
    /**
     * Starts null, not empty, so code that walks a group's projects must set it first or check for
     * null.
     */
    private ArrayList<ProjectList> ListProjects;

    public ProjectCategory() {
    }

    /**
     * The accessors end in "Id" while the field ends in "ID"; anything that maps by field name
     * sees ProjectCategoryID.
     */
    public String getProjectCategoryId() {
        return ProjectCategoryID;
    }

    public void setProjectCategoryId(String projectCategoryID) {
        ProjectCategoryID = projectCategoryID;
    }

    public String getProjectCategoryName() {
        return ProjectCategoryName;
    }

    public void setProjectCategoryName(String projectCategoryName) {
        ProjectCategoryName = projectCategoryName;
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
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public boolean isFavorite() {
        return Favorite;
    }

    public void setFavorite(boolean favorite) {
        Favorite = favorite;
    }

    public boolean isInvited() {
        return Invited;
    }

    public void setInvited(boolean invited) {
        Invited = invited;
    }

    public boolean isHasUnReadMessage() {
        return HasUnReadMessage;
    }

    public void setHasUnReadMessage(boolean hasUnReadMessage) {
        HasUnReadMessage = hasUnReadMessage;
    }

    /**
     * Returns the held list itself, so changes made through it show in the group at once.
     */
    public ArrayList<ProjectList> getListProjects() {
        return ListProjects;
    }

    public void setListProjects(ArrayList<ProjectList> listProjects) {
        ListProjects = listProjects;
    }
}
