/*
 * Holds one checklist asset record as nine String properties and makes it Parcelable so it can
 * move between Android components. writeToParcel writes the nine values in field declaration
 * order, and the ChecklistAssets(Parcel) constructor reads them back in that same order, so the
 * two methods must change together. CREATOR sends unparcelling through that constructor. No value
 * is parsed or checked, and the no-argument constructor leaves every field null.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChecklistAssets implements Parcelable{

    private String CLAssetID;
    private String CLAssetName;
    private String CLAssetNo;
    private String CLAssetDescription;
    /**
     * IsDeleted is a String flag that this class only carries and parcels. Nothing here interprets
     * its value.
     */
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;

    /**
     * 
     * @return
     *     The CLAssetID
     */
    public String getCLAssetID() {
        return CLAssetID;
    }

    /**
     * 
     * @param CLAssetID
     *     The CLAssetID
     */
    public void setCLAssetID(String CLAssetID) {
        this.CLAssetID = CLAssetID;
    }

    /**
     * 
     * @return
     *     The CLAssetName
     */
    public String getCLAssetName() {
        return CLAssetName;
    }

    /**
     * 
     * @param CLAssetName
     *     The CLAssetName
     */
    public void setCLAssetName(String CLAssetName) {
        this.CLAssetName = CLAssetName;
    }

    /**
     * 
     * @return
     *     The CLAssetNo
     */
    public String getCLAssetNo() {
        return CLAssetNo;
    }

    /**
     * 
     * @param CLAssetNo
     *     The CLAssetNo
     */
    public void setCLAssetNo(String CLAssetNo) {
        this.CLAssetNo = CLAssetNo;
    }

    /**
     * 
     * @return
     *     The CLAssetDescription
     */
    public String getCLAssetDescription() {
        return CLAssetDescription;
    }

    /**
     * 
     * @param CLAssetDescription
     *     The CLAssetDescription
     */
    public void setCLAssetDescription(String CLAssetDescription) {
        this.CLAssetDescription = CLAssetDescription;
    }

    /**
     * 
     * @return
     *     The IsDeleted
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    /**
     * 
     * @param IsDeleted
     *     The IsDeleted
     */
    public void setIsDeleted(String IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    /**
     * 
     * @return
     *     The CreatedBy
     */
    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * 
     * @param CreatedBy
     *     The CreatedBy
     */
    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    /**
     * 
     * @return
     *     The CreatedOn
     */
    public String getCreatedOn() {
        return CreatedOn;
    }

    /**
     * 
     * @param CreatedOn
     *     The CreatedOn
     */
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public static Parcelable.Creator<ChecklistAssets> getCreator() {
        return CREATOR;
    }

    /**
     * Must stay a public static field named CREATOR, since Android finds it by that name when it
     * recreates a ChecklistAssets from a Parcel.
     */
    public static final Creator<ChecklistAssets> CREATOR = new Creator<ChecklistAssets>() {
        @Override
        public ChecklistAssets createFromParcel(Parcel source) {
            return new ChecklistAssets(source);
        }

        @Override
        public ChecklistAssets[] newArray(int size) {
            return new ChecklistAssets[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Returns zero because the nine Strings include no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes nine strings in declaration order. writeString allows null values, and they come
        // back as null on the reading side.
        out.writeString(getCLAssetID());
        out.writeString(getCLAssetName());
        out.writeString(getCLAssetNo());
        out.writeString(getCLAssetDescription());
        out.writeString(getIsDeleted());
        out.writeString(getCreatedBy());
        out.writeString(getCreatedOn());
        out.writeString(getModifiedBy());
        out.writeString(getModifiedOn());
    }

    /**
     * Reads exactly nine strings in write order. Parcel stores no field names, so swapping the
     * ModifiedBy and ModifiedOn reads, for example, would silently exchange those two values.
     */
    public ChecklistAssets(Parcel in) {
        setCLAssetID(in.readString());
        setCLAssetName(in.readString());
        setCLAssetNo(in.readString());
        setCLAssetDescription(in.readString());
        setIsDeleted(in.readString());
        setCreatedBy(in.readString());
        setCreatedOn(in.readString());
        setModifiedBy(in.readString());
        setModifiedOn(in.readString());
    }

    public ChecklistAssets() {

    }
    /**
     * The ModifiedOn and ModifiedBy accessors sit after the constructors but still belong to the
     * parcel layout, as the ninth and eighth values respectively.
     */
    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
