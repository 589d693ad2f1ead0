/*
 * Pairs a name with a date value, both set in the constructor.
 */
package app.document;

import app.core.DateValue;

public final class NamedValue {
    public String name;
    public DateValue value;

    public NamedValue(String name, DateValue value) {
        this.name = name;
        this.value = value;
    }
}
