/*
 * A calendar with five eras that hands all of its date work to a CalendarHelper: era, year, month,
 * day and weekday lookup, date construction and year-month validation. The helper is built over an
 * era table that is static and therefore shared. The table is created once for the class, and each
 * instance wraps it in its own helper. The minimum and maximum dates are the full DateValue range.
 */
package app.core;

public final class EraCalendar extends Calendar
{
    public static EraInfo[] eras = CalendarHelper.createEras(5);
    public CalendarHelper helper;

    public EraCalendar()
    {
        {
            helper = new CalendarHelper(this, eras);
        }
    }


    @Override
    public final int getEraCount()
    {
        // Fixed at five, the same count passed to createEras at 323.
        return 5;
    }


    @Override
    public final int getEra(DateValue time)
    {
        return helper.getEra(time);
    }


    @Override
    public final int getYear(DateValue time)
    {
        return helper.getYear(time);
    }


    @Override
    public final int getMonth(DateValue time)
    {
        return helper.getMonth(time);
    }


    @Override
    public final int getDayOfMonth(DateValue time)
    {
        return helper.getDayOfMonth(time);
    }


    @Override
    public final int getDayOfWeek(DateValue time)
    {
        return helper.getDayOfWeek(time);
    }


    @Override
    public final DateValue createDateTime(int year, int month, int day, int hour, int minute, int second, int century, int ms)
    {
        return helper.toDateTime(year, month, day, hour, minute, second, century, ms);
    }


    @Override
    public final boolean isValidYearMonth(int year, int month)
    {
        return helper.isValidYearMonth(year, month);
    }


    @Override
    public final void validate()
    {
        super.checkParameters();
        // Runs after the base parameter checks, and rejects the calendar when the helper's maxYear
        // is below 2029.
        if (2029 > helper.maxYear)
        {
            throw new IllegalArgumentException("Parameter name: ArgumentOutOfRange_Range");
        }
    }


    @Override
    public final int[] getEras()
    {
        return helper.getEras();
    }


    @Override
    public final DateValue getMinDate()
    {
        return DateValue.minValue;
    }


    @Override
    public final DateValue getMaxDate()
    {
        return DateValue.maxValue;
    }
}
