package app.document;

/**
 * An INCLUDE field (type 36): shows text from another document.
 */
public class TableDirectory extends PositionRef {
}
