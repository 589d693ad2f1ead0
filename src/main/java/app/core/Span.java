package app.core;

/**
 * A branch of a render tree marked with flags (0x02000000 a span laid out from a section's
 * settings or a layout, 0x04000000 one that takes a layout's style) and carrying what it was made
 * from (content).
 */
public class Span extends Branch {
    public int flags;
    /** What the span was laid out from, such as section settings; null when nothing. */
    public Object content;

    /** The span's length: the number of nodes it holds. */
    public int getLength() {
        return size();
    }

    /** Visits the children when the visitor accepts the span. */
    @Override
    public void accept(RenderVisitor visitor) {
        if (visitor.acceptSpan(this)) {
            super.accept(visitor);
        }
    }

    @Override
    public Wrapper copy() {
        Span copy = new Span();
        copy.flags = flags;
        copy.content = content;
        return copyChildrenTo(copy);
    }
}
