/*
 * Holds one rule attached to a checklist question, identified by string IDs for the rule,
 * checklist, header and question. Along with the rule text and its values, it carries a
 * MaximunValue string and audit fields. It moves between Android components through a Parcel:
 * writeToParcel and the Parcel constructor handle fourteen strings in one shared order, and
 * CREATOR gives the platform access to that constructor. No equals or hashCode is defined, so
 * rules compare by object identity and two copies with the same rule ID are distinct in sets and
 * lists.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistQuesRules implements Parcelable {

    /**
     * Together, these four IDs tie the rule to its checklist, header and question.
     */
    private String CLQuestionRulesID;
    private String CheckListID;
    private String CheckListHeaderID;
    private String CheckListQuestionID;
    private String Rules;
    private String RulesValues;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String DeletedBy;
    private String DeletedOn;
    /**
     * Last in the parcel order, after the deletion audit strings, even though it is declared here
     * at the end of the fields.
     */
    private String MaximunValue;

    /**
     * Returns the stored string unchanged. No numeric parsing or range check happens in this
     * class.
     */
    public String getMaximunValue() {
        return MaximunValue;
    }

    public void setMaximunValue(String maximunValue) {
        MaximunValue = maximunValue;
    }

    public String getCLQuestionRulesID() {
        return CLQuestionRulesID;
    }

    public void setCLQuestionRulesID(String CLQuestionRulesID) {
        this.CLQuestionRulesID = CLQuestionRulesID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getCheckListHeaderID() {
        return CheckListHeaderID;
    }

    public void setCheckListHeaderID(String checkListHeaderID) {
        CheckListHeaderID = checkListHeaderID;
    }

    public String getCheckListQuestionID() {
        return CheckListQuestionID;
    }

    public void setCheckListQuestionID(String checkListQuestionID) {
        CheckListQuestionID = checkListQuestionID;
    }

    public String getRules() {
        return Rules;
    }

    public void setRules(String rules) {
        Rules = rules;
    }

    public String getRulesValues() {
        return RulesValues;
    }

    public void setRulesValues(String rulesValues) {
        RulesValues = rulesValues;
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

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedOn() {
        return DeletedOn;
    }

    public void setDeletedOn(String deletedOn) {
        DeletedOn = deletedOn;
    }

    /**
     * Creates a rule whose fourteen fields are all null until the setters fill them.
     */
    public ChecklistQuesRules() {
    }

    /**
     * Static accessor returning the CREATOR field declared below.
     */
    public static Creator<ChecklistQuesRules> getCreator() {
        return CREATOR;
    }


    /**
     * Returns 0 because the parcel contains only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fourteen strings written in a fixed order. The Parcel constructor must consume them in
     * exactly this sequence, since a reader out of step shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getCLQuestionRulesID());
        parcel.writeString(getCheckListID());
        parcel.writeString(getCheckListHeaderID());
        parcel.writeString(getCheckListQuestionID());
        parcel.writeString(getRules());
        parcel.writeString(getRulesValues());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getDeletedBy());
        parcel.writeString(getDeletedOn());
        parcel.writeString(getMaximunValue());
    }

    /**
     * Reads the rule, checklist, header and question IDs first, then the rule text and values, the
     * deleted flag, six audit strings and finally MaximunValue. A null written for any field is
     * read back as null.
     */
    public ChecklistQuesRules(Parcel parcel) {
        setCLQuestionRulesID(parcel.readString());
        setCheckListID(parcel.readString());
        setCheckListHeaderID(parcel.readString());
        setCheckListQuestionID(parcel.readString());
        setRules(parcel.readString());
        setRulesValues(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setDeletedBy(parcel.readString());
        setDeletedOn(parcel.readString());
        // Kept last so that it mirrors the final write in writeToParcel.
        setMaximunValue(parcel.readString());
    }

    /**
     * The platform uses createFromParcel to rebuild a rule and newArray to allocate arrays whose
     * slots are null.
     */
    public static final Parcelable.Creator<ChecklistQuesRules> CREATOR = new Parcelable.Creator<ChecklistQuesRules>() {
        @Override
        public ChecklistQuesRules createFromParcel(Parcel source) {
            return new ChecklistQuesRules(source);
        }

        @Override
        public ChecklistQuesRules[] newArray(int size) {
            return new ChecklistQuesRules[size];
        }
    };
}
