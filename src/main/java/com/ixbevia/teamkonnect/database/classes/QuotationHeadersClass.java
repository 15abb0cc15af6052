/*
 * Mutable holder for a named header of a quotation, with its own id, the QuotationId it belongs
 * to, a SortOrder and a DeletedFlag; the fields start as empty strings rather than null.
 */
package com.ixbevia.teamkonnect.database.classes;

public class QuotationHeadersClass {

    private String QuotationHeaderId = "";

    private String QuotationId = "";

    private String QuotationHeaderName = "";

    /**
     * SortOrder is text, so ordering by string comparison puts "10" before "9"; numeric order
     * requires parsing first.
     */
    private String SortOrder = "";

    private String DeletedFlag = "";

    /**
     * Leaves all five fields at their empty-string initialisers.
     */
    public QuotationHeadersClass(){}

    /**
     * The parameters shadow the fields, so this. directs each value; nulls passed here replace the
     * empty-string defaults.
     */
    public QuotationHeadersClass(String QuotationHeaderId, String QuotationId, String QuotationHeaderName, String SortOrder, String DeletedFlag){
        this.QuotationHeaderId = QuotationHeaderId;
        this.QuotationId = QuotationId;
        this.QuotationHeaderName = QuotationHeaderName;
        this.SortOrder = SortOrder;
        this.DeletedFlag = DeletedFlag;
    }

    public String getQuotationHeaderId() {
        return QuotationHeaderId;
    }

    public void setQuotationHeaderId(String quotationHeaderId) {
        QuotationHeaderId = quotationHeaderId;
    }

    public String getQuotationId() {
        return QuotationId;
    }

    public void setQuotationId(String quotationId) {
        QuotationId = quotationId;
    }

    public String getQuotationHeaderName() {
        return QuotationHeaderName;
    }

    public void setQuotationHeaderName(String quotationHeaderName) {
        QuotationHeaderName = quotationHeaderName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }
}
