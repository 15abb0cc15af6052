/*
 * Callback delivering a list of Country objects with a success flag and an int tag.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.Country;

import java.util.ArrayList;

public interface CountryListListener
{
    void onCountryListLoaded(boolean status, ArrayList<Country> countryClassArrayList, int mTag);
}
