package app.document;

/**
 * A field of a document, or the document a task works on: it knows its document part and
 * package, the edit history changes go through, its start node, its parsed code and the node
 * holding its content.
 */
public class BaseField {
    public DocumentPart document;
    public DocumentPackage documentPackage = new DocumentPackage();
    public EditHistory editHistory = new EditHistory();
    /** The node the field starts at, or null. */
    public FieldNode fieldStart;
    public FieldCode fieldCode = new FieldCode("");
    /** The node that holds the field's content (its result), or null. */
    public Node3 content;

    public DocumentPart getDocument() {
        return document;
    }

    public DocumentPackage getPackage() {
        return documentPackage;
    }

    public FieldNode getFieldStart() {
        return fieldStart;
    }

    public FieldCode getFieldCode() {
        return fieldCode;
    }

    public Node3 getContent() {
        return content;
    }
}
