package com.valmelia.booking.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valmelia.booking.TestServer;
import com.valmelia.booking.lib.exception.CommunicationException;

import org.junit.Test;

import java.util.Collections;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * WsClient against the server replacement: its error answers and an unreachable server.
 */
public class WsClientTest {

    private final WsClient client = new WsClient();

    @Test
    public void failuresBecomeCommunicationExceptions() throws Exception {
        TestServer server = TestServer.start();
        try {
            CommunicationException unknown = error(client.getFlightDates("ZZ999", "London Heathrow"));
            assertEquals(404, unknown.getCode());
            assertEquals(Collections.singletonList("UNKNOWN_FLIGHT"), unknown.getCodes());
            assertEquals("NOT_FOUND", unknown.getOriginalType());
            assertFalse(unknown.isNetworkError());

            CommunicationException invalid = error(client.validateFlightDetails("14 Jun 2030 09:40", "?", null));
            assertEquals(400, invalid.getCode());
            assertEquals(Collections.singletonList("INVALID_FLIGHT_NUMBER"), invalid.getCodes());

            assertEquals("PROBLEM_WITH_FLIGHT_CHECKER", error(client.getFlightDates("LH917", null)).getOriginalType());
        } finally {
            server.stop();
        }
        CommunicationException network = error(client.getCurrentBookings(1));
        assertTrue(network.isNetworkError());
        assertEquals(0, network.getCode());
    }

    private static CommunicationException error(Observable<?> call) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        subscriber.assertNoValues();
        return (CommunicationException) subscriber.getOnErrorEvents().get(0);
    }
}
