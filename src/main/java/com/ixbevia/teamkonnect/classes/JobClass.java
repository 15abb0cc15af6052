/*
 * Holds one job's list-level fields as strings and carries them between Android components through
 * a Parcel. Values enter through the eight-argument constructor or the setters. writeToParcel
 * writes them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two methods must change together.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobClass implements Parcelable
{
    /**
     * Every field starts as an empty string, so a default-constructed job has no nulls until a
     * setter or constructor stores one. The fields are package-private, so classes in this package
     * can also assign them directly without the setters.
     */
    String JobId = "";
    String JobTitle = "";
    String ScheduledDate = "";
    String JobScheduledStatus = "";
    String JobScheduledIcon = "";
    String JobTasksCount = "";
    String TickIcon = "";
    String JobStatusDescription = "";


    public JobClass() {

    }


    /**
     * Assigns the arguments positionally in declaration order; since all eight are strings,
     * swapping two arguments at a call site still compiles and silently fills the wrong fields.
     */
    public JobClass(String JobId, String JobTitle, String ScheduledDate, String JobScheduledStatus, String JobScheduledIcon, String JobTasksCount, String TickIcon, String JobStatusDescription) {
        this.JobId = JobId;
        this.JobTitle = JobTitle;
        this.ScheduledDate = ScheduledDate;
        this.JobScheduledStatus = JobScheduledStatus;
        this.JobScheduledIcon = JobScheduledIcon;
        this.JobTasksCount = JobTasksCount;
        this.TickIcon = TickIcon;
        this.JobStatusDescription = JobStatusDescription;
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel wrote them; a Parcel keeps no
     * field names, so reading in any other order would put each value into the wrong field. A null
     * written by writeString comes back as null and replaces the empty-string default.
     */
    public JobClass(Parcel in) {
        setJobId(in.readString());
        setJobTitle(in.readString());
        setScheduledDate(in.readString());
        setJobScheduledStatus(in.readString());
        setJobScheduledIcon(in.readString());
        setJobTasksCount(in.readString());
        setTickIcon(in.readString());
        setJobStatusDescription(in.readString());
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

    public String getScheduledDate() {
        return ScheduledDate;
    }

    public void setScheduledDate(String scheduledDate) {
        ScheduledDate = scheduledDate;
    }


    public String getJobScheduledStatus() {
        return JobScheduledStatus;
    }

    public void setJobScheduledStatus(String jobScheduledStatus) {
        JobScheduledStatus = jobScheduledStatus;
    }

    public String getJobScheduledIcon() {
        return JobScheduledIcon;
    }

    public void setJobScheduledIcon(String jobScheduledIcon) {
        JobScheduledIcon = jobScheduledIcon;
    }

    public String getJobTasksCount() {
        return JobTasksCount;
    }

    public void setJobTasksCount(String jobTasksCount) {
        JobTasksCount = jobTasksCount;
    }

    public String getTickIcon() {
        return TickIcon;
    }

    public void setTickIcon(String tickIcon) {
        TickIcon = tickIcon;
    }

    public String getJobStatusDescription() {
        return JobStatusDescription;
    }

    public void setJobStatusDescription(String jobStatusDescription) {
        JobStatusDescription = jobStatusDescription;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(getJobId());
        out.writeString(getJobTitle());
        out.writeString(getScheduledDate());
        out.writeString(getJobScheduledStatus());
        out.writeString(getJobScheduledIcon());
        out.writeString(getJobTasksCount());
        out.writeString(getTickIcon());
        out.writeString(getJobStatusDescription());
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<JobClass> CREATOR
            = new Parcelable.Creator<JobClass>() {
        public JobClass createFromParcel(Parcel in) {
            return new JobClass(in);
        }

        // Returns an array of the requested length with every slot null; the caller fills it.
        public JobClass[] newArray(int size) {
            return new JobClass[size];
        }
    };
}
