/*
 * Carries one validation rule as three strings, a rule ID, a rule value and an end value, and
 * copies them through a Parcel in the same order both ways.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidationRules implements Parcelable {
    private String RulesID;
    private String RulesValue;
    private String EndValue;

    public String getRulesID() {
        return RulesID;
    }

    public void setRulesID(String rulesID) {
        RulesID = rulesID;
    }

    public String getRulesValue() {
        return RulesValue;
    }

    public void setRulesValue(String rulesValue) {
        RulesValue = rulesValue;
    }

    public String getEndValue() {
        return EndValue;
    }

    public void setEndValue(String endValue) {
        EndValue = endValue;
    }

    /**
     * Protected, so code outside the package and subclasses reaches it only through CREATOR; it
     * reads RulesID, RulesValue and EndValue in writeToParcel's order.
     */
    protected ValidationRules(Parcel in) {
        RulesID = in.readString();
        RulesValue = in.readString();
        EndValue = in.readString();
    }

    public ValidationRules() {
    }

    public static final Creator<ValidationRules> CREATOR = new Creator<ValidationRules>() {
        @Override
        public ValidationRules createFromParcel(Parcel in) {
            return new ValidationRules(in);
        }

        @Override
        public ValidationRules[] newArray(int size) {
            return new ValidationRules[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields directly rather than through getters, in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RulesID);
        dest.writeString(RulesValue);
        dest.writeString(EndValue);
    }


}
