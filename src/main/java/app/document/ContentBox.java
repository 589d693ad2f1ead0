package app.document;

/**
 * A box of laid-out content: its offset from the box it belongs to (a_5) and its size, in
 * thousandths of a point, its type (32 for a drawing), the container that owns it and the box
 * after it.
 */
public class ContentBox {
    public int x;
    public int y;
    public int width;
    public int height;
    /** The position on the page, set by H(). */
    public int pageX;
    public int pageY;
    /** The box type; 32 is a drawing. */
    public int type;
    /** The box this one belongs to, or null. */
    public ContentBox a_5;
    /** The box after this one in the same parent, or null. */
    public ContentBox next;
    /** The container that owns the box. */
    public BoxContainer owner;
    /** How the box is drawn. */
    public final Style style = new Style();

    public int E() {
        return width;
    }

    public int G() {
        return pageY;
    }

    public int F() {
        return pageX;
    }

    public int B() {
        return height;
    }

    public BoxContainer M() {
        return owner;
    }

    public ContentBox m0() {
        return next;
    }

    public int p0() {
        return type;
    }

    public Style w() {
        return style;
    }

    /** The first box after this one and everything in it. */
    public ContentBox a0() {
        return next != null ? next : a_5 != null ? a_5.a0() : null;
    }

    /** Works out the page position from the parent's. */
    public void H() {
        if (a_5 != null) {
            a_5.H();
            pageX = a_5.pageX + x;
            pageY = a_5.pageY + y;
        } else {
            pageX = x;
            pageY = y;
        }
    }

    /** How a box is drawn: its drawing kind (2 and 3 paths, 6 to 11 filled areas). */
    public static final class Style {
        public int kind;

        public int i0() {
            return kind;
        }
    }
}
