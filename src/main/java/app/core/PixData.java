package app.core;

/**
 * The decoded pixel rows of a PICT pixel map, converted to ARGB bytes (four per pixel) on
 * request.
 */
public class PixData {
    /** The PixMap the data belongs to. */
    public Object pixMap;
    public ColorTable colorTable;
    /** The unpacked rows (byte[]); direct 32-bit pixels are already four bytes each. */
    public Object data;

    public PixData(PixMap pixMap, ColorTable colorTable) {
        this.pixMap = pixMap;
        this.colorTable = colorTable;
    }

    private int width() {
        return (int) ((PixMap) pixMap).bounds.width;
    }

    private int height() {
        return (int) ((PixMap) pixMap).bounds.height;
    }

    /**
     * Direct pixels as ARGB: 16-bit pixels are 1-5-5-5 RGB, wider ones red, green and blue after
     * an unused byte. Pixels are opaque; where the picture has no data the context's background
     * color shows.
     */
    public byte[] toDirectArgb(PictContext context) {
        byte[] src = (byte[]) data;
        int width = width();
        int height = height();
        byte[] out = new byte[width * height * 4];
        int bytesPerPixel = ((PixMap) pixMap).pixelSize == 16 ? 2 : src.length >= width * height * 4 ? 4 : 3;
        Color background = context.backgroundColor;
        for (int p = 0; p < width * height; p++) {
            int s = p * bytesPerPixel;
            int o = p * 4;
            out[o] = (byte) 0xff;
            if (s + bytesPerPixel > src.length) {
                if (background != null) {
                    out[o + 1] = (byte) background.getRed();
                    out[o + 2] = (byte) background.getGreen();
                    out[o + 3] = (byte) background.getBlue();
                }
                continue;
            }
            if (bytesPerPixel == 2) {
                int v = (src[s] & 0xff) << 8 | (src[s + 1] & 0xff);
                out[o + 1] = (byte) (((v >> 10) & 0x1f) * 255 / 31);
                out[o + 2] = (byte) (((v >> 5) & 0x1f) * 255 / 31);
                out[o + 3] = (byte) ((v & 0x1f) * 255 / 31);
            } else {
                int skip = bytesPerPixel - 3;
                out[o + 1] = src[s + skip];
                out[o + 2] = src[s + skip + 1];
                out[o + 3] = src[s + skip + 2];
            }
        }
        return out;
    }

    /**
     * Indexed pixels (1, 2, 4 or 8 bits) as ARGB through the color table. Without a table the
     * QuickDraw default applies: index 0 white, the highest index black, grays between.
     */
    public byte[] toIndexedArgb() {
        byte[] src = (byte[]) data;
        PixMap map = (PixMap) pixMap;
        int width = width();
        int height = height();
        int bits = map.pixelSize <= 0 ? 1 : map.pixelSize;
        int rowBytes = map.rowBytes & 0x3fff;
        int maxIndex = (1 << bits) - 1;
        byte[] out = new byte[width * height * 4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int bit = x * bits;
                int at = y * rowBytes + bit / 8;
                int index = at < src.length ? (src[at] & 0xff) >> (8 - bits - bit % 8) & maxIndex : 0;
                int o = (y * width + x) * 4;
                Color color = colorTable == null ? null : (Color) ((IndexedMap) colorTable.entries).get(index);
                out[o] = (byte) 0xff;
                if (color != null) {
                    out[o + 1] = (byte) color.getRed();
                    out[o + 2] = (byte) color.getGreen();
                    out[o + 3] = (byte) color.getBlue();
                } else {
                    int gray = 255 - index * 255 / maxIndex;
                    out[o + 1] = (byte) gray;
                    out[o + 2] = (byte) gray;
                    out[o + 3] = (byte) gray;
                }
            }
        }
        return out;
    }
}
