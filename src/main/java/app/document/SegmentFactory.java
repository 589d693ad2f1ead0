package app.document;

/**
 * The source of a SegmentTracker's segments; its calculator works out the tracked length.
 */
public final class SegmentFactory {
    public final LengthCalculator calculator;

    public SegmentFactory(LengthCalculator calculator) {
        this.calculator = calculator;
    }
}
