package app.document;

/**
 * Matcher that finds fields.
 */
public final class FieldMatcher extends RtfNode {
    /**
     * Gets the previous node if it is an open node of kind 6 directly
     * before this matcher.
     */
    public final LevelTextMatcher asLevelText() {
        // Only an open node of kind 6 that ends right before this matcher counts, that is one with
        // index + 1 == start.
        RtfNode node = (RtfNode) this.previous;
        if ((node == null)
                || node.isClosed()) {
            return null;
        }
        if (node.kind() != 6) {
            return null;
        }
        else if (node.index + 1 != start) {
            return null;
        }
        return (LevelTextMatcher) node;
    }

    /**
     * Checks whether the given node of kind 7 closes this matcher.
     */
    @Override
    public final boolean matchesNext(RtfNode node) {
        // A node of kind 7 closes only an open matcher that directly follows a level text node.
        if ((node != null)
                && ((node.kind() == 7)
                && !isClosed())
                && (asLevelText() != null)) {
            // The range checked lies strictly between this matcher and the closing node: from
            // start + 1 to node.index - 1.
            return FieldElement.matchesRange(owner, start + 1,
                    node.index - 1);
        }
        return false;
    }

    /**
     * Initializes a new instance of field matcher with a provided parent and
     * a starting position at the parent collection.
     *
     * @param parent the parent followed by the matcher.
     * @param start  the index of matcher start in the parent collection.
     */
    public FieldMatcher(NodeContainer parent, int start) {
        super(parent, start);
    }

    /**
     * Instantiates a field element.
     */
    @Override
    public final Element createWriter() {
        return new FieldElement();
    }

    /**
     * Always false.
     */
    @Override
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Gets enumerated type of the matcher.
     */
    @Override
    public final int kind() {
        return 11;
    }

    /**
     * Always false.
     */
    @Override
    public final boolean isVisible() {
        return false;
    }
}
