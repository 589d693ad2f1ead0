package app.core;

import java.io.StringReader;

/**
 * Reads the lines of a string.
 */
public class StringSource extends LineReader {

    public StringSource(String text) {
        super(new StringReader(text));
    }
}
