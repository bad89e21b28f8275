package com.valmelia.booking.lib.model;

import java.io.Serializable;

public class BookingService implements Serializable {

    private final long id;
    private final String name;

    public BookingService(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() { return id; }

    public String getName() { return name; }
}
