package app.document;

/**
 * Measures a layout factory makes, of a kind.
 */
public abstract class MetricsBase {
    public final int kind;

    protected MetricsBase(int kind) {
        this.kind = kind;
    }
}
