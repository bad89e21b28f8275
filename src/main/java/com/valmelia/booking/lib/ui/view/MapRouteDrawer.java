package com.valmelia.booking.lib.ui.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route on the map: a marker at each point, and for drawRoute a line through them. The
 * caller removes the returned markers; the drawer removes its own lines in clear().
 */
public class MapRouteDrawer {

    private final List<Polyline> polylines = new ArrayList<>();

    public static class Result {

        private final List<Marker> mapObjects;
        private final LatLngBounds bounds;

        Result(List<Marker> mapObjects, LatLngBounds bounds) {
            this.mapObjects = mapObjects;
            this.bounds = bounds;
        }

        public List<Marker> getMapObjects() {
            return mapObjects;
        }

        /** The bounds of the route's points, or null for an empty route. */
        public LatLngBounds getBounds() {
            return bounds;
        }
    }

    public Result drawRoute(GoogleMap googleMap, List<LatLng> route) {
        if (route.size() > 1) {
            polylines.add(googleMap.addPolyline(new PolylineOptions().addAll(route)));
        }
        return drawRoutePoints(route, googleMap);
    }

    public Result drawRoutePoints(List<LatLng> route, GoogleMap googleMap) {
        final List<Marker> markers = new ArrayList<>();
        final LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : route) {
            markers.add(googleMap.addMarker(new MarkerOptions().position(point)));
            bounds.include(point);
        }
        return new Result(markers, route.isEmpty() ? null : bounds.build());
    }

    public void clear() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }
}
