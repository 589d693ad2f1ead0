package app.core;

/**
 * A calendar that splits a date into era, year, month and day and builds dates back from them.
 */
public abstract class Calendar {
    public abstract int getEraCount();

    public abstract int getEra(DateValue time);

    public abstract int getYear(DateValue time);

    public abstract int getMonth(DateValue time);

    public abstract int getDayOfMonth(DateValue time);

    /** 0 for Sunday up to 6 for Saturday. */
    public abstract int getDayOfWeek(DateValue time);

    public abstract DateValue createDateTime(int year, int month, int day, int hour, int minute, int second, int era, int ms);

    public abstract boolean isValidYearMonth(int year, int month);

    /** Checks the calendar's settings, throwing IllegalArgumentException when they do not hold. */
    public abstract void validate();

    /** The era numbers, newest first. */
    public abstract int[] getEras();

    public abstract DateValue getMinDate();

    public abstract DateValue getMaxDate();

    /** Checks what every calendar needs: one era number per era, and a date range in order. */
    public void checkParameters() {
        if (getEras().length != getEraCount()) {
            throw new IllegalArgumentException("era count does not match the eras");
        }
        DateValue min = getMinDate();
        DateValue max = getMaxDate();
        if (min.year > max.year || min.year == max.year && (min.month > max.month || min.month == max.month && min.day > max.day)) {
            throw new IllegalArgumentException("minimum date after maximum date");
        }
    }
}
