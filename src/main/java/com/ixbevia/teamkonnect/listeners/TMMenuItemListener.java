/*
 * Callback delivering loaded menu-item records with a success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;

import java.util.ArrayList;

public interface TMMenuItemListener {

	void onTMMenuItemLoaded(boolean isLoaded,ArrayList<TMMenuItemClass> menuItems,int result);
}
