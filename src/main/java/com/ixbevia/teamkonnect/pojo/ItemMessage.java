/*
 * Holds one chat message with its sender, content, attachment, edit, strike-through, action-menu,
 * task-count and flag state, and carries it between Android components through a Parcel.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence, so the two sides must change together. Equality
 * and hashing depend only on ChatID. Two instances with the same ChatID therefore count as the
 * same message in sets and list lookups, even when their text or flags differ.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemMessage implements Parcelable {

    /**
     * These ten strings are written to the parcel first, in exactly this declaration order, and
     * MessageTo and ChatFileID follow them.
     */
    private String ProjectID, UserID, UserName, ProfileURL, MessageType, Message, SentTime, ChatID, FileName, PreviewUrl;
    private String MessageTo;
    private String ChatFileID;

    /**
     * The flag group is parceled after taskCount. IsFlagged goes first as a byte, then FlaggedBy,
     * UnFlaggedBy, FlaggedDate, UnFlaggedDate, FlaggedName and UnFlaggedName. That sequence
     * differs from the declaration order here.
     */
    private String FlaggedBy;
    private boolean IsFlagged;
    private String UnFlaggedBy;
    private String FlaggedDate;
    private String UnFlaggedDate;

    private String FlaggedName;
    private String UnFlaggedName;


    /**
     * Each boolean travels through the parcel as a single byte: 1 for true and 0 for false.
     * Reading treats any nonzero byte as true.
     */
    private boolean isRead;
    private boolean isEdited;
    private String editedDate;
    private String editedBy;
    private boolean isStrikeThrough;
    private boolean isActionMenuVisible;
    /**
     * taskCount is the only int field and is parceled with writeInt and readInt, so its full int
     * range survives a round trip.
     */
    private int taskCount;


    /**
     * A fresh message starts with every boolean false and taskCount 0. Every string stays null
     * until a setter or the parcel fills it.
     */
    public ItemMessage() {
        this.isRead = false;
        this.isEdited = false;
        this.isStrikeThrough = false;
        this.isActionMenuVisible = false;
        this.taskCount = 0;
        this.IsFlagged = false;

    }

    /**
     * Reads values in the order writeToParcel wrote them: twelve strings, the read flag, the
     * edited flag, two edited strings, two more flags, taskCount, then the flag fields. Any change
     * to one side must be mirrored on the other.
     */
    public ItemMessage(Parcel in) {
        this.isRead = false;
        this.isEdited = false;
        this.isStrikeThrough = false;
        this.isActionMenuVisible = false;
        this.taskCount = 0;
        // The flag fields come after taskCount in the parcel and are read at the end.
        this.IsFlagged = false;

        this.setProjectID(in.readString());
        this.setUserID(in.readString());
        this.setUserName(in.readString());
        this.setProfileURL(in.readString());
        this.setMessageType(in.readString());
        this.setMessage(in.readString());
        this.setSentTime(in.readString());
        this.setChatID(in.readString());
        this.setFileName(in.readString());
        this.setPreviewUrl(in.readString());
        this.setMessageTo(in.readString());
        this.setChatFileID(in.readString());
        this.isRead = in.readByte() != 0;

        this.isEdited = in.readByte() != 0;
        // editedDate and editedBy are read even when isEdited is false, because writeToParcel
        // always writes them, possibly as null.
        this.setEditedDate(in.readString());
        this.setEditedBy(in.readString());
        this.isStrikeThrough = in.readByte() != 0;
        this.isActionMenuVisible = in.readByte() != 0;
        // taskCount is followed by the flag fields. A reader that stops early leaves later data
        // unread.
        this.taskCount = in.readInt();
        this.IsFlagged = in.readByte() != 0;
        this.setFlaggedBy(in.readString());
        this.setUnFlaggedBy(in.readString());
        this.setFlaggedDate(in.readString());
        this.setUnFlaggedDate(in.readString());
        this.setFlaggedName(in.readString());
        this.setUnFlaggedName(in.readString());
    }

    public String getUnFlaggedName() {
        return UnFlaggedName;
    }

    public void setUnFlaggedName(String unFlaggedName) {
        UnFlaggedName = unFlaggedName;
    }

    public String getFlaggedName() {
        return FlaggedName;
    }

    public void setFlaggedName(String flaggedName) {
        FlaggedName = flaggedName;
    }

    public boolean isFlagged() {
        return IsFlagged;
    }

    public void setFlagged(boolean flagged) {
        IsFlagged = flagged;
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

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        this.ProjectID = projectID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getProfileURL() {
        return ProfileURL;
    }

    public void setProfileURL(String profileURL) {
        this.ProfileURL = profileURL;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        this.MessageType = messageType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getSentTime() {
        return SentTime;
    }

    public void setSentTime(String sentTime) {
        this.SentTime = sentTime;
    }

    public String getChatID() {
        return ChatID;
    }

    public void setChatID(String chatID) {
        this.ChatID = chatID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.PreviewUrl = previewUrl;
    }

    public String getMessageTo() {
        return MessageTo;
    }

    public void setMessageTo(String messageTo) {
        MessageTo = messageTo;
    }

    public String getChatFileID() {
        return ChatFileID;
    }

    public void setChatFileID(String chatFileID) {
        ChatFileID = chatFileID;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getEditedDate() {
        return editedDate;
    }

    public void setEditedDate(String editedDate) {
        this.editedDate = editedDate;
    }

    public String getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }

    public boolean isStrikeThrough() {
        return isStrikeThrough;
    }

    public void setStrikeThrough(boolean strikeThrough) {
        isStrikeThrough = strikeThrough;
    }

    public boolean isActionMenuVisible() {
        return isActionMenuVisible;
    }

    public void setActionMenuVisible(boolean actionMenuVisible) {
        isActionMenuVisible = actionMenuVisible;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    /**
     * Android looks up this static CREATOR field to rebuild ItemMessage objects from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<ItemMessage> CREATOR = new Creator<ItemMessage>() {
        @Override
        public ItemMessage createFromParcel(Parcel in) {
            return new ItemMessage(in);
        }

        @Override
        public ItemMessage[] newArray(int size) {
            return new ItemMessage[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Every field is written unconditionally, nulls included,
     * because writeString accepts null and readString hands it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getProjectID());
        dest.writeString(this.getUserID());
        dest.writeString(this.getUserName());
        dest.writeString(this.getProfileURL());
        dest.writeString(this.getMessageType());
        dest.writeString(this.getMessage());
        dest.writeString(this.getSentTime());
        dest.writeString(this.getChatID());
        dest.writeString(this.getFileName());
        dest.writeString(this.getPreviewUrl());
        dest.writeString(this.getMessageTo());
        dest.writeString(this.getChatFileID());
        dest.writeByte((byte) (this.isRead ? 1 : 0));

        dest.writeByte((byte) (this.isEdited ? 1 : 0));
        dest.writeString(this.getEditedDate());
        dest.writeString(this.getEditedBy());
        dest.writeByte((byte) (this.isStrikeThrough ? 1 : 0));
        dest.writeByte((byte) (this.isActionMenuVisible ? 1 : 0));
        dest.writeInt(this.taskCount);
        // IsFlagged is written here before its six strings, and the constructor reads it first in
        // the same way. Keep this sequence rather than the field declaration order.
        dest.writeByte((byte) (this.IsFlagged ? 1 : 0));
        dest.writeString(this.getFlaggedBy());
        dest.writeString(this.getUnFlaggedBy());
        dest.writeString(this.getFlaggedDate());
        dest.writeString(this.getUnFlaggedDate());
        dest.writeString(this.getFlaggedName());
        dest.writeString(this.getUnFlaggedName());
    }

    /**
     * Only ChatID decides equality. For example, a copy whose isRead is true still equals the
     * stored original with the same ChatID, so contains or indexOf on a list finds the stored
     * message from a freshly parsed one.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemMessage))
            return false;
        return this.getChatID().equals(((ItemMessage) o).getChatID());
    }

    /**
     * The hash comes from the same ChatID, so objects that are equal share a hash. This keeps
     * HashSet and HashMap lookups consistent with equals.
     */
    @Override
    public int hashCode() {
        return this.getChatID().hashCode();
    }

    /**
     * Static accessor that returns the same CREATOR instance the field holds.
     */
    public static Creator<ItemMessage> getCREATOR() {
        return CREATOR;
    }

}
