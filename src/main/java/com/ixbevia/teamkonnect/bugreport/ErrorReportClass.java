/*
 * Carries one error report as a flat set of String values: device and app details, settings, sync
 * and update times, the error text, a user-written message, a sync URL and two screen fields.
 * Callers fill it either through the 21-argument constructor or through the no-argument
 * constructor followed by setters, and read it back through the matching getters. It implements
 * Serializable, so a whole report can pass through Java object serialization as one unit. Nothing
 * inside converts, checks or formats the values.
 */
package com.ixbevia.teamkonnect.bugreport;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's members; changing
 * those members can change it, and data serialized before such a change then fails to deserialize
 * with InvalidClassException.
 */
public class ErrorReportClass implements Serializable {


    /**
     * Every field is a String, including ones whose names suggest switches, intervals and
     * timestamps; nothing here parses or checks them, so callers that need numbers, flags or dates
     * must convert the text themselves.
     */
    private String id;
    private String DeviceBrandModel;
    private String AndroidVersion;
    private String DeviceID;
    private String AppVersion;
    private String SiteURL;
    private String LoggedinUsername;
    private String Enableautosync;
    private String Autosyncinterval;
    private String LastUpdatedDateTime;
    private String LastSyncDateTime;
    private String EnableNotification;
    private String NotificationSound;
    private String Checkfornotification;
    private String AppStatus;
    private String ErrorMsg;
    private String UserMsg;
    private String ErrorDateTime;
    private String SyncErrorURL;
    private String Scrn;
    private String Scrn1;


    /**
     * Leaves all 21 fields null; each getter returns null until its setter runs.
     */
    public ErrorReportClass() {
    }

    /**
     * Copies the 21 arguments into the fields in the order the fields are declared. Because every
     * parameter is a String, swapping two arguments still compiles and silently stores each value
     * under the other's name, so callers must follow the parameter order exactly.
     */
    public ErrorReportClass(String id, String deviceBrandModel,
                            String androidVersion, String deviceID, String appVersion,
                            String siteURL, String loggedinUsername, String enableautosync,
                            String autosyncinterval, String lastUpdatedDateTime,
                            String lastSyncDateTime, String enableNotification,
                            String notificationSound, String checkfornotification,
                            String appStatus, String errorMsg, String userMsg,
                            String errorDateTime, String syncErrorURL, String scrn,
                            String scrn1) {
        this.id = id;
        this.DeviceBrandModel = deviceBrandModel;
        this.AndroidVersion = androidVersion;
        // Java names are case-sensitive, so DeviceID is the field and deviceID the parameter; the
        // assignment needs no this, and the same holds for Scrn and Scrn1 below.
        DeviceID = deviceID;
        this.AppVersion = appVersion;
        this.SiteURL = siteURL;
        this.LoggedinUsername = loggedinUsername;
        this.Enableautosync = enableautosync;
        this.Autosyncinterval = autosyncinterval;
        this.LastUpdatedDateTime = lastUpdatedDateTime;
        this.LastSyncDateTime = lastSyncDateTime;
        this.EnableNotification = enableNotification;
        this.NotificationSound = notificationSound;
        this.Checkfornotification = checkfornotification;
        this.AppStatus = appStatus;
        this.ErrorMsg = errorMsg;
        this.UserMsg = userMsg;
        this.ErrorDateTime = errorDateTime;
        this.SyncErrorURL = syncErrorURL;
        Scrn = scrn;
        Scrn1 = scrn1;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters store the given reference as is; null and empty strings are accepted and simply
     * replace the old value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceBrandModel() {
        return DeviceBrandModel;
    }

    public void setDeviceBrandModel(String devicebrandmodel) {
        this.DeviceBrandModel = devicebrandmodel;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidversion) {
        this.AndroidVersion = androidversion;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        this.DeviceID = deviceID;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appversion) {
        this.AppVersion = appversion;
    }

    public String getSiteURL() {
        return SiteURL;
    }

    public void setSiteURL(String siteurl) {
        this.SiteURL = siteurl;
    }

    public String getLoggedinUsername() {
        return LoggedinUsername;
    }

    public void setLoggedinUsername(String loggedinusername) {
        this.LoggedinUsername = loggedinusername;
    }

    public String getEnableautosync() {
        return Enableautosync;
    }

    public void setEnableautosync(String enableautosyn) {
        this.Enableautosync = enableautosyn;
    }

    public String getAutosyncinterval() {
        return Autosyncinterval;
    }

    public void setAutosyncinterval(String autosyncinterval) {
        this.Autosyncinterval = autosyncinterval;
    }

    public String getLastUpdatedDateTime() {
        return LastUpdatedDateTime;
    }

    public void setLastUpdatedDateTime(String lastupdateddatetime) {
        this.LastUpdatedDateTime = lastupdateddatetime;
    }

    public String getLastSyncDateTime() {
        return LastSyncDateTime;
    }

    public void setLastSyncDateTime(String lastsyncdatetime) {
        this.LastSyncDateTime = lastsyncdatetime;
    }

    public String getEnableNotification() {
        return EnableNotification;
    }

    public void setEnableNotification(String enablenotification) {
        this.EnableNotification = enablenotification;
    }

    public String getNotificationSound() {
        return NotificationSound;
    }

    public void setNotificationSound(String notificationsound) {
        this.NotificationSound = notificationsound;
    }

    public String getCheckfornotification() {
        return Checkfornotification;
    }

    public void setCheckfornotification(String checkfornotification) {
        this.Checkfornotification = checkfornotification;
    }

    public String getAppStatus() {
        return AppStatus;
    }

    public void setAppStatus(String appstatus) {
        this.AppStatus = appstatus;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errormsg) {
        this.ErrorMsg = errormsg;
    }

    public String getUserMsg() {
        return UserMsg;
    }

    public void setUserMsg(String usermsg) {
        this.UserMsg = usermsg;
    }

    public String getErrorDateTime() {
        return ErrorDateTime;
    }

    public void setErrorDateTime(String errordatetime) {
        this.ErrorDateTime = errordatetime;
    }

    public String getSyncErrorURL() {
        return SyncErrorURL;
    }

    public void setSyncErrorURL(String syncErrorURL) {
        this.SyncErrorURL = syncErrorURL;
    }

    public String getScrn() {
        return Scrn;
    }

    public void setScrn(String scrn) {
        Scrn = scrn;
    }

    public String getScrn1() {
        return Scrn1;
    }

    /**
     * Scrn and Scrn1 are independent fields with their own getter and setter pairs; setting one
     * leaves the other as it was.
     */
    public void setScrn1(String scrn1) {
        Scrn1 = scrn1;
    }

}
