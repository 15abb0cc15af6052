/*
 * Holds one company record as 33 string fields, with no parsing or checks, and moves it between
 * Android components through the Parcel mechanism or through Java serialization. writeToParcel
 * reads each field through its getter and writes it as a string. The Parcel constructor, reached
 * through CREATOR, reads the strings back in the same order and stores them through the setters,
 * so the write list and the read list form one fixed positional layout. Values are stored as
 * given, including null, and the accessors share that field state with the parcel code.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable. Java serialization writes all 33 instance fields by
 * default, while the Parcel path writes only what writeToParcel lists, so a new field must be
 * added to writeToParcel and to the Parcel constructor to survive a Parcel round trip.
 */
public class CompanyClass implements Serializable, Parcelable {
    /**
     * Every field is a String, including lati, longi and the date and flag values, so no number or
     * date format is enforced here and any parsing is left to callers.
     */
    private String compId;
    private String actMngrId;
    private String add1;
    private String add2;
    private String branch;
    private String compName;
    private String countryId;
    private String countyId;
    private String custTypeId;
    private String email;
    private String fb;
    private String faxNo;
    private String gglPlus;
    private String lati;
    private String longi;
    private String linkdIn;
    private String oldRefUsrId;
    private String oldRefActMngr;
    private String oldRefCompId;
    private String parentCompId;
    private String phone;
    private String postCode;
    private String suppliers;
    private String twitter;
    private String usrId;
    private String webSite;
    private String crtdBy;
    private String crtdDt;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * Assigns all 33 fields in declaration order. Because every parameter is a String, swapping
     * two arguments still compiles and quietly stores each value in the wrong field, so callers
     * must match this exact order.
     */
    public CompanyClass(String compId,
                        String actMngrId,
                        String add1,
                        String add2,
                        String branch,
                        String compName,
                        String countryId,
                        String countyId,
                        String custTypeId,
                        String email,
                        String fb,
                        String faxNo,
                        String gglPlus,
                        String lati,
                        String longi,
                        String linkdIn,
                        String oldRefUsrId,
                        String oldRefActMngr,
                        String oldRefCompId,
                        String parentCompId,
                        String phone,
                        String postCode,
                        String suppliers,
                        String twitter,
                        String usrId,
                        String webSite,
                        String crtdBy,
                        String crtdDt,
                        String modiBy,
                        String modiDate,
                        String dltedBy,
                        String dltedDate,
                        String dltedFlag) {
        this.compId = compId;
        this.actMngrId = actMngrId;
        this.add1 = add1;
        this.add2 = add2;
        this.branch = branch;
        this.compName = compName;
        this.countryId = countryId;
        this.countyId = countyId;
        this.custTypeId = custTypeId;
        this.email = email;
        this.fb = fb;
        this.faxNo = faxNo;
        this.gglPlus = gglPlus;
        // lati and longi are kept exactly as supplied; a value such as "51.5" is never parsed or
        // range-checked in this class.
        this.lati = lati;
        this.longi = longi;
        this.linkdIn = linkdIn;
        this.oldRefUsrId = oldRefUsrId;
        this.oldRefActMngr = oldRefActMngr;
        this.oldRefCompId = oldRefCompId;
        this.parentCompId = parentCompId;
        this.phone = phone;
        this.postCode = postCode;
        this.suppliers = suppliers;
        this.twitter = twitter;
        this.usrId = usrId;
        this.webSite = webSite;
        this.crtdBy = crtdBy;
        this.crtdDt = crtdDt;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDate;
        this.dltedFlag = dltedFlag;
    }

    /**
     * Sets only compId, compName and usrId, and the other 30 fields stay null. writeToParcel
     * passes those nulls through, so a Parcel round trip keeps them null.
     */
    public CompanyClass(String compId, String compName, String usrId) {
        this.compId = compId;
        this.compName = compName;
        this.usrId = usrId;
    }

