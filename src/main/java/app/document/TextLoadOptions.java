package app.document;

/**
 * Options for loading plain text; any other load options are turned into these by copying their
 * common values.
 */
public class TextLoadOptions extends ElementSource {
    /** How the text is to be read, as the caller chooses it (an import of a field sets 2). */
    public int textMode;

    public TextLoadOptions() {
        this.loadFormat = 62;
    }

    public TextLoadOptions(ElementSource other) {
        super(other);
        this.loadFormat = 62;
    }
}
