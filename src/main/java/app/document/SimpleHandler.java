package app.document;

/**
 * The handler BaseExporter.createHandler makes for a tag other than "conn": it keeps the tag.
 */
public final class SimpleHandler extends ExportHandler {
    public final Tag tag;

    public SimpleHandler(Tag tag) {
        this.tag = tag;
    }
}
