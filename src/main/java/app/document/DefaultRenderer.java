package app.document;

/**
 * The default renderer of a drawing: it records into a page group of its own (kind 5).
 */
public class DefaultRenderer extends j.RecordingRenderer {
    public DefaultRenderer(RecordingContext context) {
        super(context, new j.TypedGroup(5));
    }
}
