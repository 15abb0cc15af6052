/*
 * Holds two strings and two ints, defaulting to empty and zero. The public fields and the get/set
 * pairs read and write the same storage, so a write through either path is seen through the other.
 */
package com.ixbevia.teamkonnect.classes;

public class TaskFilterClass {

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_Name() {
        return _Name;
    }

    public void set_Name(String _Name) {
        this._Name = _Name;
    }

    public int get_FilterId() {
        return _FilterId;
    }

    public void set_FilterId(int _FilterId) {
        this._FilterId = _FilterId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String _id = "";
    public String _Name = "";
    public int _FilterId = 0;
    public int count = 0;
}
