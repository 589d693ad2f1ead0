package app.document;

/**
 * An AUTONUM field (type 54): a paragraph number.
 */
public class AutoNumField extends PositionRef {
}
