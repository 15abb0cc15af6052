/*
 * A plain Gson model for one chosen value of a multi-select question: the entry-question ID, the
 * field-type value ID with its description, and creation audit strings. It has no parcel support.
 * Gson fills and writes its fields by reflection.
 */
package com.ixbevia.teamkonnect.pojo;

import com.google.gson.annotations.SerializedName;

public class ChecklistEntryQuesMultiple {

    /**
     * The JSON key is set explicitly because the Java field name starts lower-case while the JSON
     * key starts upper-case.
     */
    @SerializedName("ChecklistEntryQuesMultipleID")
    private String checklistEntryQuesMultipleID;

    @SerializedName("CheckListEntryQuesID")
    private String checkListEntryQuesID;

    @SerializedName("CheckListFieldTypeValueID")
    private String checkListFieldTypeValueID;

    /**
     * Has no annotation, so under Gson's default naming its JSON key is the field name itself,
     * CLFieldTypeValueDescription.
     */
    private String CLFieldTypeValueDescription;

    @SerializedName("CreatedBy")
    private String createdBy;

    @SerializedName("CreatedOn")
    private String createdOn;
    /**
     * Also has no annotation, so Gson maps it under the key IsUpdated unless a custom naming
     * policy is configured.
     */
    private String IsUpdated;


    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }


    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public void setCheckListFieldTypeValueID(String checkListFieldTypeValueID) {
        this.checkListFieldTypeValueID = checkListFieldTypeValueID;
    }

    public String getCheckListFieldTypeValueID() {
        return checkListFieldTypeValueID;
    }

    public void setChecklistEntryQuesMultipleID(String checklistEntryQuesMultipleID) {
        this.checklistEntryQuesMultipleID = checklistEntryQuesMultipleID;
    }

    public String getChecklistEntryQuesMultipleID() {
        return checklistEntryQuesMultipleID;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCheckListEntryQuesID(String checkListEntryQuesID) {
        this.checkListEntryQuesID = checkListEntryQuesID;
    }

    public String getCheckListEntryQuesID() {
        return checkListEntryQuesID;
    }

    public String getCLFieldTypeValueDescription() {
        return CLFieldTypeValueDescription;
    }

    public void setCLFieldTypeValueDescription(String CLFieldTypeValueDescription) {
        this.CLFieldTypeValueDescription = CLFieldTypeValueDescription;
    }
}
