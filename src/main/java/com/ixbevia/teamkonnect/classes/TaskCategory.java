/*
 * Plain holder that pairs an entity identifier with a task type and, optionally, a task count, all
 * stored as text. Unlike the other holders it is not Parcelable.
 */
package com.ixbevia.teamkonnect.classes;

public class TaskCategory {

    private String entityId;
    private String taskCnt;
    private String taskType;

    /**
     * Leaves all three fields null, since none has an initializer.
     */
    public TaskCategory(){}
    public TaskCategory(String entityId, String taskCnt, String taskType) {
        this.entityId = entityId;
        this.taskCnt = taskCnt;
        this.taskType = taskType;
    }


    /**
     * Leaves taskCnt null, so getTaskCnt returns null until setTaskCnt is called.
     */
    public TaskCategory(String entityId, String taskType) {
        this.entityId = entityId;
        this.taskType = taskType;
    }





    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getTaskCnt() {
        return taskCnt;
    }

    public void setTaskCnt(String taskCnt) {
        this.taskCnt = taskCnt;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

}
