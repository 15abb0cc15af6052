/*
 * Holds one row of quotation line data as seventeen string properties, each with a plain getter
 * and setter and no validation, parsing or arithmetic. An instance is either built empty and then
 * filled through the setters, or filled in one step by the all-arguments constructor. The class
 * implements Serializable and every field is a String, so a whole instance can be written and read
 * back with standard Java object serialization.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class QuotationItemsClass implements Serializable {

    /**
     * Each field starts as the empty string rather than null, so an object made with the
     * no-argument constructor returns "" from every getter until a setter runs. Passing null to a
     * setter or to the constructor still stores null.
     */
    private String QuotationTransId = "";
    private String QuotationId = "";
    private String QuotationHeaderId = "";
    private String ProductId = "";
    private String ItemDescription = "";
    private String Quantity = "";
    private String CostPrice = "";
    private String SellingPrice = "";
    private String VATPercentage = "";
    private String VATAmount = "";
    private String TotalAmount = "";
    private String MarginAmount = "";
    private String DeletedFlag = "";
    private String SortOrder = "";
    private String ProductCode = "";
    private String ProductName = "";
    private String IsSelected = "";

    /**
     * Leaves all seventeen fields at their empty-string defaults. Callers then fill them through
     * the setters.
     */
    public QuotationItemsClass() {
    }

    /**
     * Copies each argument into the field at the same position. Every parameter is a String, so
     * swapping two arguments still compiles but stores the values in the wrong fields. Callers
     * must follow this exact order.
     */
    public QuotationItemsClass(String quotationTransId, String quotationId, String quotationHeaderId, String productId,
                               String itemDescription, String quantity, String costPrice, String sellingPrice, String VATPercentage,
                               String VATAmount, String totalAmount, String marginAmount, String deletedFlag, String sortOrder,
                               String productCode, String productName, String isSelected) {
        QuotationTransId = quotationTransId;
        QuotationId = quotationId;
        QuotationHeaderId = quotationHeaderId;
        ProductId = productId;
        ItemDescription = itemDescription;
        Quantity = quantity;
        CostPrice = costPrice;
        SellingPrice = sellingPrice;
        // The this prefix is needed here and on the next line because these two parameters have
        // exactly the field's name. The other parameters differ in letter case, so their fields
        // can be assigned without it.
        this.VATPercentage = VATPercentage;
        this.VATAmount = VATAmount;
        TotalAmount = totalAmount;
        MarginAmount = marginAmount;
        DeletedFlag = deletedFlag;
        SortOrder = sortOrder;
        ProductCode = productCode;
        ProductName = productName;
        IsSelected = isSelected;
    }

    public String getQuotationTransId() {
        return QuotationTransId;
    }

    public void setQuotationTransId(String quotationTransId) {
        QuotationTransId = quotationTransId;
    }

    public String getQuotationId() {
        return QuotationId;
    }

    public void setQuotationId(String quotationId) {
        QuotationId = quotationId;
    }

    public String getQuotationHeaderId() {
        return QuotationHeaderId;
    }

    public void setQuotationHeaderId(String quotationHeaderId) {
        QuotationHeaderId = quotationHeaderId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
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

    public String getVATPercentage() {
        return VATPercentage;
    }

    public void setVATPercentage(String VATPercentage) {
        this.VATPercentage = VATPercentage;
    }

    public String getVATAmount() {
        return VATAmount;
    }

    public void setVATAmount(String VATAmount) {
        this.VATAmount = VATAmount;
    }

    /**
     * Returns the stored string as it is. Nothing here derives it from Quantity, the prices or
     * VATAmount, so whoever sets those values must keep them consistent.
     */
    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getMarginAmount() {
        return MarginAmount;
    }

    public void setMarginAmount(String marginAmount) {
        MarginAmount = marginAmount;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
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

    public String getIsSelected() {
        return IsSelected;
    }

    /**
     * Kept as a String like the other flags, so any text is accepted. This class gives it no
     * meaning of its own.
     */
    public void setIsSelected(String isSelected) {
        IsSelected = isSelected;
    }
}
