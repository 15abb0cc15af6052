/*
 * Carries a user record of twelve strings (name, contact, department, job title, user type,
 * password and creator) and moves it between Android components through a Parcel. The fields are
 * public, so callers can bypass the getters and setters, which only read or assign. The Parcel
 * constructor and writeToParcel handle the twelve strings in one fixed order, CreatedBy first and
 * UserTypeID last. Any change to one must be mirrored in the other at the same position.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseUser implements Parcelable {

    /**
     * Each field starts as "", so an instance from the no-argument constructor holds no nulls
     * until a setter, a direct assignment or the Parcel stores one.
     */
    public String CreatedBy = "";
    public String DepartmentID = "";
    public String EmailID = "";
    public String FirstName = "";
    public String JobTitleID = "";
    public String Password = "";
    public String PhoneNo = "";
    public String Surname = "";
    public String Title = "";
    public String UserID = "";
    public String UserName = "";
    public String UserTypeID = "";


    /**
     * Reads the strings back by position. A null written by writeToParcel returns as null here and
     * replaces the "" default.
     */
    public ResponseUser(Parcel parcel) {
        CreatedBy = parcel.readString();
        DepartmentID = parcel.readString();
        EmailID = parcel.readString();
        FirstName = parcel.readString();
        JobTitleID = parcel.readString();
        Password = parcel.readString();
        PhoneNo = parcel.readString();
        Surname = parcel.readString();
        Title = parcel.readString();
        UserID = parcel.readString();
        UserName = parcel.readString();
        UserTypeID = parcel.readString();
    }

    /**
     * Leaves every field at "" for callers that fill the object field by field afterwards.
     */
    public ResponseUser() {
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String DepartmentID) {
        this.DepartmentID = DepartmentID;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String EmailID) {
        this.EmailID = EmailID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getJobTitleID() {
        return JobTitleID;
    }

    public void setJobTitleID(String JobTitleID) {
        this.JobTitleID = JobTitleID;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String PhoneNo) {
        this.PhoneNo = PhoneNo;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String Surname) {
        this.Surname = Surname;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserTypeID() {
        return UserTypeID;
    }

    public void setUserTypeID(String UserTypeID) {
        this.UserTypeID = UserTypeID;
    }













    /**
     * Public static field the framework looks up by name. createFromParcel defers to the Parcel
     * constructor, and newArray allocates an array of nulls of the given size.
     */
    public static final Creator<ResponseUser> CREATOR = new Creator<ResponseUser>() {
        @Override
        public ResponseUser createFromParcel(Parcel source) {
            return new ResponseUser(source);
        }

        @Override
        public ResponseUser[] newArray(int size) {
            return new ResponseUser[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Same order as the reads in the Parcel constructor: CreatedBy, DepartmentID, EmailID,
        // FirstName, JobTitleID, then Password through UserTypeID.
        dest.writeString(CreatedBy);
        dest.writeString(DepartmentID);
        dest.writeString(EmailID);
        dest.writeString(FirstName);
        dest.writeString(JobTitleID);

        dest.writeString(Password);
        dest.writeString(PhoneNo);
        dest.writeString(Surname);
        dest.writeString(Title);
        dest.writeString(UserID);
        dest.writeString(UserName);
        dest.writeString(UserTypeID);
    }
}
