/*
 * Holds one share record that pairs a TaskID with a UserID, together with creation, modification
 * and deletion fields, all as strings. Gson fills the annotated fields from JSON. TaskshareName
 * has no annotation and no constructor parameter, so it is filled only by Gson under its own field
 * name, by its setter, or from a parcel. writeToParcel and the Parcel constructor walk the same
 * nine fields in the same order, with TaskshareName last.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskSharesClass implements Serializable, Parcelable {

    public void setTaskshareName(String taskshareName) {
        TaskshareName = taskshareName;
    }

    /**
     * Neither constructor takes this field, so it stays null until it is set, yet it still travels
     * through parcels as the ninth value.
     */
    private String TaskshareName;

    @SerializedName("TShare")
    private String TShare;

    @SerializedName("TaskID")
    private String TaskID;

    @SerializedName("UserID")
    private String UserID;

    @SerializedName("CreatedOn")
    private String CreatedOn;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("ModifiedOn")
    private String ModifiedOn;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    @SerializedName("IsDeleted")
    private String IsDeleted;

    public TaskSharesClass() {

    }

    /**
     * Six-argument form; ModifiedOn, ModifiedBy and TaskshareName stay null. All parameters are
     * Strings, so misordered arguments compile without complaint.
     */
    public TaskSharesClass(String TShare, String TaskID, String UserID, String CreatedOn,
                           String CreatedBy, String isDeleted) {
        super();
        this.TShare = TShare;
        this.TaskID = TaskID;
        this.UserID = UserID;
        this.CreatedOn = CreatedOn;
        this.CreatedBy = CreatedBy;
        this.IsDeleted = isDeleted;
    }
    /**
     * Eight-argument form that adds ModifiedOn and ModifiedBy between CreatedBy and isDeleted;
     * TaskshareName still stays null.
     */
    public TaskSharesClass(String TShare, String TaskID, String UserID, String CreatedOn,
                           String CreatedBy, String ModifiedOn, String ModifiedBy,String isDeleted) {
        super();
        this.TShare = TShare;
        this.TaskID = TaskID;
        this.UserID = UserID;
        this.CreatedOn = CreatedOn;
        this.CreatedBy = CreatedBy;
        this.ModifiedOn = ModifiedOn;
        this.ModifiedBy = ModifiedBy;
        this.IsDeleted = isDeleted;
    }

    public String getTShare() {
        return TShare;
    }

    public void setTShare(String TShare) {
        this.TShare = TShare;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String TaskID) {
        this.TaskID = TaskID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String ModifiedOn) {
        this.ModifiedOn = ModifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    /**
     * Android looks up this field by the name CREATOR to unmarshal the class; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<TaskSharesClass> CREATOR = new Creator<TaskSharesClass>() {
        @Override
        public TaskSharesClass createFromParcel(Parcel parcel) {
            return new TaskSharesClass(parcel);
        }

        @Override
        public TaskSharesClass[] newArray(int i) {
            return new TaskSharesClass[i];
        }
    };

    public static Creator<TaskSharesClass> getCreator() {
        return CREATOR;
    }

    public String getTaskshareName() {
        return TaskshareName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor below. TaskshareName is written last, so a
     * new field must be written and read at the same position in both methods, or the later values
     * shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getTShare());
        parcel.writeString(getTaskID());
        parcel.writeString(getUserID());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getTaskshareName());
    }

    /**
     * Reads the nine strings back through the setters in exactly the order they were written.
     */
    public TaskSharesClass(Parcel parcel) {
        setTShare(parcel.readString());
        setTaskID(parcel.readString());
        setUserID(parcel.readString());
        setCreatedOn(parcel.readString());
        setCreatedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setIsDeleted(parcel.readString());
        setTaskshareName(parcel.readString());
    }
}
