/*
 * Converts amounts between dollars and cents as BigDecimal. Multiplying keeps full precision,
 * while dividing rounds half-up to two decimals.
 */
package com.calnenia.postflopplus.util;

import java.math.BigDecimal;

public class ValvirexConverter {

    public static BigDecimal convertDollarsToCents(BigDecimal dollars) {
        BigDecimal cents = dollars.multiply(new BigDecimal(100));
        return cents;
    }

    public static BigDecimal convertCentsToDollars(BigDecimal cents) {
        // The result always has scale 2: 12345 cents gives 123.45, 100 gives 1.00, and 0.5 gives
        // 0.01 through half-up rounding.
        BigDecimal dollars = cents.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        return dollars;
    }

    public static BigDecimal convertCentsToDollars(long cents) {
        BigDecimal dollars = new BigDecimal(cents).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        return dollars;
    }

}
