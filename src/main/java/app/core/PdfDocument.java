package app.core;

/**
 * A PDF document being built; its pages and their contents belong to it.
 */
public final class PdfDocument {
}
