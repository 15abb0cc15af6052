/*
 * Holds a task's detail values, its event values, notification targets, and checklist and sign-off
 * values as 44 strings, and passes them between Android components through Parcelable. Outside the
 * Parcel path, values arrive only through setters. writeToParcel and the Parcel constructor move
 * every field as one positional sequence, so both lists must keep identical order. Some fields
 * start as empty strings and others as null, so a getter on a fresh instance may return either.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No constructor takes field values. Apart from a parcel read, every value is put in through its
 * setter.
 */
public class TaskDetailClass implements Parcelable {
    /**
     * These 18 fields default to empty strings and fill parcel positions 1 to 18, in the same
     * order as declared here.
     */
    String AssignedTo = "", CompletedOn = "", CraetedOn = "",
            CraetedBy = "", Details = "", DueOn = "", EntityId = "", ParentTaskID = "", Priority = "", PriortiyName = "",
            RecordId = "", RecordName = "", Status = "", TaskCategoryId = "", TaskID = "", TaskShareUserId = "", TaskTitle = "", Flagged = "";
    /**
     * Declared here but sent last in the parcel, at positions 43 and 44, after IsSPChecklistTask.
     */
    String IsChildTaskExist = "", TotalTimeSpentHours = "";
    /**
     * All eight event fields start empty and travel as one block at parcel positions 19 to 26,
     * though not in this declaration order.
     */
    String EventId = "", EventComments = "", EventUserId = "", EventUserName = "", EventDate = "", EventSTime = "", EventETime = "", EventTSDate = "";
    /**
     * Only the first four here start as empty strings. The ten without initializers start as null,
     * so getIsChecklistTask, getSignUserId and the like return null on a fresh instance until set.
     * TaskNotifyUserId is parcelled 27th and TaskNotifyGroupId 40th, so they are not adjacent in
     * the sequence.
     */
    String TaskNotifyUserId = "", TaskNotifyGroupId = "", TaskChecklistName = "", TaskChecklistId = "", IsChecklistTask, ChecklistEntryId
            , IsAssignedUserSignRequired, IsSharedUserSignRequired, SignUserId, AssignToName, isAssignSigned, isShareSigned, isSignedSharedIds, isSignedSignIds;
    /**
     * Both start as null and are parcelled at positions 41 and 42.
     */
    String isGroupNotify, IsSPChecklistTask;

    /**
     * Keeps the declared defaults, empty strings for some fields and null for the rest, until
     * setters fill them.
     */
    public TaskDetailClass() {

    }

    /**
     * Rebuilds from a parcel in exactly the order writeToParcel uses. A mismatch does not throw;
     * it just moves values into the wrong fields.
     */
    public TaskDetailClass(Parcel in) {
        // Each readString consumes the next value, so the field a value lands in depends only on
        // its position. For example, the 21st string goes to EventDate, and the 22nd to
        // EventUserId.
        setAssignedTo(in.readString());
        setCompletedOn(in.readString());
        setCraetedOn(in.readString());
        setCraetedBy(in.readString());
        setDetails(in.readString());
        setDueOn(in.readString());
        setEntityId(in.readString());
        setParentTaskID(in.readString());
        setPriority(in.readString());
        setPriortiyName(in.readString());
        setRecordId(in.readString());
        setRecordName(in.readString());
        setStatus(in.readString());
        setTaskCategoryId(in.readString());
        setTaskID(in.readString());
        setTaskShareUserId(in.readString());
        setTaskTitle(in.readString());
        setFlagged(in.readString());
        setEventId(in.readString());
        setEventComments(in.readString());
        // EventDate is read third in the event block to mirror writeToParcel, even though it is
        // declared after EventUserName.
        setEventDate(in.readString());
        setEventUserId(in.readString());
        setEventUserName(in.readString());
        setEventSTime(in.readString());
        setEventETime(in.readString());
        setEventTSDate(in.readString());
        setTaskNotifyUserId(in.readString());
        setTaskChecklistName(in.readString());
        setTaskChecklistId(in.readString());
        setIsChecklistTask(in.readString());
        setChecklistEntryId(in.readString());
        setIsAssignedUserSignRequired(in.readString());
        setIsSharedUserSignRequired(in.readString());
        setSignUserId(in.readString());
        setAssignToName(in.readString());
        setIsAssignSigned(in.readString());
        setIsShareSigned(in.readString());
        setIsSignedSharedIds(in.readString());
        setIsSignedSignIds(in.readString());
        // TaskNotifyGroupId is read here, after the four sign values, rather than beside
        // TaskNotifyUserId, because writeToParcel writes it 40th.
        setTaskNotifyGroupId(in.readString());
        setIsGroupNotify(in.readString());
        // New fields go at the end on both sides, so that earlier positions stay unchanged.
        setIsSPChecklistTask(in.readString());
        setIsChildTaskExist(in.readString());
        setTotalTimeSpentHours(in.readString());

    }

