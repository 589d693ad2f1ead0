package app.document;

/**
 * Reports a change of a node inside a table row to the window holding the document: the window
 * counts the change and remembers the node and its row, so cached layout of that row can be
 * recognised as stale.
 */
public class ChangeNotifier {
    public HostWindow window;
    /** The row the changed node sits in. */
    public DocNode source;

    public void attach(HostWindow window) {
        this.window = window;
    }

    public void setSource(DocNode source) {
        this.source = source;
    }

    /** Records the change of node with the attached window; without a window nothing is told. */
    public void notifyChange(DocNode node) {
        if (window == null) {
            return;
        }
        window.changeCount++;
        window.lastChangedNode = node;
        window.lastChangedSource = source;
    }
}
