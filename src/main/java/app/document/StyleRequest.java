package app.document;

/**
 * What a StyleFactory is asked for when it creates a style source.
 */
public class StyleRequest {
}
