package app.document;

/**
 * A CITATION field (type 1980): shows a source of the bibliography.
 */
public class CitationField extends PositionRef {
}
