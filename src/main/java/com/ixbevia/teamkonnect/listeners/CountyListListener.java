/*
 * Callback delivering a list of County objects with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.County;

import java.util.ArrayList;

public interface CountyListListener
{
    void onCountyListLoaded(boolean status, ArrayList<County> countyClassArrayList, int mTag);
}
