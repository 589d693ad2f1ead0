package app.document;

/**
 * Tests on boxes of laid-out content.
 */
public final class z81 {
    private z81() {
    }

    /** 1 when the box's container shows another box in its place, otherwise 0. */
    public static int t0(wq0 box) {
        c30 owner = box.M();
        return owner instanceof kh0 && ((kh0) owner).replacements.containsKey(box) ? 1 : 0;
    }
}
