package app.document;

import app.core.Box;
import java.util.ArrayList;

/**
 * A run of layout boxes of one bidi direction. A break-type run (of bidi classes 3 or 6) takes
 * the direction of the run before it when TextSegmenter reorders a group.
 */
public class DirectionalRun extends RunGroup<Box> {
    /** Whether the run is made of break-type boxes. */
    public final boolean breakType;

    public DirectionalRun(boolean rightToLeft) {
        this(rightToLeft, false);
    }

    private DirectionalRun(boolean rightToLeft, boolean breakType) {
        super(rightToLeft);
        this.breakType = breakType;
    }

    /** The count boxes of source from start on. */
    public DirectionalRun(ArrayList<Box> source, int start, int count, boolean rightToLeft, boolean breakType) {
        this(rightToLeft, breakType);
        items.addAll(source.subList(start, start + count));
    }
}
