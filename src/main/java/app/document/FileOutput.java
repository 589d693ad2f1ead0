package app.document;

import app.core.BufferedByteSource;

/**
 * One file of an exported book: its path inside the package and the bytes written to it.
 */
public class FileOutput {
    public final String path;
    public final BufferedByteSource stream = new BufferedByteSource(0);

    public FileOutput(String path) {
        this.path = path;
    }
}
