package app.document;

import app.core.DateValue;

/**
 * A named property of a document, such as its title or its thumbnail; the value is null while
 * the property is not set.
 */
public final class DocumentProperty {
    public final String name;
    public Object value;
    /** The bookmark a custom property's value is linked to, or null. */
    public String linkSource;

    public DocumentProperty(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    /** The type of the value: 0 boolean, 1 date, 2 number, 3 whole number, 4 text, 5 other (none). */
    public int getType() {
        if (value instanceof Boolean) {
            return 0;
        }
        if (value instanceof DateValue) {
            return 1;
        }
        if (value instanceof Double || value instanceof Float) {
            return 2;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Long) {
            return 3;
        }
        return value instanceof String ? 4 : 5;
    }

    public boolean toBool() {
        return value instanceof Boolean && (Boolean) value;
    }

    /** The date value; DateValue.DEFAULT (no date) when the value is no date. */
    public DateValue toDateTime() {
        return value instanceof DateValue ? (DateValue) value : DateValue.DEFAULT;
    }

    /** The number value; 0 when the value is no number. */
    public double toDouble() {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** The whole number value; 0 when the value is no number. */
    public int toInt() {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The value as text; "" when it is not set. */
    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
