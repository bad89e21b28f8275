// Stand-in for Google Play services Maps' Polyline (the real map needs Google Play services).
package com.google.android.gms.maps.model;

import java.util.List;

public class Polyline {

    private final List<LatLng> points;
    private final List<Polyline> map;

    /** Made by GoogleMap.addPolyline; map is the map's list of polylines. */
    public Polyline(List<LatLng> points, List<Polyline> map) {
        this.points = points;
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
