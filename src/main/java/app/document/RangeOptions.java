package app.document;

/**
 * What a range write may change: the range it applies to, and whether it may move the range's
 * bounds and apply formatting.
 */
public final class RangeOptions {
    public final RangeSpec range;
    public final boolean boundsAllowed;
    public final boolean formatAllowed;

    public RangeOptions(RangeSpec range, boolean boundsAllowed, boolean formatAllowed) {
        this.range = range;
        this.boundsAllowed = boundsAllowed;
        this.formatAllowed = formatAllowed;
    }
}
