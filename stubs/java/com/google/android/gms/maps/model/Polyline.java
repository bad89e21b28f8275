// Stand-in for Google Maps' Polyline (needs Google Play services).
package com.google.android.gms.maps.model;

import java.util.List;

public class Polyline {

    private final List<Polyline> map;

    public Polyline(List<Polyline> map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
