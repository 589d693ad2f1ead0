package app.document;

/**
 * A weight that depends on a position and a scale, such as a glyph's advance at a font size.
 */
public interface WeightFunction {
    float evaluate(int index, float scale);
}
