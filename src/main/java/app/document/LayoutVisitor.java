package app.document;

/**
 * A visitor that walks the tree to lay it out. Runs whose properties are all defaults do not
 * take part in placement for it (RunElement.allowsPlacement).
 */
public abstract class LayoutVisitor extends NodeVisitor {

    public LayoutVisitor(int recursionCount) {
        super(recursionCount);
    }
}
