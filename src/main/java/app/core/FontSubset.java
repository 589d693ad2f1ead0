package app.core;

import app.document.ConfigSource;
import app.info.InfoCreator;
import app.info.UpdateResult;

/**
 * The glyphs of a face that a PDF font uses, by character code, with the font program they are
 * embedded from and the stream object the program is written to. It is the source the font's
 * descriptor attaches the embedded program through.
 */
public final class FontSubset extends SampleSource {
    /** The FontProgram the glyphs come from. */
    public Object fontData;
    /** The stream object holding the embedded program, registered with the descriptor. */
    public final PdfObject fontFile;
    private final IntMap<Integer> usedGlyphs = new IntMap<>();

    public FontSubset(RateState font, FontProgram fontData, PdfObject fontFile) {
        super(font);
        this.fontData = fontData;
        this.fontFile = fontFile;
    }

    /** Character code to glyph index, in code order. */
    public IntMap<Integer> getUsedGlyphs() {
        return usedGlyphs;
    }

    /** Whether the subset is ready to write: it uses at least one glyph. */
    @Override
    public boolean isReady() {
        return usedGlyphs.size > 0;
    }

    /** Whether code has a glyph in the subset. */
    @Override
    public boolean isSupported(int index) {
        return usedGlyphs.containsKey(index);
    }

    /** Uses glyph value for character code index. */
    @Override
    public void setValue(int index, int value) {
        usedGlyphs.put(index, value);
    }

    /** Fills out with the glyphs of the codes from start on, 0 for a code the subset lacks. */
    @Override
    public void fill(int start, int[] out) {
        for (int i = 0; i < out.length; i++) {
            Integer glyph = usedGlyphs.get(start + i);
            out[i] = glyph != null ? glyph : 0;
        }
    }

    /**
     * Writes the font descriptor's entry for the embedded program: /FontFile3 for CFF outlines,
     * /FontFile2 for TrueType ones.
     */
    @Override
    public void attach(ShaderState gl) {
        gl.writeEntry(((RateState) state).isCff ? "/FontFile3" : "/FontFile2", fontFile.getReference());
    }

    @Override
    public Object snapshot() {
        throw new UnsupportedOperationException("A font subset has no snapshot.");
    }

    @Override
    public GradientMapper getSummary() {
        throw new UnsupportedOperationException("A font subset has no summary transform.");
    }

    @Override
    public void detach(ShaderState gl) {
        throw new UnsupportedOperationException("A font subset is attached to its descriptor only.");
    }

    @Override
    public SampleSource withConfig(ConfigSource config) {
        throw new UnsupportedOperationException("A font subset takes no configuration.");
    }

    @Override
    public UpdateResult update(int version, UpdateResult result) {
        throw new UnsupportedOperationException("A font subset has no versions.");
    }

    @Override
    public InfoCreator createInfo() {
        throw new UnsupportedOperationException("A font subset has no info.");
    }
}
