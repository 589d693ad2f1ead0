package app.core;

/**
 * One era of an era-based calendar: its number, the Gregorian date it starts on, and the
 * offset from era years to Gregorian years (era year 1 is the start year).
 */
public final class EraInfo {
    public final int era;
    public final DateValue start;
    public final int yearOffset;
    /** The last era year, reached when the next era starts (or at year 9999 for the newest). */
    public final int maxEraYear;

    public EraInfo(int era, DateValue start, int maxEraYear) {
        this.era = era;
        this.start = start;
        this.yearOffset = start.year - 1;
        this.maxEraYear = maxEraYear;
    }
}
