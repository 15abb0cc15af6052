/*
 * Holds one signature entry on a checklist: checklist, task and user IDs, the signer's name, date,
 * image URL and flags, plus an in-memory Bitmap of the signature. Sixteen string fields pass
 * through a Parcel in one fixed order, written by writeToParcel and read by the Parcel constructor
 * via CREATOR. The Bitmap is not part of that stream, so a copy rebuilt from a Parcel has a null
 * SignBitmap. Equality and hashing use the signature ID and treat null as a value: two entries
 * that both lack an ID compare equal and hash to 0.
 */
package com.ixbevia.teamkonnect.pojo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistSignatures implements Parcelable {
    private String CheckListSignID;
    private String CheckListID;
    private String TaskID;
    private String UserID;
    private String SignatureImageURL;
    private String SignatureByName;
    private String SignatureDate;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String IsUpdated;
    private String UserType;
    private String IsSignEditFlg;
    private String SignTypeId;

    /**
     * Returns the signature image held in memory; it is never written to or read from the Parcel.
     */
    public Bitmap getSignBitmap() {
        return SignBitmap;
    }

    public void setSignBitmap(Bitmap signBitmap) {
        this.SignBitmap = signBitmap;
    }

    /**
     * Kept out of the Parcel format, so the image stays with this instance and does not carry over
     * to a copy rebuilt from a Parcel.
     */
    private Bitmap SignBitmap;

    public String getCheckListSignID() {
        return CheckListSignID;
    }

    public void setCheckListSignID(String checkListSignID) {
        this.CheckListSignID = checkListSignID;
    }

    public String getCheckListID() {
        return CheckListID;
    }

    public void setCheckListID(String checkListID) {
        this.CheckListID = checkListID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        this.TaskID = taskID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getSignatureImageURL() {
        return SignatureImageURL;
    }

    public void setSignatureImageURL(String signatureImageURL) {
        this.SignatureImageURL = signatureImageURL;
    }

    public String getSignatureByName() {
        return SignatureByName;
    }

    public void setSignatureByName(String signatureByName) {
        this.SignatureByName = signatureByName;
    }

    public String getSignatureDate() {
        return SignatureDate;
    }

    public void setSignatureDate(String signatureDate) {
        this.SignatureDate = signatureDate;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.ModifiedOn = modifiedOn;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.IsUpdated = isUpdated;
    }

    public static Creator<ChecklistSignatures> getCREATOR() {
        return CREATOR;
    }

    /**
     * The Parcel framework looks this up by name. createFromParcel runs the Parcel constructor,
     * and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ChecklistSignatures> CREATOR = new Parcelable.Creator<ChecklistSignatures>() {

        public ChecklistSignatures createFromParcel(Parcel in) {
            return new ChecklistSignatures(in);
        }

        public ChecklistSignatures[] newArray(int size) {
            return new ChecklistSignatures[size];
        }
    };

    /**
     * Leaves every field, the Bitmap included, null until the setters are called.
     */
    public ChecklistSignatures() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The last three writes are IsSignEditFlg, UserType and SignTypeId, in that order, which
     * differs from the order their fields are declared. The Parcel constructor reads them in this
     * same sequence, and it is this sequence, not declaration order, that must be kept. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getCheckListSignID());
        dest.writeString(this.getCheckListID());
        dest.writeString(this.getTaskID());
        dest.writeString(this.getUserID());
        dest.writeString(this.getSignatureImageURL());
        dest.writeString(this.getSignatureByName());
        dest.writeString(this.getSignatureDate());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getIsUpdated());
        dest.writeString(this.getIsSignEditFlg());
        dest.writeString(this.getUserType());
        dest.writeString(this.getSignTypeId());
    }

    /**
     * Mirrors writeToParcel string by string. SignBitmap stays null because nothing for it is in
     * the stream.
     */
    public ChecklistSignatures(Parcel parcel) {
        this.setCheckListSignID(parcel.readString());
        this.setCheckListID(parcel.readString());
        this.setTaskID(parcel.readString());
        this.setUserID(parcel.readString());
        this.setSignatureImageURL(parcel.readString());
        this.setSignatureByName(parcel.readString());
        this.setSignatureDate(parcel.readString());
        this.setIsDeleted(parcel.readString());
        this.setCreatedBy(parcel.readString());
        this.setCreatedOn(parcel.readString());
        this.setModifiedBy(parcel.readString());
        this.setModifiedOn(parcel.readString());
        this.setIsUpdated(parcel.readString());
        this.setIsSignEditFlg(parcel.readString());
        this.setUserType(parcel.readString());
        this.setSignTypeId(parcel.readString());
    }

    /**
     * Compares signature IDs with null handled on both sides: null equals null, null never equals
     * a non-null ID, and other types give false.
     */
    @Override
    public boolean equals(Object other) {
        if(other instanceof ChecklistSignatures) {
            return(this.getCheckListSignID() == null ? ((ChecklistSignatures)other).getCheckListSignID() == null : this.getCheckListSignID().equals(((ChecklistSignatures)other).getCheckListSignID()));
        } else {
            return(false);
        }
    }

    /**
     * Returns 0 for a null ID so that entries equal under equals, including two with null IDs,
     * share a hash code.
     */
    @Override
    public int hashCode() {
        return(this.getCheckListSignID() == null ? 0 : this.getCheckListSignID().hashCode());
    }

    /**
     * UserType, IsSignEditFlg and SignTypeId have their accessors after hashCode, but all three
     * are still part of the Parcel format.
     */
    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        this.UserType = userType;
    }

    public String getIsSignEditFlg() {
        return IsSignEditFlg;
    }

    public void setIsSignEditFlg(String isSignEditFlg) {
        this.IsSignEditFlg = isSignEditFlg;
    }

    public String getSignTypeId() {
        return SignTypeId;
    }

    public void setSignTypeId(String signTypeId) {
        this.SignTypeId = signTypeId;
    }
}
