/*
 * Two wheels side by side, days taking two thirds of the width and times in 15-minute steps one
 * third, pick a date and time between a start and an end calendar. The three calendars have to be
 * set before refresh() builds the wheels from them. Each wheel change is combined back into one
 * Date and emitted through selectedDateObservable().
 */
package com.valmelia.booking.lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valmelia.booking.lib.ui.adapters.ListWheelAdapter;
import com.valmelia.booking.resources.PrimaryResourceIds;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subjects.PublishSubject;

/** refresh() shows the selected calendar without emitting it; a pick outside the range moves to its nearer end. */
public class DateTimeWheelView extends LinearLayout {

    /**
     * Gives 24 * 60 / 15 = 96 time rows, from 00:00 to 23:45.
     */
    private static final int STEP_MINUTES = 15;

    private final WheelView dayWheel;
    private final WheelView timeWheel;
    private final PublishSubject<Date> selectedDates = PublishSubject.create();
    private Calendar startCalendar;
    private Calendar selectedCalendar;
    private Calendar endCalendar;
    /**
     * True only while refresh() sets the wheels, so the changes it makes are not taken for user
     * picks.
     */
    private boolean refreshing;

    public DateTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayWheel = new WheelView(context, null);
        addView(dayWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        timeWheel = new WheelView(context, null);
        addView(timeWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dayWheel.getCurrentItemObservable().subscribe(index -> onPicked());
        timeWheel.getCurrentItemObservable().subscribe(index -> onPicked());
    }

    public void setStartCalendar(Calendar startCalendar) {
        this.startCalendar = startCalendar;
    }

    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
    }

    public void setEndCalendar(Calendar endCalendar) {
        this.endCalendar = endCalendar;
    }

    public void refresh() {
        DateFormat dayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        dayFormat.setTimeZone(startCalendar.getTimeZone());
        List<String> days = new ArrayList<>();
        // One row per calendar day from the start's midnight through the day holding the end; a
        // start on the 3rd and an end on the 5th give 3 rows.
        for (Calendar day = startOfDay(startCalendar); !day.after(endCalendar); day.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(dayFormat.format(day.getTime()));
        }
        // Index i is minute i * 15 of the day; i = 58 gives 870 minutes, shown as 14:30.
        String[] times = new String[24 * 60 / STEP_MINUTES];
        for (int i = 0; i < times.length; i++) {
            times[i] = String.format(Locale.US, "%02d:%02d", i * STEP_MINUTES / 60, i * STEP_MINUTES % 60);
        }
        refreshing = true;
        dayWheel.setViewAdapter(new ListWheelAdapter(getContext(), days.toArray(new String[0]),
                PrimaryResourceIds.wheelItem));
        timeWheel.setViewAdapter(new ListWheelAdapter(getContext(), times, PrimaryResourceIds.wheelItem));
        // Rounding to the nearest whole day keeps the index right when a day in between is 23 or
        // 25 hours long; a result below 0 or beyond the last day is clamped onto the list.
        long dayIndex = Math.round((startOfDay(selectedCalendar).getTimeInMillis()
                - startOfDay(startCalendar).getTimeInMillis()) / (24.0 * 60 * 60 * 1000));
        dayWheel.setCurrentItem((int) Math.max(0, Math.min(days.size() - 1, dayIndex)));
        // Integer division rounds the time down to its 15-minute step: 14:37 gives (840 + 37) / 15
        // = 58, the 14:30 row.
        timeWheel.setCurrentItem((selectedCalendar.get(Calendar.HOUR_OF_DAY) * 60
                + selectedCalendar.get(Calendar.MINUTE)) / STEP_MINUTES);
        refreshing = false;
    }

    public Observable<Date> selectedDateObservable() {
        return selectedDates;
    }

    private void onPicked() {
        if (refreshing) {
            return;
        }
        // Counts from the start day's midnight: day index 2 and time index 58 give two days after
        // the start plus 870 minutes, 14:30.
        Calendar picked = startOfDay(startCalendar);
        picked.add(Calendar.DAY_OF_MONTH, dayWheel.getCurrentItem());
        picked.add(Calendar.MINUTE, timeWheel.getCurrentItem() * STEP_MINUTES);
        // A time before the start, such as 00:00 on the start day, becomes the start calendar
        // itself, and one past the end becomes the end calendar; the wheels are not moved to
        // match.
        if (picked.before(startCalendar)) {
            picked = startCalendar;
        } else if (picked.after(endCalendar)) {
            picked = endCalendar;
        }
        selectedDates.onNext(picked.getTime());
    }

    /**
     * Works on a clone, so the calendar passed in keeps its time of day.
     */
    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
