package app.document;

/**
 * The name of a document's default font, for text whose format names none. Readers and writers
 * synchronize on lock.
 */
public final class DefaultFontHolder {
    public final Object lock = new Object();
    /** The default font name; Times New Roman until the document sets another. */
    public String value = "Times New Roman";
}
