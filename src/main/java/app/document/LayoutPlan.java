package app.document;

import app.core.Alignment;
import app.core.PostfixProcessor;
import app.options.ToggleOption;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A plan for laying out items in rows: the items, the range of rows, the plan's steps in order
 * (step, filter, start processor, toggle), the row count and the color the rows are drawn with.
 */
public final class LayoutPlan {
    public final ArrayList<LayoutItem> items;
    public final IndexRange range;
    public final LayoutStep step;
    public final LayoutFilter filter;
    public final PostfixProcessor processor;
    public final ToggleOption toggle;
    public final int rowCount;
    public final Alignment style;

    public LayoutPlan(Collection<LayoutItem> items, IndexRange range, LayoutStep step, LayoutFilter filter,
            PostfixProcessor processor, ToggleOption toggle, int rowCount, Alignment style) {
        this.items = new ArrayList<>(items);
        this.range = range;
        this.step = step;
        this.filter = filter;
        this.processor = processor;
        this.toggle = toggle;
        this.rowCount = rowCount;
        this.style = style;
    }
}
