package app.document;

import java.util.List;

/**
 * A field placed in the document: its type and the nodes that start and end it. Field kinds
 * extend this with their own switches and results.
 */
public abstract class PositionRef extends BaseField {
    /** The field's start node; its type and end node are kept by BaseField. */
    public DocNode start;

    /** The node between the field's code and its result, or null for a field without a result. */
    public FieldSeparator separator;
    /** The field's entry in the tree of fields an update walks, or null while it is in none. */
    public TreeNode node;
    /** The update walk the field is attached to, or null. */
    public NodeTraversal traversal;
    /** The result computed at the last update, dropped when a field inside it changes. */
    public FieldResult cachedResult;
    /** How the field is updated; 1 keeps its result as it stands. */
    public int updateMode;

    /** Sets the field's start, separator (null for a field without a result) and end nodes. */
    public void initialize(FieldStart start, FieldSeparator separator, FieldEnd end) {
        this.start = start;
        this.separator = separator;
        this.end = end;
        this.type = start.level; // a field char keeps its field's type code as its level
        this.document = start.getDocument();
    }

    public FieldStart getStart() {
        return (FieldStart) start;
    }

    public FieldSeparator getSeparator() {
        return separator;
    }

    public FieldEnd getEnd() {
        return (FieldEnd) end;
    }

    public int getFieldType() {
        return type;
    }

    /** Completes a field a writer has just built: its code and result positions are taken from its nodes. */
    public void finish() {
        refresh(true);
    }

    /** Whether the field's nodes were removed from the document. */
    public boolean isDisposed() {
        return start == null || end == null || start.getParentNode() == null || end.getParentNode() == null;
    }

    /** Whether updates leave the field as it is: it is locked. */
    public boolean isIgnored() {
        return getStart().locked;
    }

    /** Whether the field takes part in an update walk. */
    public boolean isAttached() {
        return traversal != null && node != null;
    }

    /** The document the field is in, whose exporter is asked for the field's paragraph. */
    public HostWindow getHost() {
        return getContext().getDocument();
    }

    /** The section the field starts in, or null outside a section. */
    public Section getSection() {
        return (Section) getStart().getAncestor(2);
    }

    public NodeTraversal getTraversal() {
        return traversal;
    }

    /** The nodes between the separator and the end, or null for a field without a result. */
    public RangeSpec getResultRange() {
        return separator == null ? null : new RangeSpec(separator, false, end, false);
    }

    /**
     * The nodes of one part of the field, without the field chars around it: 0 its code (start to
     * separator, or to the end without one), 1 its result (null without a separator), any other
     * value the whole field with its start and end.
     */
    public RangeSpec getSpec(int part) {
        switch (part) {
            case 0:
                return new RangeSpec(start, false, separator != null ? separator : end, false);
            case 1:
                return getResultRange();
            default:
                return getRange();
        }
    }

    /** Whether the field has a result part that stays when its code is removed. */
    public boolean keepsResult() {
        return separator != null && getEnd().hasSeparator;
    }

    public void setUpdateMode(int mode) {
        this.updateMode = mode;
    }

    /** Locks the field against updates (kept on its start node). */
    public void setLocked(boolean locked) {
        getStart().locked = locked;
    }

    /** Gives the field a new type code, kept as the level of each of its field chars. */
    public void setFieldType(int fieldType) {
        this.type = fieldType;
        getStart().level = fieldType;
        if (separator != null) {
            separator.level = fieldType;
        }
        getEnd().level = fieldType;
    }

    /**
     * Called before the field's code is rewritten for an update: drops the code read before.
     * Kinds that rewrite their code (a merged bar code) override this.
     */
    public void renderBarcode() {
        this.instruction = null;
    }

    /**
     * Reads the field's code from its nodes (between its start and its separator, or its end) into
     * its arguments and switches; kinds that keep more parse it on.
     */
    public void parseSource() {
        DocNode codeEnd = separator != null ? separator : end;
        if (start != null && codeEnd != null) {
            this.fieldCode = new FieldCode(textBetween(start, codeEnd));
        }
        this.instruction = new FieldInstruction(this, getFieldCode());
    }

    /** The text of the field's code, between its start and its separator (or its end). */
    public String getCode() {
        DocNode codeEnd = separator != null ? separator : end;
        return start == null || codeEnd == null ? "" : textBetween(start, codeEnd);
    }

    /** The text of the field's result, between its separator and end; "" for a field without one. */
    public String getCodeText() {
        return separator == null || end == null ? "" : textBetween(separator, end);
    }

    /** The text of the runs after from and before to in document order, without field chars. */
    private static String textBetween(DocNode from, DocNode to) {
        StringBuilder text = new StringBuilder();
        for (DocNode node = from.getNextNode(); node != null && node != to; node = node.getNextNode()) {
            if ((node instanceof RunElement || node instanceof TextRun) && !FieldTypes.isFieldNode(node)) {
                text.append(node.getText());
            }
        }
        return text.toString();
    }

    /** The mail merge state of the field's document. */
    public MergeContext getMergeContext() {
        return getContext().getDocument().getMailMergeSettings().mergeContext;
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
