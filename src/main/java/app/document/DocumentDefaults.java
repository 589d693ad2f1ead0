package app.document;

/**
 * The values a document uses where its content sets none, such as its default font.
 */
public final class DocumentDefaults {
    public final DefaultFontHolder fontHolder = new DefaultFontHolder();
}
