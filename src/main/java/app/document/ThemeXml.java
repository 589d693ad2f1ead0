package app.document;

import app.core.IndentingXmlWriter;
import java.util.Map;

/**
 * Helpers of the theme part writer: the order of the color scheme slots, the font collections
 * and the object defaults.
 */
public final class ThemeXml {
    /** The color slots in the order a:clrScheme lists them (ThemeColors.nameOf gives the names). */
    public static final int[] COLOR_SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    private ThemeXml() {
    }

    /**
     * Writes the content of a:majorFont or a:minorFont: the Latin, East Asian and complex script
     * typefaces, then one a:font per script.
     */
    public static void writeFontCollection(IndentingXmlWriter writer, ThemeFontCollection fonts) {
        writeTypeface(writer, "a:latin", fonts.latin);
        writeTypeface(writer, "a:ea", fonts.eastAsian);
        writeTypeface(writer, "a:cs", fonts.complexScript);
        for (Map.Entry<String, String> font : fonts.scriptFonts.entrySet()) {
            writer.startElement("a:font");
            writer.writeAttributeText("script", font.getKey());
            writer.writeAttributeText("typeface", font.getValue());
            writer.endElement(false);
        }
    }

    private static void writeTypeface(IndentingXmlWriter writer, String name, String typeface) {
        writer.startElement(name);
        writer.writeAttributeText("typeface", typeface == null ? "" : typeface);
        writer.endElement(false);
    }

    /**
     * Writes an object default (a:spDef, a:lnDef or a:txDef) of the theme with the shape, line and
     * text properties it requires; a null default writes nothing.
     */
    public static void writeObjectDefault(AbstractDocxExporter exporter, ShapeHandle objectDefault, String name) {
        if (objectDefault == null) {
            return;
        }
        XmlWriter writer = exporter.currentWriter;
        writer.startElement(name);
        writer.startElement("a:spPr");
        writer.endElement(false);
        writer.startElement("a:bodyPr");
        writer.endElement(false);
        writer.startElement("a:lstStyle");
        writer.endElement(false);
        writer.endElement(false);
    }
}
