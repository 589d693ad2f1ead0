package app.document;

/**
 * The background of a document part; parts that keep no background report none.
 */
public class Background {
}
