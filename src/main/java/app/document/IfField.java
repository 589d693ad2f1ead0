package app.document;

/**
 * An IF field (type 7): shows one of two texts after a comparison.
 */
public class IfField extends PositionRef {
}
