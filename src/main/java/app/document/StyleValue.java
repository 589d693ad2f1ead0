package app.document;

/**
 * A value of a box style property, as BoxStyle.applyValue checks it: an int amount that is
 * Integer.MIN_VALUE while unset, as BoxStyle's sides are.
 */
public final class StyleValue {
    /** The amount; Integer.MIN_VALUE while unset. */
    public int value = Integer.MIN_VALUE;
}
