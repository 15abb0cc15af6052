/*
 * Holds one CoreValue with its description, tied to a CheckListTaskCoreID, with all fields stored
 * as strings. It is parcelled through writeToParcel, the Parcel constructor and CREATOR. The write
 * and read sequences list the eight fields in the same order, and equality is defined by
 * CheckListTaskCoreMultipleID alone.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListTaskCoreMultiple implements Parcelable {

	private String CheckListTaskCoreMultipleID;
	private String CheckListTaskCoreID;
	private String CoreValue;
	private String CoreValueDescription;
	private String CreatedBy;
	private String CreatedOn;
	private String IsDeleted;
	private String IsUpdated;

	public CheckListTaskCoreMultiple() {
	}

	public String getCheckListTaskCoreID() {
		return CheckListTaskCoreID;
	}

	public void setCheckListTaskCoreID(String checkListTaskCoreID) {
		CheckListTaskCoreID = checkListTaskCoreID;
	}

	public String getCheckListTaskCoreMultipleID() {
		return CheckListTaskCoreMultipleID;
	}

	public void setCheckListTaskCoreMultipleID(String checkListTaskCoreMultipleID) {
		CheckListTaskCoreMultipleID = checkListTaskCoreMultipleID;
	}

	public String getIsUpdated() {
		return IsUpdated;
	}

	public void setIsUpdated(String isUpdated) {
		IsUpdated = isUpdated;
	}

	public String getCoreValue() {
		return CoreValue;
	}

	public void setCoreValue(String coreValue) {
		CoreValue = coreValue;
	}

	public String getCoreValueDescription() {
		return CoreValueDescription;
	}

	public void setCoreValueDescription(String coreValueDescription) {
		CoreValueDescription = coreValueDescription;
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

	public String getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}

	public static Creator<CheckListTaskCoreMultiple> getCREATOR() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getCheckListTaskCoreMultipleID());
		dest.writeString(getCheckListTaskCoreID());
		dest.writeString(getCoreValue());
		dest.writeString(getCoreValueDescription());
		dest.writeString(getCreatedBy());
		dest.writeString(getCreatedOn());		
		dest.writeString(getIsDeleted());
		dest.writeString(getIsUpdated());
	}

	/**
	 * Mirrors writeToParcel position by position: the first string goes to
	 * CheckListTaskCoreMultipleID, the second to CheckListTaskCoreID, and the last to IsUpdated.
	 */
	public CheckListTaskCoreMultiple(Parcel in) {
		setCheckListTaskCoreMultipleID(in.readString());
		setCheckListTaskCoreID(in.readString());
		setCoreValue(in.readString());
		setCoreValueDescription(in.readString());
		setCreatedBy(in.readString());
		setCreatedOn(in.readString());
		setIsDeleted(in.readString());
		setIsUpdated(in.readString());
	
	}

	public static final Creator<CheckListTaskCoreMultiple> CREATOR = new Creator<CheckListTaskCoreMultiple>() {
		@Override
		public CheckListTaskCoreMultiple createFromParcel(Parcel in) {
			return new CheckListTaskCoreMultiple(in);
		}

		@Override
		public CheckListTaskCoreMultiple[] newArray(int size) {
			return new CheckListTaskCoreMultiple[size];
		}
	};

	/**
	 * Only the record's own ID decides equality, so entries with the same ID but a different
	 * CoreValue are equal. This object's ID must be set before comparing because it is
	 * dereferenced directly.
	 */
	@Override
    public boolean equals(Object obj) {
		if (!(obj instanceof CheckListTaskCoreMultiple))
            return false;
		CheckListTaskCoreMultiple b = (CheckListTaskCoreMultiple) obj;
		return getCheckListTaskCoreMultipleID().equals(b.getCheckListTaskCoreMultipleID());
	}

    /**
     * Hashes the ID that equals uses, keeping equal entries in the same hash bucket. A null ID
     * throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return getCheckListTaskCoreMultipleID().hashCode();
    }
}
