package app.document;

/**
 * An ADVANCE field (type 84): moves the text after it.
 */
public class AdvanceField extends PositionRef {
}
