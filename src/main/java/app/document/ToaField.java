package app.document;

/**
 * A TOA field (type 73): the table of authorities.
 */
public class ToaField extends PositionRef {
}
