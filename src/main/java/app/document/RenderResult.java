package app.document;

/**
 * The output of a renderer so far.
 */
public class RenderResult {
    public final j.h9_2 result;

    public RenderResult(j.h9_2 result) {
        this.result = result;
    }

    public j.h9_2 a() {
        return result;
    }
}
