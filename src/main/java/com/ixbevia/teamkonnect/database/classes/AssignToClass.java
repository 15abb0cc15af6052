package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

/**
 * Serializable record of one user a task can be assigned to (the assignto table); every field,
 * dates and flags included, is held as a String and passed through unchanged.
 */
public class AssignToClass implements Serializable {

	/**
	 * Seventeen positional String arguments in the order of the server's record and of the
	 * assignto columns read by AppAssignToHelper.
	 */
	public AssignToClass(String id, String ttl, String fName, String surName,
			String uTypeId, String uName, String email, String jobTtlId,
			String deptId, String phoneno, String crtdDate, String crtBy,
			String modiDate, String modiBy, String delFlag, String delDate,
			String delBy) {
		super();
		this.id = id;
		this.ttl = ttl;
		this.fName = fName;
		this.surName = surName;
		this.uTypeId = uTypeId;
		this.uName = uName;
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
	}

	/**
	 * No serialVersionUID is declared, so the JVM computes one from this class's shape. Adding,
	 * removing or renaming a field makes objects serialized before the change fail to read back.
	 */
	private String id;
	private String ttl;
	private String fName;
	private String surName;
	private String uTypeId;
	private String uName;
	private String email;
	private String jobTtlId;
	private String deptId;
	private String phoneno;
	/**
	 * crtdDate, modiDate and delDate are kept as the text received. Nothing here parses or checks
	 * them.
	 */
	private String crtdDate;
	private String crtBy;
	private String modiDate;
	private String modiBy;
	/**
	 * delFlag is a String, not a boolean, so any test on it compares text.
	 */
	private String delFlag;
	private String delDate;
	private String delBy;
	/**
	 * Several getters keep a lower case letter after "get" (getfName, getuTypeId, getuName).
	 * Callers use them as spelled.
	 */
	public String getId() {
		return id;
	}

	public String getTtl() {
		return ttl;
	}

	public String getfName() {
		return fName;
	}

	public String getSurName() {
		return surName;
	}

	public String getuTypeId() {
		return uTypeId;
	}

	public String getuName() {
		return uName;
	}

	public String getEmail() {
		return email;
	}

	public String getJobTtlId() {
		return jobTtlId;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getPhoneno() {
		return phoneno;
	}

	public String getCrtdDate() {
		return crtdDate;
	}

	public String getCrtBy() {
		return crtBy;
	}

	public String getModiDate() {
		return modiDate;
	}

	public String getModiBy() {
		return modiBy;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public String getDelDate() {
		return delDate;
	}

	public String getDelBy() {
		return delBy;
	}

}
