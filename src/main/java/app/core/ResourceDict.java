package app.core;

/**
 * The resource dictionary of a PDF page: each page gets its own.
 */
public final class ResourceDict {
}
