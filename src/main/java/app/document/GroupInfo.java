package app.document;

/**
 * The group a document belongs to, as DocumentContext hands it out. It declares nothing of its own.
 */
public class GroupInfo {
}
