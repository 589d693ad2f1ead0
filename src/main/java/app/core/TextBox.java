/*
 * Holds a font's vertical metrics scaled to a font size and exposes them as left, center and right
 * bounds plus two insets. A static table maps some font family names to extra scale factors, read
 * when the constructor is asked to assign one. The constructor takes ascent, descent and line
 * height from the context. In forced vertical mode it snaps each of these to thousandths of the
 * units per em. It then either redistributes the gap between ascent and descent or passes the raw
 * values to setBounds, which converts font units to the given size.
 */
package app.core;

public abstract class TextBox implements TextMeasurer {
    public RateState context;

    public float fontScale;

    public boolean vertical;

    public float left;

    public float center;

    public float right;

    public float leftInset;

    public float rightInset;

    /**
     * Family names mapped to scale factors; scaleFor returns 0 for any name not listed.
     */
    public static DoubleTable<String> fontScales;

    /**
     * Starts as an iterator over an empty string.
     */
    public CodePointIterator content = new CodePointIterator("");

    static {
        fontScales = new DoubleTable<>();

        fontScales.add("FangSong", 0.004d, false);

        fontScales.add("KaiTi", 0.004d, false);

        fontScales.add("MS Gothic", 0.004d, false);

        fontScales.add("MS Mincho", 0.004d, false);

        fontScales.add("MS PGothic", 0.004d, false);

        fontScales.add("MS PMincho", 0.004d, false);

        fontScales.add("MS UI Gothic", 0.004d, false);

        fontScales.add("NSimSun", 0.004d, false);

        fontScales.add("SimHei", 0.004d, false);

        fontScales.add("SimSun", 0.004d, false);

        fontScales.add("SimSun-ExtB", 0.004d, false);

        fontScales.add("Lucida Console", 0.0008d, false);
    }

    public static float scaleFor(String fontName) {
        DoubleTable<String> table = fontScales;

        boolean flag = (table.indexOf(fontName) >= 0);

        if (flag) {
            return (float)table.get(fontName);
        }

        return 0.0f;
    }

    public final void setBounds(float newLeft, float newCenter, float newRight, float fontS) {
        float units = this.context.unitsPerEm;

        // Dividing by units over size equals multiplying by size over units; for example, 1000
        // units at size 10 turns 900 into 9.
        float offs = units / fontS;

        this.left = newLeft / offs;

        this.center = newCenter / offs;

        this.right = newRight / offs;
    }

    /**
     * Supplied by subclasses to give the width of one code point at a given size.
     */
    public abstract float measure(int code, float size);

    // Rounds a value in font units to the nearest thousandth of the unit range.
    public static float snap(float value, int units) {
        // For example, 900 in a 2048-unit font is about 439.45 thousandths; rounded to 439, it
        // returns 899.072.
        float num = (float)MathUtil.round((value * 1000.0f / units), 0, 1);

        return num * units / 1000.0f;
    }

    public TextBox(RateState context, float size, boolean assignFont, boolean fixedSizes, boolean forceVertical) {
        float newLeft, newRight;

        this.context = context;

        // Without assignFont the scale stays 0, the same value an unlisted family gets.
        this.fontScale = (assignFont) ? scaleFor(context.familyName) : 0.0f;

        VerticalMetrics box = context.metrics;

        float newLeftPad = box.ascent;

        float newRightPad = box.descent;

        float paddingTotal = box.lineHeight;

        this.vertical = forceVertical;

        if (forceVertical) {
            // The line gap is what the line height leaves beyond ascent and descent; it is snapped
            // separately and the total is rebuilt from the snapped parts.
            float gap = paddingTotal - (newLeftPad + newRightPad);
            float llPad = snap(newLeftPad, this.context.unitsPerEm);

            float rrPad = snap(newRightPad, this.context.unitsPerEm);

            float addedGap = snap(gap, this.context.unitsPerEm);

            paddingTotal = addedGap + (llPad + rrPad);
            newLeft = llPad;

            newRight = rrPad;
        } else {
            newLeft = newLeftPad;
            newRight = newRightPad;
        }

        int sn = this.context.unitsPerEm;

        this.leftInset = newLeft / (sn / size);

        this.rightInset = newRight / (sn / size);

        // Example with 1000 units, ascent 900 and descent 300: the overflow is 200, split 100 and
        // 100. The suggested inset is 360, so insetDiff is 160. Left becomes 1000, the right part
        // 400 and last 1560. Twice 400 plus 1000 exceeds 1560, so center is 400.
        if (fixedSizes && context.redistributeGap) {
            float m = newLeft + newRight;

            int amountLeft = (int)(m - sn);

            int sharedGap = amountLeft / 2;

            int sharedRight = amountLeft - sharedGap;

            int suggestedInset = (int)(m * 0.3D);

            int insetDiff = suggestedInset - amountLeft;

            insetDiff = Math.max(insetDiff, 0);

            float progress = sharedGap + newLeft;

            float rightProgress = sharedRight + newRight;

            float lastNum = progress + rightProgress + insetDiff;

            float centerRange = rightProgress * 2.0F;

            float centerSweep = (int)centerRange;

            float center = (centerSweep + progress <= lastNum) ? centerSweep : rightProgress;

            setBounds(progress, center, lastNum, size);
        } else {
            // Without redistribution, setBounds receives the descent as the center and the line
            // height as the right bound.
            setBounds(newLeft, newRight, paddingTotal, size);
        }
    }
}
