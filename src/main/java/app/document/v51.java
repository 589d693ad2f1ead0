package app.document;

/**
 * The default renderer of a drawing: it records into a page group of its own (kind 5).
 */
public class v51 extends j.dj {
    public v51(z51 context) {
        super(context, new j.ed(5));
    }
}
