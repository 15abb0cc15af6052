/*
 * Pairs a job identifier with a file name as two String fields, both null until the two-argument
 * constructor or the setters fill them.
 */
package com.ixbevia.teamkonnect.database.classes;

public class AssociatedQuotationClass {

	private String JobId;
	private String filename;
	
	public AssociatedQuotationClass(){
		
	}
	
	public AssociatedQuotationClass(String jobId, String filename) {
		super();
		JobId = jobId;
		this.filename = filename;
	}

	public String getJobId() {
		return JobId;
	}

	public void setJobId(String JobId) {
		this.JobId = JobId;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
