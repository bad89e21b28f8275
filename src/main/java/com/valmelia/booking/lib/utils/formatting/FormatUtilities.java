package com.valmelia.booking.lib.utils.formatting;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.valmelia.booking.R;
import com.valmelia.booking.lib.model.Booking;
import com.valmelia.booking.lib.model.BookingStatus;
import com.valmelia.booking.resources.AppSettings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts shown to the user and sent to the server. Dates are in the app time zone; parseDate reads what formatDate
 * and formatDateTime(date, false, true) write.
 */
public class FormatUtilities {

    private static final String DATE_PATTERN = "dd MMM yyyy HH:mm";

    /** A null date gives "". */
    public String formatDate(Date date) {
        return date == null ? "" : dateFormat(DATE_PATTERN).format(date);
    }

    public String formatDateTime(Date date, boolean withSeconds, boolean withYear) {
        return dateFormat("dd MMM" + (withYear ? " yyyy" : "") + " HH:mm" + (withSeconds ? ":ss" : ""))
                .format(date);
    }

    /** @throws IllegalArgumentException when the text is not as formatDate writes it */
    public Date parseDate(String text) {
        try {
            return dateFormat(DATE_PATTERN).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text, e);
        }
    }

    /** A null status gives "". */
    public String formatBookingStatus(BookingStatus status) {
        return status == null ? ""
                : FormatUtilitiesFactory.getContext().getResources().getStringArray(R.array.booking_statuses)[status.ordinal()];
    }

    /** The status name and the booking date, e.g. "Accepted, 01 Mar 2024 10:30". */
    public String formatBookingSummary(Booking booking) {
        Date date = booking.getBookingDate() == null ? null : booking.getBookingDate().toDate();
        return formatString(R.string.booking_summary, formatBookingStatus(booking.getStatus()), formatDate(date));
    }

    public String formatHours(int hours) {
        return formatString(R.string.hours_format, hours);
    }

    public static String formatString(@StringRes int id, Object... args) {
        return FormatUtilitiesFactory.getContext().getString(id, args);
    }

    public static String getQuantityStringResource(@PluralsRes int id, int quantity, Object... args) {
        return FormatUtilitiesFactory.getContext().getResources().getQuantityString(id, quantity, args);
    }

    public static String getStringResource(@StringRes int id) {
        return FormatUtilitiesFactory.getContext().getString(id);
    }

    private static DateFormat dateFormat(String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(AppSettings.getInstance().getTimeZone());
        return format;
    }
}
