package app.document;

/**
 * Options for loading plain text; any other load options are turned into these by copying their
 * common values.
 */
public class TextLoadOptions extends ElementSource {

    public TextLoadOptions(ElementSource other) {
        super(other);
    }
}
