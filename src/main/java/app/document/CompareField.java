package app.document;

/**
 * A COMPARE field (type 78): compares two values.
 */
public class CompareField extends PositionRef {
}
