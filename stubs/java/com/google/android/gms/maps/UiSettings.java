// Stand-in for Google Maps' UiSettings (needs Google Play services).
package com.google.android.gms.maps;

public class UiSettings {

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
