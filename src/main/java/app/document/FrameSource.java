package app.document;

/**
 * A frame file of a document to be saved: prepared first, then read for its file name and data.
 */
public interface FrameSource {
    /** Gets the file name and data ready; called before either is read. */
    void prepare();

    String getFileName();

    byte[] getData();
}
