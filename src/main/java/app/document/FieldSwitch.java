package app.document;

/**
 * A switch of a field's code, such as \l, with the value that follows it (null for a switch
 * that takes none).
 */
public final class FieldSwitch {
    public final String name;
    public final LazyText value;

    public FieldSwitch(String name, LazyText value) {
        this.name = name;
        this.value = value;
    }

    /** The value as a whole number; defaultValue when there is no value or it is no number. */
    public int getInt(int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        value.ensureText();
        try {
            return Integer.parseInt(value.text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
