package app.document;

/**
 * The error values field formula functions give.
 */
public final class ParseResults {
    private ParseResults() {
    }

    /** The error of an argument whose value is not of a type the function takes. */
    public static ParseResult valueError() {
        return new ErrorResult();
    }
}
