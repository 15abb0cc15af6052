/*
 * Holds a category's CategoryId, CategoryName and Count, plus seven crted*, modi* and dlted*
 * strings, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * id, the name and Count in that order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order. The crted*, modi* and dlted* fields are filled only by the
 * nine-argument constructor or by setters. They are not written to the Parcel, so a copy rebuilt
 * from one has them null.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryClass implements Parcelable {
    /**
     * CategoryId, CategoryName and Count start as empty strings; the seven fields after them have
     * no default and stay null unless the nine-argument constructor or a setter fills them.
     */
    private String CategoryId = "";
    private String CategoryName = "";
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;
    /**
     * Only the three-argument constructor, setCount or the Parcel sets Count; the nine-argument
     * constructor leaves it at its empty default.
     */
    private String Count = "";

    public CategoryClass(String catId, String catName, String count) {
        CategoryId = catId;
        CategoryName = catName;
        Count = count;
    }
    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    /**
     * Reads must follow writeToParcel's order exactly (id, name, Count); swapping either side
     * would silently put one field's value into another.
     */
    public CategoryClass(Parcel in) {
        CategoryId = in.readString();
        CategoryName = in.readString();
        Count = in.readString();
    }

    public CategoryClass(String Id, String Name, String crtedBy, String crtedDate, String modiBy, String modiDate, String dltedBy, String dltedDate, String dltedFlag) {
        this.CategoryId = Id;
        this.CategoryName = Name;
        this.crtedBy = crtedBy;
        this.crtedDate = crtedDate;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDate;
        this.dltedFlag = dltedFlag;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel; newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<CategoryClass> CREATOR = new Creator<CategoryClass>() {
        @Override
        public CategoryClass createFromParcel(Parcel in) {
            return new CategoryClass(in);
        }

        @Override
        public CategoryClass[] newArray(int size) {
            return new CategoryClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CategoryId);
        dest.writeString(CategoryName);
        dest.writeString(Count);
    }

    public String getCrtedBy() {
        return crtedBy;
    }

    public void setCrtedBy(String crtedBy) {
        this.crtedBy = crtedBy;
    }

    public String getCrtedDate() {
        return crtedDate;
    }

    public void setCrtedDate(String crtedDate) {
        this.crtedDate = crtedDate;
    }

    public String getModiBy() {
        return modiBy;
    }

    public void setModiBy(String modiBy) {
        this.modiBy = modiBy;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    public String getDletedBy() {
        return dltedBy;
    }

    public void setDletedBy(String dltedBy) {
        this.dltedBy = dltedBy;
    }

    public String getDletedDate() {
        return dltedDate;
    }

    public void setDletedDate(String dltedDate) {
        this.dltedDate = dltedDate;
    }

    public String getDletedFlag() {
        return dltedFlag;
    }

    public void setDletedFlag(String dltedFlag) {
        this.dltedFlag = dltedFlag;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
