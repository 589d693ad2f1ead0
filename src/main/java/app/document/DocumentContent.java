package app.document;

import app.core.BufferedByteSource;
import app.core.ByteSource;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The main document content of a save: where a ready document part comes from (a file path), or
 * no path when the part is written anew.
 */
public class DocumentContent {
    /** The file holding the content of the main part, or null. */
    public String sourcePath;

    public DocumentContent(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /** Opens the content at sourcePath as a stream of its bytes. */
    public ByteSource openStream() {
        try {
            return new BufferedByteSource(Files.readAllBytes(Paths.get(sourcePath)), false);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + sourcePath, e);
        }
    }

    /** Ends the save's use of the content: the source is not read again. */
    public void close() {
        sourcePath = null;
    }
}
