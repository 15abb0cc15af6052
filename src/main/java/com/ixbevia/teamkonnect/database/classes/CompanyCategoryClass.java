/*
 * Links a company id to a category id, with optional creator and creation-date text, as a
 * Serializable holder of four String fields.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class CompanyCategoryClass implements Serializable{
	
	private String comp_id;
	private String catgry_id;
	private String cretedBy;
	private String createdDt;

	/**
	 * Accessor names shorten the field names, such as getCompId for comp_id and getCrtdBy for
	 * cretedBy.
	 */
	public String getCompId() {
		return comp_id;
	}
	public void setCompId(String comp_id) {
		this.comp_id = comp_id;
	}
	public String getCatgryId() {
		return catgry_id;
	}
	public void setCatgryId(String catgry_id) {
		this.catgry_id = catgry_id;
	}
	public String getCrtdBy() {
		return cretedBy;
	}
	public void setCrtdBy(String cretedBy) {
		this.cretedBy = cretedBy;
	}
	public String getCrtdDt() {
		return createdDt;
	}
	public void setCrtdDt(String createdDt) {
		this.createdDt = createdDt;
	}
	
	/**
	 * Sets only the two ids; the creator and creation date stay null until their setters run.
	 */
	public CompanyCategoryClass(String comp_id, String catgry_id) {
		this.comp_id = comp_id;
		this.catgry_id = catgry_id;
	}
	
	/**
	 * Sets all four fields. The class declares no no-argument constructor, so every instance
	 * starts from one of these two constructors.
	 */
	public CompanyCategoryClass(String comp_id, String catgry_id, String cretedBy, String createdDt) {
		this.comp_id = comp_id;
		this.catgry_id = catgry_id;
		this.cretedBy = cretedBy;
		this.createdDt = createdDt;
	}
}
