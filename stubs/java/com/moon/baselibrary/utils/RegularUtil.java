// Stand-in for RegularUtil of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import java.util.regex.Pattern;

public class RegularUtil {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    /** Characters of the unified social credit code (GB 32100-2015): no I, O, S, V, Z. */
    private static final String USCC_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * Company tax number as the 18-character unified social credit code: characters from
     * USCC_CHARS, the last one the check character (weights 3^i mod 31).
     */
    public static boolean isCompanyCode(String str) {
        if (str == null || str.length() != 18) {
            return false;
        }
        int sum = 0;
        int weight = 1;
        for (int i = 0; i < 18; i++) {
            int value = USCC_CHARS.indexOf(str.charAt(i));
            if (value < 0) {
                return false;
            }
            if (i == 17) {
                return value == (31 - sum % 31) % 31;
            }
            sum += value * weight;
            weight = weight * 3 % 31;
        }
        return false;
    }

    /** 18-digit resident ID number whose last character is its ISO 7064 MOD 11-2 check. */
    public static boolean validateIDCardNumber(String str) {
        if (str == null || !ID_CARD.matcher(str).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (str.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return Character.toUpperCase(str.charAt(17)) == "10X98765432".charAt(sum % 11);
    }
}
