/*
 * Removes an account's recent addresses by handing the account id to BookingDatabase.
 */
package com.valmelia.booking.lib.services;

import com.google.inject.Inject;
import com.valmelia.booking.lib.store.database.BookingDatabase;

public class SpecialAddressProvider {

    private final BookingDatabase database;

    @Inject
    public SpecialAddressProvider(BookingDatabase database) {
        this.database = database;
    }

    public void deleteRecentAddresses(int accountId) {
        database.deleteRecentAddresses(accountId);
    }
}
