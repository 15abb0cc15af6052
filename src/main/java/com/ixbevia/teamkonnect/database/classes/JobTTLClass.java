/*
 * Mutable, serializable record with a jobttl_id and jobttl_name plus creation, modification and
 * deletion who/when fields and a deletion flag, all Strings with no checks.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * All fields are Strings, so Java serialization handles instances directly; with no
 * serialVersionUID declared, the computed one shifts whenever the field set changes.
 */
public class JobTTLClass implements Serializable {

    /**
     * Exposed as getId/setId, not under a jobttl-based accessor name.
     */
    private  String jobttl_id;
    private  String jobttl_name;
    private  String crtedBy;
    private  String crtedDate;
    private  String modiBy;
    private  String modiDate;
    private  String dltedBy;
    private  String dltedDate;
    /**
     * The deletion accessors are named getDleted…/setDleted…, a spelling that differs from these
     * dlted field names.
     */
    private  String dltedFlag;

    public String getId() {
        return jobttl_id;
    }

    public void setId(String mId) {
        jobttl_id = mId;
    }

    public String getJobttlName() {
        return jobttl_name;
    }

    public void setJobttlName(String mJobttlName) {
        jobttl_name = mJobttlName;
    }

    public String getCrtedBy() {
        return crtedBy;
    }

    public void setCrtedBy(String mCrtedBy) {
        this.crtedBy = mCrtedBy;
    }

    public String getCrtedDate() {
        return crtedDate;
    }

    public void setCrtedDate(String mCrtedDate) {
        this.crtedDate = mCrtedDate;
    }

    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String mModiBy) {
        this.modiBy = mModiBy;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String mModiDate) {
        this.modiDate = mModiDate;
    }

    public String getDletedBy() {
        return dltedBy;
    }

    public void setDletedBy(String mDltedBy) {
        this.dltedBy = mDltedBy;
    }

    public String getDletedDate() {
        return dltedDate;
    }

    public void setDletedDate(String mDletedDate) {
        this.dltedDate = mDletedDate;
    }

    public String getDletedFlag() {
        return dltedFlag;
    }

    public void setDletedFlag(String mDltedFlag) {
        this.dltedFlag = mDltedFlag;
    }

    /**
     * Creates an instance whose fields are all null.
     */
    public JobTTLClass(){

    }

    /**
     * Arguments map one-to-one, in order, onto the nine fields; because every parameter is a
     * String, a misordered call compiles and stores values in the wrong places.
     */
    public JobTTLClass(String mId, String mJobttlName, String mCrtedBy, String mCrtedDate, String mModiBy, String mModiDate,String mDltedBy, String mDltedDate, String mDltedFlag){
        this.jobttl_id =mId;
        this.jobttl_name =mJobttlName;
        this.crtedBy =mCrtedBy;
        this.crtedDate =mCrtedDate;
        this.modiBy =mModiBy;
        this.modiDate =mModiDate;
        this.dltedBy =mDltedBy;
        this.dltedDate =mDltedDate;
        this.dltedFlag =mDltedFlag;
    }
}
