/*
 * Converts bookings, addresses and flight answers between the model classes and org.json objects.
 * Writing goes through json(), which drops null values, so an absent key means null. Reading goes
 * through string(), objects() and the opt getters, which turn absent keys into null, empty lists,
 * 0 or false. Enums travel as their name() and are read back with valueOf. Booking dates use one
 * UTC pattern, built fresh by dateFormat() on each call. toJson(Booking) and toBooking use the
 * same keys and encodings, so each reads what the other writes.
 */
package com.valmelia.booking.lib.network;

import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingDate;
import com.valmelia.booking.lib.model.BookingExtra;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.model.BookingStop;
import com.valmelia.booking.lib.model.CreditCardType;
import com.valmelia.booking.lib.model.FlightDatesResponse;
import com.valmelia.booking.lib.model.FlightStatus;
import com.valmelia.booking.lib.model.FlightValidation;
import com.valmelia.booking.lib.model.LoyaltyCard;
import com.valmelia.booking.lib.model.Passenger;
import com.valmelia.booking.lib.model.PaymentOption;
import com.valmelia.booking.lib.model.Reference;
import com.valmelia.booking.lib.model.Voucher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** The JSON form of the models, for the server and the database. Null values are left out; dates are ISO 8601. */
public final class JsonMapper {

    /**
     * No instances are made; every member is static.
     */
    private JsonMapper() {
    }

    /**
     * Stops and references become nested objects, and extras become a plain array of their names.
     * The booker, payment option, voucher and loyalty card become objects only when present;
     * otherwise their key is left out. Primitive fields such as asap or price are always written,
     * even when false or zero. The booking's stop, extra and reference lists are iterated, so they
     * must not be null.
     */
    public static JSONObject toJson(Booking booking) {
        JSONArray stops = new JSONArray();
        for (BookingStop stop : booking.getStops()) {
            stops.put(toJson(stop));
        }
        JSONArray extras = new JSONArray();
        for (BookingExtra extra : booking.getBookingExtras()) {
            extras.put(extra.getName());
        }
        JSONArray references = new JSONArray();
        for (Reference reference : booking.getReferences()) {
            references.put(toJson(reference));
        }
        Voucher voucher = booking.getVoucher();
        LoyaltyCard card = booking.getLoyaltyCard();
        PaymentOption option = booking.getPaymentOption();
        Passenger booker = booking.getBooker();
        // The date is formatted in UTC to the second, so milliseconds are lost on a round trip.
        return json("remoteId", booking.getRemoteId(), "accountId", booking.getAccountId(),
                "status", booking.getStatus() == null ? null : booking.getStatus().name(),
                "statusString", booking.getStatusString(), "responseTime", booking.getResponseTime(),
                "asap", booking.isAsap(),
                "date", booking.getBookingDate() == null ? null : dateFormat().format(booking.getBookingDate().toDate()),
                "stops", stops, "directedJob", booking.isDirectedJob(),
                "hoursForDirectedJob", booking.getHoursForDirectedJob(),
                "unknownDestinationJob", booking.isUnknownDestinationJob(), "flightNumber", booking.getFlightNumber(),
                "airportTransfer", booking.isAirportTransfer(), "serviceName", booking.getServiceName(),
                "extras", extras, "notes", booking.getNotes(), "passengerCount", booking.getPassengerCount(),
                "booker", booker == null ? null : json("firstName", booker.getFirstName(),
                        "lastName", booker.getLastName(), "mobile", booker.getMobile(), "email", booker.getEmail()),
                "paymentOption", option == null ? null : json("name", option.getName(), "type", option.getType(),
                        "cardType", option.getCardType() == null ? null : option.getCardType().name(),
                        "preAuthRequired", option.isPreAuthRequired()),
                "reference", booking.getReference() == null ? null : toJson(booking.getReference()),
                "references", references,
                "voucher", voucher == null ? null : json("code", voucher.getCode(),
                        "description", voucher.getDescription(), "amount", voucher.getAmount()),
                "price", booking.getPrice(), "promoCode", booking.getPromoCode(),
                "loyaltyCard", card == null ? null : json("number", card.getNumber(), "balance", card.getBalance()));
    }

