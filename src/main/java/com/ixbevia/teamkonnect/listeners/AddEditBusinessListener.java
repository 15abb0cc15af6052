/*
 * Callback with three hooks: an add or edit business outcome with status strings, and fetched view
 * and edit task detail objects, each with raw JSON and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;

public interface AddEditBusinessListener
{
    void onAddEditBussinessExecuted(boolean status, int mTag, String successStatus, String message);
    void onViewTaskDetailFetched(boolean status,int mTag,String  jsonText, ViewTaskDetailClass viewTaskDetailClass);
    void onEditTaskDetailFetched(boolean status,int mTag,String  jsonText, TaskDetailClass viewTaskDetailClass);
}
