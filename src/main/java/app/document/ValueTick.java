package app.document;

/**
 * A number cell of an axis tick: the value at a tick position, with the number format its label
 * is written in and whether that format is linked to the source data.
 */
public final class ValueTick extends Cell {
    public final double value;
    /** The number format; the plot layout sets the value axis's own where that is linked. */
    public String format;
    public final boolean sourceLinked;

    public ValueTick(int position, double value, String format, boolean sourceLinked) {
        super(position, 0);
        this.value = value;
        this.format = format;
        this.sourceLinked = sourceLinked;
    }

    @Override
    public boolean isFlagged() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public String getText() {
        // A tick carries its value; the label text is formatted from it with format.
        return "";
    }

    @Override
    public double getNumber() {
        return value;
    }

    @Override
    public float getFloatValue() {
        return (float) value;
    }
}