    /**
     * Missing keys map to defaults: null for strings, nested objects and remoteId, 0 for numbers,
     * false for booleans, and empty lists for stops, extras and references. An unknown status or
     * card type name throws IllegalArgumentException from valueOf. So does a date that does not
     * match the pattern.
     */
    public static Booking toBooking(JSONObject json) {
        Booking booking = new Booking();
        // has() keeps an absent remoteId null, where optLong alone would give 0, so a booking
        // without an id stays distinct from id 0.
        booking.setRemoteId(json.has("remoteId") ? json.optLong("remoteId") : null);
        booking.setAccountId(json.optInt("accountId"));
        String status = string(json, "status");
        booking.setStatus(status == null ? null : BookingStatus.valueOf(status));
        booking.setStatusString(string(json, "statusString"));
        booking.setResponseTime(json.optDouble("responseTime", 0));
        booking.setAsap(json.optBoolean("asap"));
        String date = string(json, "date");
        if (date != null) {
            try {
                // The text must match the pattern exactly up to the literal Z. A value with
                // milliseconds or with an offset such as +01:00 fails, and the ParseException is
                // rethrown unchecked.
                booking.setBookingDate(new BookingDate(dateFormat().parse(date)));
            } catch (ParseException e) {
                throw new IllegalArgumentException("Not a date: " + date, e);
            }
        }
        // Each stop object is read field by field; absent coordinates and delay read as 0.
        for (JSONObject item : objects(json, "stops")) {
            BookingStop stop = new BookingStop();
            stop.setRemoteId(item.has("remoteId") ? item.optLong("remoteId") : null);
            stop.setAddress(string(item, "address"));
            stop.setAlias(string(item, "alias"));
            stop.setFormattedAddress(string(item, "formattedAddress"));
            stop.setCompleted(item.optBoolean("completed"));
            stop.setFlightNumber(string(item, "flightNumber"));
            stop.setFlightDelay(item.optInt("flightDelay"));
            stop.setLatitude(item.optDouble("latitude", 0));
            stop.setLongitude(item.optDouble("longitude", 0));
            // Stops are appended to the booking's list in array order.
            booking.getStops().add(stop);
        }
        booking.setDirectedJob(json.optBoolean("directedJob"));
        booking.setHoursForDirectedJob(json.optInt("hoursForDirectedJob"));
        booking.setUnknownDestinationJob(json.optBoolean("unknownDestinationJob"));
        booking.setFlightNumber(string(json, "flightNumber"));
        booking.setAirportTransfer(json.optBoolean("airportTransfer"));
        booking.setServiceName(string(json, "serviceName"));
        // Extras come back as names only. optString turns a non-string item into its text.
        JSONArray extras = json.optJSONArray("extras");
        for (int i = 0; extras != null && i < extras.length(); i++) {
            booking.getBookingExtras().add(new BookingExtra(extras.optString(i)));
        }
        booking.setNotes(string(json, "notes"));
        booking.setPassengerCount(json.optInt("passengerCount"));
        JSONObject booker = json.optJSONObject("booker");
        if (booker != null) {
            // The booker is rebuilt only when its object is present; each of its four strings may
            // still be null.
            booking.setBooker(new Passenger(string(booker, "firstName"), string(booker, "lastName"),
                    string(booker, "mobile"), string(booker, "email")));
        }
        JSONObject payment = json.optJSONObject("paymentOption");
        if (payment != null) {
            // A missing cardType keeps the payment option without a card type instead of calling
            // valueOf on null.
            String cardType = string(payment, "cardType");
            booking.setPaymentOption(new PaymentOption(string(payment, "name"), string(payment, "type"),
                    cardType == null ? null : CreditCardType.valueOf(cardType), payment.optBoolean("preAuthRequired")));
        }
        JSONObject reference = json.optJSONObject("reference");
        // The single reference and the references list are separate keys, and both are read with
        // toReference.
        booking.setReference(reference == null ? null : toReference(reference));
        for (JSONObject item : objects(json, "references")) {
            booking.getReferences().add(toReference(item));
        }
        JSONObject voucher = json.optJSONObject("voucher");
        if (voucher != null) {
            booking.setVoucher(new Voucher(string(voucher, "code"), string(voucher, "description"),
                    voucher.optDouble("amount", 0)));
        }
        booking.setPrice(json.optDouble("price", 0));
        booking.setPromoCode(string(json, "promoCode"));
        JSONObject card = json.optJSONObject("loyaltyCard");
        if (card != null) {
            booking.setLoyaltyCard(new LoyaltyCard(string(card, "number"), card.optDouble("balance", 0)));
        }
        return booking;
    }

