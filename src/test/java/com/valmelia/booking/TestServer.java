package com.valmelia.booking;

import com.valmelia.booking.resources.AppSettings;

import java.io.IOException;

import stubs.server.BookingServer;

/**
 * The booking server replacement on a free local port, with AppSettings' server URL pointing at it.
 * After stop() calls to that URL fail as network errors.
 */
public class TestServer {

    private final BookingServer server;

    private TestServer() throws IOException {
        server = BookingServer.start(0);
        AppSettings.getInstance().setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
    }

    public static TestServer start() throws IOException {
        return new TestServer();
    }

    public void stop() {
        server.stop();
    }
}
