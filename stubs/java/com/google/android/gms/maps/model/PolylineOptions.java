// Stand-in for Google Maps' PolylineOptions (needs Google Play services).
package com.google.android.gms.maps.model;

public class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }
}
