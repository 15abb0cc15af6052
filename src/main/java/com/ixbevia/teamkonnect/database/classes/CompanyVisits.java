/*
 * Holds one visit record of seven strings that Gson maps to JSON keys through @SerializedName, and
 * moves it between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order through the setters.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompanyVisits implements Parcelable {

    @SerializedName("CVId")
    private String CVId;

    @SerializedName("EntityID")
    private String EntityID;

    /**
     * The JSON key is RecordId, while the field and its accessors use RecordID. Gson matches on
     * the exact key string, so JSON spelled RecordID would not fill this field.
     */
    @SerializedName("RecordId")
    private String RecordID;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("ModifiedDate")
    private String ModifiedDate;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    /**
     * Creates an instance with every field null, to be filled through the setters. Gson can also
     * use this no-argument constructor when deserializing.
     */
    public CompanyVisits() {
    }

    public CompanyVisits(String CVId, String EntityID, String RecordID, String CreatedDate,
                         String CreatedBy, String ModifiedDate, String ModifiedBy) {
        this.CVId = CVId;
        this.EntityID = EntityID;
        this.RecordID = RecordID;
        this.CreatedDate = CreatedDate;
        this.CreatedBy = CreatedBy;
        this.ModifiedDate = ModifiedDate;
        this.ModifiedBy = ModifiedBy;
    }

    public String getCVId() {
        return CVId;
    }

    public void setCVId(String CVId) {
        this.CVId = CVId;
    }

    public String getEntityID() {
        return EntityID;
    }

    public void setEntityID(String entityID) {
        EntityID = entityID;
    }

    public String getRecordID() {
        return RecordID;
    }

    public void setRecordID(String recordID) {
        RecordID = recordID;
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

    public static Creator<CompanyVisits> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings whose order the Parcel constructor must mirror. Nulls pass through
     * writeString unchanged, and the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCVId());
        dest.writeString(getEntityID());
        dest.writeString(getRecordID());
        dest.writeString(getCreatedDate());
        dest.writeString(getCreatedBy());
        dest.writeString(getModifiedDate());
        dest.writeString(getModifiedBy());
    }

    public static final Parcelable.Creator<CompanyVisits> CREATOR = new Parcelable.Creator<CompanyVisits>() {
        public CompanyVisits createFromParcel(Parcel in) {
            return new CompanyVisits(in);
        }

        public CompanyVisits[] newArray(int size) {
            return new CompanyVisits[size];
        }
    };

    /**
     * Reads the seven strings back in the order they were written. The parameter named dest is the
     * source parcel.
     */
    public CompanyVisits(Parcel dest) {
        setCVId((dest.readString()));
        setEntityID(dest.readString());
        setRecordID(dest.readString());
        setCreatedDate(dest.readString());
        setCreatedBy(dest.readString());
        setModifiedDate(dest.readString());
        setModifiedBy(dest.readString());
    }

}
