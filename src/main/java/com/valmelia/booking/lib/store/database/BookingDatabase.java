/*
 * Stores each account's bookings and recent addresses in SQLite, one row per object, with the
 * object's JSON from JsonMapper in the json column and a few plain columns used only to filter and
 * sort. Writes go straight through getWritableDatabase, and every read goes through the private
 * rows helper, which returns parsed JSON that the public getters turn back into model objects.
 * Bookings are keyed by remote id, so saving one again overwrites it. Addresses get a growing row
 * id, so their order is their insertion order.
 */
package com.valmelia.booking.lib.store.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.valmelia.booking.lib.model.Address;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.lib.network.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The bookings and recent addresses of each account, stored as JSON text (JsonMapper) per row. */
@Singleton
public class BookingDatabase extends SQLiteOpenHelper {

    @Inject
    public BookingDatabase(Context context) {
        // The database file is bookings.db at schema version 1, and a null cursor factory means
        // default cursors.
        super(context, "bookings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // remote_id is the primary key, which is what lets CONFLICT_REPLACE in saveBookings
        // overwrite a booking. The active and date columns copy values out of the JSON so that
        // getBookings can filter and order in SQL.
        db.execSQL("CREATE TABLE bookings (remote_id INTEGER PRIMARY KEY, account_id INTEGER NOT NULL,"
                + " active INTEGER NOT NULL, date INTEGER NOT NULL, json TEXT NOT NULL)");
        // AUTOINCREMENT ids only grow, so ordering by _id DESC in getRecentAddresses lists the
        // newest address first.
        db.execSQL("CREATE TABLE recent_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " account_id INTEGER NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the bookings under the account, replacing those with the same remote id. */
    public void saveBookings(int accountId, List<Booking> bookings) {
        SQLiteDatabase db = getWritableDatabase();
        // The whole list is written in one transaction. If any insert throws before
        // setTransactionSuccessful, endTransaction rolls back every row of this call.
        db.beginTransaction();
        try {
            for (Booking booking : bookings) {
                ContentValues values = new ContentValues();
                values.put("remote_id", booking.getRemoteId());
                values.put("account_id", accountId);
                // The flag is fixed at save time from the status. A booking moves between the
                // current and recent lists only when it is saved again.
                values.put("active", BookingStatus.isActive(booking.getStatus()) ? 1 : 0);
                // The date is stored as epoch milliseconds, and a missing date stores 0. Such a
                // booking comes first among active bookings (ASC) and last among recent ones
                // (DESC).
                values.put("date", booking.getBookingDate() == null ? 0 : booking.getBookingDate().toDate().getTime());
                values.put("json", JsonMapper.toJson(booking).toString());
                // A conflict replaces the whole row, account_id included. Saving a remote id that
                // is already stored under another account moves the booking to this account.
                db.insertWithOnConflict("bookings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The account's active (current) bookings, soonest first, or its inactive (recent) ones, latest first. */
    public List<Booking> getBookings(int accountId, boolean active) {
        List<Booking> bookings = new ArrayList<>();
        // For example, account 7 with active true queries account_id = '7' AND active = '1',
        // ordered by date ASC.
        for (JSONObject json : rows("bookings", "account_id = ? AND active = ?", active ? "date ASC" : "date DESC",
                accountId, active ? 1 : 0)) {
            bookings.add(JsonMapper.toBooking(json));
        }
        return bookings;
    }

    /** The booking with this remote id, or null. */
    public Booking getBooking(long remoteId) {
        // The lookup ignores the account. Because remote_id is the primary key, at most one row
        // matches.
        List<JSONObject> rows = rows("bookings", "remote_id = ?", null, remoteId);
        return rows.isEmpty() ? null : JsonMapper.toBooking(rows.get(0));
    }

    public void deleteAll(int accountId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Both deletes call getWritableDatabase again. SQLiteOpenHelper hands back the same
            // open database, so they run inside this transaction and either both tables are
            // cleared or neither is.
            deleteBookings(accountId);
            deleteRecentAddresses(accountId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteBookings(int accountId) {
        getWritableDatabase().delete("bookings", "account_id = ?", args(accountId));
    }

    public void addRecentAddress(int accountId, Address address) {
        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("json", JsonMapper.toJson(address).toString());
        // A plain insert with no duplicate check. The same address added twice is listed twice.
        getWritableDatabase().insert("recent_addresses", null, values);
    }

    public List<Address> getRecentAddresses(int accountId) {
        List<Address> addresses = new ArrayList<>();
        for (JSONObject json : rows("recent_addresses", "account_id = ?", "_id DESC", accountId)) {
            addresses.add(JsonMapper.toAddress(json));
        }
        return addresses;
    }

    public void deleteRecentAddresses(int accountId) {
        getWritableDatabase().delete("recent_addresses", "account_id = ?", args(accountId));
    }

    /**
     * Only the json column is read, and the values are bound as string selection arguments. A row
     * whose JSON does not parse makes the whole read fail with IllegalStateException instead of
     * being skipped. The cursor is closed by try-with-resources.
     */
    private List<JSONObject> rows(String table, String selection, String orderBy, Object... values) {
        List<JSONObject> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"json"}, selection, args(values), null,
                null, orderBy)) {
            while (cursor.moveToNext()) {
                rows.add(new JSONObject(cursor.getString(0)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Stored JSON unreadable", e);
        }
        return rows;
    }

    private static String[] args(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf turns each value into its SQL argument, for example 7 into "7" and a
            // null into "null".
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }
}
