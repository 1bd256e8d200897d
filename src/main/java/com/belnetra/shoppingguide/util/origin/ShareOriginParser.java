/*
 * Reads an origin code as a whole number.
 */
package com.belnetra.shoppingguide.util.origin;

import com.dtk.lib_base.utinity.NumberUtil;

/**
 * The origin code of a shared goods, sent with its share request.
 */
public class ShareOriginParser {

    /** The whole number the origin text holds, 0 when it holds none. */
    public static int parse(String origin) {
        // The cast drops any fraction toward zero, so a value of 12.9 gives 12.
        return (int) NumberUtil.toDouble(origin);
    }
}
