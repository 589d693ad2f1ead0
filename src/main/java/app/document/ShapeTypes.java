package app.document;

/**
 * The shape type codes of preset geometry names, such as "rect" for a rectangle (1).
 */
public final class ShapeTypes {
    private static final String[] PRESETS = {"rect", "roundRect", "ellipse", "diamond", "triangle", "rtTriangle"};
    private static final int[] CODES = {1, 2, 3, 4, 5, 6};

    private ShapeTypes() {
    }

    /** The shape type code of the preset geometry name; IllegalArgumentException for an unknown name. */
    public static int create(String preset) {
        for (int i = 0; i < PRESETS.length; i++) {
            if (PRESETS[i].equals(preset)) {
                return CODES[i];
            }
        }
        throw new IllegalArgumentException("Unknown preset geometry: " + preset);
    }
}
