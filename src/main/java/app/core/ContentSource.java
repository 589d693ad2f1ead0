package app.core;

/**
 * Text content that can be read as a character sequence, such as the buffer of a text cell.
 */
public interface ContentSource extends CharSequence {
}
