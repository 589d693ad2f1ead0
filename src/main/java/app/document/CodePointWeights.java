/*
 * Pairs a set of code points with weight functions. weightAt sums every function's value at one
 * point, and advance evaluates that sum at index 0 with size divided by unitsPerEm. The static
 * toString joins the code points of many entries into one string.
 */
package app.document;

import app.core.StringUtils;

public class CodePointWeights {
    public int[] codePoints;
    public WeightFunction[] weights;

    public CodePointWeights(int[] codePoints, WeightFunction[] weights) {
        this.codePoints = codePoints;
        this.weights = weights;
    }

    public float weightAt(int i, float f) {
        WeightFunction[] weightFunctionArr = this.weights;
        float sum = 0.0f;
        for (WeightFunction weightFunction : weightFunctionArr) {
            sum += weightFunction.evaluate(i, f);
        }
        return sum;
    }

    /**
     * Builds UTF-16 text, and values outside 0..1114111 throw. A value below 65536 becomes one
     * char, and a larger one a surrogate pair: 0x1F600 gives 55296 + 62976/1024 = 55357 and 56320
     * + 62976%1024 = 56832.
     */
    public static String toString(CodePointWeights[] codePointWeightsArr) {
        StringBuilder sb = new StringBuilder(codePointWeightsArr.length);
        for (CodePointWeights codePointWeights : codePointWeightsArr) {
            for (int i : codePointWeights.codePoints) {
                if (i < 0 || i > 1114111) {
                    throw new IllegalArgumentException("Parameter name: utf32Char");
                }
                // Code points above the BMP become a surrogate pair.
                String str = (i < 65536 || i > 1114111) ? StringUtils.repeat((char) i, 1) : new String(new char[]{(char) (((i - 65536) / 1024) + 55296), (char) (((i - 65536) % 1024) + 56320)});
                sb.append(str);
            }
        }
        return sb.toString();
    }

    /** The advance of the glyphs in points at size, for a font of unitsPerEm units per em. */
    public float advance(int unitsPerEm, float size) {
        return weightAt(0, size / unitsPerEm);
    }
}
