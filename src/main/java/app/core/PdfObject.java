package app.core;

/**
 * An object of a PDF file: its object number (0 until it is numbered) and how it writes itself.
 * An object with no entries of its own writes an empty dictionary.
 */
public class PdfObject {
    public int objectNumber;

    public PdfObject(int objectNumber) {
        this.objectNumber = objectNumber;
    }

    /** Writes the object's body. */
    public void write(ShaderState writer) {
        writer.write("<<>>");
    }
}
