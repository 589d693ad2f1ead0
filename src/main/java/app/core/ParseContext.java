package app.core;

/**
 * The settings a text parse inserting into a document works with: the document's load and
 * save settings.
 */
public final class ParseContext {
    public final Object readerSettings;
    public final Object writerSettings;

    public ParseContext(Object readerSettings, Object writerSettings) {
        this.readerSettings = readerSettings;
        this.writerSettings = writerSettings;
    }
}
