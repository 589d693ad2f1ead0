package app.document;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Helpers for VML shape ids (such as _x0000_i1025, with shape names such as _s1025 keeping the
 * number) and for storing PICT images compressed.
 */
public final class PictureUtils {
    private PictureUtils() {
    }

    /** The number a shape name of the form _s1025 keeps; -1 when the name has none. */
    public static int keyOf(String name) {
        if (name == null || !name.startsWith("_s")) {
            return -1;
        }
        try {
            return Integer.parseInt(name.substring(2));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The VML id of the shape: its name when it is an id already; else _x0000_i (inline) or
     * _x0000_s (floating) and the number its name keeps, or one derived from its name.
     */
    public static String getShapeId(Shape shape) {
        String name = shape.getName();
        if (name != null && name.startsWith("_x0000_")) {
            return name;
        }
        int number = keyOf(name);
        if (number < 0) {
            number = 1025 + ((name == null ? 0 : name.hashCode()) & 0x3fff);
        }
        return (shape.isInline() ? "_x0000_i" : "_x0000_s") + number;
    }

    /** The bytes gzip-compressed, as a .pcz holds a PICT image. */
    public static byte[] compress(byte[] bytes) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(bytes);
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
