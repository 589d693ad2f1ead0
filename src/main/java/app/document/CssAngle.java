package app.document;

import app.core.ByteUtil;

/**
 * A CSS angle in degrees, such as -90deg.
 */
public final class CssAngle extends Property {
    public final double degrees;

    public CssAngle(double degrees) {
        this.degrees = degrees;
        this.value = degrees;
    }

    @Override
    public String cssText() {
        return ByteUtil.formatNumber((float) degrees, true) + "deg";
    }
}
