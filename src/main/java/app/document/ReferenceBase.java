package app.document;

/**
 * A reference written into a document: its raw content, its formatted text and the version of its
 * kind.
 */
public abstract class ReferenceBase {
    /** The reference as it is stored. */
    public abstract String getContent();

    /** The reference as it is shown. */
    public abstract String format();

    public abstract Version getKind();
}
