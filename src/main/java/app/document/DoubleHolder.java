package app.document;

/**
 * A double passed by reference, for methods that update running minimum and maximum values.
 */
public class DoubleHolder {
    public double value;

    public DoubleHolder(double value) {
        this.value = value;
    }
}
