/*
 * Declares one permission name constant, MAPS_RECEIVE, as a static string.
 */
package com.ixbevia.teamkonnect;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.ers.app.tk.sampleclient.permission.MAPS_RECEIVE";
    }
}
