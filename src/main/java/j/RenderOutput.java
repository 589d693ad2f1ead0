package j;

/**
 * What a renderer produced: the recorded drawing (or null) and its kind.
 */
public class RenderOutput {
    public final int kind;
    public final RecordedDrawing drawing;

    public RenderOutput(int kind, RecordedDrawing drawing) {
        this.kind = kind;
        this.drawing = drawing;
    }
}
