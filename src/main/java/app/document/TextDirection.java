package app.document;

/**
 * Tests on text direction derived from a rotation angle.
 */
public final class TextDirection {
    private TextDirection() {
    }

    /**
     * Whether a rotation (in degrees, any range) turns text upright: within 45 degrees of 90 or
     * of 270. 80 and 300 are vertical, 30 and 180 are not.
     */
    public static boolean isVerticalAngle(float rotation) {
        float angle = rotation % 360f;
        if (angle < 0f) {
            angle += 360f;
        }
        return (angle >= 45f && angle < 135f) || (angle >= 225f && angle < 315f);
    }
}
