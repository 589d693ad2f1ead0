package app.core;

import java.util.ArrayList;

/**
 * Writes the glyphs of the fonts an SVG document draws text in, scaled to 20480 units per em:
 * as glyph elements of an SVG font, or as paths of their own that text uses one by one.
 */
public final class FontWriter {
    /** The units per em the glyphs are written in. */
    public static final float UNITS_PER_EM = 20480f;
    public final SvgWriter owner;
    public final IndentingXmlWriter writer;

    public FontWriter(SvgWriter owner) {
        this.owner = owner;
        this.writer = owner.writer;
    }

    /** value, in the font's units, in units of the written glyphs. */
    public static int scale(float value, RateState font) {
        return Math.round(value * UNITS_PER_EM / font.unitsPerEm);
    }

    /**
     * Writes the glyphs of the characters drawn in the font. With paths, each is a path with the
     * id of the font followed by "c" and the code point, drawn with y down; otherwise each is a
     * glyph element for the character, with y up as SVG fonts have it. Glyphs of CFF fonts are
     * written without outline.
     */
    public void writeText(FontUsage usage, boolean paths) {
        RateState font = usage.font;
        String fontId = owner.glyphId(font);
        ByteSource stream = null;
        ParseOptions outlines = null;
        try {
            if (!font.isCff && font.source != null) {
                stream = font.source.open();
                TrueTypeSubsetter reader = new TrueTypeSubsetter();
                reader.reader = new TtfReader(stream, TtfReader.READ);
                reader.selectFont(font.fullName);
                outlines = TrueTypeSubsetter.loadFont(reader.reader);
            }
            for (int codePoint : usage.codePoints) {
                GlyphInfo glyph = font.glyphSource.getGlyph(codePoint);
                String d = "";
                if (glyph != null && outlines != null) {
                    ArrayList<ArrayList<float[]>> contours = new ArrayList<>();
                    readContours(outlines, glyph.glyphIndex, 0, 0, contours, 0);
                    d = pathData(contours, UNITS_PER_EM / font.unitsPerEm, paths);
                }
                if (paths) {
                    writer.startElement("path");
                    writer.writeAttribute("id", StringUtils.format("{0}c{1}", fontId, codePoint));
                } else {
                    writer.startElement("glyph");
                    writer.writeAttribute("unicode", new String(Character.toChars(codePoint)));
                    if (glyph != null) {
                        writer.writeAttribute("horiz-adv-x", Integer.toString(scale(glyph.advance, font)));
                    }
                }
                writer.writeAttribute("d", d);
                writer.endElement(false);
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Adds the contours of a glyph, moved by dx and dy, as lists of {x, y, on-curve} points. The
     * components of a composite glyph are added in turn; depth stops loops of bad fonts.
     */
    static void readContours(ParseOptions outlines, int glyphIndex, int dx, int dy,
                                     ArrayList<ArrayList<float[]>> contours, int depth) {
        byte[] data = outlines.readGlyph(glyphIndex);
        if (data.length < 10 || depth > 8) {
            return;
        }
        int contourCount = (short) u16(data, 0);
        int pos = 10;
        if (contourCount < 0) {
            int flags;
            do {
                flags = u16(data, pos);
                int component = u16(data, pos + 2);
                pos += 4;
                int argX;
                int argY;
                if ((flags & 0x1) != 0) {
                    argX = (short) u16(data, pos);
                    argY = (short) u16(data, pos + 2);
                    pos += 4;
                } else {
                    argX = data[pos];
                    argY = data[pos + 1];
                    pos += 2;
                }
                // Point-matched components (ARGS_ARE_XY_VALUES unset) are placed without offset.
                boolean offsets = (flags & 0x2) != 0;
                pos += (flags & 0x8) != 0 ? 2 : (flags & 0x40) != 0 ? 4 : (flags & 0x80) != 0 ? 8 : 0;
                readContours(outlines, component, dx + (offsets ? argX : 0), dy + (offsets ? argY : 0), contours, depth + 1);
            } while ((flags & 0x20) != 0 && pos + 4 <= data.length);
            return;
        }
        int[] ends = new int[contourCount];
        for (int i = 0; i < contourCount; i++) {
            ends[i] = u16(data, pos);
            pos += 2;
        }
        int pointCount = contourCount == 0 ? 0 : ends[contourCount - 1] + 1;
        pos += 2 + u16(data, pos);
        int[] pointFlags = new int[pointCount];
        for (int i = 0; i < pointCount; ) {
            int flag = data[pos++] & 0xff;
            int repeat = (flag & 0x8) != 0 ? data[pos++] & 0xff : 0;
            for (int r = 0; r <= repeat && i < pointCount; r++) {
                pointFlags[i++] = flag;
            }
        }
        int[] xs = new int[pointCount];
        int[] ys = new int[pointCount];
        int value = 0;
        for (int i = 0; i < pointCount; i++) {
            int flag = pointFlags[i];
            if ((flag & 0x2) != 0) {
                int delta = data[pos++] & 0xff;
                value += (flag & 0x10) != 0 ? delta : -delta;
            } else if ((flag & 0x10) == 0) {
                value += (short) u16(data, pos);
                pos += 2;
            }
            xs[i] = value;
        }
        value = 0;
        for (int i = 0; i < pointCount; i++) {
            int flag = pointFlags[i];
            if ((flag & 0x4) != 0) {
                int delta = data[pos++] & 0xff;
                value += (flag & 0x20) != 0 ? delta : -delta;
            } else if ((flag & 0x20) == 0) {
                value += (short) u16(data, pos);
                pos += 2;
            }
            ys[i] = value;
        }
        int start = 0;
        for (int end : ends) {
            ArrayList<float[]> contour = new ArrayList<>();
            for (int i = start; i <= end; i++) {
                contour.add(new float[] {xs[i] + dx, ys[i] + dy, pointFlags[i] & 0x1});
            }
            contours.add(contour);
            start = end + 1;
        }
    }

    /**
     * The path data of quadratic contours, scaled; with flip the y axis points down. Two off-curve
     * points in a row have an on-curve point between them.
     */
    private static String pathData(ArrayList<ArrayList<float[]>> contours, float scale, boolean flip) {
        StringBuilder d = new StringBuilder();
        for (ArrayList<float[]> contour : contours) {
            int count = contour.size();
            if (count == 0) {
                continue;
            }
            float[] first = contour.get(0);
            float[] last = contour.get(count - 1);
            float[] start = first[2] != 0 ? first : last[2] != 0 ? last : midpoint(last, first);
            appendPoint(d.append('M'), start, scale, flip);
            float[] control = null;
            for (int i = first[2] != 0 ? 1 : 0; i <= count; i++) {
                float[] point = i < count ? contour.get(i) : start;
                if (i < count && point == start) {
                    continue;
                }
                if (point[2] != 0) {
                    if (control == null) {
                        appendPoint(d.append('L'), point, scale, flip);
                    } else {
                        appendPoint(d.append('Q'), control, scale, flip);
                        appendPoint(d.append(' '), point, scale, flip);
                        control = null;
                    }
                } else {
                    if (control != null) {
                        float[] middle = midpoint(control, point);
                        appendPoint(d.append('Q'), control, scale, flip);
                        appendPoint(d.append(' '), middle, scale, flip);
                    }
                    control = point;
                }
            }
            d.append('Z');
        }
        return d.toString();
    }

    private static float[] midpoint(float[] a, float[] b) {
        return new float[] {(a[0] + b[0]) / 2f, (a[1] + b[1]) / 2f, 1};
    }

    private static void appendPoint(StringBuilder d, float[] point, float scale, boolean flip) {
        d.append(ByteUtil.formatNumber(point[0] * scale, true));
        d.append(' ');
        d.append(ByteUtil.formatNumber((flip ? -point[1] : point[1]) * scale, true));
    }

    private static int u16(byte[] data, int pos) {
        return (data[pos] & 0xff) << 8 | data[pos + 1] & 0xff;
    }
}
