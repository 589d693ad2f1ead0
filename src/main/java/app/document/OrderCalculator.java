package app.document;

import java.util.ArrayList;

/**
 * Works out the output order of an item along an axis from the orderings of its parts; the
 * subclass chooses how the parts' places are combined.
 */
public abstract class OrderCalculator {
    /** Gives an ordering its place in the output order. */
    public interface Resolver {
        int getIndex(Ordering ordering);
    }

    public final Anchor axis;
    public final Ordering ordering;
    public final ShapeExporter exporter;
    /** By default an ordering's place is its own index. */
    public Resolver resolver = order -> order.index;

    public OrderCalculator(Anchor axis, Ordering ordering, ShapeExporter exporter) {
        this.axis = axis;
        this.ordering = ordering;
        this.exporter = exporter;
    }

    /** The order of the item. */
    public abstract int computeOrder();

    /** The orderings of the item's parts. */
    public ArrayList<Ordering> getOrderings() {
        return ordering.parts;
    }
}
