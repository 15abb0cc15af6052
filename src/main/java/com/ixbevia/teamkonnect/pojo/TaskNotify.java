/*
 * Holds one record linking a task ID to a user ID and a notify group ID, with audit and flag
 * columns, all as strings. It carries no serialization annotations. writeToParcel and the Parcel
 * constructor move the eleven fields in one matching order, and CREATOR lets Android rebuild
 * instances from a Parcel. It does not override equals, so two copies compare by reference.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskNotify implements Parcelable {
    private String TaskNotifyID;
    private String TaskID;
    private String UserID;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    /**
     * IsDeleted, IsUpdated and TempDeletion are string flags; this class never interprets their
     * values.
     */
    private String IsDeleted;
    private String IsUpdated;
    private String TempDeletion;
    private String NotifyGroupID;

    /**
     * Empty constructor leaves every field null until the setters fill them.
     */
    public TaskNotify() {

    }

    public String getTaskNotifyID() {
        return (TaskNotifyID);
    }

    public void setTaskNotifyID(String _tasknotifyid) {
        TaskNotifyID = _tasknotifyid;
    }


    public String getTempDeletion() {
        return (TempDeletion);
    }

    public void setTempDeletion(String _tempdeletion) {
        TempDeletion = _tempdeletion;
    }


    public String getIsUpdated() {
        return (IsUpdated);
    }

    public void setIsUpdated(String _isupdated) {
        IsUpdated = _isupdated;
    }


    public String getModifiedBy() {
        return (ModifiedBy);
    }

    public void setModifiedBy(String _modifiedby) {
        ModifiedBy = _modifiedby;
    }


    public String getCreatedBy() {
        return (CreatedBy);
    }

    public void setCreatedBy(String _createdby) {
        CreatedBy = _createdby;
    }


    public String getCreatedOn() {
        return (CreatedOn);
    }

    public void setCreatedOn(String _createdon) {
        CreatedOn = _createdon;
    }


    public String getModifiedOn() {
        return (ModifiedOn);
    }

    public void setModifiedOn(String _modifiedon) {
        ModifiedOn = _modifiedon;
    }


    public String getTaskID() {
        return (TaskID);
    }

    public void setTaskID(String _taskid) {
        TaskID = _taskid;
    }


    public String getUserID() {
        return (UserID);
    }

    public void setUserID(String _userid) {
        UserID = _userid;
    }


    public String getIsDeleted() {
        return (IsDeleted);
    }

    public void setIsDeleted(String _isdeleted) {
        IsDeleted = _isdeleted;
    }

    public String getNotifyGroupID() {
        return NotifyGroupID;
    }

    public void setNotifyGroupID(String notifyGroupID) {
        NotifyGroupID = notifyGroupID;
    }

    /**
     * CREATOR is the static field Android uses to rebuild a TaskNotify through the Parcel
     * constructor; newArray returns an array whose slots are all null.
     */
    public static final Creator<TaskNotify> CREATOR = new Creator<TaskNotify>() {
        @Override
        public TaskNotify createFromParcel(Parcel in) {
            return new TaskNotify(in);
        }

        @Override
        public TaskNotify[] newArray(int size) {
            return new TaskNotify[size];
        }
    };

    public static Creator<TaskNotify> getCreator() {
        return CREATOR;
    }

    /**
     * Field order here must match the Parcel constructor exactly. NotifyGroupID is written last,
     * so a new field appended here must be read last there too. Null values come back as null
     * after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getTaskNotifyID());
        dest.writeString(this.getTaskID());
        dest.writeString(this.getUserID());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getIsUpdated());
        dest.writeString(this.getTempDeletion());
        dest.writeString(this.getNotifyGroupID());
    }

    /**
     * Reads back the eleven strings in the order writeToParcel wrote them; the getters and setters
     * are declared in a different order, so follow this list, not the setter order, when adding
     * fields.
     */
    public TaskNotify(Parcel in) {
        this.setTaskNotifyID(in.readString());
        this.setTaskID(in.readString());
        this.setUserID(in.readString());
        this.setCreatedBy(in.readString());
        this.setCreatedOn(in.readString());
        this.setModifiedBy(in.readString());
        this.setModifiedOn(in.readString());
        this.setIsDeleted(in.readString());
        this.setIsUpdated(in.readString());
        this.setTempDeletion(in.readString());
        this.setNotifyGroupID(in.readString());
    }

    /**
     * No file descriptors are written, so the content description is zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
