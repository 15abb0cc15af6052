/*
 * Holds a customer type's CustomerTypeId and CustomerTypeName plus seven crted*, modi* and dlted*
 * strings, and passes the id and name between Android components as a Parcelable. The
 * nine-argument constructor fills all fields. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads only the id and name. writeToParcel writes CustomerTypeId, then
 * CustomerTypeName, and the reader must keep that order. The other seven values do not cross a
 * Parcel and come back null.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerType implements Parcelable {
    /**
     * Both constructors assign these, so the empty-string defaults never survive construction; a
     * null argument leaves them null.
     */
    private String CustomerTypeId = "";
    private String CustomerTypeName = "";
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * Positional String arguments: id, name, then crtedBy, crtedDate, modiBy, modiDate, dltedBy,
     * dltedDate and dltedFlag; the compiler cannot catch a swap.
     */
    public CustomerType(String customerTypeId, String customerTypeName, String crtedBy, String crtedDate, String modiBy, String modiDate, String dltedBy, String dltedDate, String dltedFlag) {
        CustomerTypeId = customerTypeId;
        CustomerTypeName = customerTypeName;
        this.crtedBy = crtedBy;
        this.crtedDate = crtedDate;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDate;
        this.dltedFlag = dltedFlag;
    }

    /**
     * Reads id then name in the order writeToParcel writes them; the seven other fields stay at
     * their null default.
     */
    public CustomerType(Parcel in) {
        CustomerTypeId = in.readString();
        CustomerTypeName = in.readString();
    }

    /**
     * createFromParcel hands the Parcel to the Parcel constructor; newArray returns an array of
     * the given size with all slots null.
     */
    public static final Creator<CustomerType> CREATOR = new Creator<CustomerType>() {
        @Override
        public CustomerType createFromParcel(Parcel in) {
            return new CustomerType(in);
        }

        @Override
        public CustomerType[] newArray(int size) {
            return new CustomerType[size];
        }
    };

    public String getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        CustomerTypeId = customerTypeId;
    }

    public String getCustomerTypeName() {
        return CustomerTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        CustomerTypeName = customerTypeName;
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



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; only the id and name are written, so adding a field means writing it here
     * and reading it at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CustomerTypeId);
        dest.writeString(CustomerTypeName);
    }
}
