/*
 * Holds one timesheet row for a task as sixteen strings. The row is filled by Gson from the JSON
 * keys named in the @SerializedName annotations, by one of the constructors, or from an Android
 * Parcel. writeToParcel and the Parcel constructor carry an instance between components: the first
 * writes every field in a fixed order and the second reads them back in that same order. CREATOR
 * connects that constructor to the Parcelable framework. No value is parsed or checked, so dates,
 * times and flags keep whatever text form the source supplied.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskTimeSheetClass implements Serializable, Parcelable {
    /**
     * Each annotation repeats its field's name, which fixes the JSON key here: renaming a Java
     * field leaves the key unchanged, while editing the annotation string changes which JSON key
     * fills the field.
     */
    @SerializedName("TSIID")
    private String TSIID;
    @SerializedName("TaskID")
    private String TaskID;
    @SerializedName("TSDate")
    private String TSDate;
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("EndTime")
    private String EndTime;
    @SerializedName("TimeSpent")
    private String TimeSpent;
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
    @SerializedName("Comments")
    private String Comments;
    @SerializedName("AuthorisedByName")
    private String AuthorisedByName;

    @SerializedName("SignOffImageURL")
    private String SignOffImageURL;
    @SerializedName("SignatureNotRequired")
    private String SignatureNotRequired;
    @SerializedName("WorkSignOffStatus")
    private String WorkSignOffStatus;

    /**
     * Leaves every field null; Gson uses a no-argument constructor when one exists and then sets
     * each field present in the JSON, so absent keys stay null.
     */
    public TaskTimeSheetClass() {
    }

    /**
     * Sets the twelve core fields, while AuthorisedByName, SignOffImageURL, SignatureNotRequired
     * and WorkSignOffStatus stay null; writeToParcel still writes those four, as null strings.
     */
    public TaskTimeSheetClass(String TSIID, String taskID, String TSDate, String startTime, String endTime, String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy, String isDeleted, String comments) {
        this.TSIID = TSIID;
        TaskID = taskID;
        this.TSDate = TSDate;
        StartTime = startTime;
        EndTime = endTime;
        TimeSpent = timeSpent;
        CreatedOn = createdOn;
        CreatedBy = createdBy;
        ModifiedOn = modifiedOn;
        ModifiedBy = modifiedBy;
        IsDeleted = isDeleted;
        Comments = comments;
    }

    /**
     * Sets all sixteen fields; every parameter is a String, so passing two arguments in the wrong
     * order compiles and silently swaps their values.
     */
    public TaskTimeSheetClass(String TSIID, String taskID, String TSDate, String startTime, String endTime, String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy, String isDeleted, String comments, String AuthorisedByName, String SignOffImageURL, String SignatureNotRequired, String WorkSignOffStatus) {
        this.TSIID = TSIID;
        TaskID = taskID;
        this.TSDate = TSDate;
        StartTime = startTime;
        EndTime = endTime;
        TimeSpent = timeSpent;
        CreatedOn = createdOn;
        CreatedBy = createdBy;
        ModifiedOn = modifiedOn;
        ModifiedBy = modifiedBy;
        IsDeleted = isDeleted;
        Comments = comments;
        this.AuthorisedByName = AuthorisedByName;
        this.SignOffImageURL = SignOffImageURL;
        this.SignatureNotRequired = SignatureNotRequired;
        this.WorkSignOffStatus = WorkSignOffStatus;
    }

    public String getTSIID() {
        return TSIID;
    }

    public void setTSIID(String tsiid) {
        this.TSIID = tsiid;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        this.TaskID = taskID;
    }

    public String getTSDate() {
        return TSDate;
    }

    public void setTSDate(String tsDate) {
        this.TSDate = tsDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        this.StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    public String getTimeSpent() {
        return TimeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.TimeSpent = timeSpent;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.ModifiedBy = modifiedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        this.Comments = comments;
    }

    public String getAuthorisedByName() {
        return AuthorisedByName;
    }

    public void setAuthorisedByName(String authorisedByName) {
        AuthorisedByName = authorisedByName;
    }

    public String getSignOffImageURL() {
        return SignOffImageURL;
    }

    public void setSignOffImageURL(String signOffImageURL) {
        SignOffImageURL = signOffImageURL;
    }

    public String getSignatureNotRequired() {
        return SignatureNotRequired;
    }

    public void setSignatureNotRequired(String signatureNotRequired) {
        SignatureNotRequired = signatureNotRequired;
    }

    public String getWorkSignOffStatus() {
        return WorkSignOffStatus;
    }

    public void setWorkSignOffStatus(String workSignOffStatus) {
        WorkSignOffStatus = workSignOffStatus;
    }

    /**
     * Lets the Parcelable framework rebuild instances: createFromParcel hands the parcel to the
     * Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<TaskTimeSheetClass> CREATOR = new Creator<TaskTimeSheetClass>() {
        @Override
        public TaskTimeSheetClass createFromParcel(Parcel in) {
            return new TaskTimeSheetClass(in);
        }

        @Override
        public TaskTimeSheetClass[] newArray(int size) {
            return new TaskTimeSheetClass[size];
        }
    };

    /**
     * Returns the same CREATOR object, for callers that reach it through a method rather than the
     * static field.
     */
    public static Creator<TaskTimeSheetClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which matches writeToParcel
        // writing only strings.
        return 0;
    }

    /**
     * The flags argument i is ignored. The sixteen writes must stay in the exact order the Parcel
     * constructor reads them; adding, removing or moving a field on one side only shifts every
     * later value into the wrong field. Nulls are allowed, because Parcel.writeString writes a
     * null marker that readString turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(getTSIID());
        dest.writeString(getTaskID());
        dest.writeString(getTSDate());
        dest.writeString(getStartTime());
        dest.writeString(getEndTime());
        dest.writeString(getTimeSpent());
        dest.writeString(getCreatedOn());
        dest.writeString(getCreatedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getIsDeleted());
        dest.writeString(getComments());
        // The four sign-off fields go last and are therefore read back last; they are null when
        // the twelve-argument constructor built the object.
        dest.writeString(getAuthorisedByName());
        dest.writeString(getSignOffImageURL());
        dest.writeString(getSignatureNotRequired());
        dest.writeString(getWorkSignOffStatus());
    }

    /**
     * Reads the sixteen strings in the order writeToParcel wrote them and stores each through its
     * setter. For example, the fifth string read becomes EndTime because getEndTime() was written
     * fifth.
     */
    public TaskTimeSheetClass(Parcel in) {
        setTSIID(in.readString());
        setTaskID(in.readString());
        setTSDate(in.readString());
        setStartTime(in.readString());
        setEndTime(in.readString());
        setTimeSpent(in.readString());
        setCreatedOn(in.readString());
        setCreatedBy(in.readString());
        setModifiedOn(in.readString());
        setModifiedBy(in.readString());
        setIsDeleted(in.readString());
        setComments(in.readString());
        setAuthorisedByName(in.readString());
        setSignOffImageURL(in.readString());
        setSignatureNotRequired(in.readString());
        setWorkSignOffStatus(in.readString());
    }
}
