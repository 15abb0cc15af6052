/*
 * Describes one media item, with its job id, guid, file and thumbnail names, type, coordinates,
 * date, an upload flag and a selection flag, and carries it across Android components as a
 * Parcelable. The eleven-argument constructor sets the int id, and the ten-argument constructor
 * leaves it at 0. writeToParcel sends the id, nine strings and the flag byte. CREATOR calls the
 * Parcel constructor, which reads them back in the same order.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaClass implements Parcelable {

    /**
     * Stays 0 when the ten-argument or no-arg constructor is used.
     */
    int mId;
    /**
     * Unlike the fields of JobTaskClass these strings have no initializer, so after the no-arg
     * constructor every one of them is null.
     */
    String mName,mThumbName,mType,mLatitude,mLangitude,mDate,mGuid,mJobID,uploadflg;
    boolean mSelect;

    public boolean ismSelect() {
        return mSelect;
    }

    public void setmSelect(boolean mSelect) {
        this.mSelect = mSelect;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmThumbName() {
        return mThumbName;
    }

    public void setmThumbName(String mThumbName) {
        this.mThumbName = mThumbName;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLangitude() {
        return mLangitude;
    }

    public void setmLangitude(String mLangitude) {
        this.mLangitude = mLangitude;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmGuid() {
        return mGuid;
    }

    public void setmGuid(String mGuid) {
        this.mGuid = mGuid;
    }

    public String getUploadflg() {
        return uploadflg;
    }

    public void setUploadflg(String uploadflg) {
        this.uploadflg = uploadflg;
    }

    public String getmJobID() {
        return mJobID;
    }

    public void setmJobID(String mJobID) {
        this.mJobID = mJobID;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<MediaClass> getCreator() {
        return CREATOR;
    }

    public MediaClass() {
    }

    /**
     * The parameters run mId, mJobID, mGuid, then latitude before longitude. Every field is set,
     * including mSelect.
     */
    public MediaClass(int mId, String mJobID,String mGuid, String mName, String mThumbName, String mType, String mLatitude, String mLangitude, String mDate, String uploadflg, boolean mSelect) {

        this.mId = mId;
        this.mJobID = mJobID;
        this.mGuid = mGuid;
        this.mName = mName;
        this.mThumbName = mThumbName;
        this.mType = mType;
        this.mLangitude = mLangitude;
        this.mLatitude = mLatitude;
        this.mDate = mDate;
        this.uploadflg = uploadflg;
        this.mSelect = mSelect;
    }

    /**
     * Leaves mId at 0, the int default, so every item built this way has that id until setmId is
     * called.
     */
    public MediaClass(String mJobID, String mGuid, String mName, String mThumbName, String mType, String mLatitude, String mLangitude, String mDate, String uploadflg, boolean mSelect) {
        this.mJobID = mJobID;
        this.mGuid = mGuid;
        this.mName = mName;
        this.mThumbName = mThumbName;
        this.mType = mType;
        this.mLatitude = mLatitude;
        this.mLangitude = mLangitude;
        this.mDate = mDate;
        this.uploadflg = uploadflg;
        this.mSelect = mSelect;
    }

    /**
     * Must mirror writeToParcel exactly. mSelect travels as one byte, where any non-zero value
     * reads as true.
     */
    public MediaClass(Parcel in) {
        mId = in.readInt();
        mJobID = in.readString();
        mGuid = in.readString();
        mName = in.readString();
        mThumbName = in.readString();
        mType = in.readString();
        // Longitude is read before latitude, the reverse of the constructor parameters.
        // writeToParcel uses the same order, so the values do not swap.
        mLangitude = in.readString();
        mLatitude = in.readString();
        mDate = in.readString();
        uploadflg = in.readString();
        mSelect = in.readByte() != 0;
    }

    /**
     * Android finds this by the exact name CREATOR, and createFromParcel hands off to the Parcel
     * constructor.
     */
    public static final Creator<MediaClass> CREATOR = new Creator<MediaClass>() {
        @Override
        public MediaClass createFromParcel(Parcel in) {
            return new MediaClass(in);
        }

        @Override
        public MediaClass[] newArray(int size) {
            return new MediaClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        // A null string is written as null and read back as null.
        dest.writeString(mJobID);
        dest.writeString(mGuid);
        dest.writeString(mName);
        dest.writeString(mThumbName);
        dest.writeString(mType);
        dest.writeString(mLangitude);
        dest.writeString(mLatitude);
        dest.writeString(mDate);
        dest.writeString(uploadflg);
        dest.writeByte((byte) (mSelect ? 1 : 0));
    }

}
