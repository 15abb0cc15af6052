/*
 * Holds one contact's company, department, job title, names, phone, fax, email, user id and
 * primary-contact marker as strings, and carries them between Android components as a Parcelable.
 * An instance comes from the no-argument constructor plus setters, from the seventeen-argument
 * constructor, or from CREATOR reading a Parcel. writeToParcel writes seventeen strings and the
 * Parcel constructor reads the same seventeen in the same order. The long constructor takes its
 * arguments in that same order too. ContactName has no getter, setter or constructor parameter and
 * is not parceled, so it keeps its empty default.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactClass implements Parcelable {


    /**
     * Every field defaults to an empty string except SurName, which is null until set, so a
     * freshly built contact returns null from getSurName. The fields are package-private, so
     * classes in this package can reach them directly.
     */
    String CompanyID = "", CompanyName = "", ContactID = "", ContactName = "", DepartmentID = "", DepartmentName = "",
            JobTitleID = "", JobTitle = "", EmailID = "", Extension = "", FaxNo = "", FirstName = "",
            MobileNo = "", PhoneNo = "", SurName, UserID = "",
            Title = "", IsPrimaryContact = "";

    public ContactClass() {
    }

    /**
     * Arguments are positional and all Strings, so swapping two at a call site compiles without
     * error and stores the values in the wrong fields. The order matches the Parcel layout, and
     * ContactName is not among the parameters.
     */
    public ContactClass(String CompanyID, String CompanyName, String ContactID, String DepartmentID, String DepartmentName, String JobTitleID, String JobTitle, String EmailID, String Extension,
                        String FaxNo, String FirstName, String MobileNo, String PhoneNo, String SurName, String UserID, String Title, String IsPrimaryContact) {
        this.CompanyID = CompanyID;
        this.CompanyName = CompanyName;
        this.ContactID = ContactID;
        this.DepartmentID = DepartmentID;
        this.DepartmentName = DepartmentName;
        this.JobTitleID = JobTitleID;
        this.JobTitle = JobTitle;
        this.EmailID = EmailID;
        this.Extension= Extension;
        this.FaxNo = FaxNo;
        this.FirstName = FirstName;
        this.MobileNo = MobileNo;
        this.PhoneNo = PhoneNo;
        this.SurName = SurName;
        this.UserID = UserID;
        this.Title = Title;
        this.IsPrimaryContact = IsPrimaryContact;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    /**
     * IsPrimaryContact is kept as a String rather than a boolean; it holds whatever text the
     * caller or the Parcel supplies.
     */
    public String getIsPrimaryContact() {
        return IsPrimaryContact;
    }

    public void setIsPrimaryContact(String isPrimaryContact) {
        IsPrimaryContact = isPrimaryContact;
    }

    public String getJobTitleID() {
        return JobTitleID;
    }

    public void setJobTitleID(String jobTitleID) {
        JobTitleID = jobTitleID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }



    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }


    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }


    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String departmentID) {
        DepartmentID = departmentID;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public String getFaxNo() {
        return FaxNo;
    }

    public void setFaxNo(String faxNo) {
        FaxNo = faxNo;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getSurName() {
        return SurName;
    }

    public void setSurName(String surName) {
        SurName = surName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }


    /**
     * Each readString consumes the next string in the Parcel, so this sequence must match
     * writeToParcel one for one: seventeen reads for seventeen writes. A new field has to be added
     * at the same position on both sides, or every field after it shifts.
     */
    public ContactClass(Parcel in) {
        CompanyID = in.readString();
        CompanyName = in.readString();
        ContactID = in.readString();
        DepartmentID = in.readString();
        DepartmentName = in.readString();
        JobTitleID=in.readString();
        JobTitle=in.readString();
        EmailID = in.readString();
        Extension = in.readString();
        FaxNo = in.readString();
        FirstName = in.readString();
        MobileNo = in.readString();
        PhoneNo = in.readString();
        SurName = in.readString();
        UserID = in.readString();
        Title = in.readString();
        IsPrimaryContact = in.readString();
    }

    /**
     * Android uses createFromParcel to recreate a contact; newArray returns an array of the
     * requested size with every slot null.
     */
    static public final Creator<ContactClass> CREATOR = new Creator<ContactClass>() {
        @Override
        public ContactClass createFromParcel(Parcel source) {
            return new ContactClass(source);
        }

        @Override
        public ContactClass[] newArray(int size) {
            return new ContactClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; strings go out in the order the Parcel constructor reads them, with Title
     * and IsPrimaryContact last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CompanyID);
        dest.writeString(CompanyName);
        dest.writeString(ContactID);
        dest.writeString(DepartmentID);
        dest.writeString(DepartmentName);
        dest.writeString(JobTitleID);
        dest.writeString(JobTitle);
        dest.writeString(EmailID);
        dest.writeString(Extension);
        dest.writeString(FaxNo);
        dest.writeString(FirstName);
        dest.writeString(MobileNo);
        dest.writeString(PhoneNo);
        dest.writeString(SurName);
        dest.writeString(UserID);
        dest.writeString(Title);
        dest.writeString(IsPrimaryContact);
    }
}
