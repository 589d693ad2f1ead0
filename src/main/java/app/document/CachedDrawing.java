package app.document;

/**
 * A drawing already built, kept in IdRegistry's cache under its id so that it is built once.
 */
public class CachedDrawing {
}
