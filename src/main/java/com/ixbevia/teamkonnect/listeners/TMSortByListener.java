/*
 * Callback delivering loaded sort-by records with a success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.util.ArrayList;

public interface TMSortByListener {

	void onTMSortByLoaded(boolean isLoaded,ArrayList<TMSortByClass> lstSortBy,int result);
}
