/*
 * Holds one task record as plain strings, filled in one of three ways: by Gson from JSON whose
 * keys the @SerializedName annotations name, by one of the positional constructors, or by reading
 * an Android Parcel. Every field is kept as an unparsed String, including dates, flags, priority
 * and status, so any conversion happens in callers. writeToParcel and the Parcel constructor must
 * stay in lockstep: both walk the same 29 fields in the same order, and CREATOR hands Android's
 * unmarshalling to that constructor. Fields that a constructor does not take stay null until a
 * setter or Gson fills them.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both Serializable, for Java object streams, and Parcelable, for Bundle and Intent
 * transport. The two paths are independent: default Java serialization writes every non-transient
 * field itself and never uses the parcel code below.
 */
public class TaskClass implements Serializable, Parcelable {

    @SerializedName("TaskID")
    private String TaskID;

    @SerializedName("RecordID")
    private String RecordID;

    @SerializedName("EntityID")
    private String EntityID;

    @SerializedName("TaskTitle")
    private String TaskTitle;

    @SerializedName("AssignedOn")
    private String AssignedOn;

    @SerializedName("AssignTo")
    private String AssignTo;

    @SerializedName("DueOn")
    private String DueOn;

    @SerializedName("Details")
    private String Details;

    @SerializedName("ParentTaskID")
    private String ParentTaskID;

    /**
     * The JSON key IsChildTaskExist is bound to the field IsCTaskExist, and the getter and setter
     * use the field's spelling, so searching the code for the JSON key will not find the
     * accessors.
     */
    @SerializedName("IsChildTaskExist")
    private String IsCTaskExist;

    /**
     * The JSON key IsTimeSheetExist is bound to the field IsTSheetExist, which is the name the
     * accessors use.
     */
    @SerializedName("IsTimeSheetExist")
    private String IsTSheetExist;

    @SerializedName("CompletedOn")
    private String CompletedOn;

    @SerializedName("TimeSpent")
    private String TimeSpent;

    @SerializedName("CreatedOn")
    private String CreatedOn;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("ModifiedOn")
    private String ModifiedOn;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    /**
     * Kept as a string on the record itself; nothing in this class reads it or filters on it.
     */
    @SerializedName("IsDeleted")
    private String IsDeleted;

    @SerializedName("Priority")
    private String Priority;

    @SerializedName("Status")
    private String Status;

    @SerializedName("Flagged")
    private String Flagged;

    @SerializedName("AssignedBy")
    private String AssignedBy;

    @SerializedName("AssignedByDate")
    private String AssignedByDate;

    private String IsAssignedUserSignRequired;

    private String IsSharedUserSignRequired;

    private String IsGroupNotify;

    /**
     * Stored under the JSON key ProjectChatHistoryID but exposed as getChatID and setChatID.
     */
    @SerializedName("ProjectChatHistoryID")
    private String ChatID;

    @SerializedName("IsRecurringParent")
    private String IsRecurringParent;

    @SerializedName("RecurringTaskID")
    private String RecurringTaskID;

    /**
     * Leaves every field null. Gson can fill the fields reflectively after using it, and callers
     * can start here and fill the task through setters.
     */
    public TaskClass() {

    }

    /**
     * Positional 21-argument form. AssignedBy, AssignedByDate, IsRecurringParent, RecurringTaskID,
     * ChatID and the three sign and notify fields stay null. Every parameter is a String, so
     * swapping two arguments still compiles and silently stores each value in the other's field.
     */
    public TaskClass(String taskID, String recordID, String entityID, String taskTitle, String assignedOn,
                     String assignTo, String dueOn, String details, String parentTaskID, String IsCTaskExist, String IsTSheetExist,
                     String completedOn, String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged) {
        super();
        this.TaskID = taskID;
        this.RecordID = recordID;
        this.EntityID = entityID;
        this.TaskTitle = taskTitle;
        this.AssignedOn = assignedOn;
        this.AssignTo = assignTo;
        this.DueOn = dueOn;
        this.Details = details;
        this.ParentTaskID = parentTaskID;
        this.IsCTaskExist = IsCTaskExist;
        this.IsTSheetExist = IsTSheetExist;
        this.CompletedOn = completedOn;
        this.TimeSpent = timeSpent;
        this.CreatedOn = createdOn;
        this.CreatedBy = createdBy;
        this.ModifiedOn = modifiedOn;
        this.ModifiedBy = modifiedBy;
        this.IsDeleted = isDeleted;
        this.Priority = priority;
        this.Status = status;
        this.Flagged = flagged;
    }

