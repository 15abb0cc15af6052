/*
 * Holds one visit-detail record of twelve strings, each mapped through Gson's @SerializedName to a
 * JSON key of the same spelling, and carries it across Android components as a Parcelable.
 * writeToParcel writes the fields through their getters in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order through the setters.
 * Coordinates and dates are kept as text, with no parsing or validation.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompanyVisitDetailsClass implements Parcelable {
    @SerializedName("CVTId")
    private String CVTId;

    @SerializedName("CVId")
    private String CVId;

    @SerializedName("ArrivalLatitude")
    private String ArrivalLatitude;

    @SerializedName("ArrivalLongitude")
    private String ArrivalLongitude;

    @SerializedName("SiteArrivalDate")
    private String SiteArrivalDate;

    @SerializedName("LeftLatitude")
    private String LeftLatitude;

    @SerializedName("LeftLongitude")
    private String LeftLongitude;

    @SerializedName("SiteLeftDate")
    private String SiteLeftDate;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("ModifiedDate")
    private String ModifiedDate;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    /**
     * Assigns all twelve fields in order. Every parameter is a String, so arguments passed in the
     * wrong order still compile and land in the wrong fields.
     */
    public CompanyVisitDetailsClass(String CVTId, String CVId, String ArrivalLatitude,
                                    String ArrivalLongitude, String SiteArrivalDate,
                                    String LeftLatitude, String LeftLongitude,
                                    String SiteLeftDate, String CreatedDate, String CreatedBy,
                                    String ModifiedDate, String ModifiedBy) {
        this.CVTId = CVTId;
        this.CVId = CVId;
        this.ArrivalLatitude = ArrivalLatitude;
        this.ArrivalLongitude = ArrivalLongitude;
        this.SiteArrivalDate = SiteArrivalDate;
        this.LeftLatitude = LeftLatitude;
        this.LeftLongitude = LeftLongitude;
        this.SiteLeftDate = SiteLeftDate;
        this.CreatedDate = CreatedDate;
        this.CreatedBy = CreatedBy;
        this.ModifiedDate = ModifiedDate;
        this.ModifiedBy = ModifiedBy;
    }

    public String getCVTId() {
        return CVTId;
    }

    public void setCVTId(String CVTId) {
        this.CVTId = CVTId;
    }

    public String getCVId() {
        return CVId;
    }

    public void setCVId(String CVId) {
        this.CVId = CVId;
    }

    public String getArrivalLatitude() {
        return ArrivalLatitude;
    }

    public void setArrivalLatitude(String arrivalLatitude) {
        ArrivalLatitude = arrivalLatitude;
    }

    public String getArrivalLongitude() {
        return ArrivalLongitude;
    }

    public void setArrivalLongitude(String arrivalLongitude) {
        ArrivalLongitude = arrivalLongitude;
    }

    public String getSiteArrivalDate() {
        return SiteArrivalDate;
    }

    public void setSiteArrivalDate(String siteArrivalDate) {
        SiteArrivalDate = siteArrivalDate;
    }

    public String getLeftLatitude() {
        return LeftLatitude;
    }

    public void setLeftLatitude(String leftLatitude) {
        LeftLatitude = leftLatitude;
    }

    public String getLeftLongitude() {
        return LeftLongitude;
    }

    public void setLeftLongitude(String leftLongitude) {
        LeftLongitude = leftLongitude;
    }

    public String getSiteLeftDate() {
        return SiteLeftDate;
    }

    public void setSiteLeftDate(String siteLeftDate) {
        SiteLeftDate = siteLeftDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * Returns the same static CREATOR instance that the framework uses.
     */
    public static Creator<CompanyVisitDetailsClass> getCreator() {
        return CREATOR;
    }

    /**
     * Returns 0 because only strings are parceled and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve fields in this order: CVTId, CVId, the arrival coordinates and date, the
     * left coordinates and date, then the created and modified values. The flags argument is
     * ignored, and null values pass through writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCVTId());
        dest.writeString(getCVId());
        dest.writeString(getArrivalLatitude());
        dest.writeString(getArrivalLongitude());
        dest.writeString(getSiteArrivalDate());
        dest.writeString(getLeftLatitude());
        dest.writeString(getLeftLongitude());
        dest.writeString(getSiteLeftDate());
        dest.writeString(getCreatedDate());
        dest.writeString(getCreatedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getModifiedBy());
    }

    /**
     * Must stay a public static final field named CREATOR, because the Android framework looks it
     * up by that name when unparceling.
     */
    public static final Parcelable.Creator<CompanyVisitDetailsClass> CREATOR = new Parcelable.Creator<CompanyVisitDetailsClass>() {
        public CompanyVisitDetailsClass createFromParcel(Parcel in) {
            return new CompanyVisitDetailsClass(in);
        }

        public CompanyVisitDetailsClass[] newArray(int size) {
            return new CompanyVisitDetailsClass[size];
        }
    };

    /**
     * Reads twelve strings in exactly the order writeToParcel wrote them. For example, swapping
     * the setLeftLatitude and setLeftLongitude calls here would exchange those two values on every
     * round trip. The parameter named dest is the source parcel.
     */
    public CompanyVisitDetailsClass(Parcel dest) {
        setCVTId((dest.readString()));
        setCVId(dest.readString());
        setArrivalLatitude(dest.readString());
        setArrivalLongitude(dest.readString());
        setSiteArrivalDate(dest.readString());
        setLeftLatitude(dest.readString());
        setLeftLongitude(dest.readString());
        setSiteLeftDate(dest.readString());
        setCreatedDate(dest.readString());
        setCreatedBy(dest.readString());
        setModifiedDate(dest.readString());
        setModifiedBy(dest.readString());
    }

}
