package app.document;

import java.io.IOException;

/**
 * Saves a document in one output format, such as ePub (EpubBuilder).
 */
public interface DocumentSaver {
    /** Writes context's document to the context's output and tells what was written. */
    SaveResult save(SaveContext context) throws IOException;
}
