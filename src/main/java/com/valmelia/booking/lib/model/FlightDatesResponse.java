/*
 * Holds the server's airports with their raw date strings and is filled in later: calendars are
 * added per airport name and a formatted-date array is set. The calendars map is a LinkedHashMap
 * keyed by airport name, so it keeps insertion order and a repeated name replaces the earlier
 * list.
 */
package com.valmelia.booking.lib.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A flight's landing dates per airport; the service adds the parsed calendars and their display strings. */
public class FlightDatesResponse {

    private final List<Airport> airports;
    private final String departureAirportName;
    private final Map<String, List<Calendar>> calendars = new LinkedHashMap<>();
    /**
     * Null until setFormattedDates is called.
     */
    private String[] formattedDates;

    public FlightDatesResponse(List<Airport> airports, String departureAirportName) {
        this.airports = airports;
        this.departureAirportName = departureAirportName;
    }

    public List<Airport> getAirports() {
        return airports;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void addCalendars(List<Calendar> calendars, String airportName) {
        // Adding the same airport name again replaces its list but keeps the airport's first
        // position in the order.
        this.calendars.put(airportName, calendars);
    }

    /** Every airport's calendars, in the order the airports were added. */
    public List<Calendar> getCalendars() {
        // Builds a new flat list on each call. Example: airport X with two calendars, then Y with
        // one, gives a list of three with X's first.
        List<Calendar> all = new ArrayList<>();
        for (List<Calendar> list : calendars.values()) {
            all.addAll(list);
        }
        return all;
    }

    public String[] getFormattedDates() {
        return formattedDates;
    }

    public void setFormattedDates(String[] formattedDates) {
        this.formattedDates = formattedDates;
    }

    public static class Airport {

        private final String name;
        private final List<String> dates;

        public Airport(String name, List<String> dates) {
            this.name = name;
            this.dates = dates;
        }

        public String getName() {
            return name;
        }

        public List<String> getDates() {
            return dates;
        }
    }
}
