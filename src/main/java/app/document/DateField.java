package app.document;

/**
 * A DATE field (type 31): shows the current date.
 */
public class DateField extends PositionRef {
}
