// Stands in for the booking server that WsClient speaks HTTP + JSON to. Every answer is computed from the
// data file (/server-data.json on the class path: flights, accounts and their bookings) and the request;
// push tokens sent for an account are kept under it.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BookingServer {

    private static final Set<String> ACTIVE = Set.of("ACCEPTED", "ADVANCED", "AMENDED", "DELAYED");

    private final HttpServer server;
    private final JSONObject data;
    private final List<JSONObject> bookings = new ArrayList<>();
    private final Map<Integer, String> pushTokens = new HashMap<>();
    private long nextId;

    private BookingServer(int port) throws IOException, JSONException {
        try (InputStream in = BookingServer.class.getResourceAsStream("/server-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (JSONObject booking : list(data, "bookings")) {
            bookings.add(booking);
            nextId = Math.max(nextId, booking.getLong("remoteId") + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** @param port 0 for a free port */
    public static BookingServer start(int port) throws IOException {
        try {
            return new BookingServer(port);
        } catch (JSONException e) {
            throw new IOException("Bad server-data.json", e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = answer(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), exchange.getRequestBody().readAllBytes());
        } catch (Failure f) {
            status = f.status;
            answer = f.json;
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = error("BAD_REQUEST", "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object answer(String method, String path, Map<String, String> query, byte[] body)
            throws JSONException {
        String[] parts = path.substring(1).split("/");
        boolean get = method.equals("GET");
        if (get && path.equals("/flights/dates")) {
            return flightDates(query.get("number"), query.get("airport"));
        }
        if (get && path.equals("/flights/validation")) {
            return validation(query.get("number"), query.get("airport"));
        }
        if (get && parts.length == 3 && parts[0].equals("accounts") && parts[2].equals("bookings")) {
            return bookings(Integer.parseInt(parts[1]), query);
        }
        if (get && parts.length == 2 && parts[0].equals("bookings")) {
            return find(Long.parseLong(parts[1]));
        }
        if (method.equals("POST") && path.equals("/bookings")) {
            return save(new JSONObject(new String(body, StandardCharsets.UTF_8)));
        }
        if (method.equals("POST") && parts.length == 3 && parts[0].equals("accounts") && parts[2].equals("token")) {
            return pushToken(Integer.parseInt(parts[1]), new JSONObject(new String(body, StandardCharsets.UTF_8)));
        }
        throw new Failure(404, "NOT_FOUND", "UNKNOWN_CALL", "Unknown call " + method + " " + path);
    }

    /** The landing times at the airport asked for when the flight lands there, else at the flight's airport. */
    private JSONObject flightDates(String number, String airport) throws JSONException {
        JSONObject flight = flight(number);
        JSONObject landings = flight.getJSONObject("landings");
        String name = airport != null && landings.has(airport) ? airport : flight.getJSONObject("airport").getString("name");
        return new JSONObject().put("departureAirportName", flight.getString("departure")).put("airports",
                new JSONArray().put(new JSONObject().put("name", name).put("dates", landings.optJSONArray(name))));
    }

    /** The flight's data, with a warning when the airport asked for is not the one it lands at. */
    private JSONObject validation(String number, String airport) throws JSONException {
        JSONObject flight = flight(number);
        JSONObject arrival = flight.getJSONObject("airport");
        JSONObject answer = new JSONObject().put("first", new JSONObject().put("arrivalAirport", arrival)
                .put("flightStatus", flight.getString("status")).put("flightDelay", flight.optInt("delay")));
        String arrivalName = arrival.getString("name");
        if (airport != null && !airport.isEmpty() && !airport.equalsIgnoreCase(arrivalName)) {
            answer.put("warning", new JSONObject().put("positiveButton", "Pick up at " + arrivalName)
                    .put("negativeButton", "Keep " + airport).put("warningMessage",
                            "Flight " + flight.getString("number") + " lands at " + arrivalName + ", not at " + airport + "."));
        }
        return answer;
    }

    private JSONObject flight(String number) throws JSONException {
        String wanted = number == null ? "" : number.trim().toUpperCase(Locale.ROOT);
        if (!wanted.matches("[A-Z0-9]{2}[0-9]{1,4}")) {
            throw new Failure(400, "BAD_REQUEST", "INVALID_FLIGHT_NUMBER", "Not a flight number: " + number);
        }
        for (JSONObject flight : list(data, "flights")) {
            if (flight.getString("number").equals(wanted)) {
                if (!flight.optBoolean("checked", true)) {
                    throw new Failure(503, "PROBLEM_WITH_FLIGHT_CHECKER", "FLIGHT_CHECKER_UNAVAILABLE",
                            "Flight " + wanted + " cannot be checked now");
                }
                return flight;
            }
        }
        throw new Failure(404, "NOT_FOUND", "UNKNOWN_FLIGHT", "Unknown flight " + wanted);
    }

    /** The account's current (active) bookings, or with history=true a page (page, size) of the others. */
    private JSONArray bookings(int accountId, Map<String, String> query) throws JSONException {
        checkAccount(accountId);
        boolean history = "true".equals(query.get("history"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject booking : bookings) {
            if (booking.getInt("accountId") == accountId && ACTIVE.contains(booking.optString("status")) != history) {
                list.add(booking);
            }
        }
        if (history) {
            int size = Integer.parseInt(query.getOrDefault("size", "5"));
            int from = Math.min(list.size(), Integer.parseInt(query.getOrDefault("page", "0")) * size);
            list = list.subList(from, Math.min(list.size(), from + size));
        }
        return new JSONArray(list);
    }

    /** A new booking gets the next remote id and the status ACCEPTED; a known one replaces the stored one. */
    private JSONObject save(JSONObject booking) throws JSONException {
        checkAccount(booking.optInt("accountId"));
        if (booking.has("remoteId")) {
            bookings.remove(find(booking.getLong("remoteId")));
        } else {
            booking.put("remoteId", nextId++);
        }
        if (!booking.has("status")) {
            booking.put("status", "ACCEPTED");
        }
        bookings.add(booking);
        return booking;
    }

    /** Stores the account's push token. */
    private JSONObject pushToken(int accountId, JSONObject request) throws JSONException {
        checkAccount(accountId);
        pushTokens.put(accountId, request.getString("token"));
        return new JSONObject().put("accountId", accountId);
    }

    private JSONObject find(long remoteId) throws JSONException {
        for (JSONObject booking : bookings) {
            if (booking.getLong("remoteId") == remoteId) {
                return booking;
            }
        }
        throw new Failure(404, "NOT_FOUND", "UNKNOWN_BOOKING", "Unknown booking " + remoteId);
    }

    private void checkAccount(int accountId) throws JSONException {
        for (JSONObject account : list(data, "accounts")) {
            if (account.getInt("id") == accountId) {
                return;
            }
        }
        throw new Failure(404, "NOT_FOUND", "UNKNOWN_ACCOUNT", "Unknown account " + accountId);
    }

    private static List<JSONObject> list(JSONObject json, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = json.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JSONObject error(String type, String code, String message) {
        return new JSONObject(Map.of("type", type, "codes", List.of(code), "message", message));
    }

    /** An error answer: HTTP status and JSON {type, codes, message}. */
    private static class Failure extends RuntimeException {

        private final int status;
        private final JSONObject json;

        Failure(int status, String type, String code, String message) {
            this.status = status;
            this.json = error(type, code, message);
        }
    }
}
