/*
 * Mutable holder pairing a ProductCategoryId with a ProductCategoryName and a DeletedFlag, all
 * Strings, built only through its three-argument constructor.
 */
package com.ixbevia.teamkonnect.database.classes;

public class ProductsCategoryClass {

    private String ProductCategoryId;

    private String ProductCategoryName;

    private String DeletedFlag;

        /**
         * The parameter names shadow the fields, so this. sends each value to its field; arguments
         * go id, name, flag, and swapping id and name still compiles.
         */
        public ProductsCategoryClass
    (String

    ProductCategoryId, String

    ProductCategoryName, String

    DeletedFlag)
    {

        this.ProductCategoryId = ProductCategoryId;
        this.ProductCategoryName = ProductCategoryName;
        this.DeletedFlag = DeletedFlag;
    }

    public String getProductCategoryId() {
        return ProductCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        ProductCategoryId = productCategoryId;
    }

    public String getProductCategoryName() {
        return ProductCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        ProductCategoryName = productCategoryName;
    }

    public String getDeletedFlag() {
        return DeletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        DeletedFlag = deletedFlag;
    }


}
