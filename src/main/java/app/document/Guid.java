package app.document;

import java.util.UUID;

/**
 * A GUID, as written in documents ("{xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}").
 */
public final class Guid {
    public final UUID value;

    /** Parses a GUID with or without braces. */
    public Guid(String text) {
        String s = text.trim();
        if (s.startsWith("{") && s.endsWith("}")) {
            s = s.substring(1, s.length() - 1);
        }
        this.value = UUID.fromString(s);
    }

    private Guid(UUID value) {
        this.value = value;
    }

    /** The empty GUID, all zeros. */
    public static final Guid DEFAULT = new Guid(new UUID(0L, 0L));

    /**
     * The 16 bytes of the GUID as stored in binary structures: the first three fields
     * little-endian, the last eight bytes as they are.
     */
    public byte[] toByteArray() {
        long high = value.getMostSignificantBits();
        long low = value.getLeastSignificantBits();
        byte[] bytes = new byte[16];
        int data1 = (int) (high >>> 32);
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (data1 >>> (8 * i));
        }
        bytes[4] = (byte) (high >>> 16);
        bytes[5] = (byte) (high >>> 24);
        bytes[6] = (byte) high;
        bytes[7] = (byte) (high >>> 8);
        for (int i = 0; i < 8; i++) {
            bytes[8 + i] = (byte) (low >>> (56 - 8 * i));
        }
        return bytes;
    }

    public static Guid newGuid() {
        return new Guid(UUID.randomUUID());
    }

    public static boolean areEqual(Guid a, Guid b) {
        return a == null ? b == null : a.equals(b);
    }

    /** "D" gives the bare form, "B" the form in braces. */
    public String format(String style) {
        String s = value.toString();
        if ("B".equalsIgnoreCase(style)) {
            return "{" + s + "}";
        }
        if ("D".equalsIgnoreCase(style) || style == null || style.isEmpty()) {
            return s;
        }
        throw new IllegalArgumentException("Unknown GUID format: " + style);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Guid && ((Guid) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return format("D");
    }
}
