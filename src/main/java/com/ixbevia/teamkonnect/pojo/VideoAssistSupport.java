/*
 * Holds one video assist call record as twenty-six strings: who requested and accepted the call,
 * session and token IDs, times for the call's stages, status values, media flags, comments, an
 * archive ID and audit columns. Values come from the no-argument constructor and setters or are
 * restored from a Parcel. writeToParcel and the Parcel constructor handle the fields in one
 * identical sequence, and CREATOR gives Android access to that constructor. Nothing here parses or
 * validates, so times, statuses and flags stay the strings they arrive as.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAssistSupport implements Parcelable {

	/**
	 * CallID is the first value written to and read from a Parcel.
	 */
	private String CallID;

	private String CallRequestedBy;

	private String CallAcceptedBy;

	/**
	 * CallEstablishedOn, CallConnectedOn and CallEndedOn are held as strings; nothing here orders
	 * or compares them.
	 */
	private String CallEstablishedOn;

	private String SessionID;

	/**
	 * SessionID and TokenID are stored as given; this class neither creates nor checks them.
	 */
	private String TokenID;

	private String CallConnectedOn;

	private String CallEndedOn;

	/**
	 * Three separate status strings are kept: CallStatusId, AppStatus and ServerStatus. They are
	 * written to the Parcel one after another, and nothing here keeps them in step.
	 */
	private String CallStatusId;

	private String AppStatus;

	private String ServerStatus;

	/**
	 * IsVideo, IsAudio and IsLatestCall are string flags, not booleans; callers decide what their
	 * values mean.
	 */
	private String IsVideo;

	private String IsAudio;

	private String IsLatestCall;

	private String CallTitle;

	/**
	 * Comment fields may be null; writeString and readString carry null through a Parcel
	 * unchanged.
	 */
	private String EngineerComments;

	private String CustomerComments;

	private String IsDeleted;

	private String ArchiveID;

	private String CreatedBy;

	private String CreatedDate;

	private String ModifiedBy;

	private String ModifiedDate;

	private String DeletedBy;

	private String DeletedDate;

	/**
	 * EngineerName comes last in both Parcel methods, so it is the last value read back.
	 */
	private String EngineerName;

	/**
	 * Leaves all twenty-six fields null until the setters fill them.
	 */
	public VideoAssistSupport() {

	}

	public String getCallID() {
		return (CallID);
	}

	public void setCallID(String _callid) {
		CallID = _callid;
	}

	public String getCallRequestedBy() {
		return (CallRequestedBy);
	}

	public void setCallRequestedBy(String _callrequestedby) {
		CallRequestedBy = _callrequestedby;
	}


	public String getCallAcceptedBy() {
		return (CallAcceptedBy);
	}

	public void setCallAcceptedBy(String _callacceptedby) {
		CallAcceptedBy = _callacceptedby;
	}


	public String getCallEstablishedOn() {
		return (CallEstablishedOn);
	}

	public void setCallEstablishedOn(String _callestablishedon) {
		CallEstablishedOn = _callestablishedon;
	}


	public String getSessionID() {
		return (SessionID);
	}

	public void setSessionID(String _sessionid) {
		SessionID = _sessionid;
	}


	public String getTokenID() {
		return (TokenID);
	}

	public void setTokenID(String _tokenid) {
		TokenID = _tokenid;
	}


	public String getCallConnectedOn() {
		return (CallConnectedOn);
	}

	public void setCallConnectedOn(String _callconnectedon) {
		CallConnectedOn = _callconnectedon;
	}


	public String getCallEndedOn() {
		return (CallEndedOn);
	}

	public void setCallEndedOn(String _callendedon) {
		CallEndedOn = _callendedon;
	}


	public String getCallStatusId() {
		return (CallStatusId);
	}

	public void setCallStatusId(String _callstatusid) {
		CallStatusId = _callstatusid;
	}


	public String getAppStatus() {
		return (AppStatus);
	}

	public void setAppStatus(String _appstatus) {
		AppStatus = _appstatus;
	}


	public String getServerStatus() {
		return (ServerStatus);
	}

	public void setServerStatus(String _serverstatus) {
		ServerStatus = _serverstatus;
	}


	public String getIsVideo() {
		return (IsVideo);
	}

	public void setIsVideo(String _isvideo) {
		IsVideo = _isvideo;
	}


	public String getIsAudio() {
		return (IsAudio);
	}

	public void setIsAudio(String _isaudio) {
		IsAudio = _isaudio;
	}


	public String getIsLatestCall() {
		return (IsLatestCall);
	}

	public void setIsLatestCall(String _islatestcall) {
		IsLatestCall = _islatestcall;
	}


	public String getCallTitle() {
		return (CallTitle);
	}

	public void setCallTitle(String _calltitle) {
		CallTitle = _calltitle;
	}


	public String getEngineerComments() {
		return (EngineerComments);
	}

	public void setEngineerComments(String _engineercomments) {
		EngineerComments = _engineercomments;
	}


	public String getCustomerComments() {
		return (CustomerComments);
	}

	public void setCustomerComments(String _customercomments) {
		CustomerComments = _customercomments;
	}


	public String getIsDeleted() {
		return (IsDeleted);
	}

	public void setIsDeleted(String _isdeleted) {
		IsDeleted = _isdeleted;
	}


	public String getArchiveID() {
		return (ArchiveID);
	}

	public void setArchiveID(String _archiveid) {
		ArchiveID = _archiveid;
	}


	public String getCreatedBy() {
		return (CreatedBy);
	}

	public void setCreatedBy(String _createdby) {
		CreatedBy = _createdby;
	}


	public String getCreatedDate() {
		return (CreatedDate);
	}

	public void setCreatedDate(String _createddate) {
		CreatedDate = _createddate;
	}


	public String getModifiedBy() {
		return (ModifiedBy);
	}

	public void setModifiedBy(String _modifiedby) {
		ModifiedBy = _modifiedby;
	}


	public String getModifiedDate() {
		return (ModifiedDate);
	}

	public void setModifiedDate(String _modifieddate) {
		ModifiedDate = _modifieddate;
	}


	public String getDeletedBy() {
		return (DeletedBy);
	}

	public void setDeletedBy(String _deletedby) {
		DeletedBy = _deletedby;
	}


	public String getDeletedDate() {
		return (DeletedDate);
	}

	public void setDeletedDate(String _deleteddate) {
		DeletedDate = _deleteddate;
	}


	public String getEngineerName() {
		return (EngineerName);
	}

	public void setEngineerName(String _engineername) {
		EngineerName = _engineername;
	}


	/**
	 * Android reads this static CREATOR to rebuild objects from a Parcel; createFromParcel calls
	 * the Parcel constructor and newArray returns an array of null slots.
	 */
	public static final Creator<VideoAssistSupport> CREATOR = new Creator<VideoAssistSupport>() {
		@Override
		public VideoAssistSupport createFromParcel(Parcel in) {
			return new VideoAssistSupport(in);
		}

		@Override
		public VideoAssistSupport[] newArray(int size) {
			return new VideoAssistSupport[size];
		}
	};

	/**
	 * Returns the shared CREATOR.
	 */
	public static Creator<VideoAssistSupport> getCreator() {
		return CREATOR;
	}

	/**
	 * Writes every field through its getter, CallID first and EngineerName last. Parcel data is
	 * positional, so a field inserted in the middle here needs the same insertion in the Parcel
	 * constructor. For example, if this method skipped SessionID while the reader still read it,
	 * SessionID would receive TokenID's value and every later field would shift by one.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getCallID());
		dest.writeString(this.getCallRequestedBy());
		dest.writeString(this.getCallAcceptedBy());
		dest.writeString(this.getCallEstablishedOn());
		dest.writeString(this.getSessionID());
		dest.writeString(this.getTokenID());
		dest.writeString(this.getCallConnectedOn());
		dest.writeString(this.getCallEndedOn());
		dest.writeString(this.getCallStatusId());
		dest.writeString(this.getAppStatus());
		dest.writeString(this.getServerStatus());
		dest.writeString(this.getIsVideo());
		dest.writeString(this.getIsAudio());
		dest.writeString(this.getIsLatestCall());
		dest.writeString(this.getCallTitle());
		dest.writeString(this.getEngineerComments());
		dest.writeString(this.getCustomerComments());
		dest.writeString(this.getIsDeleted());
		dest.writeString(this.getArchiveID());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getCreatedDate());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifiedDate());
		dest.writeString(this.getDeletedBy());
		dest.writeString(this.getDeletedDate());
		dest.writeString(this.getEngineerName());
	}

	/**
	 * Reads twenty-six strings back in the order writeToParcel wrote them and hands each to its
	 * setter.
	 */
	public VideoAssistSupport(Parcel in) {
		this.setCallID(in.readString());
		this.setCallRequestedBy(in.readString());
		this.setCallAcceptedBy(in.readString());
		this.setCallEstablishedOn(in.readString());
		this.setSessionID(in.readString());
		this.setTokenID(in.readString());
		this.setCallConnectedOn(in.readString());
		this.setCallEndedOn(in.readString());
		this.setCallStatusId(in.readString());
		this.setAppStatus(in.readString());
		this.setServerStatus(in.readString());
		this.setIsVideo(in.readString());
		this.setIsAudio(in.readString());
		this.setIsLatestCall(in.readString());
		this.setCallTitle(in.readString());
		this.setEngineerComments(in.readString());
		this.setCustomerComments(in.readString());
		this.setIsDeleted(in.readString());
		this.setArchiveID(in.readString());
		this.setCreatedBy(in.readString());
		this.setCreatedDate(in.readString());
		this.setModifiedBy(in.readString());
		this.setModifiedDate(in.readString());
		this.setDeletedBy(in.readString());
		this.setDeletedDate(in.readString());
		this.setEngineerName(in.readString());
	}

	/**
	 * Zero, because only strings are written and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
