/*
 * Describes one part line attached to a job: product code, name and description, quantity, selling
 * price, a work-completed value and several identifiers. All of these are held as strings and
 * moved between Android components in a Parcel. There is no field-by-field constructor, so values
 * arrive through the setters or by unparcelling. In the parcel, JobId comes first and serialNo
 * second, which differs from the declaration order; writeToParcel and the Parcel constructor share
 * that order.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobPartsClass implements Parcelable {
    /**
     * serialNo is the only lower-case field name, and its setter must assign through this because
     * the parameter has the same name.
     */
    String serialNo = "";
    String JobId = "";
    String ItemDescription = "";
    String JobPartId = "";
    String ProductCode = "";
    String ProductDescription = "";
    String ProductName = "";
    /**
     * Quantity and SellingPrice are plain strings, so this class does no numeric check or
     * conversion on them.
     */
    String Quantity = "";
    String RowID = "";
    String SellingPrice = "";
    String WorkCompleted = "";

    public JobPartsClass() {

    }

    /**
     * Reads eleven strings with JobId before serialNo, mirroring writeToParcel. Swapping only
     * those two reads would exchange the two values after a round trip without raising any error.
     */
    public JobPartsClass(Parcel in) {
        setJobId(in.readString());
        setSerialNo(in.readString());
        setItemDescription(in.readString());
        setJobPartId(in.readString());
        setProductCode(in.readString());
        setProductDescription(in.readString());
        setProductName(in.readString());
        setQuantity(in.readString());
        setRowID(in.readString());
        setSellingPrice(in.readString());
        setWorkCompleted(in.readString());
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public String getJobPartId() {
        return JobPartId;
    }

    public void setJobPartId(String jobPartId) {
        JobPartId = jobPartId;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getRowID() {
        return RowID;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getWorkCompleted() {
        return WorkCompleted;
    }

    public void setWorkCompleted(String workCompleted) {
        WorkCompleted = workCompleted;
    }

    /**
     * Returns the same CREATOR instance the framework uses.
     */
    public static Creator<JobPartsClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(getJobId());
        out.writeString(getSerialNo());
        out.writeString(getItemDescription());
        out.writeString(getJobPartId());
        out.writeString(getProductCode());
        out.writeString(getProductDescription());
        out.writeString(getProductName());
        out.writeString(getQuantity());
        out.writeString(getRowID());
        out.writeString(getSellingPrice());
        out.writeString(getWorkCompleted());
    }

    /**
     * Must stay a public static final field named CREATOR so that Android can rebuild parts from a
     * Parcel.
     */
    public static final Creator<JobPartsClass> CREATOR
            = new Creator<JobPartsClass>() {
        public JobPartsClass createFromParcel(Parcel in) {
            return new JobPartsClass(in);
        }

        public JobPartsClass[] newArray(int size) {
            return new JobPartsClass[size];
        }
    };
}
