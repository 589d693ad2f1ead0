package app.document;

/**
 * A piece of the text of a phonetic guide field (its guide text or its base text) with the run
 * formatting it had in the field's code.
 */
public final class FieldRun {
    public String text;
    public ConfigValues attributes;
}
