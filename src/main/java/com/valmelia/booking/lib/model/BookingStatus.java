package com.valmelia.booking.lib.model;

public enum BookingStatus {
    ACCEPTED, ADVANCED, AMENDED, DELAYED, COMPLETED, NOSHOW, DECLINED, EXPIRED;

    /** ACCEPTED, ADVANCED, AMENDED and DELAYED are active; null and every other status are not. */
    public static boolean isActive(BookingStatus status) {
        return status == ACCEPTED || status == ADVANCED || status == AMENDED || status == DELAYED;
    }
}
