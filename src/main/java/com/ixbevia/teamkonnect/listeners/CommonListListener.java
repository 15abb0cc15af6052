/*
 * Callback delivering a CommonClass list with a separate int count, a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public interface CommonListListener
{
    void onCommontListLoaded(boolean status, ArrayList<CommonClass> commonClassArrayList, int mTag, int count);
}
