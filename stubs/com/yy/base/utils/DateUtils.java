// Stand-in for the app's date helper: the zodiac sign (0 Aries .. 11 Pisces) of a "yyyy-MM-dd" birthday, -1 if unknown.
package com.yy.base.utils;

public class DateUtils {
    private static final int[] FIRST_DAY = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    public static int getZodiac(String birthday) {
        try {
            String[] parts = birthday.split("-");
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            int sign = day < FIRST_DAY[month - 1] ? month - 2 : month - 1;
            return (sign + 12 - 2) % 12;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
