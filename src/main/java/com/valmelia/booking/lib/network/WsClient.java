/*
 * Wraps each server endpoint as a cold RxJava Observable. call() defers request() until
 * subscription, then passes the body text to a Parser, which mostly hands it to JsonMapper.
 * request() connects to the configured server URL plus the path and sends an optional UTF-8 JSON
 * body. It turns any status of 400 or more into a CommunicationException built by error(). Each
 * subscription makes a new request on the subscribing thread, so callers pick the thread with
 * subscribeOn.
 */
package com.valmelia.booking.lib.network;

import com.valmelia.booking.lib.exception.CommunicationException;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.FlightDatesResponse;
import com.valmelia.booking.resources.AppSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/** The server's calls, run when subscribed to; a failure arrives as a CommunicationException. */
public class WsClient {

    /** History pages hold this many bookings; a shorter page is the last one. */
    public static final int PAGE_SIZE = 5;

    public Observable<FlightDatesResponse> getFlightDates(String flightNumber, String airport) {
        // encode() escapes each query value; a null flight number or airport is sent as an empty
        // value.
        return call("GET", "flights/dates?number=" + encode(flightNumber) + "&airport=" + encode(airport), null,
                body -> JsonMapper.toFlightDatesResponse(new JSONObject(body)));
    }

    public Observable<FlightValidationResponse> validateFlightDetails(String formattedDate, String flightNumber,
                                                                      String airportName) {
        return call("GET", "flights/validation?number=" + encode(flightNumber) + "&date=" + encode(formattedDate)
                        + "&airport=" + encode(airportName), null,
                body -> JsonMapper.toFlightValidationResponse(new JSONObject(body)));
    }

    public Observable<List<Booking>> getCurrentBookings(int accountId) {
        return call("GET", "accounts/" + accountId + "/bookings", null, WsClient::toBookings);
    }

    /** One page (from 0) of the account's past bookings. */
    public Observable<List<Booking>> getHistoryBookings(int accountId, int page) {
        // Each page asks for PAGE_SIZE items; callers compare the returned count with PAGE_SIZE to
        // find the last page.
        return call("GET", "accounts/" + accountId + "/bookings?history=true&page=" + page + "&size=" + PAGE_SIZE,
                null, WsClient::toBookings);
    }

    public Observable<Booking> getBookingStatus(long remoteId) {
        return call("GET", "bookings/" + remoteId, null, body -> JsonMapper.toBooking(new JSONObject(body)));
    }

    /** Sends the booking for its account; the server's copy comes back (a new booking with its remote id). */
    public Observable<Booking> saveBooking(Booking booking) {
        return call("POST", "bookings", JsonMapper.toJson(booking), body -> JsonMapper.toBooking(new JSONObject(body)));
    }

    /** Sends the push token the device got for the account. */
    public Observable<Void> updatePushToken(int accountId, String token) {
        // The body is {"token": token}. The parser ignores the answer and emits null.
        return call("POST", "accounts/" + accountId + "/token", new JSONObject(Collections.singletonMap("token", token)),
                body -> null);
    }

    private interface Parser<T> {
        /**
         * The parser may throw JSONException, which fromCallable passes to onError like any other
         * exception.
         */
        T parse(String body) throws JSONException;
    }

    private static <T> Observable<T> call(String method, String path, JSONObject body, Parser<T> parser) {
        // fromCallable runs nothing until subscribe, and it runs again for every subscriber. An
        // exception from request or from the parser ends the stream with onError.
        return Observable.fromCallable(() -> parser.parse(request(method, path, body)));
    }

    private static String request(String method, String path, JSONObject body) throws CommunicationException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppSettings.getInstance().getServerUrl() + path).openConnection();
            connection.setRequestMethod(method);
            // Connecting and reading each wait at most 15 seconds; a timeout is an IOException and
            // becomes a CommunicationException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Output is enabled only for calls with a body, so GET requests send none.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, since getInputStream
            // throws for them.
            if (code >= 400) {
                throw error(code, read(connection.getErrorStream()));
            }
            return read(connection.getInputStream());
        } catch (IOException e) {
            throw new CommunicationException(e);
        } finally {
            // disconnect runs on success and on failure, after the body has been read fully.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The server's error answer is JSON {type, codes, message}. */
    private static CommunicationException error(int code, String body) {
        // An empty or non-JSON body falls back to an empty object. A bare 503 then gives the
        // message "HTTP 503", null codes and a null type.
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        return new CommunicationException(json.optString("message", "HTTP " + code), code,
                JsonMapper.strings(json.optJSONArray("codes")), json.optString("type", null));
    }

    private static List<Booking> toBookings(String body) throws JSONException {
        // The body must be a JSON array whose items are all objects; getJSONObject throws
        // JSONException otherwise.
        JSONArray array = new JSONArray(body);
        List<Booking> bookings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            bookings.add(JsonMapper.toBooking(array.getJSONObject(i)));
        }
        return bookings;
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can be null when the server sent no body; returning an empty string lets
        // error() fall back to its defaults.
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until end of stream, then decodes the whole body at once. This
            // keeps multi-byte UTF-8 characters intact even when a chunk boundary splits them.
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String encode(String value) {
        try {
            // URLEncoder form-encodes, so a space becomes + and & becomes %26: "AB 12" is sent as
            // "AB+12". UTF-8 is always available in Java, so the catch exists only to satisfy the
            // checked exception.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
