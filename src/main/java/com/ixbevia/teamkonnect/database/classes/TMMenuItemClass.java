/*
 * Holds a task menu entry as three strings (an id, a name and a sort order) with getters and
 * setters, and can be serialized with standard Java serialization.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMMenuItemClass implements Serializable {

    private String TaskMenuId;
    private String TaskMenuName;
    /**
     * Held as a String, so a plain string comparison would put "10" before "2". Numeric ordering
     * needs the value parsed first.
     */
    private String TaskMenuSortOrder;

    public TMMenuItemClass(String taskMenuId, String taskMenuName, String taskMenuSortOrder) {
        TaskMenuId = taskMenuId;
        TaskMenuName = taskMenuName;
        TaskMenuSortOrder = taskMenuSortOrder;
    }

    /**
     * All three fields stay null until their setters run.
     */
    public TMMenuItemClass() {
    }

    public String getTaskMenuId() {
        return TaskMenuId;
    }

    public void setTaskMenuId(String taskMenuId) {
        TaskMenuId = taskMenuId;
    }

    public String getTaskMenuName() {
        return TaskMenuName;
    }

    public void setTaskMenuName(String taskMenuName) {
        TaskMenuName = taskMenuName;
    }

    public String getTaskMenuSortOrder() {
        return TaskMenuSortOrder;
    }

    public void setTaskMenuSortOrder(String taskMenuSortOrder) {
        TaskMenuSortOrder = taskMenuSortOrder;
    }
}
