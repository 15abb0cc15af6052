/*
 * Stand-in for Play services' ConnectionResult (com.google.android.gms.common). Google Play services
 * can't be had here; the app only compares a status against SUCCESS.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
