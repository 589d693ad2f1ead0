package app.document;

import app.core.Alignment;

import java.util.ArrayList;

/**
 * The picture a border or fill is drawn with: the styles recorded for it and the shape it is
 * attached to. Each kind of picture fill says how it lays out and what it targets.
 */
public abstract class PictureFill extends Fill {
    /** The shape (or other node) the fill is attached to. */
    public Object owner;
    /** The style entries recorded for this fill, in order. */
    public ArrayList<StyleEntry> entries = new ArrayList<>();

    /** An independent copy. */
    @Override
    public PictureFill copy() {
        PictureFill copy = (PictureFill) super.copy();
        copy.entries = new ArrayList<>(entries);
        return copy;
    }

    /** Records an entry for style. */
    public abstract void addNode(Style style);

    /** The style the fill draws with, or null. */
    public abstract Style getTarget();

    public abstract void setWidth(double width);

    public abstract double getWidth();

    /** The colour the fill resolves to in the given context. */
    public abstract Alignment getLayout(RenderContext context);

    /** The box the fill occupies in the given context, or null. */
    public abstract Box getBox(RenderContext context);

    public abstract int getKind();

    /** Records an entry without a style when appendEmpty is set. */
    public abstract void appendEmptyIf(boolean appendEmpty);
}
