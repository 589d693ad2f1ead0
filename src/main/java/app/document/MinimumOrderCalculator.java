/*
 * Picks the smallest index that the inherited resolver gives to any ordering from getOrderings.
 */
package app.document;

import java.util.ArrayList;

public final class MinimumOrderCalculator extends OrderCalculator
{
    public MinimumOrderCalculator(Anchor axis, Ordering typc, ShapeExporter wb)
    {
        super(axis, typc, wb);
    }

    @Override
    public final int computeOrder()
    {
        ArrayList<Ordering> orderings = getOrderings();
        // An empty list yields 0 rather than Integer.MAX_VALUE.
        if (orderings.size() == 0)
            return 0;

        int minimum = Integer.MAX_VALUE;

        for (Ordering order: orderings)
        {
            minimum = Math.min(minimum, resolver.getIndex(order));
        }

        return minimum;
    }
}
