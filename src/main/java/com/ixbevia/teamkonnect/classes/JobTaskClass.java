/*
 * Holds one task row as plain strings and carries it between Android components as a Parcelable.
 * Callers build it with one of the field constructors, or with the no-arg constructor and the
 * setters. Android rebuilds it through CREATOR, which calls the Parcel constructor. writeToParcel
 * and the Parcel constructor share a fixed sequence of seventeen strings, so the two must change
 * together or every later value lands in the wrong field.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobTaskClass implements Parcelable {
    /**
     * Every field starts as an empty string, so a field that a constructor leaves unset reads back
     * as "" rather than null. A field becomes null only through a null constructor argument, a
     * null setter call or a null read from a parcel.
     */
    String TaskId = "", CraetedOn = "", RecordName = "", TaskTitle = "", RecordId = "", EventsCount = "", EntityId = "", EntityIcon = "", Priority = "", CommentCount = "";
    String ChildCount = "", ChildTaskCompletedStatus = "", StarIcon = "", TickIcon = "", ParentTaskId = "", WorkSignOffCheck = "", Flagged = "", ChecklistCount = "";

    /**
     * Leaves all eighteen fields at "" so the caller can fill them through the setters.
     */
    public JobTaskClass() {
    }

    /**
     * Sets sixteen fields by position, and Flagged and ChecklistCount keep their "" default. Every
     * parameter is a String, so two arguments passed in swapped order still compile and are stored
     * in the wrong fields.
     */
    public JobTaskClass(String taskId, String craetedOn, String recordName, String taskTitle, String recordId, String eventsCount,
                        String entityId, String entityIcon, String priority, String commentCount, String childCount, String childTaskCompletedStatus,
                        String starIcon, String tickIcon, String parentTaskId, String workSignOffCheck) {
        this.TaskId = taskId;
        this.CraetedOn = craetedOn;
        this.RecordName = recordName;
        this.TaskTitle = taskTitle;
        this.RecordId = recordId;
        this.EventsCount = eventsCount;
        this.EntityId = entityId;
        this.EntityIcon = entityIcon;
        this.Priority = priority;
        this.CommentCount = commentCount;
        this.ChildCount = childCount;
        this.ChildTaskCompletedStatus = childTaskCompletedStatus;
        this.StarIcon = starIcon;
        this.TickIcon = tickIcon;
        this.ParentTaskId = parentTaskId;
        this.WorkSignOffCheck = workSignOffCheck;
    }

    /**
     * Does the same as the sixteen-argument form and also sets Flagged. ChecklistCount still stays
     * at "" until setChecklistCount or the Parcel constructor sets it.
     */
    public JobTaskClass(String taskId, String craetedOn, String recordName, String taskTitle, String recordId, String eventsCount,
                        String entityId, String entityIcon, String priority, String commentCount, String childCount, String childTaskCompletedStatus,
                        String starIcon, String tickIcon, String parentTaskId, String workSignOffCheck, String flagged) {
        this.TaskId = taskId;
        this.CraetedOn = craetedOn;
        this.RecordName = recordName;
        this.TaskTitle = taskTitle;
        this.RecordId = recordId;
        this.EventsCount = eventsCount;
        this.EntityId = entityId;
        this.EntityIcon = entityIcon;
        this.Priority = priority;
        this.CommentCount = commentCount;
        this.ChildCount = childCount;
        this.ChildTaskCompletedStatus = childTaskCompletedStatus;
        this.StarIcon = starIcon;
        this.TickIcon = tickIcon;
        this.ParentTaskId = parentTaskId;
        this.WorkSignOffCheck = workSignOffCheck;
        this.Flagged = flagged;
    }


    /**
     * Reads strings back in the exact order writeToParcel wrote them, with EntityId before
     * EventsCount, unlike the field declarations. Any field not read here keeps its "" default.
     */
    public JobTaskClass(Parcel in) {
        setTaskId(in.readString());
        setCraetedOn(in.readString());
        setRecordName(in.readString());
        setTaskTitle(in.readString());
        setRecordId(in.readString());
        setEntityId(in.readString());
        setEventsCount(in.readString());
        setPriority(in.readString());
        setCommentCount(in.readString());
        setChildCount(in.readString());
        setChildTaskCompletedStatus(in.readString());
        setStarIcon(in.readString());
        setTickIcon(in.readString());
        setParentTaskId(in.readString());
        setWorkSignOffCheck(in.readString());
        setFlagged(in.readString());
        setChecklistCount(in.readString());
    }


    /**
     * Android looks up this static field by the name CREATOR when it unparcels the object, so it
     * must stay public, static and named exactly so.
     */
    public static final Parcelable.Creator<JobTaskClass> CREATOR = new Parcelable.Creator<JobTaskClass>() {
        public JobTaskClass createFromParcel(Parcel in) {
            return new JobTaskClass(in);
        }

        // Returns an array of size null slots for the framework to fill.
        public JobTaskClass[] newArray(int size) {
            return new JobTaskClass[size];
        }
    };


    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getCraetedOn() {
        return CraetedOn;
    }

    public void setCraetedOn(String craetedOn) {
        CraetedOn = craetedOn;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getEventsCount() {
        return EventsCount;
    }

    public void setEventsCount(String eventsCount) {
        EventsCount = eventsCount;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getEntityIcon() {
        return EntityIcon;
    }

    public void setEntityIcon(String entityIcon) {
        EntityIcon = entityIcon;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getChildCount() {
        return ChildCount;
    }

    public void setChildCount(String childCount) {
        ChildCount = childCount;
    }

    public String getChildTaskCompletedStatus() {
        return ChildTaskCompletedStatus;
    }

    public void setChildTaskCompletedStatus(String childTaskCompletedStatus) {
        ChildTaskCompletedStatus = childTaskCompletedStatus;
    }

    public String getStarIcon() {
        return StarIcon;
    }

    public void setStarIcon(String starIcon) {
        StarIcon = starIcon;
    }

    public String getTickIcon() {
        return TickIcon;
    }

    public void setTickIcon(String tickIcon) {
        TickIcon = tickIcon;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
    }

    public String getWorkSignOffCheck() {
        return WorkSignOffCheck;
    }

    public void setWorkSignOffCheck(String workSignOffCheck) {
        WorkSignOffCheck = workSignOffCheck;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        Flagged = flagged;
    }

    public String getChecklistCount() {
        return ChecklistCount;
    }

    public void setChecklistCount(String checklistCount) {
        ChecklistCount = checklistCount;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, because the object writes only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and reads back as null, not as "".
        dest.writeString(getTaskId());
        dest.writeString(getCraetedOn());
        dest.writeString(getRecordName());
        dest.writeString(getTaskTitle());
        dest.writeString(getRecordId());
        dest.writeString(getEntityId());
        dest.writeString(getEventsCount());
        dest.writeString(getPriority());
        dest.writeString(getCommentCount());
        dest.writeString(getChildCount());
        dest.writeString(getChildTaskCompletedStatus());
        dest.writeString(getStarIcon());
        dest.writeString(getTickIcon());
        dest.writeString(getParentTaskId());
        dest.writeString(getWorkSignOffCheck());
        dest.writeString(getFlagged());
        dest.writeString(getChecklistCount());
    }
}
