/*
 * Callback with four result hooks, for a business list, a single business, a category list and a
 * contact list; each receives a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;

import java.util.ArrayList;

public interface BusLstListener
{
    void onBusListLoaded(boolean status, ArrayList<BusinessListClass> businessListClassArrayList, int mTag);

    void onBusDetailLoaded(boolean status, BusinessListClass businessListClass, int mTag);

    void onCatListLoaded(boolean status, ArrayList<CategoryClass> categoryClassArrayList, int mTag);

    void onContListLoaded(boolean status, ArrayList<MyContactClass> myContactClassArrayList, int mTag);
}
