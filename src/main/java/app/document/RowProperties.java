package app.document;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of table property keys; KEYS are those of the table-wide borders, which a row may set
 * for itself (w:tblPrEx) and which then differ from its table's.
 */
public final class RowProperties {
    /** Table attribute keys of the borders: top, left, bottom, right, inside horizontal, inside vertical. */
    public static final int BORDER_TOP = 4500;
    public static final int BORDER_LEFT = 4501;
    public static final int BORDER_BOTTOM = 4502;
    public static final int BORDER_RIGHT = 4503;
    public static final int BORDER_INSIDE_H = 4504;
    public static final int BORDER_INSIDE_V = 4505;

    public static final RowProperties KEYS = new RowProperties(BORDER_TOP, BORDER_LEFT, BORDER_BOTTOM, BORDER_RIGHT,
            BORDER_INSIDE_H, BORDER_INSIDE_V);

    private final int[] keys;

    private RowProperties(int... keys) {
        this.keys = keys;
    }

    public List<Integer> keys() {
        ArrayList<Integer> list = new ArrayList<>(keys.length);
        for (int key : keys) {
            list.add(key);
        }
        return list;
    }

    /** The element name of a border key in w:tblBorders. */
    public static String borderName(int key) {
        switch (key) {
            case BORDER_TOP:
                return "w:top";
            case BORDER_LEFT:
                return "w:left";
            case BORDER_BOTTOM:
                return "w:bottom";
            case BORDER_RIGHT:
                return "w:right";
            case BORDER_INSIDE_H:
                return "w:insideH";
            case BORDER_INSIDE_V:
                return "w:insideV";
            default:
                throw new IllegalArgumentException("Not a border key.");
        }
    }
}
