/*
 * Callback that delivers loaded filter-type records with a success flag and integer result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;

import java.util.ArrayList;

public interface TMFilterTypeListener {

	void onTMFilterTypeLoaded(boolean isLoaded,ArrayList<TMFilterTypeClass> lstFilterTypes,int result);
}
