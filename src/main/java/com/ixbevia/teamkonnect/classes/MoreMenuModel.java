package com.ixbevia.teamkonnect.classes;

/**
 * One entry of a screen's "more" pop-up menu: the title that the screens switch on, the drawable
 * shown beside it (-1 for none) and whether the row is highlighted, as the task manager's
 * "Add Task" entry is.
 */
public class MoreMenuModel {

    private String Title = "";
    /**
     * -1 marks an entry that has no drawable.
     */
    private int Icon = -1;
    private boolean Highlighted = false;

    /**
     * Leaves Highlighted false, so entries built this way are shown plain.
     */
    public MoreMenuModel(String title, int icon) {
        Title = title;
        Icon = icon;
    }

    public MoreMenuModel(String title, int icon, boolean highlighted) {
        Title = title;
        Icon = icon;
        Highlighted = highlighted;
    }

    public String getTitle() {
        return Title;
    }

    public int getIcon() {
        return Icon;
    }

    public boolean isHighlighted() {
        return Highlighted;
    }
}
