package app.core;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A calendar date (year, month 1-12, day). DEFAULT, 0001-01-01, stands for "no date".
 */
public final class DateValue {
    public static final DateValue DEFAULT = new DateValue(1, 1, 1);
    /** The earliest date a calendar can hold, 0001-01-01. */
    public static final DateValue minValue = DEFAULT;
    /** No date: the same as DEFAULT. */
    public static final DateValue EMPTY = DEFAULT;
    /** The latest date a calendar can hold, 9999-12-31. */
    public static final DateValue maxValue = new DateValue(9999, 12, 31);

    public final int year;
    public final int month;
    public final int day;
    /** The Java time the date was read from, in milliseconds since 1970; NO_INSTANT for a plain date. */
    private final long instant;
    private static final long NO_INSTANT = Long.MIN_VALUE;

    public DateValue(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.instant = NO_INSTANT;
    }

    /** Today's date in UTC, keeping the current time so that toLocal can read it in the local zone. */
    public static DateValue now() {
        return new DateValue(System.currentTimeMillis(), 1L);
    }

    /** The date of the same time in the local zone; a plain date, read from no time, stays as it is. */
    public DateValue toLocal() {
        return instant == NO_INSTANT ? this : new DateValue(instant, 2L);
    }

    /**
     * The date of a Java time in milliseconds since 1970. kind tells the zone the date is read
     * in: 1 UTC, 2 (or anything else) the local zone, as archive entry times are local.
     */
    public DateValue(long millis, long kind) {
        GregorianCalendar cal = new GregorianCalendar(kind == 1L ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault(), Locale.ROOT);
        cal.setTimeInMillis(millis);
        this.year = cal.get(GregorianCalendar.YEAR);
        this.month = cal.get(GregorianCalendar.MONTH) + 1;
        this.day = cal.get(GregorianCalendar.DAY_OF_MONTH);
        this.instant = millis;
    }

    public int getYear() {
        return year;
    }

    /**
     * The date in a pattern of yyyy, MM, dd and the like; a null or empty pattern gives
     * yyyy-MM-dd.
     */
    public String format(String pattern) {
        String p = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd" : pattern;
        SimpleDateFormat f = new SimpleDateFormat(p, Locale.ROOT);
        TimeZone utc = TimeZone.getTimeZone("UTC");
        f.setTimeZone(utc);
        GregorianCalendar cal = new GregorianCalendar(utc, Locale.ROOT);
        cal.clear();
        cal.set(year, month - 1, day);
        return f.format(cal.getTime());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateValue)) {
            return false;
        }
        DateValue d = (DateValue) o;
        return d.year == year && d.month == month && d.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    /** The date of a Java date, read in the local zone. */
    public static DateValue fromDate(java.util.Date date) {
        return new DateValue(date.getTime(), 2L);
    }

    /** Whether two dates are equal; two nulls are. */
    public static boolean areEqual(DateValue a, DateValue b) {
        return java.util.Objects.equals(a, b);
    }
}
