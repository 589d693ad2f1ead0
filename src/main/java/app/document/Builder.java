package app.document;

/**
 * Collects the formatting that applies to a scope of imported content, into paragraph formats
 * and into character (font) settings.
 */
public interface Builder {
    /** Adds the paragraph formatting of scope to the format behind tokenizer. */
    void collectParagraphFormat(Tokenizer tokenizer, Scope scope);

    /** Adds the character formatting of scope, for a style of styleType, to settings. */
    void collectCharacterFormat(FontSettings settings, int styleType, Scope scope);
}
