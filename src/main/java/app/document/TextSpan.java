package app.document;

/**
 * A span of text positions, such as the part of a document a change covers: from start up to end.
 */
public class TextSpan {
    public int start;
    public int end;
}
