/*
 * Holds one user's account, contact and sync details as nineteen strings, set through the single
 * all-field constructor or the individual setters. Getters and setters pass values straight
 * through without validation or conversion. The class implements Serializable but declares no
 * serialVersionUID, so Java derives one from the class structure. Adding, removing or retyping a
 * field therefore makes instances serialized before the change fail to deserialize.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class UserClass implements Serializable {
    private String id;
    private String ttl;
    private String fName;
    private String surName;
    private String uName;
    /**
     * passwrd holds whatever text the constructor or setPasswrd receives, and getPasswrd returns
     * it unchanged; no field is transient, so it is included in Java serialization like the rest.
     */
    private String passwrd;
    private String phoneno;
    private String email;
    private String add1;
    private String uTypeId;
    private String deptId;
    private String jobTtlId;
    /**
     * loginStatus and isRememberable are strings rather than booleans, so callers compare the
     * exact stored text; nothing here maps them to true or false.
     */
    private String loginStatus;
    private String isRememberable;
    /**
     * The fields from crtdDate onward are plain strings, so no format is enforced here and any
     * ordering or parsing depends on the text the caller stored.
     */
    private String crtdDate;
    private String modiDate;
    private String serverDt;
    private String prevSyncDt;
    private String projectSyncDate;

    /**
     * This is the only constructor, so every instance needs all nineteen values, with null for
     * unknown ones. All parameters are Strings in one long positional list, so swapping neighbours
     * such as fName and surName compiles and stores each in the other's field.
     */
    public UserClass(String id, String ttl, String fName, String surName, String uName, String passwrd, String phoneno, String email, String add1, String uTypeId, String deptId, String jobTtlId, String loginStatus, String isRememberable, String crtdDate, String modiDate, String serverDt, String prevSyncDt, String projectSyncDate) {
        this.id = id;
        this.ttl = ttl;
        this.fName = fName;
        this.surName = surName;
        this.uName = uName;
        this.passwrd = passwrd;
        this.phoneno = phoneno;
        this.email = email;
        this.add1 = add1;
        this.uTypeId = uTypeId;
        this.deptId = deptId;
        this.jobTtlId = jobTtlId;
        this.loginStatus = loginStatus;
        this.isRememberable = isRememberable;
        this.crtdDate = crtdDate;
        this.modiDate = modiDate;
        this.serverDt = serverDt;
        this.prevSyncDt = prevSyncDt;
        this.projectSyncDate = projectSyncDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getPasswrd() {
        return passwrd;
    }

    public void setPasswrd(String passwrd) {
        this.passwrd = passwrd;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdd1() {
        return add1;
    }

    public void setAdd1(String add1) {
        this.add1 = add1;
    }

    public String getUTypeId() {
        return uTypeId;
    }

    public void setUTypeId(String uTypeId) {
        this.uTypeId = uTypeId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getJobTtlId() {
        return jobTtlId;
    }

    public void setJobTtlId(String jobTtlId) {
        this.jobTtlId = jobTtlId;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getIsRememberable() {
        return isRememberable;
    }

    public void setIsRememberable(String isRememberable) {
        this.isRememberable = isRememberable;
    }

    public String getCrtdDate() {
        return crtdDate;
    }

    public void setCrtdDate(String crtdDate) {
        this.crtdDate = crtdDate;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    public String getServerDt() {
        return serverDt;
    }

    public void setServerDt(String serverDt) {
        this.serverDt = serverDt;
    }

    public String getPrevSyncDt() {
        return prevSyncDt;
    }

    public void setPrevSyncDt(String prevSyncDt) {
        this.prevSyncDt = prevSyncDt;
    }

    public String getProjectSyncDate() {
        return projectSyncDate;
    }

    public void setProjectSyncDate(String projectSyncDate) {
        this.projectSyncDate = projectSyncDate;
    }
}
