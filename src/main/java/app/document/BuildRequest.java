package app.document;

/**
 * What a builder is asked to build: the content of the new fragment and, for list builders, the
 * marks (Marks) and options (Options) that go with it.
 */
public class BuildRequest {
    public Object content;
    public Object marks;
    public Object options;
    /** The request this one stands for in a scope, or null. */
    public BuildRequest bound;

    /** Readies the request for a build: it stands for no other request. */
    public void reset() {
        bound = null;
    }

    /** Makes this request stand for request. */
    public void bindTo(BuildRequest request) {
        bound = request;
    }
}
