/*
 * Holds the details of one call request as plain strings and lets it travel between Android
 * components as a Parcelable. It is filled either one setter at a time after the no-argument
 * constructor, or all at once from a Parcel. writeToParcel and the Parcel constructor move the
 * eight strings in one fixed order, so the two must change together.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class CallRequest implements Parcelable {
	private String CallID;
	private String CallRequestedBy;
	private String CallRequestedTo;
	private String SessionID;
	private String StatusCode;
	private String StatusDescription;
	private String TokBoxAPIKey;
	private String TokenID;

	/**
	 * Every field stays null until the setters or the Parcel constructor fill it in.
	 */
	public CallRequest()
	{

	}

	public String getCallID() {
	return CallID;
}

	public void setCallID(String value) {
		this.CallID = value;
	}

	public String getCallRequestedBy() {
		return CallRequestedBy;
	}

	public void setCallRequestedBy(String value) {
		this.CallRequestedBy = value;
	}

	public String getCallRequestedTo() {
		return CallRequestedTo;
	}

	public void setCallRequestedTo(String value) {
		this.CallRequestedTo = value;
	}

	public String getTokBoxAPIKey() {
		return TokBoxAPIKey;
	}

	public void setTokBoxAPIKey(String value) {
		this.TokBoxAPIKey = value;
	}

	public String getSessionID() {
		return SessionID;
	}

	public void setSessionID(String value) {
		this.SessionID = value;
	}

	public String getTokenID() {
		return TokenID;
	}

	public void setTokenID(String value) {
		this.TokenID = value;
	}

	public String getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(String value) {
		this.StatusCode = value;
	}

	public String getStatusDescription() {
		return StatusDescription;
	}

	public void setStatusDescription(String value) {
		this.StatusDescription = value;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds only strings and no file descriptors.
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The API key is written before the session and token, which differs from the field
		// declaration order; only this sequence matters. The Parcel constructor must read in
		// exactly this order, or values land in the wrong fields.
		dest.writeString(this.getCallID());
		dest.writeString(this.getCallRequestedBy());
		dest.writeString(this.getCallRequestedTo());
		dest.writeString(this.getTokBoxAPIKey());
		dest.writeString(this.getSessionID());
		dest.writeString(this.getTokenID());
		dest.writeString(this.getStatusCode());
		dest.writeString(this.getStatusDescription());
	}

	public CallRequest(Parcel in)
	{
		this.setCallID(in.readString());
		this.setCallRequestedBy(in.readString());
		this.setCallRequestedTo(in.readString());
		this.setTokBoxAPIKey(in.readString());
		this.setSessionID(in.readString());
		this.setTokenID(in.readString());
		this.setStatusCode(in.readString());
		this.setStatusDescription(in.readString());
	}

	/**
	 * Android finds this field by its name when it rebuilds a CallRequest from a Parcel. newArray
	 * only allocates the array and leaves each slot null.
	 */
	public static final Creator<CallRequest> CREATOR = new Creator<CallRequest>() {
		@Override
		public CallRequest createFromParcel(Parcel in) {
			return new CallRequest(in);
		}

		@Override
		public CallRequest[] newArray(int size) {
			return new CallRequest[size];
		}
	};
}
