package app.document;

/**
 * An opening node (kind 6) of an inline parse, such as the one a field matcher directly follows.
 */
public abstract class LevelTextMatcher extends RtfNode {
    protected LevelTextMatcher(NodeContainer parent, int start) {
        super(parent, start);
    }

    @Override
    public final int kind() {
        return 6;
    }
}
