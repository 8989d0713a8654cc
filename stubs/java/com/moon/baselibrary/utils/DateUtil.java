// Stand-in for DateUtil of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public enum DateType {
        DF_YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
        DF_C_E_YYYY_MM_DD_HH_MM_SS("yyyy年MM月dd日 HH:mm:ss");

        private final String pattern;

        DateType(String pattern) {
            this.pattern = pattern;
        }
    }

    private static final DateUtil INSTANCE = new DateUtil();

    public static DateUtil getInstance() {
        return INSTANCE;
    }

    /** Formats a Unix time, in seconds when inSeconds is true, else in milliseconds. */
    public String dateToString(long time, boolean inSeconds, DateType type) {
        return dateToString(new Date(inSeconds ? time * 1000 : time), type);
    }

    public String dateToString(Date date, DateType type) {
        return new SimpleDateFormat(type.pattern, Locale.CHINA).format(date);
    }
}
