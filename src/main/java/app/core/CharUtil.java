package app.core;

import java.util.ArrayList;

/**
 * Character helpers: UTF-16 surrogates, code points as strings, and paper size matching; also
 * point, curve and path shape helpers for packed points (x low, y high).
 */
public final class CharUtil {
    private CharUtil() {
    }

    /**
     * The groups of digits of a non-negative value, each digits long, lowest first: 1234567 in
     * groups of 3 is 567, 234, 1. Zero has no groups.
     */
    public static ArrayList<Integer> splitGroups(long value, int digits) {
        long base = 1;
        for (int i = 0; i < digits; i++) {
            base *= 10;
        }
        ArrayList<Integer> groups = new ArrayList<>();
        for (long rest = value; rest != 0; rest /= base) {
            groups.add((int) Math.abs(rest % base));
        }
        return groups;
    }

    public static boolean isHighSurrogate(char c) {
        return Character.isHighSurrogate(c);
    }

    public static boolean isLowSurrogate(char c) {
        return Character.isLowSurrogate(c);
    }

    /** The code point of a surrogate pair. */
    public static int toCodePoint(char high, char low) {
        return Character.toCodePoint(high, low);
    }

    /** Whether the code point lies outside the BMP, where the char-based mirroring cannot reach it. */
    public static boolean skipsMirroring(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint);
    }

    /** Whether the font maps no glyph to the code point, so another font has to show it. */
    public static boolean needsFallback(int codePoint, RateState font) {
        return font.glyphSource.findGlyph(codePoint) == null;
    }

    /** The code point as a string of one or two chars. */
    public static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    /**
     * Whether a page matches a paper size within a tolerance, all in points. Both are packed
     * (width in the low half, height in the high half); a landscape page is compared with its
     * sides swapped.
     */
    public static boolean matchPaperSize(long paperSize, long pageSize, boolean landscape, double tolerance) {
        float paperWidth = Float.intBitsToFloat((int) paperSize);
        float paperHeight = PointPacker.getY(paperSize);
        float pageWidth = Float.intBitsToFloat((int) pageSize);
        float pageHeight = PointPacker.getY(pageSize);
        if (landscape) {
            float swap = pageWidth;
            pageWidth = pageHeight;
            pageHeight = swap;
        }
        return Math.abs(paperWidth - pageWidth) <= tolerance && Math.abs(paperHeight - pageHeight) <= tolerance;
    }

    /** The smallest rectangle holding every packed point (x low, y high); empty for none. */
    public static FloatRect boundsOf(long[] points) {
        if (points.length == 0) {
            return FloatRect.empty;
        }
        float left = Float.POSITIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;
        for (long point : points) {
            float x = Float.intBitsToFloat((int) point);
            float y = BitPacker.getY(point);
            left = Math.min(left, x);
            top = Math.min(top, y);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y);
        }
        return FloatRect.fromLTRB(left, top, right, bottom);
    }

    /**
     * The bounds of rect turned by degrees about its center; 90 degrees swaps width and height
     * around the same center.
     */
    public static FloatRect rotate(FloatRect rect, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.abs(Math.cos(radians));
        double sin = Math.abs(Math.sin(radians));
        float width = (float) (rect.width * cos + rect.height * sin);
        float height = (float) (rect.width * sin + rect.height * cos);
        float centerX = rect.x + rect.width / 2;
        float centerY = rect.y + rect.height / 2;
        return new FloatRect(centerX - width / 2, centerY - height / 2, width, height);
    }

    /** The bounds of the points, each first mapped by transform when it is not null. */
    public static FloatRect fromPointEntry(LongList points, GradientMapper transform) {
        long[] mapped = new long[points.size];
        for (int i = 0; i < points.size; i++) {
            mapped[i] = transform == null ? points.get(i) : transform.transformPoint(points.get(i));
        }
        return boundsOf(mapped);
    }

    private static double distance(long a, long b) {
        return Math.hypot(Float.intBitsToFloat((int) b) - Float.intBitsToFloat((int) a),
                PointPacker.getY(b) - PointPacker.getY(a));
    }

    /**
     * The length of the cubic curve from start to end with control points control1 and control2,
     * measured along 32 chords.
     */
    public static double segmentLength(long start, long end, long control1, long control2) {
        Points4 curve = new Points4(start, control1, control2, end);
        double length = 0;
        long previous = start;
        for (int i = 1; i <= 32; i++) {
            long point = curve.pointAt(i / 32.0);
            length += distance(previous, point);
            previous = point;
        }
        return length;
    }

    /**
     * The point of a cubic curve (points in the order of segmentLength) at a fraction (0 to 1) of
     * its length, found along the same 32 chords.
     */
    public static long pointAt(long start, long end, long control1, long control2, float fraction) {
        Points4 curve = new Points4(start, control1, control2, end);
        double target = segmentLength(start, end, control1, control2) * fraction;
        double done = 0;
        long previous = start;
        for (int i = 1; i <= 32; i++) {
            long point = curve.pointAt(i / 32.0);
            double chord = distance(previous, point);
            if (done + chord >= target) {
                double t = (i - 1 + (chord == 0 ? 0 : (target - done) / chord)) / 32.0;
                return curve.pointAt(t);
            }
            done += chord;
            previous = point;
        }
        return end;
    }

    /** The point at distance along the line from start towards end; start for a zero-length line. */
    public static long pointAlong(long start, long end, float distance) {
        double length = distance(start, end);
        if (length == 0) {
            return start;
        }
        double f = distance / length;
        float x = Float.intBitsToFloat((int) start);
        float y = PointPacker.getY(start);
        return PointPacker.pack((float) (x + (Float.intBitsToFloat((int) end) - x) * f),
                (float) (y + (PointPacker.getY(end) - y) * f));
    }

    private static RectangleF toRectangleF(FloatRect r) {
        return new RectangleF(r.x, r.y, r.width, r.height);
    }

    private static PathIterable single(PathCommand figure) {
        PathIterable path = new PathIterable();
        ListUtils.add(path.figures, figure);
        return path;
    }

    /** The angle in degrees of a point seen from the ellipse center, as ArcSegment measures it. */
    private static float angleOf(FloatRect frame, long point) {
        double rx = frame.width / 2.0;
        double ry = frame.height / 2.0;
        double dx = Float.intBitsToFloat((int) point) - (frame.x + rx);
        double dy = PointPacker.getY(point) - (frame.y + ry);
        return (float) Math.toDegrees(Math.atan2(rx == 0 ? 0 : dy / ry, ry == 0 ? 0 : dx / rx));
    }

    /**
     * The arc of the ellipse in frame from the ray through start to the ray through end. Direction
     * 1 runs counterclockwise on screen (a negative sweep), any other value clockwise; equal rays
     * give the whole ellipse.
     */
    public static ArcSegment arcSegment(FloatRect frame, long start, long end, int direction) {
        float from = angleOf(frame, start);
        float sweep = angleOf(frame, end) - from;
        if (direction == 1) {
            while (sweep >= 0) {
                sweep -= 360f;
            }
        } else {
            while (sweep <= 0) {
                sweep += 360f;
            }
        }
        return new ArcSegment(toRectangleF(frame), from, sweep);
    }

    /** A closed rectangle whose corners are quarter ellipses of cornerSize (width x, height y). */
    public static PathIterable roundRect(FloatRect rect, long cornerSize) {
        float w = Math.min(Float.intBitsToFloat((int) cornerSize), rect.width);
        float h = Math.min(PointPacker.getY(cornerSize), rect.height);
        PathCommand figure = new PathCommand();
        figure.addSegment(new ArcSegment(new RectangleF(rect.x + rect.width - w, rect.y, w, h), 270f, 90f));
        figure.addSegment(new ArcSegment(new RectangleF(rect.x + rect.width - w, rect.y + rect.height - h, w, h), 0f, 90f));
        figure.addSegment(new ArcSegment(new RectangleF(rect.x, rect.y + rect.height - h, w, h), 90f, 90f));
        figure.addSegment(new ArcSegment(new RectangleF(rect.x, rect.y, w, h), 180f, 90f));
        figure.closed = true;
        return single(figure);
    }

    /** The closed ellipse inside rect. */
    public static PathIterable ellipse(FloatRect rect) {
        PathCommand figure = new PathCommand();
        figure.addSegment(new ArcSegment(toRectangleF(rect), 0f, 360f));
        figure.closed = true;
        return single(figure);
    }

    /** A wedge: the counterclockwise arc from start to end (see arcSegment), closed through the center. */
    public static PathIterable pie(FloatRect rect, long start, long end) {
        PathCommand figure = new PathCommand();
        figure.addSegment(arcSegment(rect, start, end, 1));
        PointEntry center = new PointEntry();
        center.points.add(PointPacker.pack(rect.x + rect.width / 2f, rect.y + rect.height / 2f));
        figure.addSegment(center);
        figure.closed = true;
        return single(figure);
    }

    /** The counterclockwise arc from start to end (see arcSegment), closed by a straight line. */
    public static PathIterable chord(FloatRect rect, long start, long end) {
        PathCommand figure = new PathCommand();
        figure.addSegment(arcSegment(rect, start, end, 1));
        figure.closed = true;
        return single(figure);
    }

    /** One figure of straight lines through the points, closed when closed is true. */
    public static PathIterable polyline(long[] points, boolean closed) {
        return polyPolygon(new long[][] {points}, closed);
    }

    /** One figure of straight lines per point list, each closed when closed is true. */
    public static PathIterable polyPolygon(long[][] polygons, boolean closed) {
        PathIterable path = new PathIterable();
        for (long[] points : polygons) {
            PathCommand figure = new PathCommand();
            PointEntry line = new PointEntry();
            for (long point : points) {
                line.points.add(point);
            }
            figure.addSegment(line);
            figure.closed = closed;
            ListUtils.add(path.figures, figure);
        }
        return path;
    }

    /**
     * One open figure of cubic Bezier curves: the first point, then three points (two control
     * points and an end point) per curve; a short tail of fewer than three points is dropped.
     */
    public static PathIterable bezierPath(long[] points) {
        PathCommand figure = new PathCommand();
        for (int i = 0; i + 3 < points.length; i += 3) {
            figure.addSegment(new Points4(points[i], points[i + 1], points[i + 2], points[i + 3]));
        }
        return single(figure);
    }

    /** The names of the binary raster operations 1 to 16, as GDI numbers them. */
    private static final String[] ROP2_NAMES = {"R2_BLACK", "R2_NOTMERGEPEN", "R2_MASKNOTPEN", "R2_NOTCOPYPEN",
            "R2_MASKPENNOT", "R2_NOT", "R2_XORPEN", "R2_NOTMASKPEN", "R2_MASKPEN", "R2_NOTXORPEN", "R2_NOP",
            "R2_MERGENOTPEN", "R2_COPYPEN", "R2_MERGEPENNOT", "R2_MERGEPEN", "R2_WHITE"};

    /** The GDI name of a binary raster operation (7 is R2_XORPEN), or the number for an unknown one. */
    public static String ropName(int rop) {
        return rop >= 1 && rop <= ROP2_NAMES.length ? ROP2_NAMES[rop - 1] : Integer.toString(rop);
    }

    /** The code point at index; a surrogate pair gives one code point. */
    public static int codePointAt(String text, int index) {
        return text.codePointAt(index);
    }

    /** The sum of two packed points (or a point and a packed size): x plus x, y plus y. */
    public static long addPoints(long a, long b) {
        return PointPacker.pack(Float.intBitsToFloat((int) a) + Float.intBitsToFloat((int) b),
                PointPacker.getY(a) + PointPacker.getY(b));
    }

    /**
     * The text in reverse order, as a right-to-left run is shown left to right: surrogate pairs
     * stay whole and paired brackets are mirrored, so "(ab)" gives "(ba)".
     */
    public static String reverseText(String text) {
        StringBuilder sb = new StringBuilder(text).reverse();
        for (int i = 0; i < sb.length(); i++) {
            sb.setCharAt(i, BidiCharTypes.mirror(sb.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Writes the core properties part (docProps/core.xml) and closes the writer: each text
     * property that is not empty and each date that is set (after year 1).
     */
    public static void writeCoreProperties(IndentingXmlWriter writer, String title, String subject, String creator,
            String keywords, String description, String lastModifiedBy, String revision, DateValue created,
            DateValue modified, DateValue lastPrinted, String category, String contentStatus, String language,
            String version) {
        writer.startDocument(true);
        writer.startElement("cp:coreProperties");
        writer.writeAttribute("xmlns:cp", "http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
        writer.writeAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1/");
        writer.writeAttribute("xmlns:dcterms", "http://purl.org/dc/terms/");
        writer.writeAttribute("xmlns:dcmitype", "http://purl.org/dc/dcmitype/");
        writer.writeAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        writer.writeElement("dc:title", title);
        writer.writeElement("dc:subject", subject);
        writer.writeElement("dc:creator", creator);
        writer.writeElement("cp:keywords", keywords);
        writer.writeElement("dc:description", description);
        writer.writeElement("cp:lastModifiedBy", lastModifiedBy);
        writer.writeElement("cp:revision", revision);
        if (lastPrinted != null && lastPrinted.getYear() > 1) {
            writer.writeElement("cp:lastPrinted", DateFormatter.formatDateTime(lastPrinted));
        }
        writeW3cDate(writer, "dcterms:created", created);
        writeW3cDate(writer, "dcterms:modified", modified);
        writer.writeElement("cp:category", category);
        writer.writeElement("cp:contentStatus", contentStatus);
        writer.writeElement("dc:language", language);
        writer.writeElement("cp:version", version);
        writer.endDocument();
    }

    private static void writeW3cDate(IndentingXmlWriter writer, String name, DateValue date) {
        if (date != null && date.getYear() > 1) {
            writer.startElement(name);
            writer.writeAttribute("xsi:type", "dcterms:W3CDTF");
            writer.writeText(DateFormatter.formatDateTime(date));
            writer.endElement(false);
        }
    }

    /** The hash (HashAlgorithm code, such as 1 for SHA-1) of the first length bytes of data. */
    public static byte[] computeHash(int algorithm, byte[] data, int length) {
        HashCore hash = HashEngines.create(new HashAlgorithm(algorithm));
        hash.update(data, 0, length);
        byte[] out = new byte[hash.getDigestSize()];
        hash.doFinal(out, 0);
        return out;
    }
}
