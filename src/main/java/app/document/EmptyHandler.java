package app.document;

/**
 * The handler BaseExporter.createHandler makes for a "conn" tag when its settings leave
 * connection handling off: it keeps nothing.
 */
public final class EmptyHandler extends ExportHandler {
}
