/*
 * Records one site visit for a job task: who created it, the arrival and leave dates, and the
 * coordinates taken on arrival and on leaving. All values are strings passed between Android
 * components in a Parcel. They come from the twelve-argument constructor, the setters, or the
 * Parcel constructor reached through CREATOR. The parcel order puts SiteVisitId before
 * SiteLeftDate, unlike the field and constructor order, and writeToParcel uses that same parcel
 * order.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobSiteVisitsClass implements Parcelable {
    /**
     * Arrival and leave coordinates are separate pairs, each kept as an unparsed string that
     * defaults to "".
     */
    String ArrivalLatitude = "";
    String ArrivalLongitude = "";
    String CreatedUserName = "";
    String CreatedUserType = "";
    String EntityId = "";
    String LeftLatitude = "";
    String LeftLongitude = "";
    /**
     * Dates are stored exactly as supplied, as strings, with no parsing or format check.
     */
    String SiteArrivalDate= "";
    String SiteLeftDate= "";
    String SiteVisitId= "";
    String TaskId= "";
    String TaskName= "";


    public JobSiteVisitsClass() {

    }

    /**
     * Parameters follow field declaration order, with SiteLeftDate before SiteVisitId. The parcel
     * order swaps those two, so this list does not describe the parcel layout.
     */
    public JobSiteVisitsClass(String ArrivalLatitude, String ArrivalLongitude, String CreatedUserName, String CreatedUserType,
                                String EntityId, String LeftLatitude, String LeftLongitude, String SiteArrivalDate,
                                String SiteLeftDate, String SiteVisitId, String TaskId, String TaskName) {
        this.ArrivalLatitude = ArrivalLatitude;
        this.ArrivalLongitude = ArrivalLongitude;
        this.CreatedUserName = CreatedUserName;
        this.CreatedUserType = CreatedUserType;
        this.EntityId = EntityId;
        this.LeftLatitude = LeftLatitude;
        this.LeftLongitude = LeftLongitude;
        this.SiteArrivalDate = SiteArrivalDate;
        this.SiteLeftDate = SiteLeftDate;
        this.SiteVisitId = SiteVisitId;
        this.TaskId = TaskId;
        this.TaskName = TaskName;
    }

    /**
     * Reads twelve strings in writeToParcel's order. For example, the ninth string read is
     * SiteVisitId and the tenth is SiteLeftDate, so moving either read without its matching write
     * would swap the visit id and the leave date.
     */
    public JobSiteVisitsClass(Parcel in) {
        setArrivalLatitude(in.readString());
        setArrivalLongitude(in.readString());
        setCreatedUserName(in.readString());
        setCreatedUserType(in.readString());
        setEntityId(in.readString());
        setLeftLatitude(in.readString());
        setLeftLongitude(in.readString());
        setSiteArrivalDate(in.readString());
        setSiteVisitId(in.readString());
        setSiteLeftDate(in.readString());
        setTaskId(in.readString());
        setTaskName(in.readString());
    }

    public String getArrivalLatitude() {
        return ArrivalLatitude;
    }

    public void setArrivalLatitude(String arrivalLatitude) {
        ArrivalLatitude = arrivalLatitude;
    }

    public String getArrivalLongitude() {
        return ArrivalLongitude;
    }

    public void setArrivalLongitude(String arrivalLongitude) {
        ArrivalLongitude = arrivalLongitude;
    }

    public String getCreatedUserName() {
        return CreatedUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        CreatedUserName = createdUserName;
    }

    public String getCreatedUserType() {
        return CreatedUserType;
    }

    public void setCreatedUserType(String createdUserType) {
        CreatedUserType = createdUserType;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getLeftLatitude() {
        return LeftLatitude;
    }

    public void setLeftLatitude(String leftLatitude) {
        LeftLatitude = leftLatitude;
    }

    public String getLeftLongitude() {
        return LeftLongitude;
    }

    public void setLeftLongitude(String leftLongitude) {
        LeftLongitude = leftLongitude;
    }

    public String getSiteArrivalDate() {
        return SiteArrivalDate;
    }

    public void setSiteArrivalDate(String siteArrivalDate) {
        SiteArrivalDate = siteArrivalDate;
    }

    public String getSiteVisitId() {
        return SiteVisitId;
    }

    public void setSiteVisitId(String siteVisitId) {
        SiteVisitId = siteVisitId;
    }

    public String getSiteLeftDate() {
        return SiteLeftDate;
    }

    public void setSiteLeftDate(String siteLeftDate) {
        SiteLeftDate = siteLeftDate;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    /**
     * Returns the same CREATOR instance the framework uses.
     */
    public static Creator<JobSiteVisitsClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(getArrivalLatitude());
        out.writeString(getArrivalLongitude());
        out.writeString(getCreatedUserName());
        out.writeString(getCreatedUserType());
        out.writeString(getEntityId());
        out.writeString(getLeftLatitude());
        out.writeString(getLeftLongitude());
        out.writeString(getSiteArrivalDate());
        out.writeString(getSiteVisitId());
        out.writeString(getSiteLeftDate());
        out.writeString(getTaskId());
        out.writeString(getTaskName());
    }

    /**
     * Android reads this field by name to rebuild visits, so its name and modifiers must not
     * change.
     */
    public static final Creator<JobSiteVisitsClass> CREATOR
            = new Creator<JobSiteVisitsClass>() {
        public JobSiteVisitsClass createFromParcel(Parcel in) {
            return new JobSiteVisitsClass(in);
        }

        // Creates an array of the requested size with every slot null.
        public JobSiteVisitsClass[] newArray(int size) {
            return new JobSiteVisitsClass[size];
        }
    };
}
