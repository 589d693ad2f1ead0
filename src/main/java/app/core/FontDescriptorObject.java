package app.core;

/**
 * The font descriptor of a CID font: the descriptor entries of the font (kind 0 of
 * PdfFontObject), with the subset's embedded program attached.
 */
public final class FontDescriptorObject extends PdfFontObject {
    /** The face described: the font's fontSource. */
    public final EmbeddedFont fontSource;
    public final FontSubset subset;

    public FontDescriptorObject(PdfContext helper, CidFont font, EmbeddedFont fontSource, FontSubset subset) {
        super(helper, font, subset);
        this.fontSource = fontSource;
        this.subset = subset;
    }

    /** Registers the stream the descriptor's /FontFile entry refers to. */
    @Override
    public void collectReferences(ReferenceCollector refs) {
        subset.fontFile.register(refs);
    }
}
