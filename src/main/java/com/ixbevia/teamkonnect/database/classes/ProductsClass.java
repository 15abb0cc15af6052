/*
 * Mutable holder for a product whose 18 String fields cover codes, name, description, category and
 * sub-category ids, manufacturer, discount and VAT percentages, shipping code and charges, selling
 * and cost prices, audit fields and a deletion flag; it does no parsing or computation.
 */
package com.ixbevia.teamkonnect.database.classes;

/**
 * No no-arg constructor is declared, so instances come only from the 18-argument constructor.
 */
public class ProductsClass {

    private String ProductID;

    private String ProductCode;

    private String ProductName;

    private String ProductDescription;

    /**
     * Ends in "ID" while ProductSubCategoryId ends in "Id", and the accessors follow suit
     * (getProductCategoryID versus getProductSubCategoryId); nothing here checks either id against
     * a category record.
     */
    private String ProductCategoryID;

    private String ProductSubCategoryId;

    private String ManufacturerName;

    /**
     * Percentages, charges and prices below are text: no parsing, rounding or range check happens
     * in this class, so "12.5" and "12,5" are both stored unchanged, and any arithmetic must parse
     * them first and handle a parse failure.
     */
    private String DiscountPercentage;

    private String VATPercentage;

    private String ShippingCode;

    private String ShippingCharges;

    private String DeletedFlag;

    private String CreatedDate;
    private String CreatedBy;

    private String ModifiedDate;
    private String ModifiedBy;
    private String SellingPrice;
    /**
     * Set only by the last constructor argument or setCostPrice; no relation to SellingPrice is
     * enforced.
     */
    private String CostPrice;


    /**
     * Takes all 18 values in field declaration order, ending with SellingPrice then CostPrice;
     * both are Strings, so swapping those two compiles and silently inverts the prices.
     */
    public ProductsClass
            (
            String ProductID,

            String ProductCode,

            String ProductName,

            String ProductDescription,

            String ProductCategoryID,

            String ProductSubCategoryId,

            String ManufacturerName,

            String DiscountPercentage,

            String VATPercentage,

            String ShippingCode,

            String ShippingCharges,

            String DeletedFlag,

            String CreatedDate,
            String CreatedBy,

            String ModifiedDate,
            String ModifiedBy,
            String SellingPrice,
            String CostPrice)

    {

        // Each parameter shadows the field of the same name, so the this. prefix on every
        // assignment is what reaches the field.
        this.ProductID = ProductID;
        this.ProductCode = ProductCode;
        this.ProductName = ProductName;
        this.ProductDescription = ProductDescription;
        this.ProductCategoryID = ProductCategoryID;
        this.ProductSubCategoryId = ProductSubCategoryId;
        this.ManufacturerName = ManufacturerName;
        this.DiscountPercentage = DiscountPercentage;
        this.VATPercentage = VATPercentage;
        this.ShippingCode = ShippingCode;
        this.ShippingCharges = ShippingCharges;
        this.DeletedFlag = DeletedFlag;
        this.CreatedDate = CreatedDate;
        this.CreatedBy = CreatedBy;

        this.ModifiedDate = ModifiedDate;
        this.ModifiedBy = ModifiedBy;
        this.SellingPrice = SellingPrice;
        this.CostPrice=CostPrice;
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

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getProductCategoryID() {
        return ProductCategoryID;
    }

    public void setProductCategoryID(String productCategoryID) {
        ProductCategoryID = productCategoryID;
    }

    public String getProductSubCategoryId() {
        return ProductSubCategoryId;
    }

    public void setProductSubCategoryId(String productSubCategoryId) {
        ProductSubCategoryId = productSubCategoryId;
    }

    public String getManufacturerName() {
        return ManufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        ManufacturerName = manufacturerName;
    }

    public String getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        DiscountPercentage = discountPercentage;
    }

    public String getVATPercentage() {
        return VATPercentage;
    }

    /**
     * The parameter keeps the field's exact name, so without this. the field would stay unchanged.
     */
    public void setVATPercentage(String VATPercentage) {
        this.VATPercentage = VATPercentage;
    }

    public String getShippingCode() {
        return ShippingCode;
    }

    public void setShippingCode(String shippingCode) {
        ShippingCode = shippingCode;
    }

    public String getShippingCharges() {
        return ShippingCharges;
    }

    public void setShippingCharges(String shippingCharges) {
        ShippingCharges = shippingCharges;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String costPrice) {
        CostPrice = costPrice;
    }
}
