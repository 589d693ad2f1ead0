package app.document;

import app.common.Container;
import app.common.ContainerOptions;
import app.common.DocumentSink;
import app.core.FunctionTable;
import app.core.ListUtils;
import app.core.Sink;

/**
 * Visitor passing the visited nodes on to a {@link TokenForwarder}.
 */
public final class ForwardingVisitor extends FunctionTable {
    /**
     * Gets the sink taken from the container once forwarding ends.
     */
    public Sink sink;

    /**
     * Gets the container the forwarder writes to.
     */
    public Container container;

    /**
     * Gets the forwarder of the visited nodes.
     */
    public TokenForwarder forwarder;

    //-------------------------------------------------------------------------
    //Token processing
    //-------------------------------------------------------------------------

    /**
     * Finishes forwarding and takes the root sink of the container.
     */
    @Override
    public final void failOnUse(ControlNode control) {
        // The forwarder is finished before the root is read. The root must be a DocumentSink, or
        // the cast throws.
        this.forwarder.finish();
        this.sink = (DocumentSink) this.container.root;
    }

    /**
     * Queues the node in the forwarder.
     */
    @Override
    public final void onWriteStart(WriteNode write) {
        // Write-start, read-end and flush nodes are only queued in pendingNodes. The other
        // callbacks forward their node straight away.
        ListUtils.add(this.forwarder.pendingNodes, write);
    }

    /**
     * Queues the node in the forwarder.
     */
    @Override
    public final void onReadEnd(ReadNode read) {
        ListUtils.add(this.forwarder.pendingNodes, read);
    }

    /**
     * Queues the node in the forwarder.
     */
    @Override
    public final void onFlush(FlushNode flush) {
        ListUtils.add(this.forwarder.pendingNodes, flush);
    }

    /**
     * Initializes a new instance of the visitor forwarding nodes to a
     * container created for the specified source.
     *
     * @param source source of the content.
     * @param asUrl  flag passed on to the forwarder.
     */
    public ForwardingVisitor(SourceDocument source, boolean asUrl) {
        super(15);
        // The container is created first, because the forwarder below writes into it.
        this.container = ContainerFactory.create(source, new ContainerOptions(0));

        // The forwarder gets its own function table and the document's format. asUrl is passed
        // through unchanged.
        forwarder = new TokenForwarder(container, new FunctionTable(13), source.getDocument()
                .getFormat(), asUrl);
    }

    /*
      Forwarding the visited nodes.
     */
    @Override
    public final void onSignal(ControlNode control) {
        forwarder.forwardControl(control);
    }

    @Override
    public final void onWriteToken(WriteNode write) {
        forwarder.forwardWrite(write);
    }

    @Override
    public final void onHeader(FlushNode flush) {
        forwarder.forwardFlush(flush);
    }

    @Override
    public final void onQuery(QueryNode read) {
        forwarder.forwardQuery(read);
    }

    @Override
    public final void onOption(OptionNode option) {
        forwarder.forwardOption(option);
    }
}
