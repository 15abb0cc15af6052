/*
 * Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps). Google Maps can't be
 * had here; SupportMapFragment's stand-in hands its GoogleMap to this callback.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
