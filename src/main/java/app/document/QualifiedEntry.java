package app.document;

/**
 * A named entry that also carries a qualifier, so it can be filed under its name and qualifier
 * together.
 */
public class QualifiedEntry extends NamedEntry {
    public String qualifier;

    public QualifiedEntry(int value, String qualifier) {
        super(value);
        this.qualifier = qualifier;
    }
}