    /**
     * Name and formatted address are dropped when null; coordinates are always written.
     */
    public static JSONObject toJson(Address address) {
        return json("name", address.getName(), "formattedAddress", address.getFormattedAddress(),
                "latitude", address.getLatitude(), "longitude", address.getLongitude());
    }

    /**
     * Absent coordinates read as 0.
     */
    public static Address toAddress(JSONObject json) {
        return new Address(string(json, "name"), string(json, "formattedAddress"),
                json.optDouble("latitude", 0), json.optDouble("longitude", 0));
    }

    /**
     * Each airport keeps its own dates list, which is null when the airport has no dates array
     * (see strings).
     */
    static FlightDatesResponse toFlightDatesResponse(JSONObject json) {
        List<FlightDatesResponse.Airport> airports = new ArrayList<>();
        for (JSONObject airport : objects(json, "airports")) {
            airports.add(new FlightDatesResponse.Airport(string(airport, "name"), strings(airport.optJSONArray("dates"))));
        }
        return new FlightDatesResponse(airports, string(json, "departureAirportName"));
    }

    /**
     * The warning is optional and becomes null when absent. The flight info is always read from
     * the first object. A missing arrival airport or status stays null, and a missing delay reads
     * as 0.
     */
    static FlightValidationResponse toFlightValidationResponse(JSONObject json) {
        JSONObject first = json.optJSONObject("first");
        JSONObject arrival = first.optJSONObject("arrivalAirport");
        String status = string(first, "flightStatus");
        JSONObject warning = json.optJSONObject("warning");
        return new FlightValidationResponse(warning == null ? null : new FlightValidation.Warning(
                string(warning, "positiveButton"), string(warning, "negativeButton"), string(warning, "warningMessage")),
                new FlightValidation.FlightInfo(arrival == null ? null : toAddress(arrival),
                        status == null ? null : FlightStatus.valueOf(status), first.optInt("flightDelay")));
    }

    /** The array's strings; null for a null array. */
    static List<String> strings(JSONArray array) {
        // A null array maps to null, not to an empty list, so callers can tell an absent key from
        // an empty array.
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString turns each item into text, so a number 5 comes back as "5".
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * Writes the same stop keys that toBooking reads; remoteId is left out when null.
     */
    private static JSONObject toJson(BookingStop stop) {
        return json("remoteId", stop.getRemoteId(), "address", stop.getAddress(), "alias", stop.getAlias(),
                "formattedAddress", stop.getFormattedAddress(), "completed", stop.isCompleted(),
                "flightNumber", stop.getFlightNumber(), "flightDelay", stop.getFlightDelay(),
                "latitude", stop.getLatitude(), "longitude", stop.getLongitude());
    }

    private static JSONObject toJson(Reference reference) {
        // Name and value round-trip as strings; a null one is left out and reads back as null.
        return json("name", reference.getName(), "value", reference.getValue());
    }

    private static Reference toReference(JSONObject json) {
        return new Reference(string(json, "name"), string(json, "value"));
    }

    /** An object of the given key/value pairs, without the null values. */
    private static JSONObject json(Object... pairs) {
        // Arguments alternate key then value, so there must be an even count of them and every key
        // must be a String. With an odd count, pairs[i + 1] throws ArrayIndexOutOfBoundsException.
        // LinkedHashMap keeps the pairs in their given order. Example: json("a", 1, "b", null)
        // yields {"a":1}.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // Skipping a null leaves the key absent, which string() and the opt getters read back
            // as null or their default.
            if (pairs[i + 1] != null) {
                map.put((String) pairs[i], pairs[i + 1]);
            }
        }
        return new JSONObject(map);
    }

    private static String string(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null, so either one gives null
        // rather than the text "null" or an empty string.
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * A missing or non-array key yields an empty list, so callers can loop without a null check.
     * Array items that are not objects come back as null entries.
     */
    private static List<JSONObject> objects(JSONObject json, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    private static SimpleDateFormat dateFormat() {
        // A new instance is made on each call because SimpleDateFormat holds mutable state and is
        // not thread-safe. The pattern ends in a literal Z, and the UTC zone makes that Z
        // accurate. A time of 14:30:05 UTC is written as ...T14:30:05Z, whatever the device's
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
