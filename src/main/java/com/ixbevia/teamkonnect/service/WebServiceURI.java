/*
 * Builds request URLs from AppUtils.G_SITE_URL once, when the class is first initialized, so later
 * changes to G_SITE_URL do not reach these constants. Each URL ends in "?" so query parameters can
 * be appended.
 */
package com.ixbevia.teamkonnect.service;

import com.ixbevia.teamkonnect.apputil.AppUtils;

public class WebServiceURI {

    public static final String IP_ADDRESS = AppUtils.G_SITE_URL +
            "/api/Services/ProspectorService.svc/";
    public static final String TASK_CATEGORIES = IP_ADDRESS + "ListTaskTypes?";
    public static final String GET_JOB_TASKS = IP_ADDRESS + "ViewTasksByRecordId?";
    public static final String GET_VIEW_JOB_TASKS_DETAILS = IP_ADDRESS + "VwTaskDetailsByTaskId?";
    public static final String GET_CHILD_TASKS_DETAILS = IP_ADDRESS + "GetTaskList?";


}
