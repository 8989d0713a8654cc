// Stand-in for StringUtil of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A fresh token for each form post: MD5 of the time and a random number. */
    public static String getFormToken() {
        return MD5Util.encrypt(System.currentTimeMillis() + "-" + System.nanoTime() + "-" + RANDOM.nextLong());
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True when str is null, empty or equal to emptyValue (e.g. "0" or "0000-00-00 00:00:00"). */
    public static boolean isNull_Empty_Str(String str, String emptyValue) {
        return isNullOrEmpty(str) || str.equals(emptyValue);
    }

    /** The number rounded half-up to 2 decimals; 0 for text that is no number. */
    public static double keep2AfterPoint(String number) {
        return round2(number).doubleValue();
    }

    public static double keep2AfterPoint(double number) {
        return round2(number).doubleValue();
    }

    /** The number with exactly 2 decimals, e.g. "128.50"; "0.00" for text that is no number. */
    public static String keep2AfterPointString(String number) {
        return round2(number).toPlainString();
    }

    public static String keep2AfterPointString(double number) {
        return round2(number).toPlainString();
    }

    private static BigDecimal round2(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static BigDecimal round2(double number) {
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP);
    }

    /** The decoded value of query parameter name in url (also after a '#' route), or null. */
    public static String getValueByNameFromUrl(String url, String name) {
        Matcher m = Pattern.compile("[?&]" + Pattern.quote(name) + "=([^&#]*)").matcher(url);
        if (!m.find()) {
            return null;
        }
        try {
            return URLDecoder.decode(m.group(1), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return m.group(1);
        }
    }

    /** length random decimal digits. */
    public static String getRandomNum(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** Base64 (no line breaks) of the UTF-8 bytes. */
    public static String encodeBase64(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
