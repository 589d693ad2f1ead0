package app.document;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a document (node type 2), a composite node: its body, its section attributes, the page metrics it
 * is laid out with and the table helper of its layout. Its start and end are visited.
 */
public abstract class RowNode extends CellNode implements TypedNode {
    public final AttributeList attributes = new AttributeList();
    public MetricsSource metrics;
    public Table rowHelper;
    /** The row this one is linked to, or null; RowLinks.resolve follows the links. */
    public RowNode linkedRow;

    public RowNode() {
    }

    public RowNode(DocumentPart part) {
        super(part);
    }

    /** Visits the section's start, its children and its end. */
    @Override
    public boolean accept(NodeVisitor visitor) {
        return visitChildren(visitor);
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitImageS(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitImageT(this);
    }

    /** The section's body: its child of node type 3, or null. */
    public CellNode getBody() {
        return (CellNode) findChild(3);
    }

    public AttributeList getAttributes() {
        return attributes;
    }

    public MetricsSource getMetrics() {
        return metrics;
    }

    public Table getRowHelper() {
        return rowHelper;
    }

    /** Whether the section has no section attributes of its own. */
    public boolean hasNoProperties() {
        return attributes.items.isEmpty();
    }

    /** Whether the row is linked to another row. */
    public boolean isLinked() {
        return linkedRow != null;
    }

    /** The attributes of a section, each known by its key. */
    public static final class AttributeList {
        public final ArrayList<Attribute> items = new ArrayList<>();

        public List<Attribute> toList() {
            return new ArrayList<>(items);
        }

        /** The attribute with key, or null. */
        public Attribute get(Object key) {
            for (Attribute a : items) {
                if (java.util.Objects.equals(a.getKey(), key)) {
                    return a;
                }
            }
            return null;
        }

        public void add(Attribute attribute) {
            items.add(attribute);
        }
    }
}
