package app.document;

/**
 * A kind of break or nesting level that decides which nodes it treats as simple (inline, not
 * containing blocks).
 */
public abstract class BaseBreakKind {
    /** The nesting depth this kind stands for. */
    public abstract int getDepth();

    /** True when node counts as simple where this kind applies. */
    public abstract boolean isSimpleTypeInContext(DocNode node);

    /** True when consecutive breaks of this kind may be merged. */
    public abstract boolean isCollapsible();
}
