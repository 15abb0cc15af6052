package com.ixbevia.teamkonnect.pojo;

/**
 * One user offered in an "assigned to" pick list: the user id, the full name shown, and two
 * numeric markers that the offline lists built by AppAllUsersHelper leave at 0.
 */
public class AssignedTo {

    private String UserID;
    private String UserName;
    private int IsAssigned;
    private int IsShared;

    /**
     * Order is id, name, then the two markers. Swapping the two Strings or the two ints compiles
     * without complaint.
     */
    public AssignedTo(String userID, String userName, int isAssigned, int isShared) {
        UserID = userID;
        UserName = userName;
        IsAssigned = isAssigned;
        IsShared = isShared;
    }
}
