/*
 * Holds one quotation record as twenty-two string properties with plain getters and setters. An
 * instance is either created empty and filled by the setters, or filled at once by the
 * all-arguments constructor. No field is validated, parsed or tied to another, so dates, flags and
 * identifiers are all free-form strings. Implementing Serializable lets a complete instance go
 * through standard Java object serialization, which works because every field is a String.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class QuotationManagerClass implements Serializable {

    /**
     * Every field defaults to the empty string, so a freshly made object returns "" rather than
     * null from each getter. A null passed in later replaces that default.
     */
    private String QuotationId = "";
    private String QuotationNo = "";
    private String QuotationDate = "";
    private String CompanyId = "";
    private String ContactId = "";
    private String TemplateId = "";
    private String StyleId = "";
    private String DeletedFlag = "";
    private String QuotoRunningNo = "";
    private String IsApproved = "";
    private String CreatedBy = "";
    private String CreatedDate = "";
    private String ModifiedBy = "";
    private String ModifiedDate = "";
    private String DeletedBy = "";
    private String DeletedDate = "";
    private String IsLatestDocument = "";
    private String IsJobExists = "";
    private String IsLinkToSharePoint = "";
    private String QuotationName = "";
    private String EntityId = "";
    private String RecordId = "";

    /**
     * Leaves all twenty-two fields at "", to be filled afterwards through the setters.
     */
    public QuotationManagerClass() {
    }

    /**
     * Assigns the twenty-two arguments strictly by position. They are all Strings, so the compiler
     * cannot catch two arguments given in the wrong order, for example the created and modified
     * pairs.
     */
    public QuotationManagerClass(String quotationId, String quotationNo, String quotationDate, String companyId,
                                 String contactId, String templateId, String styleId, String deletedFlag, String quotoRunningNo,
                                 String isApproved, String createdBy, String createdDate, String modifiedBy, String modifiedDate,
                                 String deletedBy, String deletedDate, String isLatestDocument, String isJobExists,
                                 String isLinkToSharePoint, String quotationName, String entityId, String recordId) {
        QuotationId = quotationId;
        QuotationNo = quotationNo;
        QuotationDate = quotationDate;
        CompanyId = companyId;
        ContactId = contactId;
        TemplateId = templateId;
        StyleId = styleId;
        DeletedFlag = deletedFlag;
        QuotoRunningNo = quotoRunningNo;
        IsApproved = isApproved;
        CreatedBy = createdBy;
        CreatedDate = createdDate;
        ModifiedBy = modifiedBy;
        ModifiedDate = modifiedDate;
        DeletedBy = deletedBy;
        DeletedDate = deletedDate;
        IsLatestDocument = isLatestDocument;
        IsJobExists = isJobExists;
        IsLinkToSharePoint = isLinkToSharePoint;
        QuotationName = quotationName;
        EntityId = entityId;
        RecordId = recordId;
    }

    /**
     * QuotationId, QuotationNo and RecordId are separate fields. Setting one never changes
     * another, so keeping them in step is the caller's job.
     */
    public String getQuotationId() {
        return QuotationId;
    }

    public void setQuotationId(String quotationId) {
        QuotationId = quotationId;
    }

    public String getQuotationNo() {
        return QuotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        QuotationNo = quotationNo;
    }

    public String getQuotationDate() {
        return QuotationDate;
    }

    public void setQuotationDate(String quotationDate) {
        QuotationDate = quotationDate;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    public String getStyleId() {
        return StyleId;
    }

    public void setStyleId(String styleId) {
        StyleId = styleId;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    /**
     * DeletedFlag, DeletedBy and DeletedDate are independent. Changing the flag here leaves the
     * other two untouched.
     */
    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getQuotoRunningNo() {
        return QuotoRunningNo;
    }

    /**
     * The accessor spelling QuotoRunningNo matches the field exactly, so code that calls it must
     * use this same spelling.
     */
    public void setQuotoRunningNo(String quotoRunningNo) {
        QuotoRunningNo = quotoRunningNo;
    }

    public String getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(String isApproved) {
        IsApproved = isApproved;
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

    /**
     * Stored as a plain string with no date format enforced. Any comparison or arithmetic on it
     * needs parsing by the caller.
     */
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

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedDate() {
        return DeletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        DeletedDate = deletedDate;
    }

    public String getIsLatestDocument() {
        return IsLatestDocument;
    }

    public void setIsLatestDocument(String isLatestDocument) {
        IsLatestDocument = isLatestDocument;
    }

    public String getIsJobExists() {
        return IsJobExists;
    }

    public void setIsJobExists(String isJobExists) {
        IsJobExists = isJobExists;
    }

    public String getIsLinkToSharePoint() {
        return IsLinkToSharePoint;
    }

    public void setIsLinkToSharePoint(String isLinkToSharePoint) {
        IsLinkToSharePoint = isLinkToSharePoint;
    }

    public String getQuotationName() {
        return QuotationName;
    }

    public void setQuotationName(String quotationName) {
        QuotationName = quotationName;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }
}
