package app.document;

/**
 * Writes run properties (w:rPr) of a property set: the run style, fonts, bold and italic, strike,
 * sizes, underline, direction and language, then the Word 2010 text effects.
 */
public final class RunPropertiesWriter {
    private static final RunPropertiesWriter INSTANCE = new RunPropertiesWriter();

    /** w:u/@w:val by underline kind (the binary format's underline codes). */
    private static final ValueNameTable UNDERLINES = underlines();

    private RunPropertiesWriter() {
    }

    public static RunPropertiesWriter getInstance() {
        return INSTANCE;
    }

    private static ValueNameTable underlines() {
        String[] names = new String[56];
        names[0] = "none";
        names[1] = "single";
        names[2] = "words";
        names[3] = "double";
        names[4] = "dotted";
        names[6] = "thick";
        names[7] = "dash";
        names[9] = "dotDash";
        names[10] = "dotDotDash";
        names[11] = "wave";
        names[20] = "dottedHeavy";
        names[23] = "dashedHeavy";
        names[25] = "dashDotHeavy";
        names[26] = "dashDotDotHeavy";
        names[27] = "wavyHeavy";
        names[39] = "dashLong";
        names[43] = "wavyDouble";
        names[55] = "dashLongHeavy";
        return new ValueNameTable(names);
    }

    /**
     * Writes the properties set directly in props as w:rPr; nothing when none is. With
     * openParagraphProperties set a w:pPr is started first (and left open for the caller to end),
     * as a paragraph mark's run properties go inside the paragraph properties. Returns whether
     * anything was written.
     */
    public boolean write(ConfigSource props, DocNode owner, boolean openParagraphProperties, AbstractDocxExporter exporter) {
        if (props == null || !hasAny(props)) {
            return false;
        }
        XmlWriter writer = exporter.currentWriter;
        if (openParagraphProperties) {
            writer.startElement("w:pPr");
        }
        writer.startElement("w:rPr");
        Object style = direct(props, ConfigValues.STYLE_ID);
        if (style instanceof Integer) {
            writer.writeAttributeValue("w:rStyle", exporter.getStyleId((Integer) style));
        }
        Object ascii = direct(props, ConfigValues.ASCII_FONT);
        Object eastAsia = direct(props, ConfigValues.EAST_ASIAN_FONT);
        Object complex = direct(props, ConfigValues.COMPLEX_SCRIPT_FONT);
        if (writer.startElementWithAttributes("w:rFonts", "w:ascii", ascii, "w:hAnsi", ascii, "w:eastAsia", eastAsia, "w:cs", complex)) {
            writer.endElement(false);
        }
        writeOnOff(writer, "w:b", direct(props, ConfigValues.BOLD));
        writeOnOff(writer, "w:bCs", direct(props, ConfigValues.BOLD_COMPLEX_SCRIPT));
        writeOnOff(writer, "w:i", direct(props, ConfigValues.ITALIC));
        writeOnOff(writer, "w:iCs", direct(props, ConfigValues.ITALIC_COMPLEX_SCRIPT));
        writeOnOff(writer, "w:strike", direct(props, ConfigValues.STRIKE));
        writeNumber(writer, "w:sz", direct(props, ConfigValues.FONT_SIZE));
        writeNumber(writer, "w:szCs", direct(props, ConfigValues.COMPLEX_SCRIPT_FONT_SIZE));
        Object underline = direct(props, ConfigValues.UNDERLINE);
        if (underline instanceof Integer) {
            writer.writeAttributeValue("w:u", UNDERLINES.getName((Integer) underline, ""));
        }
        writeOnOff(writer, "w:rtl", direct(props, ConfigValues.RIGHT_TO_LEFT));
        Object locale = direct(props, ConfigValues.LOCALE_ID);
        if (locale instanceof Integer) {
            writer.writeAttributeValue("w:lang", LanguageTags.fromLocaleId((Integer) locale));
        }
        exporter.writeTextEffects(exporter, props);
        writer.endElement(false);
        return true;
    }

    private static final int[] KEYS = {ConfigValues.STYLE_ID, ConfigValues.ASCII_FONT, ConfigValues.EAST_ASIAN_FONT,
            ConfigValues.COMPLEX_SCRIPT_FONT, ConfigValues.BOLD, ConfigValues.BOLD_COMPLEX_SCRIPT, ConfigValues.ITALIC,
            ConfigValues.ITALIC_COMPLEX_SCRIPT, ConfigValues.STRIKE, ConfigValues.FONT_SIZE,
            ConfigValues.COMPLEX_SCRIPT_FONT_SIZE, ConfigValues.UNDERLINE, ConfigValues.RIGHT_TO_LEFT,
            ConfigValues.LOCALE_ID, 810, 815, 820, 825, 830, 835, 840, 850, 855, 860, 865, 870};

    private static boolean hasAny(ConfigSource props) {
        for (int key : KEYS) {
            if (props.indexOf(key) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** The value set in props itself, or null. */
    private static Object direct(ConfigSource props, int key) {
        return props.indexOf(key) >= 0 ? props.getValue(key) : null;
    }

    /** An on/off element: empty when on, with val 0 when off; nothing when unset. */
    private static void writeOnOff(XmlWriter writer, String name, Object value) {
        Boolean on = value instanceof Boolean ? (Boolean) value
                : value instanceof BoolEx && ((BoolEx) value).kind <= 1 ? ((BoolEx) value).kind == 1 : null;
        if (on == null) {
            return;
        }
        writer.startElement(name);
        if (!on) {
            writer.writeAttribute("w:val", "0");
        }
        writer.endElement(false);
    }

    private static void writeNumber(XmlWriter writer, String name, Object value) {
        if (value instanceof Number) {
            writer.writeIntElement(name, (int) Math.round(((Number) value).doubleValue()));
        }
    }
}
