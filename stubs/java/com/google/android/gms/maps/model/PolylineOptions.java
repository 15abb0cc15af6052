/*
 * Stand-in for Google Maps' PolylineOptions (com.google.android.gms.maps.model). Google Maps can't
 * be had here; written from the app's callers: the points of a route line, its width and colour.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    /**
     * Zero by default, unlike Google Maps: width 10, black.
     */
    private float width;
    private int color;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "PolylineOptions" + points;
    }
}
