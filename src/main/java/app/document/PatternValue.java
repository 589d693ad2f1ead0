package app.document;

/**
 * The value a field gives a paragraph property: the field's result pattern text.
 */
public final class PatternValue {
    public final String pattern;

    public PatternValue(String pattern) {
        this.pattern = pattern;
    }
}
