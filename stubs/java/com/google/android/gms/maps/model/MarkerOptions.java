// Stand-in for Google Maps' MarkerOptions (needs Google Play services).
package com.google.android.gms.maps.model;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }
}
