/*
 * Holds a format code with index, enabled and extent values, either unpacked from one int or set
 * to fixed values for a given format.
 */
package app.document;

public class PackedFlags {
    public final int format;
    public int index;
    public boolean enabled;
    public int extent;

    // Unpacks the low five bits, bit 7 and the bits above the low byte.
    public PackedFlags(int packed) {
        format = 2;
        long flags = packed & 0xffffffffL;
        index = (int) (0x1fL & flags);
        enabled = app.core.PrintUtils.isOne((int) (flags & 0x80L));
        // Example: packed 0x1234A5 gives index 5 (0xA5 & 0x1F) and extent 0x1234; the unsigned
        // shift keeps extent non-negative.
        extent = packed >>> 8;
    }

    public PackedFlags(int format, androidx.core.widget.ConstructorMarker anchor) {
        this.format = format;
        if (format != 1) {
            enabled = true;
            index = 220;
            return;
        }
        enabled = true;
        index = 220;
    }
}
