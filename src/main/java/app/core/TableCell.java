package app.core;

/**
 * Helpers of metafile drawing: the fill rule of a GDI polygon fill mode, and the blend of a
 * source image into a target image by a ternary raster operation.
 */
public final class TableCell {
    private TableCell() {
    }

    /**
     * The PathIterable fill rule of a GDI polygon fill mode: ALTERNATE (1) is even-odd (0),
     * WINDING (2) is nonzero (1).
     */
    public static int windingRule(int polyFillMode) {
        return polyFillMode == 2 ? 1 : 0;
    }

    /**
     * Combines source into target pixel by pixel with the ternary raster operation rop, for the
     * operations that do not use a brush: SRCERASE (0x440328), SRCINVERT (0x660046), SRCAND
     * (0x8800C6), MERGEPAINT (0xBB0226) and SRCPAINT (0xEE0086); any other leaves target as it
     * is. The color channels are combined, the target keeps its alpha. Both images have the
     * same size; pixels outside the smaller one are left alone.
     */
    public static void blend(ImageCodec source, ImageCodec target, int rop) {
        Raster src = source.getRaster();
        Raster dst = target.getRaster();
        int width = Math.min(source.getWidth(), target.getWidth());
        int height = Math.min(source.getHeight(), target.getHeight());
        int srcStride = source.getWidth();
        int dstStride = target.getWidth();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int s = src.pixels[y * srcStride + x];
                int d = dst.pixels[y * dstStride + x];
                int rgb;
                switch (rop) {
                    case 0x440328:
                        rgb = s & ~d;
                        break;
                    case 0x660046:
                        rgb = s ^ d;
                        break;
                    case 0x8800C6:
                        rgb = s & d;
                        break;
                    case 0xBB0226:
                        rgb = ~s | d;
                        break;
                    case 0xEE0086:
                        rgb = s | d;
                        break;
                    default:
                        rgb = d;
                        break;
                }
                dst.pixels[y * dstStride + x] = (d & 0xFF000000) | (rgb & 0x00FFFFFF);
            }
        }
        dst.commit();
    }
}
