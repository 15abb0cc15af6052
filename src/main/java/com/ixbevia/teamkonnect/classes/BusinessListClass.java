/*
 * Carries one business listing, 37 String fields covering company, address, contact, category and
 * social details, and implements Parcelable so it can be flattened into an Android Parcel.
 * writeToParcel writes every field with writeString in one fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads the same fields back in that same
 * order. Parcel strings carry no names, so position is the only link between a value and its
 * field. Adding a field therefore means adding one write and one read at matching positions.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessListClass implements Parcelable {

    /**
     * Every field is package-private and starts as an empty string, except PostCode, which has no
     * initializer and so starts null; a default-built instance therefore returns an empty string
     * from every getter except getPostCode.
     */
    String CategoryId = "";
    /**
     * Latitude and Longitude are kept as text; nothing here parses or range-checks them.
     */
    String Latitude = "";
    String Longitude = "";
    String Address1 = "";
    String EmailID = "";
    String FaceBook = "";
    String FaxNo = "";
    String GooglePlus = "";
    String LinkedIN = "";
    String PhoneNo = "";
    String PostCode;
    String PostCodeID = "";
    String RecordNumber = "";
    String CountryID = "";
    String CountryName = "";
    String CountyID = "";
    String CountyName = "";
    String CompanyID = "";
    String CompanyName = "";
    /**
     * CategoryID is a separate field from CategoryId, differing only in letter case, with its own
     * getter and setter pair; each is parcelled at its own position.
     */
    String CategoryID = "";
    String CategoryName = "";
    String ParentCompany = "";
    String ParentCompanyID = "";
    String MCategoryId = "";
    String CustomerTypeID = "";
    String CustomerTypeName = "";
    String CategoryNames = "";
    String PrimaryContactId = "";
    String PrimaryContactFirstName = "";
    String PrimaryContactLastName = "";
    String PrimaryContactJobId = "";
    String PrimaryContactRole = "";
    String Status = "";
    String createdDt = "";
    /**
     * Twitter, UserID and Website are written to the parcel just before createdDt.
     */
    String Twitter = "";
    String UserID = "";
    String Website = "";


    /**
     * Leaves every field at its declared initial value, for callers that fill the object through
     * setters.
     */
    public BusinessListClass() {

    }

    /**
     * Precondition: the parcel must be positioned at the start of data written by writeToParcel.
     * If any read here fell out of step with the writes, every later field would take a
     * neighbour's value; for example, one extra read inserted before Address1 would receive the
     * Address1 string and Address1 would receive the CompanyID string. readString returns null for
     * a null that was written, so null fields survive the round trip.
     */
    public BusinessListClass(Parcel in) {
        // CategoryId is read first; CategoryID is read after CountyID, matching the writes.
        this.CategoryId = in.readString();
        this.Address1 = in.readString();
        this.CompanyID = in.readString();
        this.CompanyName = in.readString();
        this.CountryName = in.readString();
        this.EmailID = in.readString();
        this.FaceBook = in.readString();
        this.FaxNo = in.readString();
        this.GooglePlus = in.readString();
        this.LinkedIN = in.readString();
        this.PhoneNo = in.readString();
        this.PostCode = in.readString();
        this.RecordNumber = in.readString();
        this.CountyID = in.readString();
        this.CategoryID = in.readString();
        this.CategoryName = in.readString();
        this.ParentCompany = in.readString();
        this.ParentCompanyID = in.readString();
        this.MCategoryId = in.readString();
        this.CustomerTypeID = in.readString();
        this.CountyName = in.readString();
        this.CustomerTypeName = in.readString();
        this.CategoryNames = in.readString();
        this.PrimaryContactId = in.readString();
        this.PrimaryContactFirstName = in.readString();
        this.PrimaryContactLastName = in.readString();
        this.PrimaryContactJobId = in.readString();
        this.PrimaryContactRole = in.readString();
        this.Latitude = in.readString();
        this.Longitude = in.readString();
        this.CountryID = in.readString();
        this.PostCodeID = in.readString();
        this.Status = in.readString();
        // Twitter, UserID, Website and createdDt are the last four reads, mirroring the last four
        // writes; a new field appended to the end of both lists keeps every existing position
        // intact.
        this.Twitter = in.readString();
        this.UserID = in.readString();
        this.Website = in.readString();
        this.createdDt = in.readString();
    }

    /**
     * Getters and setters do no conversion or checks; a setter may store null, and that null is
     * then written to and read back from a parcel as null.
     */
    public String getCreatedDt() {
        return createdDt;
    }

    public void setCreatedDt(String createdDt) {
        this.createdDt = createdDt;
    }

    /**
     * Returns CategoryID, not CategoryId; getCategoryId returns the field read first from the
     * parcel.
     */
    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getPostCodeID() {
        return PostCodeID;
    }

    public void setPostCodeID(String postCodeID) {
        PostCodeID = postCodeID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPrimaryContactJobId() {
        return PrimaryContactJobId;
    }

    public void setPrimaryContactJobId(String primaryContactJobId) {
        PrimaryContactJobId = primaryContactJobId;
    }

    public String getPrimaryContactRole() {
        return PrimaryContactRole;
    }

    public void setPrimaryContactRole(String primaryContactRole) {
        PrimaryContactRole = primaryContactRole;
    }

    public String getPrimaryContactId() {
        return PrimaryContactId;
    }

    public void setPrimaryContactId(String primaryContactId) {
        PrimaryContactId = primaryContactId;
    }

    public String getPrimaryContactFirstName() {
        return PrimaryContactFirstName;
    }

    public void setPrimaryContactFirstName(String primaryContactFirstName) {
        PrimaryContactFirstName = primaryContactFirstName;
    }

    public String getPrimaryContactLastName() {
        return PrimaryContactLastName;
    }

    public void setPrimaryContactLastName(String primaryContactLastName) {
        PrimaryContactLastName = primaryContactLastName;
    }

    public String getCategoryNames() {
        return CategoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        CategoryNames = categoryNames;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        CustomerTypeName = customerTypeName;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public String getCountyID() {
        return CountyID;
    }

    public void setCountyID(String countyID) {
        CountyID = countyID;
    }

    public String getParentCompany() {
        return ParentCompany;
    }

    public void setParentCompany(String parentCompany) {
        ParentCompany = parentCompany;
    }

    public String getParentCompanyID() {
        return ParentCompanyID;
    }

    public void setParentCompanyID(String parentCompanyID) {
        ParentCompanyID = parentCompanyID;
    }

    public String getCustomerTypeID() {
        return CustomerTypeID;
    }

    public void setCustomerTypeID(String customerTypeID) {
        CustomerTypeID = customerTypeID;
    }

    public String getMCategoryId() {
        return MCategoryId;
    }

    public void setMCategoryId(String MCategoryId) {
        this.MCategoryId = MCategoryId;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        this.PostCode = postCode;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getLatitude() {
        return Latitude;
    }

    /**
     * Parameter Latitude has the field's name, so this. targets the field; without it the
     * parameter would be assigned to itself and the field left unchanged.
     */
    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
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

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String email_id) {
        EmailID = email_id;
    }

    public String getFaceBook() {
        return FaceBook;
    }

    public void setFaceBook(String faceBook) {
        FaceBook = faceBook;
    }

    public String getFaxNo() {
        return FaxNo;
    }

    public void setFaxNo(String faxNo) {
        FaxNo = faxNo;
    }

    public String getGooglePlus() {
        return GooglePlus;
    }

    public void setGooglePlus(String googlePlus) {
        GooglePlus = googlePlus;
    }

    public String getLinkedIN() {
        return LinkedIN;
    }

    public void setLinkedIN(String linkedIN) {
        LinkedIN = linkedIN;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getRecordNumber() {
        return RecordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        RecordNumber = recordNumber;
    }

    public String getTwitter() {
        return Twitter;
    }

    public void setTwitter(String twitter) {
        Twitter = twitter;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }


    /**
     * Returns 0 because only strings are written, so the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The flags argument i is not consulted; each call writes the same 37 strings, nulls included,
     * in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // CategoryId is written first; CategoryID follows CountyID, in step with the reads.
        parcel.writeString(CategoryId);
        parcel.writeString(Address1);
        parcel.writeString(CompanyID);
        parcel.writeString(CompanyName);
        parcel.writeString(CountryName);
        parcel.writeString(EmailID);
        parcel.writeString(FaceBook);
        parcel.writeString(FaxNo);
        parcel.writeString(GooglePlus);
        parcel.writeString(LinkedIN);
        parcel.writeString(PhoneNo);
        parcel.writeString(PostCode);
        parcel.writeString(RecordNumber);
        parcel.writeString(CountyID);
        // CategoryID, paired with its read after CountyID.
        parcel.writeString(CategoryID);
        parcel.writeString(CategoryName);
        parcel.writeString(ParentCompany);
        parcel.writeString(ParentCompanyID);
        parcel.writeString(MCategoryId);
        parcel.writeString(CustomerTypeID);
        parcel.writeString(CountyName);
        parcel.writeString(CustomerTypeName);
        parcel.writeString(CategoryNames);
        parcel.writeString(PrimaryContactId);
        parcel.writeString(PrimaryContactFirstName);
        parcel.writeString(PrimaryContactLastName);
        parcel.writeString(PrimaryContactJobId);
        parcel.writeString(PrimaryContactRole);
        // Latitude and Longitude are written as the stored text with no number formatting, so what
        // is read back is exactly what was set.
        parcel.writeString(Latitude);
        parcel.writeString(Longitude);
        parcel.writeString(CountryID);
        parcel.writeString(PostCodeID);
        parcel.writeString(Status);
        parcel.writeString(Twitter);
        parcel.writeString(UserID);
        parcel.writeString(Website);
        parcel.writeString(createdDt);

    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<BusinessListClass> CREATOR = new Parcelable.Creator<BusinessListClass>() {
        @Override
        public BusinessListClass createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which holds the reads that mirror
            // writeToParcel.
            return new BusinessListClass(in);
        }

        @Override
        public BusinessListClass[] newArray(int size) {
            // Returns an array of the requested size with every slot null; no instances are
            // created.
            return new BusinessListClass[size];
        }
    };

}
