/*
 * Mutable holder for a product sub-category: its own id and name, the ProductCategoryId it is
 * filed under, and a DeletedFlag, all Strings.
 */
package com.ixbevia.teamkonnect.database.classes;

public class ProductsSubCategoryClass {

    private String ProductSubCategoryId;

    private String ProductSubCategoryName;

    /**
     * Holds the category id as given; nothing here checks it against any ProductsCategoryClass
     * instance, so a sub-category can name a category that does not exist.
     */
    private String ProductCategoryId;

    private String DeletedFlag;

    /**
     * Arguments go sub-category id, sub-category name, category id, flag; passing the two ids in
     * reverse compiles and swaps parent and child.
     */
    public ProductsSubCategoryClass(String ProductSubCategoryId,
                                    String ProductSubCategoryName,
                                    String ProductCategoryId,
                                    String DeletedFlag)
    {

        this.ProductSubCategoryId = ProductSubCategoryId;
        this.ProductSubCategoryName = ProductSubCategoryName;
        this.ProductCategoryId = ProductCategoryId;
        this.DeletedFlag = DeletedFlag;
    }

    public String getProductSubCategoryId() {
        return ProductSubCategoryId;
    }

    public void setProductSubCategoryId(String productSubCategoryId) {
        ProductSubCategoryId = productSubCategoryId;
    }

    public String getProductSubCategoryName() {
        return ProductSubCategoryName;
    }

    public void setProductSubCategoryName(String productSubCategoryName) {
        ProductSubCategoryName = productSubCategoryName;
    }

    public String getProductCategoryId() {
        return ProductCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        ProductCategoryId = productCategoryId;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }
}
