/*
 * Holds one timesheet entry as strings, plus a selection flag, and carries it between Android
 * components as a Parcelable. writeToParcel writes 15 string fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The isChecked
 * flag is not among them, so a copy rebuilt from a Parcel always starts unchecked. Times, dates
 * and hours are stored as given and are never parsed or checked against each other.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewTimeSheetClass implements Parcelable {
    /**
     * All string fields default to "" so getters on a fresh object return "" until something else
     * is set.
     */
    String TSIID="";
    String TimeSpent="";
    String HoursApplicable="";
    String TotalHoursApplicable="";
    String TSDate="";
    String StartTime="";
    String EndTime="";
    String Comments="";
    String TaskID="";
    String CreatedUserName="";
    String CreatedUserType="";

    /**
     * These sign-off fields are written and read last in the Parcel, after TotalHoursApplicable.
     */
    String SignOffImageURL="";
    String WorkSignOffStatus="";
    String SignatureNotRequired="";
    String AuthorisedByName="";


    /**
     * Selection state kept only in memory; it is not written to the Parcel and is false after a
     * rebuild.
     */
    boolean isChecked = false;

    public ViewTimeSheetClass() {
    }

    /**
     * The read order must match writeToParcel one for one, since each readString takes the next
     * string in the Parcel. SignatureNotRequired and AuthorisedByName are read before
     * SignOffImageURL and WorkSignOffStatus here, which differs from the field declaration order
     * but matches the writes.
     */
    public ViewTimeSheetClass(Parcel in) {
        setComments(in.readString());
        setCreatedUserName(in.readString());
        setCreatedUserType(in.readString());
        setEndTime(in.readString());
        setHoursApplicable(in.readString());
        setStartTime(in.readString());
        setTSDate(in.readString());
        setTSIID(in.readString());
        setTaskID(in.readString());
        setTimeSpent(in.readString());
        setTotalHoursApplicable(in.readString());
        setSignatureNotRequired(in.readString());
        setAuthorisedByName(in.readString());
        setSignOffImageURL(in.readString());
        setWorkSignOffStatus(in.readString());
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCreatedUserName() {
        return CreatedUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        CreatedUserName = createdUserName;
    }

    public String getCreatedUserType() {
        return CreatedUserType;
    }

    public void setCreatedUserType(String createdUserType) {
        CreatedUserType = createdUserType;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getHoursApplicable() {
        return HoursApplicable;
    }

    public void setHoursApplicable(String hoursApplicable) {
        HoursApplicable = hoursApplicable;
    }

    public String getTSDate() {
        return TSDate;
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field rather than
     * the parameter.
     */
    public void setTSDate(String TSDate) {
        this.TSDate = TSDate;
    }

    public String getTSIID() {
        return TSIID;
    }

    public void setTSIID(String TSIID) {
        this.TSIID = TSIID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getTimeSpent() {
        return TimeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        TimeSpent = timeSpent;
    }

    public String getTotalHoursApplicable() {
        return TotalHoursApplicable;
    }

    public void setTotalHoursApplicable(String totalHoursApplicable) {
        TotalHoursApplicable = totalHoursApplicable;
    }

    public String getSignatureNotRequired() {
        return SignatureNotRequired;
    }

    public void setSignatureNotRequired(String signatureNotRequired) {
        SignatureNotRequired = signatureNotRequired;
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

    public String getWorkSignOffStatus() {
        return WorkSignOffStatus;
    }

    public void setWorkSignOffStatus(String workSignOffStatus) {
        WorkSignOffStatus = workSignOffStatus;
    }

    /**
     * Returns 0 because no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getComments());
        dest.writeString(getCreatedUserName());
        dest.writeString(getCreatedUserType());
        dest.writeString(getEndTime());
        dest.writeString(getHoursApplicable());
        dest.writeString(getStartTime());
        dest.writeString(getTSDate());
        dest.writeString(getTSIID());
        dest.writeString(getTaskID());
        dest.writeString(getTimeSpent());
        dest.writeString(getTotalHoursApplicable());
        dest.writeString(getSignatureNotRequired());
        dest.writeString(getAuthorisedByName());
        dest.writeString(getSignOffImageURL());
        dest.writeString(getWorkSignOffStatus());
    }

    /**
     * Android finds this by the name CREATOR; createFromParcel delegates to the Parcel constructor
     * and newArray returns an array of null slots.
     */
    public static final Creator<ViewTimeSheetClass> CREATOR = new Creator<ViewTimeSheetClass>() {
        @Override
        public ViewTimeSheetClass createFromParcel(Parcel in) {
            return new ViewTimeSheetClass(in);
        }

        @Override
        public ViewTimeSheetClass[] newArray(int size) {
            return new ViewTimeSheetClass[size];
        }
    };
}
