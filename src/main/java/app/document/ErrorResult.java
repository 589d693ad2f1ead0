package app.document;

/**
 * The value of a field formula that could not be evaluated, such as a function given a text
 * where it takes a number (ParseResults.valueError).
 */
public class ErrorResult extends ParseResult {
    @Override
    public int getType() {
        return TYPE_ERROR;
    }
}
