package app.document;

/**
 * A FILLIN field (type 39): asks the user for the text it shows.
 */
public class FillInField extends PositionRef {
}
