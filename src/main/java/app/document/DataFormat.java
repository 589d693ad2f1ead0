package app.document;

/**
 * The format a field argument's text is given in; a lazy text drops it with its cached text.
 */
public class DataFormat {
}
