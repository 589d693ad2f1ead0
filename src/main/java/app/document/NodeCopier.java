package app.document;

/**
 * Copies the content of one owner layout into another.
 */
public final class NodeCopier {
    private NodeCopier() {
    }

    /** Appends copies of the layouts from holds to to, after those to already has. */
    public static void copyContent(LayoutOwner from, LayoutOwner to) {
        for (BaseLayout layout = from.first; layout != null; layout = layout.next) {
            to.append(layout.copy());
        }
    }
}
