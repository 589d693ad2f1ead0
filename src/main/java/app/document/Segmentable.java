package app.document;

import java.util.ArrayList;

/**
 * A resizeable segment: its bounds in units (Float.POSITIVE_INFINITY when undefined), its state
 * while it is built, and the range and items it yields.
 */
public interface Segmentable {
    /** The length used when none is given. */
    float getDefault();

    /** The unit type of the segment's format. */
    int getType();

    float getMaximumValue();

    /** Sets the maximum, given in the unit of the format type. */
    void setMaximum(float value);

    float getMinimum();

    /** Sets the minimum, given in the unit of the format type. */
    void setMinimum(float value);

    /** The resulting length in units, Float.POSITIVE_INFINITY if undefined. */
    float getLength();

    /** Puts the bounds and the closed state back to their start. */
    void reset();

    SegmentContext getContext();

    void activate();

    boolean isActive();

    void invalidate();

    void setFlag(boolean value);

    void setClosed(boolean value);

    boolean isClosed();

    SegmentFormat getFormat();

    /** The range the segment's values give, or null when there is none. */
    Range getRange();

    /** An item for every inner segment. */
    ArrayList<SegmentItem> getItems();
}
