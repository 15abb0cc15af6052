/*
 * Holds one contact record as 21 strings, set through a positional constructor or individual
 * setters, with no parsing, validation or defaults. It implements only Serializable, so it travels
 * through Java serialization of all its fields rather than through a Parcel, and the accessors
 * read and write those fields directly.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class ContactClass implements Serializable {
    /**
     * id and compId are separate fields. id is set only by the constructor and setId, while
     * setCompId changes only compId.
     */
    private String id;
    private String usrId;
    private String compId;
    private String ttl;
    private String fName;
    private String surName;
    private String deptId;
    private String phone;
    private String jobTTLID;
    private String email;
    private String faxNo;
    /**
     * isPrimaryContact, unSubscribe and dltedFlag are strings, not booleans, so any value such as
     * "1" or "true" is stored as given and comparisons are left to callers.
     */
    private String isPrimaryContact;
    private String mblNo;
    private String unSubscribe;
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * Assigns all 21 fields in declaration order. Because each parameter is a String, arguments
     * passed in the wrong position still compile and are stored in the wrong field.
     */
    public ContactClass(String id,
                        String usrId,
                        String compId,
                        String ttl,
                        String fName,
                        String surName,
                        String deptId,
                        String phone,
                        String jobTTLID,
                        String email,
                        String faxNo,
                        String isPrimaryContact,
                        String mblNo,
                        String unSubscribe,
                        String crtedBy,
                        String crtedDate,
                        String modiBy,
                        String modiDate,
                        String dltedBy,
                        String dltedDate,
                        String dltedFlag) {
        this.id = id;
        this.usrId = usrId;
        this.compId = compId;
        this.ttl = ttl;
        this.fName = fName;
        this.surName = surName;
        this.deptId = deptId;
        this.phone = phone;
        this.jobTTLID = jobTTLID;
        this.email = email;
        this.faxNo = faxNo;
        this.isPrimaryContact = isPrimaryContact;
        this.mblNo = mblNo;
        this.unSubscribe = unSubscribe;
        this.crtedBy = crtedBy;
        this.crtedDate = crtedDate;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDate;
        this.dltedFlag = dltedFlag;
    }

    public String getId() {
        return this.id;

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsrId() {
        return this.usrId;

    }

    /**
     * The parameter userId is stored in usrId, the field that getUsrId returns.
     */
    public void setUsrId(String userId) {
        this.usrId = userId;

    }

    public String getCompId() {
        return this.compId;
    }

    /**
     * The parameter is named id, but only compId is changed; the id field keeps its value.
     */
    public void setCompId(String id) {
        this.compId = id;
    }

    /**
     * getTTl and setTTl access the ttl field; the accessor spelling differs from the field name.
     */
    public String getTTl() {
        return this.ttl;
    }

    public void setTTl(String ttl) {
        this.ttl = ttl;
    }

    public String getFName() {
        return this.fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getSurName() {
        return this.surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJobTTLID() {
        return this.jobTTLID;
    }

    public void setJobTTLID(String jobTTLID) {
        this.jobTTLID = jobTTLID;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFaxNo() {
        return this.faxNo;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public String getIsPrimaryContact() {
        return this.isPrimaryContact;
    }

    public void setIsPrimaryContact(String isPrimaryContact) {
        this.isPrimaryContact = isPrimaryContact;
    }

    public String getMblNo() {
        return this.mblNo;
    }

    public void setMblNo(String mblNo) {
        this.mblNo = mblNo;
    }

    public String getUnSubscribe() {
        return this.unSubscribe;
    }

    public void setUnSubscribe(String unSubscribe) {
        this.unSubscribe = unSubscribe;
    }

    public String getCrtedBy() {
        return this.crtedBy;
    }

    public void setCrtedBy(String crtedBy) {
        this.crtedBy = crtedBy;
    }

    public String getCrtedDate() {
        return this.crtedDate;
    }

    /**
     * The parameter crtedDt is stored in crtedDate, which getCrtedDate reads back.
     */
    public void setCrtedDate(String crtedDt) {
        this.crtedDate = crtedDt;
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
     * getDletedBy, getDletedDate and getDletedFlag return dltedBy, dltedDate and dltedFlag. The
     * accessor names differ from the field names, so a search for one spelling misses the other.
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

}
