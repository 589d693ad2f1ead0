package app.document;

/**
 * The value of a formula that is a name standing alone, such as a bookmark a hyperlink points
 * at: a reference to what the name names.
 */
public final class ParsedField extends ParseResult {
    public final String name;

    public ParsedField(String name) {
        this.name = name;
    }

    @Override
    public int getType() {
        return TYPE_LOCATION;
    }

    @Override
    public String toText() {
        return name;
    }
}
