package app.document;

public interface ConfigSource extends FormatterDefaults, KeyedAttributeSet {
    String getFontName();

    String getLabel();

    String getDescription();

    String getUnit();

    String getFormat();

    String getPrefix();

    boolean isVisible();

    int getWidth();

    /** The font a symbol character of the run is drawn in, or null. */
    default String getSymbolFont() {
        Object font = getValue(ConfigValues.SYMBOL_FONT);
        return font instanceof String ? (String) font : null;
    }

    /** Whether the run is part of a field's code. */
    default boolean isFieldCode() {
        return Boolean.TRUE.equals(getValue(ConfigValues.FIELD_CODE));
    }

    /** The keys whose values are compared when two documents' styles are diffed. */
    int[] trackedIds = {ConfigValues.INSERT_REVISION, ConfigValues.FIRST_REVISION_COLOR,
            ConfigValues.DELETE_REVISION, ConfigValues.SECOND_REVISION_COLOR};

    Object get(int key);

    void set(int key, Object value);

    void setValue(int key, Object value);

    boolean has(int key);

    /** The number of values set. */
    int getCount();

    void remove(int key);

    void removeKey(int key);

    void clear();

    /** A copy whose later changes do not reach this source. */
    ConfigSource copy();

    ConfigSource duplicate();

    ConfigSource deepCopy();

    /** True when nothing is set. */
    boolean isDefault();

    /** True when a revision or revision color is set. */
    boolean hasChanges();

    boolean isLocked();

    boolean hasTextWrap();

    /** The id of the style these values refer to. */
    int lookupId();

    ParentLink getParentLink();

    FontThemeRef getThemeFont();

    FontThemeRef getDefaultThemeFont();

    /** The insert revision (key 12). */
    EventHandler getEventHandler();

    EventHandler getPrimaryStyle();

    /** The delete revision (key 14). */
    EventHandler getAltEventHandler();

    EventHandler getSecondaryStyle();

    EventHandler getFocusHandler();

    /** The first revision color (key 13). */
    Color2 getColor();

    Color2 getForegroundColor();

    Color2 getBorderColor();

    /** The second revision color (key 15). */
    Color2 getAltColor();

    Color2 getBackgroundColor();

    Color2 getDefaultColor();

    /** Copies every value set here into target, replacing target's values for those keys. */
    void applyTo(ConfigSource target);

    /** Sets the font name used for ASCII text. */
    default void setAsciiFont(String name) {
        set(ConfigValues.ASCII_FONT, name);
    }

    /** The value set for key itself, or null. */
    default Object findValue(int key) {
        return get(key);
    }

    /** Sets the flag key (to true). */
    default void setFlag(int key) {
        set(key, BoolEx.TRUE);
    }

    /** The value of key; with inherit, its default when the format does not set it. */
    default Object lookup(int key, boolean inherit) {
        Object value = get(key);
        return value != null || !inherit ? value : getDefault(key);
    }

    /** Sets the font name used for East Asian text. */
    default void setEastAsianFont(String name) {
        set(ConfigValues.EAST_ASIAN_FONT, name);
    }

    /** Sets the font name used for complex script (right-to-left) text. */
    default void setComplexScriptFont(String name) {
        set(ConfigValues.COMPLEX_SCRIPT_FONT, name);
    }

    /** Sets the font size in half points. */
    default void setFontSize(int halfPoints) {
        set(ConfigValues.FONT_SIZE, halfPoints);
    }

    /** Sets the font size of complex script text in half points. */
    default void setComplexScriptFontSize(int halfPoints) {
        set(ConfigValues.COMPLEX_SCRIPT_FONT_SIZE, halfPoints);
    }
}
