/*
 * An immutable named service, Serializable so it can travel by Java serialization.
 */
package com.valmelia.booking.lib.model;

import java.io.Serializable;

public class BookingService implements Serializable {

    private final String name;

    public BookingService(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
