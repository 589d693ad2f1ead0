package app.document;

/**
 * Marks a class that loads definitions from the app's embedded resources.
 */
public interface ResourceProvider {
}
