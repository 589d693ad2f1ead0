/*
 * Writes one of three PDF objects, chosen by kind at construction: a font descriptor dictionary, a
 * compressed cross-reference stream or a CID font dictionary. The source and detail fields hold
 * different types for each kind, and each branch of write casts them back, so the fields must
 * match the constructor that set kind. For the CID font, the constructor builds its descriptor
 * object, write points to it by reference, and collectReferences registers it. The xref stream is
 * assembled raw by buildXrefStream, compressed through the filter chosen by createFilter, and then
 * written with its trailer entries.
 */
package app.core;

public class PdfFontObject extends PdfObject {
    // 0: font descriptor, 1: xref stream, 2: CID font
    public final int kind;
    public Object source;
    public Object detail;

    public PdfFontObject(PdfContext helper, TypedWrapper inUsePlaybackBuffers, PdfTrailer xrefTable) {
        super(helper);
        // Kind 1: source wraps the map of xref entries, and detail supplies the trailer entries.
        this.kind = 1;
        this.source = inUsePlaybackBuffers;
        this.detail = xrefTable;
    }

    @Override
    public final void write(ShaderState writer) {
        switch (this.kind) {
            case 0:
                writer.write("<<");
                this.writeFontDescriptor(writer);
                writer.write(">>");
                return;
            case 1: {
                BufferedByteSource xrefData = this.buildXrefStream();

                // The nested try blocks release both buffers even when writing throws, the
                // compressed one before the raw one.
                try {
                    BufferedByteSource compressedXref = new BufferedByteSource(0);

                    try {
                        StreamFilter compressor = this.createFilter(xrefData.length());
                        compressor.encode(xrefData, compressedXref, null);
                        writer.write("<<");
                        writer.writeEntry("/Type", "/XRef");
                        // These widths must match the 1, 4 and 2 bytes that buildXrefStream writes
                        // per entry.
                        writer.writeEntry("/W", "[1 4 2]");
                        ((PdfTrailer) this.detail).writeTrailer(writer);
                        compressor.writeParameters(writer);
                        writer.writeEntry("/Length", (int) compressedXref.length());
                        writer.write(">>");
                        writer.write("stream");
                        writer.write("\r\n");
                        writer.writeBytes(compressedXref.getBuffer(), (int) compressedXref.length());
                        writer.write("\r\n");
                        writer.write("endstream");
                    } finally {
                        compressedXref.release();
                    }
                } finally {
                    xrefData.release();
                }

                return;
            }
            default:
                writer.write("<<");
                writer.writeEntry("/Type", "/Font");
                writer.writeEntry("/Subtype", this.getSubtype());
                CidFont t = (CidFont) this.source;
                writer.writeEscapedNameEntry("/BaseFont", t.fontName);
                writer.writeEntry("/CIDToGIDMap", "/Identity");
                writer.writeEntry("/FontDescriptor", ((PdfFontObject) this.detail).getReference());
                writer.writeEntry("/DW", 1000);

                // widths that differ from the default width of 1000
                StringBuilder widths = new StringBuilder();
                widths.append("[");
                IntMap usedGlyphs = t.subset.getUsedGlyphs();
                IntList run = new IntList();
                // consecutive codes are grouped into one run only for large fonts
                boolean groupRuns = usedGlyphs.size > 4000;
                int runStart = 0;
                int lastCode = 0;
                for (int index = 0; index < usedGlyphs.size; index++) {
                    int code = usedGlyphs.keyAt(index);
                    int glyph = (Integer) usedGlyphs.valueAt(index);
                    int width = t.scale(((FontProgram) t.subset.fontData).reader.horizontalMetrics.get(glyph).advanceWidth);
                    // Entries whose width equals the /DW value of 1000 are skipped and add nothing
                    // to the array.
                    if (width != 1000) {
                        // A run continues only when the code follows the last code kept, so a
                        // skipped width or a gap starts a new run. Example with grouping: codes
                        // 10, 11, 12 and 13 with widths 500, 600, 1000 and 700 give a run [500
                        // 600] from 10. Code 12 is skipped, so 700 starts a new run from 13.
                        if (groupRuns && run.size > 0 && code == ++lastCode) {
                            run.add(width);
                            lastCode = code;
                        } else {
                            // Flushes the pending run before starting one at this code; without
                            // grouping, every kept width becomes its own run.
                            CidFont.appendWidths(run, runStart, widths);
                            run.clear();
                            run.add(width);
                            runStart = code;
                            lastCode = runStart;
                        }
                    }
                }
                // The last run is flushed only here, after the loop.
                CidFont.appendWidths(run, runStart, widths);
                writer.writeEntry("/W", widths.append("]").toString());

                writer.write("/CIDSystemInfo ");
                writer.write("<<");
                writer.writeStringEntry("/Ordering", "Identity");
                writer.writeStringEntry("/Registry", "Adobe");
                writer.writeEntry("/Supplement", 0);
                writer.write(">>");
                writer.write(">>");
                return;
        }

    }

    @Override
    public void collectReferences(ReferenceCollector refs) {
        // Only the CID font has a dependent object to register, its font descriptor.
        switch (this.kind) {
            case 2:
                ((PdfFontObject) this.detail).register(refs);
                return;
            default:
                return;
        }
    }

