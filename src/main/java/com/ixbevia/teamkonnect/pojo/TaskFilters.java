/*
 * Plain holder for one task filter entry, with an id, name, sort order and type all kept as
 * strings; the four-argument constructor sets them in one call and the setters change them later,
 * and the class is not Parcelable.
 */
package com.ixbevia.teamkonnect.pojo;

public class TaskFilters {
    private String Id;
    private String Name;
    private String SortOrder;

    public TaskFilters(String id, String name, String sortOrder, String type) {
        Id = id;
        Name = name;
        SortOrder = sortOrder;
        Type = type;
    }

    private String Type;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }


}
