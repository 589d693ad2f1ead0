/*
 * Holds the row count, start index, alignment and enabled flag used to build a layout plan for a
 * collection of items. The shared default instance (row count 0, start 0, default alignment,
 * disabled) is created lazily with double-checked locking. The volatile field makes a fully built
 * instance visible to other threads once it is assigned.
 */
package app.document;

import app.core.Alignment;
import app.core.PostfixProcessor;
import app.options.ToggleOption;
import java.util.Collection;

public final class SharedConfig {

    public int rowCount;
    public int startIndex;
    public Alignment style;
    public boolean enabled;

    public SharedConfig(int rowCount, int startIndex, Alignment style, boolean enabled) {
        this.rowCount = rowCount;
        this.startIndex = startIndex;
        this.style = style;
        this.enabled = enabled;
    }

    public SharedConfig(int i) {
        this(i, 0, Alignment.DEFAULT, false);
    }

    public final LayoutPlan createLayout(Collection<LayoutItem> collection) {
        // The row count and start index feed both the index range and the plan itself, and the
        // start index also feeds the postfix processor.
        return new LayoutPlan(collection, new IndexRange(rowCount, startIndex), new LayoutStep(0), new LayoutFilter(2), new PostfixProcessor(startIndex, 3), new ToggleOption(enabled, 4), rowCount, style);
    }

    public static volatile SharedConfig instance;
    public static Object lock = new Object();

    public static SharedConfig getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SharedConfig(0);
                }
            }
        }
        return instance;
    }
}
