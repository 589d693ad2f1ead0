package app.document;

/**
 * What decides between weights of equal score: the specificity of where they come from, then the
 * order they came in.
 */
public final class Tiebreak {
    public final int specificity;
    public final int order;

    public Tiebreak(int specificity, int order) {
        this.specificity = specificity;
        this.order = order;
    }

    /** Negative, zero or positive as this ranks below, level with or above other. */
    public int compare(Tiebreak other) {
        if (specificity != other.specificity) {
            return Integer.compare(specificity, other.specificity);
        }
        return Integer.compare(order, other.order);
    }
}
