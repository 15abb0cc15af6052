/*
 * Holds storage connection values and a set of folder paths as nine String fields. They are filled
 * by the nine-argument constructor or the setters, and the getters return them unchanged. This
 * class does not check or combine any of them, for example by joining the URL, container and path.
 */
package com.ixbevia.teamkonnect.database.classes;

public class AzureStorageInfoClass {
	
	private String StorageKey;
	private String StorageName;
	private String StorageURL;
	private String ContainerName;
	private String HistoryWallImagesPath;
	private String TaggedImagesVideosPath;
	private String SignaturesPath;
	private String CheckListImagesPath;
	private String CheckListSignaturePath;
	
	
	/**
	 * Leaves all nine fields null until setters fill them.
	 */
	public AzureStorageInfoClass(){
		
	}


	/**
	 * All nine parameters are Strings taken in field order, so arguments given in the wrong order
	 * still compile and land in the wrong fields.
	 */
	public AzureStorageInfoClass(String storageKey, String storageName,
			String storageURL, String containerName,
			String historyWallImagesPath, String taggedImagesVideosPath,
			String signaturesPath, String checkListImagesPath,
			String checkListSignaturePath) {
		super();
		StorageKey = storageKey;
		StorageName = storageName;
		StorageURL = storageURL;
		ContainerName = containerName;
		HistoryWallImagesPath = historyWallImagesPath;
		TaggedImagesVideosPath = taggedImagesVideosPath;
		SignaturesPath = signaturesPath;
		CheckListImagesPath = checkListImagesPath;
		CheckListSignaturePath = checkListSignaturePath;
	}


	public String getStorageKey() {
		return StorageKey;
	}


	/**
	 * Each setter's lowercase parameter differs from its capitalised field, so the assignment
	 * needs no this. If a parameter were renamed to match its field, the assignment would write to
	 * the parameter and the field would never change.
	 */
	public void setStorageKey(String storageKey) {
		StorageKey = storageKey;
	}


	public String getStorageName() {
		return StorageName;
	}


	public void setStorageName(String storageName) {
		StorageName = storageName;
	}


	public String getStorageURL() {
		return StorageURL;
	}


	public void setStorageURL(String storageURL) {
		StorageURL = storageURL;
	}


	public String getContainerName() {
		return ContainerName;
	}


	public void setContainerName(String containerName) {
		ContainerName = containerName;
	}


	public String getHistoryWallImagesPath() {
		return HistoryWallImagesPath;
	}


	public void setHistoryWallImagesPath(String historyWallImagesPath) {
		HistoryWallImagesPath = historyWallImagesPath;
	}


	public String getTaggedImagesVideosPath() {
		return TaggedImagesVideosPath;
	}


	public void setTaggedImagesVideosPath(String taggedImagesVideosPath) {
		TaggedImagesVideosPath = taggedImagesVideosPath;
	}


	public String getSignaturesPath() {
		return SignaturesPath;
	}


	public void setSignaturesPath(String signaturesPath) {
		SignaturesPath = signaturesPath;
	}


	public String getCheckListImagesPath() {
		return CheckListImagesPath;
	}


	public void setCheckListImagesPath(String checkListImagesPath) {
		CheckListImagesPath = checkListImagesPath;
	}


	public String getCheckListSignaturePath() {
		return CheckListSignaturePath;
	}


	public void setCheckListSignaturePath(String checkListSignaturePath) {
		CheckListSignaturePath = checkListSignaturePath;
	}
	
	
}
