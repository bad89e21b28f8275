/*
 * Draws a route on a Google map as one polyline through its points, a marker on each point and the
 * bounds that take in every point. The drawer keeps the lines until clear() removes them. The
 * markers go back to the caller in a Result, together with the bounds the caller can use to fit
 * the camera.
 */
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

/** The caller removes the returned markers; clear() removes the lines. */
public class MapRouteDrawer {

    /**
     * Lines drawn by drawRoute since the last clear(); drawRoutePoints adds markers only, so
     * calling it directly adds nothing here.
     */
    private final List<Polyline> polylines = new ArrayList<>();

    public Result drawRoute(GoogleMap googleMap, List<LatLng> route) {
        // A one-point route gets only its marker, since a line needs at least two points.
        if (route.size() > 1) {
            polylines.add(googleMap.addPolyline(new PolylineOptions().addAll(route)));
        }
        return drawRoutePoints(route, googleMap);
    }

    public Result drawRoutePoints(List<LatLng> route, GoogleMap googleMap) {
        Result result = new Result();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : route) {
            result.mapObjects.add(googleMap.addMarker(new MarkerOptions().position(point)));
            bounds.include(point);
        }
        // LatLngBounds.Builder.build() throws IllegalStateException when no point was included, so
        // an empty route returns null bounds and no markers.
        result.bounds = route.isEmpty() ? null : bounds.build();
        return result;
    }

    public void clear() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    public static class Result {
        private final List<Marker> mapObjects = new ArrayList<>();
        private LatLngBounds bounds;

        public List<Marker> getMapObjects() {
            return mapObjects;
        }

        /** Null for an empty route. */
        public LatLngBounds getBounds() {
            return bounds;
        }
    }
}
