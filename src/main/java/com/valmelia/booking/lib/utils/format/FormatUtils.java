package com.valmelia.booking.lib.utils.format;

import com.valmelia.booking.lib.model.Voucher;

import java.util.Locale;

public final class FormatUtils {

    private FormatUtils() {
    }

    /** The voucher's code, followed by its amount when it has one, e.g. "SPRING (5.00)". */
    public static String formatVoucher(Voucher voucher) {
        return voucher.getAmount() == 0 ? voucher.getCode()
                : String.format(Locale.US, "%s (%.2f)", voucher.getCode(), voucher.getAmount());
    }
}
