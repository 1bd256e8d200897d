/*
 * Two static helpers that run before every request. encodeApi turns a route into the value sent
 * among the parameters. signParams returns a new sorted map holding a fresh timestamp and a sign
 * computed over everything else, and leaves the caller's map as it was.
 */
package com.belnetra.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Encodes the route name (URL-safe Base64) and signs the parameters of a request: a timestamp,
 * then the MD5 of all parameters sorted by key as "key=value" joined by "&".
 */
public class ApiSigner {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encodeApi(String route) {
        // URL_SAFE uses "-" and "_" in place of "+" and "/", and the other flags drop "=" padding
        // and line breaks, so a 2-byte route becomes 3 characters instead of 4.
        return Base64.encodeToString(route.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static Map<String, Object> signParams(Map<String, Object> params, Context context) {
        // TreeMap sorts the keys in natural string order, which fixes the order of the signed
        // text.
        Map<String, Object> signed = new TreeMap<>(params);
        // A sign already present in the input is dropped, so it never feeds its own hash.
        signed.remove("sign");
        signed.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // For {b=2, a=1} the text becomes "a=1&b=2&timestamp=<millis>", because "timestamp"
            // sorts after "b".
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
                // A negative byte prints as its unsigned value, so -1 gives "ff" and every digest
                // comes out as 32 lowercase hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
