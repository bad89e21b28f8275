/*
 * Pairs a service with whether it is selected. The pair is immutable, so changing the choice means
 * building a new instance.
 */
package com.valmelia.booking.lib.model;

public class ServiceSelection {

    private final BookingService service;
    private final boolean selected;

    public ServiceSelection(BookingService service, boolean selected) {
        this.service = service;
        this.selected = selected;
    }

    public BookingService getService() {
        return service;
    }

    public boolean isSelected() {
        return selected;
    }
}
