package app.document;

/**
 * A NUMWORDS field (type 27): shows the number of words.
 */
public class NumWordsField extends PositionRef {
}
