/*
 * Holds one captured signature for a checklist question. It keeps the IDs that tie it to a
 * checklist, task, entry question and question, plus an image URL, audit strings, an IsUpdated
 * string, an int isSaved, a signer name and an in-memory Bitmap. writeToParcel and the Parcel
 * constructor, which CREATOR calls, share one fixed order of strings with a single int. The Bitmap
 * is never parcelled, so a rebuilt instance has a null SignBitmap. Equality is keyed by
 * ChecklistEntryQuesSignID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistEntryQuestionSignatures implements Parcelable {

    /**
     * Only IsDeleted has an initializer, "0", and it holds only for instances made with the no-arg
     * constructor. The Parcel constructor overwrites it with whatever string was written,
     * including null.
     */
    private String ChecklistEntryQuesSignID, CheckListID, TaskID, CheckListEntryQuesID, CheckListQuestionID, IsDeleted = "0", CreatedBy, ModifiedBy, ModifiedOn, CreatedOn, SignatureImageURL;
    private String IsUpdated;
    /**
     * A primitive int that reads 0 until set. It is the only int in the parcel, placed between
     * ModifiedOn and SignatureName.
     */
    private int isSaved;

    private String SignatureName;
    /**
     * Held in memory only. writeToParcel skips it, so it does not survive passing through a Parcel
     * and has to be set again or reloaded, for example from SignatureImageURL.
     */
    private Bitmap SignBitmap;


    public int getIsSaved() {
        return isSaved;
    }

    public void setIsSaved(int isSaved) {
        this.isSaved = isSaved;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    public String getSignatureName() {
        return SignatureName;
    }

    public void setSignatureName(String signatureName) {
        SignatureName = signatureName;
    }

    public Bitmap getSignBitmap() {
        return SignBitmap;
    }

    public void setSignBitmap(Bitmap signBitmap) {
        SignBitmap = signBitmap;
    }

    public String getChecklistEntryQuesSignID() {
        return ChecklistEntryQuesSignID;
    }

    public void setChecklistEntryQuesSignID(String checklistEntryQuesSignID) {
        ChecklistEntryQuesSignID = checklistEntryQuesSignID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        CheckListID = checkListID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getCheckListEntryQuesID() {
        return CheckListEntryQuesID;
    }

    public void setCheckListEntryQuesID(String checkListEntryQuesID) {
        CheckListEntryQuesID = checkListEntryQuesID;
    }

    public String getCheckListQuestionID() {
        return CheckListQuestionID;
    }

    public void setCheckListQuestionID(String checkListQuestionID) {
        CheckListQuestionID = checkListQuestionID;
    }

    public String getSignatureImageURL() {
        return SignatureImageURL;
    }

    public void setSignatureImageURL(String signatureImageURL) {
        SignatureImageURL = signatureImageURL;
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

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written; the Bitmap, which is not parcelled,
        // does not affect this.
        return 0;
    }

    /**
     * Android needs this public static field to rebuild instances. createFromParcel uses the
     * Parcel constructor, and newArray returns null-filled arrays.
     */
    public static final Creator<ChecklistEntryQuestionSignatures> CREATOR = new Creator<ChecklistEntryQuestionSignatures>() {
        @Override
        public ChecklistEntryQuestionSignatures createFromParcel(Parcel source) {
            return new ChecklistEntryQuestionSignatures(source);
        }

        @Override
        public ChecklistEntryQuestionSignatures[] newArray(int size) {
            return new ChecklistEntryQuestionSignatures[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is eleven strings, then isSaved as an int, then SignatureName and
        // IsUpdated. The Parcel constructor reads in this same order, so any change must be made
        // in both places or later fields will be misread.
        dest.writeString(getChecklistEntryQuesSignID());
        dest.writeString(getCheckListID());
        dest.writeString(getTaskID());
        dest.writeString(getCheckListEntryQuesID());
        dest.writeString(getCheckListQuestionID());
        dest.writeString(getSignatureImageURL());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        // The single int write; its position must match the readInt in the Parcel constructor.
        dest.writeInt(getIsSaved());
        dest.writeString(getSignatureName());
        dest.writeString(getIsUpdated());
    }

    /**
     * Leaves IsDeleted at "0", isSaved at 0 and every other field null.
     */
    public ChecklistEntryQuestionSignatures() {
    }

    /**
     * Reads values back in writeToParcel's order. SignBitmap is not read, so it stays null.
     */
    public ChecklistEntryQuestionSignatures(Parcel src) {
        setChecklistEntryQuesSignID(src.readString());
        setCheckListID(src.readString());
        setTaskID(src.readString());
        setCheckListEntryQuesID(src.readString());
        setCheckListQuestionID(src.readString());
        setSignatureImageURL(src.readString());
        setIsDeleted(src.readString());
        setCreatedBy(src.readString());
        setCreatedOn(src.readString());
        setModifiedBy(src.readString());
        setModifiedOn(src.readString());
        setIsSaved(src.readInt());
        setSignatureName(src.readString());
        setIsUpdated(src.readString());
    }

    /**
     * Equality ignores every field except ChecklistEntryQuesSignID. An instance whose ID is null
     * equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (getChecklistEntryQuesSignID() == null) {
            return this == obj;
        }
        // With a non-null ID, an object of another type gives false, and so does a signature whose
        // ID is null, because String.equals(null) is false.
        return obj instanceof ChecklistEntryQuestionSignatures ? this.getChecklistEntryQuesSignID().equals(((ChecklistEntryQuestionSignatures) obj).getChecklistEntryQuesSignID()) : false;
    }

    /**
     * Uses the same key as equals and falls back to the identity hash when the ID is null.
     */
    @Override
    public int hashCode() {
        return getChecklistEntryQuesSignID() == null ? System.identityHashCode(this) : getChecklistEntryQuesSignID().hashCode();
    }
}
