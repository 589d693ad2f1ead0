package app.document;

/**
 * The layout a document's pages are built by; fields are initialized against it.
 */
public final class LayoutEngine {
}
