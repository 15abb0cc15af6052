/*
 * Holds a task's values as 22 strings and passes them between Android components through
 * Parcelable. Values arrive through one of three constructors or through the setters.
 * writeToParcel and the Parcel constructor move only 14 of the fields, as a positional sequence,
 * so their two lists must keep the same order. The other eight fields come back as empty strings
 * on any copy rebuilt through CREATOR.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskClass implements Parcelable {

    /**
     * Every field starts as an empty string, so a no-argument instance returns "" from each
     * getter. A null can only come in through a setter, a constructor argument or a parcel read.
     */
    String TaskId="";
    String CraetedOn="";
    String RecordName="";
    String TaskTitle="";
    String RecordId="";
    String EntityId="";
    String Priority="";
    String CommentCount="";
    String ChildCount="";
    String StarIcon="";
    String TickIcon="";
    String ParentTaskId="";
    String AssignedBy="";
    String ChildTaskCompletedStatus="";
    /**
     * Of these seven, only WorkSignOffCheck is parcelled. The rest, like AssignedBy and
     * ChildTaskCompletedStatus, are filled only by the 21-argument constructor or by setters, and
     * they are not carried across a Parcel.
     */
    String EntityIcon="",EventsCount="",Flagged="",SignedOffStatus="",StatusDescription="",StatusId="",WorkSignOffCheck="";
    /**
     * No constructor argument sets ChecklistCount; it is filled only by setChecklistCount or by
     * the 14th string of a parcel.
     */
    String ChecklistCount="";

    /**
     * Leaves all 22 fields as empty strings; callers fill them through setters.
     */
    public TaskClass()
    {

    }
    /**
     * Reads 14 strings back in writeToParcel's order, and each readString takes the next value, so
     * position alone decides the field. For example, the 13th string lands in WorkSignOffCheck
     * because writeToParcel writes it right after ParentTaskId. Fields not read here keep their
     * empty-string defaults.
     */
    public TaskClass(Parcel in) {

        setTaskId(in.readString());
        setCraetedOn(in.readString());
        setRecordName(in.readString());
        setTaskTitle(in.readString());
        setRecordId(in.readString());
        setEntityId(in.readString());
        setPriority(in.readString());
        setCommentCount(in.readString());
        setChildCount(in.readString());
        setStarIcon(in.readString());
        setTickIcon(in.readString());
        setParentTaskId(in.readString());
        setWorkSignOffCheck(in.readString());
        setChecklistCount(in.readString());
    }
    /**
     * Sets the first twelve declared fields; the remaining ten, including WorkSignOffCheck and
     * ChecklistCount, stay empty strings.
     */
    public TaskClass(String TaskId,String CraetedOn,String RecordName,String TaskTitle ,String RecordId,String EntityId,String Priority,
                     String CommentCount ,String ChildCount,String StarIcon,String TickIcon,String ParentTaskId)
    {

        this.TaskId=TaskId;
        this.CraetedOn=CraetedOn;
        this.RecordName=RecordName;
        this.TaskTitle=TaskTitle;
        this.RecordId=RecordId;
        this.EntityId=EntityId;
        this.Priority=Priority;
        this.CommentCount=CommentCount;
        this.ChildCount=ChildCount;
        this.StarIcon=StarIcon;
        this.TickIcon=TickIcon;
        this.ParentTaskId=ParentTaskId;
    }


    /**
     * Sets 21 of the 22 fields, every one except ChecklistCount, which stays an empty string until
     * setChecklistCount is called.
     */
    public TaskClass(String TaskId,String CraetedOn,String RecordName,String TaskTitle ,String RecordId,String EntityId,String Priority,
                     String CommentCount ,String ChildCount,String StarIcon,String TickIcon,String ParentTaskId,String AssignedBy,
                     String ChildTaskCompletedStatus,String EntityIcon,String EventsCount,String Flagged,String SignedOffStatus
            ,String StatusDescription,String StatusId,String WorkSignOffCheck)
    {

        this.TaskId=TaskId;
        this.CraetedOn=CraetedOn;
        this.RecordName=RecordName;
        this.TaskTitle=TaskTitle;
        this.RecordId=RecordId;
        this.EntityId=EntityId;
        this.Priority=Priority;
        this.CommentCount=CommentCount;
        this.ChildCount=ChildCount;
        this.StarIcon=StarIcon;
        this.TickIcon=TickIcon;
        this.ParentTaskId=ParentTaskId;
        this.AssignedBy=AssignedBy;
        this.ChildTaskCompletedStatus=ChildTaskCompletedStatus;
        this.EntityIcon=EntityIcon;
        this.EventsCount=EventsCount;
        this.Flagged=Flagged;
        this.SignedOffStatus=SignedOffStatus;
        this.StatusDescription=StatusDescription;
        this.StatusId=StatusId;
        this.WorkSignOffCheck=WorkSignOffCheck;

    }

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

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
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


    public String getAssignedBy() {
        return AssignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        AssignedBy = assignedBy;
    }

    public String getChildTaskCompletedStatus() {
        return ChildTaskCompletedStatus;
    }

    public void setChildTaskCompletedStatus(String childTaskCompletedStatus) {
        ChildTaskCompletedStatus = childTaskCompletedStatus;
    }

    public String getEntityIcon() {
        return EntityIcon;
    }

    public void setEntityIcon(String entityIcon) {
        EntityIcon = entityIcon;
    }

    public String getEventsCount() {
        return EventsCount;
    }

    public void setEventsCount(String eventsCount) {
        EventsCount = eventsCount;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        Flagged = flagged;
    }

    public String getSignedOffStatus() {
        return SignedOffStatus;
    }

    public void setSignedOffStatus(String signedOffStatus) {
        SignedOffStatus = signedOffStatus;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }


    public String getChecklistCount() {
        return ChecklistCount;
    }

    public void setChecklistCount(String checklistCount) {
        ChecklistCount = checklistCount;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors; only strings are written.
        return 0;
    }

    /**
     * Writes 14 strings in the same order the Parcel constructor reads them, and the flags
     * argument i is not consulted. A new field must be added both here and there at the same
     * position, or every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(getTaskId());
        parcel.writeString(getCraetedOn());
        parcel.writeString(getRecordName());
        parcel.writeString(getTaskTitle());
        parcel.writeString(getRecordId());
        parcel.writeString(getEntityId());
        parcel.writeString(getPriority());
        parcel.writeString(getCommentCount());
        parcel.writeString(getChildCount());
        parcel.writeString(getStarIcon());
        parcel.writeString(getTickIcon());
        parcel.writeString(getParentTaskId());
        // WorkSignOffCheck follows ParentTaskId here, matching the 13th read in the Parcel
        // constructor.
        parcel.writeString(getWorkSignOffCheck());
        parcel.writeString((getChecklistCount()));
    }

    /**
     * Android looks up this public static field by name to unparcel a TaskClass, so both it and
     * the Parcel constructor depend on the ordering in writeToParcel.
     */
    public static final Parcelable.Creator<TaskClass> CREATOR = new Parcelable.Creator<TaskClass>()
    {
        @Override
        public TaskClass createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes exactly 14 strings from the
            // current read position.
            return new TaskClass(in);
        }

        @Override
        public TaskClass[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new TaskClass[size];
        }

    };
}
