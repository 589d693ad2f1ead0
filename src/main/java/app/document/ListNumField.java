package app.document;

/**
 * A LISTNUM field (type 90): a number in a list.
 */
public class ListNumField extends PositionRef {
}
