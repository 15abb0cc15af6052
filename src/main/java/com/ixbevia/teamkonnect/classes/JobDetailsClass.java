/*
 * Carries the full detail record for one job as thirteen string fields, including status,
 * estimated hours, a shared user and a latitude/longitude pair, and moves it between Android
 * components through a Parcel. An instance can be built empty, from a seven-value subset, from all
 * thirteen values, or from a Parcel. writeToParcel and the Parcel constructor both walk the fields
 * in declaration order. CREATOR, which getCreator also returns, is the entry point the framework
 * uses to rebuild instances.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobDetailsClass implements Parcelable
{
    /**
     * All fields default to the empty string, so any field that a constructor does not assign
     * reads back as "" rather than null.
     */
    String JobId = "";
    String JobTitle = "";
    String JobRefNo = "";
    String JobDescription = "";
    String ScheduleDateTime = "";
    String WorkPerformedToDate = "";
    String JobStatus = "";
    String JobStatusId = "";
    String EstimatedTimeHours = "";
    String JobSharedUserId = "";
    String JobSharedUserName = "";
    /**
     * Latitude and Longitude are kept as strings with no parsing or range check here; any numeric
     * conversion is left to whoever reads them.
     */
    String Latitude = "";
    String Longitude = "";

	

    public JobDetailsClass() {

    }


    /**
     * Sets only seven fields. JobRefNo, WorkPerformedToDate, JobStatus, JobSharedUserName,
     * Latitude and Longitude keep their empty-string defaults, and writeToParcel sends those empty
     * strings for them.
     */
    public JobDetailsClass(String JobId, String JobTitle, String JobDescription, String ScheduleDateTime, String JobStatusId, String EstimatedTimeHours, String JobSharedUserId) {
        this.JobId = JobId;
        this.JobTitle = JobTitle;
        this.JobDescription = JobDescription;
        this.ScheduleDateTime = ScheduleDateTime;
        this.JobStatusId = JobStatusId;
        this.EstimatedTimeHours = EstimatedTimeHours;
        this.JobSharedUserId = JobSharedUserId;
    }


    /**
     * Reads thirteen strings, from JobId through Longitude, in the order writeToParcel writes
     * them. Adding a field means adding it at the same position in both methods; otherwise every
     * later field shifts by one.
     */
    public JobDetailsClass(Parcel in) {
        setJobId(in.readString());
        setJobTitle(in.readString());
        setJobRefNo(in.readString());
        setJobDescription(in.readString());
        setScheduleDateTime(in.readString());
        setWorkPerformedToDate(in.readString());
        setJobStatus(in.readString());
        setJobStatusId(in.readString());
        setEstimatedTimeHours(in.readString());
        setJobSharedUserId(in.readString());
        setJobSharedUserName(in.readString());
        setLatitude(in.readString());
        setLongitude(in.readString());
    }

    /**
     * The parameters follow field declaration order, which is also the parcel order, and all
     * thirteen values are assigned positionally.
     */
    public JobDetailsClass(String JobId, String JobTitle, String JobRefNo, String JobDescription, String ScheduleDateTime, String WorkPerformedToDate,
                            String JobStatus, String JobStatusId, String EstimatedTimeHours, String JobSharedUserId, String JobSharedUserName,
                            String Latitude, String Longitude) {
        this.JobId = JobId;
        this.JobTitle = JobTitle;
        this.JobRefNo = JobRefNo;
        this.JobDescription = JobDescription;
        this.ScheduleDateTime = ScheduleDateTime;
        this.WorkPerformedToDate = WorkPerformedToDate;
        this.JobStatus = JobStatus;
        this.JobStatusId = JobStatusId;
        this.EstimatedTimeHours = EstimatedTimeHours;
        this.JobSharedUserId = JobSharedUserId;
        this.JobSharedUserName = JobSharedUserName;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getJobRefNo() {
        return JobRefNo;
    }

    public void setJobRefNo(String jobRefNo) {
        JobRefNo = jobRefNo;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getScheduleDateTime() {
        return ScheduleDateTime;
    }

    public void setScheduleDateTime(String scheduleDateTime) {
        ScheduleDateTime = scheduleDateTime;
    }

    public String getWorkPerformedToDate() {
        return WorkPerformedToDate;
    }

    public void setWorkPerformedToDate(String workPerformedToDate) {
        WorkPerformedToDate = workPerformedToDate;
    }

    public String getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(String jobStatus) {
        JobStatus = jobStatus;
    }

    public String getJobStatusId() {
        return JobStatusId;
    }

    public void setJobStatusId(String jobStatusId) {
        JobStatusId = jobStatusId;
    }

    public String getEstimatedTimeHours() {
        return EstimatedTimeHours;
    }

    public void setEstimatedTimeHours(String estimatedTimeHours) {
        EstimatedTimeHours = estimatedTimeHours;
    }

    public String getJobSharedUserId() {
        return JobSharedUserId;
    }

    public void setJobSharedUserId(String jobSharedUserId) {
        JobSharedUserId = jobSharedUserId;
    }

    public String getJobSharedUserName() {
        return JobSharedUserName;
    }

    public void setJobSharedUserName(String jobSharedUserName) {
        JobSharedUserName = jobSharedUserName;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * Returns the same CREATOR instance the framework uses, for callers that want to unparcel
     * explicitly.
     */
    public static Creator<JobDetailsClass> getCreator() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is the correct result.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(getJobId());
        out.writeString(getJobTitle());
        out.writeString(getJobRefNo());
        out.writeString(getJobDescription());
        out.writeString(getScheduleDateTime());
        out.writeString(getWorkPerformedToDate());
        out.writeString(getJobStatus());
        out.writeString(getJobStatusId());
        out.writeString(getEstimatedTimeHours());
        out.writeString(getJobSharedUserId());
        out.writeString(getJobSharedUserName());
        out.writeString(getLatitude());
        out.writeString(getLongitude());
    }

    /**
     * Must remain a public static final field named CREATOR so that Android can rebuild this type
     * from a Parcel.
     */
    public static final Creator<JobDetailsClass> CREATOR
            = new Creator<JobDetailsClass>() {
        public JobDetailsClass createFromParcel(Parcel in) {
            return new JobDetailsClass(in);
        }

        public JobDetailsClass[] newArray(int size) {
            return new JobDetailsClass[size];
        }
    };
}
