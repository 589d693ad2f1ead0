package app.document;

/**
 * A TOC field (type 13): the table of contents.
 */
public class TocField extends PositionRef {
}
