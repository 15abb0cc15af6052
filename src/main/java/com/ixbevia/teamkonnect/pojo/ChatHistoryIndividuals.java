/*
 * Represents one message in a one-to-one chat history, with every value as a string: content type
 * and text, sender and recipient, a parent link for child entries and an attached file ID. It also
 * holds read, edit, strike-through, update, delete and flag status, with who made each change and
 * when. Gson fills the fields from JSON: the five flag fields carry explicit @SerializedName keys,
 * and the rest are matched by Gson's default rule of using the field name itself. The object
 * crosses Android component boundaries as a Parcelable, and writeToParcel and the Parcel
 * constructor move all twenty-four strings in one shared order.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatHistoryIndividuals implements Parcelable{
	/**
	 * These nineteen fields have no annotation, so their JSON keys are exactly the field names.
	 * Renaming one stops Gson from filling it without any error.
	 */
	private String IndividualChatHistoryID;
	private String ChatContentTypeID;
	private String ChatContentDescription;
	private String SentBy;
	private String SentTo;
	/**
	 * Status values such as IsChild, IsRead and IsDeleted are strings, so callers compare text
	 * rather than booleans. A key absent from the JSON leaves its field null.
	 */
	private String IsChild;
	private String ParentID;
	private String IndividualChatFileID;
	private String IsDeleted;
	private String CreatedBy;
	private String CreatedDate;
	private String ModifiedBy;
	private String ModifiedDate;
	private String IsRead;
	private String IsEdited;
	private String LastEditedDate;
	private String LastEditedBy;
	private String IsStrikeThrough;
	private String IsUpdated;
	/**
	 * Each annotated key equals its field name, so it reads the same JSON key the default rule
	 * would. The annotation also keeps that key fixed if the field is renamed.
	 */
	@SerializedName("IsFlagged")
	private String IsFlagged;

	@SerializedName("FlaggedBy")
	private String FlaggedBy;

	@SerializedName("FlaggedDate")
	private String FlaggedDate;

	@SerializedName("UnFlaggedBy")
	private String UnFlaggedBy;

	@SerializedName("UnFlaggedDate")
	private String UnFlaggedDate;

	public String getIsFlagged() {
		return IsFlagged;
	}

	public void setIsFlagged(String value) {
		this.IsFlagged = value;
	}

	public String getFlaggedBy() {
		return FlaggedBy;
	}

	public void setFlaggedBy(String value) {
		this.FlaggedBy = value;
	}

	public String getFlaggedDate() {
		return FlaggedDate;
	}

	public void setFlaggedDate(String value) {
		this.FlaggedDate = value;
	}

	public String getUnFlaggedBy() {
		return UnFlaggedBy;
	}

	public void setUnFlaggedBy(String value) {
		this.UnFlaggedBy = value;
	}

	public String getUnFlaggedDate() {
		return UnFlaggedDate;
	}

	public void setUnFlaggedDate(String value) {
		this.UnFlaggedDate = value;
	}

	/**
	 * Every field stays null until Gson, the setters or the Parcel constructor fill it.
	 */
	public ChatHistoryIndividuals() {}

	public String getIndividualChatHistoryID() {
		return IndividualChatHistoryID;
	}

	public void setIndividualChatHistoryID(String value) {
		this.IndividualChatHistoryID = value;
	}

	public String getChatContentTypeID() {
		return ChatContentTypeID;
	}

	public void setChatContentTypeID(String value) {
		this.ChatContentTypeID = value;
	}

	public String getChatContentDescription() {
		return ChatContentDescription;
	}

	public void setChatContentDescription(String value) {
		this.ChatContentDescription = value;
	}

	public String getSentBy() {
		return SentBy;
	}

	public void setSentBy(String value) {
		this.SentBy = value;
	}

	public String getSentTo() {
		return SentTo;
	}

	public void setSentTo(String value) {
		this.SentTo = value;
	}

	public String getIsChild() {
		return IsChild;
	}

	public void setIsChild(String value) {
		this.IsChild = value;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String value) {
		this.ParentID = value;
	}

	public String getIndividualChatFileID() {
		return IndividualChatFileID;
	}

	public void setIndividualChatFileID(String value) {
		this.IndividualChatFileID = value;
	}

	public String getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(String value) {
		this.IsDeleted = value;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String value) {
		this.CreatedBy = value;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String value) {
		this.CreatedDate = value;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String value) {
		this.ModifiedBy = value;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String value) {
		this.ModifiedDate = value;
	}

	public String getIsRead() {
		return IsRead;
	}

	public void setIsRead(String value) {
		this.IsRead = value;
	}

	public String getIsEdited() {
		return IsEdited;
	}

	public void setIsEdited(String value) {
		this.IsEdited = value;
	}

	public String getLastEditedDate() {
		return LastEditedDate;
	}

	public void setLastEditedDate(String value) {
		this.LastEditedDate = value;
	}

	public String getLastEditedBy() {
		return LastEditedBy;
	}

	public void setLastEditedBy(String value) {
		this.LastEditedBy = value;
	}

	public String getIsStrikeThrough() {
		return IsStrikeThrough;
	}

	public void setIsStrikeThrough(String value) {
		this.IsStrikeThrough = value;
	}

	public String getIsUpdated() {
		return IsUpdated;
	}

	public void setIsUpdated(String value) {
		this.IsUpdated = value;
	}

	/**
	 * Returns the same static CREATOR that Android finds by field name.
	 */
	public static Creator<ChatHistoryIndividuals> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// Zero marks the parcel as holding no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The nineteen core fields go first in declaration order, followed by the five flag
		// fields, even though the flag getters are declared first in the class. The Parcel
		// constructor reads in this same sequence.
		dest.writeString(this.getIndividualChatHistoryID());
		dest.writeString(this.getChatContentTypeID());
		dest.writeString(this.getChatContentDescription());
		dest.writeString(this.getSentBy());
		dest.writeString(this.getSentTo());
		dest.writeString(this.getIsChild());
		dest.writeString(this.getParentID());
		dest.writeString(this.getIndividualChatFileID());
		dest.writeString(this.getIsDeleted());
		dest.writeString(this.getCreatedBy());
		dest.writeString(this.getCreatedDate());
		dest.writeString(this.getModifiedBy());
		dest.writeString(this.getModifiedDate());
		dest.writeString(this.getIsRead());
		dest.writeString(this.getIsEdited());
		dest.writeString(this.getLastEditedDate());
		dest.writeString(this.getLastEditedBy());
		dest.writeString(this.getIsStrikeThrough());
		dest.writeString(this.getIsUpdated());
		// The flag fields sit at the end of the parcel. Any new field must be written here and
		// read at the matching position in the constructor below, or every later value lands in
		// the wrong field.
		dest.writeString(this.getIsFlagged());
		dest.writeString(this.getFlaggedBy());
		dest.writeString(this.getFlaggedDate());
		dest.writeString(this.getUnFlaggedBy());
		dest.writeString(this.getUnFlaggedDate());

	}

	/**
	 * Each readString returns what was written at that position, including null for a field that
	 * was null. The object therefore comes back with the same values, nulls included.
	 */
	public ChatHistoryIndividuals(Parcel in) {
		this.setIndividualChatHistoryID(in.readString());
		this.setChatContentTypeID(in.readString());
		this.setChatContentDescription(in.readString());
		this.setSentBy(in.readString());
		this.setSentTo(in.readString());
		this.setIsChild(in.readString());
		this.setParentID(in.readString());
		this.setIndividualChatFileID(in.readString());
		this.setIsDeleted(in.readString());
		this.setCreatedBy(in.readString());
		this.setCreatedDate(in.readString());
		this.setModifiedBy(in.readString());
		this.setModifiedDate(in.readString());
		this.setIsRead(in.readString());
		this.setIsEdited(in.readString());
		this.setLastEditedDate(in.readString());
		this.setLastEditedBy(in.readString());
		this.setIsStrikeThrough(in.readString());
		this.setIsUpdated(in.readString());
		this.setIsFlagged(in.readString());
		this.setFlaggedBy(in.readString());
		this.setFlaggedDate(in.readString());
		this.setUnFlaggedBy(in.readString());
		this.setUnFlaggedDate(in.readString());
	}

	/**
	 * Android locates this field by name to rebuild the object. newArray just allocates an array
	 * of nulls.
	 */
	public static final Creator<ChatHistoryIndividuals> CREATOR = new Creator<ChatHistoryIndividuals>() {
		@Override
		public ChatHistoryIndividuals createFromParcel(Parcel in) {
			return new ChatHistoryIndividuals(in);
		}

		@Override
		public ChatHistoryIndividuals[] newArray(int size) {
			return new ChatHistoryIndividuals[size];
		}
	};
}
