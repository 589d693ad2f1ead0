package app.document;

/**
 * A builder whose content may be split across frames; the markers of such a frame can move
 * its sections by the frame's offsets.
 */
public abstract class SplitBuilder extends NodeBuilder {
    protected SplitBuilder(ParseContext context) {
        super(context);
    }
}
