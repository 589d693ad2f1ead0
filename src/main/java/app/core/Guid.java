package app.core;

import java.util.UUID;

/**
 * A COM class or interface identifier, parsed from its registry form
 * "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx" (braces allowed).
 */
public final class Guid {
    /** The all-zero identifier, which stands for none. */
    public static final Guid EMPTY = new Guid("00000000-0000-0000-0000-000000000000");

    public final UUID value;

    /** A new random (version 4) GUID. */
    public static Guid newGuid() {
        return new Guid(UUID.randomUUID().toString());
    }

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

    /** Whether both are null or both are the same identifier. */
    public static boolean areEqual(Guid a, Guid b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The identifier in lower case in the given form: "N" 32 digits, "B" in braces, "P" in
     * parentheses, "D" (also null or "") with hyphens.
     */
    public String format(String spec) {
        String text = value.toString();
        if (spec == null || spec.isEmpty() || spec.equalsIgnoreCase("D")) {
            return text;
        }
        switch (Character.toUpperCase(spec.charAt(0))) {
            case 'N':
                return text.replace("-", "");
            case 'B':
                return "{" + text + "}";
            case 'P':
                return "(" + text + ")";
            default:
                throw new IllegalArgumentException("Unknown GUID format: " + spec);
        }
    }
}
