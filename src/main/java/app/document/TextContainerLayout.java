package app.document;

import app.core.Bounds;

/**
 * A text container on a page (such as a text box): its first (b) and last (c) boxes, its type,
 * orientation and height, and the frames of its first and last boxes once laid out.
 */
public class TextContainerLayout {
    public ContentBox b;
    public ContentBox c;
    public final Props d = new Props();
    /** Whether the container is hidden. */
    public boolean hidden;
    /** The container type, such as 21537 for a text box or 21595 for a single line. */
    public int type;
    /** The height in thousandths of a point, or Integer.MIN_VALUE when none is set. */
    public int height = Integer.MIN_VALUE;
    private Frame start;
    private Frame end;

    public boolean K() {
        return hidden;
    }

    public int l0() {
        return type;
    }

    public int b() {
        return height;
    }

    /** Whether the frames have been worked out. */
    public boolean H() {
        return start != null;
    }

    /** Works out the frames of the first and last boxes. */
    public void L() {
        start = frameOf(b);
        end = frameOf(c);
    }

    private static Frame frameOf(ContentBox box) {
        box.H();
        return new Frame(new Bounds(box.F(), box.G(), box.E(), box.B()));
    }

    /** The frame of the first box; L() must have run. */
    public Frame J() {
        return start;
    }

    /** The frame of the last box; L() must have run. */
    public Frame F() {
        return end;
    }

    /** The text orientation (q): 1, 3 and 5 are vertical. */
    public static final class Props {
        public int q;
    }

    /** The bounds of a box (c), in thousandths of a point. */
    public static final class Frame {
        public final Bounds c;

        public Frame(Bounds c) {
            this.c = c;
        }
    }
}
