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
    public DocNode content;
    /** The field type code (a Word field type number, such as 55 IMPORT or 67 INCLUDEPICTURE). */
    public int type;
    /** The field's end node, or null. */
    public DocNode end;
    /** Where the field's code starts: just after its start node. Set by refresh. */
    public RangeSpec.Position code;
    /** Where the field's result starts: its content node. Set by refresh. */
    public RangeSpec.Position result;
    /** The state the field is laid out in, made when it is initialized for a layout. */
    public RegionStack regions;
    /** The code as read by getInstruction, kept while the code stays the same. */
    public FieldInstruction instruction;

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

    public DocNode getContent() {
        return content;
    }

    /** The field's code read into arguments and switches; read again when the code changes. */
    public FieldInstruction getInstruction() {
        FieldCode code = getFieldCode();
        if (instruction == null || instruction.code != code) {
            instruction = new FieldInstruction(this, code);
        }
        return instruction;
    }

    public int getType() {
        return type;
    }

    /**
     * Brings code and result up to date with the field's start and content nodes; without force
     * only when they are not known yet.
     */
    public void refresh(boolean force) {
        if (force || code == null) {
            code = new RangeSpec.Position(fieldStart, false);
        }
        if (force || result == null) {
            result = new RangeSpec.Position(content, true);
        }
    }

    /** The document a field is evaluated in. */
    public static final class Context {
        private final DocumentPart owner;
        /** The services the fields evaluated in this context share. */
        public final ContextCache cache = new ContextCache();

        public Context(DocumentPart owner) {
            this.owner = owner;
        }

        /** The document the field belongs to: the owner itself when it is a whole document. */
        public HostWindow getDocument() {
            return owner instanceof HostWindow ? (HostWindow) owner : owner.getHostWindow();
        }

        /** The bookmark named name in the owner part, or null when it has none. */
        public Bookmark findBookmark(String name) {
            return Bookmark.find(owner, name);
        }

        /** The document part (a HostWindow for a loaded document) the field belongs to. */
        public DocumentPart getOwner() {
            return owner;
        }
    }

    /** The field's start node, through which it reaches its document window. */
    public FieldNode getOwner() {
        return getFieldStart();
    }

    /** The document the field is evaluated in: its start node's part, else the field's document. */
    public Context getContext() {
        FieldNode owner = getOwner();
        return new Context(owner != null && owner.part != null ? owner.part : document);
    }

    /** The properties an update of the field works on; kinds that keep more extend them. */
    public ShapeProperties createProperties() {
        return new ShapeProperties(this);
    }

    /**
     * The nodes of the field's result as they stand: the node holding its content, with what
     * it holds; null while the field has no content node. Kinds that build their result
     * themselves override this.
     */
    public RangeSpec getResult() {
        return content == null ? null : new RangeSpec(content, true, content, true);
    }

    /**
     * The result the field produces when it is updated; null for a field kind that computes none
     * of its own, which then keeps the result it shows.
     */
    public FieldResult openSource() {
        return null;
    }
}
