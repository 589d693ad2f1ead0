package app.document;

/**
 * A TITLE field (type 15): shows the document's title.
 */
public class TitleField extends PositionRef {
}
