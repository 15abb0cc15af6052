/*
 * Holds one album record as two ints and five Strings, and implements Serializable so it can be
 * stored or passed as one object.
 */
package com.ixbevia.teamkonnect.classes;

import java.io.Serializable;

public class AlbumClass implements Serializable {
    /**
     * Fields are package-private, so classes in this package can read and write them directly,
     * bypassing the getters and setters.
     */
    int aId;
    int aSiteId;
    String aName;
    String aDate;
    String aImageIds;
    String aThumbIMage;
    String aRegId;

    /**
     * With a fixed serialVersionUID, data serialized earlier still deserializes after fields are
     * added or removed, as long as this stays 1L; fields absent from old data come back as
     * defaults.
     */
    private static final long serialVersionUID = 1L;

    public int getaId() {
        return aId;
    }

    public void setaId(int aId) {
        this.aId = aId;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getaDate() {
        return aDate;
    }

    public void setaDate(String aDate) {
        this.aDate = aDate;
    }

    public String getaImageIds() {
        return aImageIds;
    }

    public void setaImageIds(String aImageIds) {
        this.aImageIds = aImageIds;
    }

    public String getaThumbIMage() {
        return aThumbIMage;
    }

    public void setaThumbIMage(String aThumbIMage) {
        this.aThumbIMage = aThumbIMage;
    }

    public String getaRegId() {
        return aRegId;
    }

    public void setaRegId(String aRegId) {
        this.aRegId = aRegId;
    }

    public int getaSiteId() {
        return aSiteId;
    }

    public void setaSiteId(int aSiteId) {
        this.aSiteId = aSiteId;
    }

    /**
     * Leaves both ints at 0 and all Strings null.
     */
    public AlbumClass() {
    }

    public AlbumClass(int aId, int aSiteId, String aName, String aDate,
                      String aImageIds, String aThumbIMage, String aRegId) {
        this.aId = aId;
        this.aSiteId = aSiteId;
        this.aName = aName;
        this.aDate = aDate;
        this.aImageIds = aImageIds;
        this.aThumbIMage = aThumbIMage;
        this.aRegId = aRegId;
    }

    /**
     * Same as the seven-argument form but without an id, so aId stays 0 until setaId is called.
     */
    public AlbumClass(int aSiteId, String aName, String aDate,
                      String aImageIds, String aThumbIMage, String aRegId) {
        this.aSiteId = aSiteId;
        this.aName = aName;
        this.aDate = aDate;
        this.aImageIds = aImageIds;
        this.aThumbIMage = aThumbIMage;
        this.aRegId = aRegId;
    }

}
