/*
 * Carries the metadata of one file attached to a project chat: IDs, file name, file and preview
 * URLs, library, deletion flag, and who created, uploaded and modified it. Gson fills the fields
 * from JSON using the @SerializedName keys, and the object can then be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the fifteen strings in
 * one fixed order that matches neither the field declarations nor the getters. Both methods must
 * therefore be edited together.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatFileProjects implements Parcelable{

	/**
	 * Each key equals its field name except the last one. Renaming a field does not change which
	 * JSON key Gson reads as long as its annotation stays the same.
	 */
	@SerializedName("ProjectChatFileID")
	private String ProjectChatFileID;

	@SerializedName("ModifiedDate")
	private String ModifiedDate;

	@SerializedName("ModifiedBy")
	private String ModifiedBy;

	@SerializedName("CreatedDate")
	private String CreatedDate;

	@SerializedName("CreatedBy")
	private String CreatedBy;

	@SerializedName("UploadedBy")
	private String UploadedBy;

	@SerializedName("IsDeleted")
	private String IsDeleted;

	@SerializedName("LibraryName")
	private String LibraryName;

	@SerializedName("LibraryID")
	private String LibraryID;

	@SerializedName("FilePreviewURL")
	private String FilePreviewURL;

	@SerializedName("FileURL")
	private String FileURL;

	@SerializedName("FileName")
	private String FileName;

	@SerializedName("FolderID")
	private String FolderID;

	@SerializedName("ProjectID")
	private String ProjectID;

	/**
	 * The JSON key is CreatedUserName, not UserName. Callers reach the value Gson read from that
	 * key through getUserName and setUserName.
	 */
	@SerializedName("CreatedUserName")
	private String UserName;

	/**
	 * Gson and callers start from this empty object, and every field stays null until it is set.
	 */
	public ChatFileProjects() {}

	public String getProjectChatFileID() {
		return ProjectChatFileID;
	}

	public void setProjectChatFileID(String value) {
		this.ProjectChatFileID = value;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String value) {
		this.ModifiedDate = value;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String value) {
		this.ModifiedBy = value;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String value) {
		this.CreatedDate = value;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String value) {
		this.CreatedBy = value;
	}

	public String getUploadedBy() {
		return UploadedBy;
	}

	public void setUploadedBy(String value) {
		this.UploadedBy = value;
	}

	public String getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(String value) {
		this.IsDeleted = value;
	}

	public String getLibraryName() {
		return LibraryName;
	}

	public void setLibraryName(String value) {
		this.LibraryName = value;
	}

	public String getLibraryID() {
		return LibraryID;
	}

	public void setLibraryID(String value) {
		this.LibraryID = value;
	}

	public String getFilePreviewURL() {
		return FilePreviewURL;
	}

	public void setFilePreviewURL(String value) {
		this.FilePreviewURL = value;
	}

	public String getFileURL() {
		return FileURL;
	}

	public void setFileURL(String value) {
		this.FileURL = value;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String value) {
		this.FileName = value;
	}

	public String getFolderID() {
		return FolderID;
	}

	public void setFolderID(String value) {
		this.FolderID = value;
	}

	public String getProjectID() {
		return ProjectID;
	}

	public void setProjectID(String value) {
		this.ProjectID = value;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String value) {
		this.UserName = value;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the contents flag is zero.
		return 0;
	}

	/**
	 * Returns the static CREATOR that Android reads by field name.
	 */
	public static Creator<ChatFileProjects> getCreator() {
		return CREATOR;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// ProjectID and FolderID follow the chat-file ID here, unlike the declaration order, and
		// the CreatedUserName value goes last. The Parcel constructor below must keep this exact
		// sequence.
		dest.writeString(this.getProjectChatFileID());
		dest.writeString(this.getProjectID());
		dest.writeString(this.getFolderID());
		dest.writeString(this.getFileName());
		dest.writeString(this.getFileURL());
		dest.writeString(this.getFilePreviewURL());
		dest.writeString(this.getLibraryID());
		dest.writeString(this.getLibraryName());
		dest.writeString(this.getIsDeleted());
		dest.writeString(this.getUploadedBy());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getCreatedDate());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifiedDate());
		dest.writeString(this.getUserName());
	}

	public ChatFileProjects(Parcel in) {
		this.setProjectChatFileID(in.readString());
		this.setProjectID(in.readString());
		this.setFolderID(in.readString());
		this.setFileName(in.readString());
		this.setFileURL(in.readString());
		this.setFilePreviewURL(in.readString());
		this.setLibraryID(in.readString());
		this.setLibraryName(in.readString());
		this.setIsDeleted(in.readString());
		this.setUploadedBy(in.readString());
		this.setCreatedBy(in.readString());
		this.setCreatedDate(in.readString());
		this.setModifiedBy(in.readString());
		this.setModifiedDate(in.readString());
		this.setUserName(in.readString());
	}

	/**
	 * Rebuilds an instance through the Parcel constructor. newArray returns an array of nulls for
	 * Parcel to fill.
	 */
	public static final Creator<ChatFileProjects> CREATOR = new Creator<ChatFileProjects>() {
		@Override
		public ChatFileProjects createFromParcel(Parcel in) {
			return new ChatFileProjects(in);
		}

		@Override
		public ChatFileProjects[] newArray(int size) {
			return new ChatFileProjects[size];
		}
	};
}
