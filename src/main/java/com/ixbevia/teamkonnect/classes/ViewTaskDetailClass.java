/*
 * Holds one task's details as plain strings and moves them between Android components as a
 * Parcelable. Values are set one by one through setters, or in bulk by the Parcel constructor.
 * writeToParcel flattens all 23 fields into a Parcel in a fixed order. CREATOR rebuilds an object
 * by handing that Parcel to the Parcel constructor, which reads the fields back in the same order.
 * Nothing here parses, validates or links the values; every id, date, flag and number stays the
 * string it was given.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewTaskDetailClass  implements Parcelable {
    /**
     * Every field starts as "", so a new object returns "" rather than null from any getter until
     * a setter or Parcel read replaces it. The fields are package-private, so code in the same
     * package can also assign them without going through the setters.
     */
    String TaskID="";
    String TaskTitle="";
    String CraetedOn="";
    String CategoryName="";
    String EntityId="";
    String Priority="";
    String PriortiyName="";
    String StatusId="";
    String RecordId="";
    String RecordName="";
    String AssignedToId="";
    String AssignedTovalue="";
    String ParentTaskID="";
    String TaskCategoryId="";
    String TaskDescription="";
    String DueOn="";
    String StatusText="";
    /**
     * This and the other yes/no-style fields (Flagged, IsBillable) are kept as strings; this class
     * never turns them into booleans, so callers must compare the text themselves.
     */
    String IsChildTaskExist="";
    String TaskShareUserId="";
    String TaskShareName="";
    String Flagged ="";
    /**
     * Kept as text, not a number, so no arithmetic or rounding happens here.
     */
    String TotalTimeSpentHours ="";
    String IsBillable ="";

    public ViewTaskDetailClass() {
    }


    /**
     * Must read the strings in exactly the order writeToParcel writes them, because Parcel strings
     * carry no names and each readString takes the next one. For example, swapping the two lines
     * below would put the assigned-to value into AssignedToId and the id into AssignedTovalue. A
     * new field has to go at the same position in both methods.
     */
    public ViewTaskDetailClass(Parcel in) {
        setAssignedToId(in.readString());
        setAssignedTovalue(in.readString());
        setCategoryName(in.readString());
        setCraetedOn(in.readString());
        setDueOn(in.readString());
        setEntityId(in.readString());
        setIsChildTaskExist(in.readString());
        setParentTaskID(in.readString());
        setPriority(in.readString());
        setPriortiyName(in.readString());
        setRecordId(in.readString());
        setRecordName(in.readString());
        setStatusId(in.readString());
        setStatusText(in.readString());
        setTaskCategoryId(in.readString());
        setTaskDescription(in.readString());
        setTaskID(in.readString());
        setTaskShareUserId(in.readString());
        setTaskTitle(in.readString());
        setTaskShareName(in.readString());
        // The last four reads come after TaskTitle, matching the four writes appended at the end
        // of writeToParcel.
        setFlagged(in.readString());
        setTotalTimeSpentHours(in.readString());
        setIsBillable(in.readString());
    }

    /**
     * The getters and setters store and return values unchanged, with no trimming or null check,
     * so a null passed to a setter or read from a Parcel replaces the "" default.
     */
    public String getTotalTimeSpentHours() {
        return TotalTimeSpentHours;
    }

    public void setTotalTimeSpentHours(String totalTimeSpentHours) {
        TotalTimeSpentHours = totalTimeSpentHours;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        Flagged = flagged;
    }

    public String getAssignedToId() {
        return AssignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        AssignedToId = assignedToId;
    }

    public String getAssignedTovalue() {
        return AssignedTovalue;
    }

    public void setAssignedTovalue(String assignedTovalue) {
        AssignedTovalue = assignedTovalue;
    }

    public String getIsChildTaskExist() {
        return IsChildTaskExist;
    }

    public void setIsChildTaskExist(String isChildTaskExist) {
        IsChildTaskExist = isChildTaskExist;
    }

    public String getParentTaskID() {
        return ParentTaskID;
    }

    public void setParentTaskID(String parentTaskID) {
        ParentTaskID = parentTaskID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCraetedOn() {
        return CraetedOn;
    }

    public void setCraetedOn(String craetedOn) {
        CraetedOn = craetedOn;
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

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getTaskCategoryId() {
        return TaskCategoryId;
    }

    public void setTaskCategoryId(String taskCategoryId) {
        TaskCategoryId = taskCategoryId;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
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

    public String getTaskShareName() {
        return TaskShareName;
    }

    public void setTaskShareName(String taskShareName) {
        TaskShareName = taskShareName;
    }

    public String getIsBillable() {
        return IsBillable;
    }

    public void setIsBillable(String isBillable) {
        IsBillable = isBillable;
    }

    /**
     * Returns 0 because the contents are all strings and hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAssignedToId());
        dest.writeString(getAssignedTovalue());
        dest.writeString(getCategoryName());
        dest.writeString(getCraetedOn());
        dest.writeString(getDueOn());
        dest.writeString(getEntityId());
        dest.writeString(getIsChildTaskExist());
        dest.writeString(getParentTaskID());
        dest.writeString(getPriority());
        dest.writeString(getPriortiyName());
        dest.writeString(getRecordId());
        dest.writeString(getRecordName());
        dest.writeString(getStatusId());
        dest.writeString(getStatusText());
        dest.writeString(getTaskCategoryId());
        dest.writeString(getTaskDescription());
        dest.writeString(getTaskID());
        dest.writeString(getTaskShareUserId());
        dest.writeString(getTaskTitle());
        dest.writeString(getTaskShareName());
        dest.writeString(getFlagged());
        dest.writeString(getTotalTimeSpentHours());
        dest.writeString(getIsBillable());
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the type.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of null slots.
     */
    public static final Creator<ViewTaskDetailClass> CREATOR = new Creator<ViewTaskDetailClass>() {
        @Override
        public ViewTaskDetailClass createFromParcel(Parcel in) {
            return new ViewTaskDetailClass(in);
        }

        @Override
        public ViewTaskDetailClass[] newArray(int size) {
            return new ViewTaskDetailClass[size];
        }
    };
}
