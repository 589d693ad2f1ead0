package app.document;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Decodes the packed date-time values RTF writes for revisions (\revdttm, \srdate): minutes in
 * bits 0-5, hours 6-10, day 11-15, month 16-19, years since 1900 20-28.
 */
public final class RtfDateTime {
    private RtfDateTime() {
    }

    /** The date a packed value stands for, or null for 0 (no date). */
    public static Date decode(int packed) {
        if (packed == 0) {
            return null;
        }
        int minute = packed & 0x3f;
        int hour = (packed >>> 6) & 0x1f;
        int day = (packed >>> 11) & 0x1f;
        int month = (packed >>> 16) & 0x0f;
        int year = ((packed >>> 20) & 0x1ff) + 1900;
        Calendar calendar = new GregorianCalendar(year, Math.max(0, month - 1), Math.max(1, day), hour, minute);
        return calendar.getTime();
    }
}
