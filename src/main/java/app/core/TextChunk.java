package app.core;

/**
 * A piece of text laid out as one unit, such as a TextSpan.
 */
public interface TextChunk {
    String getText();
}
