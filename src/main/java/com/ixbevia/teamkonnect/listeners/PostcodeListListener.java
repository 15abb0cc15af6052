/*
 * Callback receiving a postcode list plus a success flag and result code.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.Postcode;

import java.util.ArrayList;

public interface PostcodeListListener {

	void onPostcodeListLoaded(boolean isLoaded,ArrayList<Postcode> lstPostcode,int result);
}
