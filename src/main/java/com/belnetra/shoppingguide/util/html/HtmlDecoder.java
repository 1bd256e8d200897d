/*
 * Finds each reference with one pattern and looks up the six named ones in a table. Numeric ones
 * are parsed as decimal or hex code points. Whatever can't be decoded is copied back unchanged.
 */
package com.belnetra.shoppingguide.util.html;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns HTML character references back into characters: the common named ones and decimal and
 * hex numbers. Others stay as they are.
 */
public class HtmlDecoder {
    /**
     * The digit limits of 7 decimal and 6 hex digits keep parseInt within int range. Names are
     * case-sensitive, so "&AMP;" stays as it is.
     */
    private static final Pattern ENTITY = Pattern.compile("&(#\\d{1,7}|#[xX][0-9a-fA-F]{1,6}|[a-zA-Z]+);");
    private static final Map<String, String> NAMED = new HashMap<>();

    static {
        NAMED.put("amp", "&");
        NAMED.put("lt", "<");
        NAMED.put("gt", ">");
        NAMED.put("quot", "\"");
        NAMED.put("apos", "'");
        NAMED.put("nbsp", "\u00A0");
    }

    public static String decode(String text) {
        Matcher m = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String decoded = NAMED.get(name);
            // A name starting with "#" is never in NAMED, so its null lookup is replaced by the
            // parsed code point. For example, "&#65;" and "&#x41;" both become "A".
            if (name.startsWith("#")) {
                boolean hex = name.length() > 1 && (name.charAt(1) == 'x' || name.charAt(1) == 'X');
                int code = Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10);
                // Values beyond U+10FFFF are not code points and are left as text.
                decoded = Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : null;
            }
            // quoteReplacement stops a "$" or "\" in the text from being read as a group
            // reference.
            m.appendReplacement(out, Matcher.quoteReplacement(decoded != null ? decoded : m.group()));
        }
        // Copies the text after the last reference. Input without references comes back whole.
        m.appendTail(out);
        return out.toString();
    }
}
