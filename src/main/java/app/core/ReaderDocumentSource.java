package app.core;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * An XML document read from a character reader.
 */
public class ReaderDocumentSource extends DocumentSource {
    public final String publicId;
    public final SourceLocation location;
    public final Reader reader;

    public ReaderDocumentSource(String publicId, SourceLocation location, Reader reader) {
        this.publicId = publicId;
        this.location = location;
        this.reader = reader;
    }

    public static ReaderDocumentSource create(String publicId, SourceLocation location, Reader reader) {
        return new ReaderDocumentSource(publicId, location, reader);
    }

    /** The reader itself, or a buffered one over it when buffering is required. */
    @Override
    public Reader openReader(ParseOptions options, boolean bufferedRequired, int flags) {
        if (bufferedRequired && !(reader instanceof BufferedReader)) {
            return new BufferedReader(reader);
        }
        return reader;
    }
}
