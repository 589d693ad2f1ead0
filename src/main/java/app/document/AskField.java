package app.document;

/**
 * An ASK field (type 38): asks the user for a bookmark's text.
 */
public class AskField extends PositionRef {
}
