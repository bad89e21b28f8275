/*
 * Keeps the running application object and one Guice injector in static fields, both set in
 * onCreate; until onCreate has run, getInstance and getInjector return null.
 */
package com.valmelia.booking;

import android.app.Application;

import com.google.inject.Guice;
import com.google.inject.Injector;

public class BookingApplication extends Application {

    private static BookingApplication instance;
    private static Injector injector;

    public static BookingApplication getInstance() {
        return instance;
    }

    public static Injector getInjector() {
        return injector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        injector = Guice.createInjector(new BookingModule(this));
    }
}
