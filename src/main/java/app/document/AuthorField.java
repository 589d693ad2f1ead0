package app.document;

/**
 * An AUTHOR field (type 17): shows the document's author.
 */
public class AuthorField extends PositionRef {
}
