/*
 * Collects string event parameters through chained put calls. build() copies the mappings into a
 * new Bundle, so later puts leave earlier bundles unchanged; a repeated key keeps its last value.
 */
package com.valmelia.booking.lib.utils;

import android.os.Bundle;

import com.valmelia.booking.lib.model.Address;

public class EventParams {

    private final Bundle params = new Bundle();

    public EventParams put(String key, String value) {
        params.putString(key, value);
        return this;
    }

    /** Puts the address's formatted text; a null address puts null. */
    public EventParams putAddress(String key, Address address) {
        return put(key, address == null ? null : address.getFormattedAddress());
    }

    public Bundle build() {
        return new Bundle(params);
    }
}
