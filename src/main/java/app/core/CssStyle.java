package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The declarations of an element's style attribute, in the order first set; setting a property
 * again replaces its value in place. toString gives the attribute value ("left: 10pt; top: 5pt").
 */
public final class CssStyle {
    private final LinkedHashMap<String, String> properties = new LinkedHashMap<>();

    public void set(String name, String value) {
        properties.put(name, value);
    }

    /** A value with its unit, such as width: 12px. */
    public void setWithUnit(String name, String value, String unit) {
        set(name, value + unit);
    }

    /** A number with at most three decimals and its unit, such as font-size: 10.5pt. */
    public void setNumber(String name, float value, String unit) {
        setWithUnit(name, ByteUtil.formatNumber(value, true), unit);
    }

    /** left and top of a point packed as x in the low and y in the high 32 bits, in points. */
    public void setPosition(long position) {
        setNumber("left", Float.intBitsToFloat((int) position), "pt");
        setNumber("top", Validator.unpackY(position), "pt");
    }

    /** width and height of a size packed as width in the low and height in the high 32 bits, in points. */
    public void setSize(long size) {
        setNumber("width", Float.intBitsToFloat((int) size), "pt");
        setNumber("height", Validator.unpackHeight(size), "pt");
    }

    /** The transform as a CSS matrix about the top-left corner; the identity writes nothing. */
    public void setTransform(GradientMapper transform) {
        if (transform == null || transform.isIdentity()) {
            return;
        }
        // CSS takes the offsets of matrix() in pixels, without a unit.
        set("transform", "matrix(" + ByteUtil.formatNumber(transform.m11, false) + ", "
                + ByteUtil.formatNumber(transform.m12, false) + ", " + ByteUtil.formatNumber(transform.m21, false) + ", "
                + ByteUtil.formatNumber(transform.m22, false) + ", "
                + ByteUtil.formatNumber((float) PrintUtils.pointsToPixels(transform.dx), true) + ", "
                + ByteUtil.formatNumber((float) PrintUtils.pointsToPixels(transform.dy), true) + ")");
        set("transform-origin", "0 0");
    }

    /** Clips the element to the rectangle, in points: CSS rect() takes top, right, bottom, left. */
    public void setClip(FloatRect bounds) {
        set("clip", ByteUtil.formatFunction("rect", 2, "pt", bounds.y, bounds.x + bounds.width,
                bounds.y + bounds.height, bounds.x));
    }

    /** The declarations joined as name: value, separated by "; "; empty when none is set. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : properties.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(e.getKey()).append(": ").append(e.getValue());
        }
        return sb.toString();
    }
}
