/*
 * Describes one call stage: its ID, name, type, sort order, deletion flag and audit fields. It
 * also carries an int call count, a summed value string, and month and year strings. It is passed
 * between Android components as a Parcelable, and the parcel constructor and writeToParcel move
 * the thirteen values in one fixed order, with the count as an int among the strings. Two
 * instances are equal when their StageID strings match, so hashed sets and maps hold one entry per
 * stage ID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CallStages implements Parcelable {
	private String CreatedBy;
	private String CreatedOn;
	private String DeletedFlag;
	private String ModifiedBy;
	private String ModifiedOn;
	private String SortOrder;
	private String StageID;
	private String StageName;
	private String StageType;
	/**
	 * Objects built with the no-argument constructor start with a count of 0 and with this field
	 * and the two below as empty strings. The parcel constructor replaces all four with whatever
	 * was written, and a string written as null comes back as null.
	 */
	private int CompanyCallCount=0;
	private String CompanyCallValueSum="";
	private String  month="";
	private String  year="";

	public CallStages() {
	}

	public CallStages(Parcel in) {
		this.setStageID(in.readString());
		this.setStageName(in.readString());
		this.setStageType(in.readString());
		this.setSortOrder(in.readString());
		this.setDeletedFlag(in.readString());
		this.setCreatedBy(in.readString());
		this.setCreatedOn(in.readString());
		this.setModifiedBy(in.readString());
		this.setModifiedOn(in.readString());
		// This is read with readInt because writeToParcel uses writeInt at this same position.
		// Reading a string here would shift every later field.
		this.setCompanyCallCount(in.readInt());
		this.setCompanyCallValueSum(in.readString());
		this.setMonth(in.readString());
		this.setYear(in.readString());
	}

	/**
	 * Returns the same static CREATOR that getCREATOR below returns.
	 */
	public static Creator<CallStages> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getStageID());
		dest.writeString(this.getStageName());
		dest.writeString(this.getStageType());
		dest.writeString(this.getSortOrder());
		dest.writeString(this.getDeletedFlag());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getCreatedOn());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifiedOn());
		dest.writeInt(this.getCompanyCallCount());
		dest.writeString(this.getCompanyCallValueSum());
		dest.writeString(this.getMonth());
		dest.writeString(this.getYear());
	}

	/**
	 * Android looks this field up by name to rebuild a CallStages from a Parcel. newArray returns
	 * an array of nulls.
	 */
	public static final Creator<CallStages> CREATOR = new Creator<CallStages>() {
		@Override
		public CallStages createFromParcel(Parcel in) {
			return new CallStages(in);
		}

		@Override
		public CallStages[] newArray(int size) {
			return new CallStages[size];
		}
	};

	public String getStageID() {
		return StageID;
	}

	public void setStageID(String value) {
		this.StageID = value;
	}

	public String getStageName() {
		return StageName;
	}

	public void setStageName(String value) {
		this.StageName = value;
	}

	public String getStageType() {
		return StageType;
	}

	public void setStageType(String value) {
		this.StageType = value;
	}

	public String getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(String value) {
		this.SortOrder = value;
	}

	public String getDeletedFlag() {
		return DeletedFlag;
	}

	public void setDeletedFlag(String value) {
		this.DeletedFlag = value;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String value) {
		this.CreatedBy = value;
	}

	public String getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(String value) {
		this.CreatedOn = value;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String value) {
		this.ModifiedBy = value;
	}

	public String getModifiedOn() {
		return ModifiedOn;
	}

	public void setModifiedOn(String value) {
		this.ModifiedOn = value;
	}

	public int getCompanyCallCount() {
		return CompanyCallCount;
	}

	public void setCompanyCallCount(int value) {
		this.CompanyCallCount = value;
	}

	public String getCompanyCallValueSum() {
		return CompanyCallValueSum;
	}

	public void setCompanyCallValueSum(String value) {
		this.CompanyCallValueSum = value;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public static Creator<CallStages> getCREATOR() {
		return CREATOR;
	}

	@Override
	public boolean equals(Object obj) {
		// Only StageID is compared, so two stages with the same ID but different names, counts or
		// months are equal. hashCode uses the same field, which keeps hashed collections
		// consistent with this method.
		if (obj instanceof CallStages) {
			CallStages c = (CallStages) obj;
			if (this.getStageID().equals(c.getStageID()))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {

		return this.getStageID().hashCode();
	}
}
