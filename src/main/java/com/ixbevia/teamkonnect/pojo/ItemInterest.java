/*
 * Holds one selectable product entry with eight string fields and a boolean selection flag, and
 * passes it through a Parcel. The Parcel constructor reads in the same order that writeToParcel
 * writes, with the flag sent as a single byte after the strings. Equality is object identity,
 * because equals is not overridden.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInterest implements Parcelable {

    private String ProductID;
    private String ProductCode;
    private String ProductName;
    private String ProductDesc;
    private String CostPrice;
    private String SellingPrice;
    private String Value;
    /**
     * Instances built with the no-arg constructor start with a quantity of "1". The Parcel
     * constructor replaces this with whatever string was written, including null if the sender's
     * QtyValue was set to null.
     */
    private String QtyValue = "1";
    /**
     * Defaults to false. It travels through the Parcel as one byte after all the strings.
     */
    private boolean isSelect;

    public ItemInterest()
    { }

    public static final Creator<ItemInterest> CREATOR = new Creator<ItemInterest>() {
        @Override
        public ItemInterest createFromParcel(Parcel in) {
            return new ItemInterest(in);
        }

        @Override
        public ItemInterest[] newArray(int size) {
            return new ItemInterest[size];
        }
    };

    /**
     * Reads eight strings, then one byte. Any nonzero byte becomes true, so the 1 written for a
     * selected item comes back as true and 0 comes back as false.
     */
    public ItemInterest(Parcel parcel) {
        setProductID(parcel.readString());
        setProductCode(parcel.readString());
        setProductName(parcel.readString());
        setProductDesc(parcel.readString());
        setCostPrice(parcel.readString());
        setSellingPrice(parcel.readString());
        setValue(parcel.readString());
        setQtyValue(parcel.readString());
        setSelect(parcel.readByte() != 0);
    }

    public String getQtyValue() {
        return QtyValue;
    }

    public void setQtyValue(String qtyValue) {
        QtyValue = qtyValue;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String costPrice) {
        CostPrice = costPrice;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static Creator<ItemInterest> getCREATOR() {
        return CREATOR;
    }

    /**
     * Order must match the Parcel constructor: eight strings, then the selection flag encoded as
     * byte 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getProductID());
        parcel.writeString(getProductCode());
        parcel.writeString(getProductName());
        parcel.writeString(getProductDesc());
        parcel.writeString(getCostPrice());
        parcel.writeString(getSellingPrice());
        parcel.writeString(getValue());
        parcel.writeString(getQtyValue());
        parcel.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
