package app.document;

/**
 * The direction state of an HTML writer while it writes a paragraph's runs: the direction the
 * paragraph sets, whether right to left was implied by a run, and the direction of the last run.
 */
public class WriterState {
    /** The output the runs are written to (an HtmlWriter). */
    public WriterBase output;
    /** The direction the paragraph sets explicitly ("rtl" or "ltr"), or null. */
    public String explicitDirection;
    /** Whether the last run made the direction right to left without an explicit direction. */
    public boolean impliedRtl;
    /** The direction of the last run written: 1 right to left, 0 left to right, -1 none yet. */
    public byte direction = -1;

    public WriterState(WriterBase output) {
        this.output = output;
    }
}
