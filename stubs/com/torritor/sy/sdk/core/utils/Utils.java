// Stand-in (stubs/) for the Sy SDK's small helpers.
package com.torritor.sy.sdk.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static <T> T notNull(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static DateText date() {
        return new DateText(new Date());
    }

    public static class DateText {
        private final Date date;

        DateText(Date date) {
            this.date = date;
        }

        public String format() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
        }
    }
}
