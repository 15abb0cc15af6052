/*
 * Callback with two hooks, for a category list and a contact list, each with a success flag and an
 * int tag; both match the BusLstListener methods of the same names.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;

import java.util.ArrayList;

public interface CatListListener
{
    void onCatListLoaded(boolean status, ArrayList<CategoryClass> categoryClassArrayList, int mTag);

    void onContListLoaded(boolean status, ArrayList<MyContactClass> myContactClassArrayList, int mTag);
}
