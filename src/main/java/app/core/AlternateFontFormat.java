/*
 * Describes TrueType font embedding: the encoded bytes are whatever fontFile returns for the
 * usage's font, labelled with MIME subtype x-font-ttf and extension ttf.
 */
package app.core;

/**
 * Fonts embedded as TrueType files.
 */
public final class AlternateFontFormat extends FormatBase {
    @Override
    public byte[] encode(FontUsage usage) {
        return fontFile(usage.font);
    }

    @Override
    public String mimeSubtype() {
        return "x-font-ttf";
    }

    @Override
    public String extension() {
        return "ttf";
    }

    @Override
    public String formatName() {
        return "truetype";
    }
}
