/*
 * Pairs a service number with a record count, both as strings. The two-argument constructor takes
 * the count first and the number second, the reverse of the field declarations.
 */
package com.ixbevia.teamkonnect.classes;

public class MobileSyncServices {
    private String ServiceNumber;
    private String NoOfRecords;
    public MobileSyncServices() {
    }

    public MobileSyncServices(String noOfRecords, String serviceNumber) {
        NoOfRecords = noOfRecords;
        ServiceNumber = serviceNumber;
    }

    public String getNoOfRecords() {
        return NoOfRecords;
    }

    public void setNoOfRecords(String noOfRecords) {
        NoOfRecords = noOfRecords;
    }

    public String getServiceNumber() {
        return ServiceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        ServiceNumber = serviceNumber;
    }
}
