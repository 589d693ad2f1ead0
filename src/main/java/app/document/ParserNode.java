package app.document;

/**
 * A node built by a parser from its parse context; subclasses pick the resolver that formats
 * them.
 */
public abstract class ParserNode {
    public final ParseContext context;
    /** The helper that formats this node, looked up when the node is built. */
    public Object resolver;

    protected ParserNode(ParseContext context) {
        this.context = context;
    }
}
