/*
 * Holds three string settings with getters and setters. Its only constructor takes all three
 * values, so each field starts as whatever the caller passes, possibly null.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class SettingClass implements Serializable {
    private String usr_id;
    private String siteUrl;
    private String lstSyncTime;
    public String getUsrId() {
        return usr_id;
    }
    public void setUsrId(String id) {
        this.usr_id = id;
    }
    public String getSiteUrl() {
        return siteUrl;
    }
    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
    public String getLstSyncTime() {
        return lstSyncTime;
    }
    public void setLstSyncTime(String lstSyncTime) {
        this.lstSyncTime = lstSyncTime;
    }



    /**
     * There is no no-argument form, so every instance must be given all three values in this
     * order.
     */
    public SettingClass(String usr_id, String siteUrl, String lstSyncTime) {
        this.usr_id = usr_id;
        this.siteUrl = siteUrl;
        this.lstSyncTime = lstSyncTime;
    }

}
