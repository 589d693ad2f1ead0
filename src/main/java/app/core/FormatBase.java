package app.core;

/**
 * A format fonts are embedded in web pages in: how the font file is encoded and how CSS names
 * it.
 */
public abstract class FormatBase {
    /** The font file of the font, in this format. */
    public abstract byte[] encode(FontUsage usage);

    /** The subtype of its application/ MIME type. */
    public abstract String mimeSubtype();

    /** The file extension, without dot. */
    public abstract String extension();

    /** The name CSS gives the format in src: format(...). */
    public abstract String formatName();

    /** The font's file as it is (for a face of a collection, that face alone). */
    protected static byte[] fontFile(RateState font) {
        BufferedByteSource out = new BufferedByteSource(0);
        try {
            new TrueTypeSubsetter().writeFontCopy(font, out);
            return out.toByteArray();
        } finally {
            out.close();
        }
    }
}