    public String getCompId() {
        return this.compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getActMngrId() {
        return this.actMngrId;
    }

    public void setActMngrId(String actMngrId) {
        this.actMngrId = actMngrId;
    }

    public String getAdd1() {
        return this.add1;
    }

    public void setAdd1(String add1) {
        this.add1 = add1;
    }

    public String getAdd2() {
        return this.add2;
    }

    public void setAdd2(String add2) {
        this.add2 = add2;
    }

    public String getBranch() {
        return this.branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getCompName() {
        return this.compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountyId() {
        return this.countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCustTypeId() {
        return this.custTypeId;
    }

    public void setCustTypeId(String custTypeId) {
        this.custTypeId = custTypeId;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFb() {
        return this.fb;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public String getFaxNo() {
        return this.faxNo;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public String getGglPlus() {
        return this.gglPlus;
    }

    public void setGglPlus(String gglPlus) {
        this.gglPlus = gglPlus;
    }

    public String getLati() {
        return this.lati;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    public String getLongi() {
        return this.longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public String getLinkdIn() {
        return this.linkdIn;
    }

    public void setLinkdIn(String linkdIn) {
        this.linkdIn = linkdIn;
    }

    public String getOldRefUsrId() {
        return this.oldRefUsrId;
    }

    public void setOldRefUsrId(String oldRefUsrId) {
        this.oldRefUsrId = oldRefUsrId;
    }

    public String getOldRefActMngr() {
        return this.oldRefActMngr;
    }

    public void setOldRefActMngr(String oldRefActMngr) {
        this.oldRefActMngr = oldRefActMngr;
    }

    public String getOldRefCompId() {
        return this.oldRefCompId;
    }

    public void setOldRefCompId(String oldRefCompId) {
        this.oldRefCompId = oldRefCompId;
    }

    public String getParentCompId() {
        return this.parentCompId;
    }

    public void setParentCompId(String parentCompId) {
        this.parentCompId = parentCompId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getSuppliers() {
        return this.suppliers;
    }

    public void setSuppliers(String suppliers) {
        this.suppliers = suppliers;
    }

    public String getTwitter() {
        return this.twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getUsrId() {
        return this.usrId;
    }

    /**
     * The parameter is named userId, but it is stored in usrId, the same field that the
     * constructors and getUsrId use.
     */
    public void setUsrId(String userId) {
        this.usrId = userId;
    }

    public String getWebSite() {
        return this.webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getCrtdBy() {
        return this.crtdBy;
    }

    public void setCrtdBy(String crtdBy) {
        this.crtdBy = crtdBy;
    }

    public String getCrtdDt() {
        return this.crtdDt;
    }

    public void setCrtdDt(String crtdDt) {
        this.crtdDt = crtdDt;
    }

    public String getModiBy() {
        return this.modiBy;
    }

    public void setModiBy(String modiBy) {
        this.modiBy = modiBy;
    }

    public String getModiDate() {
        return this.modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    /**
     * getDletedBy, getDletedDate and getDletedFlag return the dltedBy, dltedDate and dltedFlag
     * fields. The accessor names differ from the field names, so a search for one spelling will
     * not find the other.
     */
    public String getDletedBy() {
        return this.dltedBy;
    }

    public void setDletedBy(String dltedBy) {
        this.dltedBy = dltedBy;
    }

    public String getDletedDate() {
        return this.dltedDate;
    }

    public void setDletedDate(String dltedDate) {
        this.dltedDate = dltedDate;
    }

    public String getDletedFlag() {
        return this.dltedFlag;
    }

    public void setDletedFlag(String dltedFlag) {
        this.dltedFlag = dltedFlag;
    }

    /**
     * Writes the 33 fields in declaration order with one writeString each, reading through the
     * getters, so any logic later added to a getter changes what is parceled. The flags argument
     * is ignored, and writeString accepts null, so unset fields are carried as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position in this list is the only key, so the Parcel constructor must read in exactly
        // this order. For example, inserting a new value after getBranch() here without a matching
        // read would put that value into compName and shift every later field by one.
        dest.writeString(getCompId());
        dest.writeString(getActMngrId());
        dest.writeString(getAdd1());
        dest.writeString(getAdd2());
        dest.writeString(getBranch());
        dest.writeString(getCompName());
        dest.writeString(getCountryId());
        dest.writeString(getCountyId());
        dest.writeString(getCustTypeId());
        dest.writeString(getEmail());
        dest.writeString(getFb());
        dest.writeString(getFaxNo());
        dest.writeString(getGglPlus());
        dest.writeString(getLati());
        dest.writeString(getLongi());
        dest.writeString(getLinkdIn());
        dest.writeString(getOldRefUsrId());
        dest.writeString(getOldRefActMngr());
        dest.writeString(getOldRefCompId());
        dest.writeString(getParentCompId());
        dest.writeString(getPhone());
        dest.writeString(getPostCode());
        dest.writeString(getSuppliers());
        dest.writeString(getTwitter());
        dest.writeString(getUsrId());
        dest.writeString(getWebSite());
        dest.writeString(getCrtdBy());
        dest.writeString(getCrtdDt());
        dest.writeString(getModiBy());
        dest.writeString(getModiDate());
        dest.writeString(getDletedBy());
        dest.writeString(getDletedDate());
        dest.writeString(getDletedFlag());
    }

    /**
     * The Android framework finds this field by the name CREATOR when unparceling, so it must keep
     * that name and stay public static final.
     */
    public static final Parcelable.Creator<CompanyClass> CREATOR = new Parcelable.Creator<CompanyClass>() {
        // Delegates to the Parcel constructor, which consumes 33 strings from the parcel's current
        // position.
        public CompanyClass createFromParcel(Parcel in) {
            return new CompanyClass(in);
        }

        // Returns an array of the requested length whose slots are all null; the caller fills it.
        public CompanyClass[] newArray(int size) {
            return new CompanyClass[size];
        }
    };

    /**
     * Reads the 33 strings back in the order writeToParcel wrote them and stores each one through
     * its setter. The parameter is named dest, but it is the source parcel. readString returns
     * null where a null was written, so absent fields come back as null.
     */
    public CompanyClass(Parcel dest) {
        setCompId(dest.readString());
        setActMngrId(dest.readString());
        setAdd1(dest.readString());
        setAdd2(dest.readString());
        setBranch(dest.readString());
        setCompName(dest.readString());
        setCountryId(dest.readString());
        setCountyId(dest.readString());
        setCustTypeId(dest.readString());
        setEmail(dest.readString());
        setFb(dest.readString());
        setFaxNo(dest.readString());
        setGglPlus(dest.readString());
        setLati(dest.readString());
        setLongi(dest.readString());
        setLinkdIn(dest.readString());
        setOldRefUsrId(dest.readString());
        setOldRefActMngr(dest.readString());
        setOldRefCompId(dest.readString());
        setParentCompId(dest.readString());
        setPhone(dest.readString());
        setPostCode(dest.readString());
        setSuppliers(dest.readString());
        setTwitter(dest.readString());
        setUsrId(dest.readString());
        setWebSite(dest.readString());
        setCrtdBy(dest.readString());
        setCrtdDt(dest.readString());
        setModiBy(dest.readString());
        setModiDate(dest.readString());
        setDletedBy(dest.readString());
        setDletedDate(dest.readString());
        setDletedFlag(dest.readString());
    }

    /**
     * Returns 0 because only strings are parceled and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
