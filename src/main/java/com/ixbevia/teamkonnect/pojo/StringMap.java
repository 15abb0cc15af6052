/*
 * Holds one string-mapping row as thirteen strings, filled either by Gson, which uses the JSON
 * keys in the annotations, or from an Android Parcel. writeToParcel and the Parcel constructor
 * move the fields in one fixed order, and CREATOR hands that constructor to Android so an instance
 * can be rebuilt from a Parcel. Equality and hashing use StringMapID alone, so two instances with
 * the same ID but different text count as equal in sets and maps.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StringMap implements Parcelable
{
	/**
	 * Identity key: equals and hashCode compare only this value, so it must be set before an
	 * instance is compared or hashed.
	 */
	@SerializedName("StringMapID")
    private String StringMapID;
    
	@SerializedName("StringMapDescription")
    private String StringMapDescription;
    
	@SerializedName("FieldID")
    private String FieldID;
    
	@SerializedName("EntityID")
    private String EntityID;
    
	/**
	 * IsDefault, IsActive and IsDeleted are kept as raw strings, not booleans, and this class
	 * never parses them.
	 */
	@SerializedName("IsDefault")
    private String IsDefault;
    
	/**
	 * SortOrder is a string, so ordering by it as text puts "10" before "9"; numeric ordering has
	 * to parse it first.
	 */
	@SerializedName("SortOrder")
    private String SortOrder;
    
	@SerializedName("IsActive")
    private String IsActive;
    
	@SerializedName("CreatedBy")
    private String CreatedBy;
    
	@SerializedName("CreatedOn")
    private String CreatedOn;
    
	@SerializedName("ModifiedBy")
    private String ModifiedBy;
    
	@SerializedName("ModifiedOn")
    private String ModifiedOn;
    
	@SerializedName("IsDeleted")
    private String IsDeleted;
    
	@SerializedName("CustomText")
    private String CustomText;
    

    /**
     * No-argument constructor for Gson and for callers that fill fields through the setters; every
     * field starts as null.
     */
    public StringMap() {

    }

    public String getStringMapID() {
        return (StringMapID);
    }

    public void setStringMapID(String _stringmapid) {
        StringMapID = _stringmapid;
    }
    
    
    public String getStringMapDescription() {
        return (StringMapDescription);
    }

    public void setStringMapDescription(String _stringmapdescription) {
        StringMapDescription = _stringmapdescription;
    }
    
    
    public String getFieldID() {
        return (FieldID);
    }

    public void setFieldID(String _fieldid) {
        FieldID = _fieldid;
    }
    
    
    public String getEntityID() {
        return (EntityID);
    }

    public void setEntityID(String _entityid) {
        EntityID = _entityid;
    }
    
    
    public String getIsDefault() {
        return (IsDefault);
    }

    public void setIsDefault(String _isdefault) {
        IsDefault = _isdefault;
    }
    
    
    public String getSortOrder() {
        return (SortOrder);
    }

    public void setSortOrder(String _sortorder) {
        SortOrder = _sortorder;
    }
    
    
    public String getIsActive() {
        return (IsActive);
    }

    public void setIsActive(String _isactive) {
        IsActive = _isactive;
    }
    
    
    public String getCreatedBy() {
        return (CreatedBy);
    }

    public void setCreatedBy(String _createdby) {
        CreatedBy = _createdby;
    }
    
    
    public String getCreatedOn() {
        return (CreatedOn);
    }

    public void setCreatedOn(String _createdon) {
        CreatedOn = _createdon;
    }
    
    
    public String getModifiedBy() {
        return (ModifiedBy);
    }

    public void setModifiedBy(String _modifiedby) {
        ModifiedBy = _modifiedby;
    }
    
    
    public String getModifiedOn() {
        return (ModifiedOn);
    }

    public void setModifiedOn(String _modifiedon) {
        ModifiedOn = _modifiedon;
    }
    
    
    public String getIsDeleted() {
        return (IsDeleted);
    }

    public void setIsDeleted(String _isdeleted) {
        IsDeleted = _isdeleted;
    }
    
    
    public String getCustomText() {
        return (CustomText);
    }

    public void setCustomText(String _customtext) {
        CustomText = _customtext;
    }
    

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; createFromParcel
     * delegates to the Parcel constructor and newArray only allocates an array of nulls.
     */
    public static final Creator<StringMap> CREATOR = new Creator<StringMap>() {
        @Override
        public StringMap createFromParcel(Parcel in) {
            return new StringMap(in);
        }

        @Override
        public StringMap[] newArray(int size) {
            return new StringMap[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance and adds no behaviour of its own.
     */
    public static Creator<StringMap> getCreator() {
        return CREATOR;
    }

    /**
     * Writes the thirteen fields in the order the Parcel constructor reads them; adding, removing
     * or reordering a field here without the same change there shifts every later value. Null
     * fields are written as null and come back as null. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getStringMapID());
        dest.writeString(this.getStringMapDescription());
        dest.writeString(this.getFieldID());
        dest.writeString(this.getEntityID());
        dest.writeString(this.getIsDefault());
        dest.writeString(this.getSortOrder());
        dest.writeString(this.getIsActive());
        dest.writeString(this.getCreatedBy());
        dest.writeString(this.getCreatedOn());
        dest.writeString(this.getModifiedBy());
        dest.writeString(this.getModifiedOn());
        dest.writeString(this.getIsDeleted());
        dest.writeString(this.getCustomText());
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them and passes each through its
     * setter.
     */
    public StringMap(Parcel in) {
        this.setStringMapID(in.readString());
        this.setStringMapDescription(in.readString());
        this.setFieldID(in.readString());
        this.setEntityID(in.readString());
        this.setIsDefault(in.readString());
        this.setSortOrder(in.readString());
        this.setIsActive(in.readString());
        this.setCreatedBy(in.readString());
        this.setCreatedOn(in.readString());
        this.setModifiedBy(in.readString());
        this.setModifiedOn(in.readString());
        this.setIsDeleted(in.readString());
        this.setCustomText(in.readString());
    }

    /**
     * Zero means the parcel holds no file descriptors; all content is plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two StringMap objects are equal when their StringMapID strings are equal, whatever the other
     * fields hold. Any argument that is not a StringMap, including null, gives false. This
     * instance's StringMapID must be non-null, because equals is called on it.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof StringMap) {
            return this.getStringMapID().equals(((StringMap)o).getStringMapID());
        }
        return false;
    }

    /**
     * Hashes only StringMapID to stay consistent with equals; like equals, it requires that ID to
     * be non-null.
     */
    @Override
    public int hashCode() {
        return getStringMapID().hashCode();
    }
}
