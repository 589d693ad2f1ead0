/*
 * Forwards each begin and end range notification to every listener in listeners, in list order;
 * with an empty list both calls do nothing.
 */
package app.document;

import java.util.ArrayList;

public final class CompositeListener implements RangeListener
{
    public ArrayList<RangeListener> listeners = new ArrayList<>();

    @Override
    public final void notifyBegin(final DocNode rangeStart, final DocNode rangeEnd)
    {
        for (final RangeListener tmp : this.listeners) 
        {
            tmp.notifyBegin(rangeStart, rangeEnd);
        };
    }

    @Override
    public final void notifyEnd(final RangeSpec rangeStart, final RangeSpec rangeEnd)
    {
        for (final RangeListener tmp : this.listeners) 
        {
            tmp.notifyEnd(rangeStart, rangeEnd);
        };
    }
};
