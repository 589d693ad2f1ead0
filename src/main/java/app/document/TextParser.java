package app.document;

import app.core.ParseContext;

/**
 * Inserts plain text into a document through a document writer: runs for the text, and
 * paragraph (or line) breaks for its line ends.
 */
public final class TextParser {
    public final ParserSettings settings;
    /** The longest run written at once, in characters; longer text is written in pieces. */
    public final int chunkLength;
    public final ParseContext context;

    public TextParser(ParserSettings settings, int chunkLength, ParseContext context) {
        this.settings = settings;
        this.chunkLength = chunkLength;
        this.context = context;
    }

    /** Writes text from offset start at the writer's cursor. */
    public void parse(String text, DocumentWriter writer, int start) {
        int mode = writer.newlineMode;
        writer.newlineMode = settings.lineBreaks ? 1 : 0;
        try {
            int i = start;
            while (i < text.length()) {
                int end = Math.min(text.length(), i + chunkLength);
                // A "\r\n" pair stays in one piece, so it makes one break.
                if (end < text.length() && text.charAt(end - 1) == '\r' && text.charAt(end) == '\n') {
                    end++;
                }
                writer.writeText(text.substring(i, end), false);
                i = end;
            }
        } finally {
            writer.newlineMode = mode;
        }
    }
}
