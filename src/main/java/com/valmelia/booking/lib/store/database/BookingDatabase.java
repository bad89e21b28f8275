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

/**
 * The bookings and recent addresses of each account, stored as JSON text (JsonMapper) per row.
 */
@Singleton
public class BookingDatabase extends SQLiteOpenHelper {

    private static final String BOOKINGS = "bookings";
    private static final String RECENT_ADDRESSES = "recent_addresses";

    @Inject
    public BookingDatabase(Context context) {
        super(context, "bookings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + BOOKINGS + " (remote_id INTEGER PRIMARY KEY, account_id INTEGER NOT NULL,"
                + " active INTEGER NOT NULL, date INTEGER NOT NULL, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + RECENT_ADDRESSES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " account_id INTEGER NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the bookings under the account, replacing those with the same remote id. The active
     * flag follows BookingStatus.isActive.
     */
    public void saveBookings(int accountId, List<Booking> bookings) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Booking booking : bookings) {
                ContentValues values = new ContentValues();
                values.put("remote_id", booking.getRemoteId());
                values.put("account_id", accountId);
                values.put("active", BookingStatus.isActive(booking.getStatus()) ? 1 : 0);
                values.put("date", booking.getBookingDate() == null ? 0 : booking.getBookingDate().toDate().getTime());
                values.put("json", JsonMapper.toJson(booking).toString());
                db.insertWithOnConflict(BOOKINGS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The account's active (current) bookings, soonest first, or its inactive (recent) ones, latest first.
     */
    public List<Booking> getBookings(int accountId, boolean active) {
        List<Booking> bookings = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(BOOKINGS, new String[]{"json"}, "account_id = ? AND active = ?",
                args(accountId, active ? 1 : 0), null, null, active ? "date ASC" : "date DESC")) {
            while (cursor.moveToNext()) {
                bookings.add(JsonMapper.toBooking(json(cursor.getString(0))));
            }
        }
        return bookings;
    }

    /**
     * The booking with this remote id, or null.
     */
    public Booking getBooking(long remoteId) {
        try (Cursor cursor = getReadableDatabase().query(BOOKINGS, new String[]{"json"}, "remote_id = ?",
                args(remoteId), null, null, null)) {
            return cursor.moveToFirst() ? JsonMapper.toBooking(json(cursor.getString(0))) : null;
        }
    }

    /**
     * Deletes the account's bookings and recent addresses.
     */
    public void deleteAll(int accountId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            deleteBookings(accountId);
            deleteRecentAddresses(accountId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteBookings(int accountId) {
        getWritableDatabase().delete(BOOKINGS, "account_id = ?", args(accountId));
    }

    public void addRecentAddress(int accountId, Address address) {
        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("json", JsonMapper.toJson(address).toString());
        getWritableDatabase().insert(RECENT_ADDRESSES, null, values);
    }

    public List<Address> getRecentAddresses(int accountId) {
        List<Address> addresses = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(RECENT_ADDRESSES, new String[]{"json"}, "account_id = ?",
                args(accountId), null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                addresses.add(JsonMapper.toAddress(json(cursor.getString(0))));
            }
        }
        return addresses;
    }

    public void deleteRecentAddresses(int accountId) {
        getWritableDatabase().delete(RECENT_ADDRESSES, "account_id = ?", args(accountId));
    }

    private static String[] args(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException("Stored JSON unreadable", e);
        }
    }
}
