/*
 * Callback delivering a list of TMSortByClass entries with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.util.ArrayList;

public interface BLSortByListener
{
    void onBLSortByLoaded(boolean status, ArrayList<TMSortByClass> tmSortByClassArrayList, int mTag);
}
