/*
 * Carries the customer-facing summary of a job as ten strings: customer name, PONumber, reference
 * number, address, requester and contact number, description and coordinates. These travel between
 * Android components in a Parcel. writeToParcel and the Parcel constructor handle the fields in
 * the same fixed order, and CREATOR, also returned by getCreator, is how the framework turns
 * parcel data back into an instance.
 */
package com.ixbevia.teamkonnect.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class JobOverviewClass implements Parcelable {
    /**
     * Defaults are empty strings, so an instance from the no-argument constructor returns no nulls
     * until a null is stored.
     */
    String JobId = "";
    String CustomerName = "";
    String PONumber = "";
    String JobRefNo = "";
    String Address = "";
    String RequestedBy = "";
    String RequestedContactNo = "";
    String JobDescription = "";
    String Latitude = "";
    String Longitude = "";


    public JobOverviewClass() {

    }

	/**
	 * Assigns all ten fields positionally in declaration order; because the parameters are all
	 * strings, the compiler cannot catch swapped arguments.
	 */
	public JobOverviewClass(String JobId,String CustomerName,String PONumber,String JobRefNo,String Address,
							String RequestedBy,String RequestedContactNo,String JobDescription,String Latitude,
							String Longitude){
        this.JobId = JobId;
        this.CustomerName = CustomerName;
        this.PONumber = PONumber;
        this.JobRefNo = JobRefNo;
        this.Address = Address;
        this.RequestedBy = RequestedBy;
        this.RequestedContactNo = RequestedContactNo;
        this.JobDescription = JobDescription;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
	}


    /**
     * Reads ten strings in the order writeToParcel writes them, JobId first and Longitude last.
     * The two lists must stay aligned, or values land in neighbouring fields.
     */
    public JobOverviewClass(Parcel in) {
        setJobId(in.readString());
        setCustomerName(in.readString());
        setPONumber(in.readString());
        setJobRefNo(in.readString());
        setAddress(in.readString());
        setRequestedBy(in.readString());
        setRequestedContactNo(in.readString());
        setJobDescription(in.readString());
        setLatitude(in.readString());
        setLongitude(in.readString());
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getPONumber() {
        return PONumber;
    }

    /**
     * Assigns through this because the parameter name matches the field name exactly.
     */
    public void setPONumber(String PONumber) {
        this.PONumber = PONumber;
    }

    public String getJobRefNo() {
        return JobRefNo;
    }

    public void setJobRefNo(String jobRefNo) {
        JobRefNo = jobRefNo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getRequestedBy() {
        return RequestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        RequestedBy = requestedBy;
    }

    public String getRequestedContactNo() {
        return RequestedContactNo;
    }

    public void setRequestedContactNo(String requestedContactNo) {
        RequestedContactNo = requestedContactNo;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * Exposes the same CREATOR instance the framework uses for unparcelling.
     */
    public static Creator<JobOverviewClass> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(getJobId());
        out.writeString(getCustomerName());
        out.writeString(getPONumber());
        out.writeString(getJobRefNo());
        out.writeString(getAddress());
        out.writeString(getRequestedBy());
        out.writeString(getRequestedContactNo());
        out.writeString(getJobDescription());
        out.writeString(getLatitude());
        out.writeString(getLongitude());
    }

    /**
     * Android finds this field by the exact name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Creator<JobOverviewClass> CREATOR
            = new Creator<JobOverviewClass>() {
        public JobOverviewClass createFromParcel(Parcel in) {
            return new JobOverviewClass(in);
        }

        public JobOverviewClass[] newArray(int size) {
            return new JobOverviewClass[size];
        }
    };
}
