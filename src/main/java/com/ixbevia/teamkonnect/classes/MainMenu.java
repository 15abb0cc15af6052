/*
 * Holds one menu entry: its title, icon, selected flag and the Fragment it opens. The fields are
 * public and can also be reached through the getters and setters.
 */
package com.ixbevia.teamkonnect.classes;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public class MainMenu {
    public String MenuTitle="";
    public Drawable MenuIcon;
    /**
     * Starts false. Setting it on one entry does not clear it on any other entry.
     */
    public boolean Selected = false;
    /**
     * Null until setFragment is called or the field is assigned directly.
     */
    public Fragment fragment;

    public MainMenu(){

    }
    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getMenuTitle() {
        return MenuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        MenuTitle = menuTitle;
    }

    public Drawable getMenuIcon() {
        return MenuIcon;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setMenuIcon(Drawable menuIcon) {
        MenuIcon = menuIcon;
    }
}
