/*
 * Holds a country's CountryID and CountryName plus seven crted*, modi* and dlted* strings, and
 * passes the id and name between Android components as a Parcelable. The nine-argument constructor
 * fills every field; CREATOR and the Parcel constructor fill only the id and name. No field has a
 * default, so anything not set stays null. writeToParcel writes CountryID, then CountryName, and
 * reading follows the same order.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Country implements Parcelable {
    /**
     * No initial values: unlike CategoryClass or County, a Country's id and name are null unless a
     * constructor or setter supplies them.
     */
    private String CountryID;
    private String CountryName;
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    /**
     * Reads CountryID then CountryName, matching writeToParcel; the other seven fields are not in
     * the Parcel and stay null.
     */
    public Country(Parcel in) {
        CountryID = in.readString();
        CountryName = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; only the id and name are written, so crtedBy through dltedFlag on this
     * object are not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CountryID);
        dest.writeString(CountryName);
    }

    public String getCrtedBy() {
        return crtedBy;
    }

    public void setCrtedBy(String crtedBy) {
        this.crtedBy = crtedBy;
    }

    public String getCrtedDate() {
        return crtedDate;
    }

    public void setCrtedDate(String crtedDate) {
        this.crtedDate = crtedDate;
    }

    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String modiBy) {
        this.modiBy = modiBy;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    public String getDletedBy() {
        return dltedBy;
    }

    public void setDletedBy(String dltedBy) {
        this.dltedBy = dltedBy;
    }

    public String getDletedDate() {
        return dltedDate;
    }

    public void setDletedDate(String dltedDate) {
        this.dltedDate = dltedDate;
    }

    public String getDletedFlag() {
        return dltedFlag;
    }

    public void setDletedFlag(String dltedFlag) {
        this.dltedFlag = dltedFlag;
    }

    /**
     * Positional String arguments: Id, Name, then the seven crted*, modi* and dlted* values in
     * declaration order; the compiler cannot catch two swapped values.
     */
    public Country(String Id, String Name, String crtedBy, String crtedDate, String modiBy, String modiDate, String dltedBy, String dltedDate, String dltedFlag) {
        this.CountryID = Id;
        this.CountryName = Name;

        this.crtedBy = crtedBy;
        this.crtedDate = crtedDate;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDate;
        this.dltedFlag = dltedFlag;
    }
}
