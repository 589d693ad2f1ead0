package app.document;

import app.core.ByteSource;
import app.core.TextReader;

/**
 * Reads plain text from a ByteSource as paragraphs, one for each line, and hands them to its
 * ParseHandler: in the options' encoding (the default one when the options are not in force),
 * with a byte order mark overriding it when detection is on.
 */
public class DocumentParser {
    /** Flag: lines that are empty after the features are applied are left out. */
    public static final int SKIP_EMPTY_LINES = 1;

    public final ByteSource source;
    public final ParseOptions options;
    public final ParseHandler handler;
    public final boolean detectByteOrderMark;
    public final ParserFeature[] features;
    /** The most characters of text read. */
    public final int limits;
    public final int flags;

    public DocumentParser(ByteSource source, ParseOptions options, ParseHandler handler, boolean detectByteOrderMark,
            ParserFeature[] features, int limits, int flags) {
        this.source = source;
        this.options = options;
        this.handler = handler;
        this.detectByteOrderMark = detectByteOrderMark;
        this.features = features;
        this.limits = limits;
        this.flags = flags;
    }

    /** Reads the whole source, or up to limits characters, into the handler. */
    public void parse() {
        TextReader reader = new TextReader(source, options != null && options.enabled ? options.encoding : null,
                detectByteOrderMark);
        try {
            int left = limits;
            String line;
            while (left > 0 && (line = reader.readLine()) != null) {
                if (line.length() > left) {
                    line = line.substring(0, left);
                }
                left -= line.length();
                for (ParserFeature feature : features) {
                    line = feature.apply(line);
                }
                if (line.isEmpty() && (flags & SKIP_EMPTY_LINES) != 0) {
                    continue;
                }
                handler.onParagraph(line);
            }
        } finally {
            reader.close();
        }
    }
}
