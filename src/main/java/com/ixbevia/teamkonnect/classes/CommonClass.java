/*
 * A selectable list item holding ObjectId, ObjName, ObjNo and a selection flag, passed between
 * Android components as a Parcelable. Equality and hashing use only ObjectId, so two instances
 * with the same id count as one item in sets, maps and list lookups, whatever their names or
 * selection state. Parcel data carries the id, name, ObjNo and the flag. Count is not written and
 * comes back empty.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonClass implements Parcelable {
    String ObjectId = "";
    String ObjName = "";
    String Count = "";
    String ObjNo = "";
    /**
     * Selection state; it starts false and is changed only by setSelect or by reading a Parcel.
     */
    private boolean isSelect;


    public CommonClass() {
    }

    public CommonClass(String objectId, String objName) {
        ObjectId = objectId;
        ObjName = objName;
        ObjNo = ObjNo;
    }
    public String getObjNo() { return ObjNo; }
    public void setObjNo(String objNo) { ObjNo = objNo; }
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getObjName() {
        return ObjName;
    }

    public void setObjName(String objName) {
        ObjName = objName;
    }


    public CommonClass(Parcel in) {
        ObjectId = in.readString();
        ObjName = in.readString();
        ObjNo = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<CommonClass> CREATOR = new Creator<CommonClass>() {
        @Override
        public CommonClass createFromParcel(Parcel in) {
            return new CommonClass(in);
        }

        @Override
        public CommonClass[] newArray(int size) {
            return new CommonClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ObjectId);
        dest.writeString(ObjName);
        dest.writeString(ObjNo);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Compares ObjectId only, e.g. ("7","A") equals ("7","B"). A null or non-CommonClass argument
     * gives false. A null ObjectId on this object throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        boolean sameSame = false;

        if (obj instanceof CommonClass) {
            sameSame = this.getObjectId().equals(((CommonClass) obj).getObjectId());
        }
        return sameSame;
    }

    /**
     * Hashes ObjectId alone, matching equals, so equal items fall into the same hash bucket;
     * ObjectId must be non-null here.
     */
    @Override
    public int hashCode() {
        return this.getObjectId().hashCode();
    }
}
