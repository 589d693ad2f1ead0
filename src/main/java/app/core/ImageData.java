package app.core;

/**
 * The content stream of a PDF image or form being drawn: the operators written so far, to which
 * PathWriter adds path operators.
 */
public final class ImageData {
    public final ShaderState content;

    public ImageData(ShaderState content) {
        this.content = content;
    }

    /** Writes a packed point (x low, y high) as its two PDF numbers, "x y". */
    public void writeNumber(long point) {
        content.append(ShaderState.formatNumber(Float.intBitsToFloat((int) point)));
        content.append(" ");
        content.append(ShaderState.formatNumber(PointPacker.getY(point)));
    }
}
