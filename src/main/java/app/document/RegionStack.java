package app.document;

/**
 * The state text nodes are appended in: the text written so far (a StringBuilder) and the
 * resolver that gives the values of named operands (a VariableResolver); for a field laid out on
 * pages, also the layout context, engine and area it is laid out in.
 */
public class RegionStack {
    /** Where appended text goes, a StringBuilder. */
    public Object output;
    /** Resolves named operands, a VariableResolver. */
    public Object resolver;
    public LayoutContext layoutContext;
    public LayoutEngine layoutEngine;
    public LayoutArea layoutArea;

    /** The three values of a triple: for a field, its start, separator (or null) and end. */
    public Object first;
    public Object second;
    public Object third;

    public RegionStack() {
    }

    /** A triple of three values, such as a field's start, separator and end. */
    public RegionStack(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The start, separator (null for a field without one) and end of the field that fieldChar
     * belongs to, searched in document order; a slot the tree does not hold is null.
     */
    public static RegionStack of(DrawingBase fieldChar) {
        DocNode start = fieldChar;
        if (!(fieldChar instanceof FieldStart)) {
            // Walk back to the start that opens this field, skipping nested fields.
            int depth = 0;
            start = null;
            for (DocNode node = previousInOrder(fieldChar); node != null; node = previousInOrder(node)) {
                if (node instanceof FieldEnd) {
                    depth++;
                } else if (node instanceof FieldStart) {
                    if (depth == 0) {
                        start = node;
                        break;
                    }
                    depth--;
                }
            }
            if (start == null) {
                return new RegionStack(null, fieldChar instanceof FieldSeparator ? fieldChar : null,
                        fieldChar instanceof FieldEnd ? fieldChar : null);
            }
        }
        DocNode separator = null;
        DocNode end = null;
        int depth = 0;
        for (DocNode node = start.getNextNode(); node != null; node = node.getNextNode()) {
            if (node instanceof FieldStart) {
                depth++;
            } else if (node instanceof FieldEnd) {
                if (depth == 0) {
                    end = node;
                    break;
                }
                depth--;
            } else if (node instanceof FieldSeparator && depth == 0) {
                separator = node;
            }
        }
        return new RegionStack(start, separator, end);
    }

    /** The node before node in document order: the last descendant of its previous sibling, else its parent. */
    private static DocNode previousInOrder(DocNode node) {
        DocNode previous = node.previousSibling;
        if (previous == null) {
            return node.parentNode;
        }
        while (previous instanceof ContainerNode && ((ContainerNode<?>) previous).lastChild != null) {
            previous = ((ContainerNode<?>) previous).lastChild;
        }
        return previous;
    }

    /**
     * The state of a mail merge region parse: first the stack of the names of the open regions
     * (a StringStack), second the regions found (an ItemCollection of the given initial
     * capacity), third the start marker of the outermost open region (null while none is open).
     */
    public RegionStack(int capacity) {
        this(new app.core.StringStack(), new ItemCollection<MailMergeRegion>(capacity), null);
    }

    /** For a region parse: whether a region was started and not yet ended. */
    public boolean hasOpenRegion() {
        return ((app.core.StringStack) first).size > 0;
    }

    public RegionStack(LayoutContext context, LayoutEngine engine, LayoutArea area) {
        this.layoutContext = context;
        this.layoutEngine = engine;
        this.layoutArea = area;
    }
}
