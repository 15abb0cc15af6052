/*
 * Holds one project chat history record as plain string fields. Gson fills it from the JSON keys
 * named in the @SerializedName annotations, and it travels between Android components as a
 * Parcelable. Every value is kept as a String, including the Is* flags and the dates, so any
 * parsing into booleans or dates is left to the caller. writeToParcel and the Parcel constructor
 * form a pair: the constructor reads the strings back in exactly the order they were written, and
 * CREATOR is the entry point Android uses to reach that constructor. The no-argument constructor
 * serves Gson and code that builds a record field by field.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatHistoryProjects implements Parcelable {
    @SerializedName("ProjectChatHistoryID")
    private String ProjectChatHistoryID;
    @SerializedName("ChatContentTypeID")
    private String ChatContentTypeID;
    @SerializedName("ChatContentDescription")
    private String ChatContentDescription;
    @SerializedName("ProjectID")
    private String ProjectID;
    @SerializedName("FromUserID")
    private String FromUserID;
    @SerializedName("ProjectChatFileID")
    private String ProjectChatFileID;
    @SerializedName("IsDeleted")
    private String IsDeleted;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("ModifiedBy")
    private String ModifiedBy;
    @SerializedName("ModifiedDate")
    private String ModifiedDate;
    //Whether the chat is read or not
    private String IsRead;
    //Whether the chat is edited or not
    @SerializedName("IsEdited")
    private String IsEdited;
    @SerializedName("LastEditedDate")
    private String LastEditedDate;
    @SerializedName("LastEditedBy")
    private String LastEditedBy;
    @SerializedName("IsStrikeThrough")
    private String IsStrikeThrough;
    private String IsUpdated;


    /**
     * The five flag fields are declared here but written to the parcel last, after IsUpdated. The
     * reading constructor must follow the parcel order, not the declaration order.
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

    public void setIsFlagged(String isFlagged) {
        IsFlagged = isFlagged;
    }

    public String getFlaggedBy() {
        return FlaggedBy;
    }

    public void setFlaggedBy(String flaggedBy) {
        FlaggedBy = flaggedBy;
    }

    public String getFlaggedDate() {
        return FlaggedDate;
    }

    public void setFlaggedDate(String flaggedDate) {
        FlaggedDate = flaggedDate;
    }

    public String getUnFlaggedBy() {
        return UnFlaggedBy;
    }

    public void setUnFlaggedBy(String unFlaggedBy) {
        UnFlaggedBy = unFlaggedBy;
    }

    public String getUnFlaggedDate() {
        return UnFlaggedDate;
    }

    public void setUnFlaggedDate(String unFlaggedDate) {
        UnFlaggedDate = unFlaggedDate;
    }



    /**
     * Leaves every field null. Gson fills the fields by reflection after creating the object, and
     * any key absent from the JSON leaves its field null.
     */
    public ChatHistoryProjects() {

    }

    public String getProjectChatHistoryID() {
        return ProjectChatHistoryID;
    }

    public void setProjectChatHistoryID(String projectChatHistoryID) {
        ProjectChatHistoryID = projectChatHistoryID;
    }

    public String getChatContentTypeID() {
        return ChatContentTypeID;
    }

    public void setChatContentTypeID(String chatContentTypeID) {
        ChatContentTypeID = chatContentTypeID;
    }

    public String getChatContentDescription() {
        return ChatContentDescription;
    }

    public void setChatContentDescription(String chatContentDescription) {
        ChatContentDescription = chatContentDescription;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getFromUserID() {
        return FromUserID;
    }

    public void setFromUserID(String fromUserID) {
        FromUserID = fromUserID;
    }

    public String getProjectChatFileID() {
        return ProjectChatFileID;
    }

    public void setProjectChatFileID(String projectChatFileID) {
        ProjectChatFileID = projectChatFileID;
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

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getIsEdited() {
        return IsEdited;
    }

    public void setIsEdited(String isEdited) {
        IsEdited = isEdited;
    }

    public String getLastEditedDate() {
        return LastEditedDate;
    }

    public void setLastEditedDate(String lastEditedDate) {
        LastEditedDate = lastEditedDate;
    }

    public String getLastEditedBy() {
        return LastEditedBy;
    }

    public void setLastEditedBy(String lastEditedBy) {
        LastEditedBy = lastEditedBy;
    }

    public String getIsStrikeThrough() {
        return IsStrikeThrough;
    }

    public void setIsStrikeThrough(String isStrikeThrough) {
        IsStrikeThrough = isStrikeThrough;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        IsUpdated = isUpdated;
    }

    /**
     * Returns the same CREATOR instance held in the static field and adds no behaviour of its own.
     */
    public static Creator<ChatHistoryProjects> getCreator() {
        return CREATOR;
    }

    /**
     * Zero means the flattened contents hold no file descriptors, which is true here because only
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-two strings in a fixed sequence. The Parcel constructor reads them back by
     * position alone, so adding, removing or reordering a line here needs the same change there,
     * or every later field shifts into the wrong slot. Null fields are written as null strings and
     * come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getProjectChatHistoryID());
        dest.writeString(getChatContentTypeID());
        dest.writeString(getChatContentDescription());
        dest.writeString(getProjectID());
        dest.writeString(getFromUserID());
        dest.writeString(getProjectChatFileID());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedDate());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getIsRead());
        dest.writeString(getIsEdited());
        dest.writeString(getLastEditedDate());
        dest.writeString(getLastEditedBy());
        dest.writeString(getIsStrikeThrough());
        dest.writeString(getIsUpdated());
        // IsFlagged is the eighteenth string, the first one after IsUpdated. From here on the flag
        // fields follow the order the reading constructor expects.
        dest.writeString(getIsFlagged());
        dest.writeString(getFlaggedBy());
        dest.writeString(getFlaggedDate());
        dest.writeString(getUnFlaggedBy());
        dest.writeString(getUnFlaggedDate());

    }

    /**
     * Rebuilds a record from a parcel written by writeToParcel, assigning each readString() result
     * to the field at the same position. For example, the seventeenth string read becomes
     * IsUpdated, just as getIsUpdated() was the seventeenth written.
     */
    public ChatHistoryProjects(Parcel in) {
        setProjectChatHistoryID(in.readString());
        setChatContentTypeID(in.readString());
        setChatContentDescription(in.readString());
        setProjectID(in.readString());
        setFromUserID(in.readString());
        setProjectChatFileID(in.readString());
        setIsDeleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedDate(in.readString());
        setModifiedBy(in.readString());
        setModifiedDate(in.readString());
        setIsRead(in.readString());
        setIsEdited(in.readString());
        setLastEditedDate(in.readString());
        setLastEditedBy(in.readString());
        setIsStrikeThrough(in.readString());
        setIsUpdated(in.readString());
        setIsFlagged(in.readString());
        setFlaggedBy(in.readString());
        setFlaggedDate(in.readString());
        setUnFlaggedBy(in.readString());
        setUnFlaggedDate(in.readString());
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when unparcelling.
     * createFromParcel delegates to the Parcel constructor, and newArray supplies typed arrays for
     * parcelled arrays and lists.
     */
    public static final Creator<ChatHistoryProjects> CREATOR = new Creator<ChatHistoryProjects>() {
        @Override
        public ChatHistoryProjects createFromParcel(Parcel in) {
            return new ChatHistoryProjects(in);
        }

        @Override
        public ChatHistoryProjects[] newArray(int size) {
            return new ChatHistoryProjects[size];
        }
    };
}
