/*
 * Models one checklist field: its label and type, its flag strings, the captured core value, a
 * date and time, and two lists of selectable options. To cross component boundaries it is written
 * to a Parcel as 23 strings and two typed lists in one fixed sequence. The Parcel constructor
 * consumes them in that same sequence and rebuilds the lists through CommonClass.CREATOR. Equality
 * and hashing use only the checklist field ID, so lists and sets treat fields with the same ID as
 * the same item.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class ChecklistFields implements Parcelable {
    private String CheckListFieldID;
    private String CheckListID;
    private String FieldLabel;
    private String FieldTypeID;
    private String FieldDescription;
    private String IsMandatory;
    private String RowNo;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String CoreId;
    private String CoreValue;
    private String DataTypeId;
    private String IsEditable;
    private String datetype;
    private String SingleSelectId;
    /**
     * Options for single selection, kept alongside SingleSelectId. Each element is parcelled
     * through CommonClass's own Parcelable code.
     */
    private ArrayList<CommonClass> LstSingleSelection;
    private String MultiSelectId;
    /**
     * Options for multiple selection, kept alongside MultiSelectId and parcelled the same way as
     * the single-selection list.
     */
    private ArrayList<CommonClass> LstMultiSelection;
    private String FieldDate;
    private String FieldTime;
    private String IsQuestion;
    private String IsNowDate;

    public String getIsNowDate() {
        return IsNowDate;
    }

    public void setIsNowDate(String isNowDate) {
        IsNowDate = isNowDate;
    }

    /**
     * Creates an empty field with every member null, including both option lists, until setters
     * are called.
     */
    public ChecklistFields() {
    }

    public String getIsQuestion() {
        return IsQuestion;
    }

    public void setIsQuestion(String isQuestion) {
        IsQuestion = isQuestion;
    }

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        CheckListFieldID = checkListFieldID;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        RowNo = rowNo;
    }

    public String getIsMandatory() {
        return IsMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        IsMandatory = isMandatory;
    }

    public String getFieldTypeID() {
        return FieldTypeID;
    }

    public void setFieldTypeID(String fieldTypeID) {
        FieldTypeID = fieldTypeID;
    }

    public String getFieldLabel() {
        return FieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        FieldLabel = fieldLabel;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getFieldDescription() {
        return FieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        FieldDescription = fieldDescription;
    }

    public String getCoreValue() {
        return CoreValue;
    }

    public void setCoreValue(String coreValue) {
        CoreValue = coreValue;
    }

    public String getDataTypeId() {
        return DataTypeId;
    }

    public void setDataTypeId(String dataTypeId) {
        DataTypeId = dataTypeId;
    }

    public String getIsEditable() {
        return IsEditable;
    }

    public void setIsEditable(String isEditable) {
        IsEditable = isEditable;
    }

    public String getDatetype() {
        return datetype;
    }

    public void setDatetype(String datetype) {
        this.datetype = datetype;
    }

    public String getSingleSelectId() {
        return SingleSelectId;
    }

    public void setSingleSelectId(String singleSelectId) {
        SingleSelectId = singleSelectId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing options through it changes
     * this field.
     */
    public ArrayList<CommonClass> getLstSingleSelection() {
        return LstSingleSelection;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show up in
     * this field.
     */
    public void setLstSingleSelection(ArrayList<CommonClass> lstSingleSelection) {
        LstSingleSelection = lstSingleSelection;
    }

    public String getMultiSelectId() {
        return MultiSelectId;
    }

    public void setMultiSelectId(String multiSelectId) {
        MultiSelectId = multiSelectId;
    }

    public ArrayList<CommonClass> getLstMultiSelection() {
        return LstMultiSelection;
    }

    public void setLstMultiSelection(ArrayList<CommonClass> lstMultiSelection) {
        LstMultiSelection = lstMultiSelection;
    }

    public String getFieldDate() {
        return FieldDate;
    }

    public void setFieldDate(String fieldDate) {
        FieldDate = fieldDate;
    }

    public String getFieldTime() {
        return FieldTime;
    }

    public void setFieldTime(String fieldTime) {
        FieldTime = fieldTime;
    }

    public String getCoreId() {
        return CoreId;
    }

    public void setCoreId(String coreId) {
        CoreId = coreId;
    }


    /**
     * Static accessor returning the CREATOR field declared further down.
     */
    public static Creator<ChecklistFields> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because the parcel holds strings and CommonClass elements only, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 strings, the single-selection list, MultiSelectId, the multi-selection list, then
     * four more strings. writeTypedList records the element count before the elements, so a null
     * list reads back as null and an empty list reads back as an empty ArrayList.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getCheckListFieldID());
        parcel.writeString(getCheckListID());
        parcel.writeString(getFieldLabel());
        parcel.writeString(getFieldTypeID());
        parcel.writeString(getFieldDescription());
        parcel.writeString(getIsMandatory());
        parcel.writeString(getRowNo());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getCoreId());
        parcel.writeString(getCoreValue());
        parcel.writeString(getDataTypeId());
        parcel.writeString(getIsEditable());
        parcel.writeString(getDatetype());
        parcel.writeString(getSingleSelectId());
        // This list sits between SingleSelectId and MultiSelectId. Moving it in only one of the
        // two methods makes the reader take list data for strings.
        parcel.writeTypedList(getLstSingleSelection());
        parcel.writeString(getMultiSelectId());
        parcel.writeTypedList(getLstMultiSelection());
        parcel.writeString(getFieldDate());
        parcel.writeString(getFieldTime());
        parcel.writeString(getIsQuestion());
        parcel.writeString(getIsNowDate());
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order. Any new member must be added
     * at the matching position in both methods, or every value after it lands in the wrong field.
     */
    public ChecklistFields(Parcel parcel) {
        setCheckListFieldID(parcel.readString());
        setCheckListID(parcel.readString());
        setFieldLabel(parcel.readString());
        setFieldTypeID(parcel.readString());
        setFieldDescription(parcel.readString());
        setIsMandatory(parcel.readString());
        setRowNo(parcel.readString());
        setIsDeleted(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setCoreId(parcel.readString());
        setCoreValue(parcel.readString());
        setDataTypeId(parcel.readString());
        setIsEditable(parcel.readString());
        setDatetype(parcel.readString());
        setSingleSelectId(parcel.readString());
        // createTypedArrayList builds a fresh ArrayList from the parcel, so the rebuilt field
        // never shares option lists with the object that was written.
        setLstSingleSelection(parcel.createTypedArrayList(CommonClass.CREATOR));
        setMultiSelectId(parcel.readString());
        // The multi-selection list is restored after MultiSelectId, matching its position in
        // writeToParcel.
        setLstMultiSelection(parcel.createTypedArrayList(CommonClass.CREATOR));
        setFieldDate(parcel.readString());
        setFieldTime(parcel.readString());
        setIsQuestion(parcel.readString());
        // IsNowDate is the last value read, just as it is the last one written.
        setIsNowDate(parcel.readString());

    }

    /**
     * Hands the Parcel constructor to the platform and allocates arrays of null slots for typed
     * array reads.
     */
    public static final Parcelable.Creator<ChecklistFields> CREATOR = new Parcelable.Creator<ChecklistFields>() {
        @Override
        public ChecklistFields createFromParcel(Parcel source) {
            return new ChecklistFields(source);
        }

        @Override
        public ChecklistFields[] newArray(int size) {
            return new ChecklistFields[size];
        }
    };

    /**
     * Equal when checklist field IDs match: two fields with ID "40" but different labels or values
     * are equal. A non-matching type gives false, and a null ID on this object throws
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ChecklistFields) {
            ChecklistFields c = (ChecklistFields) obj;
            return getCheckListFieldID().equals(c.getCheckListFieldID());
        } else {
            return false;
        }
    }

    /**
     * Hashes the checklist field ID so that hashing agrees with equals. It needs that ID to be
     * non-null.
     */
    @Override
    public int hashCode() {
        return getCheckListFieldID().hashCode();
    }
}
