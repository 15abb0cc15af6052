/*
 * Pairs a user ID with an online flag and carries the pair across Android components as a Parcel.
 * writeToParcel writes the ID and then one byte for the flag. The Parcel constructor, used by
 * CREATOR, reads them back in that order.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemOnlineUsers implements Parcelable {
    private String UserID;
    /**
     * Because of this default, the no-argument constructor yields an offline entry with a null ID.
     */
    private boolean IsOnline = false;

    public ItemOnlineUsers() {
    }

    public ItemOnlineUsers(Parcel in) {
        this.setUserID(in.readString());
        // Any nonzero byte read here counts as online, matching the 1 that writeToParcel writes
        // for true.
        this.IsOnline = in.readByte() != 0;
    }

    public ItemOnlineUsers(String UserID, boolean IsOnline) {
        this.UserID = UserID;
        this.IsOnline = IsOnline;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }

    public boolean isOnline() {
        return IsOnline;
    }

    public void setOnline(boolean Flag) {
        this.IsOnline = Flag;
    }

    public static final Creator<ItemOnlineUsers> CREATOR = new Creator<ItemOnlineUsers>() {
        @Override
        public ItemOnlineUsers createFromParcel(Parcel in) {
            return new ItemOnlineUsers(in);
        }

        @Override
        public ItemOnlineUsers[] newArray(int size) {
            return new ItemOnlineUsers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getUserID());
        dest.writeByte((byte) (this.IsOnline ? 1 : 0));
    }

    public static Creator<ItemOnlineUsers> getCREATOR() {
        return CREATOR;
    }
}
