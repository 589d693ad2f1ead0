package app.document;

/**
 * An exporter of inline content: the one kind that is not block level, so describe does not
 * wrap it in parentheses.
 */
public abstract class InlineExporter extends BaseExporter {
    public InlineExporter(int mode) {
        super(mode);
    }
}
