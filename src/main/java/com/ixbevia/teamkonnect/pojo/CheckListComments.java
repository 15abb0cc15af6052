/*
 * Models one checklist comment as string fields and moves it between Android components through
 * Parcel. CREATOR rebuilds it via the Parcel constructor, which reads in the same order
 * writeToParcel used. Identity rests only on CheckListCommentsID: equals and hashCode ignore every
 * other field. Collections therefore treat two copies with the same ID as the same comment, even
 * if their text or dates differ.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckListComments implements Parcelable {

	private String CheckListCommentsID;
	private String CheckListID;
	private String Comments;
	private String TaskID;
	private String IsDeleted;
	private String CreatedBy;
	private String CreatedOn;
	private String ModifiedBy;
	private String ModifiedOn;
	private String IsUpdated;

	/**
	 * UserName is parcelled last, after IsUpdated, as the eleventh string.
	 */
	private String UserName;

	public CheckListComments() {
	}

	public String getCheckListCommentsID() {
		return CheckListCommentsID;
	}

	public void setCheckListCommentsID(String checkListCommentsID) {
		CheckListCommentsID = checkListCommentsID;
	}

	public String getCheckListID() {
		return CheckListID;
	}

	public void setCheckListID(String checkListID) {
		CheckListID = checkListID;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
	}

	public String getTaskID() {
		return TaskID;
	}

	public void setTaskID(String taskID) {
		TaskID = taskID;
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

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public static Creator<CheckListComments> getCREATOR() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Eleven strings go out in this order, and the Parcel constructor reads them back by position,
	 * so the two lists must change together. Null fields round-trip as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getCheckListCommentsID());
		dest.writeString(getCheckListID());
		dest.writeString(getComments());
		dest.writeString(getTaskID());
		dest.writeString(getIsDeleted());
		dest.writeString(getCreatedBy());
		dest.writeString(getCreatedOn());
		dest.writeString(getModifiedBy());
		dest.writeString(getModifiedOn());
		dest.writeString(getIsUpdated());
		dest.writeString(getUserName());
	}

	public CheckListComments(Parcel in) {
		setCheckListCommentsID(in.readString());
		setCheckListID(in.readString());
		setComments(in.readString());
		setTaskID(in.readString());
		setIsDeleted(in.readString());
		setCreatedBy(in.readString());
		setCreatedOn(in.readString());
		setModifiedBy(in.readString());
		setModifiedOn(in.readString());
		setIsUpdated(in.readString());
		setUserName(in.readString());
	}

	public static final Creator<CheckListComments> CREATOR = new Creator<CheckListComments>() {
		@Override
		public CheckListComments createFromParcel(Parcel in) {
			return new CheckListComments(in);
		}

		@Override
		public CheckListComments[] newArray(int size) {
			return new CheckListComments[size];
		}
	};

	/**
	 * Any object that is not a CheckListComments, including null, compares unequal. Otherwise only
	 * the IDs are compared, and this object's ID is dereferenced directly, so it must be non-null
	 * before comparing.
	 */
	@Override
    public boolean equals(Object obj) {
		if (!(obj instanceof CheckListComments))
            return false;
		CheckListComments b = (CheckListComments) obj;
		return getCheckListCommentsID().equals(b.getCheckListCommentsID());
	}

    /**
     * Hashes the same ID that equals compares, keeping the two consistent for HashSet and HashMap.
     * As in equals, a null ID throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return getCheckListCommentsID().hashCode();
    }
}
