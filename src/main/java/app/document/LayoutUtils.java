package app.document;

import app.core.BitPacker;
import app.core.CacheEntry;
import app.core.PathIterable;
import app.core.PrintUtils;
import app.core.ThousandthsRect;

/**
 * Helpers of the page layout tree.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    /** Whether item starts its layout's inline content: it has no item before it and is no marker item (8). */
    public static boolean isFirstInline(LayoutItem item) {
        return item != null && item.getPrevious() == null && item.getNodeType() != 8;
    }

    /**
     * Measures the whole characters of leaf that fit in width and returns their width. When some
     * characters are left over, the leaf is split after the fitting ones and the rest becomes a
     * leaf of its own after it; leaf.target is then that rest, otherwise the leaf itself.
     */
    public static int measure(TextLeaf leaf, int width) {
        int fit = leaf.charWidth > 0 ? Math.min(leaf.getLength(), (int) (width / leaf.charWidth)) : leaf.getLength();
        leaf.target = leaf;
        if (fit <= 0) {
            return 0;
        }
        if (fit < leaf.getLength()) {
            TextLeaf rest = new TextLeaf(leaf.text.substring(fit), leaf.charWidth, leaf.height);
            rest.position = BitPacker.pack(leaf.getOffset() + fit * leaf.charWidth, BitPacker.unpackY(leaf.position));
            rest.owner = leaf.owner;
            rest.next = leaf.next;
            rest.previous = leaf;
            if (leaf.next != null) {
                leaf.next.previous = rest;
            }
            leaf.next = rest;
            leaf.text = leaf.text.substring(0, fit);
            leaf.target = rest;
        }
        return (int) (fit * leaf.charWidth);
    }

    /** Drops the spaces at the start of leaf (null: none), moving it on by their width; one character stays. */
    public static void trimLeading(TextLeaf leaf) {
        if (leaf == null) {
            return;
        }
        int spaces = 0;
        while (spaces < leaf.getLength() - 1 && leaf.text.charAt(spaces) == ' ') {
            spaces++;
        }
        if (spaces > 0) {
            leaf.text = leaf.text.substring(spaces);
            leaf.position = BitPacker.pack(leaf.getOffset() + spaces * leaf.charWidth, BitPacker.unpackY(leaf.position));
        }
    }

    /** A cache entry for layout; with withPath its outline is the caret at offset 0. */
    public static CacheEntry createCache(BaseLayout layout, boolean withPath) {
        CacheEntry entry = new CacheEntry(layout.getNodeType());
        if (withPath) {
            entry.path = PathIterable.fromRectangle(PrintUtils.toRectFromThousandths(resolveAt(layout, 0)));
        }
        return entry;
    }

    /**
     * The caret at offset in layout: a rectangle of no width at that offset, as tall as the
     * layout's tallest item, in thousandths of a point.
     */
    public static ThousandthsRect resolveAt(BaseLayout layout, int offset) {
        float height = 0;
        for (LayoutItem item = layout.head; item != null; item = item.getNext()) {
            height = Math.max(height, item.getHeight());
        }
        return new ThousandthsRect(offset, 0, 0, (int) height);
    }

    /** Whether node is the last of its parent's children. */
    public static boolean isLastSection(CompositeNode node) {
        return node.entry.index == node.entry.count - 1;
    }
}
