/*
 * Guice bindings for the app. The application context, its default shared preferences and the
 * settings singleton are bound as fixed instances, and a provider method supplies the accepted
 * card types.
 */
package com.valmelia.booking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.valmelia.booking.lib.model.CreditCardType;
import com.valmelia.booking.lib.services.AcceptedCreditCardTypes;
import com.valmelia.booking.resources.AppSettings;

import java.util.List;

public class BookingModule extends AbstractModule {

    private final Context context;

    public BookingModule(Context context) {
        this.context = context;
    }

    @Override
    protected void configure() {
        bind(Context.class).toInstance(context);
        bind(SharedPreferences.class).toInstance(PreferenceManager.getDefaultSharedPreferences(context));
        bind(AppSettings.class).toInstance(AppSettings.getInstance());
    }

    @Provides
    List<CreditCardType> provideAcceptedCreditCardTypes() {
        // Has no scope annotation, so Guice calls this for each injection of List<CreditCardType>,
        // for example when it builds a CreditCardPolicy.
        return AcceptedCreditCardTypes.INSTANCE.get();
    }
}
