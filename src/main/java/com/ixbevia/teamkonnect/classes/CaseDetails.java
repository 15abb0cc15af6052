/*
 * Holds one case record as twelve Strings, from identifiers and title through assignment, deletion
 * and audit fields, with a getter and setter for each. The only constructor takes all twelve
 * values, so there is no empty instance to fill later; callers without a value must pass null or
 * an empty string explicitly.
 */
package com.ixbevia.teamkonnect.classes;

public class CaseDetails {
    /**
     * All twelve fields share one declaration and are package-private, so classes in this package
     * can change them without the setters.
     */
    String CaseID, CaseNumber, CompanyID, ContactID, CaseTitle, CaseDescription, AssignedTo, DeletedFlag, CreatedBy, CreatedDate,
    ModifiedBy, ModifiedDate;

    /**
     * Arguments are assigned in field-declaration order; since all are Strings, swapping any two,
     * such as createdDate and modifiedDate, compiles and stores each under the other's name.
     */
    public CaseDetails(String caseID, String caseNumber, String companyID, String contactID, String caseTitle,
                       String caseDescription, String assignedTo, String deletedFlag, String createdBy, String createdDate,
                       String modifiedBy, String modifiedDate) {
        CaseID = caseID;
        CaseNumber = caseNumber;
        CompanyID = companyID;
        ContactID = contactID;
        CaseTitle = caseTitle;
        CaseDescription = caseDescription;
        AssignedTo = assignedTo;
        DeletedFlag = deletedFlag;
        CreatedBy = createdBy;
        CreatedDate = createdDate;
        ModifiedBy = modifiedBy;
        ModifiedDate = modifiedDate;
    }

    public String getCaseID() {
        return CaseID;
    }

    public void setCaseID(String caseID) {
        CaseID = caseID;
    }

    public String getCaseNumber() {
        return CaseNumber;
    }

    public void setCaseNumber(String caseNumber) {
        CaseNumber = caseNumber;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getCaseTitle() {
        return CaseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        CaseTitle = caseTitle;
    }

    public String getCaseDescription() {
        return CaseDescription;
    }

    public void setCaseDescription(String caseDescription) {
        CaseDescription = caseDescription;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    /**
     * DeletedFlag is kept as text; nothing here interprets it, and setting it changes no other
     * field.
     */
    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    /**
     * No setter updates ModifiedBy or ModifiedDate by itself; callers that change other fields
     * must set these explicitly.
     */
    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
