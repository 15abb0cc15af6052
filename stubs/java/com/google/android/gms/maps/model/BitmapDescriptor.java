/*
 * Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model). Google Maps can't
 * be had here; the app only makes default markers of a hue, so this holds that hue.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
