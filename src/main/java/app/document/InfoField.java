package app.document;

/**
 * An INFO field (type 14): shows a document property by name.
 */
public class InfoField extends PositionRef {
}
