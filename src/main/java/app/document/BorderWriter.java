package app.document;

import app.core.Alignment;
import app.core.ByteUtil;
import app.core.CssStyle;

/**
 * The CSS declarations of a style attribute as a writer collects them (such as a span's run
 * style): colors as #rrggbb, lengths with their unit. toString gives the attribute value.
 */
public final class BorderWriter {
    /** CSS units by the codes putLength takes: 0 none, 1 px, 2 em, 3 %, 4 pt. */
    public static final String[] UNITS = {"", "px", "em", "%", "pt"};

    public final CssStyle style = new CssStyle();

    public void put(String name, String value) {
        style.set(name, value);
    }

    public void putColor(String name, Alignment color) {
        style.set(name, ByteUtil.formatColor(color));
    }

    /** A length in the unit with code unit (see UNITS), such as font-size: 10.5pt. */
    public void putLength(String name, double value, int unit) {
        style.setNumber(name, (float) value, UNITS[unit]);
    }

    @Override
    public String toString() {
        return style.toString();
    }
}
