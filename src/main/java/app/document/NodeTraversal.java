package app.document;

import java.util.ArrayList;

/**
 * A walk that updates the fields of a document: the entries it still visits, and the fields whose
 * change waits for the page layout.
 */
public class NodeTraversal {
    /** The fields put off until the layout is known, or null while there are none. */
    public ArrayList<PositionRef> pendingFields;
    /** The field entries the walk visits. */
    public final ArrayList<TreeNode> nodes = new ArrayList<>();

    /** Takes an entry out of the walk; with detach it is marked as taken out. */
    public void removeNode(TreeNode node, boolean detach) {
        nodes.remove(node);
        if (detach) {
            node.detached = true;
        }
    }

    /** The mail merge the walk belongs to; the handlers of its regions are the walk's handlers. */
    public final MergeContext mergeContext;
    /** The walk this one runs inside of, or null. */
    public NodeTraversal parentTraversal;
    /** Chooses the depth of nested fields, the entries kept for the last phases and the paragraphs covered. */
    public final NodeVisitorBase filter;
    /** Whether the fields the walk updates are recorded in their documents' edit history. */
    public boolean trackChanges = true;
    /** The handlers that classify and evaluate the walk's fields: its merge's region handlers. */
    public final HandlerRegistry listeners;
    public final Context context = new Context();
    public final Caches caches = new Caches();
    /** The first entry of the top level of the walk's tree, or null. */
    public TreeNode firstTreeNode;
    private TreeNode lastTreeNode;
    /** The nodes the walk was given. */
    private final ArrayList<DocNode> roots = new ArrayList<>();

    public NodeTraversal(MergeContext mergeContext, NodeTraversal parent, NodeVisitorBase filter) {
        this.mergeContext = mergeContext;
        this.parentTraversal = parent;
        this.filter = filter;
        this.listeners = mergeContext.regions;
    }

    /** Runs the phases from first to last, both included (see runPhase). */
    public void runPhases(int first, int last) {
        for (int phase = first; phase <= last; phase++) {
            runPhase(phase);
        }
    }

    /**
     * Runs one phase. In phase 0 the handlers classify each field (the one registered last
     * first): a handler may put a field of its own in the entry's place, a region marker is not
     * updated and a field to be inlined becomes plain text once updated. Then the tree listeners
     * are told about each top-level entry and about the phase.
     */
    public void runPhase(int phase) {
        if (phase == 0) {
            for (TreeNode entry : new ArrayList<>(nodes)) {
                NodeResult result = classify(entry.field);
                int state = 1;
                if (result != null) {
                    if (result.field != entry.field) {
                        attach(result.field, entry);
                    }
                    state = result.action == 1 ? 0 : result.inline == 1 ? 2 : 1;
                }
                entry.setState(state);
            }
        }
        ArrayList<NodeListener> treeListeners = context.treeListeners.items;
        if (treeListeners == null) {
            return;
        }
        for (TreeNode entry = firstTreeNode; entry != null; entry = entry.next) {
            for (NodeListener listener : new ArrayList<>(treeListeners)) {
                listener.onPhase(entry, phase);
            }
        }
        for (NodeListener listener : new ArrayList<>(treeListeners)) {
            listener.runMerge(phase);
        }
    }

