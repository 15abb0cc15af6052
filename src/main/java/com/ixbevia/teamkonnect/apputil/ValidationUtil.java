package com.ixbevia.teamkonnect.apputil;

import android.util.Patterns;

/**
 * Input checks used by the profile, contact and PMS forms.
 */
public class ValidationUtil {

	/**
	 * True when the text is a well-formed e-mail address, for example "ann.lee@example.com".
	 */
	public static boolean isValidEmailId(String email) {
		// Null is rejected before matching, and the empty string does not match the pattern.
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
