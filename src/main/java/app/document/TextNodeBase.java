package app.document;

import app.core.Bounds;

/**
 * A node that draws a marked line of text, such as a list item: its base height, the metrics
 * added to it, its style and data type, and the bullet it is drawn with.
 */
public abstract class TextNodeBase extends DocNode {

    /** How the node is laid out: inline (on one line) or as a block. */
    public static final class Style {
        public final boolean inline;

        public Style(boolean inline) {
            this.inline = inline;
        }
    }

    public int baseHeight;
    /** The extra space around the node; x is added to its height. */
    public Bounds metrics = new Bounds(0, 0, 0, 0);
    public Style style = new Style(false);
    /** Whether the node uses the second of the two bullet characters. */
    public boolean specialBullet;
    /** The type code of the node's data, such as 5121 for unsigned bytes. */
    public int dataType;

    /** The height of the node in units. */
    public abstract int computeHeight();

    public abstract boolean isMultiline();

    /** A copy of the node. */
    public abstract TextNodeBase copy();

    public abstract String getBulletChar();

    public abstract int getOrientation();

    public abstract int getSymbolFont();

    public abstract int getSpanCount();

    public abstract int getLineCount();

    public abstract boolean isUnsignedByte();

    public int getBaseHeight() {
        return baseHeight;
    }

    public Style getStyle() {
        return style;
    }

    public boolean isSpecialBullet() {
        return specialBullet;
    }

    public int getDataType() {
        return dataType;
    }

    /** Copies the fields kept here (height, metrics, style, bullet, data type) to target. */
    public void copyBaseTo(TextNodeBase target) {
        target.baseHeight = baseHeight;
        target.metrics = new Bounds(metrics.x, metrics.y, metrics.width, metrics.height);
        target.style = style;
        target.specialBullet = specialBullet;
        target.dataType = dataType;
    }

    /** The same as copyBaseTo. */
    public void copyTo(TextNodeBase target) {
        copyBaseTo(target);
    }
}
