package app.core;

/**
 * Byte helpers: padding a stream to a boundary, packing colors, copying a sink's bytes.
 */
public final class ByteUtil {
    /** Copies the bytes from the source's position to its end into the target at its position. */
    public static void copy(ByteSource source, ByteSource target) {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = source.read(buffer, 0, buffer.length)) > 0) {
            target.write(buffer, 0, read);
        }
    }

    private ByteUtil() {
    }

    /** Writes zero bytes until the stream position is a multiple of boundary. */
    public static void padToBoundary(ByteSource stream, int boundary) {
        int pad = (int) ((boundary - stream.position() % boundary) % boundary);
        if (pad > 0) {
            stream.write(new byte[pad], 0, pad);
        }
    }

    /** Red, green and blue with a zero fourth byte, as an RGBQUAD-style entry is laid out. */
    public static byte[] toRgba(byte red, byte green, byte blue) {
        return new byte[] {red, green, blue, 0};
    }

    /** All bytes of a sink that can be read back: a ByteSource is read from its start. */
    public static byte[] toByteArray(ByteSink sink) {
        if (sink instanceof BufferedByteSource) {
            return ((BufferedByteSource) sink).toByteArray();
        }
        ByteSource source = (ByteSource) sink;
        long saved = source.position();
        byte[] data = new byte[(int) source.length()];
        source.seek(0);
        int done = 0;
        while (done < data.length) {
            int n = source.read(data, done, data.length - done);
            if (n <= 0) {
                break;
            }
            done += n;
        }
        source.seek(saved);
        return data;
    }

    /**
     * The file offset of a sector of a structured storage file. Regular 512-byte sectors follow
     * the 512-byte header; 64-byte mini sectors start at 0 of the mini stream.
     */
    public static long sectorOffset(int sector, boolean regular) {
        return regular ? (sector + 1L) * 512L : sector * 64L;
    }

    /** The cached block that starts at offset, or null when it is not cached. */
    public static byte[] findBlock(java.util.HashMap<Long, byte[]> cache, long offset) {
        return cache.get(offset);
    }

    /** True when at least count bytes are left to read in the reader's stream. */
    public static boolean hasFlag(StyleSourceBase reader, int count) {
        return reader.source.length() - reader.source.position() >= count;
    }

    /** The interned value equal to key in cache, or null when none is interned yet. */
    @SuppressWarnings("unchecked")
    public static <T> T findExisting(java.util.Map<Object, Object> cache, T key) {
        return (T) cache.get(key);
    }

    /** The value stored for key in map, or null when there is none. */
    public static <K, V> V mapGet(java.util.Map<K, V> map, K key) {
        return map.get(key);
    }

    /**
     * Draws the steps of an effect chain (glyph images and text runs) into a new image covering
     * frame (in points) at the given resolution, and returns it encoded as PNG. The chain's
     * mapper and then transform (may be null) place the steps; options.background, when set,
     * fills the image first, else it stays transparent.
     */
    public static byte[] rasterize(EffectChain chain, FloatRect frame, float dpi, GradientMapper transform, RenderOptions options) {
        float scale = dpi / 72f;
        int width = Math.max(1, (int) Math.ceil(frame.width * scale));
        int height = Math.max(1, (int) Math.ceil(frame.height * scale));
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        try {
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            if (options != null && options.background != null) {
                canvas.drawColor(options.background.argb);
            }
            canvas.scale(scale, scale);
            canvas.translate(-frame.x, -frame.y);
            if (transform != null) {
                canvas.concat(toMatrix(transform));
            }
            if (chain.mapper != null) {
                canvas.concat(toMatrix(chain.mapper));
            }
            for (Object item : chain.items) {
                if (item instanceof Glyph) {
                    drawGlyph(canvas, (Glyph) item);
                } else {
                    drawText(canvas, (TextEffect) item);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        } finally {
            bitmap.recycle();
        }
    }

    /** The android matrix of a transform (x' = x*m11 + y*m21 + dx, y' = x*m12 + y*m22 + dy). */
    private static android.graphics.Matrix toMatrix(GradientMapper m) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setValues(new float[] {m.m11, m.m21, m.dx, m.m12, m.m22, m.dy, 0f, 0f, 1f});
        return matrix;
    }

    /** Draws a glyph's image stretched over its box. */
    private static void drawGlyph(android.graphics.Canvas canvas, Glyph glyph) {
        if (glyph.image == null) {
            return;
        }
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeByteArray(glyph.image, 0, glyph.image.length);
        if (image == null) {
            return;
        }
        float x = Float.intBitsToFloat((int) glyph.position);
        float y = BitPacker.getY(glyph.position);
        float w = Float.intBitsToFloat((int) glyph.size);
        float h = BitPacker.getHeight(glyph.size);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(image, null, new android.graphics.RectF(x, y, x + w, y + h), paint);
        image.recycle();
    }

    /**
     * Draws a text run at its baseline point, rotated by its angle: filled in the fill color,
     * then outlined in the line color; a color with zero alpha is not drawn.
     */
    private static void drawText(android.graphics.Canvas canvas, TextEffect text) {
        if (text.label == null || text.label.isEmpty()) {
            return;
        }
        float x = text.getLeft();
        float y = text.getTop();
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typefaceOf(text.font));
        paint.setTextSize(text.font.size);
        if (text.font.needsSyntheticBold()) {
            paint.setFakeBoldText(true);
        }
        if (text.font.needsSyntheticItalic()) {
            paint.setTextSkewX(-0.25f);
        }
        canvas.save();
        if (text.angle != 0f) {
            canvas.rotate(text.angle, x, y);
        }
        Alignment fill = text.settings.fillColor;
        if (fill != null && fill.alpha() != 0) {
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setColor(fill.argb);
            canvas.drawText(text.label, x, y, paint);
        }
        Alignment line = text.settings.lineColor;
        if (line != null && line.alpha() != 0) {
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(0.5f, text.font.size / 30f));
            paint.setColor(line.argb);
            canvas.drawText(text.label, x, y, paint);
        }
        canvas.restore();
    }

    /** Typefaces made from font programs, by font. */
    private static final java.util.WeakHashMap<RateState, android.graphics.Typeface> TYPEFACES = new java.util.WeakHashMap<>();

    /**
     * The android typeface of a layout's font: loaded from the font program's bytes, else the
     * system typeface of the family name, else the default one.
     */
    public static android.graphics.Typeface typefaceOf(FontLayout font) {
        RateState face = font.trueTypeFont;
        if (face == null) {
            return android.graphics.Typeface.DEFAULT;
        }
        synchronized (TYPEFACES) {
            android.graphics.Typeface typeface = TYPEFACES.get(face);
            if (typeface == null) {
                typeface = loadTypeface(face);
                TYPEFACES.put(face, typeface);
            }
            return typeface;
        }
    }

    private static android.graphics.Typeface loadTypeface(RateState face) {
        if (face.source != null) {
            java.io.File file = null;
            try {
                byte[] program = toByteArray(face.source.open());
                file = java.io.File.createTempFile("font", ".ttf");
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    out.write(program);
                }
                android.graphics.Typeface typeface = new android.graphics.Typeface.Builder(file)
                        .setTtcIndex(face.isTtc ? face.ttcIndex : 0).build();
                if (typeface != null) {
                    return typeface;
                }
            } catch (java.io.IOException | RuntimeException e) {
                // An unreadable program falls back to the family name below.
            } finally {
                if (file != null) {
                    file.delete();
                }
            }
        }
        android.graphics.Typeface named = face.familyName != null ? android.graphics.Typeface.create(face.familyName, android.graphics.Typeface.NORMAL) : null;
        return named != null ? named : android.graphics.Typeface.DEFAULT;
    }

    /** The value stored for key in map, or null; the same as mapGet. */
    public static <K, V> V lookup(java.util.Map<K, V> map, K key) {
        return mapGet(map, key);
    }

    /** The value stored under key in the set, or null. */
    public static <V> V lookup(ListSet<V> set, String key) {
        return set.get(key);
    }

    /**
     * A number as SVG and CSS write it: no exponent and no trailing zeros (1.0 gives "1"). With
     * rounded, at most three decimals are kept (12.34567 gives "12.346"); otherwise the float's
     * own shortest digits are.
     */
    public static String formatNumber(float value, boolean rounded) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return Float.toString(value);
        }
        java.math.BigDecimal number = rounded
                ? new java.math.BigDecimal(value).setScale(3, java.math.RoundingMode.HALF_UP)
                : new java.math.BigDecimal(Float.toString(value));
        String text = number.stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    /** A transform as an SVG matrix(m11 m12 m21 m22 dx dy) value, with all the digits of each float. */
    public static String formatMatrix(GradientMapper matrix) {
        return "matrix(" + formatNumber(matrix.m11, false) + " " + formatNumber(matrix.m12, false) + " "
                + formatNumber(matrix.m21, false) + " " + formatNumber(matrix.m22, false) + " "
                + formatNumber(matrix.dx, false) + " " + formatNumber(matrix.dy, false) + ")";
    }

    /** A color as #rrggbb; its alpha is written apart, as an opacity. */
    public static String formatColor(Alignment color) {
        return String.format("#%06x", color.argb & 0xFFFFFF);
    }

    /** The CSS font-weight of font style bits (1 bold, 2 italic). */
    public static String fontWeight(int style) {
        return (style & 1) != 0 ? "bold" : "normal";
    }

    /** The CSS font-style of font style bits (1 bold, 2 italic). */
    public static String fontStyle(int style) {
        return (style & 2) != 0 ? "italic" : "normal";
    }

    /**
     * A CSS function of numbers with a unit, each with at most decimals decimals: rect, 2, pt and
     * 20, 110, 71, 10 give "rect(20pt, 110pt, 71pt, 10pt)".
     */
    public static String formatFunction(String name, int decimals, String unit, float... values) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(NumberText.format(values[i], decimals)).append(unit);
        }
        return sb.append(')').toString();
    }
}
