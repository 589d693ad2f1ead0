package app.document;

/**
 * A block of text at a level, such as a paragraph at its list level.
 */
public interface TextBlock {
    int getLevel();
}
