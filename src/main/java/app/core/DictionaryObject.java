package app.core;

/**
 * A PDF object written as a dictionary (<< ... >>).
 */
public abstract class DictionaryObject extends DocumentNode {
    protected DictionaryObject(DocumentNode parent) {
        super(parent);
    }

    /** Writes the dictionary to os. */
    public abstract void writeTo(ShaderState os);
}
