/*
 * Holds one member entry with four strings and a selection flag, and moves it between Android
 * components as a Parcelable. writeToParcel writes the strings and then the flag as one byte, and
 * the Parcel constructor reads them back in that same order. Equality is object identity.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInviteMember implements Parcelable {

    private String UserID;
    private String UserName;
    private String TypeofMember;
    private String ProfileURL;
    /**
     * Defaults to false. It is sent through the Parcel as a byte, 1 for true and 0 for false.
     */
    private boolean IsSelected;


    public ItemInviteMember()
    { }

    public static final Creator<ItemInviteMember> CREATOR = new Creator<ItemInviteMember>() {
        @Override
        public ItemInviteMember createFromParcel(Parcel in) {
            return new ItemInviteMember(in);
        }

        @Override
        public ItemInviteMember[] newArray(int size) {
            return new ItemInviteMember[size];
        }
    };


    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public String getTypeofMember() {
        return TypeofMember;
    }

    public void setTypeofMember(String typeofMember) {
        TypeofMember = typeofMember;
    }

    public String getProfileURL() {
        return ProfileURL;
    }

    public void setProfileURL(String profileURL) {
        ProfileURL = profileURL;
    }

    public static Creator<ItemInviteMember> getCREATOR() {
        return CREATOR;
    }

    /**
     * The strings go first and the flag byte goes last. The Parcel constructor depends on this
     * exact sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getUserID());
        parcel.writeString(getUserName());
        parcel.writeString(getTypeofMember());
        parcel.writeString(getProfileURL());
        parcel.writeByte((byte) (IsSelected ? 1 : 0));
    }

    /**
     * Reads the four strings in write order, then turns the byte back into the flag, with any
     * nonzero value meaning true. The flag is assigned directly rather than through setSelected,
     * which has the same effect.
     */
    public ItemInviteMember(Parcel parcel) {
        setUserID(parcel.readString());
        setUserName(parcel.readString());
        setTypeofMember(parcel.readString());
        setProfileURL(parcel.readString());
        IsSelected = parcel.readByte() != 0;
    }
    @Override
    public int describeContents() {
        return 0;
    }

}
