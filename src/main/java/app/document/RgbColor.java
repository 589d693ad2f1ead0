package app.document;

import app.core.Alignment;
import app.core.DateFormatter;
import app.core.PatternUtils;

/**
 * A colour given by its RGB value as six hex digits (such as "1F497D"); type code 0.
 */
public final class RgbColor extends Style {
    public String hexValue = "";

    @Override
    public boolean hasValue() {
        return !PatternUtils.isNullOrEmpty(hexValue);
    }

    /** The colour of the hex value, opaque. */
    @Override
    public Alignment resolveColor(FillContext context) {
        return new Alignment(DateFormatter.parseHexColor(hexValue) | 0xff000000);
    }

    @Override
    public int getTypeCode() {
        return 0;
    }

    @Override
    public Style copy() {
        RgbColor color = new RgbColor();
        color.hexValue = hexValue;
        copyTo(color);
        return color;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && hexValue.equals(((RgbColor) o).hexValue);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ hexValue.hashCode();
    }
}
