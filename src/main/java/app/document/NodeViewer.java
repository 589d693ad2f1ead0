package app.document;

import java.util.ArrayList;

/**
 * Shows nodes in a view context and keeps the texts shown, by index.
 */
public final class NodeViewer {
    public final ViewContext context;
    public final ArrayList<String> texts = new ArrayList<>();

    public NodeViewer(ViewContext context) {
        this.context = context;
    }

    /** Sets the text at index; the list grows with null texts up to it. */
    public void setTextAt(int index, String value) {
        while (texts.size() <= index) {
            texts.add(null);
        }
        texts.set(index, value);
    }
}
