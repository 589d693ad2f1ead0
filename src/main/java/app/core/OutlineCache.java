package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Glyph outlines as path shapes at a font's size, read from the TrueType glyph table of the
 * font's source. The outlines in font units are kept per face and glyph, so that a glyph is
 * read once. Glyphs of CFF fonts and of fonts without a source have no outline.
 */
public final class OutlineCache {
    /** Outlines in font units (y up), by face id and glyph index. */
    private static final HashMap<String, GlyphData> CACHE = new HashMap<>();

    private OutlineCache() {
    }

    /**
     * The outlines of the glyphs the code points of glyphs map to, by glyph index, in the form
     * mode gives. A synthetic bold outline is drawn twice, the second time moved right by 2% of
     * the size; a synthetic italic one is slanted as TextRun slants text.
     */
    public static IntMap<PathShape> load(FontLayout font, FontUsage glyphs, boolean syntheticBold,
                                         boolean syntheticItalic, OutlineMode mode) {
        RateState face = font.trueTypeFont;
        IntMap<PathShape> outlines = new IntMap<>();
        ArrayList<Integer> missing = new ArrayList<>();
        for (int codePoint : glyphs.codePoints) {
            GlyphInfo glyph = face.glyphSource.getGlyph(codePoint);
            if (glyph != null && outlines.get(glyph.glyphIndex) == null) {
                GlyphData data;
                synchronized (CACHE) {
                    data = CACHE.get(face.id() + ":" + glyph.glyphIndex);
                }
                if (data == null) {
                    missing.add(glyph.glyphIndex);
                } else {
                    outlines.put(glyph.glyphIndex, toShape(data, font.size, syntheticBold, syntheticItalic));
                }
            }
        }
        if (!missing.isEmpty() && !face.isCff && face.source != null) {
            ByteSource stream = face.source.open();
            try {
                TrueTypeSubsetter reader = new TrueTypeSubsetter();
                reader.reader = new TtfReader(stream, TtfReader.READ);
                reader.selectFont(face.fullName);
                ParseOptions glyf = TrueTypeSubsetter.loadFont(reader.reader);
                for (int glyphIndex : missing) {
                    GlyphData data = new GlyphData(readOutline(glyf, glyphIndex), face.unitsPerEm);
                    synchronized (CACHE) {
                        CACHE.put(face.id() + ":" + glyphIndex, data);
                    }
                    outlines.put(glyphIndex, toShape(data, font.size, syntheticBold, syntheticItalic));
                }
            } finally {
                stream.close();
            }
        }
        return outlines;
    }

    private static PathShape toShape(GlyphData data, float size, boolean bold, boolean italic) {
        PathIterable path = GlyphFactory.create(data, size);
        if (bold) {
            PathIterable shifted = path.copy();
            shifted.transform(new GradientMapper(1f, 0f, 0f, 1f, size * 0.02f, 0f));
            path.figures.addAll(shifted.figures);
        }
        if (italic) {
            path.transform(new TextRun().skewMatrix());
        }
        return new PathShape(path);
    }

    /**
     * The outline of a glyph in font units: each contour a closed figure of lines and quadratic
     * curves (as cubic ones); two off-curve points in a row have an on-curve point between them.
     */
    private static PathIterable readOutline(ParseOptions glyf, int glyphIndex) {
        ArrayList<ArrayList<float[]>> contours = new ArrayList<>();
        FontWriter.readContours(glyf, glyphIndex, 0, 0, contours, 0);
        PathIterable path = new PathIterable();
        path.fillRule = 1;
        for (ArrayList<float[]> contour : contours) {
            int count = contour.size();
            if (count == 0) {
                continue;
            }
            float[] first = contour.get(0);
            float[] last = contour.get(count - 1);
            float[] start = first[2] != 0 ? first : last[2] != 0 ? last : midpoint(last, first);
            PathCommand figure = new PathCommand();
            long current = pack(start);
            float[] control = null;
            for (int i = first[2] != 0 ? 1 : 0; i <= count; i++) {
                float[] point = i < count ? contour.get(i) : start;
                if (i < count && point == start) {
                    continue;
                }
                if (point[2] != 0) {
                    long end = pack(point);
                    if (control == null) {
                        PointEntry line = new PointEntry();
                        line.points.add(current);
                        line.points.add(end);
                        figure.addSegment(line);
                    } else {
                        figure.addSegment(new Points4(current, pack(control), end));
                        control = null;
                    }
                    current = end;
                } else {
                    if (control != null) {
                        long middle = pack(midpoint(control, point));
                        figure.addSegment(new Points4(current, pack(control), middle));
                        current = middle;
                    }
                    control = point;
                }
            }
            figure.closed = true;
            path.figures.add(figure);
        }
        return path;
    }

    private static float[] midpoint(float[] a, float[] b) {
        return new float[] {(a[0] + b[0]) / 2f, (a[1] + b[1]) / 2f, 1f};
    }

    private static long pack(float[] point) {
        return PointPacker.pack(point[0], point[1]);
    }
}
