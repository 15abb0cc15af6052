/*
 * Declares callbacks that receive JSON responses for task groups, job tasks, one task's details
 * and child tasks; each may throw JSONException or IOException to its caller.
 */
package com.ixbevia.teamkonnect.service;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface WebServiceListener {

    void getTaskGroupResponse(JSONObject result) throws
            JSONException, IOException;

    void getJobTasksResponse(JSONObject result) throws
            JSONException, IOException;
    void getViewJobTaskDetailsResponse(JSONObject result) throws
            JSONException, IOException;
    void getChildTaskList(JSONObject result) throws
            JSONException, IOException;
}
