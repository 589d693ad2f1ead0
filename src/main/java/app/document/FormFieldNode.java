package app.document;

import java.util.HashMap;

/**
 * A form field a document writer inserts: a text input (type 0) or a check box (type 1), with its
 * name (a bookmark name), run format and the paragraphs of its result.
 */
public class FormFieldNode extends ContainerNode<DocNode> {
    /** The default result of a text input: five en spaces. */
    public static final String DEFAULT_TEXT = "\u2002\u2002\u2002\u2002\u2002";

    public final int type;
    public final boolean isCheckBox;
    /** Whether the field is named by a bookmark. */
    public final boolean hasBookmark;
    public final String name;
    public final ConfigSource runProperties;
    /** The text a text input shows until it is filled in. */
    public String defaultText;
    /** The field's own attributes by key, such as its run style (50). */
    public final HashMap<Integer, Object> attrs = new HashMap<>();

    public FormFieldNode(DocumentPart document, int type, boolean hasBookmark, String name, ConfigSource runProperties) {
        super(document);
        this.type = type;
        this.isCheckBox = type == 1;
        this.hasBookmark = hasBookmark;
        this.name = name;
        this.runProperties = runProperties;
        this.defaultText = isCheckBox ? "" : DEFAULT_TEXT;
    }

    /** The field's result: the field itself holds the result paragraphs. */
    public FormFieldNode getResult() {
        return this;
    }

    /** Adds a paragraph at the end of the result. */
    public void add(DocNode node) {
        appendChild(node);
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitEntry(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return DocNode.CONTINUE;
    }
}
