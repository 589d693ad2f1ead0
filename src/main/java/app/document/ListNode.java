package app.document;

/**
 * A builder of list nodes: its new fragments get the marks and options of the request.
 */
public abstract class ListNode extends NodeBuilder {
    public ListNode(ParseContext context) {
        super(context);
    }
}
