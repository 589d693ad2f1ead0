package app.document;

/**
 * A BIBLIOGRAPHY field (type 100500): the list of the document's sources.
 */
public class BibliographyField extends PositionRef {
}
