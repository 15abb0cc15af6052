/*
 * Carries one asset record in ten String fields, each set to the empty string at declaration. A
 * default-constructed instance therefore returns "" rather than null from every getter. Values are
 * stored as given: nothing parses the date or flag, or checks the download URL.
 */
package com.ixbevia.teamkonnect.database.classes;

public class AssetsClass {
	
	private String ImageID = "";
	private String RecordID = "";
	private String FileName = "";
	private String Name = "";
	private String Type = "";
	private String UploadedBy = "";
	private String UploadedDate = "";
	private String DeletedFlag = "";
	private String EntityID = "";
	private String FileDownloadURL = "";
	
	
	/**
	 * Keeps every field at its empty-string initial value until a setter changes it.
	 */
	public AssetsClass(){
		
	}
	
	/**
	 * The fields have capitalised names and the parameters are lowercase, so plain assignment
	 * works here. Any argument passed as null replaces the empty-string default with null.
	 */
	public AssetsClass(String imageID, String recordID, String fileName,
			String name, String type, String uploadedBy, String uploadedDate,
			String deletedFlag, String entityID, String fileDownloadURL) {
		super();
		ImageID = imageID;
		RecordID = recordID;
		FileName = fileName;
		Name = name;
		Type = type;
		UploadedBy = uploadedBy;
		UploadedDate = uploadedDate;
		DeletedFlag = deletedFlag;
		EntityID = entityID;
		FileDownloadURL = fileDownloadURL;
	}

	public String getImageID() {
		return ImageID;
	}

	/**
	 * In the setters the parameter has the field's own name, so this. is needed to reach the
	 * field.
	 */
	public void setImageID(String ImageID) {
		this.ImageID = ImageID;
	}

	public String getRecordID() {
		return RecordID;
	}

	public void setRecordID(String RecordID) {
		this.RecordID = RecordID;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String FileName) {
		this.FileName = FileName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public String getUploadedBy() {
		return UploadedBy;
	}

	public void setUploadedBy(String UploadedBy) {
		this.UploadedBy = UploadedBy;
	}

	public String getUploadedDate() {
		return UploadedDate;
	}

	public void setUploadedDate(String UploadedDate) {
		this.UploadedDate = UploadedDate;
	}

	public String getDeletedFlag() {
		return DeletedFlag;
	}

	public void setDeletedFlag(String DeletedFlag) {
		this.DeletedFlag = DeletedFlag;
	}

	public String getEntityID() {
		return EntityID;
	}

	public void setEntityID(String EntityID) {
		this.EntityID = EntityID;
	}

	public String getFileDownloadURL() {
		return FileDownloadURL;
	}

	public void setFileDownloadURL(String FileDownloadURL) {
		this.FileDownloadURL = FileDownloadURL;
	}
}
