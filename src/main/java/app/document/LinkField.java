package app.document;

/**
 * A LINK field (type 56): shows content linked from another file.
 */
public class LinkField extends PositionRef {
}
