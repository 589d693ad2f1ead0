package app.core;

import app.document.LayoutContext;
import app.document.LayoutEngine;

/**
 * The root of a layout tree: the box it lays out, the last box of its flow, the document
 * settings and the context and engine its boxes are laid out with.
 */
public class RootBox extends Box {
    /** The box the tree lays out. */
    public Box content;
    /** The last box of the flow. */
    public Box lastBox;
    /** The settings of the laid out document (a DocumentSettings). */
    public Object settings;
    public LayoutContext context;
    public LayoutEngine engine;

    public RootBox(LayoutContext context, LayoutEngine engine) {
        super(0);
        this.context = context;
        this.engine = engine;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Box copyNode() {
        RootBox copy = new RootBox(context, engine);
        copyTo(copy);
        copy.content = content;
        copy.settings = settings;
        return copy;
    }
}
