/*
 * Holds a postcode entry with its identifier, sort order and audit fields. Only ID and PostCode
 * travel through a Parcel: writeToParcel writes those two strings and the Parcel constructor reads
 * them back in the same order. After unparceling, srtorder, crtedOn, modiOn, modiBy and isDeleted
 * are null, because those fields have no initializer.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class Postcode implements Parcelable {

    private String ID = "";
    private String PostCode = "";
    private String crtedOn;
    private String modiOn;
    private String modiBy;
    private String isDeleted;
    private String srtorder;

    public Postcode(Parcel parcel) {
        ID = parcel.readString();
        PostCode = parcel.readString();
    }


    /**
     * Parameters arrive as ID, PostCode, srtorder, crtedOn, IsDeleted, modiOn, modiBy. This order
     * differs from the field declarations, so callers must follow this signature rather than the
     * field list.
     */
    public Postcode(String ID, String PostCode,String srtorder ,String crtedOn,String IsDeleted,String modiOn,String modiBy) {
        this.ID = ID;
        this.PostCode = PostCode;
        this.srtorder = srtorder;
        this.crtedOn = crtedOn;
        this.modiBy = modiBy;
        this.isDeleted = IsDeleted;
        this.modiOn = modiOn;
        this.modiBy = modiBy;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public static final Creator<Postcode> CREATOR = new Creator<Postcode>() {
        @Override
        public Postcode createFromParcel(Parcel source) {
            return new Postcode(source);
        }

        @Override
        public Postcode[] newArray(int size) {
            return new Postcode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(PostCode);
    }

    /**
     * Exposes the srtorder field under the name Sortorder. The value is stored as text with no
     * numeric check.
     */
    public String getSortorder() {
        return srtorder;
    }

    public void setSortorder(String srtorder) {
        this.srtorder = srtorder;
    }

    public String getCrtedOn() {
        return crtedOn;
    }

    public void setCrtedOn(String crtedOn) {
        this.crtedOn = crtedOn;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getModiOn() {
        return modiOn;
    }

    public void setModiOn(String modiOn) {
        this.modiOn = modiOn;
    }

    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String modiBy) {
        this.modiBy = modiBy;
    }
}
