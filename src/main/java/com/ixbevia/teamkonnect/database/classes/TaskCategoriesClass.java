/*
 * Holds a task-category link as four strings that Gson can fill from JSON through the
 * SerializedName keys, and that Android can move across process or component boundaries as a
 * Parcelable. A Parcel is read back by position, not by name. So writeToParcel and the Parcel
 * constructor must handle the fields in the same order: CategoryId, CreatedBy, CreatedDate,
 * TaskId. CREATOR is what Android uses to rebuild instances.
 */
package com.ixbevia.teamkonnect.database.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskCategoriesClass  implements Serializable, Parcelable {
    @SerializedName("CategoryId")
    private String  CategoryId;

    /**
     * The Java field is lower-case createdBy, but the JSON key stays CreatedBy, so Gson reads and
     * writes the same capitalised key as the other fields.
     */
    @SerializedName("CreatedBy")
    private String  createdBy;

    @SerializedName("CreatedDate")
    private String  CreatedDate;

    @SerializedName("TaskId")
    private String  TaskId;



    public TaskCategoriesClass() {
    }

    public TaskCategoriesClass(String categoryId, String createdBy, String createdDate, String taskId) {
        CategoryId = categoryId;
        this.createdBy = createdBy;
        CreatedDate = createdDate;
        TaskId = taskId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }


    /**
     * Android looks up this public static field by name to recreate objects. newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Creator<TaskCategoriesClass> CREATOR = new Creator<TaskCategoriesClass>() {
        @Override
        public TaskCategoriesClass createFromParcel(Parcel in) {
            return new TaskCategoriesClass(in);
        }

        @Override
        public TaskCategoriesClass[] newArray(int size) {
            return new TaskCategoriesClass[size];
        }
    };

    public static Creator<TaskCategoriesClass> getCreator() {
        return CREATOR;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in a fixed order that the Parcel constructor below reads back.
     * Adding or reordering a field means changing both places identically.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getCategoryId());
        parcel.writeString(getCreatedBy());
        parcel.writeString(getCreatedDate());
        parcel.writeString(getTaskId());

    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them. Parcel writeString and
     * readString accept null, so null fields come back as null.
     */
    public TaskCategoriesClass(Parcel parcel)
    {

        setCategoryId(parcel.readString());
        setCreatedBy(parcel.readString());
        setCreatedDate(parcel.readString());
        setTaskId(parcel.readString());

    }
}
