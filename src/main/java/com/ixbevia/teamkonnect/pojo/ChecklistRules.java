/*
 * Holds a checklist rule (an ID and description with deletion and timestamp fields) and moves it
 * between Android components through a Parcel. writeToParcel and the Parcel constructor, reached
 * through CREATOR, handle the five strings in one fixed order. equals and hashCode compare only
 * the rule ID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistRules implements Parcelable {
    private String ChecklistRuleID;
    private String ChecklistRuleDescription;
    private String IsDeleted;
    private String CreatedOn;
    private String ModifiedOn;

    public String getChecklistRuleID() {
        return ChecklistRuleID;
    }

    public void setChecklistRuleID(String checklistRuleID) {
        this.ChecklistRuleID = checklistRuleID;
    }

    public String getChecklistRuleDescription() {
        return ChecklistRuleDescription;
    }

    public void setChecklistRuleDescription(String checklistRuleDescription) {
        this.ChecklistRuleDescription = checklistRuleDescription;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.ModifiedOn = modifiedOn;
    }

    public static Creator<ChecklistRules> getCREATOR() {
        return CREATOR;
    }

    /**
     * The Parcel framework needs this exact name to rebuild instances; newArray just sizes an
     * array of nulls.
     */
    public static final Parcelable.Creator<ChecklistRules> CREATOR = new Parcelable.Creator<ChecklistRules>() {

        public ChecklistRules createFromParcel(Parcel in) {
            return new ChecklistRules(in);
        }

        public ChecklistRules[] newArray(int size) {
            return new ChecklistRules[size];
        }
    };

    public ChecklistRules() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes rule ID, description, deleted flag, created time and modified time in that order, and
     * the Parcel constructor depends on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getChecklistRuleID());
        dest.writeString(this.getChecklistRuleDescription());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedOn());
    }

    /**
     * Reads the five strings back in write order, so the second one read becomes the description.
     */
    public ChecklistRules(Parcel parcel) {
        this.setChecklistRuleID(parcel.readString());
        this.setChecklistRuleDescription(parcel.readString());
        this.setIsDeleted(parcel.readString());
        this.setCreatedOn(parcel.readString());
        this.setModifiedOn(parcel.readString());
    }

    /**
     * Rules with equal IDs are equal even if their descriptions differ; other types give false.
     */
    @Override
    public boolean equals(Object other) {
        if(other instanceof ChecklistRules) {
            return(this.getChecklistRuleID().equals(((ChecklistRules)other).getChecklistRuleID()));
        } else {
            return(false);
        }
    }

    /**
     * Hashes only the rule ID, matching equals.
     */
    @Override
    public int hashCode() {
        return(this.getChecklistRuleID().hashCode());
    }
}
