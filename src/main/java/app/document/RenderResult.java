package app.document;

/**
 * The output of a renderer so far.
 */
public class RenderResult {
    public final j.RenderOutput result;

    public RenderResult(j.RenderOutput result) {
        this.result = result;
    }

    public j.RenderOutput a() {
        return result;
    }
}
