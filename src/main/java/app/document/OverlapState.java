package app.document;

/**
 * The overlap state of the clustered bars on a category axis, made fresh for each axis whose
 * gap and overlap are set again.
 */
public final class OverlapState {
    public final ChartAxis axis;

    public OverlapState(ChartAxis axis) {
        this.axis = axis;
    }
}
