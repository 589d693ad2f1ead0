package app.document;

/**
 * The output of a renderer so far.
 */
public class ue1 {
    public final j.h9_2 result;

    public ue1(j.h9_2 result) {
        this.result = result;
    }

    public j.h9_2 a() {
        return result;
    }
}
