package app.document;

/**
 * A building block control (kinds 7 and 8): the category and gallery its blocks come from, and
 * whether each block may be used once only.
 */
public class DocPartControl extends TagControl {
    public String category;
    public String gallery;
    public boolean unique;

    public DocPartControl(int type) {
        super(type);
    }
}
