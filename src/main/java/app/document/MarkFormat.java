package app.document;

/**
 * How a mark is placed: its type, offsets and positioning modes, anchor and text wrapping. A
 * format can be frozen, after which checkModifiable refuses every change; shared defaults are
 * frozen this way.
 */
public final class MarkFormat {
    /** The context the format belongs to, or null for a shared default. */
    public final FormatContext context;
    public boolean frozen;

    public int type;
    public int horizontalOffset;
    public int verticalOffset;
    public int horizontalMode;
    public int verticalMode;
    public int anchor;
    public int wrapMode;
    public boolean enabled;

    public MarkFormat(FormatContext context, boolean frozen) {
        this.context = context;
        this.frozen = frozen;
    }

    /** Throws when the format is frozen; callers run it before each change. */
    public void checkModifiable() {
        if (frozen) {
            throw new IllegalStateException("This format is read-only and cannot be changed.");
        }
    }

    /** Makes the format read-only for good. */
    public void freeze() {
        frozen = true;
    }
}
