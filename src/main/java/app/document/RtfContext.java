package app.document;

/**
 * State shared by the writers of one RTF document; the list table writer writes through its
 * output.
 */
public class RtfContext {
    /** Where the RTF text goes. */
    public final RtfOutput out;

    public RtfContext(RtfOutput out) {
        this.out = out;
    }
}
