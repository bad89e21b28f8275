// Stand-in for Google Play services Maps' Marker (the real map needs Google Play services).
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {

    private final LatLng position;
    private final List<Marker> map;

    /** Made by GoogleMap.addMarker; map is the map's list of markers. */
    public Marker(LatLng position, List<Marker> map) {
        this.position = position;
        this.map = map;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        map.remove(this);
    }
}
