/*
 * Carries the reply to a posting call: a user ID, a status code and a status description. Gson
 * maps the JSON keys through @SerializedName, and Parcelable lets the result move between Android
 * components. writeToParcel and the Parcel constructor handle the three strings in the same fixed
 * order.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostServiceResponse implements Parcelable {

    /**
     * The JSON key is UserID while the field and its accessors use UserId. Renaming the annotation
     * changes which key Gson reads into this field.
     */
    @SerializedName("UserID")
    private String UserId;
    @SerializedName("StatusCode")
    private String StatusCode;
    @SerializedName("StatusDescription")
    private String StatusDescription;

    public PostServiceResponse() {
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public static Creator<PostServiceResponse> getCreator() {
        return CREATOR;
    }

    /**
     * Android looks this factory up by the name CREATOR and rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<PostServiceResponse> CREATOR = new Creator<PostServiceResponse>() {
        @Override
        public PostServiceResponse createFromParcel(Parcel in) {
            return new PostServiceResponse(in);
        }

        @Override
        public PostServiceResponse[] newArray(int size) {
            return new PostServiceResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getUserId());
        dest.writeString(getStatusCode());
        dest.writeString(getStatusDescription());
    }

    /**
     * Reads user ID, then status code, then description, matching writeToParcel. A null written
     * there comes back as null.
     */
    public PostServiceResponse(Parcel in) {
        this.setUserId(in.readString());
        this.setStatusCode(in.readString());
        this.setStatusDescription(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
