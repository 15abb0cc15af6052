/*
 * Holds eight job fields as plain strings, set through a constructor or setters and read back
 * through getters with no checking or conversion. It has no serialization annotations and
 * implements neither Serializable nor Parcelable.
 */
package com.ixbevia.teamkonnect.database.classes;

public class UpdateJobClass {
    private String JobId;
    private String JobDescription;
    private String JobTitle;
    private String ScheduledDate;
    /**
     * SharedUserIds is a single String, so any set of ids must arrive already joined into one text
     * value; nothing here splits or checks it.
     */
    private String SharedUserIds;
    private String EstimatedTime;
    private String JobStatus;
    private String WorkComplete;

    /**
     * Leaves all eight fields null until setters fill them.
     */
    public UpdateJobClass() {
    }

    /**
     * Sets only JobId and WorkComplete; the other six fields stay null, so code reading such an
     * object must accept null for them.
     */
    public UpdateJobClass(String jobId, String workComplete) {
        JobId = jobId;
        WorkComplete = workComplete;
    }

    /**
     * Sets every field; all parameters are Strings, so arguments given out of order compile and
     * are stored in the wrong fields.
     */
    public UpdateJobClass(String jobId, String jobDescription, String jobTitle, String scheduledDate, String sharedUserIds, String estimatedTime, String jobStatus, String workComplete) {
        JobId = jobId;
        JobDescription = jobDescription;
        JobTitle = jobTitle;
        ScheduledDate = scheduledDate;
        SharedUserIds = sharedUserIds;
        EstimatedTime = estimatedTime;
        JobStatus = jobStatus;
        WorkComplete = workComplete;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getScheduledDate() {
        return ScheduledDate;
    }

    public void setScheduledDate(String scheduledDate) {
        ScheduledDate = scheduledDate;
    }

    public String getSharedUserIds() {
        return SharedUserIds;
    }

    public void setSharedUserIds(String sharedUserIds) {
        SharedUserIds = sharedUserIds;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    public String getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(String jobStatus) {
        JobStatus = jobStatus;
    }

    public String getWorkComplete() {
        return WorkComplete;
    }

    public void setWorkComplete(String workComplete) {
        WorkComplete = workComplete;
    }
}