    /**
     * 26-argument form: the first 21 values, then assignedBy, assignedByDate and the three sign
     * and notify fields. ChatID, IsRecurringParent and RecurringTaskID stay null.
     */
    public TaskClass(String taskID, String recordID, String entityID, String taskTitle, String assignedOn,
                     String assignTo, String dueOn, String details, String parentTaskID, String IsCTaskExist, String IsTSheetExist,
                     String completedOn, String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged,
                     String assignedBy, String assignedByDate, String IsAssignedUserSignRequired, String IsSharedUserSignRequired,
                     String IsGroupNotify) {
        super();
        this.TaskID = taskID;
        this.RecordID = recordID;
        this.EntityID = entityID;
        this.TaskTitle = taskTitle;
        this.AssignedOn = assignedOn;
        this.AssignTo = assignTo;
        this.DueOn = dueOn;
        this.Details = details;
        this.ParentTaskID = parentTaskID;
        this.IsCTaskExist = IsCTaskExist;
        this.IsTSheetExist = IsTSheetExist;
        this.CompletedOn = completedOn;
        this.TimeSpent = timeSpent;
        this.CreatedOn = createdOn;
        this.CreatedBy = createdBy;
        this.ModifiedOn = modifiedOn;
        this.ModifiedBy = modifiedBy;
        this.IsDeleted = isDeleted;
        this.Priority = priority;
        this.Status = status;
        this.Flagged = flagged;
        this.AssignedBy = assignedBy;
        this.AssignedByDate = assignedByDate;
        this.IsAssignedUserSignRequired = IsAssignedUserSignRequired;
        this.IsSharedUserSignRequired = IsSharedUserSignRequired;
        this.IsGroupNotify = IsGroupNotify;
    }

    /**
     * 27-argument form: chatID sits between assignedByDate and IsAssignedUserSignRequired. The two
     * recurrence fields stay null. Overloads are picked only by argument count here, so adding or
     * dropping one argument switches which constructor runs.
     */
    public TaskClass(String taskID, String recordID, String entityID, String taskTitle, String assignedOn,
                     String assignTo, String dueOn, String details, String parentTaskID, String IsCTaskExist, String IsTSheetExist,
                     String completedOn, String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged,
                     String assignedBy, String assignedByDate, String chatID, String IsAssignedUserSignRequired, String IsSharedUserSignRequired,
                     String IsGroupNotify) {
        super();
        this.TaskID = taskID;
        this.RecordID = recordID;
        this.EntityID = entityID;
        this.TaskTitle = taskTitle;
        this.AssignedOn = assignedOn;
        this.AssignTo = assignTo;
        this.DueOn = dueOn;
        this.Details = details;
        this.ParentTaskID = parentTaskID;
        this.IsCTaskExist = IsCTaskExist;
        this.IsTSheetExist = IsTSheetExist;
        this.CompletedOn = completedOn;
        this.TimeSpent = timeSpent;
        this.CreatedOn = createdOn;
        this.CreatedBy = createdBy;
        this.ModifiedOn = modifiedOn;
        this.ModifiedBy = modifiedBy;
        this.IsDeleted = isDeleted;
        this.Priority = priority;
        this.Status = status;
        this.Flagged = flagged;
        this.AssignedBy = assignedBy;
        this.AssignedByDate = assignedByDate;
        this.ChatID = chatID;
        this.IsAssignedUserSignRequired = IsAssignedUserSignRequired;
        this.IsSharedUserSignRequired = IsSharedUserSignRequired;
        this.IsGroupNotify = IsGroupNotify;
    }

