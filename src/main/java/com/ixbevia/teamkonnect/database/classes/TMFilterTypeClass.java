/*
 * Holds a filter entry as three strings (an id, a name and a sort order) with getters and setters,
 * and can be serialized with standard Java serialization.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class TMFilterTypeClass implements Serializable {
    private String FilterId;
    private String FilterName;
    private String SortOrder;

    public TMFilterTypeClass(String filterId, String filterName, String sortOrder) {
        FilterId = filterId;
        FilterName = filterName;
        SortOrder = sortOrder;
    }

    /**
     * With this constructor the fields stay null, not "", so they must be set before a getter
     * result is used.
     */
    public TMFilterTypeClass() {
    }

    public String getFilterId() {
        return FilterId;
    }

    public void setFilterId(String filterId) {
        FilterId = filterId;
    }

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String filterName) {
        FilterName = filterName;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }
}
