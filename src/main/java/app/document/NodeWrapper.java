/*
 * Parser node whose resolver comes from one shared Anchor, created at class load with a Tokenizer
 * registered under 1. Each instance resolves against the parse position of its context.
 */
package app.document;

public final class NodeWrapper extends ParserNode {
    public static Anchor formatCache;
    public NodeWrapper(ParseContext tapeIn) {
        super(tapeIn);
        this.resolver = formatCache.resolve(tapeIn.state.position);
    }


    static {
        formatCache = new Anchor(20, (androidx.core.widget.ConstructorMarker) null);
        (formatCache).register(1, new Tokenizer(null, null, null));
    }
}
