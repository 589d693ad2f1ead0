package app.document;

/**
 * A field with no code of its own (types 0 and 2): it keeps the result it shows.
 */
public class EmptyField extends PositionRef {
}
