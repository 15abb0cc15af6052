/*
 * Holds one image's identifiers, file name, display name, type, download address and upload
 * details as nine strings, and sends them through a Parcel. writeToParcel writes the nine values
 * through the getters in declaration order, and the Parcel constructor reads them back in that
 * same order through the setters, so both lists have to change together. No value is parsed, so
 * FileDownloadURL and UploadedDate are whatever text the caller supplied.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * this class have basic overview regarding uploaded images
 */

public class TaggedImagesClass implements Parcelable {

    /**
     * Every field starts as "", so the no-argument constructor yields an object whose getters
     * return "" until something is set.
     */
    String ImageID = "";
    String EntityID = "";
    String RecordID = "";
    String FileName = "";
    String Name = "";
    String Type = "";
    String FileDownloadURL = "";
    String UploadedBy = "";
    String UploadedDate = "";


    //ctor
    public TaggedImagesClass() {

    }

    /**
     * Reads by position, ImageID first and UploadedDate ninth. A null written on the other side
     * comes back as null.
     */
    public TaggedImagesClass(Parcel parcel) {
        setImageID(parcel.readString());
        setEntityID(parcel.readString());
        setRecordID(parcel.readString());
        setFileName(parcel.readString());
        setName(parcel.readString());
        setType(parcel.readString());
        setFileDownloadURL(parcel.readString());
        setUploadedBy(parcel.readString());
        setUploadedDate(parcel.readString());

    }


    /**
     * Assigns all nine fields directly, so any null passed here replaces the "" default.
     */
    public TaggedImagesClass(String ImageID, String EntityID, String RecordID, String FileName, String Name, String Type,
                             String FileDownloadURL, String UploadedBy, String UploadedDate) {
        this.ImageID = ImageID;
        this.EntityID = EntityID;
        this.RecordID = RecordID;
        this.FileName = FileName;
        this.Name = Name;
        this.Type = Type;
        this.FileDownloadURL = FileDownloadURL;
        this.UploadedBy = UploadedBy;
        this.UploadedDate = UploadedDate;

    }

    public String getImageID() {
        return ImageID;
    }

    public void setImageID(String imageID) {
        ImageID = imageID;
    }

    public String getEntityID() {
        return EntityID;
    }

    public void setEntityID(String entityID) {
        EntityID = entityID;
    }

    public String getRecordID() {
        return RecordID;
    }

    public void setRecordID(String recordID) {
        RecordID = recordID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFileDownloadURL() {
        return FileDownloadURL;
    }

    public void setFileDownloadURL(String fileDownloadURL) {
        FileDownloadURL = fileDownloadURL;
    }

    public String getUploadedBy() {
        return UploadedBy;
    }

    public void setUploadedBy(String uploadedBy) {
        UploadedBy = uploadedBy;
    }

    public String getUploadedDate() {
        return UploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        UploadedDate = uploadedDate;
    }

    /**
     * Returns the shared static CREATOR, the same object the framework reads from the field.
     */
    public static Creator<TaggedImagesClass> getCreator() {
        return CREATOR;
    }


    /**
     * The framework finds this field by its name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<TaggedImagesClass> CREATOR = new Parcelable.Creator<TaggedImagesClass>() {
        @Override
        public TaggedImagesClass createFromParcel(Parcel source) {
            return new TaggedImagesClass(source);
        }

        @Override
        public TaggedImagesClass[] newArray(int size) {
            return new TaggedImagesClass[size];
        }
    };

    /**
     * 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The nine strings are written in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getImageID());
        dest.writeString(getEntityID());
        dest.writeString(getRecordID());
        dest.writeString(getFileName());
        dest.writeString(getName());

        dest.writeString(getType());
        dest.writeString(getFileDownloadURL());
        dest.writeString(getUploadedBy());
        dest.writeString(getUploadedDate());

    }

}
