/*
 * Holds the editable details of one task, such as assignee, priority, status, dates and category,
 * as plain strings with getters and setters. Unlike JobTaskClass it is not Parcelable, and its
 * fields default to a single space rather than an empty string. Callers set values either all at
 * once through the nineteen-argument constructor or one by one after the no-arg constructor.
 */
package com.ixbevia.teamkonnect.classes;

public class JobTaskEditClass {

/**
 * Each field starts as " ", a single space, so isEmpty() on an untouched field returns false,
 * while trim().isEmpty() returns true.
 */
String AssignedToId =" " , AssignedToValue =" " , TaskId =" " , EntityId =" " , TaskTitle =" " , PriorityId   =" " , RecordId =" " , TaskDescription =" " , ParentTaskId  =" " , IsChildTaskExist =" " ;

/**
 * Dates and the status and priority text are stored exactly as given, with no parsing or format
 * check, so their format is whatever the caller supplies.
 */
String RecordName =" ",CreatedOn =" ",DueOn =" " ,CompletedOn =" ",PriorityText =" ",StatusText =" ",StatusId =" ",flagged =" ",TaskCategoryId =" ";
    /**
     * Leaves all nineteen fields at " ".
     */
    public JobTaskEditClass() {
    }

    /**
     * Assigns every field from the arguments in declaration order: ten from the first group, then
     * nine from the second. Every parameter is a String, so an argument out of place compiles and
     * lands in the wrong field, and a null argument replaces the " " default with null.
     */
    public JobTaskEditClass(String assignedToId, String assignedToValue, String taskId, String entityId, String taskTitle, String priorityId, String recordId, String taskDescription, String parentTaskId, String isChildTaskExist, String recordName, String createdOn, String dueOn, String completedOn, String priorityText, String statusText, String statusId, String flagged, String taskCategoryId) {
        AssignedToId = assignedToId;
        AssignedToValue = assignedToValue;
        TaskId = taskId;
        EntityId = entityId;
        TaskTitle = taskTitle;
        PriorityId = priorityId;
        RecordId = recordId;
        TaskDescription = taskDescription;
        ParentTaskId = parentTaskId;
        IsChildTaskExist = isChildTaskExist;
        RecordName = recordName;
        CreatedOn = createdOn;
        DueOn = dueOn;
        CompletedOn = completedOn;
        PriorityText = priorityText;
        StatusText = statusText;
        StatusId = statusId;
        // The parameter has the same name as the field, so the this. prefix is required. Without
        // it the parameter would be assigned to itself and the field would keep " ".
        this.flagged = flagged;
        TaskCategoryId = taskCategoryId;
    }

    public String getAssignedToId() {
        return AssignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        AssignedToId = assignedToId;
    }

    public String getAssignedToValue() {
        return AssignedToValue;
    }

    public void setAssignedToValue(String assignedToValue) {
        AssignedToValue = assignedToValue;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getPriorityId() {
        return PriorityId;
    }

    public void setPriorityId(String priorityId) {
        PriorityId = priorityId;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
    }

    /**
     * Stored as a string, not a boolean, so an untouched object returns " " here.
     */
    public String getIsChildTaskExist() {
        return IsChildTaskExist;
    }

    public void setIsChildTaskExist(String isChildTaskExist) {
        IsChildTaskExist = isChildTaskExist;
    }

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        RecordName = recordName;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getDueOn() {
        return DueOn;
    }

    public void setDueOn(String dueOn) {
        DueOn = dueOn;
    }

    public String getCompletedOn() {
        return CompletedOn;
    }

    public void setCompletedOn(String completedOn) {
        CompletedOn = completedOn;
    }

    public String getPriorityText() {
        return PriorityText;
    }

    public void setPriorityText(String priorityText) {
        PriorityText = priorityText;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getFlagged() {
        return flagged;
    }

    public void setFlagged(String flagged) {
        this.flagged = flagged;
    }

    public String getTaskCategoryId() {
        return TaskCategoryId;
    }

    public void setTaskCategoryId(String taskCategoryId) {
        TaskCategoryId = taskCategoryId;
    }
}
