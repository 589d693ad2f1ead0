package app.document;

/**
 * Joins node change listeners.
 */
public final class ListenerUtil {
    private ListenerUtil() {
    }

    /** A listener that tells first and then second; a null one is left out. */
    public static NodeChangeListener combine(NodeChangeListener first, NodeChangeListener second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        return (oldNode, newNode) -> {
            first.replaceNode(oldNode, newNode);
            second.replaceNode(oldNode, newNode);
        };
    }
}
