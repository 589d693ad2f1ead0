package app.document;

/**
 * The start of a range a user or group (editor, group) may edit in a protected document. columns
 * packs a column range: bit 0x8000 set when there is one, the first column in the low 7 bits and
 * the last column plus one in bits 8-14.
 */
public class PermissionStart extends DocNode implements DisplacedNode {
    public int id;
    public int columns;
    public String editor;
    /** The editor group: 0 none, 1 everyone, 2 administrators, 3 contributors, 4 editors, 5 owners, 6 current. */
    public int group;
    public int displacement = 2;

    public PermissionStart(DocumentPart document, int id) {
        super(document);
        this.id = id;
    }

    public boolean hasColumns() {
        return (columns & 0x8000) == 0x8000;
    }

    public int lastColumn() {
        return ((columns & 0x7f00) >> 8) - 1;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getDisplacement() {
        return displacement;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitPermissionStart(this));
    }
}
