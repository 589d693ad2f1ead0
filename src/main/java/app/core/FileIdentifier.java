package app.core;

/**
 * The two byte strings of a PDF file's /ID: the permanent identifier and the one of this
 * revision.
 */
public final class FileIdentifier {
    public final byte[] first;
    public final byte[] second;

    public FileIdentifier(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