    /**
     * Returns null unless a setter or a parcel read has set it, since the field has no
     * initializer.
     */
    public String getIsSPChecklistTask() {
        return IsSPChecklistTask;
    }

    public void setIsSPChecklistTask(String isSPChecklistTask) {
        IsSPChecklistTask = isSPChecklistTask;
    }

    public String getEventETime() {
        return EventETime;
    }

    public void setEventETime(String eventETime) {
        EventETime = eventETime;
    }

    public String getEventTSDate() {
        return EventTSDate;
    }

    public void setEventTSDate(String eventTSDate) {
        EventTSDate = eventTSDate;
    }

    public String getEventSTime() {
        return EventSTime;
    }

    public void setEventSTime(String eventSTime) {
        EventSTime = eventSTime;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getEventComments() {
        return EventComments;
    }

    public void setEventComments(String eventComments) {
        EventComments = eventComments;
    }

    public String getEventUserId() {
        return EventUserId;
    }

    public void setEventUserId(String eventUserId) {
        EventUserId = eventUserId;
    }

    public String getEventUserName() {
        return EventUserName;
    }

    public void setEventUserName(String eventUserName) {
        EventUserName = eventUserName;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public String getTotalTimeSpentHours() {
        return TotalTimeSpentHours;
    }

    public void setTotalTimeSpentHours(String totalTimeSpentHours) {
        TotalTimeSpentHours = totalTimeSpentHours;
    }

    public String getIsChildTaskExist() {
        return IsChildTaskExist;
    }

    public void setIsChildTaskExist(String isChildTaskExist) {
        IsChildTaskExist = isChildTaskExist;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getCompletedOn() {
        return CompletedOn;
    }

    public void setCompletedOn(String completedOn) {
        CompletedOn = completedOn;
    }

    public String getCraetedOn() {
        return CraetedOn;
    }

    public void setCraetedOn(String craetedOn) {
        CraetedOn = craetedOn;
    }

    public String getCraetedBy() {
        return CraetedBy;
    }

    public void setCraetedBy(String craetedBy) {
        CraetedBy = craetedBy;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getDueOn() {
        return DueOn;
    }

    public void setDueOn(String dueOn) {
        DueOn = dueOn;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getParentTaskID() {
        return ParentTaskID;
    }

    public void setParentTaskID(String parentTaskID) {
        ParentTaskID = parentTaskID;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getPriortiyName() {
        return PriortiyName;
    }

    public void setPriortiyName(String priortiyName) {
        PriortiyName = priortiyName;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTaskCategoryId() {
        return TaskCategoryId;
    }

    public void setTaskCategoryId(String taskCategoryId) {
        TaskCategoryId = taskCategoryId;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getTaskShareUserId() {
        return TaskShareUserId;
    }

    public void setTaskShareUserId(String taskShareUserId) {
        TaskShareUserId = taskShareUserId;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        Flagged = flagged;
    }

    public String getTaskNotifyUserId() {
        return TaskNotifyUserId;
    }

    public void setTaskNotifyUserId(String taskNotifyUserId) {
        TaskNotifyUserId = taskNotifyUserId;
    }

    public String getTaskNotifyGroupId() {
        return TaskNotifyGroupId;
    }

    public void setTaskNotifyGroupId(String taskNotifyGroupId) {
        TaskNotifyGroupId = taskNotifyGroupId;
    }

    /**
     * Backed by the lowercase field isGroupNotify, which starts as null.
     */
    public String getIsGroupNotify() {
        return isGroupNotify;
    }

    public void setIsGroupNotify(String isGroupNotify) {
        this.isGroupNotify = isGroupNotify;
    }

    public String getTaskChecklistName() {
        return TaskChecklistName;
    }

    public void setTaskChecklistName(String taskChecklistName) {
        TaskChecklistName = taskChecklistName;
    }

    public String getTaskChecklistId() {
        return TaskChecklistId;
    }

    public void setTaskChecklistId(String taskChecklistId) {
        TaskChecklistId = taskChecklistId;
    }

    /**
     * Returns null on a fresh instance, as do the other getters whose fields are declared without
     * an initializer.
     */
    public String getIsChecklistTask() {
        return IsChecklistTask;
    }

    public void setIsChecklistTask(String isChecklistTask) {
        IsChecklistTask = isChecklistTask;
    }

    public String getChecklistEntryId() {
        return ChecklistEntryId;
    }

    public void setChecklistEntryId(String checklistEntryId) {
        ChecklistEntryId = checklistEntryId;
    }

    public String getIsAssignedUserSignRequired() {
        return IsAssignedUserSignRequired;
    }

    public void setIsAssignedUserSignRequired(String isAssignedUserSignRequired) {
        IsAssignedUserSignRequired = isAssignedUserSignRequired;
    }

    public String getIsSharedUserSignRequired() {
        return IsSharedUserSignRequired;
    }

    public void setIsSharedUserSignRequired(String isSharedUserSignRequired) {
        IsSharedUserSignRequired = isSharedUserSignRequired;
    }

    public String getSignUserId() {
        return SignUserId;
    }

    public void setSignUserId(String signUserId) {
        SignUserId = signUserId;
    }

    public String getAssignToName() {
        return AssignToName;
    }

    public void setAssignToName(String assignToName) {
        AssignToName = assignToName;
    }

    /**
     * This accessor and the next three use lowercase backing fields, each null until a setter or a
     * parcel read fills it.
     */
    public String getIsAssignSigned() {
        return isAssignSigned;
    }

    public void setIsAssignSigned(String isAssignSigned) {
        this.isAssignSigned = isAssignSigned;
    }

    public String getIsShareSigned() {
        return isShareSigned;
    }

    public void setIsShareSigned(String isShareSigned) {
        this.isShareSigned = isShareSigned;
    }

    public String getIsSignedSharedIds() {
        return isSignedSharedIds;
    }

    public void setIsSignedSharedIds(String isSignedSharedIds) {
        this.isSignedSharedIds = isSignedSharedIds;
    }

    public String getIsSignedSignIds() {
        return isSignedSignIds;
    }

    public void setIsSignedSignIds(String isSignedSignIds) {
        this.isSignedSignIds = isSignedSignIds;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the content; every value written is a string.
        return 0;
    }

    /**
     * Writes 44 strings, which must be the same count and order as the Parcel constructor reads.
     * Null getters are allowed, since writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The first 18 writes follow field declaration order, so reordering the declarations alone
        // changes nothing, but reordering these calls must be copied into the Parcel constructor.
        parcel.writeString(getAssignedTo());
        parcel.writeString(getCompletedOn());
        parcel.writeString(getCraetedOn());
        parcel.writeString(getCraetedBy());
        parcel.writeString(getDetails());
        parcel.writeString(getDueOn());
        parcel.writeString(getEntityId());
        parcel.writeString(getParentTaskID());
        parcel.writeString(getPriority());
        parcel.writeString(getPriortiyName());
        parcel.writeString(getRecordId());
        parcel.writeString(getRecordName());
        parcel.writeString(getStatus());
        parcel.writeString(getTaskCategoryId());
        parcel.writeString(getTaskID());
        parcel.writeString(getTaskShareUserId());
        parcel.writeString(getTaskTitle());
        parcel.writeString(getFlagged());
        // This is the event block, at positions 19 to 26. EventDate goes third here and must stay
        // third among the constructor's event reads.
        parcel.writeString(getEventId());
        parcel.writeString(getEventComments());
        parcel.writeString(getEventDate());
        parcel.writeString(getEventUserId());
        parcel.writeString(getEventUserName());
        parcel.writeString(getEventSTime());
        parcel.writeString((getEventETime()));
        parcel.writeString(getEventTSDate());
        parcel.writeString(getTaskNotifyUserId());
        parcel.writeString(getTaskChecklistName());
        parcel.writeString(getTaskChecklistId());
        parcel.writeString(getIsChecklistTask());
        parcel.writeString(getChecklistEntryId());
        parcel.writeString(getIsAssignedUserSignRequired());
        parcel.writeString(getIsSharedUserSignRequired());
        parcel.writeString(getSignUserId());
        parcel.writeString(getAssignToName());
        parcel.writeString(getIsAssignSigned());
        parcel.writeString(getIsShareSigned());
        parcel.writeString(getIsSignedSharedIds());
        parcel.writeString(getIsSignedSignIds());
        // Position 40, matching the constructor's read of TaskNotifyGroupId just after the four
        // sign values.
        parcel.writeString((getTaskNotifyGroupId()));
        parcel.writeString(getIsGroupNotify());
        parcel.writeString(getIsSPChecklistTask());
        parcel.writeString(getIsChildTaskExist());
        parcel.writeString(getTotalTimeSpentHours());
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel delegates
     * to the Parcel constructor, so it depends on the same 44-string order.
     */
    public static final Parcelable.Creator<TaskDetailClass> CREATOR = new Parcelable.Creator<TaskDetailClass>() {
        @Override
        public TaskDetailClass createFromParcel(Parcel in) {
            return new TaskDetailClass(in);
        }

        @Override
        public TaskDetailClass[] newArray(int size) {
            // Returns an array of nulls that the framework fills.
            return new TaskDetailClass[size];
        }

    };
}
