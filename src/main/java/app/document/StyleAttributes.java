package app.document;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * The paragraph attributes of a node by key, optionally based on the attributes of a style
 * (the source). Keys used here: 1000 the paragraph style id, 1110 the list level, 1120 the list
 * id (0 for none), 1160 and 1170 the list indents, 1165 and 1175 list spacing, 10010 the field
 * value, 12 to 15 the revision marks.
 */
public class StyleAttributes implements FormatterDefaults, Cloneable {
    public static final int STYLE_ID = 1000;
    public static final int LIST_LEVEL = 1110;
    public static final int LIST_ID = 1120;
    public static final int SECONDARY_INDENT = 1160;
    public static final int PRIMARY_INDENT = 1170;
    public static final int FIELD_VALUE = 10010;
    /** The first and last key of the frame attributes, which do not apply inside a shape. */
    public static final int FRAME_FIRST = 1500;
    public static final int FRAME_LAST = 1599;

    /** The attributes every paragraph starts from. */
    public static final StyleAttributes defaults = new StyleAttributes();

    /** The style attributes these are based on, or null. */
    public StyleAttributes source;
    /** The values by key. */
    public AttributeStore store = new AttributeStore();
    private int cursor = -1;

    public Object get(int key) {
        return store.get(key);
    }

    public void set(int key, Object value) {
        store.set(key, value);
    }

    public boolean contains(int key) {
        return store.contains(key);
    }

    public void remove(int key) {
        store.remove(key);
    }

    public void clear() {
        store.clear();
    }

    /** Whether id is one of the list attributes (level, list, list indents and spacing). */
    public static boolean isListAttribute(int id) {
        return id == LIST_LEVEL || id == LIST_ID || id == SECONDARY_INDENT || id == PRIMARY_INDENT
                || id == 1165 || id == 1175;
    }

    @Override
    public void resetCursor() {
        cursor = -1;
    }

    /** The position of key, or a negative number; the position is remembered as the cursor. */
    @Override
    public int indexOf(int key) {
        cursor = store.indexOfKey(key);
        return cursor;
    }

    /** Removes the value at position index. */
    @Override
    public void removeAt(int index) {
        store.removeAtIndex(index);
        cursor = -1;
    }

    @Override
    public Object getValue(int key) {
        return get(key);
    }

    @Override
    public Object getDefault(int key) {
        return AttributeStore.getDefault(key);
    }

    public void setValue(int key, Object value) {
        set(key, value);
    }

    public void put(int key, Object value) {
        set(key, value);
    }

    /** The value stored for key, or null. */
    public Object getStored(int key) {
        return get(key);
    }

    /**
     * The value of key at an order: order 0 reads these attributes, each higher order one step
     * further along the sources.
     */
    public Object getValueAt(int key, int order) {
        StyleAttributes attrs = this;
        for (int i = 0; i < order && attrs != null; i++) {
            attrs = attrs.source;
        }
        return attrs == null ? null : attrs.get(key);
    }

    public StyleAttributes getSourceRef() {
        return source;
    }

    /** Whether a revision mark (keys 12 to 15) is set. */
    public boolean hasChanges() {
        return contains(12) || contains(13) || contains(14) || contains(15);
    }

    public boolean hasFieldValue() {
        return contains(FIELD_VALUE);
    }

    /** Reads the field value when called. */
    public Supplier<Object> getFieldValue() {
        return () -> get(FIELD_VALUE);
    }

    public int getExtensionId() {
        return intValue(STYLE_ID);
    }

    public int getListId() {
        return intValue(LIST_ID);
    }

    public int getListLevel() {
        return intValue(LIST_LEVEL);
    }

    private int intValue(int key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** Whether the paragraph is in a list. */
    public boolean isListItem() {
        return getListId() != 0;
    }

    public void setPrimaryIndent(int value) {
        set(PRIMARY_INDENT, value);
    }

    public void setSecondaryIndent(int value) {
        set(SECONDARY_INDENT, value);
    }

    /**
     * The attributes to apply for the given flags: these attributes, over those of the source
     * when bit 1 (apply the style) is set.
     */
    public StyleAttributes resolveFor(int flags) {
        StyleAttributes result = new StyleAttributes();
        result.source = source;
        if ((flags & 1) != 0 && source != null) {
            source.copyTo(result, null);
        }
        copyTo(result, null);
        return result;
    }

    /** Copies every value, or only the given keys, into target, replacing what it holds. */
    public void copyTo(StyleAttributes target, int[] onlyKeys) {
        for (int i = 0; i < store.count; i++) {
            int key = store.keys[i];
            if (onlyKeys == null || java.util.Arrays.stream(onlyKeys).anyMatch(k -> k == key)) {
                target.set(key, store.values[i]);
            }
        }
    }

    /** Fills in target's unset keys from these attributes. */
    public void applyTo(StyleAttributes target) {
        for (int i = 0; i < store.count; i++) {
            if (!target.contains(store.keys[i])) {
                target.set(store.keys[i], store.values[i]);
            }
        }
    }

    /** Removes the frame attributes, which do not apply to paragraphs inside a shape. */
    public void clearShapeAttributes() {
        for (int i = store.count - 1; i >= 0; i--) {
            if (store.keys[i] >= FRAME_FIRST && store.keys[i] <= FRAME_LAST) {
                store.removeAtIndex(i);
            }
        }
    }

    /** Removes values equal to their defaults, which say nothing of their own. */
    public void normalize() {
        for (int i = store.count - 1; i >= 0; i--) {
            Object def = AttributeStore.getDefault(store.keys[i]);
            if (def != null && Objects.equals(def, store.values[i])) {
                store.removeAtIndex(i);
            }
        }
    }

    /** A copy with a store of its own. */
    public StyleAttributes deepCopy() {
        StyleAttributes copy;
        try {
            copy = (StyleAttributes) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.store = store.copy();
        copy.store.ensureMutable();
        return copy;
    }
}
