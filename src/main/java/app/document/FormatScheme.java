package app.document;

/**
 * The numbering scheme of a container's paragraphs; containers without numbering have none.
 */
public class FormatScheme {
}