    public String getSubtype() {
        // CFF outlines give /CIDFontType0, and anything else gives /CIDFontType2.
        return (((RateState)(((CidFont) this.source).fontSource.metrics)).isCff ? "/CIDFontType0" : "/CIDFontType2");
    }

    /**
     * Used for kind 0, where source must be a TextRange and detail a SampleSource.
     */
    public void writeFontDescriptor(ShaderState o) {
        o.writeEntry("/Type", "/FontDescriptor");
        o.writeEscapedNameEntry("/FontName", ((TextRange) this.source).fontName);
        o.writeEntry("/StemV", 80);
        TextRange font = ((TextRange) this.source);
        // The scaled descent is negated, so a scaled descent of 200 is written as -200.
        o.writeEntry("/Descent", -font.scale(((RateState) font.fontSource.metrics).metrics.descent));
        font = ((TextRange) this.source);
        o.writeEntry("/Ascent", font.scale(((RateState) font.fontSource.metrics).metrics.ascent));
        font = ((TextRange) this.source);
        o.writeEntry("/CapHeight", font.scale(((RateState) font.fontSource.metrics).capHeight));
        int flags = ((RateState) ((TextRange) this.source).fontSource.metrics).flags;
        // 32 = nonsymbolic, 64 = italic, 262144 = force bold
        o.writeEntry("/Flags", 32 | ((flags & 2) != 0 ? 64 : 0) | ((flags & 1) != 0 ? 262144 : 0));
        o.writeFloatEntry("/ItalicAngle", ((RateState) ((TextRange) this.source).fontSource.metrics).italicAngle);
        TextRange font2 = ((TextRange) this.source);
        // The box is written as the scaled minimum corner plus the scaled width and height, not as
        // the scaled maxima.
        float x7 = font2.scale(((RateState) font2.fontSource.metrics).xMin);
        float x8 = font2.scale(((RateState) font2.fontSource.metrics).yMin);
        RateState metrics = (RateState) font2.fontSource.metrics;
        float x9 = font2.scale(metrics.xMax - metrics.xMin);
        metrics = (RateState) font2.fontSource.metrics;
        float x10 = font2.scale(metrics.yMax - metrics.yMin);
        o.write("/FontBBox");
        o.write(" ");
        o.write("[");
        o.writeFloat(x7);
        o.write(" ");
        o.writeFloat(x8);
        o.write(" ");
        o.writeFloat(x7 + x9);
        o.write(" ");
        o.writeFloat(x8 + x10);
        o.write("]");
        ((SampleSource) this.detail).attach(o);
    }

    public StreamFilter createFilter(long dataLen) {
        // Data under 200 bytes always gets StandardFilter(0). At 7 bytes per entry that covers up
        // to 28 xref entries, since 29 entries make 203 bytes.
        if (dataLen < 200L) {
            return new StandardFilter(0);
        } else {
            // Larger data gets StandardFilter(1) only when the owning context's compression mode
            // is 3.
            return (((PdfContext) owner).options.compressionMode == 3 ? new StandardFilter(1) : new StandardFilter(0));
        }
    }

    // each entry: 1 byte type, 4 bytes offset, 2 bytes generation
    public BufferedByteSource buildXrefStream() {
        BufferedByteSource mem = new BufferedByteSource(0);
        Encoding.init();
        byte[] buf = new byte[16];

        for (int il = 0; il < ((IntMap) ((TypedWrapper) this.source).value).size; ++il) {
            XrefEntry entryx = (XrefEntry) ((IntMap) ((TypedWrapper) this.source).value).valueAt(il);
            buf[0] = (byte) entryx.type;
            ((ByteSource) mem).write(buf, 0, 1);
            // The four bytes of the swapped value go out least significant first.
            int tmp = PrintUtils.byteSwapInt(entryx.offset);
            buf[0] = (byte) tmp;
            buf[1] = (byte) (tmp >>> 8);
            buf[2] = (byte) (tmp >>> 16);
            buf[3] = (byte) (tmp >>> 24);
            ((ByteSource) mem).write(buf, 0, 4);
            // The generation is cut to a short and written as two bytes in the same way.
            short tmp1 = PrintUtils.swapEndianShort((short) (entryx.generation));
            buf[0] = (byte) tmp1;
            buf[1] = (byte) (tmp1 >>> 8);
            ((ByteSource) mem).write(buf, 0, 2);
        }

        return mem;
    }

    public PdfFontObject(PdfContext helper, TextRange font, SampleSource descendantFont) {
        super(helper);
        // Kind 0: source is the font, and detail is the object attached at the end of the
        // descriptor.
        this.kind = 0;
        this.source = font;
        this.detail = descendantFont;
    }

    public PdfFontObject(PdfContext helper, CidFont font) {
        super(helper);
        this.kind = 2;
        this.source = font;
        // Kind 2 builds its own descriptor object from the font's source and subset, so each CID
        // font object gets a separate one.
        this.detail = new FontDescriptorObject(helper, font, font.fontSource, font.subset);
    }
}
