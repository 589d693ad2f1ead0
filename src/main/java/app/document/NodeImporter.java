package app.document;

import java.util.ArrayList;

/**
 * Copies the nodes of a range of another document into the result of a field, in place of the
 * result it had: inline nodes go before the field's end, each paragraph of the range ends the
 * paragraph its content went into, and other blocks (tables) go between paragraphs.
 */
public final class NodeImporter {
    private NodeImporter() {
    }

    /**
     * Replaces the result of the field that fieldStart starts with copies of the nodes of range.
     * Every copied node, with its descendants, is reported to callback (null for none) as a new
     * node; runs take the values of the context's base format that they do not set themselves.
     * options are the import options of the caller (DocumentImporter passes 13).
     */
    public static void importRange(RangeSpec range, DrawingBase fieldStart, ImportContext context,
            PropertyChangedCallback callback, int options) {
        RegionStack field = RegionStack.of(fieldStart);
        FieldSeparator separator = (FieldSeparator) field.second;
        FieldEnd end = (FieldEnd) field.third;
        if (end == null) {
            return;
        }
        removeResult(separator != null ? separator : (DocNode) field.first, end);

        ArrayList<DocNode> nodes = topLevelNodes(range);
        boolean inlinePending = false;
        for (int i = 0; i < nodes.size(); i++) {
            DocNode node = nodes.get(i);
            boolean last = i == nodes.size() - 1;
            if (node.getNodeType() == 8) {
                if (inlinePending) {
                    splitBefore(end);
                }
                for (DocNode child = ((ContainerNode<?>) node).firstChild; child != null; child = child.nextSibling) {
                    insertCopy(child, end, context, callback);
                }
                inlinePending = true;
                if (!last) {
                    splitBefore(end);
                    inlinePending = false;
                }
            } else if (node.getNodeType() == 5) {
                if (inlinePending || i == 0) {
                    splitBefore(end);
                }
                DocNode copy = copyOf(node, end.part, context, callback);
                ContainerNode<DocNode> paragraph = end.getParentNode();
                paragraph.getParentNode().insertBefore(copy, paragraph);
                inlinePending = false;
            } else {
                insertCopy(node, end, context, callback);
                inlinePending = true;
            }
        }
    }

    /** Removes the nodes between from and end (both kept) that do not hold end. */
    private static void removeResult(DocNode from, FieldEnd end) {
        ArrayList<DocNode> old = new ArrayList<>();
        RangeNodeIterator nodes = new RangeNodeIterator(new RangeSpec(from, false, end, false));
        while (nodes.hasNext()) {
            DocNode node = nodes.nextNode();
            if (!end.isDescendantOf(node) && (old.isEmpty() || !isInside(node, old))) {
                old.add(node);
            }
        }
        for (DocNode node : old) {
            node.remove();
        }
    }

    private static boolean isInside(DocNode node, ArrayList<DocNode> containers) {
        for (DocNode container : containers) {
            if (node.isDescendantOf(container)) {
                return true;
            }
        }
        return false;
    }

    /** The nodes of range whose container is not itself in the range, in document order. */
    private static ArrayList<DocNode> topLevelNodes(RangeSpec range) {
        ArrayList<DocNode> top = new ArrayList<>();
        RangeNodeIterator nodes = new RangeNodeIterator(range);
        while (nodes.hasNext()) {
            DocNode node = nodes.nextNode();
            if (!isInside(node, top)) {
                top.add(node);
            }
        }
        return top;
    }

    /** Moves node and what follows it in its paragraph into a new paragraph after that one. */
    private static void splitBefore(DocNode node) {
        ContainerNode<DocNode> paragraph = node.getParentNode();
        ContainerNode<DocNode> parent = paragraph.getParentNode();
        @SuppressWarnings("unchecked")
        ContainerNode<DocNode> next = (ContainerNode<DocNode>) paragraph.cloneNode(false);
        parent.insertBefore(next, paragraph.nextSibling);
        next.moveNodes(node, null, null, false);
    }

    private static void insertCopy(DocNode node, FieldEnd end, ImportContext context, PropertyChangedCallback callback) {
        end.getParentNode().insertBefore(copyOf(node, end.part, context, callback), end);
    }

    /** A deep copy of node that belongs to part, its runs formatted and its nodes reported. */
    private static DocNode copyOf(DocNode node, DocumentPart part, ImportContext context, PropertyChangedCallback callback) {
        DocNode copy = node.cloneNode(true);
        for (DocNode n = copy; n != null && (n == copy || n.isDescendantOf(copy)); n = n.getNextNode()) {
            n.part = part;
            if (n instanceof RunElement && context.baseFormat != null) {
                takeBaseFormat(((RunElement) n).getRunProperties(), context.baseFormat);
            }
            if (callback != null) {
                callback.onNodeChanged(null, n);
            }
        }
        return copy;
    }

    /** Gives format the values of base it does not set itself. */
    private static void takeBaseFormat(ConfigSource format, ConfigSource base) {
        ConfigSource merged = base.copy();
        format.applyTo(merged);
        merged.applyTo(format);
    }
}
