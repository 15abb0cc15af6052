/*
 * Holds an order-by option as three strings (an id, a name and a sort order) with getters and
 * setters, and can be serialized with standard Java serialization.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMOrderByClass  implements Serializable {
    private String OrderById;
    private String OrderByName;
    /**
     * Kept as text, so comparing these values as strings puts "10" ahead of "9". They must be
     * parsed to sort numerically.
     */
    private String SortOrder;

    public TMOrderByClass(String orderById, String orderByName, String sortOrder) {
        OrderById = orderById;
        OrderByName = orderByName;
        SortOrder = sortOrder;
    }

    /**
     * All fields stay null here until the setters run.
     */
    public TMOrderByClass() {
    }

    public String getOrderById() {
        return OrderById;
    }

    public void setOrderById(String orderById) {
        OrderById = orderById;
    }

    public String getOrderByName() {
        return OrderByName;
    }

    public void setOrderByName(String orderByName) {
        OrderByName = orderByName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
