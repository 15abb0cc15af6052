/*
 * Mutable, serializable record of a department: a dept_id and dept_name plus creation,
 * modification and deletion who/when fields and a deletion flag, all held as Strings with no
 * validation or conversion.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * Every field is a String, so instances go through Java object serialization as they are; no
 * serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing a field changes it.
 */
public class DepartmentClass implements Serializable{

    /**
     * Read and written through getId/setId rather than an accessor named after dept_id.
     */
    private String dept_id;
    private  String dept_name;
    private  String crtedBy;
    private  String crtedDate;
    private  String modiBy;
    private  String modiDate;
    /**
     * The accessors for the three deletion fields are spelled getDleted…/setDleted…, so a search
     * for the field names will not find them.
     */
    private  String dltedBy;
    private  String dltedDate;
    private  String dltedFlag;

    public String getId() {
        return dept_id;
    }

    public void setId(String mId) {
        dept_id = mId;
    }

    public String getDeptName() {
        return dept_name;
    }

    public void setDeptName(String mDeptName) {
        dept_name = mDeptName;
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
     * Leaves every field null until the setters fill it in.
     */
    public DepartmentClass(){

    }

    /**
     * Assigns the nine arguments positionally; all are Strings, so swapping two of them still
     * compiles and silently stores values in the wrong fields.
     */
    public DepartmentClass(String mId, String mDept_name, String mCrtedBy, String mCrtedDate, String mModiBy, String mModiDate,String mDltedBy, String mDltedDate, String mDltedFlag){
        this.dept_id =mId;
        this.dept_name =mDept_name;
        this.crtedBy =mCrtedBy;
        this.crtedDate =mCrtedDate;
        this.modiBy =mModiBy;
        this.modiDate =mModiDate;
        this.dltedBy =mDltedBy;
        this.dltedDate =mDltedDate;
        this.dltedFlag =mDltedFlag;
    }

}