    /**
     * 29-argument form that sets every field. After flagged, its argument order is the same as the
     * order writeToParcel uses, which makes it the form to use when copying a task field by field.
     */
    public TaskClass(String taskID, String recordID, String entityID, String taskTitle, String assignedOn,
                     String assignTo, String dueOn, String details, String parentTaskID, String IsCTaskExist, String IsTSheetExist,
                     String completedOn, String timeSpent, String createdOn, String createdBy, String modifiedOn, String modifiedBy,
                     String isDeleted, String priority, String status, String flagged,
                     String assignedBy, String assignedByDate, String IsRecurringParent, String RecurringTaskID, String chatID,
                     String IsAssignedUserSignRequired, String IsSharedUserSignRequired, String IsGroupNotify) {
        super();
        this.TaskID = taskID;
        this.RecordID = recordID;
        this.EntityID = entityID;
        this.TaskTitle = taskTitle;
        this.AssignedOn = assignedOn;
        this.AssignTo = assignTo;
        this.DueOn = dueOn;
        this.Details = details;
        this.ParentTaskID = parentTaskID;
        this.IsCTaskExist = IsCTaskExist;
        this.IsTSheetExist = IsTSheetExist;
        this.CompletedOn = completedOn;
        this.TimeSpent = timeSpent;
        this.CreatedOn = createdOn;
        this.CreatedBy = createdBy;
        this.ModifiedOn = modifiedOn;
        this.ModifiedBy = modifiedBy;
        this.IsDeleted = isDeleted;
        this.Priority = priority;
        this.Status = status;
        this.Flagged = flagged;
        this.AssignedBy = assignedBy;
        this.AssignedByDate = assignedByDate;
        this.IsRecurringParent = IsRecurringParent;
        this.RecurringTaskID = RecurringTaskID;
        this.ChatID = chatID;
        this.IsAssignedUserSignRequired = IsAssignedUserSignRequired;
        this.IsSharedUserSignRequired = IsSharedUserSignRequired;
        this.IsGroupNotify = IsGroupNotify;
    }

    public String getChatID() {
        return ChatID;
    }

    public void setChatID(String chatID) {
        ChatID = chatID;
    }

    /**
     * Accessor names use Id where the field and JSON key use ID. Gson binds to fields, not
     * methods, so renaming these accessors does not change the JSON mapping.
     */
    public String getTaskId() {
        return TaskID;
    }

    public void setTaskId(String taskID) {
        this.TaskID = taskID;
    }

    public String getRecordId() {
        return RecordID;
    }

    public void setRecordId(String recordID) {
        this.RecordID = recordID;
    }

    public String getEntityId() {
        return EntityID;
    }

    public void setEntityId(String entityID) {
        this.EntityID = entityID;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.TaskTitle = taskTitle;
    }

    public String getAssignedOn() {
        return AssignedOn;
    }

    public void setAssignedOn(String assignedOn) {
        this.AssignedOn = assignedOn;
    }

    public String getAssignTo() {
        return AssignTo;
    }

    public void setAssignTo(String assignTo) {
        this.AssignTo = assignTo;
    }

    public String getDueOn() {
        return DueOn;
    }

    public void setDueOn(String dueOn) {
        this.DueOn = dueOn;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        this.Details = details;
    }

    public String getParentTaskId() {
        return ParentTaskID;
    }

    public void setParentTaskId(String parentTaskID) {
        this.ParentTaskID = parentTaskID;
    }

    /**
     * Returns the flag string exactly as received, with no parsing. It is null if the JSON lacked
     * the key, or if the no-argument constructor was used and nothing set it.
     */
    public String getIsCTaskExist() {
        return IsCTaskExist;
    }

    public void setIsCTaskExist(String IsCTaskExist) {
        this.IsCTaskExist = IsCTaskExist;
    }

    public String getIsTSheetExist() {
        return IsTSheetExist;
    }

    public void setIsTSheetExist(String IsTSheetExist) {
        this.IsTSheetExist = IsTSheetExist;
    }

    public String getCompletedOn() {
        return CompletedOn;
    }

    public void setCompletedOn(String completedOn) {
        this.CompletedOn = completedOn;
    }

