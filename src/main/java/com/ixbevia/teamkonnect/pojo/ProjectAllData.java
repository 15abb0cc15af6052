/*
 * Bundles every list that makes up a project's data into one object: chat files and history,
 * project details, groups, members, user groups, tasks with their shares, time sheets, site visits
 * and visit details, and task categories. Gson can fill it from the JSON keys given in
 * @SerializedName, and Parcelable lets it pass between Android components. Each list is written
 * with writeTypedList and read back with createTypedArrayList using its element type's CREATOR, so
 * every element class must itself be Parcelable. The thirteen write and read steps must keep the
 * same order. Any list may be null, since the no-argument constructor sets none of them.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.util.ArrayList;

public class ProjectAllData implements Parcelable {

    @SerializedName("LstChatFilesProjects")
    private ArrayList<ChatFileProjects> LstChatFilesProjects;
    @SerializedName("LstChatHistoryProjects")
    private ArrayList<ChatHistoryProjects> LstChatHistoryProjects;
    @SerializedName("LstProjectDetails")
    private ArrayList<Project> LstProjectDetails;
    @SerializedName("LstProjectGroups")
    private ArrayList<ProjectGroups> LstProjectGroups;
    @SerializedName("LstProjectMembers")
    private ArrayList<ProjectMembers> LstProjectMembers;
    /**
     * The JSON key is LstOfflineGroups, although the field and its accessors say LstGroups, so
     * that JSON list lands in this field.
     */
    @SerializedName("LstOfflineGroups")
    private ArrayList<Groups> LstGroups;
    @SerializedName("LstUserGroups")
    private ArrayList<UserGroups> LstUserGroups;
    /**
     * From here down the fields are package-private rather than private, so other classes in this
     * package can read and assign them without the accessors. Their JSON keys mix Lst and lst
     * prefixes, and each must match the JSON exactly because Gson compares names case-sensitively.
     */
    @SerializedName("LstProjectTasks")
    ArrayList<TaskClass> LstProjectTask;
    @SerializedName("lstProjectTaskShares")
    ArrayList<TaskSharesClass> lstProjectTaskShares;
    @SerializedName("lstProjectTaskTimeSheet")
    ArrayList<TaskTimeSheetClass> lstProjectTaskTimeSheet;
    @SerializedName("lstProjectTaskSiteVisits")
    ArrayList<CompanyVisits> lstProjectTaskSiteVisits;
    @SerializedName("lstProjectTaskSiteVisitDetails")
    ArrayList<CompanyVisitDetailsClass> lstProjectTaskSiteVisitDetails;
    @SerializedName("LstProjectTaskCategories")
    ArrayList<TaskCategoriesClass> LstProjectTaskCategories;

    /**
     * Leaves all thirteen lists null. writeToParcel still works on such an object, because a null
     * list is written as a marker and read back as null.
     */
    public ProjectAllData() {

    }

    /**
     * The getters hand out the stored list itself rather than a copy. Changes a caller makes to a
     * returned list show up in this object.
     */
    public ArrayList<ChatFileProjects> getLstChatFilesProjects() {
        return LstChatFilesProjects;
    }

    public void setLstChatFilesProjects(ArrayList<ChatFileProjects> lstChatFilesProjects) {
        LstChatFilesProjects = lstChatFilesProjects;
    }

    public ArrayList<ChatHistoryProjects> getLstChatHistoryProjects() {
        return LstChatHistoryProjects;
    }

    public void setLstChatHistoryProjects(ArrayList<ChatHistoryProjects> lstChatHistoryProjects) {
        LstChatHistoryProjects = lstChatHistoryProjects;
    }

    public ArrayList<Project> getLstProjectDetails() {
        return LstProjectDetails;
    }

    public void setLstProjectDetails(ArrayList<Project> lstProjectDetails) {
        LstProjectDetails = lstProjectDetails;
    }

    public ArrayList<ProjectGroups> getLstProjectGroups() {
        return LstProjectGroups;
    }

    public void setLstProjectGroups(ArrayList<ProjectGroups> lstProjectGroups) {
        LstProjectGroups = lstProjectGroups;
    }

    public ArrayList<ProjectMembers> getLstProjectMembers() {
        return LstProjectMembers;
    }

    public void setLstProjectMembers(ArrayList<ProjectMembers> lstProjectMembers) {
        LstProjectMembers = lstProjectMembers;
    }

    public ArrayList<Groups> getLstGroups() {
        return LstGroups;
    }

    public void setLstGroups(ArrayList<Groups> lstGroups) {
        LstGroups = lstGroups;
    }

    public ArrayList<UserGroups> getLstUserGroups() {
        return LstUserGroups;
    }

    public void setLstUserGroups(ArrayList<UserGroups> lstUserGroups) {
        LstUserGroups = lstUserGroups;
    }

    public ArrayList<TaskClass> getLstProjectTask() {
        return LstProjectTask;
    }

    public void setLstProjectTask(ArrayList<TaskClass> lstProjectTask) {
        LstProjectTask = lstProjectTask;
    }

    public ArrayList<TaskSharesClass> getLstProjectTaskShares() {
        return lstProjectTaskShares;
    }

    public void setLstProjectTaskShares(ArrayList<TaskSharesClass> lstProjectTaskShares) {
        this.lstProjectTaskShares = lstProjectTaskShares;
    }

    public ArrayList<TaskTimeSheetClass> getLstProjectTaskTimeSheet() {
        return lstProjectTaskTimeSheet;
    }

    public void setLstProjectTaskTimeSheet(ArrayList<TaskTimeSheetClass> lstProjectTaskTimeSheet) {
        this.lstProjectTaskTimeSheet = lstProjectTaskTimeSheet;
    }

    public ArrayList<CompanyVisits> getLstProjectTaskSiteVisits() {
        return lstProjectTaskSiteVisits;
    }

    public void setLstProjectTaskSiteVisits(ArrayList<CompanyVisits> lstProjectTaskSiteVisits) {
        this.lstProjectTaskSiteVisits = lstProjectTaskSiteVisits;
    }

    public ArrayList<CompanyVisitDetailsClass> getLstProjectTaskSiteVisitDetails() {
        return lstProjectTaskSiteVisitDetails;
    }

    public void setLstProjectTaskSiteVisitDetails(ArrayList<CompanyVisitDetailsClass> lstProjectTaskSiteVisitDetails) {
        this.lstProjectTaskSiteVisitDetails = lstProjectTaskSiteVisitDetails;
    }

    public ArrayList<TaskCategoriesClass> getLstProjectTaskCategories() {
        return LstProjectTaskCategories;
    }

    public void setLstProjectTaskCategories(ArrayList<TaskCategoriesClass> lstProjectTaskCategories) {
        LstProjectTaskCategories = lstProjectTaskCategories;
    }

    /**
     * Returns the shared CREATOR; Android itself reads the static field, not this method.
     */
    public static Creator<ProjectAllData> getCreator() {
        return CREATOR;
    }

    /**
     * Android finds this factory under the name CREATOR; it rebuilds the whole bundle through the
     * Parcel constructor.
     */
    public static final Creator<ProjectAllData> CREATOR = new Creator<ProjectAllData>() {
        @Override
        public ProjectAllData createFromParcel(Parcel in) {
            return new ProjectAllData(in);
        }

        @Override
        public ProjectAllData[] newArray(int size) {
            return new ProjectAllData[size];
        }
    };

    /**
     * Writes the lists in declaration order. writeTypedList records the size and then each element
     * through that element's own writeToParcel, or a marker when the list is null. An empty list
     * and a null list therefore stay distinct after reading. The flags value given here is not
     * passed on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(LstChatFilesProjects);
        dest.writeTypedList(LstChatHistoryProjects);
        dest.writeTypedList(LstProjectDetails);
        dest.writeTypedList(LstProjectGroups);
        dest.writeTypedList(LstProjectMembers);
        dest.writeTypedList(LstGroups);
        dest.writeTypedList(LstUserGroups);
        dest.writeTypedList(LstProjectTask);
        dest.writeTypedList(lstProjectTaskShares);
        dest.writeTypedList(lstProjectTaskTimeSheet);
        dest.writeTypedList(lstProjectTaskSiteVisits);
        dest.writeTypedList(lstProjectTaskSiteVisitDetails);
        dest.writeTypedList(LstProjectTaskCategories);
    }

    /**
     * Reads the lists back in exactly the order writeToParcel wrote them, each with the CREATOR of
     * its element type. For example, the third read must use Project.CREATOR because the third
     * list written is LstProjectDetails. Pairing a list with the wrong CREATOR or the wrong
     * position misreads every value that follows.
     */
    public ProjectAllData(Parcel in) {
        // The lists are still null here, so they are created from the parcel
        LstChatFilesProjects = in.createTypedArrayList(ChatFileProjects.CREATOR);
        LstChatHistoryProjects = in.createTypedArrayList(ChatHistoryProjects.CREATOR);
        LstProjectDetails = in.createTypedArrayList(Project.CREATOR);
        LstProjectGroups = in.createTypedArrayList(ProjectGroups.CREATOR);
        LstProjectMembers = in.createTypedArrayList(ProjectMembers.CREATOR);
        LstGroups = in.createTypedArrayList(Groups.CREATOR);
        LstUserGroups = in.createTypedArrayList(UserGroups.CREATOR);
        LstProjectTask = in.createTypedArrayList(TaskClass.CREATOR);
        lstProjectTaskShares = in.createTypedArrayList(TaskSharesClass.CREATOR);
        lstProjectTaskTimeSheet = in.createTypedArrayList(TaskTimeSheetClass.CREATOR);
        lstProjectTaskSiteVisits = in.createTypedArrayList(CompanyVisits.CREATOR);
        lstProjectTaskSiteVisitDetails = in.createTypedArrayList(CompanyVisitDetailsClass.CREATOR);
        LstProjectTaskCategories = in.createTypedArrayList(TaskCategoriesClass.CREATOR);
    }

    /**
     * Returns 0 without consulting the describeContents values of the element types.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
