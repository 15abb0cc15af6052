/*
 * Holds a sort-by option as three strings (an id, a name and a sort order) with getters and
 * setters, and can be serialized with standard Java serialization.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMSortByClass implements Serializable {
    private String SortById;
    private String SortByName;
    /**
     * Stored as a String, so string comparison ranks "10" before "2" unless the value is parsed to
     * a number.
     */
    private String SortOrder;

    public TMSortByClass(String sortById, String sortByName, String sortOrder) {
        SortById = sortById;
        SortByName = sortByName;
        SortOrder = sortOrder;
    }

    /**
     * Leaves every field null until it is set.
     */
    public TMSortByClass() {
    }

    public String getSortById() {
        return SortById;
    }

    public void setSortById(String sortById) {
        SortById = sortById;
    }

    public String getSortByName() {
        return SortByName;
    }

    public void setSortByName(String sortByName) {
        SortByName = sortByName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
