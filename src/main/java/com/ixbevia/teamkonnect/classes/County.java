/*
 * Holds a county's CountyId and CountyName plus seven crted*, modi* and dlted* strings, and passes
 * the id and name between Android components as a Parcelable. The nine-argument constructor sets
 * every field, and the Parcel constructor reached through CREATOR sets only the id and name.
 * writeToParcel writes CountyId, then CountyName, and the Parcel constructor must read them in
 * that order. The crted*, modi* and dlted* values never enter the Parcel, so a rebuilt County has
 * them null.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class County implements Parcelable {
    /**
     * Both constructors assign these two fields, so the empty-string defaults are always replaced,
     * by null too if a null is passed.
     */
    private String CountyId="";
    private String CountyName ="";
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * Reads CountyId then CountyName, the order writeToParcel writes; reversing either side would
     * swap id and name.
     */
    public County(Parcel in) {
        CountyId = in.readString();
        CountyName = in.readString();
    }

    /**
     * Arguments are taken by position (Id, Name, then the seven crted*, modi* and dlted* values);
     * all are Strings, so a misordered call still compiles.
     */
    public County(String Id, String Name, String crtedBy, String crtedDate, String modiBy, String modiDate, String dltedBy, String dltedDate, String dltedFlag) {
        this.CountyId = Id;
        this.CountyName = Name;
        this.crtedBy = crtedBy;
        this.crtedDate = crtedDate;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDate;
        this.dltedFlag = dltedFlag;
    }

    /**
     * Android calls createFromParcel to rebuild a County; newArray returns an array of the
     * requested size with all slots null.
     */
    public static final Creator<County> CREATOR = new Creator<County>() {
        @Override
        public County createFromParcel(Parcel in) {
            return new County(in);
        }

        @Override
        public County[] newArray(int size) {
            return new County[size];
        }
    };

    public String getCountyId() {
        return CountyId;
    }

    public void setCountyId(String countyId) {
        CountyId = countyId;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; only the id and name are written, so the seven other fields set on this
     * object are lost on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CountyId);
        dest.writeString(CountyName);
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

}
