package app.document;

/**
 * A LASTSAVEDBY field (type 20): shows who saved the document last.
 */
public class LastSavedByField extends PositionRef {
}
