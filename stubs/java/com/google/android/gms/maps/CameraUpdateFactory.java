/*
 * Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps). Google Maps can't be
 * had here; written from the app's callers: a camera move to a point and zoom, or to fit bounds.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // A move needs a point; the callers count on a missing one failing here.
        if (latLng == null) {
            throw new NullPointerException("latLng");
        }
        return new CameraUpdate(latLng, zoom, null, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds");
        }
        return new CameraUpdate(null, 0, bounds, padding);
    }
}
