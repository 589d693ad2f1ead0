package app.document;

import app.common.Container;
import app.core.FunctionTable;

import java.util.ArrayList;

/**
 * Forwards the nodes of a visited token stream to the root sink of a container. Queued nodes go
 * out, in the order they were queued, before the next node forwarded and when forwarding ends.
 */
public final class TokenForwarder {
    public final Container container;
    /** The function table of the forwarder's own writing. */
    public final FunctionTable functions;
    /** The format code of the source document. */
    public final int format;
    /** Whether links are written as URLs; passed on as given. */
    public final boolean asUrl;
    /** Nodes that wait for the next forwarded node, or for finish. */
    public final ArrayList<Object> pendingNodes = new ArrayList<>();

    public TokenForwarder(Container container, FunctionTable functions, int format, boolean asUrl) {
        this.container = container;
        this.functions = functions;
        this.format = format;
        this.asUrl = asUrl;
    }

    public void forwardControl(ControlNode control) {
        forward(control);
    }

    public void forwardWrite(WriteNode write) {
        forward(write);
    }

    public void forwardFlush(FlushNode flush) {
        forward(flush);
    }

    public void forwardQuery(QueryNode query) {
        forward(query);
    }

    public void forwardOption(OptionNode option) {
        forward(option);
    }

    /** Forwards the nodes still queued. */
    public void finish() {
        for (Object node : pendingNodes) {
            container.root.accept(node);
        }
        pendingNodes.clear();
    }

    private void forward(Object node) {
        finish();
        container.root.accept(node);
    }
}
