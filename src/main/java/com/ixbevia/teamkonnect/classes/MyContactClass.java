/*
 * Holds one contact's category, company and user ids and names, and passes the contact between
 * Android components as a Parcelable. writeToParcel writes six strings in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that order through the setters.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class MyContactClass implements Parcelable {
    /**
     * Fields start as "", but a null written into the parcel comes back as null rather than "".
     */
    String  CategoryID="", CompanyID="", CompanyName="", ContactID="", ContactName="", UserID="";

    public MyContactClass() {

    }

    /**
     * All six parameters are strings, so a swapped argument compiles and is stored in the wrong
     * field.
     */
    public MyContactClass(String categoryID, String companyID, String companyName, String contactID, String contactName, String userID) {
        CategoryID = categoryID;
        CompanyID = companyID;
        CompanyName = companyName;
        ContactID = contactID;
        ContactName = contactName;
        UserID = userID;
    }

    /**
     * The read order here must match writeToParcel, which runs category, company id, company name,
     * contact id, contact name, user id. The order of the getters and setters below does not
     * matter.
     */
    public MyContactClass(Parcel in) {
        setCategoryID(in.readString());
        setCompanyID(in.readString());
        setCompanyName(in.readString());
        setContactID(in.readString());
        setContactName(in.readString());
        setUserID(in.readString());
    }

    /**
     * Android looks up this field by the exact name CREATOR, and createFromParcel hands off to the
     * Parcel constructor above.
     */
    public static final Creator<MyContactClass> CREATOR = new Creator<MyContactClass>() {
        @Override
        public MyContactClass createFromParcel(Parcel in) {
            return new MyContactClass(in);
        }

        @Override
        public MyContactClass[] newArray(int size) {
            return new MyContactClass[size];
        }
    };

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCategoryID());
        dest.writeString(getCompanyID());
        dest.writeString(getCompanyName());
        dest.writeString(getContactID());
        dest.writeString(getContactName());
        dest.writeString(getUserID());

    }
}
