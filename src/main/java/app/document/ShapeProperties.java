package app.document;

import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * The properties of a shape by property key, of one property set kind: size, coordinate space,
 * rotation, names and flags. Subclasses that act on a field (update tasks) keep that field and
 * run through execute.
 */
public class ShapeProperties {
    /** Property keys of the named accessors below. */
    public static final int WIDTH = 1;
    public static final int HEIGHT = 2;
    public static final int COORD_WIDTH = 3;
    public static final int COORD_HEIGHT = 4;
    public static final int COORD_ORIGIN_X = 5;
    public static final int COORD_ORIGIN_Y = 6;
    public static final int ROTATION = 7;
    public static final int NAME = 8;
    public static final int TITLE = 9;
    public static final int LINK_TARGET = 10;
    public static final int SHAPE_CODE = 11;
    public static final int SLIDE_INDEX = 12;
    public static final int CROPPED = 13;
    public static final int FILLED = 14;
    public static final int FIXED_HEIGHT = 15;
    public static final int SELECTABLE = 16;

    public final int kind;
    /** The properties (a HashMap of key to value). */
    public Object data = new HashMap<Integer, Object>();
    /** The shape (or other node) these properties belong to, when they are a shape's content. */
    public Object owner;
    /** The field a task works on; null for plain properties. */
    public Object field;
    /** Keys changed with notification since the owner last looked. */
    public final LinkedHashSet<Integer> changedKeys = new LinkedHashSet<>();

    public ShapeProperties(int kind) {
        this.kind = kind;
    }

    /** Properties acting on field, such as an update task for a field's picture. */
    public ShapeProperties(BaseField field) {
        this(0);
        this.field = field;
    }

    /** A copy of the property map that can be changed without changing this one. */
    @SuppressWarnings("unchecked")
    public Object copyData() {
        return new HashMap<>((HashMap<Integer, Object>) data);
    }

    /** The field these properties act on; a copy takes the field through this method. */
    public Object resolveField() {
        return field;
    }

    /** The document of the field these properties act on. */
    public DocumentPart getContext() {
        return ((BaseField) field).getDocument();
    }

    /** Runs the task; only task subclasses have something to run. */
    public void execute() {
        throw new IllegalStateException("These shape properties are not a task.");
    }

    @SuppressWarnings("unchecked")
    private Object get(int key) {
        return ((HashMap<Integer, Object>) data).get(key);
    }

    @SuppressWarnings("unchecked")
    private void set(int key, Object value) {
        ((HashMap<Integer, Object>) data).put(key, value);
    }

    private int getInt(int key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    private boolean getFlag(int key) {
        return Boolean.TRUE.equals(get(key));
    }

    private String getText(int key) {
        Object v = get(key);
        return v instanceof String ? (String) v : "";
    }

    public void setWidth(double width, boolean notify) {
        set(WIDTH, width);
        if (notify) {
            changedKeys.add(WIDTH);
        }
    }

    public void setHeight(double height, boolean notify) {
        set(HEIGHT, height);
        if (notify) {
            changedKeys.add(HEIGHT);
        }
    }

    public int getCoordWidth() {
        return getInt(COORD_WIDTH);
    }

    public void setCoordWidth(int value) {
        set(COORD_WIDTH, value);
    }

    public int getCoordHeight() {
        return getInt(COORD_HEIGHT);
    }

    public void setCoordHeight(int value) {
        set(COORD_HEIGHT, value);
    }

    public int getCoordOriginX() {
        return getInt(COORD_ORIGIN_X);
    }

    public void setCoordOriginX(int value) {
        set(COORD_ORIGIN_X, value);
    }

    public int getCoordOriginY() {
        return getInt(COORD_ORIGIN_Y);
    }

    public void setCoordOriginY(int value) {
        set(COORD_ORIGIN_Y, value);
    }

    /** The rotation in degrees, clockwise. */
    public double getRotation() {
        Object v = get(ROTATION);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    public void setRotationAngle(int angle) {
        set(ROTATION, angle);
    }

    public String getName() {
        return getText(NAME);
    }

    public void setName(String name) {
        set(NAME, name);
    }

    public String getTitle() {
        return getText(TITLE);
    }

    public void setTitle(String title) {
        set(TITLE, title);
    }

    public String getLinkTarget() {
        return getText(LINK_TARGET);
    }

    public int getShapeCode() {
        return getInt(SHAPE_CODE);
    }

    public int getSlideIndex() {
        return getInt(SLIDE_INDEX);
    }

    public boolean isCropped() {
        return getFlag(CROPPED);
    }

    public boolean isFilled() {
        return getFlag(FILLED);
    }

    public boolean isFixedHeight() {
        return getFlag(FIXED_HEIGHT);
    }

    public void setSelectable(boolean selectable) {
        set(SELECTABLE, selectable);
    }

    /**
     * A copy of map with the same keys, case rule and values; the values themselves are shared,
     * so a change to the copy's entries leaves map as it is.
     */
    public static <V> app.core.NameMap<V> copyNameMap(app.core.NameMap<V> map) {
        app.core.NameMap<V> copy = new app.core.NameMap<>(map.ignoreCase);
        copy.map.putAll(map.map);
        return copy;
    }
}
