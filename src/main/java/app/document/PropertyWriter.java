package app.document;

/**
 * Receives style properties as they are written out, such as "border-top" with its width.
 */
public interface PropertyWriter {
    /** Writes a numeric property, rounded to the given number of decimals. */
    void writeDouble(String name, double value, int decimals);
}
