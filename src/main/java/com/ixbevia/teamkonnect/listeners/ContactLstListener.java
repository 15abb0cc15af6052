/*
 * Callback with two hooks, for a ContactClass list and a single ContactClass, each with a flag and
 * a tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ContactClass;

import java.util.ArrayList;

public interface ContactLstListener
{
    void onContactListLoaded(boolean status, ArrayList<ContactClass> contactClassArrayList, int mTag);

    void onContactDetailLoaded(boolean status, ContactClass contactClass, int mTag);
}
