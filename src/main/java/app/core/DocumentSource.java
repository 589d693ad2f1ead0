package app.core;

import java.io.Reader;

/**
 * Where an XML document is read from (a stream or a reader).
 */
public abstract class DocumentSource {

    /**
     * A reader over the document text; with bufferedRequired false the source may hand out its
     * own reader directly.
     */
    public abstract Reader openReader(ParseOptions options, boolean bufferedRequired, int flags);
}
