package app.document;

/**
 * A config source that keeps its settings in plain fields (empty text, visible and zero width
 * until they are set, as a new node starts out) and its formatting values by key in an
 * attribute store.
 */
public class ConfigValues implements ConfigSource, Cloneable {
    public static final int INSERT_REVISION = 12;
    public static final int FIRST_REVISION_COLOR = 13;
    public static final int DELETE_REVISION = 14;
    public static final int SECOND_REVISION_COLOR = 15;
    public static final int THEME_FONT = 240;
    /** Run keys: bold and italic (60, 70, as BoolEx), their complex script forms (250, 260). */
    public static final int BOLD = 60;
    public static final int ITALIC = 70;
    public static final int BOLD_COMPLEX_SCRIPT = 250;
    public static final int ITALIC_COMPLEX_SCRIPT = 260;
    /** Run keys: strike through (80, a BoolEx), the underline kind (140, an Integer, 0 none). */
    public static final int STRIKE = 80;
    public static final int UNDERLINE = 140;
    /** Run key: the run's text runs right to left (a BoolEx). */
    public static final int RIGHT_TO_LEFT = 330;
    /** Font sizes in half points. */
    public static final int FONT_SIZE = 190;
    public static final int COMPLEX_SCRIPT_FONT_SIZE = 200;
    /** Font names by script. */
    public static final int ASCII_FONT = 230;
    public static final int EAST_ASIAN_FONT = 270;
    public static final int COMPLEX_SCRIPT_FONT = 280;
    /** Run key: the run's shading (a Shading). */
    public static final int SHADING = 380;
    /** Keys of the values that have no formatting meaning of their own. */
    public static final int STYLE_ID = 1000;
    public static final int LOCKED = 1010;
    public static final int TEXT_WRAP = 1020;
    public static final int PARENT_LINK = 1030;
    /** The Windows locale id (LCID) of the text, such as 1033 for en-US. */
    public static final int LOCALE_ID = 1040;
    /** Run keys: the font of a symbol character (a String), and whether the run is part of a field's code (a Boolean). */
    public static final int SYMBOL_FONT = 1050;
    public static final int FIELD_CODE = 1060;

    public String fontName = "";
    public String label = "";
    public String description = "";
    public String unit = "";
    public String format = "";
    public String prefix = "";
    public boolean visible = true;
    public int width;
    public AttributeStore values = new AttributeStore();

    @Override
    public String getFontName() {
        return fontName;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void resetCursor() {
        values.ensureMutable();
    }

    @Override
    public void prepare() {
        values.ensureMutable();
    }

    @Override
    public int indexOf(int key) {
        return values.indexOfKey(key);
    }

    @Override
    public void removeAt(int index) {
        values.removeAtIndex(index);
    }

    @Override
    public void removeIndex(int index) {
        values.removeAtIndex(index);
    }

    @Override
    public Object getValue(int key) {
        return values.get(key);
    }

    @Override
    public Object getDefault(int key) {
        return AttributeStore.getDefault(key);
    }

    @Override
    public Object get(int key) {
        return values.get(key);
    }

    @Override
    public void set(int key, Object value) {
        values.set(key, value);
    }

    @Override
    public void setValue(int key, Object value) {
        values.set(key, value);
    }

    /** Sets an on/off property, such as BOLD (60), as FontSettings.setFlag stores it (a BoolEx). */
    public void setFlag(int key, boolean value) {
        set(key, BoolEx.valueOf(value));
    }

    @Override
    public boolean has(int key) {
        return values.contains(key);
    }

    @Override
    public void remove(int key) {
        values.remove(key);
    }

    @Override
    public void removeKey(int key) {
        values.remove(key);
    }

    @Override
    public void clear() {
        values.clear();
    }

    /** The copy shares the value arrays until either side changes. */
    @Override
    public ConfigValues copy() {
        ConfigValues copy;
        try {
            copy = (ConfigValues) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.values = values.copy();
        return copy;
    }

    @Override
    public ConfigValues duplicate() {
        return copy();
    }

    /** Like copy, and the parent link is copied too instead of shared. */
    @Override
    public ConfigValues deepCopy() {
        ConfigValues copy = copy();
        ParentLink link = getParentLink();
        if (link != null) {
            copy.values.set(PARENT_LINK, link.copy());
        }
        return copy;
    }

    @Override
    public boolean isDefault() {
        return values.count == 0;
    }

    @Override
    public int getCount() {
        return values.count;
    }

    @Override
    public boolean hasChanges() {
        return has(INSERT_REVISION) || has(DELETE_REVISION) || has(FIRST_REVISION_COLOR) || has(SECOND_REVISION_COLOR);
    }

    @Override
    public boolean isLocked() {
        return Boolean.TRUE.equals(values.get(LOCKED));
    }

    @Override
    public boolean hasTextWrap() {
        return has(TEXT_WRAP);
    }

    @Override
    public int lookupId() {
        Object id = values.get(STYLE_ID);
        return id instanceof Integer ? (Integer) id : 0;
    }

    @Override
    public ParentLink getParentLink() {
        return (ParentLink) values.get(PARENT_LINK);
    }

    /** The theme font set here, or FontThemeRef.NONE. */
    @Override
    public FontThemeRef getThemeFont() {
        Object font = values.get(THEME_FONT);
        return font != null ? (FontThemeRef) font : FontThemeRef.NONE;
    }

    /** The theme font key THEME_FONT has by default, or FontThemeRef.NONE. */
    @Override
    public FontThemeRef getDefaultThemeFont() {
        Object font = getDefault(THEME_FONT);
        return font != null ? (FontThemeRef) font : FontThemeRef.NONE;
    }

    /** The locale id of the text, 1033 (en-US) when none is set. */
    public int getLocaleId() {
        Object id = values.get(LOCALE_ID);
        return id instanceof Integer ? (Integer) id : 1033;
    }

    @Override
    public EventHandler getEventHandler() {
        return (EventHandler) values.get(INSERT_REVISION);
    }

    @Override
    public EventHandler getPrimaryStyle() {
        return getEventHandler();
    }

    @Override
    public EventHandler getAltEventHandler() {
        return (EventHandler) values.get(DELETE_REVISION);
    }

    @Override
    public EventHandler getSecondaryStyle() {
        return getAltEventHandler();
    }

    @Override
    public EventHandler getFocusHandler() {
        return getAltEventHandler();
    }

    @Override
    public Color2 getColor() {
        return (Color2) values.get(FIRST_REVISION_COLOR);
    }

    @Override
    public Color2 getForegroundColor() {
        return getColor();
    }

    @Override
    public Color2 getBorderColor() {
        return getColor();
    }

    @Override
    public Color2 getAltColor() {
        return (Color2) values.get(SECOND_REVISION_COLOR);
    }

    @Override
    public Color2 getBackgroundColor() {
        return getAltColor();
    }

    @Override
    public Color2 getDefaultColor() {
        return getAltColor();
    }

    @Override
    public void applyTo(ConfigSource target) {
        for (int i = 0; i < values.count; i++) {
            target.set(values.keys[i], values.values[i]);
        }
    }

    @Override
    public void copyTo(StyleAttributes target, int[] onlyKeys) {
        for (int i = 0; i < values.count; i++) {
            int key = values.keys[i];
            if (onlyKeys == null || java.util.Arrays.stream(onlyKeys).anyMatch(k -> k == key)) {
                target.set(key, values.values[i]);
            }
        }
    }
}
