package app.document;

/**
 * The empty value: what a formula that cannot be read gives.
 */
public final class EmptyResult extends ParseResult {
    private static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }

    public static EmptyResult getInstance() {
        return INSTANCE;
    }

    @Override
    public int getType() {
        return TYPE_EMPTY;
    }

    @Override
    public String toText() {
        return "";
    }
}
