package app.document;

/**
 * Turns the extent tracked segments cover and their largest size into the length a
 * SegmentTracker reports.
 */
public interface LengthCalculator {
    long compute(float extent, float size);
}
