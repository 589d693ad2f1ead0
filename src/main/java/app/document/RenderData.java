package app.document;

/**
 * Two values and a flag handed on together: the image provider and its option, the fonts and font
 * table of drawn output and its vector flag, or a drawn picture's bytes and bounds.
 */
public class RenderData {
    public Object first;
    public Object second;
    public boolean flag;

    public RenderData(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /** An image provider (first) and its option (flag). */
    public RenderData(ImageProvider provider, boolean flag) {
        this(provider, null, flag);
    }

    /** A flag followed by its two values, such as vector output with its fonts and font table. */
    public RenderData(boolean flag, Object first, Object second) {
        this(first, second, flag);
    }

    /**
     * The image of shape: the provider's (first) when it has one, else the fallback's; null when
     * neither gives one.
     */
    public ImageResult extractImage(Shape shape, ShapeResolver fallback) {
        ImageResult result = first != null ? ((ImageProvider) first).getImage(shape) : null;
        return result != null ? result : fallback.resolve(shape);
    }
}
