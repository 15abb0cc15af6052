package com.ixbevia.teamkonnect.classes;

/**
 * One asset type of the project assets filter (documents, spreadsheets, images, ...): its id, the
 * name shown beside the checkbox and whether it is ticked.
 */
public class AssetFilterclass {

    private String Id;
    private String Name;
    private boolean Checked;

    public AssetFilterclass(String id, String name, boolean checked) {
        Id = id;
        Name = name;
        Checked = checked;
    }

    public String getName() {
        return Name;
    }

    public boolean isChecked() {
        return Checked;
    }

    /**
     * Checked is the only field that can change after construction; Id and Name keep the values
     * they were given.
     */
    public void setChecked(boolean checked) {
        Checked = checked;
    }
}
