// Stand-in for Google Maps' Marker (needs Google Play services).
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> map;

    public Marker(List<Marker> map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
