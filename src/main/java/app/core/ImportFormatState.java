package app.core;

/**
 * What a document keeps about one imported file between imports of it (DocumentImporter caches
 * one per file name); the import reads nothing of it yet, so it declares nothing of its own.
 */
public final class ImportFormatState {
}
