/*
 * Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model). Google Maps can't be
 * had here; written from the app's callers: where a marker goes, its title and icon. The getters
 * let a test read the markers that the GoogleMap stand-in records.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
