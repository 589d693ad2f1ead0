package app.core;

import java.time.LocalDate;
import java.time.YearMonth;

/**
 * Does the date arithmetic of an era-based calendar over the Gregorian one: finds the era of a
 * date and converts between era years and Gregorian years.
 */
public final class CalendarHelper {
    /** Start dates of the Japanese eras Meiji, Taisho, Showa, Heisei and Reiwa, oldest first. */
    private static final int[][] ERA_STARTS = {
        {1868, 1, 1}, {1912, 7, 30}, {1926, 12, 25}, {1989, 1, 8}, {2019, 5, 1}
    };

    public final Calendar calendar;
    /** The eras, newest first. */
    public final EraInfo[] eras;
    /** The largest year the newest era can reach. */
    public final int maxYear;

    public CalendarHelper(Calendar calendar, EraInfo[] eras) {
        this.calendar = calendar;
        this.eras = eras;
        this.maxYear = eras[0].maxEraYear;
    }

    /**
     * The newest count eras, newest first, numbered from 1 for the oldest of them. Each era ends
     * where the next one starts; the newest runs to year 9999.
     */
    public static EraInfo[] createEras(int count) {
        EraInfo[] result = new EraInfo[count];
        int first = ERA_STARTS.length - count;
        for (int i = 0; i < count; i++) {
            int[] start = ERA_STARTS[first + i];
            int endYear = first + i + 1 < ERA_STARTS.length ? ERA_STARTS[first + i + 1][0] : 9999;
            result[count - 1 - i] = new EraInfo(i + 1, new DateValue(start[0], start[1], start[2]), endYear - start[0] + 1);
        }
        return result;
    }

    private EraInfo eraOf(DateValue time) {
        for (EraInfo info : eras) {
            if (compare(time, info.start) >= 0) {
                return info;
            }
        }
        throw new IllegalArgumentException("date before the first era: " + time.year + "-" + time.month + "-" + time.day);
    }

    private static int compare(DateValue a, DateValue b) {
        if (a.year != b.year) {
            return a.year - b.year;
        }
        return a.month != b.month ? a.month - b.month : a.day - b.day;
    }

    public int getEra(DateValue time) {
        return eraOf(time).era;
    }

    /** The year within the era of the date. */
    public int getYear(DateValue time) {
        return time.year - eraOf(time).yearOffset;
    }

    public int getMonth(DateValue time) {
        return time.month;
    }

    public int getDayOfMonth(DateValue time) {
        return time.day;
    }

    /** 0 for Sunday up to 6 for Saturday. */
    public int getDayOfWeek(DateValue time) {
        return LocalDate.of(time.year, time.month, time.day).getDayOfWeek().getValue() % 7;
    }

    /**
     * The date of year (in era, 0 meaning the newest), month and day. The time parts are checked
     * but a DateValue keeps only the date.
     */
    public DateValue toDateTime(int year, int month, int day, int hour, int minute, int second, int era, int ms) {
        EraInfo info = findEra(era);
        if (year < 1 || year > info.maxEraYear) {
            throw new IllegalArgumentException("year out of range for the era: " + year);
        }
        int gregorianYear = year + info.yearOffset;
        if (month < 1 || month > 12 || day < 1 || day > YearMonth.of(gregorianYear, month).lengthOfMonth()) {
            throw new IllegalArgumentException("invalid month or day: " + month + "/" + day);
        }
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59 || ms < 0 || ms > 999) {
            throw new IllegalArgumentException("invalid time of day");
        }
        return new DateValue(gregorianYear, month, day);
    }

    /** True when year (in the newest era) is in range and month is 1 to 12. */
    public boolean isValidYearMonth(int year, int month) {
        return year >= 1 && year <= maxYear && month >= 1 && month <= 12;
    }

    /** The era numbers, newest first. */
    public int[] getEras() {
        int[] result = new int[eras.length];
        for (int i = 0; i < eras.length; i++) {
            result[i] = eras[i].era;
        }
        return result;
    }

    private EraInfo findEra(int era) {
        if (era == 0) {
            return eras[0];
        }
        for (EraInfo info : eras) {
            if (info.era == era) {
                return info;
            }
        }
        throw new IllegalArgumentException("unknown era: " + era);
    }
}
