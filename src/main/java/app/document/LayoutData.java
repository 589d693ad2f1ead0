package app.document;

/**
 * Layout data of lines: whether it is in use and the offset of each bidi level, in thousandths of
 * a point.
 */
public final class LayoutData {
    public boolean enabled;
    public int[] offsets;

    public LayoutData(boolean enabled, int[] offsets) {
        this.enabled = enabled;
        this.offsets = offsets;
    }
}
