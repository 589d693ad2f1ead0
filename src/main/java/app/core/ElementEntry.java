package app.core;

/**
 * An element open in a validation pass, by its name.
 */
public final class ElementEntry {
    public final QualifiedName name;

    public ElementEntry(QualifiedName name) {
        this.name = name;
    }
}
