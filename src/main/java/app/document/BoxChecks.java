package app.document;

/**
 * Tests on boxes of laid-out content.
 */
public final class BoxChecks {
    private BoxChecks() {
    }

    /** 1 when the box's container shows another box in its place, otherwise 0. */
    public static int t0(ContentBox box) {
        BoxContainer owner = box.M();
        return owner instanceof ReplacementContainer && ((ReplacementContainer) owner).replacements.containsKey(box) ? 1 : 0;
    }
}
