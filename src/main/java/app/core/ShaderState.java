package app.core;

import android.graphics.Matrix;

import java.util.HashMap;

/**
 * Shared state passed between writers and shaders: a name-to-code table, the text of a PDF object
 * being written, the gradient stops a shader takes over, and a cache of values by key (the images
 * an SVG or HTML writer has written).
 */
public final class ShaderState {
    /** Codes by name, for the name tables built with put and add. */
    public final HashMap<String, Integer> codes;
    /** The PDF text written so far. */
    public final StringBuilder text = new StringBuilder();
    /** Gradient stop positions (float[]) and colours (int[]), read by PathShader.applyState. */
    public Object stops;
    public Object colors;
    /** Values cached by key in the order added, such as the images of a writer by keyOf. */
    public final TableDirectory<Object> table = new TableDirectory<>(false);

    public ShaderState(int capacity) {
        this.codes = new HashMap<>(Math.max(capacity, 4));
    }

    /** Sets the code of name, replacing an earlier one. */
    public void put(String name, int code) {
        codes.put(name, code);
    }

    /** Adds the code of name; a name that is already present is an error. */
    public void add(String name, int code) {
        if (codes.containsKey(name)) {
            throw new IllegalArgumentException("An item with the same key has already been added.");
        }
        codes.put(name, code);
    }

    /**
     * The cache key of an image and its crop: the SHA-1 of the data, with the crop sides when
     * there is a crop.
     */
    public String keyOf(byte[] data, ImageOptions options) {
        String key;
        try {
            key = Hex.toHexString(java.security.MessageDigest.getInstance("SHA-1").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (options == null || options.isEmpty()) {
            return key;
        }
        return key + ":" + options.cropLeft + "," + options.cropTop + "," + options.cropRight + "," + options.cropBottom;
    }

    /** The number of values in table. */
    public int size() {
        return table.order.size();
    }

    /** The value added index-th to table. */
    public Object get(int index) {
        return table.get(table.order.get(index));
    }

    public void write(String s) {
        text.append(s);
    }

    public void append(String s) {
        text.append(s);
    }

    /** Writes format with {0}, {1} ... replaced by args. */
    public void writeFormat(String format, Object... args) {
        text.append(StringUtils.format(format, args));
    }

    /** Writes format with {0} replaced by arg. */
    public void writeFormatArg(String format, Object arg) {
        text.append(StringUtils.format(format, arg));
    }

    /** Writes a dictionary entry: the key, a space and the value, on a line of its own. */
    public void writeEntry(String key, Object value) {
        text.append(key).append(' ').append(value).append('\n');
    }

    /** Writes a dictionary entry whose value is a PDF real (see formatNumber). */
    public void writeFloatEntry(String key, float value) {
        writeEntry(key, formatNumber(value));
    }

    /**
     * Writes a dictionary entry whose value is a literal string: value in parentheses, with
     * backslashes and parentheses escaped.
     */
    public void writeStringEntry(String key, String value) {
        StringBuilder s = new StringBuilder(value.length() + 2).append('(');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '(' || c == ')') {
                s.append('\\');
            }
            s.append(c);
        }
        writeEntry(key, s.append(')'));
    }

    /**
     * Writes a dictionary entry whose value is the name of name: a slash, then the UTF-8 bytes of
     * name, each one outside ! to ~ or that PDF reserves (#, delimiters, %) written as #xx. "Arial
     * Bold" gives /Arial#20Bold.
     */
    public void writeEscapedNameEntry(String key, String name) {
        StringBuilder s = new StringBuilder("/");
        for (byte b : name.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c < 0x21 || c > 0x7e || "#()<>[]{}/%".indexOf(c) >= 0) {
                s.append('#').append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 15, 16));
            } else {
                s.append((char) c);
            }
        }
        writeEntry(key, s);
    }

    /** Writes a PDF real (see formatNumber). */
    public void writeFloat(float value) {
        text.append(formatNumber(value));
    }

    /** Writes the first count bytes of data, each as the character of that code (0 to 255). */
    public void writeBytes(byte[] data, int count) {
        for (int i = 0; i < count; i++) {
            text.append((char) (data[i] & 0xff));
        }
    }

    /**
     * A PDF real: at most five decimals, trailing zeros and a trailing point dropped, and never
     * an exponent. 1.5f gives "1.5", 2f gives "2".
     */
    public static String formatNumber(float value) {
        String s = new java.math.BigDecimal(Float.toString(value))
                .setScale(5, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return s.equals("-0") ? "0" : s;
    }

    /**
     * The matrix that does what mapper does to points: the images of (0, 0) and (1, 1) give its
     * scale and offset.
     */
    public static Matrix matrixOf(GradientMapper mapper) {
        long origin = mapper.mapPacked(BitPacker.packPoint(0f, 0f));
        long unit = mapper.mapPacked(BitPacker.packPoint(1f, 1f));
        float x0 = Float.intBitsToFloat((int) origin);
        float y0 = BitPacker.getY(origin);
        float x1 = Float.intBitsToFloat((int) unit);
        float y1 = BitPacker.getY(unit);
        Matrix m = new Matrix();
        m.setScale(x1 - x0, y1 - y0);
        m.postTranslate(x0, y0);
        return m;
    }
}
