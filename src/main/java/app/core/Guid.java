package app.core;

import java.util.UUID;

/**
 * A COM class or interface identifier, parsed from its registry form
 * "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx" (braces allowed).
 */
public final class Guid {
    public final UUID value;

    public Guid(String text) {
        String s = text.trim();
        if (s.startsWith("{") && s.endsWith("}")) {
            s = s.substring(1, s.length() - 1);
        }
        if (s.length() != 36) {
            throw new IllegalArgumentException("Unrecognized GUID format: " + text);
        }
        this.value = UUID.fromString(s);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Guid && ((Guid) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /** The registry form in upper case, without braces. */
    @Override
    public String toString() {
        return value.toString().toUpperCase(java.util.Locale.ROOT);
    }
}
