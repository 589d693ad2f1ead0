package app.document;

/**
 * Writes the switches of a field code.
 */
public final class SwitchWriter {
    private SwitchWriter() {
    }

    /** Appends the switch with value as its quoted argument and a space; nothing when value is empty. */
    public static void appendSwitch(StringBuilder sb, String name, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        sb.append(name).append(' ').append(ElementRemover.quote(value)).append(' ');
    }
}
