/*
 * Holds one notification together with its linked task details and sync markers as plain strings,
 * and moves it between Android components through a Parcel. The Parcel constructor and
 * writeToParcel must handle the same 23 strings in the same sequence, because a Parcel is read
 * back by position, not by name. The CREATOR field hands the Parcel constructor to the framework.
 * The other constructors fill different subsets of fields and leave the rest at their
 * initializers, so "" usually means the chosen constructor never set that field. No method
 * converts or checks any value.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationClass implements Parcelable

{
    /**
     * Every field has an initializer, so an instance from the no-argument constructor returns no
     * null from a getter until a setter or the Parcel stores one.
     */
    String _Id = "";

    String TaskId = "";
    String CraetedOn = "";
    String RecordName = "";
    String TaskTitle = "";
    String RecordId = "";
    String EntityId = "";
    String Priority = "";
    String CommentCount = "";
    String ChildCount = "";
    String StarIcon = "";
    String TickIcon = "";
    String ParentTaskId = "";

    String NotificationId = "";
    String NotificationMessage = "";
    String NotificationUserName = "";
    String NotificationCreatedDate = "";
    String UserId = "";
    String IsNotified = "";
    /**
     * HistoryWallID and isTask keep these initial values unless set later. Only the 12-argument
     * and 19-argument constructors pass HistoryWallID, and no constructor with plain arguments
     * sets isTask.
     */
    String HistoryWallID = "00000000-0000-0000-0000-000000000000";
    String isTask = "1";

    /**
     * isSync and isLocal start at "0" and change only through their setters or the Parcel
     * constructor. The class stores them as text and never reads them itself.
     */
    String isSync = "0";
    String isLocal = "0";

    //ctor
    public NotificationClass() {

    }

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them: _Id
     * first, then the task details, then the notification details, then isTask, isSync, isLocal
     * and finally HistoryWallID. Adding a field means adding a read here and a write there at the
     * same position; otherwise every later field shifts by one. A string written as null comes
     * back as null and replaces the "" default.
     */
    public NotificationClass(Parcel parcel) {
        set_Id(parcel.readString());
        setTaskId(parcel.readString());
        setCraetedOn(parcel.readString());
        setRecordName(parcel.readString());
        setTaskTitle(parcel.readString());

        setRecordId(parcel.readString());
        setEntityId(parcel.readString());
        setPriority(parcel.readString());
        setCommentCount(parcel.readString());
        setChildCount(parcel.readString());
        setStarIcon(parcel.readString());

        setTickIcon(parcel.readString());
        setParentTaskId(parcel.readString());
        setNotificationId(parcel.readString());
        setNotificationMessage(parcel.readString());
        setNotificationUserName(parcel.readString());
        setNotificationCreatedDate(parcel.readString());
        setUserId(parcel.readString());
        setIsNotified(parcel.readString());
        // isTask is read before isSync, isLocal and HistoryWallID, although the fields are
        // declared in another order. The write order governs, not the declaration order.
        setIsTask(parcel.readString());

        setIsSync(parcel.readString());
        setIsLocal(parcel.readString());
        setHistoryWallID(parcel.readString());
    }


    /**
     * Fills the eight fields a bare notification needs. Every other field keeps its initializer:
     * "" for _Id and the task-side fields, the fixed HistoryWallID value, and "1", "0", "0" for
     * the three markers.
     */
    public NotificationClass(String TaskId, String TaskTitle, String NotificationId, String NotificationMessage, String NotificationUserName, String NotificationCreatedDate, String UserId, String IsNotified) {
        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;

    }

    /**
     * Same as the eight-argument constructor, with _Id added as the first argument.
     */
    public NotificationClass(String _Id, String TaskId, String TaskTitle, String NotificationId, String NotificationMessage, String NotificationUserName,
                             String NotificationCreatedDate, String UserId, String IsNotified) {
        this._Id = _Id;
        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;
    }

    /**
     * Extends the nine-argument form with RecordId, EntityId and HistoryWallId. The parameter is
     * spelled differently from the field HistoryWallID, but it is assigned to that field.
     */
    public NotificationClass(String _Id, String TaskId, String TaskTitle, String NotificationId, String NotificationMessage, String NotificationUserName, String NotificationCreatedDate, String UserId, String IsNotified,
                             String RecordId, String EntityId, String HistoryWallId) {
        this._Id = _Id;
        this.TaskId = TaskId;
        this.TaskTitle = TaskTitle;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.HistoryWallID = HistoryWallId;

    }

    /**
     * Sets the task-side fields plus NotificationId and NotificationMessage. _Id,
     * NotificationUserName, NotificationCreatedDate, UserId and IsNotified stay "", and
     * HistoryWallID keeps its initializer.
     */
    public NotificationClass(String TaskId, String CraetedOn, String RecordName, String TaskTitle, String RecordId, String EntityId, String Priority, String CommentCount, String ChildCount, String StarIcon, String TickIcon, String ParentTaskId, String NotificationId, String NotificationMessage) {
        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.Priority = Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;


    }

    /**
     * Superset of the 14-argument constructor that also fills the notification user, the created
     * date, UserId, IsNotified and HistoryWallID. _Id still stays "", so a caller that needs it
     * must call set_Id afterwards.
     */
    public NotificationClass(String TaskId, String CraetedOn, String RecordName, String TaskTitle, String RecordId, String EntityId, String Priority, String CommentCount, String ChildCount, String StarIcon, String TickIcon, String ParentTaskId, String NotificationId, String NotificationMessage, String NotificationUserName, String NotificationCreatedDate, String UserId, String IsNotified, String HistoryWallId) {
        this.TaskId = TaskId;
        this.CraetedOn = CraetedOn;
        this.RecordName = RecordName;
        this.TaskTitle = TaskTitle;
        this.RecordId = RecordId;
        this.EntityId = EntityId;
        this.Priority = Priority;
        this.CommentCount = CommentCount;
        this.ChildCount = ChildCount;
        this.StarIcon = StarIcon;
        this.TickIcon = TickIcon;
        this.ParentTaskId = ParentTaskId;
        this.NotificationId = NotificationId;
        this.NotificationMessage = NotificationMessage;
        this.NotificationUserName = NotificationUserName;
        this.NotificationCreatedDate = NotificationCreatedDate;
        this.UserId = UserId;
        this.IsNotified = IsNotified;
        this.HistoryWallID = HistoryWallId;

    }

    public String getTaskId() {
        return TaskId;
    }

    /**
     * Setters assign without checks, so null or any text is accepted and later written to the
     * Parcel unchanged.
     */
    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }

    public String getCraetedOn() {
        return CraetedOn;
    }

    public void setCraetedOn(String CraetedOn) {
        this.CraetedOn = CraetedOn;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String RecordName) {
        this.RecordName = RecordName;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String TaskTitle) {
        this.TaskTitle = TaskTitle;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String RecordId) {
        this.RecordId = RecordId;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String EntityId) {
        this.EntityId = EntityId;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String Priority) {
        this.Priority = Priority;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getChildCount() {
        return ChildCount;
    }

    public void setChildCount(String ChildCount) {
        this.ChildCount = ChildCount;
    }

    public String getStarIcon() {
        return StarIcon;
    }

    public void setStarIcon(String StarIcon) {
        this.StarIcon = StarIcon;
    }

    public String getTickIcon() {
        return TickIcon;
    }

    public void setTickIcon(String TickIcon) {
        this.TickIcon = TickIcon;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String ParentTaskId) {
        this.ParentTaskId = ParentTaskId;
    }

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String NotificationId) {
        this.NotificationId = NotificationId;
    }

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String NotificationMessage) {
        this.NotificationMessage = NotificationMessage;
    }

    public String getNotificationUserName() {
        return NotificationUserName;
    }

    public void setNotificationUserName(String NotificationUserName) {
        this.NotificationUserName = NotificationUserName;
    }

    public String getNotificationCreatedDate() {
        return NotificationCreatedDate;
    }

    public void setNotificationCreatedDate(String NotificationCreatedDate) {
        this.NotificationCreatedDate = NotificationCreatedDate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getIsNotified() {
        return IsNotified;
    }

    public void setIsNotified(String IsNotified) {
        this.IsNotified = IsNotified;
    }

    /**
     * _Id is the first string in the Parcel. Only the nine- and twelve-argument constructors,
     * set_Id and the Parcel constructor fill it.
     */
    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public String getHistoryWallID() {
        return HistoryWallID;
    }

    public void setHistoryWallID(String historyWallID) {
        HistoryWallID = historyWallID;
    }

    public String getIsTask() {
        return isTask;
    }

    public void setIsTask(String isTask) {
        this.isTask = isTask;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Returns the same static CREATOR instance the framework finds by field name, for callers that
     * prefer a method.
     */
    public static Creator<NotificationClass> getCreator() {
        return CREATOR;
    }


    /**
     * The framework locates this public static field by name when unparceling. createFromParcel
     * delegates everything to the Parcel constructor, and newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<NotificationClass> CREATOR = new Parcelable.Creator<NotificationClass>() {
        @Override
        public NotificationClass createFromParcel(Parcel source) {
            return new NotificationClass(source);
        }

        @Override
        public NotificationClass[] newArray(int size) {
            return new NotificationClass[size];
        }
    };

    /**
     * Returns 0 because only strings are written, with no file descriptors that would need the
     * descriptor flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 23 strings through the getters in the fixed order the Parcel constructor reads
     * them. flags is unused, since nothing here depends on how the object is being written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(get_Id());

        dest.writeString(getTaskId());
        dest.writeString(getCraetedOn());
        dest.writeString(getRecordName());
        dest.writeString(getTaskTitle());
        dest.writeString(getRecordId());

        dest.writeString(getEntityId());
        dest.writeString(getPriority());
        dest.writeString(getCommentCount());
        dest.writeString(getChildCount());
        dest.writeString(getStarIcon());
        dest.writeString(getTickIcon());

        dest.writeString(getParentTaskId());
        dest.writeString(getNotificationId());
        dest.writeString(getNotificationMessage());
        dest.writeString(getNotificationUserName());
        dest.writeString(getNotificationCreatedDate());
        dest.writeString(getUserId());
        dest.writeString(getIsNotified());
        // isTask goes out as the twentieth string, before isSync and isLocal, matching the read
        // order.
        dest.writeString(getIsTask());

        dest.writeString(getIsSync());
        dest.writeString(getIsLocal());
        dest.writeString(getHistoryWallID());

    }
}
