/*
 * Checks CreditCardPolicy, taken from the app's injector, against three payment options: a Maestro
 * card is rejected, an Amex card is accepted, and a cash option with a null card type is accepted,
 * so having no card type does not make an option invalid.
 */
package com.valmelia.booking.lib.decorators.booking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valmelia.booking.BookingApplication;
import com.valmelia.booking.lib.model.CreditCardType;
import com.valmelia.booking.lib.model.PaymentOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditCardPolicyTest {

    @Test
    public void cardTypeOutsideTheAcceptedSetIsInvalid() {
        CreditCardPolicy policy = BookingApplication.getInjector().getInstance(CreditCardPolicy.class);

        assertFalse(policy.isValid(new PaymentOption("Maestro", "card", CreditCardType.MAESTRO, false)));
        assertTrue(policy.isValid(new PaymentOption("Amex", "card", CreditCardType.AMEX, false)));
        assertTrue(policy.isValid(new PaymentOption("Cash", "cash", null, false)));
    }
}
