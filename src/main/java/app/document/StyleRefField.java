package app.document;

/**
 * A STYLEREF field (type 10): shows the text of the nearest paragraph in a style.
 */
public class StyleRefField extends PositionRef {
}
