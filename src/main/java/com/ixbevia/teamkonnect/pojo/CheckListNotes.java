/*
 * Models one checklist note as string fields, parcelled by writeToParcel and rebuilt through
 * CREATOR and the Parcel constructor in matching order. equals and hashCode look only at
 * CheckListNotesID. Two notes with that ID are therefore interchangeable in sets, maps and list
 * lookups.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListNotes implements Parcelable {

	private String CheckListNotesID;
	private String CheckListID;
	private String Notes;
	private String IsDeleted;
	private String CreatedBy;
	private String CreatedOn;
	private String ModifiedOn;
	private String ModifiedBy;
	private String UserName;

	public CheckListNotes() {
	}

	public String getModifiedOn() {
		return ModifiedOn;
	}

	public void setModifiedOn(String modifiedOn) {
		ModifiedOn = modifiedOn;
	}

	public String getCheckListNotesID() {
		return CheckListNotesID;
	}

	public void setCheckListNotesID(String checkListNotesID) {
		CheckListNotesID = checkListNotesID;
	}

	public String getCheckListID() {
		return CheckListID;
	}

	public void setCheckListID(String checkListID) {
		CheckListID = checkListID;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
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

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public static Creator<CheckListNotes> getCREATOR() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ModifiedBy before ModifiedOn, the reverse of their declaration order. The Parcel
	 * constructor follows the same sequence, and that shared sequence is what keeps the nine
	 * strings in their slots.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getCheckListNotesID());
		dest.writeString(getCheckListID());
		dest.writeString(getNotes());
		dest.writeString(getIsDeleted());
		dest.writeString(getCreatedBy());
		dest.writeString(getCreatedOn());
		dest.writeString(getModifiedBy());
		dest.writeString(getModifiedOn());
		dest.writeString(getUserName());
	}

	/**
	 * Reads the nine strings by position: the seventh goes to ModifiedBy and the eighth to
	 * ModifiedOn, matching writeToParcel.
	 */
	public CheckListNotes(Parcel in) {
		setCheckListNotesID(in.readString());
		setCheckListID(in.readString());
		setNotes(in.readString());
		setIsDeleted(in.readString());
		setCreatedBy(in.readString());
		setCreatedOn(in.readString());
		setModifiedBy(in.readString());
		setModifiedOn(in.readString());
		setUserName(in.readString());
	}

	public static final Creator<CheckListNotes> CREATOR = new Creator<CheckListNotes>() {
		@Override
		public CheckListNotes createFromParcel(Parcel in) {
			return new CheckListNotes(in);
		}

		@Override
		public CheckListNotes[] newArray(int size) {
			return new CheckListNotes[size];
		}
	};

	/**
	 * Null and any argument that is not a CheckListNotes return false. For a match only the IDs
	 * are compared, and this note's ID must be non-null because its equals is called directly.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CheckListNotes))
			return false;
		CheckListNotes b = (CheckListNotes) obj;
		return getCheckListNotesID().equals(b.getCheckListNotesID());
	}

	/**
	 * Uses the same ID as equals, so equal notes share a hash.
	 */
	@Override
	public int hashCode() {
		return getCheckListNotesID().hashCode();
	}
}
