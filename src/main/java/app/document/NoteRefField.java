package app.document;

/**
 * A NOTEREF field (type 72): shows the number of a footnote or endnote.
 */
public class NoteRefField extends PositionRef {
}
