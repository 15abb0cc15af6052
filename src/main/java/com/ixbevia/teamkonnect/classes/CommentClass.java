/*
 * Holds one comment entry as six strings (ActionComments, Createddate, EntityId, IconFlag, UserId,
 * UserName) and carries it between Android components as a Parcelable. Callers build it with the
 * no-argument constructor and fill it through setters. writeToParcel and the Parcel constructor
 * move the six values through getters and setters in one fixed order, so the two lists must stay
 * aligned.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentClass implements Parcelable {

    /**
     * All six fields default to empty strings and are package-private, so classes in this package
     * can read or assign them without the setters.
     */
    String ActionComments = "", Createddate = "",EntityId = "",IconFlag = "",UserId = "",UserName = "";

    public CommentClass() {
    }

    public String getActionComments() {
        return ActionComments;
    }

    public void setActionComments(String actionComments) {
        ActionComments = actionComments;
    }

    public String getCreateddate() {
        return Createddate;
    }

    public void setCreateddate(String createddate) {
        Createddate = createddate;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getIconFlag() {
        return IconFlag;
    }

    public void setIconFlag(String iconFlag) {
        IconFlag = iconFlag;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Each readString takes the next string in the Parcel, so these six calls run in exactly the
     * order writeToParcel writes: comment, date, entity, icon flag, user id, user name.
     */
    public CommentClass(Parcel in) {
        setActionComments(in.readString());
        setCreateddate(in.readString());
        setEntityId(in.readString());
        setIconFlag(in.readString());
        setUserId(in.readString());
        setUserName(in.readString());
    }

    /**
     * Android uses createFromParcel to recreate a comment; newArray returns an array of the given
     * size with all slots null.
     */
    static public final Creator<CommentClass> CREATOR = new Creator<CommentClass>() {
        @Override
        public CommentClass createFromParcel(Parcel source) {
            return new CommentClass(source);
        }

        @Override
        public CommentClass[] newArray(int size) {
            return new CommentClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getActionComments());
        dest.writeString(getCreateddate());
        dest.writeString(getEntityId());
        dest.writeString(getIconFlag());
        dest.writeString(getUserId());
        dest.writeString(getUserName());
    }
}
