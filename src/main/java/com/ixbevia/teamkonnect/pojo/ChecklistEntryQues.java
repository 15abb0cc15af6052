/*
 * Holds one question of a checklist entry: its text and answer, mandatory flags, photo and comment
 * values, rule and visibility strings, header details, and lists of single-select options,
 * multi-select options and validation rules. Instances travel between Android components as
 * Parcelables: writeToParcel writes 36 strings with three typed lists at fixed points, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. The lists are
 * rebuilt with CommonClass.CREATOR and ValidationRules.CREATOR. equals and hashCode look only at
 * CLEntryQuestionID, so two instances with the same ID but different answers count as the same
 * question in collections.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class ChecklistEntryQues implements Parcelable {

    /**
     * All of these are Strings, including the flags and row numbers, and each is null until set.
     * The parcel order is set by writeToParcel, not by this declaration order; for example,
     * AnswerId is declared next to Answer but written near the end.
     */
    private String CLEntryQuestionID, CheckListEntryID, CheckListHeaderID, CheckListQuestionID, RowNo, CheckListQuestion,
            Answer, AnswerIsMandatory,AnswerId, PhotoLocation, PhotoIsMandatory, EntryComments, CommentIsMandatory, IsFlag,
            CheckListRulesID, IsHidden, IsDeleted, CreatedBy, CreatedOn, ModifiedBy, ModifiedOn, IsUpdated, MultiSelectId, SingleSelectId,
            TempPhotoLocation, Visible, RulesVaue, ChecklistEntryHeaderID, ChecklistHeaderName, ChecklistHeaderRowNo,
            QuestionControlTypeID,CheckListFieldID;

    /**
     * Option lists for the selection controls. Through a parcel, writeTypedList writes a null list
     * as a marker and createTypedArrayList turns that marker back into null. Otherwise the list
     * comes back as a new ArrayList of newly created elements.
     */
    private ArrayList<CommonClass> LstSingleSelection, LstMultiSelection;
    /**
     * Written last in the parcel and read last by the Parcel constructor.
     */
    private ArrayList<ValidationRules> LstValidationRules;

    /**
     * In a multi-variable declaration the initializer binds only to the last name. So only
     * IsQuesSignatureAvailable starts as an empty string, while FieldDate, FieldTime and datetype
     * start as null like the other fields.
     */
    private String FieldDate,FieldTime,datetype,IsQuesSignatureAvailable =  "";

    public String getIsQuesSignatureAvailable() {
        return IsQuesSignatureAvailable;
    }

    public void setIsQuesSignatureAvailable(String isQuesSignatureAvailable) {
        IsQuesSignatureAvailable = isQuesSignatureAvailable;
    }

    public ArrayList<ValidationRules> getLstValidationRules() {
        return LstValidationRules;
    }

    public void setLstValidationRules(ArrayList<ValidationRules> lstValidationRules) {
        LstValidationRules = lstValidationRules;
    }

    public ChecklistEntryQues() {
    }

    public String getCLEntryQuestionID() {
        return CLEntryQuestionID;
    }

    public void setCLEntryQuestionID(String CLEntryQuestionID) {
        this.CLEntryQuestionID = CLEntryQuestionID;
    }

    public String getCheckListEntryID() {
        return CheckListEntryID;
    }

    public void setCheckListEntryID(String checkListEntryID) {
        CheckListEntryID = checkListEntryID;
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

    public String getRowNo() {
        return RowNo;
    }

    public void setRowNo(String rowNo) {
        RowNo = rowNo;
    }

    public String getCheckListQuestion() {
        return CheckListQuestion;
    }

    public void setCheckListQuestion(String checkListQuestion) {
        CheckListQuestion = checkListQuestion;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getAnswerIsMandatory() {
        return AnswerIsMandatory;
    }

    public void setAnswerIsMandatory(String answerIsMandatory) {
        AnswerIsMandatory = answerIsMandatory;
    }

    public String getPhotoLocation() {
        return PhotoLocation;
    }

    public void setPhotoLocation(String photoLocation) {
        PhotoLocation = photoLocation;
    }

    public String getPhotoIsMandatory() {
        return PhotoIsMandatory;
    }

    public void setPhotoIsMandatory(String photoIsMandatory) {
        PhotoIsMandatory = photoIsMandatory;
    }

    public String getEntryComments() {
        return EntryComments;
    }

    public void setEntryComments(String entryComments) {
        EntryComments = entryComments;
    }

    public String getCommentIsMandatory() {
        return CommentIsMandatory;
    }

    public void setCommentIsMandatory(String commentIsMandatory) {
        CommentIsMandatory = commentIsMandatory;
    }

    public String getIsFlag() {
        return IsFlag;
    }

    public void setIsFlag(String isFlag) {
        IsFlag = isFlag;
    }

    public String getCheckListRulesID() {
        return CheckListRulesID;
    }

    public void setCheckListRulesID(String checkListRulesID) {
        CheckListRulesID = checkListRulesID;
    }

    public String getIsHidden() {
        return IsHidden;
    }

    public void setIsHidden(String isHidden) {
        IsHidden = isHidden;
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

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getTempPhotoLocation() {
        return TempPhotoLocation;
    }

    public void setTempPhotoLocation(String tempPhotoLocation) {
        TempPhotoLocation = tempPhotoLocation;
    }

    public String getVisible() {
        return Visible;
    }

    public void setVisible(String visible) {
        Visible = visible;
    }

    public String getChecklistEntryHeaderID() {
        return ChecklistEntryHeaderID;
    }

    public void setChecklistEntryHeaderID(String checklistEntryHeaderID) {
        ChecklistEntryHeaderID = checklistEntryHeaderID;
    }

    public String getRulesVaue() {
        return RulesVaue;
    }

    public void setRulesVaue(String rulesVaue) {
        RulesVaue = rulesVaue;
    }

    public String getChecklistHeaderName() {
        return ChecklistHeaderName;
    }

    public void setChecklistHeaderName(String checklistHeaderName) {
        ChecklistHeaderName = checklistHeaderName;
    }

    public String getChecklistHeaderRowNo() {
        return ChecklistHeaderRowNo;
    }

    public void setChecklistHeaderRowNo(String checklistHeaderRowNo) {
        ChecklistHeaderRowNo = checklistHeaderRowNo;
    }

    public String getQuestionControlTypeID() {
        return QuestionControlTypeID;
    }

    public void setQuestionControlTypeID(String questionControlTypeID) {
        QuestionControlTypeID = questionControlTypeID;
    }

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        CheckListFieldID = checkListFieldID;
    }

    public ArrayList<CommonClass> getLstSingleSelection() {
        return LstSingleSelection;
    }

    public void setLstSingleSelection(ArrayList<CommonClass> lstSingleSelection) {
        LstSingleSelection = lstSingleSelection;
    }

    public String getSingleSelectId() {
        return SingleSelectId;
    }

    public void setSingleSelectId(String singleSelectId) {
        SingleSelectId = singleSelectId;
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

    public String getDatetype() {
        return datetype;
    }

    public void setDatetype(String datetype) {
        this.datetype = datetype;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    /**
     * Returns the same static CREATOR that Android finds by field name.
     */
    public static Creator<ChecklistEntryQues> getCreator() {
        return CREATOR;
    }

    /**
     * Android needs this field to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of null slots.
     */
    public static final Creator<ChecklistEntryQues> CREATOR = new Creator<ChecklistEntryQues>() {
        @Override
        public ChecklistEntryQues createFromParcel(Parcel source) {
            return new ChecklistEntryQues(source);
        }

        @Override
        public ChecklistEntryQues[] newArray(int size) {
            return new ChecklistEntryQues[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings and typed lists of Parcelables are written, with no file
        // descriptors.
        return 0;
    }

    /**
     * The order of writes defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCLEntryQuestionID());
        dest.writeString(getCheckListEntryID());
        dest.writeString(getCheckListHeaderID());
        dest.writeString(getCheckListQuestionID());
        dest.writeString(getRowNo());
        dest.writeString(getCheckListQuestion());
        dest.writeString(getAnswer());
        dest.writeString(getAnswerIsMandatory());
        dest.writeString(getPhotoLocation());
        dest.writeString(getPhotoIsMandatory());
        dest.writeString(getEntryComments());
        dest.writeString(getCommentIsMandatory());
        dest.writeString(getIsFlag());
        dest.writeString(getCheckListRulesID());
        dest.writeString(getIsHidden());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getIsUpdated());
        dest.writeString(getTempPhotoLocation());
        dest.writeString(getVisible());
        dest.writeString(getChecklistEntryHeaderID());
        dest.writeString(getRulesVaue());
        dest.writeString(getChecklistHeaderName());
        dest.writeString(getChecklistHeaderRowNo());
        dest.writeString(getQuestionControlTypeID());
        // The single-select list sits between QuestionControlTypeID and FieldDate, so the
        // constructor must call createTypedArrayList at this same point. writeTypedList writes
        // each element through that element's own writeToParcel.
        dest.writeTypedList(getLstSingleSelection());
        dest.writeString(getFieldDate());
        dest.writeString(getFieldTime());
        // Written after FieldTime, so it comes from the parcel as whatever was set, possibly null,
        // and not the empty-string default.
        dest.writeString(getIsQuesSignatureAvailable());
        dest.writeString(getAnswerId());
        dest.writeString(getMultiSelectId());
        dest.writeString(getSingleSelectId());
        dest.writeString(getCheckListFieldID());
        dest.writeString(getDatetype());
        // The multi-select list and then the validation rules end the parcel; adding fields after
        // them needs matching reads after the last createTypedArrayList.
        dest.writeTypedList(getLstMultiSelection());
        dest.writeTypedList(getLstValidationRules());
    }

    /**
     * Reads in the same order writeToParcel wrote. Each value goes through its setter, except the
     * three lists, which are assigned directly to the same effect.
     */
    public ChecklistEntryQues(Parcel src) {
        setCLEntryQuestionID(src.readString());
        setCheckListEntryID(src.readString());
        setCheckListHeaderID(src.readString());
        setCheckListQuestionID(src.readString());
        setRowNo(src.readString());
        setCheckListQuestion(src.readString());
        setAnswer(src.readString());
        setAnswerIsMandatory(src.readString());
        setPhotoLocation(src.readString());
        setPhotoIsMandatory(src.readString());
        setEntryComments(src.readString());
        setCommentIsMandatory(src.readString());
        setIsFlag(src.readString());
        setCheckListRulesID(src.readString());
        setIsHidden(src.readString());
        setIsDeleted(src.readString());
        setCreatedBy(src.readString());
        setCreatedOn(src.readString());
        setModifiedBy(src.readString());
        setModifiedOn(src.readString());
        setIsUpdated(src.readString());
        setTempPhotoLocation(src.readString());
        setVisible(src.readString());
        setChecklistEntryHeaderID(src.readString());
        setRulesVaue(src.readString());
        setChecklistHeaderName(src.readString());
        setChecklistHeaderRowNo(src.readString());
        setQuestionControlTypeID(src.readString());
        // Must come right after QuestionControlTypeID and before FieldDate, mirroring where
        // writeTypedList wrote the single-select list.
        LstSingleSelection = src.createTypedArrayList(CommonClass.CREATOR);
        setFieldDate(src.readString());
        setFieldTime(src.readString());
        setIsQuesSignatureAvailable(src.readString());
        setAnswerId(src.readString());
        setMultiSelectId(src.readString());
        setSingleSelectId(src.readString());
        setCheckListFieldID(src.readString());
        setDatetype(src.readString());
        LstMultiSelection = src.createTypedArrayList(CommonClass.CREATOR);
        // The CREATOR passed must match the element type that was written. Using
        // CommonClass.CREATOR here would misread the ValidationRules data.
        LstValidationRules = src.createTypedArrayList(ValidationRules.CREATOR);
    }

    @Override
    public boolean equals(Object obj) {
        // CLEntryQuestionID is the only field compared, and it must be non-null on this instance
        // before equals is called. If the other object's ID is null, the result is false, and any
        // non-ChecklistEntryQues argument, including null, also gives false. For example, two
        // questions with ID "Q1" but different answers are equal, so contains or indexOf finds
        // either one.
        return obj instanceof ChecklistEntryQues ? this.getCLEntryQuestionID().equals(((ChecklistEntryQues) obj).getCLEntryQuestionID()) : false;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal questions hash alike. It has the same
        // non-null precondition on CLEntryQuestionID.
        return getCLEntryQuestionID().hashCode();
    }
}
