package app.document;

/**
 * Helpers of the page layout tree.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** Whether node is the last of its parent's children. */
    public static boolean isLastSection(CompositeNode node) {
        return node.entry.index == node.entry.count - 1;
    }
}
