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

    public RegionStack() {
    }

    public RegionStack(LayoutContext context, LayoutEngine engine, LayoutArea area) {
        this.layoutContext = context;
        this.layoutEngine = engine;
        this.layoutArea = area;
    }
}