    /**
     * Kept as text, so any arithmetic on time spent needs the caller to parse it first.
     */
    public String getTimeSpent() {
        return TimeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.TimeSpent = timeSpent;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String ModifiedOn) {
        this.ModifiedOn = ModifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getFlagged() {
        return Flagged;
    }

    public void setFlagged(String flagged) {
        this.Flagged = flagged;
    }

    public String getAssignedBy() {
        return AssignedBy;
    }

    public void setAssignedBy(String assignedBy) {
        AssignedBy = assignedBy;
    }

    public String getAssignedByDate() {
        return AssignedByDate;
    }

    public void setAssignedByDate(String assignedByDate) {
        AssignedByDate = assignedByDate;
    }

    /**
     * Only the 29-argument constructor, Gson, the Parcel constructor or this setter fill this
     * value; the other constructors leave it null.
     */
    public String getIsRecurringParent() {
        return IsRecurringParent;
    }

    public void setIsRecurringParent(String isRecurringParent) {
        IsRecurringParent = isRecurringParent;
    }

    public String getRecurringTaskID() {
        return RecurringTaskID;
    }

    public void setRecurringTaskID(String recurringTaskID) {
        RecurringTaskID = recurringTaskID;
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

    public String getIsGroupNotify() {
        return IsGroupNotify;
    }

    public void setIsGroupNotify(String isGroupNotify) {
        IsGroupNotify = isGroupNotify;
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling, so the name
     * and type must stay as they are. createFromParcel delegates to the Parcel constructor.
     * newArray only allocates an array of i null slots, for example 3 nulls when i is 3.
     */
    public static final Creator<TaskClass> CREATOR = new Creator<TaskClass>() {
        @Override
        public TaskClass createFromParcel(Parcel parcel) {
            return new TaskClass(parcel);
        }

        @Override
        public TaskClass[] newArray(int i) {
            return new TaskClass[i];
        }
    };

    /**
     * Returns the same shared CREATOR instance; Android reads the field directly, not through this
     * method.
     */
    public static Creator<TaskClass> getCreator() {
        return CREATOR;
    }

    /**
     * A value of 0 tells Android that the parcel holds no special objects such as file
     * descriptors, which matches the fact that only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 29 fields as strings in a fixed order and ignores the flags argument; Parcel
     * records null strings, and they read back as null. The parcel carries no field names, so a
     * new field needs a write here and a read at the same position in the Parcel constructor. For
     * example, if IsRecurringParent were written but not read, its value would land in
     * RecurringTaskID and every later field would shift down one slot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getTaskId());
        parcel.writeString(getRecordId());
        parcel.writeString(getEntityId());
        parcel.writeString(getTaskTitle());
        parcel.writeString(getAssignedOn());
        parcel.writeString(getAssignTo());
        parcel.writeString(getDueOn());
        parcel.writeString(getDetails());
        parcel.writeString(getParentTaskId());
        parcel.writeString(getIsCTaskExist());
        parcel.writeString(getIsTSheetExist());
        parcel.writeString(getCompletedOn());
        parcel.writeString(getTimeSpent());
        parcel.writeString(getCreatedOn());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getModifiedOn());
        parcel.writeString(getModifiedBy());
        parcel.writeString(getIsDeleted());
        parcel.writeString(getPriority());
        parcel.writeString(getStatus());
        parcel.writeString(getFlagged());
        parcel.writeString(getAssignedBy());
        parcel.writeString(getAssignedByDate());
        parcel.writeString(getIsRecurringParent());
        parcel.writeString(getRecurringTaskID());
        parcel.writeString(getChatID());
        parcel.writeString(getIsAssignedUserSignRequired());
        parcel.writeString(getIsSharedUserSignRequired());
        parcel.writeString(getIsGroupNotify());
    }

    /**
     * Reads the values back through the setters, in exactly the order writeToParcel wrote them;
     * position alone decides which field each string goes into.
     */
    public TaskClass(Parcel parcel) {
        setTaskId(parcel.readString());
        setRecordId(parcel.readString());
        setEntityId(parcel.readString());
        setTaskTitle(parcel.readString());
        setAssignedOn(parcel.readString());
        setAssignTo(parcel.readString());
        setDueOn(parcel.readString());
        setDetails(parcel.readString());
        setParentTaskId(parcel.readString());
        setIsCTaskExist(parcel.readString());
        setIsTSheetExist(parcel.readString());
        setCompletedOn(parcel.readString());
        setTimeSpent(parcel.readString());
        setCreatedOn(parcel.readString());
        setCreatedBy(parcel.readString());
        setModifiedOn(parcel.readString());
        setModifiedBy(parcel.readString());
        setIsDeleted(parcel.readString());
        setPriority(parcel.readString());
        setStatus(parcel.readString());
        setFlagged(parcel.readString());
        setAssignedBy(parcel.readString());
        setAssignedByDate(parcel.readString());
        setIsRecurringParent(parcel.readString());
        setRecurringTaskID(parcel.readString());
        setChatID(parcel.readString());
        setIsAssignedUserSignRequired(parcel.readString());
        setIsSharedUserSignRequired(parcel.readString());
        setIsGroupNotify(parcel.readString());
    }
}
