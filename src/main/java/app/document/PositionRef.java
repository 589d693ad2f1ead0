package app.document;

import java.util.List;

/**
 * A field placed in the document: its type and the nodes that start and end it. Field kinds
 * extend this with their own switches and results.
 */
public abstract class PositionRef extends BaseField {
    /** The field's start node; its type and end node are kept by BaseField. */
    public Node3 start;

    public Node3 getStart() {
        return start;
    }

    public Node3 getEnd() {
        return end;
    }

    /** The arguments of the field's code, after the field name. */
    public List<String> getArguments() {
        List<String> arguments = getFieldCode().arguments;
        return arguments.subList(Math.min(1, arguments.size()), arguments.size());
    }

    /** The nodes from the field's start to its end, both included. */
    public RangeSpec getRange() {
        return new RangeSpec(start, true, end, true);
    }

    /** The nodes of the field's result; a field that builds none keeps its own range. */
    public RangeSpec toNode() {
        return getRange();
    }
}
