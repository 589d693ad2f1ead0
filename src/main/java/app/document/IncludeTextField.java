package app.document;

/**
 * An INCLUDETEXT field (type 68): shows text from another document.
 */
public class IncludeTextField extends PositionRef {
}
