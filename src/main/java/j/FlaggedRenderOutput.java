package j;

/**
 * A renderer result with flags, such as the empty result (kind 1, no drawing) of a surface that
 * records nothing itself.
 */
public class FlaggedRenderOutput extends RenderOutput {
    public final int flags;

    public FlaggedRenderOutput(int kind, RecordedDrawing drawing, int flags) {
        super(kind, drawing);
        this.flags = flags;
    }
}
