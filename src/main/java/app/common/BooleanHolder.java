package app.common;

/**
 * A boolean passed by reference, for methods that hand back a second result.
 */
public class BooleanHolder {
    public boolean value;
}
