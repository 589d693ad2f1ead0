/*
 * Writes level copies of indentText before the first character of each line passed to write. It
 * carries atLineStart across calls, so a line split over several calls is indented only once. IO
 * failures of out are thrown as IllegalStateException.
 */
package app.core;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes text, putting the current indentation at the start of each line.
 */
public class IndentWriter {
    public final Writer out;
    public final String indentText;
    public int level;
    public boolean atLineStart = true;

    public IndentWriter(Writer out, String indentText) {
        this.out = out;
        this.indentText = indentText;
    }

    public void write(String text) {
        try {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Blank lines get no indentation: a '\n' or '\r' at the start of a line is written
                // bare.
                if (atLineStart && c != '\n' && c != '\r') {
                    for (int j = 0; j < level; j++) {
                        out.write(indentText);
                    }
                    atLineStart = false;
                }
                out.write(c);
                if (c == '\n') {
                    atLineStart = true;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
