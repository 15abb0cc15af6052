/*
 * Holds one question type with its description, control id, sort order and deleted flag, all as
 * strings, and moves between Android components as a Parcelable. writeToParcel writes the five
 * fields in a fixed order, and the Parcel constructor reads them back in the same order. Identity
 * for equals and hashCode rests on QuestionTypeID alone.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionType implements Parcelable {
    private String QuestionTypeID;
    private String QuestionTypeDescription;
    private String QuestionTypeControlID;
    /**
     * Stored as text; no numeric conversion happens in this class.
     */
    private String SortOrder;
    private String IsDeleted;

    public QuestionType() {
    }
    /**
     * Reads the five strings in writeToParcel's order. Changing one order without the other shifts
     * values between fields silently.
     */
    public QuestionType(Parcel in) {
        setQuestionTypeID(in.readString());
        setQuestionTypeDescription( in.readString());
        setQuestionTypeControlID(in.readString());
        setSortOrder(in.readString());
        setIsDeleted( in.readString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getQuestionTypeID());
        parcel.writeString(getQuestionTypeDescription());
        parcel.writeString(getQuestionTypeControlID());
        parcel.writeString(getSortOrder());
        parcel.writeString(getIsDeleted());
    }

    /**
     * Two instances with the same QuestionTypeID are equal even if their descriptions or sort
     * orders differ, so a collection lookup finds an entry by id alone. hashCode uses the same id,
     * so hashed collections agree with this test.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestionType && this.getQuestionTypeID().equals(((QuestionType) obj).getQuestionTypeID());
    }

    @Override
    public int hashCode() {
        return this.getQuestionTypeID().hashCode();
    }


    public static Creator<QuestionType> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<QuestionType> CREATOR = new Creator<QuestionType>() {
        @Override
        public QuestionType createFromParcel(Parcel in) {
            return new QuestionType(in);
        }

        @Override
        public QuestionType[] newArray(int size) {
            return new QuestionType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQuestionTypeID() {
        return QuestionTypeID;
    }

    public void setQuestionTypeID(String questionTypeID) {
        QuestionTypeID = questionTypeID;
    }

    public String getQuestionTypeDescription() {
        return QuestionTypeDescription;
    }

    public void setQuestionTypeDescription(String questionTypeDescription) {
        QuestionTypeDescription = questionTypeDescription;
    }

    public String getQuestionTypeControlID() {
        return QuestionTypeControlID;
    }

    public void setQuestionTypeControlID(String questionTypeControlID) {
        QuestionTypeControlID = questionTypeControlID;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }
}
