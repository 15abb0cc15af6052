/*
 * Callback delivering a list of CustomerType objects with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CustomerType;

import java.util.ArrayList;

public interface CustomerTypeListListener
{
    void onCustomerTypeListLoaded(boolean status, ArrayList<CustomerType> customerTypeClassArrayList, int mTag);
}
