/*
 * Callback delivering loaded order-by records with a success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;

import java.util.ArrayList;

public interface TMOrderByListener {

	void onTMOrderByLoaded(boolean isLoaded,ArrayList<TMOrderByClass> lstOrderBy,int result);
}
