package com.valmelia.booking.lib.model;

import java.io.Serializable;

/** The expected response time of an ASAP booking, in minutes. */
public class ResponseTimeRange implements Serializable {

    private final int min;
    private final int max;

    public ResponseTimeRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
