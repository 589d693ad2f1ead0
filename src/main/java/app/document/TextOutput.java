package app.document;

/**
 * Text being written out: the characters written so far, to which more are appended.
 */
public class TextOutput {
    public final StringBuilder buffer = new StringBuilder();

    public StringBuilder getBuffer() {
        return buffer;
    }
}
