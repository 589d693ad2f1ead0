package app.document;

/**
 * What a save wrote: the content type of the output and the number of files written.
 */
public final class SaveResult {
    /** The MIME type of the output, such as "application/epub+zip". */
    public final String contentType;
    /** The number of files written: 1, the document itself. */
    public final int fileCount;

    public SaveResult(String contentType, int fileCount) {
        this.contentType = contentType;
        this.fileCount = fileCount;
    }
}
