package app.document;

import app.core.DateValue;

/**
 * A field value that is a date, such as a date merged from a data source.
 */
public final class DateResult extends ParseResult {
    public final DateValue value;

    public DateResult(DateValue value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return TYPE_TEXT;
    }

    /** The date as yyyy-MM-dd. */
    @Override
    public String toText() {
        return value.format(null);
    }
}
