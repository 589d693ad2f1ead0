package app.document;

/**
 * Writes the font values of a run format as CSS: family, weight, style and color.
 */
public final class StyleConverter {
    private StyleConverter() {
    }

    /**
     * Writes the values format sets; with inherited, also those it takes from its defaults where
     * it sets none.
     */
    public static void apply(ConfigSource format, BorderWriter list, boolean inherited) {
        Object name = value(format, ConfigValues.ASCII_FONT, inherited);
        if (name instanceof String && !((String) name).isEmpty()) {
            list.put("font-family", "'" + name + "'");
        }
        Object bold = value(format, ConfigValues.BOLD, inherited);
        if (bold != null) {
            list.put("font-weight", isOn(bold) ? "bold" : "normal");
        }
        Object italic = value(format, ConfigValues.ITALIC, inherited);
        if (italic != null) {
            list.put("font-style", isOn(italic) ? "italic" : "normal");
        }
        Color2 color = format.getForegroundColor();
        if (color != null && !color.isEmpty() && !color.isAuto()) {
            list.putColor("color", color);
        }
    }

    private static Object value(ConfigSource format, int key, boolean inherited) {
        Object value = format.get(key);
        return value != null || !inherited ? value : format.getDefault(key);
    }

    /** Whether a BoolEx (or Boolean) flag is on. */
    private static boolean isOn(Object value) {
        return value instanceof BoolEx ? ((BoolEx) value).kind == 1 : Boolean.TRUE.equals(value);
    }
}
