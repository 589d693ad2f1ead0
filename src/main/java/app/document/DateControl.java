package app.document;

import app.core.DateValue;

/**
 * A date picker control (kind 6): the full date, the format it is shown in, its language, how it
 * is stored in mapped XML and the calendar.
 */
public class DateControl extends TagControl {
    public DateValue fullDate = DateValue.EMPTY;
    public String dateFormat;
    /** The language id, or -1 for none. */
    public int languageId = -1;
    /** 0 text, 1 date, 2 date and time. */
    public int storageType;
    public int calendar;

    public DateControl() {
        super(6);
    }
}
