package app.document;

/**
 * The built-in properties of a document, such as the name of the template it was made from.
 */
public final class DocumentProperties {
    /** The attached template's name or path, or null when the document names none. */
    public String templateName;
}