    private NodeResult classify(PositionRef field) {
        if (listeners.items != null) {
            for (int i = listeners.items.size() - 1; i >= 0; i--) {
                NodeResult result = listeners.items.get(i).classifyNode(field, false);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Updates the fields of the walk that need it, except those the filter keeps for the last
     * phases; an updated entry leaves the walk.
     */
    public void execute() {
        for (TreeNode entry : new ArrayList<>(nodes)) {
            if (entry.fieldState != 0 && (filter == null || !filter.visitTable(entry))) {
                update(entry);
                removeNode(entry, false);
            }
        }
    }

    /** Updates the fields kept for the last phases and ends the walk: its fields leave it. */
    public void complete() {
        for (TreeNode entry : new ArrayList<>(nodes)) {
            if (entry.fieldState != 0) {
                update(entry);
            }
        }
        for (TreeNode entry : nodes) {
            entry.field.node = null;
            entry.field.traversal = null;
        }
        nodes.clear();
        roots.clear();
        firstTreeNode = null;
        lastTreeNode = null;
    }

    /**
     * Updates the field of entry: the value the handler registered last gives for it, else the
     * update the field makes itself; a field to be inlined then becomes plain text. A field that
     * left the document or lies outside what the walk covers is skipped.
     */
    private void update(TreeNode entry) {
        PositionRef field = entry.field;
        if (field.isDisposed() || !covers(field.getStart())) {
            return;
        }
        ParseResult value = null;
        if (listeners.items != null) {
            for (int i = listeners.items.size() - 1; i >= 0 && value == null; i--) {
                value = listeners.items.get(i).visitNode(field);
            }
        }
        ShapeProperties task = value != null ? new TextResult(field, value, true) : field.createProperties();
        if (task != null) {
            app.core.EditScope scope = trackChanges ? field.editHistory.beginEdit() : null;
            try {
                task.execute();
            } finally {
                if (scope != null) {
                    ((EditHistory.Scope) scope).history.endEdit();
                }
            }
        }
        if (entry.fieldState == 2 && !field.isDisposed()) {
            WordHelper.unlinkField(field);
        }
        entry.setState(0);
    }

    /** Whether node is one of the nodes the walk was given or inside one, or in a paragraph the filter adds. */
    private boolean covers(DocNode node) {
        for (DocNode root : roots) {
            if (node == root || node.isDescendantOf(root)) {
                return true;
            }
        }
        ContainerNode<DocNode> paragraph = node.getParent(8);
        return filter != null && paragraph instanceof ParagraphNode && filter.matchesRegion((ParagraphNode) paragraph);
    }

    /** Makes entry the entry of field in this walk. */
    private void attach(PositionRef field, TreeNode entry) {
        entry.field = field;
        field.node = entry;
        field.traversal = this;
    }

    /** Adds an entry for field, nested in parent (null: at the top level). */
    private TreeNode add(PositionRef field, LinkedNodeList parent) {
        FieldEntry entry = new FieldEntry(field);
        attach(field, entry);
        if (parent != null) {
            parent.insertBetween(parent.lastChild, null, entry);
        } else {
            entry.previous = lastTreeNode;
            if (lastTreeNode != null) {
                lastTreeNode.next = entry;
            } else {
                firstTreeNode = entry;
            }
            lastTreeNode = entry;
        }
        nodes.add(entry);
        return entry;
    }

    /** The node after node in document order, staying below root; null when the walk leaves it. */
    static DocNode nextInside(DocNode node, DocNode root) {
        if (node instanceof ContainerNode && ((ContainerNode<?>) node).firstChild != null) {
            return ((ContainerNode<?>) node).firstChild;
        }
        for (DocNode n = node; n != null && n != root; n = n.parentNode) {
            if (n.nextSibling != null) {
                return n.nextSibling;
            }
        }
        return null;
    }

    /** What a walk keeps besides its entries: the listeners of its tree and its services. */
    public static final class Context {
        /** Told about the walk's phases and its top-level entries. */
        public final ItemCollection<NodeListener> treeListeners = new ItemCollection<>();
        /** The outcome of a condition kept while the record stays the same. */
        public final LayoutCache conditionCache = new LayoutCache();

        /** The service of the given type the walk keeps, or null when it keeps none. */
        public Object getService(Class<?> type) {
            return type.isInstance(conditionCache) ? conditionCache : null;
        }
    }

    /** Values the fields of a walk share while it runs. */
    public static final class Caches {
        public final FieldCache fieldCache = new FieldCache();
    }

    /** Values computed for fields, by field type (an IntHashMap). */
    public static final class FieldCache {
        public final Object entries = new app.core.IntHashMap();
    }

    /**
     * Takes the fields of nodes into a walk: each field start found in them, in document order,
     * gets an entry, nested in the entry of the field it is inside of, down to the filter's depth.
     */
    public static final class NodeVisitor {
        public final NodeTraversal traversal;

        public NodeVisitor(NodeTraversal traversal) {
            this.traversal = traversal;
        }

        public void visitAll(java.util.List<? extends DocNode> nodes) {
            int depth = traversal.filter != null ? traversal.filter.depth : 0;
            java.util.ArrayDeque<Object> open = new java.util.ArrayDeque<>();
            for (DocNode root : nodes) {
                traversal.roots.add(root);
                for (DocNode node = root; node != null; node = nextInside(node, root)) {
                    if (node instanceof FieldStart) {
                        if (depth > 0 && open.size() >= depth) {
                            open.push(node);
                            continue;
                        }
                        RegionStack parts = RegionStack.of((FieldStart) node);
                        if (parts.third == null) {
                            continue;
                        }
                        PositionRef field = WordHelper.createFromState(parts);
                        Object parent = open.peek();
                        open.push(traversal.add(field, parent instanceof LinkedNodeList ? (LinkedNodeList) parent : null));
                    } else if (node instanceof FieldEnd && !open.isEmpty()) {
                        Object top = open.peek();
                        DocNode end = top instanceof TreeNode ? ((TreeNode) top).field.getEnd() : null;
                        if (end == node || !(top instanceof TreeNode)) {
                            open.pop();
                        }
                    }
                }
            }
        }
    }

    /** Collects the field starts found in nodes, in document order. */
    public static final class NodeCollector {
        public final ArrayList<DocNode> nodes = new ArrayList<>();

        public void visitAll(java.util.List<? extends DocNode> roots) {
            for (DocNode root : roots) {
                for (DocNode node = root; node != null; node = nextInside(node, root)) {
                    if (node instanceof FieldStart) {
                        nodes.add(node);
                    }
                }
            }
        }
    }
}
