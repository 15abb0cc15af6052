/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (com.google.android.gms.maps.model). Google Maps
 * can't be had here; written from the app's callers (a default marker tinted blue).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    /** Blue on the colour wheel, in degrees. */
    public static final float HUE_BLUE = 240.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
