/*
 * Parses numeric text from API answers and formats it as a short price.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers from the API's texts.
 */
public class NumberUtil {

    /** The number the text holds, 0 when it holds none. */
    public static double toDouble(String text) {
        try {
            // A null text throws at trim and, like text that won't parse, gives 0.
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** A price with at most two decimals and no trailing zeros: "14.90" gives "14.9". */
    public static String formatPrice(String text) {
        // toPlainString keeps whole prices plain: "10" becomes 10.00, which strips to 1E+1 and
        // prints as "10".
        return BigDecimal.valueOf(toDouble(text)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
