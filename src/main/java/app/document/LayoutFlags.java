package app.document;

/**
 * How a layout is made: collapsed (generated labels are not laid out inline) and compact
 * (second parts are left out).
 */
public final class LayoutFlags {
    public boolean collapsed;
    public boolean compact;
}
