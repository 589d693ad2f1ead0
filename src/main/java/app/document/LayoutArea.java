package app.document;

/**
 * An area of a page layout that content is laid out in.
 */
public final class LayoutArea {
}
