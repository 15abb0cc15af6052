/*
 * Holds one user record in 24 String fields. They are filled either all at once by the long
 * constructor or one by one through setters after the no-argument constructor. Nothing here
 * parses, checks or converts a value, so ids, dates, flags and rights values stay as the text they
 * were given. Because the class implements Serializable, Java serialization can write the whole
 * object, including every String field it holds.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class AllUsersClass implements Serializable {
	
	/**
	 * Leaves every field null, so each getter returns null until its setter has run.
	 */
	public AllUsersClass() {
		
	}


	/**
	 * Takes all 24 values by position, in the order the fields are declared. Every parameter is a
	 * String, so swapping two arguments still compiles and stores each value under the wrong
	 * field.
	 */
	public AllUsersClass(String id, String ttl, String fName, String surName,
			String uTypeId, String uName, String uPass, String email,
			String jobTtlId, String deptId, String phoneno, String crtdDate,
			String crtBy, String modiDate, String modiBy, String delFlag,
			String delDate, String delBy, String sCode, String CompanyID,
			String ContactID, String IsProjectRights, String IsSharepointRights,
			String ProfileImageURL) {
		super();
		this.id = id;
		this.ttl = ttl;
		this.fName = fName;
		this.surName = surName;
		this.uTypeId = uTypeId;
		this.uName = uName;
		this.uPass = uPass;
		this.email = email;
		this.jobTtlId = jobTtlId;
		this.deptId = deptId;
		this.phoneno = phoneno;
		this.crtdDate = crtdDate;
		this.crtBy = crtBy;
		this.modiDate = modiDate;
		this.modiBy = modiBy;
		this.delFlag = delFlag;
		this.delDate = delDate;
		this.delBy = delBy;
		this.sCode = sCode;
		this.CompanyID = CompanyID;
		this.ContactID = ContactID;
		this.IsProjectRights = IsProjectRights;
		this.IsSharepointRights = IsSharepointRights;
		this.ProfileImageURL = ProfileImageURL;
	}


	/**
	 * No field here has an initial value, so a value that was never set reads back as null and
	 * needs a null check.
	 */
	private String id;

	private String ttl;

	private String fName;

	private String surName;

	private String uTypeId;

	private String uName;

	private String uPass;

	private String email;

	private String jobTtlId;

	private String deptId;

	private String phoneno;

	private String crtdDate;

	private String crtBy;

	private String modiDate;

	private String modiBy;

	/**
	 * The deletion flag is text, not a boolean, so a comparison has to match the exact string that
	 * was stored.
	 */
	private String delFlag;

	private String delDate;

	private String delBy;

	private String sCode;
	
	/**
	 * These four fields have capitalised names, and their setters take parameters with the same
	 * names, so those setters need this. to write the field rather than the parameter.
	 */
	private String CompanyID;
	
	private String ContactID;
	
	/**
	 * Both rights values are plain Strings, and this class never interprets them.
	 */
	private String IsProjectRights;
	
	private String IsSharepointRights;
	
	private String ProfileImageURL;
	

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

	/**
	 * Accessor names keep the field's lowercase first letter after get or set, as in getfName,
	 * getuTypeId and getsCode, so code that looks them up by name must use this exact spelling.
	 */
	public String getfName() {
		return fName;
	}

	public void setfName(String fName) {
		this.fName = fName;
	}

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public String getuTypeId() {
		return uTypeId;
	}

	public void setuTypeId(String uTypeId) {
		this.uTypeId = uTypeId;
	}

	public String getuName() {
		return uName;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public String getuPass() {
		return uPass;
	}

	public void setuPass(String uPass) {
		this.uPass = uPass;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getJobTtlId() {
		return jobTtlId;
	}

	public void setJobTtlId(String jobTtlId) {
		this.jobTtlId = jobTtlId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getPhoneno() {
		return phoneno;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}

	public String getCrtdDate() {
		return crtdDate;
	}

	public void setCrtdDate(String crtdDate) {
		this.crtdDate = crtdDate;
	}

	public String getCrtBy() {
		return crtBy;
	}

	public void setCrtBy(String crtBy) {
		this.crtBy = crtBy;
	}

	public String getModiDate() {
		return modiDate;
	}

	public void setModiDate(String modiDate) {
		this.modiDate = modiDate;
	}

	public String getModiBy() {
		return modiBy;
	}

	public void setModiBy(String modiBy) {
		this.modiBy = modiBy;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getDelDate() {
		return delDate;
	}

	public void setDelDate(String delDate) {
		this.delDate = delDate;
	}

	public String getDelBy() {
		return delBy;
	}

	public void setDelBy(String delBy) {
		this.delBy = delBy;
	}

	public String getsCode() {
		return sCode;
	}

	public void setsCode(String sCode) {
		this.sCode = sCode;
	}

	public String getCompanyID() {
		return CompanyID;
	}

	/**
	 * The parameter shadows the field, and only the this. qualifier makes the assignment reach the
	 * field.
	 */
	public void setCompanyID(String CompanyID) {
		this.CompanyID = CompanyID;
	}

	public String getContactID() {
		return ContactID;
	}

	public void setContactID(String ContactID) {
		this.ContactID = ContactID;
	}

	public String getIsProjectRights() {
		return IsProjectRights;
	}

	public void setIsProjectRights(String IsProjectRights) {
		this.IsProjectRights = IsProjectRights;
	}

	public String getIsSharepointRights() {
		return IsSharepointRights;
	}

	public void setIsSharepointRights(String IsSharepointRights) {
		this.IsSharepointRights = IsSharepointRights;
	}

	public String getProfileImageURL() {
		return ProfileImageURL;
	}

	public void setProfileImageURL(String ProfileImageURL) {
		this.ProfileImageURL = ProfileImageURL;
	}
}
