package app.document;

/**
 * A task pane of the document that hosts a web extension (an add-in), as written to
 * /word/webextensions/taskpanes.xml.
 */
public class TaskPane {
    /** The add-in the pane shows. */
    public WebExtension webExtension;
    /** Where the pane is docked: 0 right, 1 left, 2 top, 3 bottom (EnumNames.dockStates). */
    public int dockState;
    public boolean locked;
    public boolean visible;
    /** The width of the pane in points. */
    public double width;
    /** The row of the pane among the panes docked on the same side. */
    public int row;
}
