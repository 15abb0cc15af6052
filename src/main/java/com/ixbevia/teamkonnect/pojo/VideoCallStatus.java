/*
 * Holds one video call status entry, with an ID, a description and a sort order plus audit columns
 * and a deleted flag, all as strings. It is built empty and filled by setters, or rebuilt from a
 * Parcel, where writeToParcel and the Parcel constructor move the eight fields in one fixed order.
 * ModifedOn is the name used for the modification time in the field, its accessors and both Parcel
 * methods.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCallStatus implements Parcelable {

	private String VideoCallStatusId;

	private String VideoCallStatusDescription;

	/**
	 * SortOrder is a string, so ordering by it as text places "10" before "2"; numeric sorting
	 * must parse it first.
	 */
	private String SortOrder;

	private String CreatedOn;

	private String CreatedBy;

	private String ModifiedBy;

	private String ModifedOn;

	private String IsDeleted;

	public VideoCallStatus() {

	}

	public String getVideoCallStatusId() {
		return (VideoCallStatusId);
	}

	public void setVideoCallStatusId(String _videocallstatusid) {
		VideoCallStatusId = _videocallstatusid;
	}


	public String getVideoCallStatusDescription() {
		return (VideoCallStatusDescription);
	}

	public void setVideoCallStatusDescription(String _videocallstatusdescription) {
		VideoCallStatusDescription = _videocallstatusdescription;
	}


	public String getSortOrder() {
		return (SortOrder);
	}

	public void setSortOrder(String _sortorder) {
		SortOrder = _sortorder;
	}


	public String getCreatedOn() {
		return (CreatedOn);
	}

	public void setCreatedOn(String _createdon) {
		CreatedOn = _createdon;
	}


	public String getCreatedBy() {
		return (CreatedBy);
	}

	public void setCreatedBy(String _createdby) {
		CreatedBy = _createdby;
	}


	public String getModifiedBy() {
		return (ModifiedBy);
	}

	public void setModifiedBy(String _modifiedby) {
		ModifiedBy = _modifiedby;
	}


	public String getModifedOn() {
		return (ModifedOn);
	}

	public void setModifedOn(String _modifedon) {
		ModifedOn = _modifedon;
	}


	public String getIsDeleted() {
		return (IsDeleted);
	}

	public void setIsDeleted(String _isdeleted) {
		IsDeleted = _isdeleted;
	}


	/**
	 * Static CREATOR that Android uses to recreate instances; it delegates to the Parcel
	 * constructor, and newArray returns null slots.
	 */
	public static final Creator<VideoCallStatus> CREATOR = new Creator<VideoCallStatus>() {
		@Override
		public VideoCallStatus createFromParcel(Parcel in) {
			return new VideoCallStatus(in);
		}

		@Override
		public VideoCallStatus[] newArray(int size) {
			return new VideoCallStatus[size];
		}
	};

	public static Creator<VideoCallStatus> getCreator() {
		return CREATOR;
	}

	/**
	 * The order here, from VideoCallStatusId to IsDeleted, must match the Parcel constructor's
	 * reads one for one.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getVideoCallStatusId());
		dest.writeString(this.getVideoCallStatusDescription());
		dest.writeString(this.getSortOrder());
		dest.writeString(this.getCreatedOn());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifedOn());
		dest.writeString(this.getIsDeleted());
	}

	/**
	 * Reads the strings back in write order through the setters; null values come back as null.
	 */
	public VideoCallStatus(Parcel in) {
		this.setVideoCallStatusId(in.readString());
		this.setVideoCallStatusDescription(in.readString());
		this.setSortOrder(in.readString());
		this.setCreatedOn(in.readString());
		this.setCreatedBy(in.readString());
		this.setModifiedBy(in.readString());
		this.setModifedOn(in.readString());
		this.setIsDeleted(in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
