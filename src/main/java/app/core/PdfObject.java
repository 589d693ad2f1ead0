package app.core;

/**
 * An object of a PDF file: its object number (0 until it is numbered) and how it writes itself.
 * An object with no entries of its own writes an empty dictionary.
 */
public class PdfObject {
    public int objectNumber;

    /** The document the object belongs to; null for an object made without one. */
    public PdfContext owner;

    public PdfObject(int objectNumber) {
        this.objectNumber = objectNumber;
    }

    /** An object of the given document, numbered when it is registered. */
    public PdfObject(PdfContext owner) {
        this.owner = owner;
    }

    /** The indirect reference to the object, such as "12 0 R". */
    public String getReference() {
        return objectNumber + " 0 R";
    }

    /** Numbers the object in refs the first time and then registers the objects it refers to. */
    public void register(ReferenceCollector refs) {
        if (refs.add(this)) {
            collectReferences(refs);
        }
    }

    /**
     * Registers the objects this one refers to, so that they are numbered and written too. An
     * object that refers to no other registers nothing.
     */
    public void collectReferences(ReferenceCollector refs) {
    }

    /** Writes the object's body. */
    public void write(ShaderState writer) {
        writer.write("<<>>");
    }
}
