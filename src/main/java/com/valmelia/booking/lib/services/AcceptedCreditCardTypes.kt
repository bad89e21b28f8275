/*
 * Supplies a fixed list of three accepted card types: AMEX, Mastercard and Visa Delta.
 */
package com.valmelia.booking.lib.services

import com.valmelia.booking.lib.model.CreditCardType
import javax.inject.Provider

internal object AcceptedCreditCardTypes : Provider<List<CreditCardType?>> {

    override fun get(): List<CreditCardType> {
        return listOf(
            CreditCardType.AMEX,
            CreditCardType.MASTERCARD,
            CreditCardType.VISA_DELTA
        )
    }
}
