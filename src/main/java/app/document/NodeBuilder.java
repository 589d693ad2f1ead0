/*
 * Base builder that grows a node tree beneath itself, placing each new fragment under a
 * NodeFactory child. Subclasses supply createNode, which determines each new factory. schedule
 * queues command and job pairs in order. run drains that queue, advances the node walk until a
 * leaf under the target is reached or no nodes remain, and repeats while new jobs keep appearing;
 * reserve and release bracket the whole pass. Counters bound both the number of passes and the
 * walk depth.
 */
package app.document;

public abstract class NodeBuilder extends LinkedNodeList {
    public BuildScope regions;
    public ParseContext context;
    public PendingQueue pending;
    /**
     * Starts at -1, so the first pass makes it 0; this class never resets it, so after 100000
     * passes in total run throws.
     */
    public int iterations = -1;

    public abstract int createNode();

    public boolean allowsSplit() {
        // Cell builders refuse to split and every other builder allows it.
        return !(this instanceof CellBuilder);
    }

    public final BuildScope ensureScope() {
        if (this.regions == null) {
            this.regions = new BuildScope(2);
        }
        return this.regions;
    }

    public static void clearMarks(TreeNode node) {
        // A fragment (node type 32) has every mark's index set to -1 and is not descended into;
        // other list nodes are cleared recursively, and all remaining nodes are left untouched.
        if (node.nodeType() == 32) {
            for (Mark mark = ((Fragment) node).marks; mark != null; mark = (Mark) mark.next) {
                mark.index = -1;
            }
            return;
        }
        if (node instanceof LinkedNodeList) {
            for (TreeNode child = ((LinkedNodeList) node).firstChild; child != null; child = child.next) {
                clearMarks(child);
            }
        }
    }

    /**
     * Always appends a new factory after the last child and places one new fragment inside it.
     */
    public final Fragment buildNode(BuildRequest request) {
        request.reset();
        NodeFactory factory = NodeFactory.create(createNode());
        insertBetween(lastChild, null, factory);
        Fragment fragment = new Fragment();
        factory.insertBetween(null, null, fragment);
        fragment.attach(request.content);
        return fragment;
    }

    public Fragment buildTree(BuildRequest request) {
        request.reset();
        Fragment fragment = new Fragment();
        NodeFactory factory;
        // The first call creates the factory. Later calls enter a new scope derived from the
        // builder's scope, bind its owner to the request and append the fragment to the last
        // factory.
        if (this.firstChild == null) {
            factory = NodeFactory.create(createNode());
            insertBetween(null, null, factory);
            factory.insertBetween(null, null, fragment);
        } else {
            ensureScope();
            BuildScope scope = ensureScope();
            BuildScope scope2 = new BuildScope(scope);
            scope2.enter();
            ((BuildRequest) scope2.getOwner()).bindTo(request);
            factory = (NodeFactory) this.lastChild;
            factory.insertBetween(factory.lastChild, null, fragment);
        }
        fragment.attach(request.content);
        // For list builders, the request's marks go to the factory and its options to the builder
        // itself.
        if (this instanceof ListNode) {
            factory.attach((Marks) request.marks);
            attach((Options) request.options);
        }
        return fragment;
    }

    @Override
    public final void schedule(Object command, Job job) {
        if (this.pending == null) {
            this.pending = new PendingQueue(0);
        }
        // The queue is FIFO: pairs are added at the end and run removes them from the front.
        this.pending.items.addLast(new Object[]{command, job});
    }

    public final boolean hasPending() {
        return !(this.pending == null || this.pending.items.size() <= 0);
    }

    public final boolean run(TreeNode target) {
        boolean dirty;
        try {
            reserve(2);
            do {
                if (hasPending()) {
                    Object[] r = new Object[2];
                    // The size is rechecked on each loop, so jobs queued while draining also run
                    // in this pass.
                    while (!(this.pending.items.size() <= 0)) {
                        System.arraycopy(this.pending.items.removeFirst(), 0, r, 0, r.length);
                        Job request = (Job) r[1];
                        request.source.run(request);
                    }
                }
                // Once finished is set, later passes only drain jobs.
                if (!this.finished) {
                    this.iterations++;
                    if (this.iterations > 100000) {
                        throw new IllegalStateException("Infinite loop detected.");
                    }
                    boolean stop = false;
                    java.util.ArrayList<TreeNode> layout = new java.util.ArrayList<TreeNode>(4);
                    int depth = 0;
                    TreeNode node = nextNode();
                    while (node != null && !stop) {
                        stop = target != null && node.parent == target;
                        layout.add(node);
                        // A non-leaf node sends the walk deeper through nextNode; a leaf moves it
                        // up to its parent. The walk stops after a leaf whose parent is target,
                        // and finished stays false.
                        if (!node.isLeaf()) {
                            depth++;
                            if (depth > 100000) {
                                throw new IllegalStateException("Infinite loop detected.");
                            }
                            node = nextNode();
                            stop = false;
                            continue;
                        }
                        node = node.parent;
                    }
                    // Running out of nodes marks the builder finished.
                    if (node == null) {
                        this.finished = true;
                    }
                }
                // A further pass runs whenever this pass queued new jobs.
                dirty = hasPending();
            } while (dirty);
            dirty = hasPending();
            return dirty;
        } finally {
            // Always runs, so the reservation is released even when a job or the depth check
            // throws.
            release();
        }
    }

    @Override
    public final void refreshChildren() {}

    @Override
    public final void clearFrom(TreeNode node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int nodeType() {
        return 1;
    }

    @Override
    public final NodeBuilder self() {
        return this;
    }

    @Override
    public final ParseContext getContext() {
        return this.context;
    }

    public NodeBuilder(ParseContext context) {
        this.context = context;
    }
}
