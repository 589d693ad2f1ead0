package app.document;

/**
 * An event a layout takes: its kind (4 a marker placed, 5 runs placed, 6 the line refreshed)
 * and the arguments of that kind.
 */
public final class LayoutEvent {
    public final Object source;
    public final int kind;
    public final Object[] args;

    public LayoutEvent(Object source, int kind, Object... args) {
        this.source = source;
        this.kind = kind;
        this.args = args;
    }
}
